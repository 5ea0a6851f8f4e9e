/*
 * Lets the user pick a pet breed for one pet category, then saves the pick on the server and in
 * the user session. onCreate reads the category and mode from the extras, sets the header text and
 * icon, and builds the list. loadFamilyList puts the category's hot breeds at the top, followed by
 * its other breeds sorted by pinyin with letter headers for the side bar. submitRaceFamily sends
 * the chosen category and breed through the activity's networkHandler. onNetworkResult stores the
 * returned ids in UserSession and then either finishes with a result or moves on to the gender
 * page.
 */
package com.jalnotia.sortlistview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.usercenter.ChooseSexActivity;
import com.jalnotia.net.NetTask;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestBuilder;
import com.jalnotia.net.response.FamilyInfo;
import com.jalnotia.net.response.NewUserDataReturn;
import com.jalnotia.net.response.PetList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortListActivity extends BaseActivity {

    /**
     * Pet category from the "id" extra, expected to be 1 to 5; it chooses both the header text and
     * icon and which hot list is used.
     */
    int raceType;
    SortAdapter adapter;
    ListView listView;

    private SideBar sideBar;
    private TextView dialogView, descView;
    private CharacterParser characterParser;
    /**
     * Starts as the filtered breeds of the category, and after loadFamilyList runs it is the full
     * list handed to the adapter, with hot items first.
     */
    private List familyItems;
    private List hotItems;
    private PinyinComparator pinyinComparator;
    private ImageView iconView;
    private boolean changeMode; // 为 true 时返回结果，否则进入选择性别页
    int pendingRaceId;


    // 提交选择的种类和品种
    static void submitRaceFamily(SortListActivity activity, int raceId, int familyId) {
        // Both ids are sent as strings, not JSON numbers, under the keys "race" and "family".
        JSONObject object = new JSONObject();
        try {
            object.put("race", String.valueOf(raceId));
            object.put("family", String.valueOf(familyId));
        } catch (JSONException e) {
            // A JSON failure is only printed, so the request is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        // The request is tied to the current session's user id, so it assumes a user is logged in.
        NetTask task = RequestBuilder.build(UserSession.getInstance().getUserId(), "race_family", object.toString());
        task.showProgress(activity.getString(R.string.loading));
        task.execute(activity.networkHandler);
    }

    @Override
    public final void onNetworkError(int url) {
        super.onNetworkError(url);
        showToast(getString(R.string.network_error));
    }

    @Override
    public final void onNetworkResult(NetworkParam networkParam) {
        // Only the user-info update response is handled; any other response type is ignored.
        ResponseObject responseObject = networkParam.result;
        if (responseObject.type == ServiceMap.GETUPDATEUSERINFO) {
            NewUserDataReturn pageData = (NewUserDataReturn) responseObject.data;
            // A zero status code means success; the session ids are updated only when the response
            // also holds a user object.
            if (null != pageData.bstatus && 0 == pageData.bstatus.code) {
                if (null != pageData.data.user) {
                    UserSession.getInstance().setRaceId(pageData.data.user.raceId);
                    UserSession.getInstance().setFamilyId(pageData.data.user.familyId);

                    // Change mode returns to the caller with result code 301 and an empty bundle;
                    // otherwise the flow goes on to gender selection.
                    if (changeMode)
                        finishWithResult(301, new Bundle());
                    else
                        openActivity(ChooseSexActivity.class, null);

                }
            } else if (null != pageData.bstatus) {
                // A non-zero status shows the server's message; a missing status shows nothing.
                showToast(pageData.bstatus.desc);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sortlist_activity);
        // Without extras, raceType stays 0 and changeMode stays false, so no header text, icon or
        // hot list is set and the breed filter matches only raceId 0.
        if (null != extras) {
            raceType = extras.getInt("id");
            changeMode = extras.getBoolean("ischange");
        }

        setTitleBar(getResources().getString(R.string.select_family_title),
                getString(R.string.chooseiconname_title3),
                new HeaderClickListener(this));

        familyItems = new ArrayList();
        hotItems = new ArrayList();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        listView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        descView = (TextView) findViewById(R.id.tv_desc);
        dialogView = (TextView) findViewById(R.id.dialog);
        // The side bar gets the dialog text view, and letter touches are routed to a listener that
        // holds this activity.
        sideBar.setTextView(dialogView);
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        switch (raceType) {
            case 1:
                descView.setText(R.string.choosefamily_title1);
                iconView.setImageResource(R.drawable.usercenter_chooserace_wang);
                break;
            case 2:
                descView.setText(R.string.choosefamily_title2);
                iconView.setImageResource(R.drawable.usercenter_chooserace_miao);
                break;
            case 3:
                descView.setText(R.string.choosefamily_title3);
                iconView.setImageResource(R.drawable.usercenter_chooserace_niao);
                break;
            case 4:
                descView.setText(R.string.choosefamily_title4);
                iconView.setImageResource(R.drawable.usercenter_chooserace_yu);
                break;
            case 5:
                descView.setText(R.string.choosefamily_title5);
                iconView.setImageResource(R.drawable.usercenter_chooserace_other);
                break;
        }
        loadFamilyList();
    }

    private void loadFamilyList() {
        if (null != PetList.getInstance().familyInfo) {
            for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
                // Keeps only the breeds whose raceId matches the chosen category.
                if (PetList.getInstance().familyInfo.get(i).raceId == raceType) {
                    FamilyItem familyItem = new FamilyItem();
                    familyItem.setId(PetList.getInstance().familyInfo.get(i).id);
                    familyItem.setName(PetList.getInstance().familyInfo.get(i).name);
                    String pinyin = characterParser.toPinyin(PetList.getInstance().familyInfo.get(i).name);
                    // The section letter is the first character of the pinyin, upper-cased;
                    // anything outside A to Z, such as a digit, goes under "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        familyItem.setSortLetters(sortString.toUpperCase());
                    } else {
                        familyItem.setSortLetters("#");
                    }
                    familyItems.add(familyItem);
                }
            }
        }

        // Stays null for a category outside 1 to 5, and then no hot section is built.
        List<FamilyInfo> hotfams = null;
        switch (raceType) {
            case 1:
                hotfams = PetList.getInstance().hot_dog;
                break;
            case 2:
                hotfams = PetList.getInstance().hot_cat;
                break;
            case 3:
                hotfams = PetList.getInstance().hot_bird;
                break;
            case 4:
                hotfams = PetList.getInstance().hot_fish;
                break;
            case 5:
                hotfams = PetList.getInstance().hot_other;
                break;
        }

        if (null != hotfams) {
            for (int i = 0; i < hotfams.size(); i++) {
                FamilyItem familyItem = new FamilyItem();
                familyItem.setId(hotfams.get(i).id);
                familyItem.setName(hotfams.get(i).name);
                // Hot items get a fixed section label instead of a letter, so they form their own
                // group.
                familyItem.setSortLetters("热门");
                hotItems.add(familyItem);

            }
        }

        // Only the regular breeds are sorted here; the hot items are added after sorting so the
        // comparator never moves them.
        Collections.sort(familyItems, pinyinComparator);

        // Inserting each hot item at index i keeps their order at the top: for hot A, B over
        // sorted X, Y, the list goes from A, X, Y to A, B, X, Y.
        for (int i = 0; i < hotItems.size(); i++) {
            FamilyItem familyItem = (FamilyItem) hotItems.get(i);
            familyItems.add(i, familyItem);
        }

        adapter = new SortAdapter(this, familyItems);
        listView.setAdapter(adapter);
    }

    public void onClick(View v) {
    }
}
