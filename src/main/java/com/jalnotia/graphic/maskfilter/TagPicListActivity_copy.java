/*
 * Lists the pictures under one tag using a plain ListView inside a BounceLayout, which reports
 * pull-downs through onPullDown. Both the first load and every pull go through requestFirstPage,
 * and handleTagPicList merges each successful page into tagPicList and ends the bounce refresh on
 * every path after a reload. The title shows the tag text wrapped in # signs. Joining follows the
 * same path as the other tag list: login check, picker, then onActivityResult forwards the image
 * URI with the tag to the photo handling screen.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.PicListAdapter;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.PullRefreshListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.tag.TagPicList;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class TagPicListActivity_copy extends BaseActivity implements PullRefreshListener {
	private ListView listView;
	private PicListAdapter adapter;
	private View joinView;
	/**
	 * Items loaded so far; reset to 0 on a reload and raised by pageSize after each non-empty
	 * page.
	 */
	int offset;
	private final int pageSize = 20;
	/**
	 * 2 means a pull reload that replaces the list; the starting value 1 makes the first response
	 * append.
	 */
	int refreshMode;
	int lastCount = 0;
	private ProgressbarItemView footerView;
	boolean loadingMore = false;
	
	protected int tagId;
	protected int tagType;
	protected String tagStr;
	TagPicList tagPicList;
	private BounceLayout bounceLayout;
	/**
	 * 标示列表的类别。
	 */
	private int listType;

	{
		// Instance initializer; it runs before the constructor body and sets offset to 0 and
		// refreshMode to 1.
		offset = 0;
		refreshMode = 1;
	}

	@Override
	protected final Bundle buildSaveBundle() {
		Bundle outState = super.buildSaveBundle();
		outState.putInt("tagType", tagType);
		outState.putInt("tagId", tagId);
		outState.putString("tagStr", tagStr);
		return outState;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_pic_list);
		if (extras != null) {
			tagType = extras.getInt("tagType");
			tagId = extras.getInt("tagId");
			// Uses the "tag" value when "tagStr" is absent.
			tagStr = extras.getString("tagStr", extras.getString("tag"));
			setTitleText("#" + tagStr + "#");
			if (tagId > 0) {
				this.listType = getListType();
				adapter = new PicListAdapter(this, listType);
				footerView = new ProgressbarItemView(this);
				// This marker is how handleTagPicList finds out whether the footer is attached.
				footerView.setTag(30000);
				tagPicList = new TagPicList();
				listView = (ListView) findViewById(R.id.listview);
				bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
				joinView = findViewById(R.id.v_join);

				bounceLayout.init();
				bounceLayout.setonRefreshListener(this);
				joinView.setOnClickListener(this);
				requestFirstPage();
			}
		}
	}

	private void requestFirstPage() {
		// Always requests offset 0; refreshMode 2 then makes handleTagPicList clear the list, and
		// setDonwRefresh puts the layout into its refreshing state until finishRefresh.
		CommentApi.getTagPicList(0,tagId).execute(listener);
		refreshMode = 2;
		bounceLayout.setDonwRefresh();
	}
	
	@Override
	public final void handleTagPicList(NetworkParam result) {
		ResponseObject ro = result.result;
		if (ro.type == ServiceMap.TAGPICLIST) {
			// loadingMore is cleared on every response of this type, whatever its status.
			loadingMore = false;
			TagPicList wp = (TagPicList) ro.data;
			if (wp != null && wp.bstatus != null && wp.bstatus.code == 0) {
				if (wp.data.list.size() > 0) {
					// On a reload the refresh state ends and the old items are dropped before the
					// new page is appended.
					if (refreshMode == 2) {
						bounceLayout.finishRefresh();
						tagPicList.data.list.clear();
						offset = 0;
					}
					tagPicList.data.totalNum = wp.data.totalNum;
					tagPicList.data.list.addAll(wp.data.list);
					// Example: totalNum 45 keeps the footer at offset 20 and 40 and removes it at
					// 60.
					offset += pageSize;
					if (tagPicList.data.list != null && tagPicList.data.list.size() > 0) {
					if(tagPicList.data.totalNum > offset) {
						if(listView.findViewWithTag(30000) == null) {
							listView.addFooterView(footerView);
						}
					} else {
						if(listView.findViewWithTag(30000) != null) {
							listView.removeFooterView(listView.findViewWithTag(30000));
						}
					}

						// A fresh scroll listener is set on every non-empty page.
						listView.setOnScrollListener(new PicCopyScrollListener(this));
					// Right after a first page offset is 20, so the adapter is attached then,
					// including after each pull reload; later pages only refresh it.
					if (offset <= 20) {
						listView.setAdapter(adapter);
					}
					adapter.setItemListener(new PicCopyAdapterListener(this));
					adapter.setList(tagPicList.data.list);
					adapter.notifyDataSetChanged();
					}
				} else {
					// An empty page still has to end the pull state, or the bounce indicator would
					// stay open.
					if (refreshMode == 2) {
						bounceLayout.finishRefresh();
					}
				}
			} else {
				// A failed or unreadable response also ends the pull state.
				if (refreshMode == 2) {
					bounceLayout.finishRefresh();
				}
			}
		}
		super.handleTagPicList(result);
	}

	@Override
	public final void onRequestFailed(int failCode) {
		super.onRequestFailed(failCode);
		// The bounce refresh is ended on any failed request, whatever triggered it.
		bounceLayout.finishRefresh();
	}

	/**
	 * 以下是下拉刷新实现的接口。
	 */
	@Override
	public final void onPullDown() {
		requestFirstPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 拍照(2001)或从图库(2000)选图后，带着标签去处理图片，以参与该标签
		if (resultCode != RESULT_OK) {
			return;
		}
		// After a gallery copy or a camera result, the URI comes from the helper's captureUri; any
		// other code returns.
		if (requestCode == 2000 && intent != null && intent.getData() != null) {
			ImagePickerHelper.getInstance().copyImageToAlbum(intent.getData());
		} else if (requestCode != 2001) {
			return;
		}
		Uri uri = ImagePickerHelper.getInstance().captureUri;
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
		case R.id.v_join:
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
