/*
 * An activity that shows a paged grid of goods for the category and brand ids passed in its
 * bundle, with the same cart badge and add-to-cart animation as the mall list but no banner and no
 * cache. onCreate reads the ids, creates an empty GoodsListData, and then runs initViews before
 * initData. Requests go out through startStringRequest, and onMsgResponse branches on the
 * ServiceMap value for goods pages, the cart count and add-to-cart results. Tapping the cart icon
 * goes back to the cart screen and closes this activity.
 */
package com.jalnotia.activity.onlinemall;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.goodslist.GridAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.EditCartReturn;
import com.jalnotia.response.onlinemall.GetCartNum;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.response.shop.GoodsList;
import com.jalnotia.response.shop.GoodsListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DisplayUtils;
import com.jalnotia.view.CircleImageView;
import com.jalnotia.view.shop.ProductSelectPopup;

/**
 * 商城更多商品列表
 * 
 */
public class MoreGoodsListActivity extends BasePageActivity<GoodDetailItem> {
    
    
    /**
     * Full screen width in pixels, from getScreenWidthPixels(), passed to GridAdapter as the item
     * width.
     */
    private int itemWidth;
    GetCartNum cartInfo;
    View shopCarView;
    TextView cartNumText;
    CircleImageView animImage;
    View shadowView;
    ProductSelectPopup shopHelper;
    /**
     * Held so onDestroy can cancel a running add-to-cart animation. They are replaced on each
     * playAddToCartAnimation call.
     */
    AnimationSet flyAnimSet,scaleAnimSet;
    int[] startLocation;
    /** Category and brand of the list; the cart opens it with none, i.e. 0 and 0: all goods. */
    int categoryId;
    int brandId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);
        setTitleBar(getString(R.string.mall_more_goods_title1));
        // createAdapter reads pageData.getList(), so the container is created before
        // initViews and initData.
        pageData = new GoodsListData();
        // Without a bundle, both ids keep their default of 0.
        if (myBundle != null) {
            categoryId = myBundle.getInt("categoryId");
            brandId = myBundle.getInt("brandId");
        }
        initViews();
        initData();
    }
  
    @Override
    protected final void initViews() {
        super.initViews();
        shopCarView = findViewById(R.id.rl_shop_car);
        cartNumText = (TextView) findViewById(R.id.tv_num);
        animImage = (CircleImageView) findViewById(R.id.iv_anim);
        shadowView = findViewById(R.id.v_shadow);
        shopCarView.setOnClickListener(this);
        cartInfo = new GetCartNum();
        // Must be set before createAdapter runs, since the adapter is built with this width.
        itemWidth = getScreenWidthPixels();
        shopHelper = new ProductSelectPopup(this);
        shopHelper.setTag(tag);
        // The popup shares the activity's tag and calls back into this activity on selection.
        shopHelper.setOnSelectCallback(new MorePopupSelectListener(this));
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_e8e8e8)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop_car:
                // Returns to the cart screen and then finishes, so this list is not left on the
                // back stack.
                qBackToActivity(ShoppingCartActivity.class, null);
                finish();
                break;
        }
    }
    @Override
    protected final void onItemClick(int pos) {
        // Header rows return null from the list's adapter, and the null check skips them.
        GoodDetailItem item = (GoodDetailItem) listView.getRefreshableView().getAdapter().getItem(pos);
        if(null != item){
            Bundle bundle = new Bundle();
            bundle.putInt("id",item.id);
            bundle.putSerializable("goodDetailItem",item);
            qStartActivity(GoodsDetailMainActivity.class,bundle);
        }
    }

    @Override
    protected final void requestData() {
        // The first argument is a fixed 0 whatever loadedCount is, and the list is filtered by the
        // two ids and sorted with "price_asc".
        startStringRequest(ServiceMap.GOODSLIST, RequestFactory.sortedParam(0,
                categoryId, brandId, "price_asc"), AppConstants.requestTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge on each resume, including after coming back from a detail page.
        startStringRequest(ServiceMap.SHOPING_GET_MSGCOUNT, new BaseParam(), AppConstants.requestTag);
    }

    @Override
    protected final String getSubTitle() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        // Built over pageData's list, which is why pageData has to exist before initViews and
        // initData run.
        listAdapter = new GridAdapter(itemWidth,this,pageData.getList() , false,tag);
        ((GridAdapter)listAdapter).setActionListener(new ItemClickListener(this));
    }

    /**
     * Shrinks the given view from its start position and drops it onto the cart icon.
     */
    static void playAddToCartAnimation(MoreGoodsListActivity activity, View view, int[] start, int position) {
        // The moving image is a 60 dp square placed at the start coordinates in window space.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(60.0F),
                (int) DisplayUtils.dpToPx(60.0F));
        params.leftMargin = start[0];
        params.topMargin = start[1];
        view.setLayoutParams(params);
        int[] target = new int[2];
        activity.shopCarView.getLocationInWindow(target);
        // Aims 100 dp above the cart icon. For example, cart y 1500 at 2 px per dp gives target y
        // 1300.
        target[1] -= (int) DisplayUtils.dpToPx(100.0F);
        int deltaX = target[0] - start[0];
        int deltaY = target[1] - start[1];
        // Shrinks to 10% about the view's center while the inner set moves it, linear in X and
        // accelerating in Y.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, 1, 0.5F, 1, 0.5F);
        TranslateAnimation translateX = new TranslateAnimation(0.0F, deltaX, 0.0F, 0.0F);
        translateX.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateY = new TranslateAnimation(0.0F, 0.0F, 0.0F, deltaY);
        translateY.setInterpolator(new AccelerateInterpolator());
        // With false, translateX and translateY each keep their own interpolator.
        activity.flyAnimSet = new AnimationSet(false);
        activity.flyAnimSet.addAnimation(translateY);
        activity.flyAnimSet.addAnimation(translateX);
        activity.scaleAnimSet = new AnimationSet(false);
        activity.scaleAnimSet.addAnimation(scaleAnimation);
        activity.scaleAnimSet.addAnimation(activity.flyAnimSet);
        activity.scaleAnimSet.setDuration(800L);
        view.startAnimation(activity.scaleAnimSet);
        view.setVisibility(View.VISIBLE);
        // The listener receives the activity, the view and the position to use when the animation
        // finishes.
        activity.scaleAnimSet.setAnimationListener(new MoreGoodsAnimationListener(activity, view, position));
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data response) {
        if(ServiceMap.GOODSLIST ==serviceMap){
            GoodsList list = (GoodsList)response;
            // Only a zero status code adds the page; other replies are dropped here.
            if(list != null && list.getBstatus().getCode() == 0){
                onPageLoaded(list.data);
            }
        }else if(ServiceMap.SHOPING_GET_MSGCOUNT == serviceMap){
            cartInfo = (GetCartNum)response;
            if(cartInfo != null && cartInfo.getBstatus().getCode() == 0){
                // The badge shows only for a positive count and is removed (GONE) otherwise.
                if(cartInfo.data.cartNum> 0){
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumText.setText(cartInfo.data.cartNum + "");
                }else{
                    cartNumText.setVisibility(View.GONE);
                }
            }
        }else if (ServiceMap.SHOPING_CART_ADD == serviceMap) {
            EditCartReturn editcart = (EditCartReturn) response;
            // A nonzero status picks the message for 7006, 7009 or 7022, and otherwise falls back
            // to the generic failure text. It is shown in a single-button alert.
            if(null != editcart && editcart.getBstatus().getCode() != 0){
                String content = getString(R.string.good_add_fail_notice);
                if (null != editcart && editcart.getBstatus().getCode() == 7006) {
                    content = getString(R.string.good_sold_all_notice);
                } else if (null != editcart && editcart.getBstatus().getCode() == 7009) {
                    content = getString(R.string.good_off_notice);
                } else if (null != editcart && editcart.getBstatus().getCode() == 7022) {
                    content = getString(R.string.good_limit_notice1);
                }
                showAlertDialog(content, getString(R.string.sure), new CartFailDialogListener(this,editcart));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both animation sets before the activity is torn down.
        if(flyAnimSet != null){
            flyAnimSet.cancel();
        }
        if(scaleAnimSet != null){
            scaleAnimSet.cancel();
        }
        super.onDestroy();
    }
}
