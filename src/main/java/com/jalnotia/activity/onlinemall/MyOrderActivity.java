/*
 * Shows the user's mall orders under five tabs and posts a pending product comment when the screen
 * comes back to the front. Each tab has its own MyOrderListFragment, and selectTab swaps it into
 * one content container. onNewIntent stores the order, good and quantity to comment on, and
 * Android calls it before onResume. onResume then reads the comment text, type and image from
 * UserSession and sends an ADD_GOODCOMMENT upload. The response handlers hide the progress row,
 * and on success they refresh the current tab and the score, which the "action_refresh_orderlist"
 * broadcast and an intent without extras also refresh.
 */
package com.jalnotia.activity.onlinemall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.PublishGoodCommentReturn;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class MyOrderActivity extends BaseActivity {

    /**
     * Set only by onNewIntent from the extras "id", "goodId" and "num", and sent with the comment
     * request in onResume; they stay null and 0 if no such intent has arrived.
     */
    private         String  orderId;
    private         String  goodId;
    private         float   goodNum;	
	/**
	 * One fragment per tab, each created once in onCreate and reused on every tab switch.
	 */
	private MyOrderListFragment  allOrdersFragment;			
	private MyOrderListFragment  pendingPaymentFragment;	
	private MyOrderListFragment  pendingShipmentFragment;	
	private MyOrderListFragment  shippedFragment;				
	private MyOrderListFragment  pendingEvaluateFragment;
	 
	/**
	 * Holds the 50dp preview of the comment image, shown in thumbnailView inside the progress row
	 * seekBarLayout while the upload runs.
	 */
	private 		Bitmap     thumbnailBitmap;
	private 		View       seekBarLayout;
	private 		ImageView  thumbnailView;
	
	/**
	 * indicatorLineN and tabLayoutN belong to tab number N, and selectTab and onClick rely on that
	 * pairing.
	 */
	private 		View		indicatorLine1;
	private 		View		indicatorLine2;
	private 		View		indicatorLine3;
	private 		View		indicatorLine4;
	private 		View		indicatorLine5;	
	private 		View		tabLayout1;
	private 		View		tabLayout2;
	private 		View		tabLayout3;
	private 		View		tabLayout4;
	private 		View		tabLayout5;	
	private 		int contentContainerId;
	
	/**
	 * Tab number 1 to 5; it starts at 0, so the first selectTab(1) is not skipped by the early
	 * return.
	 */
	private         int     currentTab;						
	private         OrderRefreshReceiver   refreshReceiver;		
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder_activity);
        
        // Registered on the application context, so onDestroy must unregister it on that same
        // context; this inner class holds the activity, which stays reachable while it is
        // registered.
        refreshReceiver  =  new OrderRefreshReceiver( );
		IntentFilter filter = new IntentFilter();
	    filter.addAction("action_refresh_orderlist");
        getApplicationContext().registerReceiver(refreshReceiver, filter);		
        
        setTitleBar(getResources().getString(R.string.order_title1));
        
        contentContainerId = R.id.lay_content;
        thumbnailView = (ImageView) findViewById(R.id.iv_content1);
        seekBarLayout = findViewById(R.id.ll_seekbar);
        
        indicatorLine1 = findViewById(R.id.line1);
        indicatorLine2 = findViewById(R.id.line2);
        indicatorLine3 = findViewById(R.id.line3);
        indicatorLine4 = findViewById(R.id.line4);
        indicatorLine5 = findViewById(R.id.line5);
        
        tabLayout1 = findViewById(R.id.layout1);
        tabLayout2 = findViewById(R.id.layout2);
        tabLayout3 = findViewById(R.id.layout3);
        tabLayout4 = findViewById(R.id.layout4);
        tabLayout5 = findViewById(R.id.layout5);
        // The activity itself handles the clicks, and onClick maps each layout id to its tab
        // number.
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);
        tabLayout5.setOnClickListener(this);
		
        if(allOrdersFragment == null ){
            // The fragment with a null status lists all orders; the other four are given a status
            // string to filter by.
            this.allOrdersFragment = MyOrderListFragment.newInstance( null);    //每个fragment都创建且都只创建 1个 
        }
        
        if(pendingPaymentFragment == null ){
        	this.pendingPaymentFragment =  MyOrderListFragment.newInstance("pendingPayment");   
        }
        
        if(pendingShipmentFragment == null ){
        	this.pendingShipmentFragment =  MyOrderListFragment.newInstance("pendingShipment");    
        }
        
        if(shippedFragment == null ){
        	this.shippedFragment =  MyOrderListFragment.newInstance("shipped");    
        }
        
        if(pendingEvaluateFragment == null ){
        	this.pendingEvaluateFragment =  MyOrderListFragment.newInstance("pendingEvaluate");    
        }
        
        
        this.selectTab(1);		//默认第1个tab 被选中 
        
    }
    
    
    @Override
    public void onClick(View v) {
    	// Clicks from any other view do nothing.
    	switch(v.getId()){
    	 case R.id.layout1:
    		this.selectTab(1);
    		break;
    	 case R.id.layout2:
     		this.selectTab(2);
     		break;
    	 case R.id.layout3:
      		this.selectTab(3);
      		break;
    	 case R.id.layout4:
       		this.selectTab(4);
       		break;
    	 case R.id.layout5:
        		this.selectTab(5);
        		break;
    	}
    }
	
	
    
	private void selectTab(int id){
		
		// Tapping the active tab again returns here, so its fragment is neither replaced nor
		// reloaded.
		if(this.currentTab == id )
			return ;	
		
		
		this.currentTab = id ;

		// All five tabs are cleared first and then one is marked, so at most one shows as
		// selected; an id outside 1 to 5 leaves all cleared and commits an empty transaction.
		indicatorLine1.setVisibility(View.INVISIBLE);
		indicatorLine2.setVisibility(View.INVISIBLE);
		indicatorLine3.setVisibility(View.INVISIBLE);
		indicatorLine4.setVisibility(View.INVISIBLE);
		indicatorLine5.setVisibility(View.INVISIBLE);

		tabLayout1.setSelected(false);
		tabLayout2.setSelected(false);
		tabLayout3.setSelected(false);
		tabLayout4.setSelected(false);
		tabLayout5.setSelected(false);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		

		switch (id) {
		case 1:		//全部
			tabLayout1.setSelected(true);
			indicatorLine1.setVisibility(View.VISIBLE);
			// replace detaches whatever fragment was in the container, so isAdded in
			// refreshCurrentList is true only for the tab on screen.
			fragmentTransaction.replace(contentContainerId, allOrdersFragment);
			break;
	    case 2:		//待付款
			tabLayout2.setSelected(true);
			indicatorLine2.setVisibility(View.VISIBLE);
			fragmentTransaction.replace(contentContainerId, pendingPaymentFragment);
			break;
        case 3:		//待发货
		    tabLayout3.setSelected(true);
		    indicatorLine3.setVisibility(View.VISIBLE);
		    fragmentTransaction.replace(contentContainerId, pendingShipmentFragment);
		    break;
        
        case 4:		//已发货
    	    tabLayout4.setSelected(true);
	    	indicatorLine4.setVisibility(View.VISIBLE);
    	    fragmentTransaction.replace(contentContainerId, shippedFragment);
    	    break;
        
        case 5:		//待评价
    	    tabLayout5.setSelected(true);
	    	indicatorLine5.setVisibility(View.VISIBLE);
    	    fragmentTransaction.replace(contentContainerId, pendingEvaluateFragment);
    	    break;
		}
		
		
		// The switch goes through even after the state has been saved, but it can then be lost if
		// the activity is recreated from that state.
		fragmentTransaction.commitAllowingStateLoss();
		
	
	}	
    
	

	
    
	/**
	 * Only ADD_GOODCOMMENT is handled, and the progress row is hidden before the status is
	 * checked, so it also disappears when the server reports failure.
	 */
	@Override
	protected void onMsgResponse(ServiceMap seriveMap, Data respData) {

		/*发表评论的响应 */
		if(seriveMap == ServiceMap.ADD_GOODCOMMENT){
			//1 让进度条消失
			UserSession.getInstance().isUploading = false;
			seekBarLayout.setVisibility(View.GONE);
			//2 刷新列表和积分
			
			PublishGoodCommentReturn  resp  =  (PublishGoodCommentReturn) respData ;
			
			// A null response or a non-zero code ends here, with no list refresh and no score
			// change.
			if(resp == null ||resp.getBstatus().getCode() != 0)	{
                return ;
            }
			
			
            this.refreshCurrentList();
    		
			LevelFormatter.getInstance();
			// With isAddscore 1 the notice shows 50 and a local score of 120 becomes 170; with 0
			// the notice shows 0 and the score is left as it is.
			LevelFormatter.showScoreNotice(this.getString(R.string.onlinemall_notice9), (resp.data.isAddscore >0 ?50 : 0) , 0, this );
        
		    if(resp.data.isAddscore > 0 ){
			    UserSession.getInstance().setScore(UserSession.getInstance().getScore()+50);	//积分加 50
            }
        
		}
        
        
    }
	
	
	@Override
	protected void onErrorResponse(ServiceMap seriveMap){
		// Mirrors the first step of the success path, so a failed upload does not leave the
		// progress row showing.
		super.onErrorResponse(seriveMap);
		if(seriveMap == ServiceMap.ADD_GOODCOMMENT){
		UserSession.getInstance().isUploading = false;
			seekBarLayout.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//关闭时不再显示上传进度
		UserSession.getInstance().isUploading = false;
		
		// The null check together with clearing the field keeps a second call from unregistering
		// again, which would throw IllegalArgumentException.
		if (null != refreshReceiver) {
			getApplicationContext().unregisterReceiver(this.refreshReceiver);
			refreshReceiver = null;
		}		
		
	}	
	
	
	//刷新当前tab的订单列表 
	private void refreshCurrentList(){	
		// Refreshes only the visible tab; the isAdded check skips a fragment that is not attached,
		// and currentTab 0 matches no case.
		switch(this.currentTab){
		case 1:		//全部
			if(this.allOrdersFragment!=null && this.allOrdersFragment.isAdded() == true){
				this.allOrdersFragment.refresh();
			}
			break;
	    case 2:		//待付款
	    	if(this.pendingPaymentFragment!=null && this.pendingPaymentFragment.isAdded() == true){
	    		this.pendingPaymentFragment.refresh();
			}
			break;
        case 3:		//待发货
        	if(this.pendingShipmentFragment!=null && this.pendingShipmentFragment.isAdded() == true){
        		this.pendingShipmentFragment.refresh();
        	}
		    break;
        
        case 4:		//已发货
        	if(this.shippedFragment!=null && this.shippedFragment.isAdded() == true){
        		this.shippedFragment.refresh();
        	}
    	    break;
        
        case 5:		//待评价
        	if(this.pendingEvaluateFragment!=null && this.pendingEvaluateFragment.isAdded() == true){
        		this.pendingEvaluateFragment.refresh();
        	}
        	break;
		}
	}
	

	
	//收到刷新订单列表的广播后刷新当前列表
	final class OrderRefreshReceiver  extends BroadcastReceiver { 
		/**
		 * Runs on the main thread because the receiver is registered without a handler, so it can
		 * touch the fragments directly.
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {

			/*接受收到的广播 */
			MyOrderActivity.this.refreshCurrentList();
			
		}
	}
	
	

	
	/**
	* 带参数时保存待评论的订单信息，否则刷新当前tab的订单列表
	* */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		
		// Any extras at all make the intent count as a comment target; missing keys give null
		// strings and 0 for num.
		if(intent.getExtras() !=null ){
			
			this.orderId = intent.getExtras().getString("id");
			this.goodId = intent.getExtras().getString("goodId");
			this.goodNum = intent.getExtras().getFloat("num");
		
		}else{
			//刷新 当前tab的订单列表
			this.refreshCurrentList();
		}
		
	}
	
	
   
	@Override
	protected void onResume() {
		super.onResume();
		
		
		// The flag is cleared before sending, so a later onResume, such as one after returning
		// from another screen, does not post the same comment again.
		if(UserSession.getInstance().needPublishComment  ==  true){	//有待发表的评论
			UserSession.getInstance().needPublishComment = false ; //避免重复发表 
			UserSession.getInstance().isUploading = true;		//显示上传进度
			if("photo".equals(UserSession.getInstance().publishType)){	//带图片
				
				//包装图片数据包
				Map  map = null ;
				// Nine slots are always passed to the request builder, and slots beyond the
				// selected images stay null.
				String[]  picMetas = new String[9] ;	//引用类型数组 
		       		
				if( CameraImageManager.getInstance().selectedImages.size() > 0 ){
		    	   map = new HashMap();
		    	   // The loop is capped at nine: 12 images give file_pic0 to file_pic8, 3 images
		    	   // fill slots 0 to 2, and with no images map stays null.
		    	   for(int i = 0;i<(CameraImageManager.getInstance().selectedImages.size() > 9 ? 9:  CameraImageManager.getInstance().selectedImages.size());i++){
		        	   map.put("file_pic"+i,  CameraImageManager.getInstance().selectedImages.get(i).getImagePath());  
	            	    			        	   
	            	   ParamTieziPhoto  item = new ParamTieziPhoto();
	            	   item.suffix = "png";
	            	   item.height = CameraImageManager.getInstance().selectedImages.get(i).height;
	            	   item.width = CameraImageManager.getInstance().selectedImages.get(i).width;
	            	   item.itemtype = "pic";
	            	               	  
	            	   // Each slot holds the JSON size metadata for the file under the file_pic
	            	   // key with the same index.
	            	   picMetas[i] = JSON.toJSONString(item);
	               	}
	               
	       		}   	

				this.upLoadPic(ServiceMap.ADD_GOODCOMMENT, RequestFactory.buildPhotoGoodCommentParams(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), this.orderId, this.goodId, UserSession.getInstance().commentContent, this.goodNum,picMetas[0], picMetas[1], picMetas[2],picMetas[3], picMetas[4], picMetas[5],picMetas[6], picMetas[7], picMetas[8]), map,AppConstants.MALL_UPLOAD_URL);
								
				seekBarLayout.setVisibility(View.VISIBLE);
				
				//清空已选图片
				CameraImageManager.getInstance().selectedImages.clear();	//清空                           
				
				try {
					// If decoding fails, including on OutOfMemoryError, the error is printed and
					// thumbnailView keeps its earlier image and visibility.
					thumbnailBitmap =  ImageUtils.decodeThumbnail(this, UserSession.getInstance().commentImageUri .toString(),(int) DensityUtils.dp2px(50.0f), (int) DensityUtils.dp2px(50.0f));
					thumbnailView.setImageBitmap(thumbnailBitmap);
					thumbnailView.setVisibility(View.VISIBLE);
								
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
		            	    				            	    		        	    			
			}else{		//不带图片
				// The path without images uses the same service and upload URL, with a null file
				// map.
				this.upLoadPic(ServiceMap.ADD_GOODCOMMENT,RequestFactory.buildGoodCommentParams(this.orderId,this.goodId,UserSession.getInstance().commentContent,this.goodNum,UserSession.getInstance().getUserId(), UserSession.getInstance().getToken()), null,AppConstants.MALL_UPLOAD_URL);

				
				seekBarLayout.setVisibility(View.VISIBLE);
				thumbnailView.setVisibility(View.GONE);
			}
			
			//重置发布类型
			UserSession.getInstance().publishType = "";
		}
				
	}	
	

}
