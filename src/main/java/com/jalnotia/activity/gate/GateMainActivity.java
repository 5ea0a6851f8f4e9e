/*
 * Shows column 1000 as three tappable entries and four member tiles, all filled from one
 * column-detail request. onCreate binds every view and sends the request. onNetworkResult keeps
 * the response in columnDetail. Only when it reports code 0 with at least three items and four
 * members does it fill the text, load 50 dp avatars and attach this activity as click listener.
 * onImageLoaded swaps in avatars as their images arrive, and onClick routes taps to event,
 * comparison, replay or member pages using the stored response; onResume stores 1000 as the
 * session's current column on every return to the foreground.
 */
package com.jalnotia.activity.gate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.gate.ColumnDetail;
import com.jalnotia.net.response.gate.ColumnDetailItem;
import com.jalnotia.net.response.gate.ColumnDetailMember;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

public class GateMainActivity extends BaseActivity {

	private View layout1;
	private TextView title1;
	private TextView content1;
	private View divider1;

	private View layout2;
	private TextView title2;
	private TextView content2;
	private View divider2;

	private View layout3;
	private TextView title3;
	private TextView content3;
	private View divider3;

	private View member1Layout;
	private ImageView member1Avatar;
	private TextView member1Name;

	private View member2Layout;
	private ImageView member2Avatar;
	private TextView member2Name;

	private View member3Layout;
	private ImageView member3Avatar;
	private TextView member3Name;

	private View member4Layout;
	private ImageView member4Avatar;
	private TextView member4Name;

	/**
	 * Holds the latest column-detail response even when it fails the checks in onNetworkResult;
	 * onImageLoaded and onClick index into it, and taps only reach onClick after the full check
	 * has passed.
	 */
	private ColumnDetail columnDetail;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		super.onNetworkResult(param);
		com.jalnotia.net.response.ResponseObject result = param.result;
		if (result.type == ServiceMap.COLUMNDETAIL) {
			columnDetail = (ColumnDetail) result.data;
			// Items 0 to 2 and members 0 to 3 are read without further checks, so a shorter list
			// leaves the screen untouched and unclickable. With three items and only three
			// members, for instance, nothing is filled at all.
			if (columnDetail != null && columnDetail.bstatus != null
					&& columnDetail.bstatus.code == 0
					&& columnDetail.data.items.size() >= 3
					&& columnDetail.data.members.size() >= 4) {
				layout1.setOnClickListener(this);
				layout2.setOnClickListener(this);
				member1Layout.setOnClickListener(this);
				member2Layout.setOnClickListener(this);
				member3Layout.setOnClickListener(this);
				member4Layout.setOnClickListener(this);

				title1.setText(columnDetail.data.items.get(0).title);
				content1.setText(columnDetail.data.items.get(0).desc);
				// A divider is only switched to visible, never back; status values other than 1
				// keep the layout's own visibility.
				if (columnDetail.data.items.get(0).status == 1) {
					divider1.setVisibility(View.VISIBLE);
				}
				title2.setText(columnDetail.data.items.get(1).title);
				content2.setText(columnDetail.data.items.get(1).desc);
				if (columnDetail.data.items.get(1).status == 1) {
					divider2.setVisibility(View.VISIBLE);
				}
				title3.setText(columnDetail.data.items.get(2).title);
				content3.setText(columnDetail.data.items.get(2).desc);
				if (columnDetail.data.items.get(2).status == 1) {
					divider3.setVisibility(View.VISIBLE);
				}
				// Each avatar is fetched at 50 dp converted to pixels with default_icon as
				// fallback, then passed through toAvatar before display; onImageLoaded repeats the
				// same call once the icon finishes loading.
				member1Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(0).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
				member1Name.setText(columnDetail.data.members.get(0).name);
				member2Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(1).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
				member2Name.setText(columnDetail.data.members.get(1).name);
				member3Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(2).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
				member3Name.setText(columnDetail.data.members.get(2).name);
				member4Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(3).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
				member4Name.setText(columnDetail.data.members.get(3).name);
				layout3.setOnClickListener(this);
			}
		}
	}

	@Override
	public final void onImageLoaded(String url) {
		super.onImageLoaded(url);
		// The size checks repeat here because this callback can fire before any response or after
		// one that failed the checks in onNetworkResult; they keep get(0) through get(3) in range,
		// but bstatus is not looked at.
		if (url != null && columnDetail != null
				&& columnDetail.data.items.size() >= 3
				&& columnDetail.data.members.size() >= 4) {
			// Each member is checked separately, so every member whose icon equals the URL is
			// redrawn.
			if (url.equals(columnDetail.data.members.get(0).icon)) {
				member1Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(0).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
			}
			if (url.equals(columnDetail.data.members.get(1).icon)) {
				member2Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(1).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
			}
			if (url.equals(columnDetail.data.members.get(2).icon)) {
				member3Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(2).icon,
										CacheLocation.CACHE_MEMORY,
										com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
			}
			if (url.equals(columnDetail.data.members.get(3).icon)) {
				member4Avatar.setImageBitmap(BitmapLoader
						.getInstance()
						.toAvatar(JalnoTiaApp
								.getImageCache()
								.getBitmap(columnDetail.data.members.get(3).icon,
										CacheLocation.CACHE_MEMORY,
								 com.jalnotia.utils.DensityUtil
												.dpToPx(50.0f),
										R.drawable.default_icon)));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_layout1:
			Bundle bundle = new Bundle();
			// The first item's eventId is passed as eventId; logged-out users go through
			// launchAfterLogin with the same bundle and target.
			bundle.putInt("eventId", columnDetail.data.items.get(0).eventId);
		
             if(UserSession.getInstance().isLoggedIn()){
            	 launch(GateHuDongActivity.class, bundle);
			}else{
				launchAfterLogin(bundle, GateHuDongActivity.class, true);
			}
			break;
		case R.id.rl_layout2:
			if(UserSession.getInstance().isLoggedIn()){
				launch(GateBiPinActivity.class, null);
			}else{
				launchAfterLogin(null,GateBiPinActivity.class,true);
			}
			break;
		case R.id.rl_layout3:
			// With no videos a toast is shown instead; otherwise the full data object is passed
			// under the key videos.
			if (columnDetail.data.videos.size() > 0) {
				Bundle videosBundle = new Bundle();
				videosBundle.putSerializable("videos", columnDetail.data);
				launch(GateHuiFangActivity.class, videosBundle);
			} else
				showToast(getString(R.string.gate_no_video));
			break;
		// Member tiles need no login: each passes its member's woid as itWoid to
		// PetHisListActivity, tile n using members index n minus 1, so ll_layout3 sends
		// members.get(2).woid.
		case R.id.ll_layout1:
			Bundle firstMemberBundle = new Bundle();
			firstMemberBundle.putInt("itWoid", columnDetail.data.members.get(0).woid);
			launch(PetHisListActivity.class, firstMemberBundle);
			break;
		case R.id.ll_layout2:
			Bundle secondMemberBundle = new Bundle();
			secondMemberBundle.putInt("itWoid", columnDetail.data.members.get(1).woid);
			launch(PetHisListActivity.class, secondMemberBundle);
			break;
		case R.id.ll_layout3:
			Bundle thirdMemberBundle = new Bundle();
			thirdMemberBundle.putInt("itWoid", columnDetail.data.members.get(2).woid);
			launch(PetHisListActivity.class, thirdMemberBundle);
			break;
		case R.id.ll_layout4:
			Bundle fourthMemberBundle = new Bundle();
			fourthMemberBundle.putInt("itWoid", columnDetail.data.members.get(3).woid);
			launch(PetHisListActivity.class, fourthMemberBundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_main);
		setHeaderTitle(getString(R.string.gate_main_title));

		layout1 = findViewById(R.id.rl_layout1);
		title1 = (TextView) findViewById(R.id.tv_title1);
		content1 = (TextView) findViewById(R.id.tv_content1);
		divider1 = findViewById(R.id.v_view1);

		layout2 = findViewById(R.id.rl_layout2);
		title2 = (TextView) findViewById(R.id.tv_title2);
		content2 = (TextView) findViewById(R.id.tv_content2);
		divider2 = findViewById(R.id.v_view2);

		layout3 = findViewById(R.id.rl_layout3);
		title3 = (TextView) findViewById(R.id.tv_title3);
		content3 = (TextView) findViewById(R.id.tv_content3);
		divider3 = findViewById(R.id.v_view3);

		member1Layout = findViewById(R.id.ll_layout1);
		member1Avatar = (ImageView) findViewById(R.id.iv_image1);
		member1Name = (TextView) findViewById(R.id.tv_text1);

		member2Layout = findViewById(R.id.ll_layout2);
		member2Avatar = (ImageView) findViewById(R.id.iv_image2);
		member2Name = (TextView) findViewById(R.id.tv_text2);

		member3Layout = findViewById(R.id.ll_layout3);
		member3Avatar = (ImageView) findViewById(R.id.iv_image3);
		member3Name = (TextView) findViewById(R.id.tv_text3);

		member4Layout = findViewById(R.id.ll_layout4);
		member4Avatar = (ImageView) findViewById(R.id.iv_image4);
		member4Name = (TextView) findViewById(R.id.tv_text4);

		// Column id 1000 matches the value onResume writes to the session; GateMain1Activity uses
		// 1001 for its own column.
		NetRequest request = RequestFactory.getColumnDetail(1000);
		request.setLoadingText(getString(R.string.loading));
		request.execute(networkHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Written on each resume, not only at creation, so the session points at this column again
		// after returning from a screen that set another, such as GateMain1Activity with 1001.
		UserSession.getInstance().currentColumn =1000;
	}

}
