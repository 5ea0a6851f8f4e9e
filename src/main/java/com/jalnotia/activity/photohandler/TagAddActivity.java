/*
 * Lets the user pick a photo tag by typing it or by choosing it from two lists, then passes it
 * back under result code 3035 with the key "tag". The tag history is a single "wo,"-joined string
 * held in UserSession. onCreate splits it into tagArray and shows it newest-first in the
 * suggestion list, and saveTag rewrites it on every pick. A LISTTAGS request appends hot tag
 * titles that are not already in the history. TAGLIST responses fill the second list only while
 * their keyword still matches the search field, and shownTagList ties related-list clicks to the
 * result actually on screen.
 */
package com.jalnotia.activity.photohandler;

import android.content.Context;
import android.os.Bundle;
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
import com.jalnotia.response.tag.TagList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;
import java.util.Arrays;

public class TagAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	View clearButton;
	private EditText searchEdit;
	private View searchLayout;
	TextView inputView;
	ListView suggestList, relatedList;
	InputMethodManager inputMethodManager;
	private PhotoTagPicAdapter adapter;
	private PhotoTagPicAdapter relatedAdapter;
	private ArrayList<String> tagList;
	private PicTag picTag;
	private TagList tagListData;
	/**
	 * Last TAGLIST result put into relatedAdapter; it stays null until a response matches, and
	 * until then related-list clicks do nothing.
	 */
	private TagList shownTagList;
	private String tagString;
	/**
	 * Split of the history as read in onCreate; saveTag searches this snapshot, not the rewritten
	 * tagString.
	 */
	private String[] tagArray;
	private final int maxCount = 100;

	// Moves the tag to the end of the "wo,"-separated history and stores it
	private void saveTag(String tag) {
		for (int i = 0; i < tagArray.length; i++) {
			if (tag.equals(tagArray[i])) {
				// The history is rebuilt from the split entries, so only this exact entry is moved.
				ArrayList<String> rest = new ArrayList<String>(Arrays.asList(tagArray));
				rest.remove(i);
				rest.add(tag);
				tagString = TextUtils.join("wo,", rest);
				UserSession.getInstance().saveTagHistory(tagString);
				break;
			} else {
				// Reached only when no entry equals the tag: with two or more entries the first,
				// oldest one is cut off before the new tag is appended. For example, "awo,b" plus
				// "c" becomes "bwo,c", while a single entry "a" becomes "awo,c" and an empty
				// history becomes just "c".
				if (i == tagArray.length - 1) {
					if (tagString.startsWith(tagArray[0] + "wo,")) {
						// The +3 skips the length of the "wo," separator.
						tagString = tagString.substring(tagArray[0].length() + 3);
					}
					tagString += (tagString.length() == 0 ? "" : "wo,") + tag;
					UserSession.getInstance().saveTagHistory(tagString);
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
			// Whitespace-only input is refused, but non-blank input is saved and returned
			// untrimmed.
			if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				showToast(getString(R.string.tag_empty_notice));
			} else {
				saveTag(searchEdit.getText().toString());
				bundle = new Bundle();
				bundle.putString("tag", searchEdit.getText().toString());
				qBackForResult(3035, bundle);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_add_activity);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		clearButton = findViewById(R.id.iv_del);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchLayout = findViewById(R.id.ll_search);
		inputView = (TextView) findViewById(R.id.tv_input);
		suggestList = (ListView) findViewById(R.id.lv_suggest);
		relatedList = (ListView) findViewById(R.id.lv_suggest1);

		adapter = new PhotoTagPicAdapter(this);
		relatedAdapter = new PhotoTagPicAdapter(this);
		tagList = new ArrayList<String>();
		tagString = UserSession.getInstance().getTagHistory();
		tagArray = tagString.split("wo,");
		// Walks backwards so the most recently saved tag, which is last in the string, is listed
		// first, and skips empty pieces such as the one an empty history splits into; "awo,b"
		// lists as b, a.
		for (int i = tagArray.length - 1; i >= 0; i--) {
			if (!TextUtils.isEmpty(tagArray[i])) {
				tagList.add(tagArray[i]);
			}
		}
		adapter.setItems(tagList, true);
		suggestList.setAdapter(adapter);
		relatedList.setAdapter(relatedAdapter);
		// Hot tags arrive later in onMsgResponse and are appended after the history entries.
		startStringRequest(ServiceMap.LISTTAGS,
				ParamFactory.createListTags(10, 0, "hot"),
				AppConfig.offsets);
		tagListData = new TagList();
		clearButton.setOnClickListener(this);
		inputView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		suggestList.setOnItemClickListener(this);
		relatedList.setOnItemClickListener(this);
		suggestList.setOnTouchListener(new TagAddOuterTouchListener(this));
		relatedList.setOnTouchListener(new TagAddInnerTouchListener(this));
		searchEdit.addTextChangedListener(new TagAddTextWatcher(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle;
		switch (parent.getId()) {
		case R.id.lv_suggest:
			// Positions map straight into tagList because this list has no header view.
			saveTag(tagList.get(position));
			bundle = new Bundle();
			bundle.putString("tag", tagList.get(position));
			qBackForResult(3035, bundle);
			break;
		case R.id.lv_suggest1:
			// Ignores a click whose position lies outside the TAGLIST result currently shown
			// in the related list.
			if (shownTagList != null && shownTagList.data.list.size() > position) {
				saveTag(shownTagList.data.list.get(position));
				bundle = new Bundle();
				bundle.putString("tag", shownTagList.data.list.get(position));
				qBackForResult(3035, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap type, Data response) {
		if (type == ServiceMap.TAGLIST) {
			tagListData = (TagList) response;
			if (tagListData != null && tagListData.bstatus != null
					&& tagListData.bstatus.code == 0) {
				// Results with fewer than four tags leave the related list exactly as it was.
				if (tagListData.data.list.size() >= 4) {
					if (tagListData.data.list.size() > 0) {
						// A response whose keyword no longer equals the field text hides the list
						// instead of showing its suggestions.
						if (!TextUtils.isEmpty(searchEdit.getText().toString())
								&& searchEdit.getText().toString()
										.equals(tagListData.reqparams.keyword)) {
							relatedAdapter.setItems(tagListData.data.list,
									false);
							relatedAdapter.notifyDataSetChanged();
							shownTagList = tagListData;
							relatedList.setVisibility(View.VISIBLE);
						} else {
							relatedList.setVisibility(View.GONE);
						}
					} else {
						relatedList.setVisibility(View.GONE);
					}
				}
			}
		} else if (type == ServiceMap.LISTTAGS) {
			picTag = (PicTag) response;
			if (picTag != null && picTag.bstatus.code == 0
					&& picTag.data.list.size() > 0) {
				for (int i = 0; i < picTag.data.list.size(); i++) {
					// Skips titles already listed so each tag appears once; the list is only
					// extended, never cleared.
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
