/*
 * Lets the user pick a location tag and passes it back under result code 3036 with the key "tag".
 * The tag can come from a header showing the session's location, city and business, from typed
 * text, or from the history and hot-tag list. The history works like the photo-tag screen but is
 * read and written through UserSession's loc-tag history methods. The suggestion list has locTop
 * as its header view, so item positions run one ahead of tagList. Tapping the locate icon shows a
 * loading text and posts message 1034 to timeoutHandler after ten seconds; refreshLocation redraws
 * the header from UserSession.
 */
package com.jalnotia.activity.photohandler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.shareoptimize.PicTag;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.photohandler.TagLocTop;

import java.util.ArrayList;
import java.util.Arrays;

public class TagLocAddActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TagLocTop locTop;
	View clearButton;
	EditText searchEdit;
	private View searchLayout;
	TextView inputView;
	ListView suggestList;
	InputMethodManager inputMethodManager;
	private PhotoTagPicAdapter adapter;
	private ArrayList<String> tagList;
	private PicTag picTag;
	private String[] tagArray;
	private String tagString;
	/**
	 * Receives the delayed 1034 message posted when the locate icon is tapped.
	 */
	private Handler timeoutHandler = new TagLocAddMessageHandler(this);

	final void refreshLocation() {
		// An empty session location swaps locText for loc1Text; a non-empty one is shown and made
		// clickable again after the loading state.
		if (!"".equals(UserSession.getInstance().getLocation())) {
			locTop.locText.setVisibility(View.VISIBLE);
			locTop.loc1Text.setVisibility(View.GONE);
			locTop.locText.setText(UserSession.getInstance().getLocation());
			locTop.locText.setClickable(true);
		} else {
			locTop.locText.setVisibility(View.GONE);
			locTop.loc1Text.setVisibility(View.VISIBLE);
		}
		// An empty city or business hides its view.
		if (!TextUtils.isEmpty(UserSession.getInstance().getCity())) {
			locTop.cityText.setText(UserSession.getInstance().getCity());
		} else {
			locTop.cityText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(UserSession.getInstance().getBusiness())) {
			locTop.businessText.setText(UserSession.getInstance().getBusiness());
		} else {
			locTop.businessText.setVisibility(View.GONE);
		}
	}

	// Moves the tag to the end of the "wo,"-separated history and stores it
	private void saveTag(String tag) {
		for (int i = 0; i < tagArray.length; i++) {
			if (tag.equals(tagArray[i])) {
				// The history is rebuilt from the split entries, so only this exact entry is moved.
				ArrayList<String> rest = new ArrayList<String>(Arrays.asList(tagArray));
				rest.remove(i);
				rest.add(tag);
				tagString = TextUtils.join("wo,", rest);
				UserSession.getInstance().saveLocTagHistory(tagString);
				break;
			} else {
				// Reached only when no entry matched: the first, oldest entry is dropped if others
				// follow it, then the tag is appended, so "awo,b" plus "c" is stored as "bwo,c".
				if (i == tagArray.length - 1) {
					if (tagString.startsWith(tagArray[0] + "wo,")) {
						tagString = tagString.substring(tagArray[0].length() + 3);
					}
					tagString += (tagString.length() == 0 ? "" : "wo,") + tag;
					UserSession.getInstance().saveLocTagHistory(tagString);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.iv_del:
			searchEdit.setText("");
			break;
		case R.id.ll_search:
		case R.id.tv_input:
			// Blank input gets a toast; otherwise the raw, untrimmed text is saved and returned.
			if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				showToast(getString(R.string.tag_empty_notice));
			} else {
				saveTag(searchEdit.getText().toString());
				bundle = new Bundle();
				bundle.putString("tag", searchEdit.getText().toString());
				qBackForResult(3036, bundle);
			}
			break;
		// City and business taps return their text directly without touching the history.
		case R.id.tv_city:
			bundle = new Bundle();
			bundle.putString("tag", locTop.cityText.getText().toString());
			qBackForResult(3036, bundle);
			break;
		case R.id.tv_business:
			bundle = new Bundle();
			bundle.putString("tag", locTop.businessText.getText().toString());
			qBackForResult(3036, bundle);
			break;
		case R.id.iv_loc:
			locTop.locText.setVisibility(View.VISIBLE);
			locTop.loc1Text.setVisibility(View.GONE);
			// Disabling clicks keeps the loading text from being returned as a tag by the tv_loc
			// case.
			locTop.locText.setClickable(false);
			locTop.locText.setText(getString(R.string.tag_loc_loading));
			timeoutHandler.sendEmptyMessageDelayed(1034, 10000);
			break;
		case R.id.tv_loc:
			if (!"".equals(locTop.locText.getText().toString())) {
				bundle = new Bundle();
				bundle.putString("tag", locTop.locText.getText().toString());
				qBackForResult(3036, bundle);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_loc_add_activity);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The header is built in code and added to the list before setAdapter.
		locTop = new TagLocTop(TagLocAddActivity.this, null);
		clearButton = findViewById(R.id.iv_del);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchLayout = findViewById(R.id.ll_search);
		inputView = (TextView) findViewById(R.id.tv_input);
		suggestList = (ListView) findViewById(R.id.lv_suggest);

		adapter = new PhotoTagPicAdapter(this);
		tagList = new ArrayList<String>();
		tagString = UserSession.getInstance().getLocTagHistory();
		tagArray = tagString.split("wo,");
		// Lists the newest entries first and skips empty pieces, as in the photo-tag history.
		for (int i = tagArray.length - 1; i >= 0; i--) {
			if (!TextUtils.isEmpty(tagArray[i])) {
				tagList.add(tagArray[i]);
			}
		}

		adapter.setItems(tagList, false);
		suggestList.addHeaderView(locTop);
		suggestList.setAdapter(adapter);
		// Fills the header from what UserSession already holds, before any request is sent.
		refreshLocation();
		// The hot-tag titles from this request are appended in onMsgResponse.
		startStringRequest(ServiceMap.LISTTAGS,
				ParamFactory.createListTags(10, 1, "hot"),
				AppConfig.offsets);
		locTop.cityText.setOnClickListener(this);
		locTop.businessText.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		locTop.locText.setOnClickListener(this);
		locTop.locIcon.setOnClickListener(this);
		inputView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		suggestList.setOnItemClickListener(this);
		suggestList.setOnTouchListener(new TagLocAddTouchListener(this));
		searchEdit.addTextChangedListener(new TagLocAddTextWatcher(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle;
		switch (parent.getId()) {
		case R.id.lv_suggest:
			// position 0 is the location header
			if (position > 0) {
				// Subtracting one maps list position 1 to tagList index 0.
				saveTag(tagList.get(position - 1));
				bundle = new Bundle();
				bundle.putString("tag", tagList.get(position - 1));
				qBackForResult(3036, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap type, Data response) {
		if (type == ServiceMap.LISTTAGS) {
			picTag = (PicTag) response;
			if (picTag != null && picTag.bstatus.code == 0
					&& picTag.data.list.size() > 0) {
				for (int i = 0; i < picTag.data.list.size(); i++) {
					// Only titles not already listed are appended, after the history entries.
					if (!tagList.contains(picTag.data.list.get(i).title)) {
						tagList.add(picTag.data.list.get(i).title);
					}
				}
				adapter.setItems(tagList, true);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
