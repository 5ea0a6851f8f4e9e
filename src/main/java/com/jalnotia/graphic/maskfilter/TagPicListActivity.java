/*
 * Shows the pictures posted under one tag as a pull-to-refresh list with a tag header, and lets a
 * logged-in user join the tag by picking a photo. onCreate, or onNewIntent when a different tag id
 * arrives, reads the tag from the extras, builds the views in setupViews and then calls
 * requestPicList. handleTagPicList merges each successful page into tagPicList, which the adapter,
 * the footer check and the header all read. The picker result reaches onActivityResult, which
 * forwards the image URI together with the tag to the photo handling screen.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.HeadView_TagGetTogether;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.PicListAdapter;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.params.tag.TagHead;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.tag.TagPicList;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class TagPicListActivity extends BaseActivity {
	private HeadView_TagGetTogether headView;
	private PicListAdapter adapter;
	private View joinView;
	private PullToRefreshListView listView;
	/**
	 * Count of items already loaded; reset to 0 by requestPicList and raised by pageSize after
	 * each non-empty page.
	 */
	int offset=0;
	private final int pageSize = 20;
	/**
	 * The value 2 marks a first-page reload, which makes handleTagPicList clear the accumulated
	 * list before appending.
	 */
	int refreshState;
	/**
	 * The loading dialog is shown only for the first request after a tag is set, not on later
	 * pulls.
	 */
	private boolean firstLoad = true;
	private ProgressbarItemView footerView;
	boolean loadingMore = false;
	View toTopView;// 返回顶部
	/**
	 * Only a positive id builds the list; with 0 or no such extra the screen stays empty.
	 */
	int tagId;
	private int tagType;
	private String tagStr;
	/**
	 * Accumulating model whose data list is handed to the adapter and whose tag fills the header
	 * and the creator click.
	 */
	TagPicList tagPicList;
	/**
	 * 标示列表的类别。
	 */
	private int listType;
	@Override
	protected final Bundle buildSaveBundle() {
		Bundle outState = super.buildSaveBundle();
		outState.putInt("tagType", tagType);
		outState.putInt("tagId", tagId);
		outState.putString("tagStr", tagStr);
		return outState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_gettogether);
		if (extras != null) {
			tagType = extras.getInt("tagType");
			tagId = extras.getInt("tagId");
			// Prefers the "tagStr" key and falls back to "tag" when it is absent.
			tagStr = extras.containsKey("tagStr") ? extras.getString("tagStr") : extras.getString("tag");
			setTitleText("标签");
			if (tagId > 0) {
				setupViews();
				requestPicList();
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		extras = intent.getExtras();
		if (extras != null) {
			// Only a positive current id followed by a different incoming id rebuilds the screen;
			// the same id keeps the current list.
			if (tagId>0) {
				if (tagId!=extras.getInt("tagId")) {
					setTitleText("标签");
					tagType = extras.getInt("tagType");
					tagStr = extras.getString("tag");
					firstLoad = true;
					tagId = extras.getInt("tagId");
					// The old header must come off before setupViews adds a new one to the same
					// list view, or two headers would stack.
					if (headView!=null) {
						listView.getRefreshableView().removeHeaderView(headView);
					}
					setupViews();
					requestPicList();
				}
			}
		}
	}

	boolean pendingFlag;

	/**
	 * 初始化views
	 */
	private void setupViews() {
		// The header starts hidden and becomes visible only once a response carries tag info.
		headView = new HeadView_TagGetTogether(this, null);
		headView.setVisibility(View.GONE);
		this.listType = getListType();
		adapter = new PicListAdapter(this, listType);
		tagPicList = new TagPicList();
		joinView = findViewById(R.id.v_join);
		toTopView = findViewById(R.id.v_totop);
		footerView = new ProgressbarItemView(this);
		// This marker is how handleTagPicList finds out, through findViewWithTag, whether the
		// footer is currently attached.
		footerView.setTag(30000);
		toTopView.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setScrollingWhileRefreshingEnabled(true);
		// Only a pull down from the top of the list triggers a refresh.
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().addHeaderView(headView);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PicListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PicListLastItemListener(this));
		listView.setOnScrollListener(new PicListScrollListener(this));
		adapter.setItemListener(new PicAdapterItemListener(this));
	}

	/**
	 * Always asks for the first page: offset 0 and refreshState 2 make handleTagPicList replace
	 * the list instead of appending to it.
	 */
	final void requestPicList() {
		offset = 0;
		refreshState = 2;
		NetworkRequest requestPicList = CommentApi.getTagPicList(offset,tagId);
		if (firstLoad) {
			firstLoad = false;
			requestPicList.showLoading(getString(R.string.loading),new boolean[0]);
		}
		requestPicList.execute(listener);
	}

	@Override
	public final void handleTagPicList(NetworkParam result) {
		// The pull indicator is ended first, so it stops even when the response is ignored below.
		listView.onRefreshComplete();
		ResponseObject ro = result.result;
		if (ro.type == ServiceMap.TAGPICLIST) {
			TagPicList wp = (TagPicList) ro.data;
			if (wp != null && wp.bstatus != null && wp.bstatus.code == 0) {
				// An empty page leaves the list, the offset and the footer unchanged.
				if (wp.data.list.size() > 0) {
					if (refreshState==2) {
						tagPicList.data.list.clear();
						offset = 0;
					}
					
					tagPicList.data.totalNum = wp.data.totalNum;
					tagPicList.data.list.addAll(wp.data.list);
					tagPicList.data.tag = wp.data.tag;
					// Example: a first page of 20 with totalNum 45 gives offset 20, so 45 > 20
					// keeps the footer; after the third page offset is 60, 45 is not greater, and
					// the footer is removed.
					offset += pageSize;
					if (tagPicList.data.list != null && tagPicList.data.list.size() > 0) {
						if(tagPicList.data.totalNum > offset) {
							// Checking for the tagged view first keeps the footer from being added
							// twice.
							if(listView.findViewWithTag(30000) == null) {
								listView.getRefreshableView().addFooterView(footerView);
							}
						} else {
							if(listView.findViewWithTag(30000) != null) {
								listView.getRefreshableView().removeFooterView(listView.findViewWithTag(30000));
							}
						}

						TagHead tag = tagPicList.data.tag;
						if (tag != null) {
							headView.setVisibility(View.VISIBLE);
							// The creator avatar becomes clickable only here, once tag is
							// non-null, which onClick relies on when it reads tag.woid.
							headView.head.setOnClickListener(this);
							ImageLoader.getInstance().displayImage(tag.icon, headView.icon);
							ImageLoader.getInstance().displayImage(tag.usericon, headView.head);
							headView.hot.setVisibility(tag.isHot==1?View.VISIBLE:View.GONE);
							headView.tagName.setText(tag.title);
							headView.name.setText(tag.createrName);
							if (!TextUtils.isEmpty(tag.description)) {
								headView.desc.setVisibility(View.VISIBLE);
								headView.desc.setText(tag.description);
							}else {
								headView.desc.setVisibility(View.GONE);
							}
							
							// Fills the format string with the view count and the total picture
							// count.
							headView.countViewJoin.setText(String.format(
									getResources().getString(R.string.tag_gettogether_desc), tag.viewNum,
									tagPicList.data.totalNum));
							headView.tag.setVisibility(View.VISIBLE);
							headView.tag.setText(tag.title);
							headView.tag.showIcon();
						}
						adapter.setList(tagPicList.data.list);
						adapter.notifyDataSetChanged();
					}
					// loadingMore is cleared here only once more than one page is loaded, that is
					// offset 40 or more.
					if (offset>20) {
						loadingMore = false;
					}
					// The join button responds only after a successful non-empty page.
					joinView.setOnClickListener(this);
				}
			}
		}
		super.handleTagPicList(result);
	}

	@Override
	public final void onRequestFailed(int failCode) {
		super.onRequestFailed(failCode);
		// Resets both the pull indicator and loadingMore, which the success path clears only past
		// the first page.
		listView.onRefreshComplete();
		loadingMore = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 拍照(2001)或从图库(2000)选图后，带着标签去处理图片，以参与该标签
		if (resultCode != RESULT_OK) {
			return;
		}
		// After a gallery copy or a camera result, the URI is read from the helper's captureUri,
		// not from the intent.
		if (requestCode == 2000 && intent != null && intent.getData() != null) {
			ImagePickerHelper.getInstance().copyImageToAlbum(intent.getData());
		} else if (requestCode != 2001) {
			return;
		}
		Uri uri = ImagePickerHelper.getInstance().captureUri;
		// With no captured URI nothing is opened.
		if (uri != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", uri);
			bundle.putInt("tagType", tagType);
			bundle.putInt("tagId", tagId);
			bundle.putString("tagStr", tagStr);
			qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_totop:
			listView.getRefreshableView().setSelection(0);
			break;
		case R.id.iv_head:
			// A tag created by the logged-in user opens that user's own timeline; otherwise that
			// creator's list opens with itWoid.
			if (UserSession.getInstance().getWoid()==tagPicList.data.tag.woid) {
				switchToActivity(MyTimeListActivity.class, null);
			}else {
				Bundle bundle = new Bundle();
				bundle.putInt("itWoid",tagPicList.data.tag.woid);
				openActivity(PetHisListActivity.class,bundle);
			}
			break;
		case R.id.v_join:
			// Joining requires login; after that it picks a picture to post under this tag.
			if (UserSession.getInstance().needLogin()) {
				toLogin();
				return;
			}
			// 先选图，选好后在 onActivityResult 中带着标签去处理图片
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this, 2);
			break;
		default:
			break;
		}
	}
}
