/*
 * Shows column 1001 as three tappable entries plus a banner, all filled from a single
 * column-detail request. onCreate binds the views, sizes the banner and sends the request.
 * onNetworkResult stores the response in columnDetail. Only when that response reports code 0 and
 * at least three items does it fill the rows and attach this activity as click listener.
 * onImageLoaded redraws the banner once its image arrives, and onClick routes each tap using the
 * same stored response; onResume records 1001 as the session's current column every time the
 * screen returns to the front.
 */
package com.jalnotia.activity.gate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.local.LocalTuanMainActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.BannerInfo;
import com.jalnotia.net.response.gate.ColumnDetail;
import com.jalnotia.net.response.gate.ColumnDetailItem;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

public class GateMain1Activity extends BaseActivity {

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

	private ImageView bannerView;

	/**
	 * Holds the last column-detail response even when it fails the checks in onNetworkResult;
	 * onClick and onImageLoaded read it, and click listeners are attached only after a response
	 * passes those checks.
	 */
	private ColumnDetail columnDetail;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		super.onNetworkResult(param);
		com.jalnotia.net.response.ResponseObject result = param.result;
		if (result.type == ServiceMap.COLUMNDETAIL) {
			columnDetail = (ColumnDetail) result.data;
			// Rows are read at indexes 0 to 2 below, so fewer than three items, or a non-zero
			// bstatus.code, leaves the screen unfilled and without click listeners rather than
			// failing.
			if (columnDetail != null && columnDetail.bstatus != null
					&& columnDetail.bstatus.code == 0
					&& columnDetail.data.items.size() >= 3) {
				layout1.setOnClickListener(this);
				layout2.setOnClickListener(this);

				title1.setText(columnDetail.data.items.get(0).title);
				content1.setText(columnDetail.data.items.get(0).desc);
				// Dividers are only ever made visible here; a status other than 1 leaves each
				// divider as the layout defines it.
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

				layout3.setOnClickListener(this);

				// The banner gets its click listener only when a banner exists, which is what lets
				// onClick read banners.get(0) without a size check.
				if (columnDetail.data.banners.size() > 0) {
					// getBitmap is given banner_default as its fallback resource; when the real
					// image arrives later, onImageLoaded calls it again with the same path to
					// replace the picture.
					bannerView.setImageBitmap((JalnoTiaApp.getImageCache().getBitmap(
							columnDetail.data.banners.get(0).path,
							CacheLocation.CACHE_MEMORY, 1000.0f,
							R.drawable.banner_default)));
					bannerView.setOnClickListener(this);
				} else {
					bannerView.setImageBitmap(BitmapLoader.getInstance().decodeResource(
							R.drawable.banner_default, this));
				}
			}

		}
	}

	@Override
	public final void onImageLoaded(String url) {
		super.onImageLoaded(url);
		// Only a loaded URL equal to the first banner's path triggers a redraw; other images
		// finishing, or a load arriving before any response, are ignored.
		if (url != null && columnDetail != null
				&& columnDetail.data.banners.size() > 0
				&& url.equals(columnDetail.data.banners.get(0).path)) {
			bannerView.setImageBitmap((JalnoTiaApp.getImageCache().getBitmap(
					columnDetail.data.banners.get(0).path,
					CacheLocation.CACHE_MEMORY, 1000.0f,
					R.drawable.banner_default)));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_layout1:
			Bundle eventBundle = new Bundle();
			// The first item's eventId travels under the key eventId, either straight to
			// GateHuDongActivity when logged in or through launchAfterLogin with the same bundle.
			eventBundle.putInt("eventId", columnDetail.data.items.get(0).eventId);
		
             if(UserSession.getInstance().isLoggedIn()){
            	 launch(GateHuDongActivity.class, eventBundle);
			}else{
				launchAfterLogin(eventBundle, GateHuDongActivity.class, true);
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
			if (columnDetail.data.videos.size() > 0) {
				Bundle videosBundle = new Bundle();
				// The whole data object, not just its video list, is passed under the key videos.
				videosBundle.putSerializable("videos", columnDetail.data);
				launch(GateHuiFangActivity.class, videosBundle);
			} else
				showToast(getString(R.string.gate_no_video));
			break;
		case R.id.iv_banner:
			// Only bannertype 1 (open clickurl in a web view) and 4 are handled; any other type
			// does nothing. For type 4, def1 picks the target and clickurl carries its numeric id.
			switch (columnDetail.data.banners.get(0).bannertype) {
			case 1:
				qOpenWebView(columnDetail.data.banners.get(0).clickurl);
				break;
			case 4:
				if ("1".equals(columnDetail.data.banners.get(0).def1)
						|| "2".equals(columnDetail.data.banners.get(0).def1)) {
					Bundle
					petHisBundle = new Bundle();
					// A clickurl that is not an integer is swallowed here and nothing opens. When
					// the id equals the session's own woid, the share screen opens at tab 2
					// instead of the member list; for example clickurl "57" with session woid 57
					// goes to ShareMainActivity.
					try {
						petHisBundle.putInt("itWoid", Integer
								.parseInt(columnDetail.data.banners.get(0).clickurl));
					if(UserSession.getInstance().getWoid() == Integer.parseInt(columnDetail.data.banners.get(0).clickurl)){
						Bundle b=new Bundle();
						b.putInt("currentTab", 2);
						ActivityLauncher.start(this, ShareMainActivity.class, b);
					}else{
						launch(PetHisListActivity.class, petHisBundle);
					}
					} catch (Exception e) {

					}
				} else if ("4".equals(columnDetail.data.banners.get(0).def1)) {
					// 圈子
					Bundle groupBundle = new Bundle();
					try {
						groupBundle.putInt("groupId", Integer
								.parseInt(columnDetail.data.banners.get(0).clickurl));
						launch(GroupDetailActivity.class, groupBundle);
					} catch (Exception e) {

					}
				} else if ("5".equals(columnDetail.data.banners.get(0).def1)) {
					Bundle topicBundle = new Bundle();
					try {
						topicBundle.putInt("topicId", Integer
								.parseInt(columnDetail.data.banners.get(0).clickurl));
						launch(TieziDetailActivity.class, topicBundle);
					} catch (Exception e) {

					}
				} else if("8".equals(columnDetail.data.banners.get(0).def1)){
					launch(GateMainActivity.class, null);
				}else if("9".equals(columnDetail.data.banners.get(0).def1)){
					launch(LocalTuanMainActivity.class, null);
				}
				// This break only leaves the inner bannertype switch; the next one leaves the
				// outer switch.
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_main1);
		setHeaderTitle(getString(R.string.gate_main_title1));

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

		bannerView = (ImageView) findViewById(R.id.iv_banner);

		// banner keeps a 2.56:1 aspect ratio across the screen width
		int height = (int) (getScreenWidth() / 2.56f);
		bannerView.setLayoutParams(new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, height));
		// The column id 1001 matches the value onResume stores in the session.
		NetRequest request = RequestFactory.getColumnDetail(1001);
		request.setLoadingText(getString(R.string.loading));
		request.execute(networkHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserSession.getInstance().currentColumn=1001;
	}

}
