/*
 * Shows the paged photo list of one tag, with a header that stays hidden until a first page
 * carrying tag details arrives. onCreate, and onNewIntent when a different tagId arrives, read
 * tagType, tagId and tagStr and start loading. initData requests TAGPICLIST from loadedCount with
 * pageSize. onMsgResponse copies the tag, sticker and total into pageData, fills the header only
 * for the first page, and attaches the join click listener once a non-empty page has loaded.
 * Images chosen after joining are forwarded with the tag fields to PhotoHandleColorOriginActivity.
 */
package com.jalnotia.activity.photohandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.MengchongAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.tag.TagHead;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByMeng;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.tag.TagPicList;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.photohandler.HeadView_TagGetTogether;

public class TagPicListActivity extends BasePageActivity<PicInfo> {

	private View joinButton;
	private HeadView_TagGetTogether headView;
	private View toTopButton;
	private int tagType, tagId;
	private String tagStr;
	private int screenWidth;

	@Override
	protected final void loadPage(int page) {
	}

	@Override
	protected final void onListScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onListScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
		// The to-top button appears once the first visible row is at index 10 or beyond.
		if (firstVisibleItem >= 10) {
			toTopButton.setVisibility(View.VISIBLE);
		} else {
			toTopButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		screenWidth = getScreenWidthPixels();
		headView = new HeadView_TagGetTogether(this, null, screenWidth);
		joinButton = findViewById(R.id.v_join);
		toTopButton = findViewById(R.id.v_totop);
		// Stays hidden until onMsgResponse gets a first page that carries a tag.
		headView.setVisibility(View.GONE);

		// The join button gets its listener only in onMsgResponse, after a page loads.
		toTopButton.setOnClickListener(this);
		listView.getRefreshableView().addHeaderView(headView);
	}

	@Override
	protected final void initData() {
		startStringRequest(ServiceMap.TAGPICLIST,
				ParamFactory.createTagPic(loadedCount, pageSize, tagId),
				AppConfig.offsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new MengchongAdapter(this, pageData.getList(), getScreenWidthPixels());
		((MengchongAdapter) listAdapter)
				.setListener(new TagPicListListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// 选择图片
		if (requestCode == 2001) {
			// 从照相机完成后，跳转到颜色原型
			if (resultCode == RESULT_OK) { // 图片获取成功
				// The returned intent is not read here; the image location is taken from
				// ImagePickerHelper's captureUri.
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri",
						ImagePickerHelper.getInstance().captureUri);
				bundle.putInt("tagType", tagType);
				bundle.putInt("tagId", tagId);
				bundle.putString("tagStr", tagStr);
				qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
			}
		} else if (requestCode == 2000) {
			// 从图库完成后，获取URi，跳转
			if (resultCode == RESULT_OK && intent != null) {
				Uri uri = intent.getData();
				if (uri != null) {
					// The gallery image is copied first, and captureUri is what gets forwarded; if
					// it is null, nothing is opened.
					ImagePickerHelper.getInstance().copyImageToAlbum(uri);
					uri = ImagePickerHelper.getInstance().captureUri;
					if (uri != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri",
								uri);
						bundle.putInt("tagType", tagType);
						bundle.putInt("tagId", tagId);
						bundle.putString("tagStr", tagStr);
						qStartActivity(PhotoHandleColorOriginActivity.class,
								bundle);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_totop:
			// Tapping to-top calls scheduleLoad rather than scrolling the list.
			scheduleLoad();
			break;
		case R.id.v_join:
			if (UserSession.getInstance().isLogin()) {
				ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(
						this, 2);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("tagType", tagType);
				bundle.putInt("tagId", tagId);
				bundle.putString("tagStr", tagStr);
				toMyLogin(bundle, TagPicListActivity.class, false);
			}
			break;
		case R.id.iv_head:
			// Uses the woid of the tag that onMsgResponse stored in pageData; the avatar listener
			// is set only after such a response.
			NavigationHelper.openUserTimeline(
					((GetPicByMeng) pageData).tag.woid, this);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_gettogether);
		if (this.myBundle != null) {
			tagType = myBundle.getInt("tagType");
			tagId = myBundle.getInt("tagId");
			// tagStr falls back to the "tag" key when "tagStr" is absent.
			tagStr = myBundle.getString("tagStr", myBundle.getString("tag"));
			setTitleBar("标签");
			if (tagId > 0) {
				pageData = new GetPicByMeng();
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap type, Data response) {
		// Runs for every response, whatever its type or status.
		listView.onRefreshComplete();
		if (ServiceMap.TAGPICLIST == type) {
			TagPicList ps = (TagPicList) response;
			// A successful response with an empty list changes nothing, so the header and the join
			// listener stay unset.
			if (ps != null && ps.bstatus.code == 0
					&& ps.data.list.size() > 0) {
				((GetPicByMeng) pageData).sticker = ps.data.sticker;
				((GetPicByMeng) pageData).tag = ps.data.tag;
				((GetPicByMeng) pageData).totalnum = ps.data.totalnum;
				// The header is filled only while loadedCount is 0, checked before onPageLoaded is
				// called with this page.
				if (loadedCount == 0) {
					TagHead tag = ps.data.tag;
					if (tag != null) {
						headView.setVisibility(View.VISIBLE);
						headView.userIcon.setOnClickListener(this);
						ImageLoader.getInstance().displayImage(tag.icon, headView.tagIcon);
						ImageLoader.getInstance().displayImage(tag.usericon, headView.userIcon);
						headView.hotIcon
								.setVisibility(tag.isHot == 1 ? View.VISIBLE
										: View.GONE);
						headView.titleText.setText(tag.title);
						headView.creatorText.setText(tag.createrName);
						// An empty description hides its view.
						if (!TextUtils.isEmpty(tag.description)) {
							headView.descriptionText.setVisibility(View.VISIBLE);
							headView.descriptionText.setText(tag.description);
						} else {
							headView.descriptionText.setVisibility(View.GONE);
						}
						headView.countText
								.setText(String.format(getResources()
										.getString(
												R.string.tag_gettogether_desc),
										tag.viewNum, tag.picnum));
						headView.tagTitle.setVisibility(View.VISIBLE);
						headView.tagTitle.setText(tag.title);
						headView.tagTitle.refresh();
					}
				}
				onPageLoaded(ps.data);
				joinButton.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		myBundle = intent.getExtras();
		if (myBundle != null) {
			// Reloads only when a tag is already shown and the incoming tagId differs; otherwise
			// the new extras stay in myBundle and the page is unchanged.
			if (tagId > 0 && tagId != myBundle.getInt("tagId")) {
				setTitleBar("标签");
				tagType = myBundle.getInt("tagType");
				// Here tagStr comes only from the "tag" key, with no "tagStr" fallback.
				tagStr = myBundle.getString("tag");
				tagId = myBundle.getInt("tagId");
				if (headView != null) {
					// The old header is removed because initViews adds a new one; without this the
					// list would carry two headers.
					listView.getRefreshableView().removeHeaderView(headView);
				}
				initViews();
				scheduleLoad();
			}
		}
	}
}
