/*
 * Runs the checkout screen for a mall order: it shows the goods, receiver, freight, totals and a
 * points deduction, then takes the user through order creation and payment. It works in one of two
 * modes. With "from" set it pays an existing MallOrder; otherwise it starts from cart data and
 * creates the order first. Pay taps and server replies drive a fixed chain: CREATE_MALL_ORDER,
 * then SHOPING_PAY_RECORD, then startPay (WeChat or Alipay), then showPayResult, which sends
 * PAYCHECK and opens the order detail. The fields useCoin, useWeixin, discountPoints, createdOrder
 * and payRecord hold the choices and the server state that this chain reads.
 */
package com.jalnotia.activity.onlinemall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.params.ParamMall;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreMain;
import com.jalnotia.response.onlinemall.CreateCartTokenData;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.response.onlinemall.MallOrderCreated;
import com.jalnotia.response.onlinemall.MallOrderProduct;
import com.jalnotia.response.onlinemall.MallPayRecordReturn;
import com.jalnotia.response.onlinemall.MallReceiver;
import com.jalnotia.response.onlinemall.MallReceiverReturn;
import com.jalnotia.response.onlinemall.PaymentPlugin;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlinemall.CustomDigitalClockForOrder;
import com.jalnotia.view.onlinemall.GoodItem;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 核算订单
 * @Description:  核算订单
 */

public class GoComputeActivity extends BaseActivity implements ActionCallback{

	/**
	 * Whether the points deduction is applied. The exchange row toggles it, and calculateDiscount
	 * forces it to false when no item carries points.
	 */
	private boolean useCoin = true;
	/**
	 * Capped at the user's current score by showCoinDiscount and refreshPriceDisplay. It is sent
	 * as the points amount in pay record requests only while useCoin is true.
	 */
	private int discountPoints ;//这个商品总共要多少积分
	/**
	 * Read from the "token" extra and used in cart mode: it holds the draft order, the receivers,
	 * the default receiver, the payment plugins and the payment methods.
	 */
	private CreateCartTokenData cartData ;
	/**
	 * Reply to the create-order request. A non-null value with status code 0 means the order
	 * exists on the server, so pay taps then skip creation. It is reset to null after a failed
	 * reply so the next tap tries again.
	 */
	private MallOrderCreated createdOrder ;
	private View arrowView;//箭头删除
	private ImageView timeIcon;//钟表图标
	/**
	 * Existing order read from the "value" extra; used when fromOrder is true.
	 */
	MallOrder order;
	private View  exchangeLayout;//积分抵扣布局
	private View weixinLayout;
	private View zhifubaoLayout;
	/**
	 * True selects the "wechat" payment plugin and false selects "alipaymobile". The selected
	 * state of the two payment rows always mirrors this flag.
	 */
	private boolean useWeixin = true;
	
	private LinearLayout contentLayout;//内容布局
	private View orderTopLayout ;//订单数据
	private View  address1Layout;//收货人信息
	private View address2Layout;
	private View topLayout;
	private View openLayout ;//打开布局
	private View payLayout;//支付布局
	private View bottomLayout;//所有金额信息布局
	private View line1;
	private View exchangeLine ;//一条横线
	private View rightView;//删除线
	private View leftView;
	TextView cancelText;//取消订单
	private TextView  exchangeText1;//兑换积分1
	private TextView  exchangeText2;//兑换积分2
	private TextView addressText;//收获地址
	private TextView shipText;//运费
	private TextView phoneText;//收货人电话
	private TextView nameText;//收货人名称
	private TextView orderIdText;//订单id
	private TextView orderTimeText;//下单时间
	private TextView sumText1;//总实付金额
	private TextView sumText2;
	private TextView sumText3;
	private TextView openDetailText;//查看订单详情
	private CustomDigitalClockForOrder timeClock1;//时钟1
	private CustomDigitalClockForOrder timeClock2;//时钟2
	private AddressRefreshReceiver receiverReceiver;
	/**
	 * Undiscounted total kept apart from the order amount. refreshPriceDisplay restores the amount
	 * from it before subtracting points, so toggling the discount never subtracts twice.
	 */
	private float totalAmount;//商品总价格
	/**
	 * Base for the countdown clocks: the deadline is startTime plus the order's paySurplusTime.
	 */
	private long startTime;
	private boolean fromOrder;//是否从订单界面来
	/**
	 * Cleared whenever the points choice or the payment method changes, because a record fixes
	 * both when it is requested. The next pay tap then requests a fresh record.
	 */
	MallPayRecordReturn payRecord;//支付返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gocompute_activity);
		// Registered on the application context; onDestroy unregisters it from that same context.
		receiverReceiver = new AddressRefreshReceiver();
		getApplicationContext().registerReceiver(receiverReceiver,
				new IntentFilter("action_refresh_addresslist"));// 地址刷新接收
		setTitleBar(getString(R.string.order_gocompute_title1));
		// Without an extras bundle there is nothing to show, so the screen closes at once.
		if(myBundle!=null){
			cartData = (CreateCartTokenData)myBundle.getSerializable("token");
			order = (MallOrder)myBundle.getSerializable("value");
			fromOrder = myBundle.getBoolean("from");//是否从订单
			
			exchangeLine = findViewById(R.id.line_exchange);
			exchangeLayout = findViewById(R.id.lay_exchange);
			weixinLayout = findViewById(R.id.lay_weixin);
			zhifubaoLayout = findViewById(R.id.lay_zhifubao);
			exchangeText1 =(TextView)findViewById(R.id.tv_exchange1);
			exchangeText2 =(TextView)findViewById(R.id.tv_exchange2);
			contentLayout = (LinearLayout)findViewById(R.id.lay_content);
			orderTopLayout = findViewById(R.id.lay_ordertop);
			topLayout = findViewById(R.id.lay_top);
			openLayout = findViewById(R.id.lay_open);
			payLayout = findViewById(R.id.lay_pay);
			address1Layout = findViewById(R.id.lay_address1);
			address2Layout = findViewById(R.id.lay_address2);
			line1 =findViewById(R.id.line1);
			arrowView=findViewById(R.id.arrow);
			leftView=findViewById(R.id.view_left);
			rightView=findViewById(R.id.view_right);
			timeIcon = (ImageView)findViewById(R.id.iv_timeicon);
			bottomLayout = findViewById(R.id.lay_orderbottom);
			shipText = (TextView)findViewById(R.id.tv_ship);
			sumText1 = (TextView)findViewById(R.id.tv_sum1);
			sumText2 =(TextView)findViewById(R.id.tv_sum2);
			sumText3 =(TextView)findViewById(R.id.tv_sum3);
			timeClock1 = (CustomDigitalClockForOrder)findViewById(R.id.tv_time1);
			timeClock2 = (CustomDigitalClockForOrder)findViewById(R.id.tv_time2);
			openDetailText = (TextView)findViewById(R.id.tv_opendetail);
			nameText=(TextView)findViewById(R.id.tv_name);
			phoneText=(TextView)findViewById(R.id.tv_phone);
			addressText = (TextView)findViewById(R.id.tv_address);
			cancelText = (TextView)findViewById(R.id.tv_cancel);
			orderIdText =(TextView)findViewById(R.id.tv_orderid);
			orderTimeText =(TextView)findViewById(R.id.tv_ordertime);
			payLayout.setOnClickListener(this);
			// Only a new cart order lets the user change the address; an existing order keeps its
			// receiver.
			if(!fromOrder){
				address1Layout.setOnClickListener(this);
				address2Layout.setOnClickListener(this);
			}
			
			openDetailText.setOnClickListener(this);
			cancelText.setOnClickListener(this);
			timeClock2.setOnWTypeOnclickListener(this);
			exchangeLayout.setOnClickListener(this);
			weixinLayout.setOnClickListener(this);
			zhifubaoLayout.setOnClickListener(this);
			exchangeLayout.setSelected(useCoin);
			weixinLayout.setSelected(useWeixin);
			zhifubaoLayout.setSelected(!useWeixin);
			startTime = System.currentTimeMillis();//当前时间
			// The user's score caps the deduction, so this reply recomputes the discount and
			// refreshes the prices.
			requestCurrentCore();//请求当前积分
			if(fromOrder){
				if(order.freight>0.0f){
					shipText.setText("¥"+order.freight);
				}
				totalAmount = order.amount;
				orderIdText.setText("订单号: "+order.sn);
				orderTimeText.setText(DateUtils.formatDate(order.createDate));
				
				rightView.setVisibility(View.GONE);
				leftView.setVisibility(View.GONE);
				arrowView.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.VISIBLE);
				cancelText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
				timeClock2.setVisibility(View.VISIBLE);
				timeClock1.setShowType(2);
				// Both clocks count to the same deadline and differ only in show type. timeClock2
				// reports the end through onActionCallback.
				timeClock1.setEndTime(startTime+order.paySurplusTime);
				timeClock2.setShowType(1);
				timeClock2.setEndTime(startTime+order.paySurplusTime);
				timeClock2.setOnWTypeOnclickListener(this);

				sumText3.setText(order.amountStr);
				sumText2.setText(order.amountStr);
				sumText1.setText(String.valueOf(totalAmount));
				
				addGoodItems(order.orderItems);

				address1Layout.setVisibility(View.VISIBLE);
				address2Layout.setVisibility(View.GONE);
				nameText.setText(order.consignee);
				phoneText.setText(order.phone);
				addressText.setText("收货地址: "+order.areaName+" "+order.address);
				
				// Must run before refreshPriceDisplay, which reads the discountPoints and useCoin
				// values set here.
				calculateDiscount(order.orderItems);
			}else{
				if(cartData.order.freight>0.0f){
					shipText.setText("¥"+cartData.order.freight);
				}
				totalAmount = cartData.order.amount;
				sumText3.setText(cartData.order.amountStr);
				sumText2.setText(cartData.order.amountStr);
				sumText1.setText(String.valueOf(totalAmount));
				
				addGoodItems(cartData.order.orderItems);
				
				// With no default receiver, the second address row (the prompt) is shown instead.
				// A pay tap then stops with a dialog because the first row is hidden.
				if(cartData.defaultReceiver!=null){//默认地址不为null,地址1可见
					address1Layout.setVisibility(View.VISIBLE);
					address2Layout.setVisibility(View.GONE);
					showDefaultReceiver();
				}else{
					address1Layout.setVisibility(View.GONE);
					address2Layout.setVisibility(View.VISIBLE);
				}
				calculateDiscount(cartData.order.orderItems);
			}
			// Applies the chosen points deduction to the amounts just shown.
			refreshPriceDisplay();
		}else{
			finish();
		}
	}
	
	private void requestCurrentCore() {
		// The reply is handled in the USCORECURRENT branch of onMsgResponse.
		startStringRequest(ServiceMap.USCORECURRENT, RequestFactory.buildScoreParam(UserSession.getInstance().getUserId()), AppConstants.SCORE_REQUEST);
		
	}

	/**
	 * Created on the main thread, so the Alipay result posted from the payment thread is handled
	 * on the UI thread, where views may be touched.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://支付宝支付结果
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// “9000”表示支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					showPayResult(getString(R.string.pay_title1));
				} else {
					// “8000”表示支付结果尚待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast(getString(R.string.pay_title3));
						// Any result other than success re-enables the pay button so the user can
						// try again; only success moves on to showPayResult.
						payLayout.setEnabled(true);
					} else {
						payLayout.setEnabled(true);
					}
				}
				break;

			default:
				break;
			}

		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//打开详情
		case R.id.tv_opendetail:
			// Expanding the details reveals the goods and totals. The order header appears only
			// once an order exists, either passed in or created.
			line1.setVisibility(View.GONE);
			openLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);			
			bottomLayout.setVisibility(View.VISIBLE);
			if(fromOrder||createdOrder!=null){
				orderTopLayout.setVisibility(View.VISIBLE);		
			}
			break;
		//兑换积分
		case R.id.lay_exchange:
			useCoin=!useCoin;
			// The record fixed the points amount when it was requested, so it is dropped to force
			// a new one.
			payRecord = null;
			exchangeLayout.setSelected(useCoin);
			refreshPriceDisplay();
			break;
		//微信
		case R.id.lay_weixin:
			if(!useWeixin){
				useWeixin = true;
				payRecord = null;
				weixinLayout.setSelected(useWeixin);
				zhifubaoLayout.setSelected(!useWeixin);
			}
			
			break;
		//支付宝
		case R.id.lay_zhifubao:
			if(useWeixin){
				useWeixin = false;
				payRecord = null;
				weixinLayout.setSelected(useWeixin);
				zhifubaoLayout.setSelected(!useWeixin);
			}
			
			break;
		//支付
		case R.id.lay_pay:
			// Not logged in: the user goes to login and returns to this screen.
			if(!UserSession.getInstance().isLogin()){
				toMyLogin(null,
						GoComputeActivity.class, true);
				return;
			}
			// A hidden first address row means no receiver is chosen, so payment cannot start. The
			// dialog's listener does nothing.
			if(address1Layout.getVisibility()==View.GONE){
				showAlertDialog(getString(R.string.order_gocompute_title10),
						getString(R.string.gate_ok), new ItemClickListener() {
				@Override
				public void onItemClick(int which) {
							}
						});
			}else{
				// The order already exists. In cart mode with no record, a record is requested for
				// the created order. Any existing record is paid directly. In order mode with no
				// record, a record is requested from the order's own plugins and sn.
				if(fromOrder||(createdOrder!=null&&createdOrder.bstatus.code==0)){//下单请求已经返回
					if(!fromOrder&&payRecord==null){
						requestPayRecord();
					}else if(payRecord!=null){
						startPay();
					}else{
						// Stays disabled until the reply or onErrorResponse re-enables it, which
						// blocks duplicate requests.
						payLayout.setEnabled(false);
						String id = findPaymentId(order.paymentPlugins);
						if(!TextUtils.isEmpty(id)){
							startStringRequest(ServiceMap.SHOPING_PAY_RECORD, RequestFactory.buildPayRecordParam(UserSession.getInstance().getTid(), 
									UserSession.getInstance().getToken(), "payment", id, order.sn,useCoin?this.discountPoints:0), AppConstants.ORDER_REQUEST);
						}else{
							showToast(getString(R.string.pay_title2));
						}
						
					}
				}else{
					// No order yet: the order is created with the default receiver and the first
					// payment method. On success, the reply chains straight into the pay record
					// request.
					payLayout.setEnabled(false);
					ParamMall mall = new ParamMall();
					mall.tid = UserSession.getInstance().getTid();
					mall.token = UserSession.getInstance().getToken();
					mall.cartToken = cartData.cartToken;
					mall.cartItemIds = cartData.cartItemIds;
					mall.receiverId = cartData.defaultReceiver.id;
					mall.paymentMethodId = cartData.paymentMethods.get(0).id;
					mall.memo = "留言";
					startStringRequest(ServiceMap.CREATE_MALL_ORDER, mall, AppConstants.ORDER_REQUEST);
				}
				
			}
			
			break;
			//地址
		case R.id.lay_address1:
		case R.id.lay_address2:
			// Opens the address chooser with request code 123, passing the cart data and the
			// current default receiver id so it can be marked.
			Bundle bundle = new Bundle();
			bundle.putSerializable("token", cartData);
			if(cartData.defaultReceiver!=null){
				bundle.putLong("id", cartData.defaultReceiver.id);
			}
			qStartActivityForResult(ChooseAddressListActivity.class, bundle, 123);
			break;
			//取消订单
		case R.id.tv_cancel:
			// Cancelling disables the text until the reply or an error arrives.
			showAlertDialog(getString(R.string.order_gocompute_title7), getString(R.string.order_gocompute_title8), getString(R.string.order_gocompute_title9), new ItemClickListener() {
				@Override
				public void onItemClick(int which) {
					if (which != 1)
						return; // 1 is the confirm button of the two-button dialog
					cancelText.setEnabled(false);
					startStringRequest(ServiceMap.CANCEL_MALL_ORDER, RequestFactory.buildCancelOrderParam(order.sn), AppConstants.ORDER_REQUEST);
				}
			});
			break;
		}
		
	}
	
	private void refreshPriceDisplay(){
		if(fromOrder){
			// The amount is reset to the undiscounted total first, so each call starts from the
			// same base.
			order.amount = totalAmount;
		}else{
			cartData.order.amount = totalAmount;
		}
		if(useCoin){
			if(fromOrder){
				// Uses BigDecimal built from decimal strings so the subtraction is exact in
				// decimal. For example, a total of 59.9 with 250 points gives 59.9 − 2.50 = 57.4.
				BigDecimal one = new BigDecimal(Float.toString(order.amount));
				BigDecimal two = new BigDecimal(Integer.toString(discountPoints)).divide(new BigDecimal(Float.toString(100.0f)));
				order.amount = one.subtract(two).floatValue();
				order.setAmount(order.amount);
			}else{
				BigDecimal one = new BigDecimal(Float.toString(cartData.order.amount));
				BigDecimal two = new BigDecimal(Integer.toString(discountPoints)).divide(new BigDecimal(Float.toString(100.0f)));
				cartData.order.amount = one.subtract(two).floatValue();
				cartData.order.setAmount(cartData.order.amount);
			}
			showCoinDiscount(discountPoints);
		}else{
			if(fromOrder){
				order.setAmount(order.amount);
			}else{
				cartData.order.setAmount(cartData.order.amount);
			}
			
			// Discount off: the row offers the deduction, capped at the user's score. For example,
			// if 300 points are needed and the score is 120, it offers 1.20 and discountPoints
			// becomes 120.
			if(discountPoints>=UserSession.getInstance().getScore()){//超过
				exchangeText1.setText("闻闻币抵扣: "+AgeTextUtils.formatMoney(UserSession.getInstance().getScore()/100.0f));
				exchangeText2.setText("共"+UserSession.getInstance().getScore()+"闻闻币 , 可勾选此项使用"+UserSession.getInstance().getScore()+"抵扣"+AgeTextUtils.formatMoney(UserSession.getInstance().getScore()/100.0f));
				discountPoints = UserSession.getInstance().getScore();
			}else{
				exchangeText1.setText("闻闻币抵扣: "+AgeTextUtils.formatMoney(discountPoints/100.0f));
				exchangeText2.setText("共"+UserSession.getInstance().getScore()+"闻闻币 , 可勾选此项使用"+discountPoints+"抵扣"+AgeTextUtils.formatMoney(discountPoints/100.0f));
			}
		}
		if(fromOrder){
			sumText3.setText(order.amountStr);
			sumText2.setText(order.amountStr);
			// sumText1 always shows the undiscounted total; the other two show the order's amount
			// string.
			sumText1.setText(String.valueOf(totalAmount));
		}else{
			sumText3.setText(cartData.order.amountStr);
			sumText2.setText(cartData.order.amountStr);
			sumText1.setText(String.valueOf(totalAmount));
		}
		
	}
	/**
	 * 开始支付
	 */
	private void startPay(){
		// Does nothing when the record carries no pay data. The button is disabled while the
		// payment runs.
		if(payRecord.data.paydata!=null){
			payLayout.setEnabled(false);
			if("wechat".equals(payRecord.data.flag)){
				// Hands the pay data to FavoriteManager with type 2 and this activity as the
				// callback.
				FavoriteManager.getInstance().pay(payRecord.data.paydata, 2, this);
			}else if("alipaymobile".equals(payRecord.data.flag)){
				// PayTask.pay blocks until the payment finishes, so it runs on its own thread and
				// posts the result string to the handler as message 1.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(GoComputeActivity.this);
						// 调用支付接口，获取支付结果
						// The record carries the signed order as its fields; Alipay takes them as one text.
						String result = alipay.pay(com.alibaba.fastjson.JSON.toJSONString(payRecord.data.paydata));
						
						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				};

				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}else{
				showToast(getString(R.string.pay_title2));
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser returns the picked receiver under "value". It becomes the local default, and
		// an address request with the default flag set to true is sent. The receiver rows are then
		// refreshed whether or not a receiver came back.
		if(requestCode == 123&&resultCode==RESULT_OK&&data != null){
			MallReceiver temp = (MallReceiver) data
					.getSerializableExtra("value");

			if (temp != null){
				cartData.defaultReceiver = temp;//从地址列表中选取一个地址
				startStringRequest(ServiceMap.SHOPING_ADDRESS_ADD, RequestFactory.buildAddressParam(UserSession.getInstance().getTid(), UserSession.getInstance().getToken(), 
					temp.id, temp.areaid, temp.consignee, temp.address, temp.phone, true), AppConstants.ADDRESS_REQUEST);
			}
			address1Layout.setVisibility(View.VISIBLE);
			address2Layout.setVisibility(View.GONE);
			showDefaultReceiver();
		}
	}
	/**
	 * 返回失败，错误提示
	 * @param data
	 */
	private void showResponseError(Data data){
		// Maps a failed status code to a message; any code not listed gets the general pay error.
		// Code 133 also requests the score again, so the points shown are recalculated.
		String message = getString(R.string.pay_error_normal);
		
		if(data.getBstatus().getCode()==7006){
			message = getString(R.string.cart_title8);
		}else if(data.getBstatus().getCode()==7009){
			message = getString(R.string.cart_title9);
		}else if(data.getBstatus().getCode()==133){
			message = getString(R.string.pay_title4);
			requestCurrentCore();
		}
		showAlertDialog(message, getString(R.string.sure), null);
	}
	
	@Override
	protected void onMsgResponse(ServiceMap reqmap,
			Data resp) {
		// A successful creation locks the address rows, shows the sn and creation time, and
		// restarts the countdown from now. It then requests the pay record, so one tap both
		// creates the order and pays. A null reply only re-enables the button.
		if(ServiceMap.CREATE_MALL_ORDER==reqmap){
			payLayout.setEnabled(true);
			createdOrder = (MallOrderCreated)resp;
			if(createdOrder!=null&&createdOrder.getBstatus().getCode()==0){
				rightView.setVisibility(View.GONE);
				leftView.setVisibility(View.GONE);
				arrowView.setVisibility(View.INVISIBLE);
				address1Layout.setOnClickListener(null);
				address2Layout.setOnClickListener(null);
				orderIdText.setText("订单号: "+createdOrder.data.sn);
				orderTimeText.setText(DateUtils.formatDate(createdOrder.data.createDate));
				startTime = System.currentTimeMillis();
				timeClock2.setShowType(1);
				timeClock2.setEndTime(startTime+createdOrder.data.paySurplusTime);
				timeClock2.setOnWTypeOnclickListener(this);
				timeIcon.setVisibility(View.VISIBLE);
				timeClock2.setVisibility(View.VISIBLE);
				if(openLayout.getVisibility()==View.GONE){
					orderTopLayout.setVisibility(View.VISIBLE);
				}
				
				requestPayRecord();
			}else if(createdOrder!=null){
				showResponseError(createdOrder);
				createdOrder = null;
			}
		}else if(ServiceMap.CANCEL_MALL_ORDER==reqmap){
			// After a successful cancel, order lists are told to refresh, the order's detail
			// screen opens and this screen closes.
			if(resp!=null&&resp.getBstatus().getCode()==0){
				sendBroadcast(new Intent("action_refresh_orderlist"));
				Bundle bundle = new Bundle();
				bundle.putString("sn", order.sn);
				this.qStartActivity(MyOrderDetailActivity.class, bundle);
				finish();
			}else{
				cancelText.setEnabled(true);
				if(resp!=null){
					showResponseError(resp);
				}
			}
		}else if(ServiceMap.SHOPING_PAY_RECORD==reqmap){
			// A successful record starts payment at once. A failed record is shown and dropped, so
			// the next tap requests again.
			payRecord = (MallPayRecordReturn)resp;
			payLayout.setEnabled(true);
			if(payRecord!=null&&payRecord.getBstatus().getCode()==0){
				startPay();
			}else if(payRecord!=null){
				showResponseError(payRecord);
				payRecord= null;
			}
		}else if(ServiceMap.SHOPING_ADDRESS_LIST==reqmap){//收货地址列表
			// Sent when the address list broadcast arrives. It replaces the receivers and picks
			// the first one marked default. If none is marked, the current default stays.
			MallReceiverReturn mrr = (MallReceiverReturn)resp;
			if(mrr!=null&&mrr.getBstatus().getCode()==0){
				cartData.receivers.clear();
				cartData.receivers.addAll(mrr.data.list);
				for(MallReceiver temp:cartData.receivers){
					if(temp.isDefault){//找到默认的收货地址
						cartData.defaultReceiver = temp;
						address1Layout.setVisibility(View.VISIBLE);
						address2Layout.setVisibility(View.GONE);
						showDefaultReceiver();
						break;
					}
				}
			}
		}else if(ServiceMap.USCORECURRENT==reqmap){//当前积分查询
			CurrentCoreMain  ccm = (CurrentCoreMain)resp;
			// Stores the new score and growth value, then recomputes the discount against the new
			// score cap.
			if(ccm!=null&&ccm.bstatus.code==0){
				UserSession.getInstance().setScore(ccm.data.user.score);
				UserSession.getInstance().setGrowthValue(ccm.data.user.growthvalue);
				if(fromOrder){
					calculateDiscount(order.orderItems);
				}else{
					calculateDiscount(cartData.order.orderItems);
				}
				refreshPriceDisplay();
			}
		}
	}
	/** The countdown clock reports its end through ActionCallback. */
	@Override
	public final void onActionCallback(int type) {
		// Called when the countdown ends.
		onCountdownEnd(type);
	}

	/**
	 * CountDownTimer 倒计时结束后回调
	 */
	public final void onCountdownEnd(int countdownType) {
		// Shown only when an order exists. Confirming sets RESULT_OK and closes the screen.
		if(order!=null||createdOrder!=null){
			showAlertDialog(getString(R.string.order_gocompute_title11), getString(R.string.gate_ok), 
					new ItemClickListener() {
				@Override
				public void onItemClick(int which) {
					setResult(RESULT_OK);//取消了订单
					GoComputeActivity.this.finish();
				}
			});
		}
		
	}
	@Override
	protected void onErrorResponse(ServiceMap reqMap) {
		super.onErrorResponse(reqMap);
		// Re-enables whichever control the failed request had disabled.
		if(ServiceMap.CREATE_MALL_ORDER==reqMap||ServiceMap.SHOPING_PAY_RECORD==reqMap){
			payLayout.setEnabled(true);
		}else if(ServiceMap.CANCEL_MALL_ORDER==reqMap){
			cancelText.setEnabled(true);
		}
	}
	/**
	 * 找到相应的id号
	 * @param list
	 * @return
	 */
	private String findPaymentId(ArrayList<PaymentPlugin> list){
		String id = null;
		// Scans the whole list, so the last plugin whose flag matches the selected method wins.
		// Returns null when none matches, and callers then show a toast.
		for(int i = 0; i < list.size(); i++) {
			if(useWeixin&&"wechat".equals(list.get(i).flag)){
				id = list.get(i).id;
			}else if(!useWeixin&&"alipaymobile".equals(list.get(i).flag)){
				id = list.get(i).id;
			}
		}
		return id;
	}
	/**
	 * 重新请求支付记录
	 */
	private void requestPayRecord(){
		payLayout.setEnabled(false);
		// Uses the cart's plugins and the created order's sn, so it applies only in cart mode
		// after creation succeeds. Points are sent only while useCoin is true.
		String id = findPaymentId(cartData.paymentPlugins);
		if(!TextUtils.isEmpty(id)){
			startStringRequest(ServiceMap.SHOPING_PAY_RECORD, RequestFactory.buildPayRecordParam(UserSession.getInstance().getTid(), 
					UserSession.getInstance().getToken(), "payment", id, createdOrder.data.sn,useCoin?this.discountPoints:0), AppConstants.ORDER_REQUEST);
		}else{
			showToast(getString(R.string.pay_title2));
		}
	}
	/**
	 * 显示默认的收获地址
	 */
	private void showDefaultReceiver(){
		// Reads cartData.defaultReceiver, so callers call this only after setting or keeping a
		// receiver.
		nameText.setText(cartData.defaultReceiver.consignee);
		phoneText.setText(cartData.defaultReceiver.phone);
		addressText.setText("收货地址: "+cartData.defaultReceiver.areaName+" "+cartData.defaultReceiver.address);
	}
	/**
	 * 计算该商品列表中需要的积分数
	 * @param list
	 */
	private void calculateDiscount(ArrayList<MallOrderProduct> list){
		int total = 0;
		// Sums quantity times points per item. For example, 2 × 150 plus 1 × 50 gives 350.
		for(int i = 0;i<list.size();i++){
			int tempDis = list.get(i).product.discountpoint;
			int tempCount = list.get(i).quantity;
			total+=tempCount*tempDis;
		}
		discountPoints = total;
		// With no points on any item, the exchange row is hidden and the deduction is forced off.
		if(total==0){
			useCoin = false;
			exchangeLayout.setVisibility(View.GONE);
			exchangeLine.setVisibility(View.GONE);
		}else{
			exchangeLayout.setVisibility(View.VISIBLE);
			exchangeLine.setVisibility(View.VISIBLE);
			showCoinDiscount(total);
		}
	}
	/**
	 * 总积分转换后的钱数
	 * @param discount
	 */
	private void showCoinDiscount(int discount){
		// Caps the deduction at the user's score. For example, with a score of 500 and 350 points
		// needed, it shows a 3.50 deduction and 150 points left.
		if(discount>=UserSession.getInstance().getScore()){//超过
			exchangeText1.setText("闻闻币抵扣: "+AgeTextUtils.formatMoney(UserSession.getInstance().getScore()/100.0f));
			exchangeText2.setText("共"+UserSession.getInstance().getScore()+"闻闻币 , 抵扣"+UserSession.getInstance().getScore()+"后您还剩0闻闻币");
			discountPoints = UserSession.getInstance().getScore();
		}else{
			exchangeText1.setText("闻闻币抵扣: "+AgeTextUtils.formatMoney(discount/100.0f));
			exchangeText2.setText("共"+UserSession.getInstance().getScore()+"闻闻币 , 抵扣"+discount+"后您还剩"+(UserSession.getInstance().getScore()-discount)+"闻闻币");
		}
	}
	/**
	 * 加载订单商品
	 * @param list
	 */
	private void addGoodItems(ArrayList<MallOrderProduct> list){
		// Every item but the last is bound with setData10, and the last with setData11. A null or
		// empty list adds nothing.
		if(list!=null&&list.size()>0){
			for(int i =0;i<list.size()-1;i++){
				GoodItem tempItem = new GoodItem(GoComputeActivity.this,null);
				tempItem.setPicLoadTag(this.tag);
				tempItem.setData10(list.get(i),"pendingPayment");
				contentLayout.addView(tempItem);
			}
			GoodItem tempItem = new GoodItem(GoComputeActivity.this,null);
			tempItem.setPicLoadTag(this.tag);
			tempItem.setData11(list.get(list.size()-1),"pendingPayment");
			contentLayout.addView(tempItem);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiverReceiver != null) {
			getApplicationContext().unregisterReceiver(receiverReceiver);
			receiverReceiver = null;
		}
		if(handler!=null){
			// Drops any Alipay result still queued, so it is not handled after the screen is gone.
			handler.removeCallbacksAndMessages(null);
		}
	}
	/**
	 * 显示支付结果
	 */
	private void showPayResult(String result){
		if(payRecord!=null){
			// With a record present, the server is asked to check the trade by its outtradno and
			// flag. Confirming the dialog opens the order detail with fromPay set and closes this
			// screen.
			startStringRequest(ServiceMap.PAYCHECK, RequestFactory.buildPayCheckParam(payRecord.data.outtradno, payRecord.data.flag), AppConstants.ORDER_REQUEST);
		}
		showAlertDialog(result, getString(R.string.gate_ok), new ItemClickListener() {
				@Override
				public void onItemClick(int which) {
				Bundle extras = new Bundle();
				extras.putString("sn", fromOrder?order.sn:createdOrder.data.sn);
				extras.putBoolean("fromPay", true);
				GoComputeActivity.this.qStartActivity(MyOrderDetailActivity.class, extras);
				finish();
			}
		});
	}
	
	final class AddressRefreshReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Any "action_refresh_addresslist" broadcast reloads the address list; the
			// SHOPING_ADDRESS_LIST branch of onMsgResponse handles the reply.
			startStringRequest(ServiceMap.SHOPING_ADDRESS_LIST, new BaseParam(), AppConstants.ADDRESS_REQUEST);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getExtras() != null) {
			// A payment result can come back by relaunching this activity with these extras;
			// "frompay" must be true for it to be handled.
			boolean payDone = intent.getBooleanExtra("payDone", false);//支付成功标记
			boolean fromPay = intent.getBooleanExtra("frompay", false);//来自支付界面标记
			if (fromPay) {
				showPayResult(payDone?getString(R.string.pay_title1):getString(R.string.pay_title2));
				// The points are deducted from the local score at once, then the real score is
				// requested to replace the estimate.
				if(payDone&&useCoin){//支付成功，并且选择了兑换积分则刷新积分
					UserSession.getInstance().setScore(UserSession.getInstance().getScore()-this.discountPoints);
					requestCurrentCore();
				}
			}
		}
	}

}
