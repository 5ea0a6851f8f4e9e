/*
 * Shows the mall goods list as a paged grid under a banner header, with a cart icon that has an
 * item-count badge and a "fly to cart" animation for added goods. onCreate restores the last list
 * from the CacheManager entry "goodsListFragment" as JSON. onCreateView then either draws that
 * list at once or starts with an empty GoodsListData and a progress bar. Requests go out through
 * startStringRequest. All replies come back through onMsgResponse, which branches on the
 * ServiceMap value: goods pages, the cart count, or the result of adding to the cart. toJson
 * produces the same JSON form that onCreate parses back.
 */
package com.jalnotia.activity.onlinemall;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.home.BannerAdapter;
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
import com.jalnotia.utils.business.UserNavigator;
import com.jalnotia.utils.common.CacheManager;
import com.jalnotia.utils.common.DisplayUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CircleImageView;
import com.jalnotia.view.shop.BannerTopView;
import com.jalnotia.view.shop.ProductSelectPopup;

/**
 * with bannerview
 */
public class GoodsListFragment extends BasePageFragment<GoodDetailItem> {
    /**
     * Full screen width in pixels, from getScreenWidth(). It is passed to GridAdapter and
     * BannerAdapter and also sets the banner's width and height.
     */
    private int itemWidth;
    GetCartNum cartInfo;
    View shopCarView;
    TextView cartNumText;
    CircleImageView animImage;
    View shadowView;
    ProductSelectPopup shopHelper;
    /**
     * Kept as fields only so onDestroy can cancel an add-to-cart animation that is still running.
     * Each call to playAddToCartAnimation replaces both sets.
     */
    AnimationSet flyAnimSet,scaleAnimSet;
    int[] startLocation;
    /**
     * Built once in initViews but added to the list as a header only when the first page carries
     * banners (see onMsgResponse).
     */
    private BannerTopView bannerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = createContentView(R.layout.goods_list);
        titleBar.setTitleBar(getString(R.string.good_list_title2));
        titleBar.setVisibility(View.VISIBLE);
        initViews();
        // Data is already there when onCreate restored it from the cache or an earlier view kept
        // it, so the rows are drawn right away with needsReload raised. In the else branch, the
        // empty container exists before any adapter reads getList().
        if (null != pageData) {
            needsReload = true;
            updateListView();
        } else {
            pageData = new GoodsListData();
            showProgressBar();
        }
        return fragmentView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is read only when there is no data or the list is empty. A failed parse sets
        // pageData to null, so onCreateView takes the empty path.
        if(pageData == null || pageData.getList().size() == 0){
            String content = CacheManager.getInstance().getString("goodsListFragment", "");
            if(!TextUtils.isEmpty(content)){
                try{
                    pageData = JSON.parseObject(content,GoodsListData.class);
                }catch (Exception e) {
                    pageData = null;
                }
            }
        }
    }
    @Override
    protected final void initViews() {
        super.initViews();
        shopCarView = fragmentView.findViewById(R.id.rl_shop_car);
        cartNumText = (TextView) fragmentView.findViewById(R.id.tv_num);
        animImage = (CircleImageView) fragmentView.findViewById(R.id.iv_anim);
        shadowView = fragmentView.findViewById(R.id.v_shadow);
        shopCarView.setOnClickListener(this);
        cartInfo = new GetCartNum();
        // The width has to be known before the banner layout below and the adapter in
        // createAdapter use it.
        itemWidth = getScreenWidth();
        shopHelper = new ProductSelectPopup(getActivity());
        shopHelper.setTag(tag);
        // The popup gets the fragment's tag and a callback that reaches back into this fragment.
        shopHelper.setOnSelectCallback(new PopupSelectListener(this));
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_e8e8e8)));
        bannerView = new BannerTopView(getActivity(),null);
        // Banner height is width times AppConstants.scaleFactor. For example, a 1080 px screen
        // with a factor of 0.4 gives a 1080 x 432 banner.
        bannerView.topLayout.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, (int)(itemWidth * AppConstants.scaleFactor)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop_car:
                // The session is refreshed before isLogin so the check sees the current login
                // state. A logged-out user is handed to UserNavigator with the cart as target
                // instead of opening it directly.
                UserSession.refresh();
                if(UserSession.isLogin()){
                    qStartActivity(ShoppingCartActivity.class, null);
                }else{
                    UserNavigator.navigateTo(null,ShoppingCartActivity.class, true, getActivity());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up cart changes made on other screens.
        startStringRequest(ServiceMap.SHOPING_GET_MSGCOUNT, new BaseParam(), AppConstants.requestTag);
    }
    @Override
    protected final void onItemClick(int pos) {
        // The list's adapter counts header rows such as the banner and returns null for them, so
        // the null check skips taps on headers.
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
        // Pages are requested by offset and size. loadedCount is 0 on the first page, and only
        // that case lets onMsgResponse attach the banner.
        startStringRequest(ServiceMap.GOODSLIST, RequestFactory.pageParam(loadedCount, pageSize), AppConstants.requestTag);
    }

    @Override
    protected final String getSubTitle() {
        return null;
    }
    @Override
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
        if(listAdapter != null){
            // Position 2 is the first row past the headers here. Reaching it stops auto-scrolling
            // and hides the banner, and scrolling back above it shows the banner again. Positions
            // beyond 2 change nothing, and auto-scroll is not restarted in this method.
            if(firstVisibleItem == 2){
                bannerView.viewFlow.stopAutoScroll();
                bannerView.topLayout.setVisibility(View.INVISIBLE);
            }else if(firstVisibleItem < 2){
                bannerView.topLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected final void createAdapter() {
        // The adapter wraps pageData's own list, so pages added through onPageLoaded show up in
        // the same adapter.
        listAdapter = new GridAdapter(itemWidth,getActivity(),pageData.getList() , false,tag);
        ((GridAdapter)listAdapter).setActionListener(new GoodsAddListener(this));
    }

    /**
     * Shrinks the given view from its start position and drops it onto the cart icon.
     */
    static void playAddToCartAnimation(GoodsListFragment fragment, View view, int[] start, int position) {
        // The moving image is fixed at 60 dp square and placed at the tapped item's window
        // position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(60.0F),
                (int) DisplayUtils.dpToPx(60.0F));
        params.leftMargin = start[0];
        params.topMargin = start[1];
        view.setLayoutParams(params);
        int[] target = new int[2];
        fragment.shopCarView.getLocationInWindow(target);
        // The end point is the cart icon's window position raised by 100 dp. For example, start
        // (100, 800), cart (600, 1500) at 2 px per dp gives target (600, 1300), so deltaX = 500
        // and deltaY = 500.
        target[1] -= (int) DisplayUtils.dpToPx(100.0F);
        int deltaX = target[0] - start[0];
        int deltaY = target[1] - start[1];
        // Scales from full size down to a tenth on both axes, about the view's own center (type 1
        // with pivot 0.5).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, 1, 0.5F, 1, 0.5F);
        TranslateAnimation translateX = new TranslateAnimation(0.0F, deltaX, 0.0F, 0.0F);
        // A linear X and an accelerating Y make the path curve downward like a drop.
        translateX.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateY = new TranslateAnimation(0.0F, 0.0F, 0.0F, deltaY);
        translateY.setInterpolator(new AccelerateInterpolator());
        // false lets each child keep its own interpolator instead of sharing the set's
        // interpolator.
        fragment.flyAnimSet = new AnimationSet(false);
        fragment.flyAnimSet.addAnimation(translateY);
        fragment.flyAnimSet.addAnimation(translateX);
        fragment.scaleAnimSet = new AnimationSet(false);
        fragment.scaleAnimSet.addAnimation(scaleAnimation);
        fragment.scaleAnimSet.addAnimation(fragment.flyAnimSet);
        // The 800 ms is set on the outer set, which holds both the scale and the nested move set.
        fragment.scaleAnimSet.setDuration(800L);
        view.startAnimation(fragment.scaleAnimSet);
        view.setVisibility(View.VISIBLE);
        // The listener gets the fragment, the view and the item position to use when the animation
        // ends.
        fragment.scaleAnimSet.setAnimationListener(new GoodsAnimationListener(fragment, view, position));
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data response) {
        if(ServiceMap.GOODSLIST ==serviceMap){
            GoodsList list = (GoodsList)response;
            if(list != null && list.getBstatus().getCode() == 0){
                // The banner is attached only for the first page with banners, and only while
                // fewer than two headers exist, so reloads do not stack duplicates.
                if (loadedCount == 0 && list.data.banners.size() > 0 && listView.getRefreshableView().getHeaderViewsCount() < 2) {
                    listView.getRefreshableView().addHeaderView(bannerView);
                    BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), list.data.banners, itemWidth);
                    bannerView.viewFlow.stopAutoScroll();
                    bannerView.viewFlow.setAdapter(bannerAdapter);
                    bannerView.viewFlow.setmSideBuffer(list.data.banners.size());
                    bannerView.viewFlow.setFlowIndicator(bannerView.indicator);
                    // Auto-scroll is stopped before the new adapter is set and started again
                    // after. The start position is a large multiple of the banner count, e.g. 3
                    // banners give 3000.
                    bannerView.viewFlow.setSelection(list.data.banners.size() * 1000);
                    bannerView.viewFlow.startAutoScroll();
                    bannerAdapter.setListener(new BannerItemListener(this,list));
                }
                // Every successful page reaches onPageLoaded, whether or not a banner was added.
                onPageLoaded(list.data);
            }
        }else if(ServiceMap.SHOPING_GET_MSGCOUNT == serviceMap){
            cartInfo = (GetCartNum)response;
            if(cartInfo != null && cartInfo.getBstatus().getCode() == 0){
                // A count of 0 or less removes the badge entirely (GONE) rather than showing "0".
                if(cartInfo.data.cartNum> 0){
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumText.setText(cartInfo.data.cartNum + "");
                }else{
                    cartNumText.setVisibility(View.GONE);
                }
            }
        }else if (ServiceMap.SHOPING_CART_ADD == serviceMap) {
            EditCartReturn editcart = (EditCartReturn) response;
            // Only a nonzero status shows a dialog. 7006, 7009 and 7022 each pick their own
            // message resource, and any other code keeps the generic add-failure notice.
            if(null != editcart && editcart.getBstatus().getCode() != 0){
                String content = getString(R.string.good_add_fail_notice);
                if (null != editcart && editcart.getBstatus().getCode() == 7006) {
                    content = getString(R.string.good_sold_all_notice);
                } else if (null != editcart && editcart.getBstatus().getCode() == 7009) {
                    content = getString(R.string.good_off_notice);
                } else if (null != editcart && editcart.getBstatus().getCode() == 7022) {
                    content = getString(R.string.good_limit_notice1);
                }
                // A one-button notice (the fragment base offers only the two-button form).
                com.jalnotia.utils.business.NavigationHelper.showTwoButtonDialog(content, getString(R.string.sure), new CartFailListener(this,editcart), getActivity());
            }
        }
    }
    public final String toJson(){
        // An empty or null list yields "", which onCreate's isEmpty check treats as no cache.
        return (null != pageData && pageData.getList().size() > 0) ? JSON.toJSONString((GoodsListData)pageData ):"";
    }
    @Override
    public void onDestroy() {
        // Both sets are cancelled before super.onDestroy so no animation callback runs against a
        // destroyed fragment.
        if(flyAnimSet != null){
            flyAnimSet.cancel();
        }
        if(scaleAnimSet != null){
            scaleAnimSet.cancel();
        }
        super.onDestroy();
    }
}
