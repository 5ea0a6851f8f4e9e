/*
 * Shows the pictures posted under one tag in a pull-to-refresh list headed by
 * HeadView_TagGetTogether, and lets a logged-in user pick an image to join the tag. onCreate
 * builds the list only when tagId is positive and then calls loadTagPics. handleResponse replaces
 * or appends each page, shows or removes the loading footer by comparing totalNum with offset, and
 * fills the header from the tag data. The join button opens the image picker, and onActivityResult
 * forwards the chosen uri with tagType, tagId and tagStr to PhotoHandleColorOriginActivity.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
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

/**
 * 标签共同参与
 * 
 */
public class TagGetTogetherActivity extends BaseActivity {
	/** 标签Id */
	int tagId;
	/** 标签类型 */
	private int tagType;
	/** 标签名称 */
	private String tagStr;

	private ProgressbarItemView footerView;
	private PullToRefreshListView listView;
	private HeadView_TagGetTogether headerView;

	View toTopView;
	/** 参与按钮 */
	private View joinView;
	/**
	 * Accumulates every loaded page; handleResponse clears it only when loadMode is 2.
	 */
	TagPicList picList;
	private int sourceType;
	private PicListAdapter adapter;

	/**
	 * offset grows by this amount for each non-empty page, whatever the page's actual length.
	 */
	private final int pageSize = 20;
	/** 当前数据拉取到的位置 */
	int offset = 0;

	/**
	 * 加载模式 1:加载更多/滚动事件到达最后一行 2:上拉刷新 3:下拉刷新
	 */
	int loadMode;
	boolean pendingRefresh;
	/**
	 * Only the first load shows a progress dialog; later refreshes rely on the list's own
	 * indicator.
	 */
	private boolean firstLoad = true;

	/**
	 * 加载晒图列表
	 */
	final void loadTagPics() {
		offset = 0;
		loadMode = 2;
		NetworkRequest request = CommentApi.getTagPicList(offset, tagId);
		if (firstLoad) {
			firstLoad = false;
			request.showProgress(getString(R.string.loading));
		}
		request.execute(networkHandler);
	}

	@Override
	public final void handleResponse(final NetworkParam param) {
		// The refresh indicator is stopped first, for any response type or result.
		listView.onRefreshComplete();
		final ResponseObject result = param.result;
		final ServiceMap type = result.type;
		if (type == ServiceMap.TAGPICLIST) {
			TagPicList entity = (TagPicList) result.data;
			if (entity != null && entity.bstatus != null
					&& entity.bstatus.code == 0) {
				// An empty page changes nothing: the list, footer and header keep their previous
				// state.
				if (entity.data.list.size() > 0) {
					if (loadMode == 2) {
						picList.data.list.clear();
						offset = 0;
					}
					picList.data.totalNum = entity.data.totalNum;
					picList.data.list.addAll(entity.data.list);
					// For example, with totalNum 45, the offset after the first page is 20, which
					// is below 45, so the footer is added; after the third page it is 60, so the
					// footer is removed.
					offset += pageSize;
					if (picList.data.list != null
							&& picList.data.list.size() > 0) {
						if (picList.data.totalNum > this.offset) {
							// The footer is found by its tag 30000 set in onCreate, which keeps it
							// from being added twice.
							if (listView.findViewWithTag(30000) == null) {
								listView.getRefreshableView().addFooterView(
										footerView);
							}

						} else {
							if (listView.findViewWithTag(30000) != null) {
								listView.getRefreshableView().removeFooterView(
										listView.findViewWithTag(30000));
							}
						}

						// The header is filled again after every successful non-empty page, not
						// just the first.
						final TagHead tag = picList.data.tag;
						ImageLoader.getInstance().displayImage(tag.icon,
								headerView.icon);
						ImageLoader.getInstance().displayImage(tag.usericon,
								headerView.head);
						headerView.hot
						.setVisibility(tag.isHot == 1 ? View.VISIBLE
								: View.GONE);
						headerView.tagName.setText(tag.title);
						headerView.name.setText(tag.createrName);
						headerView.desc.setText(tag.description);
						headerView.countViewJoin.setText( String.format(getResources().getString(R.string.tag_gettogether_desc),
								tag.viewNum, tag.picNum));
						headerView.head
						.setOnClickListener(new AvatarClickListener(
								this, tag));
						headerView.tag.setVisibility(View.VISIBLE);
						headerView.tag.setText(tag.title);
						headerView.tag.showIcon();
						adapter.setData(picList.data.list);
						adapter.notifyDataSetChanged();
					}
				}

			}
		}

		super.handleResponse(param);
	}

	@Override
	public final void onError(final int errorType) {
		super.onError(errorType);
		listView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 拍照(2001)或从图库(2000)选图后，带着标签去处理图片，以参与该标签
		if (resultCode != RESULT_OK) {
			return;
		}
		// A gallery pick (2000) with data is first copied, then both it and a camera result (2001)
		// continue with captureUri; any other code, or a gallery result without data, stops here.
		if (requestCode == 2000 && intent != null && intent.getData() != null) {
			ImagePickerHelper.getInstance().copyImageToAlbum(intent.getData());
		} else if (requestCode != 2001) {
			return;
		}
		Uri uri = ImagePickerHelper.getInstance().captureUri;
		// No uri means nothing is started.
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
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.v_totop:
			toTopView.setVisibility(View.GONE);
			listView.getRefreshableView().setSelection(0);
			break;
			// 共同参与
		case R.id.v_join:
			// 未登录就先去登录
			if (UserSession.getInstance().isNotLoggedIn()) {
				goLogin();
			} else {
				// 先选图，选好后在 onActivityResult 中带着标签去处理图片
				ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(
						this, 2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_tag_gettogether);
		if (extras != null) {
			tagType = extras.getInt("tagType");
			tagId = extras.getInt("tagId");
			tagStr = extras.getString("tagStr");
			setTitleText("标签");
		}
		// Without a positive tagId, none of the views below are set up and no load starts.
		if (tagId > 0) {
			headerView = new HeadView_TagGetTogether(this, null);
			sourceType = getSourceType();
			adapter = new PicListAdapter(this,
					sourceType);
			picList = new TagPicList();
			joinView = (View) findViewById(R.id.v_join);
			toTopView = (View) findViewById(R.id.v_totop);
			footerView = new ProgressbarItemView(this);
			// This tag value is what handleResponse searches for to add or remove the footer.
			footerView.setTag(30000);
			joinView.setOnClickListener(this);
			toTopView.setOnClickListener(this);
			listView = (PullToRefreshListView) findViewById(R.id.listview);
			listView.setScrollingWhileRefreshingEnabled(true);
			// Only pulling from the top refreshes; loading further pages is left to the last-item
			// and scroll listeners.
			listView.setMode(Mode.PULL_FROM_START);
			listView.getRefreshableView().addHeaderView(headerView);
			listView.setAdapter(adapter);
			listView.setOnRefreshListener(new RefreshListener(
					this));
			// 监听ListView最后一行
			listView.setOnLastItemVisibleListener(new LastItemListener(
					this));
			// 监听ListView滚动事件
			listView.setOnScrollListener(new ScrollListener(
					this));
			adapter.setItemListener(new AdapterItemListener(this));
			loadTagPics();
		}
	}

	@Override
	protected final Bundle createSavedBundle() {
		Bundle bundle = super.createSavedBundle();
		bundle.putInt("tagType", tagType);
		bundle.putInt("tagId", tagId);
		bundle.putString("tagStr", tagStr);
		return bundle;
	}
}
