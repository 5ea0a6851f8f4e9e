/*
 * Shows popular tags: a header of five random tags that can be reshuffled, above a list of ranked
 * tags. onCreate builds the list and the header, then sends LISTTAGS for ten tags and RANDOMTAGS
 * for five. onMsgResponse copies each reply into tagList or randomTagList and updates the adapter
 * or the five header labels. onClick sends a new RANDOMTAGS request for the change view, and for a
 * tag label it passes that tag's id and title to TagPicListActivity through qBackToActivity.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.adapter.pic.TagHotAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.shareoptimize.PicTag;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.shareoptimize.TagHotTop;

public class TagHotActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private TagHotTop topView;
	private TagHotAdapter adapter;

	/**
	 * Package-visible, and the adapter receives this same list object on each successful reply.
	 */
	PicTag tagList;
	private PicTag randomTagList;
	/**
	 * Five matches the five header labels, and onMsgResponse rejects shorter replies, so indices 0
	 * to 4 in onClick exist once the labels are clickable.
	 */
	private int randomTagCount = 5;
	private int listTagCount = 10;

	@Override
	public void onClick(View v) {
		// The bundle is created for every click, including the change view, which does not use it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_change:
			// A new random set replaces the header only if the reply passes the checks in
			// onMsgResponse, and otherwise the old tags stay.
			this.startStringRequest(ServiceMap.RANDOMTAGS,
					ParamFactory.createNum(randomTagCount),
					AppConfig.indicatorOffsets);
			break;
		case R.id.tv_tag1:
			// Index 0 backs tv_tag1, and the label listeners are attached only after randomTagList
			// holds at least five entries.
			bundle.putInt("tagId", this.randomTagList.data.list.get(0).id);
			bundle.putString("tag", this.randomTagList.data.list.get(0).title);
			qBackToActivity(TagPicListActivity.class, bundle);
			break;
		case R.id.tv_tag2:
			bundle.putInt("tagId", this.randomTagList.data.list.get(1).id);
			bundle.putString("tag", this.randomTagList.data.list.get(1).title);
			qBackToActivity(TagPicListActivity.class, bundle);
			break;
		case R.id.tv_tag3:
			bundle.putInt("tagId", this.randomTagList.data.list.get(2).id);
			bundle.putString("tag", this.randomTagList.data.list.get(2).title);
			qBackToActivity(TagPicListActivity.class, bundle);
			break;
		case R.id.tv_tag4:
			bundle.putInt("tagId", this.randomTagList.data.list.get(3).id);
			bundle.putString("tag", this.randomTagList.data.list.get(3).title);
			qBackToActivity(TagPicListActivity.class, bundle);
			break;
		case R.id.tv_tag5:
			bundle.putInt("tagId", this.randomTagList.data.list.get(4).id);
			bundle.putString("tag", this.randomTagList.data.list.get(4).title);
			qBackToActivity(TagPicListActivity.class, bundle);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.listview_line);
		setTitleBar(this.getResources().getString(R.string.share_hot_tags1));

		this.tagList = new PicTag();
		this.randomTagList = new PicTag();
		this.listView = (PullToRefreshListView) this.findViewById(R.id.listview);
		topView = new TagHotTop(this, null);
		this.listView.i().addHeaderView(topView);
		adapter = new TagHotAdapter(this);
		this.listView.setAdapter(adapter);
		topView.changeView.setOnClickListener(this);

		this.startStringRequest(ServiceMap.LISTTAGS,
				ParamFactory.createListTags(listTagCount, -1, "rank"),
				AppConfig.indicatorSpacing);
		this.startStringRequest(ServiceMap.RANDOMTAGS,
				ParamFactory.createNum(randomTagCount),
				AppConfig.indicatorOffsets);
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.LISTTAGS == service) {
			PicTag result = (PicTag) data;
			// An empty or failed list reply leaves the previous tags on screen.
			if (result != null && result.getBstatus().getCode() == 0
					&& result.data.list.size() > 0) {
				// Clearing and refilling the same list object keeps the list the adapter was given
				// in step with the newest reply.
				tagList.data.list.clear();
				tagList.data.list.addAll(result.data.list);
				// The item listener is attached only after the first successful list reply.
				listView.setOnItemClickListener(new TagHotItemClickListener(this));
				adapter.setTags(tagList.data.list);
				adapter.notifyDataSetChanged();
			}
		} else if (ServiceMap.RANDOMTAGS == service) {
			PicTag randomTags = (PicTag) data;
			if (randomTags != null && randomTags.getBstatus().getCode() == 0
					&& randomTags.data.list.size() >= this.randomTagCount) {

				randomTagList.data.list.clear();
				randomTagList.data.list.addAll(randomTags.data.list);
				// Each label wraps the title in # signs, so the title cat shows as #cat#.
				topView.tagOne.setText("#" + this.randomTagList.data.list.get(0).title
						+ "#");
				topView.tagTwo.setText("#" + this.randomTagList.data.list.get(1).title
						+ "#");
				topView.tagThree.setText("#"
						+ this.randomTagList.data.list.get(2).title + "#");
				topView.tagFour.setText("#" + this.randomTagList.data.list.get(3).title
						+ "#");
				topView.tagFive.setText("#" + this.randomTagList.data.list.get(4).title
						+ "#");
				topView.tagOne.setOnClickListener(this);
				topView.tagTwo.setOnClickListener(this);
				topView.tagThree.setOnClickListener(this);
				topView.tagFour.setOnClickListener(this);
				topView.tagFive.setOnClickListener(this);
			}
		}
	}
}
