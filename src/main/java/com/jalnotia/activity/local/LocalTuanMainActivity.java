/*
 * Shows one group-buy offer: onCreate sizes the banner and requests LOCALTUAN, and onMsgResponse
 * fills the image, item views, prices, discount text and stock from a reply with code 0. If the
 * sale is running it enables the grab view, which opens the offer's url, and starts
 * LocalTuanCountdownHandler; onDestroy sets stopped and removes pending ticks so the countdown
 * ends.
 */
package com.jalnotia.activity.local;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.local.LocalTuan;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.view.shop.GateHuDongItemView;

/**
 * 类描述：团购主页
 * 
 */
public class LocalTuanMainActivity extends BaseActivity {
	
	private ImageView banner; // 商品图片
	private TextView oldPrice; // 原价
	private TextView newPrice; // 团购价
	/**
	 * Package-visible along with grab, remainTime and stopped so LocalTuanCountdownHandler can
	 * update them each second.
	 */
	TextView tuanTime; // 团购时间
	private TextView stock; // 剩下数量
	private TextView content; // 全部团购描述
	View grab; // 立即抢购
	private LinearLayout rootView;
	
	private LocalTuanCountdownHandler countdownHandler = new LocalTuanCountdownHandler(this);
	private LocalTuan tuanResp;
	long remainTime; // 剩余时间（毫秒）
	
	private int screenWidth;

	boolean stopped = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_tuan_main);
		setTitleBar(getString(R.string.local_tuan_title));
		
		banner = (ImageView) findViewById(R.id.iv_banner);
		oldPrice = (TextView) findViewById(R.id.tv_yuan);
		newPrice = (TextView) findViewById(R.id.tv_tuan);
		
		grab = findViewById(R.id.tv_qiang);
		content = (TextView) findViewById(R.id.tv_content);
		
		tuanTime = (TextView) findViewById(R.id.tv_time);
		stock = (TextView) findViewById(R.id.tv_left);
		rootView = (LinearLayout) findViewById(R.id.ll_root);
		screenWidth = getScreenWidthPixels();
		// Banner height is width / 1.6, e.g. 720 px wide gives 450 px.
		banner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth / 1.6f)));
		
		startStringRequest(ServiceMap.LOCALTUAN, null, AppConfig.PULLTOREFRESH_FRAGMENT_4);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_qiang:
				// grab gets this listener only after a successful reply, so tuanResp is already
				// set when this runs.
				if (null != tuanResp.data.url) {
					qOpenWebView(tuanResp.data.url);
				}
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止刷新时间页面
		stopped = true;
		// Removing queued 3025 messages drops the pending tick; stopped keeps a tick already
		// running from reposting.
		countdownHandler.removeMessages(3025);
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.LOCALTUAN == serviceMap) {
			tuanResp = (LocalTuan) data;
			if (null != tuanResp && 0 == tuanResp.getBstatus().getCode()) {
				
				ImageLoader.getInstance().displayImage(tuanResp.data.banner, banner);
				// 显示商品详情
				rootView.removeAllViews();
				for (int i = 0; i < tuanResp.data.items.size(); ++i) {
					GateHuDongItemView itemView = new GateHuDongItemView(this, null);
					itemView.setData(tuanResp.data.items.get(i));
					rootView.addView(itemView);
				}
				// 显示团购价格、原价、时间、数量...
				
				oldPrice.setText(tuanResp.data.oldprice + "元");
				newPrice.setText(tuanResp.data.newprice + "元");
				// 文字信息
				String contentStr = "<font color='#ff7a83'>"
				        + Math.round(tuanResp.data.newprice * 100.0d / tuanResp.data.oldprice) * 1.0f / 10 + "折 / "
				        + tuanResp.data.tag + "   </font><font color= '#7b7b7b'>" + tuanResp.data.introduction + "</font>";
				content.setText(Html.fromHtml(contentStr));
				stock.setText(String.format(getString(R.string.local_xianliang), tuanResp.data.goodsnum));
				// 时间
				remainTime = tuanResp.data.startinterval + tuanResp.data.etime - tuanResp.data.stime;
				// A positive startinterval means the sale has not begun, so grab stays unclickable
				// and no countdown starts.
				if (0 < tuanResp.data.startinterval) {
					grab.setClickable(false);
					tuanTime.setText(getString(R.string.local_tuan_not_start));
					return;
				} else if (0 >= remainTime) {
					grab.setClickable(false);
					tuanTime.setText(getString(R.string.local_tuan_not_start));
					return;
				} else {
					grab.setOnClickListener(this);
					tuanTime.setText(String.format(getString(R.string.local_time_left), DateUtils.formatDuration(remainTime)));
					countdownHandler.sendEmptyMessageDelayed(3025, 1000);
				}
			}
		}
	}
	
}
