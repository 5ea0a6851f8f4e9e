/*
 * Family picker for one race, identified by the "id" extra, listing the matching entries from
 * PetList sorted by pinyin initial, with that race's hot entries placed first under "热门". The side
 * bar and the list clicks are handled by separate listener objects that each receive this
 * activity. updateRaceFamily sends the chosen race and family as a JSON string to
 * GETUPDATEUSERINFO. The reply is handled in onMsgResponse, which saves both ids in UserSession
 * and then either returns a 301 result (when the "ischange" extra is set) or continues to
 * ChooseSexActivity.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.list.SortListAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.usercenter.FamilyInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.sortlist.CharacterParser;
import com.jalnotia.view.sortlist.PinyinComparator;
import com.jalnotia.view.sortlist.SideBar;
import com.jalnotia.view.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortListActivity extends BaseActivity {
	ListView listView;
	/**
	 * Hot entries are shown with the label "热门" instead of an initial letter.
	 */
	int familyId;
	SortListAdapter adapter;
	private ImageView iconImage;
	private TextView descText;
	private TextView dialogText;
	private SideBar sideBar;
	private CharacterParser characterParser;
	private List<SortModel> memberList;
	private PinyinComparator pinyinComparator;
	private List<SortModel> hotList;
	int raceId;
	private boolean isChange;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap sign, Data data) {
		if (sign == ServiceMap.GETUPDATEUSERINFO) {
			NewUserDataReturn nudr = (NewUserDataReturn) data;
			// Only code 0 with a user present updates the session and moves on; any other reply
			// leaves the screen as it is.
			if (nudr != null && nudr.bstatus.code == 0) {
				if (nudr.data.user != null) {
					UserSession.resetSession();
					UserSession.setRaceId(nudr.data.user.raceId);
					UserSession.resetSession();
					UserSession.setFamilyId(nudr.data.user.familyId);
					if (isChange) {
						Bundle bundle = new Bundle();
						// 301 is the result code handed back when this screen was opened to change
						// an existing choice.
						qBackForResult(301, bundle);
					}
					else
						qStartActivity(ChooseSexActivity.class, null);
				}
			}
		}
	}

	/**
	 * Sends the chosen race and family to the server as the user's "race_family" info.
	 */
	static void updateRaceFamily(SortListActivity activity, int race, int family) {
		// Both ids are sent as strings, so race 2 and family 15 become {"race":"2","family":"15"}.
		JSONObject object = new JSONObject();
		try {
			object.put("race", String.valueOf(race));
			object.put("family", String.valueOf(family));
		} catch (JSONException e) {
			// If put throws, the trace is printed and the request is still sent with whatever the
			// object holds.
			e.printStackTrace();
		}
		ServiceMap map = ServiceMap.GETUPDATEUSERINFO;
		UserSession.resetSession();
		activity.startStringRequest(map,
				ParamFactory.updateUserInfo(UserSession.getUserId(), "race_family", object.toString()), AppConfig.indicatorPositions);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sortlist_activity);
		// Without extras, raceId stays 0 and isChange stays false; no case below matches 0, so the
		// layout keeps its default text and icon.
		if (myBundle != null) {
			raceId = myBundle.getInt("id");
			isChange = myBundle.getBoolean("ischange");
		}
		setTitleBar(getResources().getString(R.string.select_family_title), getString(R.string.chooseiconname_title3), new SortListConfirmListener(this));
		memberList = new ArrayList<SortModel>();
		hotList = new ArrayList<SortModel>();
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		listView = (ListView) findViewById(R.id.listview);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		descText = (TextView) findViewById(R.id.tv_desc);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new SortListSideBarListener(this));
		listView.setOnItemClickListener(new SortListItemClickListener(this));
		// Race ids 1 to 5 each pick their own description and icon; this mapping must match the
		// hot lists chosen in loadFamilies.
		switch (raceId) {
			case 1:
				descText.setText(R.string.choosefamily_title1);
				iconImage.setImageResource(R.drawable.usercenter_chooserace_wang);
				break;
			case 2:
				descText.setText(R.string.choosefamily_title2);
				iconImage.setImageResource(R.drawable.usercenter_chooserace_miao);
				break;
			case 3:
				descText.setText(R.string.choosefamily_title3);
				iconImage.setImageResource(R.drawable.usercenter_chooserace_niao);
				break;
			case 4:
				descText.setText(R.string.choosefamily_title4);
				iconImage.setImageResource(R.drawable.usercenter_chooserace_yu);
				break;
			case 5:
				descText.setText(R.string.choosefamily_title5);
				iconImage.setImageResource(R.drawable.usercenter_chooserace_other);
				break;
		}
		loadFamilies();
	}

	/**
	 * Builds memberList in two passes: the matching families sorted by letter, and then the race's
	 * hot list placed in front of them unsorted.
	 */
	private void loadFamilies() {
		if (PetList.getInstance().familyInfo != null) {
			for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
				// Only families whose raceId equals this screen's race are kept; with raceId 0,
				// only entries stored with race 0 would appear.
				if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
					SortModel sortModel = new SortModel();
					sortModel.setSortIndex(PetList.getInstance().familyInfo.get(i).id);
					sortModel.setName(PetList.getInstance().familyInfo.get(i).name);
					String pinyin = characterParser.getSelling(PetList.getInstance().familyInfo.get(i).name);
					// The index letter is the upper-cased first character of the pinyin, so a
					// pinyin starting with "j" files under "J", and one starting with a digit
					// files under "#".
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					}
					else {
						sortModel.setSortLetters("#");
					}
					memberList.add(sortModel);
				}
			}
		}
		// Stays null for any race outside 1 to 5, in which case no hot entries are added.
		List<FamilyInfo> familyinfo = null;
		switch (raceId) {
			case 1:
				familyinfo = PetList.getInstance().hot_dog;
				break;
			case 2:
				familyinfo = PetList.getInstance().hot_cat;
				break;
			case 3:
				familyinfo = PetList.getInstance().hot_bird;
				break;
			case 4:
				familyinfo = PetList.getInstance().hot_fish;
				break;
			case 5:
				familyinfo = PetList.getInstance().hot_other;
				break;
		}
		if (familyinfo != null) {
			for (int i = 0; i < familyinfo.size(); i++) {
				SortModel sortModel = new SortModel();
				sortModel.setSortIndex(familyinfo.get(i).id);
				sortModel.setName(familyinfo.get(i).name);
				sortModel.setSortLetters("热门");
				hotList.add(sortModel);
			}
		}
		// Sorting runs before the hot entries are inserted, so they keep their server order at the
		// top instead of being mixed in by the comparator.
		Collections.sort(memberList, pinyinComparator);
		for (int i = 0; i < hotList.size(); i++) {
			SortModel sortModel = hotList.get(i);
			// Inserting at index i keeps the hot order, for example hot [A, B] over sorted [C, D]
			// gives [A, B, C, D]; a hot family can therefore also appear again under its letter.
			memberList.add(i, sortModel);
		}
		adapter = new SortListAdapter(this, memberList);
		listView.setAdapter(adapter);
	}
}
