/*
 * Shows a paged photo list for one tag, with a header view describing the tag, and lets a
 * logged-in user add a photo to it. onCreate reads tagType, tagId and tagStr from myBundle and
 * starts loading only when tagId is positive. initData requests TAGPICLIST from loadedCount with
 * pageSize. Each successful response goes to onPageLoaded and refills the header. Captured or
 * picked images are forwarded with the same three tag fields to PhotoHandleColorOriginActivity.
 */
package com.jalnotia.activity.photohandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.photohandler.HeadView_TagGetTogether;

public class TagGetTogetherActivity extends BasePageActivity<PicInfo> {

	private View joinButton;
	private HeadView_TagGetTogether headView;
	private View toTopButton;
	private int tagType, tagId;
	private String tagStr;

	/**
	 * Does nothing; the only request in this class is sent from initData.
	 */
	@Override
	protected final void loadPage(int page) {
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// The header is built with the screen width and added above the list rows, so it scrolls
		// with them.
		headView = new HeadView_TagGetTogether(this, null, getScreenWidthPixels());
		joinButton = findViewById(R.id.v_join);
		toTopButton = findViewById(R.id.v_totop);
		joinButton.setOnClickListener(this);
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
		// Wraps pageData's list, so it relies on pageData, which onCreate assigns only when tagId
		// is positive.
		listAdapter = new MengchongAdapter(this, pageData.getList(), getScreenWidthPixels());
		((MengchongAdapter) listAdapter)
				.setListener(new TagGetTogetherListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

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
					// The gallery image is copied first, and the URI forwarded afterwards is
					// captureUri rather than the gallery URI; if captureUri is null, nothing is
					// opened.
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
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_totop:
			toTopButton.setVisibility(View.GONE);
			// Jumps to position 0, where the header view sits.
			listView.getRefreshableView().setSelection(0);
			break;
		case R.id.v_join:
			// Logged-out users go to login with the tag fields and this class passed along.
			if (UserSession.getInstance().isLogin()) {
				ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(
						this, 2);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("tagType", tagType);
				bundle.putInt("tagId", tagId);
				bundle.putString("tagStr", tagStr);
				toMyLogin(bundle, TagGetTogetherActivity.class, false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.activity_tag_gettogether);
		if (this.myBundle != null) {
			tagType = myBundle.getInt("tagType");
			tagId = myBundle.getInt("tagId");
			// tagStr falls back to the "tag" key when "tagStr" is absent.
			tagStr = myBundle.getString("tagStr", myBundle.getString("tag"));
			setTitleBar("标签");
			// Without a positive tagId, no views or page data are set up and nothing loads.
			if (tagId > 0) {
				pageData = new GetPicByMeng();
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap type, Data response) {
		if (ServiceMap.TAGPICLIST == type) {
			TagPicList ps = (TagPicList) response;
			if (ps != null && ps.getBstatus().getCode() == 0) {
				// The header is refilled from ps.data.tag on every successful page, not only the
				// first.
				onPageLoaded(ps.getData());
				TagHead tag = ps.data.tag;
				ImageLoader.getInstance().displayImage(tag.icon, headView.tagIcon);
				ImageLoader.getInstance().displayImage(tag.usericon, headView.userIcon);
				headView.hotIcon
						.setVisibility(tag.isHot == 1 ? View.VISIBLE : View.GONE);
				headView.titleText.setText(tag.title);
				headView.creatorText.setText(tag.createrName);
                headView.descriptionText.setText(tag.description);
				// tag_gettogether_desc is formatted with the view count first and the picture
				// count second.
				headView.countText.setText(String.format(getResources().getString(
						R.string.tag_gettogether_desc), tag.viewNum, tag.picnum));
				headView.userIcon.setOnClickListener(new TagHeadClickListener(this,tag));
				headView.tagTitle.setVisibility(View.VISIBLE);
				headView.tagTitle.setText(tag.title);
			}
		}

	}
}
