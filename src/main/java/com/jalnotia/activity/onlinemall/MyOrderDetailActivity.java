/*
 * Shows one mall order, fetched by its serial number, and lets the user act on it according to its
 * status. onCreate reads the "sn" extra and init binds the views and sends the detail request.
 * onMsgResponse then stores the result in mallOrder, and showOrderDetail fills in the address,
 * items, totals and status panels. Clicks confirm receipt, open tracking or go to payment, and the
 * responses switch the panels through showReviewedState or showCanceledState. A pending review is
 * posted from onResume using item ids delivered by onNewIntent, with the UserSession flags
 * reviewPending and uploading tracking that upload.
 */
package com.jalnotia.activity.onlinemall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.constants.RequestCode;
import com.jalnotia.params.ParamMall;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.response.onlinemall.MallOrderDetail;
import com.jalnotia.response.onlinemall.MallOrderProduct;
import com.jalnotia.response.onlinemall.PublishGoodCommentReturn;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlinemall.CustomDigitalClockForOrder;
import com.jalnotia.view.onlinemall.GoodItem;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统名称：用户管理
 * 模块名称：我的订单
 * 功能说明：我的订单详情
 */
public class MyOrderDetailActivity extends BaseActivity implements ActionCallback{

	private CustomDigitalClockForOrder payCountdown, noticeCountdown;
	private TextView noticeTitleText, noticeText, noticeExtraText, statusText, nameText,phoneText, addressText, orderIdText, orderTimeText, shipText, sumText, wenwenbiTitleText, wenwenbiExchangeText;
	private TextView sureButton, lookButton, lookButton2;
	private LinearLayout contentLayout;
	private View payLayout, endTimeLayout,seekBarLayout;
	/**
	 * Set only by a successful MALL_ORDER_DETAIL response; the click and response handlers read it
	 * afterwards.
	 */
	private MallOrder mallOrder;
	private String orderSn;

	ScrollView 	scrollView;
	
	private Bitmap photoBitmap;
	private ImageView contentImage;
	/**
	 * These three identify the item being reviewed; onNewIntent fills them and onResume sends them
	 * with the comment.
	 */
	private String orderItemId;
	private String goodId;
	private float goodNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderdetail_activity);
		setTitleBar(getString(R.string.order_detail_title1));
		if(myBundle != null){
			// The serial number is the only input the detail request needs; without a bundle it
			// stays null and is sent as such.
			orderSn = myBundle.getString("sn");
		}
		init();
	}

	private void init() {
		contentImage = (ImageView) findViewById(R.id.iv_content1);
		seekBarLayout = findViewById(R.id.ll_seekbar);
		shipText = (TextView) findViewById(R.id.tv_ship);
		wenwenbiTitleText = (TextView) findViewById(R.id.tv_wenwenbi_title);
		wenwenbiExchangeText = (TextView) findViewById(R.id.tv_wenwenbi_exchange);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		contentLayout = (LinearLayout) findViewById(R.id.lay_content);
		payLayout = findViewById(R.id.lay_pay);
		endTimeLayout = findViewById(R.id.lay_endtime);
		noticeTitleText = (TextView) findViewById(R.id.tv_notice0);
		noticeText = (TextView) findViewById(R.id.tv_notice1);
		noticeCountdown = (CustomDigitalClockForOrder) findViewById(R.id.tv_notice2);
		noticeExtraText = (TextView) findViewById(R.id.tv_notice3);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		orderIdText = (TextView) findViewById(R.id.tv_orderid);
		orderTimeText = (TextView) findViewById(R.id.tv_ordertime);
		sureButton = (TextView) findViewById(R.id.tv_sure);
		lookButton = (TextView) findViewById(R.id.tv_look);
		lookButton2 = (TextView) findViewById(R.id.tv_look2);
		payCountdown = (CustomDigitalClockForOrder) findViewById(R.id.tv_time);
		statusText = (TextView) findViewById(R.id.tv_status);
		sumText = (TextView) findViewById(R.id.tv_sum);
		
		lookButton.setOnClickListener(this);
		lookButton2.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		payLayout.setOnClickListener(this);

		// Every request carries the session tid and token alongside the order serial number.
		ParamMall param = new ParamMall();
		param.tid = (UserSession.getInstance().getTid());
		param.token = (UserSession.getInstance().getToken());
		param.sn = (orderSn);
		startStringRequest(
				ServiceMap.MALL_ORDER_DETAIL, param,RequestCode.GET_REQUEST_CODE); 
			
	}
	

	/**
	 * 显示订单页面
	 */
	private void showOrderDetail() {

	    // With no positive freight the shipping text keeps its layout value.
	    if(mallOrder.freight>0){
	    	shipText.setText("¥" + mallOrder.freight);
	    }
		orderIdText.setText("订单号: " + mallOrder.sn);
		orderTimeText.setText(DateUtils.formatDateTime(mallOrder.createDate));
		nameText.setText(mallOrder.consignee);
		phoneText.setText(mallOrder.phone);
		addressText.setText("收货地址: " + mallOrder.areaName + " " + mallOrder.address);



		// 加载商品
		if(mallOrder.orderItems!=null){
			for(int i=0; i<mallOrder.orderItems.size(); i++){
				GoodItem goodItem = new GoodItem(this, null);
				goodItem.setPicLoadTag(tag);
				MallOrderProduct mallOrderProduct = mallOrder.orderItems.get(i);
				goodItem.setData10(mallOrderProduct,mallOrder.status);
				// The product's comment text gets a listener built from this activity and that
				// product.
				goodItem.commentText.setOnClickListener(new ProductClickListener(this,mallOrderProduct));
				contentLayout.addView(goodItem);
			}
		}
		

		// 设置交易金额
		if (mallOrder.pointPaid>0){
			wenwenbiTitleText.setVisibility(View.VISIBLE);
			wenwenbiExchangeText.setVisibility(View.VISIBLE);
			wenwenbiTitleText.setText(Html.fromHtml(String.format(getString(R.string.onlinemall_notice6), mallOrder.pointPaid)));
			wenwenbiExchangeText.setText("-" + AgeTextUtils.formatPrice((float)mallOrder.pointPaid/100));
			sumText.setText(AgeTextUtils.formatPrice(mallOrder.amount-(float)mallOrder.pointPaid/100));
		} else {
			wenwenbiTitleText.setVisibility(View.GONE);
			wenwenbiExchangeText.setVisibility(View.GONE);
			sumText.setText(mallOrder.amountStr);
		}
		//显示订单状态
		if (mallOrder.status.equals("pendingPayment")) {
			// 待付款
			noticeTitleText.setText(getString(R.string.order_detail_title2));
			endTimeLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.VISIBLE);
			
			sureButton.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			lookButton2.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);			
			// 付款倒计时
			payCountdown.setShowType(1);
			// paySurplusTime is added to the current epoch milliseconds to get an absolute
			// deadline. For example, 600000 remaining gives an end ten minutes from now. Both
			// clocks share that end time and differ only by show type.
			payCountdown.setEndTime(System.currentTimeMillis() + mallOrder.paySurplusTime);
			noticeCountdown.setShowType(2);
			noticeCountdown.setEndTime(System.currentTimeMillis() + mallOrder.paySurplusTime);
			// The pay clock reports back through onActionCallback, which switches the page to the
			// canceled state.
			payCountdown.setOnWTypeOnclickListener(this);
		} else if (mallOrder.status.equals("pendingShipment") ||mallOrder.status.equals("pendingReview")) {
			// 待发货
			noticeTitleText.setText(getString(R.string.order_detail_title3));
			endTimeLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);

			sureButton.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			lookButton2.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.order_title4));
			statusText.setTextColor(getResources().getColor(R.color.color_f96b6b));
		} else if (mallOrder.status.equals("shipped")) {
			// 待收货
			noticeTitleText.setText(getString(R.string.order_detail_title4));
			endTimeLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);

			// Only shipped orders offer confirm-receipt (tv_sure) and tracking (tv_look).
			sureButton.setVisibility(View.VISIBLE);
			lookButton.setVisibility(View.VISIBLE);
			lookButton2.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
		} else if (mallOrder.status.equals("completed")) {
			// 交易成功
			noticeTitleText.setText(getString(R.string.order_detail_title5));
			endTimeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(getString(R.string.order_detail_title6));
			noticeCountdown.setVisibility(View.GONE);
			noticeExtraText.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);

			sureButton.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			lookButton2.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
		} else if (mallOrder.status.equals("canceled")) {
			// 交易取消
			showCanceledState();
		} else if (mallOrder.status.equals("refund")) {
			// 已退款
			noticeTitleText.setText(getString(R.string.order_detail_title11));
			endTimeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(getString(R.string.order_detail_title12));
			noticeCountdown.setVisibility(View.GONE);
			noticeExtraText.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);

			sureButton.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			lookButton2.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.order_title8));
			statusText.setTextColor(getResources().getColor(R.color.color_b3b3b3));
		} else if (mallOrder.status.equals("pendingEvaluate")) {
			//待评价
			showReviewedState();

		}  
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {	
		// The button is disabled before sending so it cannot send a second request.
		// onErrorResponse re-enables it, and on success showReviewedState hides it.
		case R.id.tv_sure:
			sureButton.setEnabled(false);
			startStringRequest(ServiceMap.CONFIRM_RECEIPT,
					RequestFactory.confirmReceipt(UserSession.getInstance().getTid(), UserSession.getInstance().getToken(), mallOrder.sn),RequestCode.POST_REQUEST_CODE);
			break;
		case R.id.tv_look:
		case R.id.tv_look2:
			// Tracking uses only the first shipment's tracking number; with no shipments the click
			// does nothing.
			if(mallOrder.shipping.size()>0){
				bundle.putString("title", getString(R.string.order_detail_title19));
				bundle.putString("url", "http://shop.example:8888/wst/common_logistics.jhtml?sn="
						+ mallOrder.shipping.get(0).trackingNo);
				qStartActivity(WebActivity.class, bundle);
			}				
			break;
		    
		case R.id.lay_pay:			
				// The whole order goes to the payment screen as a Serializable together with a
				// "from" flag set to true. This screen then finishes, so returning does not show
				// the stale unpaid state.
				bundle.putSerializable("value", mallOrder);			
			   bundle.putBoolean("from",true);
				qStartActivity(GoComputeActivity.class, bundle);				
				finish();
				break;

		default:
			break;
		}
	}
	

	
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resMsg) {
		if (ServiceMap.MALL_ORDER_DETAIL == serviceMap) {
			MallOrderDetail mallOrderDetail = (MallOrderDetail) resMsg;
			// A null response or a nonzero business code leaves the page unfilled.
			if(mallOrderDetail != null && mallOrderDetail.getBstatus().getCode()==0){
				mallOrder = mallOrderDetail.data;
				 showOrderDetail();
			}				
		}else if (ServiceMap.CONFIRM_RECEIPT == serviceMap) {
			if(resMsg != null && resMsg.getBstatus().getCode()==0){
				    // After receipt is confirmed, the page goes straight to the awaiting-review
				    // display without reloading the order.
				    showReviewedState();
			}				
		}else if (serviceMap==ServiceMap.ADD_GOODCOMMENT) {
			// uploading and the progress bar are cleared before the result is checked, so a failed
			// code also ends the upload display.
			UserSession.getInstance().uploading=false;
			seekBarLayout.setVisibility(View.GONE);
			PublishGoodCommentReturn mPublishGoodCommentReturn = (PublishGoodCommentReturn) resMsg;
			if(mPublishGoodCommentReturn != null && mPublishGoodCommentReturn.getBstatus().getCode()==0){
				int score = 0;
				// A positive isAddscore awards 50 points. The notice shows that score, or 0, and
				// the same 50 is added to the cached session score.
				if(mPublishGoodCommentReturn.data.isAddscore>0){
					score = 50;
				}
                LevelFormatter.getInstance();
				LevelFormatter.showScoreNotice(getString(R.string.onlinemall_notice9),score,0,this);
				if(mPublishGoodCommentReturn.data.isAddscore>0){
					 UserSession.getInstance().setScore(UserSession.getInstance().getScore()+score);
				}
				if(mallOrder.orderItems!=null){
					// The order is marked completed and its items are redrawn from scratch. Only
					// the item whose id text equals orderItemId is flagged as reviewed before
					// showOrderDetail runs once.
					mallOrder.status="completed";
					contentLayout.removeAllViews();
					for(int i=0;i<mallOrder.orderItems.size();i++){
						
						if(orderItemId.equals(mallOrder.orderItems.get(i).id+"")){
							mallOrder.orderItems.get(i).isReviewed=1;
							showOrderDetail();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// On failure, only the confirm button or the upload indicators are restored; other
		// requests fall back to the base handling alone.
		if (ServiceMap.CONFIRM_RECEIPT == serviceMap) {
			
			sureButton.setEnabled(true);
		}else if (serviceMap==ServiceMap.ADD_GOODCOMMENT) {
			UserSession.getInstance().uploading=false;
			seekBarLayout.setVisibility(View.GONE);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared upload flag so it does not stay set after this screen is gone.
		UserSession.getInstance().uploading = false;
	}

	@Override
	public final void onActionCallback(int type) {
		// The type argument is ignored; any callback from the pay clock shows the canceled state.
		showCanceledState();
	}

	/**
	 * 显示待评价状态
	 */
	private void showReviewedState() {
		       // Also used after a receipt confirmation. It hides the countdown and the action
		       // buttons and leaves only tv_look2 for tracking.
		       noticeTitleText.setText(getString(R.string.order_detail_title20));
				endTimeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(getString(R.string.order_detail_title21));
				noticeCountdown.setVisibility(View.GONE);
				noticeExtraText.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);

				sureButton.setVisibility(View.GONE);
				lookButton.setVisibility(View.GONE);
				lookButton2.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.GONE);
		
	}

	/**
	 * 显示交易取消状态
	 */
	private void showCanceledState() {
		// Reached from the canceled status and from the pay clock's callback. It shows a grey
		// status label and no buttons.
		noticeTitleText.setText(getString(R.string.order_detail_title7));
		endTimeLayout.setVisibility(View.VISIBLE);
		noticeText.setText(getString(R.string.order_detail_title8));
		noticeCountdown.setVisibility(View.GONE);
		noticeExtraText.setVisibility(View.GONE);
		payLayout.setVisibility(View.GONE);

		sureButton.setVisibility(View.GONE);
		lookButton.setVisibility(View.GONE);
		lookButton2.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(getString(R.string.order_title6));
		statusText.setTextColor(getResources().getColor(R.color.color_b3b3b3));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// reviewPending is consumed here so the review is posted once per setting. uploading stays
		// true until the response, an error or onDestroy clears it.
		if (UserSession.getInstance().reviewPending) {
			UserSession.getInstance().uploading = true;
			UserSession.getInstance().reviewPending = false;
			if ("photo".equals(UserSession.getInstance().reviewType)) {

				Map picMap = null;
				ParamTieziPhoto parampic = null;

				// Nine fixed slots, because the request builder takes each file descriptor as a
				// separate argument. Each filled slot holds a JSON description of one image's size
				// and type.
				String[] files = new String[9];

				if (CameraImageManager.getInstance().selectedImages.size() > 0) {
					picMap = new HashMap<>();
					// At most 9 images are sent. Key "file_pic" + i and files[i] share an
					// index; unused slots stay null, and picMap stays null when there are no
					// images.
					int size = 9;
					if (CameraImageManager.getInstance().selectedImages.size() <= 9)
						size = CameraImageManager.getInstance().selectedImages.size();
					for (int i = 0; i < size; i++) {

						picMap.put("file_pic" + i,
								CameraImageManager.getInstance().selectedImages
										.get(i)
										.getImagePath());
						parampic = new ParamTieziPhoto();
						parampic.suffix = "png";
						parampic.height = (CameraImageManager.getInstance().selectedImages
								.get(i).height);
						parampic.width = (CameraImageManager.getInstance().selectedImages
								.get(i).width);
						parampic.itemtype = "pic";

						files[i] = JSON
								.toJSONString(parampic);
					}
				}

				// The comment uses the item fields from onNewIntent, which Android delivers before
				// the following onResume.
				upLoadPic(
						ServiceMap.ADD_GOODCOMMENT,
						RequestFactory
								.addGoodCommentWithPhotos(UserSession
										.getInstance().getTid(),
										UserSession.getInstance()
												.getToken(),
										orderItemId,
										goodId,
										UserSession.getInstance().reviewContent,
										goodNum,
										files[0],
										files[1],
										files[2],
										files[3],
										files[4],
										files[5],
										files[6],
										files[7],
										files[8]),
								picMap,RequestCode.POST_REQUEST_CODE);
				
				seekBarLayout.setVisibility(View.VISIBLE);
				// The selection is cleared after its paths and sizes have been copied into picMap
				// and files, so it is not sent again.
				CameraImageManager.getInstance().selectedImages.clear();
				try {
					// Loads a 50dp square thumbnail of the session photo. Any failure, including
					// running out of memory, is printed and leaves the image unset.
					photoBitmap = ImageUtils.loadScaledBitmap(MyOrderDetailActivity.this,
							UserSession.getInstance().photoUri.toString(),
							(int) DensityUtils.dpToPx(50), (int) DensityUtils.dpToPx(50));
					contentImage.setImageBitmap(photoBitmap);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				new Thread(new PhotoUploadTask(MyOrderDetailActivity.this))
						.start();

			} else {

				upLoadPic(
						ServiceMap.ADD_GOODCOMMENT,
						RequestFactory
								.addGoodComment(orderItemId,goodId,UserSession.getInstance().reviewContent,goodNum,UserSession.getInstance().getTid(),UserSession.getInstance().getToken()), null,
								RequestCode.POST_REQUEST_CODE);
				
				seekBarLayout.setVisibility(View.VISIBLE);
				contentImage.setVisibility(View.GONE);
				new Thread(new ImageUploadTask(MyOrderDetailActivity.this)).start();
				

				}
			// Reset on both paths so the next review defaults to the text-only branch unless
			// "photo" is set again.
			UserSession.getInstance().reviewType = "";
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
	   Bundle bundle=intent.getExtras();
	   // Without extras, the previous item id, good id and quantity are kept.
	   if(bundle!=null){
		   orderItemId=intent.getExtras().getString("id");
		   goodId=intent.getExtras().getString("goodId");
		   goodNum=intent.getExtras().getFloat("num");
	   }
	}

}
