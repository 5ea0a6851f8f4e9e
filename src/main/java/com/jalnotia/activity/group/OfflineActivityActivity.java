/*
 * Shows a paged, city-filtered list of offline events and also uploads a new event whose draft is
 * kept in the user session. requestPage asks the server for the next slice using loadedCount,
 * pageSize and the current city, and onMsgResponse passes each successful page to onPageLoaded.
 * Changing the city goes through CitySortListActivity with request code 3024, and the list reloads
 * only when the returned id differs. When the session flags a pending publish, onResume starts a
 * ScaleImageTask with this activity as its callback. publishEvent uploads and shows a progress bar
 * with a preview, which onMsgResponse or onErrorResponse later remove.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.adapter.event.OfflineActivityAdapter;
import com.jalnotia.callback.ImageScaleCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.ParamOffline;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.params.publish.NeedFillEvent;
import com.jalnotia.params.publish.ParamPublish;
import com.jalnotia.params.publish.ScaleImageTask;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.OfflineActivity;
import com.jalnotia.response.main.OfflineActivityData;
import com.jalnotia.response.main.OfflineActivityListReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OfflineActivityActivity extends BasePageActivity<OfflineActivity> implements ImageScaleCallback {
	private ImageView									contentImage;

	private TextView									titleBarTitle;
	private TextView									titleBarRightText;
	private View										titleBarLeftLayout;
	private View										titleBarRightLayout;

	private View										seekBarLayout;

	/**
	 * Preview of the first selected image, decoded in publishEvent; it is recycled once the upload
	 * succeeds or fails.
	 */
	private Bitmap										cachedBitmap;

	/**
	 * Both stubs stay null until their first inflation; later showings only toggle visibility,
	 * because a ViewStub can be inflated once.
	 */
	private ViewStub									importStub;
	private View										importRootLayout;

	private ViewStub									publishStub;
	private View										publishRootLayout;

	private View										cityLayout;
	private String										cityName;
	private int											cityId;
	private TextView									cityNameText;
	private TextView									noticeText;

	/**
	 * City defaults are read from the session when the activity is constructed; initViews replaces
	 * them if the stored name is empty.
	 */
	public OfflineActivityActivity(){
		super();
		this.cityId = UserSession.getInstance().getCityId();
		this.cityName = UserSession.getInstance().getCityName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.offlineactivity_main);

		this.pageData = new OfflineActivityData();

		initViews();
		reloadData();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// With no stored city name, the list is filtered by city id 2 paired with the
		// local_beijing string.
		if(TextUtils.isEmpty(cityName)){
			this.cityId = 2;
			this.cityName = getString(R.string.local_beijing);
		}
		this.cityLayout = this.findViewById(R.id.include_city);
		this.cityNameText = (TextView)this.findViewById(R.id.tv_switch_city);
		this.noticeText = (TextView)this.findViewById(R.id.tv_notice);

		this.cityLayout.setOnClickListener(this);

		this.cityNameText.setText(cityName);

		// Listeners are set on the city row and both title-bar sides; onClick dispatches on the
		// view id.
		this.noticeText.setText(this.getString(R.string.together_notice13));

		this.contentImage = (ImageView)this.findViewById(R.id.iv_content1);

		seekBarLayout = this.findViewById(R.id.ll_seekbar);

		this.titleBarTitle = (TextView)this.findViewById(R.id.include_titlebar_tv_title);
		this.titleBarRightText = (TextView)this.findViewById(R.id.include_titlebar_tv_right);
		this.titleBarLeftLayout = this.findViewById(R.id.include_titlebar_lay_left);
		this.titleBarRightLayout = this.findViewById(R.id.include_titlebar_lay_right);

		this.titleBarLeftLayout.setOnClickListener(this);
		this.titleBarRightLayout.setOnClickListener(this);

		this.titleBarTitle.setText(this.getString(R.string.find_title3));
		this.titleBarRightText.setText(this.getString(R.string.find_title12));

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.include_titlebar_lay_left:
				finish();
				break;
			case R.id.include_city:
				Bundle cityBundle = new Bundle();
				cityBundle.putInt("from", 1);
				cityBundle.putString("cityname", cityName);
				// Request code 3024 must match the case in onActivityResult that reads back
				// "cityid" and "cityname".
				qStartActivityForResult(CitySortListActivity.class, cityBundle, 3024);
				break;
			case R.id.include_titlebar_lay_right:
				// Publishing needs a login; otherwise a dialog offers a quick login instead of
				// opening the publish page.
				if(!UserSession.getInstance().isLoggedIn()){
					UserSession.getInstance().onLoginRequired();
					this.showAlertDialog(this.getString(R.string.login_notice), this.getString(R.string.cancleBtn), this.getString(R.string.login_quick), new LoginDialogListener(this));
				}else{
					Bundle publishBundle = new Bundle();
					publishBundle.putInt("fromWhat", 2);
					this.qStartActivity(PublishPageActivity.class, publishBundle);
				}
				break;
			case R.id.stub_ll_root:
				// Once inflated, a ViewStub passes setVisibility to the inflated view, so this
				// hides the guide overlay.
				importStub.setVisibility(View.GONE);
				break;
			case R.id.stub_ll_publish:
				publishStub.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected final void onListItemClick(int position) {
		final Bundle bundle = new Bundle();
		// The item is read from the list view's own adapter by position, so a null item simply
		// opens nothing.
		OfflineActivity dynamicItem = (OfflineActivity)listView.getRefreshableView().getAdapter().getItem(position);
		if(dynamicItem != null){
			bundle.putInt("eventId", dynamicItem.id);
			this.qStartActivity(GroupActivityDetailActivity.class, bundle);
		}
	}

	@Override
	protected final void requestPage() {
		ParamOffline params = new ParamOffline();

		// loadedCount works as the offset: after 20 loaded items with pageSize 10, the next
		// request asks for items 20 to 29.
		params.start = this.loadedCount;
		params.num = this.pageSize;
		params.type = 0;
		params.cityid = String.valueOf(this.cityId);
		this.startStringRequest(ServiceMap.OFFLINEACTIVITYLIST, params, AppConstants.REQUEST_OPTIONS);
	}

	@Override
	protected final String getCacheKey() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new OfflineActivityAdapter(this, pageData.getList(), tag);
		((OfflineActivityAdapter)listAdapter).setItemClickListener(new AdapterItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The pending-publish flag and tag are cleared before the task starts, so returning to
		// this screen again does not publish twice.
		if(UserSession.getInstance().needPublishEvent){
			UserSession.getInstance().publishTag = "";
			UserSession.getInstance().needPublishEvent = false;
			new ScaleImageTask().execute(this);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if(serviceMap == ServiceMap.OFFLINEACTIVITYLIST){
			OfflineActivityListReturn offlineReturn = (OfflineActivityListReturn)data;
			// A null return or a nonzero status code leaves the list unchanged, with no message.
			if(offlineReturn != null && offlineReturn.getBstatus().getCode() == 0){
				// The guide overlay is shown at most once per the session's guide flag, which is
				// marked right after showing.
				if(UserSession.getInstance().shouldShowOfflineGuide()){
					if(importStub == null){
						importStub = (ViewStub)this.findViewById(R.id.stub_import);
						importStub.inflate();
						importRootLayout = this.findViewById(R.id.stub_ll_root);
						importRootLayout.setOnClickListener(this);
					}else{
						importStub.setVisibility(View.VISIBLE);
					}
					UserSession.getInstance().setOfflineGuideShown();
				}
				this.onPageLoaded(offlineReturn.data);
			}
		}else if(serviceMap == ServiceMap.PUBLISH_EVENT){
			// The draft and upload flag are reset whatever the status, so a failed publish also
			// drops the saved draft.
			UserSession.getInstance().clearEventDraft();
			UserSession.getInstance().offlineUploading = false;
			if(data.bstatus != null && data.bstatus.code == 0){
				seekBarLayout.setVisibility(View.GONE);
				// The image view is cleared before the bitmap is recycled so it never draws a
				// recycled bitmap.
				contentImage.setImageBitmap(null);
				if(cachedBitmap != null && !cachedBitmap.isRecycled()){
					cachedBitmap.recycle();
				}
				if(publishStub == null){
					publishStub = (ViewStub)this.findViewById(R.id.stub_publish);
					publishStub.inflate();
					publishRootLayout = this.findViewById(R.id.stub_ll_publish);
					publishRootLayout.setOnClickListener(this);
				}else{
					publishStub.setVisibility(View.VISIBLE);
				}
			}else if(data.bstatus != null){
				// On failure the server's description is shown; if bstatus is null, nothing is
				// shown.
				showToast(data.bstatus.desc);
			}
		}
	}

	@Override
	public void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// Error on publish undoes the progress and preview the same way a successful response
		// does, but keeps the draft.
		if(serviceMap == ServiceMap.PUBLISH_EVENT){
			UserSession.getInstance().offlineUploading = false;
			seekBarLayout.setVisibility(View.GONE);
			contentImage.setImageBitmap(null);
			if(cachedBitmap != null && !cachedBitmap.isRecycled()){
				cachedBitmap.recycle();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the shared upload flag so it does not stay set after this screen is gone.
		UserSession.getInstance().offlineUploading = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch(requestCode){
				case 3024:
					if(data != null){
						Bundle extras = data.getExtras();
						if(extras != null){
							// Picking the same city again does nothing; only a different id
							// updates the label and reloads the list from the start.
							if(cityId != extras.getInt("cityid")){
								cityName = extras.getString("cityname");
								cityId = extras.getInt("cityid");
								this.cityNameText.setText(cityName);
								this.reloadData();
							}
						}
					}
			}
		}
	}

	/**
	 * Builds the multipart upload from session draft fields and CameraImageManager's selected
	 * images, then clears the draft text and the selection.
	 */
	@Override
	public final void publishEvent() {
		Map<String, String> fileMap = new HashMap<String, String>();

		String item0 = null;

		// Ten slots, but at most nine are filled (indexes 0 to 8) and data_pic9 is always sent as
		// null.
		String[] picJson = new String[10];

		if(!TextUtils.isEmpty(UserSession.getInstance().getActivityIconPath())){
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inJustDecodeBounds reads only the icon's width and height into opts without loading
			// its pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(UserSession.getInstance().getActivityIconPath(), opts);
			fileMap.put("file_pic100", UserSession.getInstance().getActivityIconPath());
			ParamTieziPhoto photoJson = new ParamTieziPhoto();
			photoJson.suffix = "png";
			photoJson.height = opts.outHeight;
			photoJson.width = opts.outWidth;
			photoJson.itemtype = "pic";
			item0 = JSON.toJSONString(photoJson);
		}
		if(CameraImageManager.getInstance().selectedImages.size() > 0){
			// 调用上传图片的
			int picSize = CameraImageManager.getInstance().selectedImages.size() > 9 ? 9 : CameraImageManager.getInstance().selectedImages.size();
			for(int i = 0; i < picSize; i++){
				fileMap.put("file_pic" + i, CameraImageManager.getInstance().selectedImages.get(i)
						.getImagePath());
				ParamTieziPhoto photoJson = new ParamTieziPhoto();
				photoJson.suffix = "png";
				photoJson.height = CameraImageManager.getInstance().selectedImages.get(i).height;
				photoJson.width = CameraImageManager.getInstance().selectedImages.get(i).width;
				photoJson.itemtype = "pic";
				photoJson.stickers = CameraImageManager.getInstance().selectedImages.get(i).stickerIds;
				photoJson.labels = CameraImageManager.getInstance().selectedImages.get(i).labelsString;
				photoJson.info = CameraImageManager.getInstance().selectedImages.get(i).info;
				picJson[i] = JSON.toJSONString(photoJson);
			}
		}

		// The address string joins the activity city name and the activity username with a space;
		// fee and card number are turned into strings.
		NeedFillEvent event = new NeedFillEvent(UserSession.getInstance().eventContent, UserSession.getInstance().getSignUpInfo(), UserSession.getInstance().getActivityCityId(),
												UserSession.getInstance().getEventDistrictId(), UserSession.getInstance().getActivityCityName() + " "
														+ UserSession.getInstance().getActivityUsername(), UserSession.getInstance().getContactName(),
												UserSession.getInstance().getActivityTel(), new Date(UserSession.getInstance().getActivityStartTime()), new Date(
														UserSession.getInstance().getActivityEndTime()), new Date(UserSession.getInstance().getActivityDeadline()),
												UserSession.getInstance().getActivityFee() + "", UserSession.getInstance().getCardNumber() + "");

		ParamPublish publish = new ParamPublish();
		publish.event = event;
		publish.content = UserSession.getInstance().eventContent;
		publish.data_pic100 = item0;
		publish.data_pic0 = picJson[0];
		publish.data_pic1 = picJson[1];
		publish.data_pic2 = picJson[2];
		publish.data_pic3 = picJson[3];
		publish.data_pic4 = picJson[4];
		publish.data_pic5 = picJson[5];
		publish.data_pic6 = picJson[6];
		publish.data_pic7 = picJson[7];
		publish.data_pic8 = picJson[8];
		publish.data_pic9 = null;
		upLoadPic(ServiceMap.PUBLISH_EVENT, publish, fileMap,
					AppConstants.REQUEST_OPTIONS);

		// The draft text is cleared right after the upload is queued, before any response arrives.
		UserSession.getInstance().eventContent = null;

		seekBarLayout.setVisibility(View.VISIBLE);

		try{
			if(CameraImageManager.getInstance().selectedImages.size() > 0){
				// The preview is sampled to about 1024 by 1024 to limit memory; the selection is
				// cleared on success and on each caught error.
				cachedBitmap = ImageUtils.decodeSampledBitmap(this, "file://" + CameraImageManager.getInstance().selectedImages.get(0).getImagePath(),
										1024, 1024);
				if(cachedBitmap != null){
					contentImage.setImageBitmap(cachedBitmap);
				}
				CameraImageManager.getInstance().selectedImages.clear();
			}
		}catch(OutOfMemoryError e1){
			e1.printStackTrace();
			CameraImageManager.getInstance().selectedImages.clear();
		}catch(IOException e){
			e.printStackTrace();
			CameraImageManager.getInstance().selectedImages.clear();
		}catch(URISyntaxException e){
			e.printStackTrace();
			CameraImageManager.getInstance().selectedImages.clear();
		}
	}
}
