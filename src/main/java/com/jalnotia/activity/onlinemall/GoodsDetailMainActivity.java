/*
 * Shows one goods item, picked by the int id in the launch bundle, with a detail tab and a reviews
 * tab that swap GoodsDetailFragment and GoodsCommentsFragment in the same container. onCreate
 * looks up the views and requests the detail. Its response sets up the buy button, hands the
 * detail to the detail fragment and shows the current tab, and only then are the share and tab
 * buttons wired. The buy button either opens the product selection popup or adds the default
 * product directly and plays the fly-to-cart animation; cart errors come back as a dialog. The
 * cart count is requested again on every resume, and onDestroy cancels the animations and clears
 * the handler.
 */
package com.jalnotia.activity.onlinemall;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.EditCartReturn;
import com.jalnotia.response.onlinemall.GetCartNum;
import com.jalnotia.response.shop.GoodDetail;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CircleImageView;
import com.jalnotia.view.shop.ProductSelectPopup;

/**
 * 商品详情页面（包含商品信息与评论列表）
 * 
 */
public class GoodsDetailMainActivity extends BaseActivity {

    // 分享
    private View shareView;
    // 返回
    private View backView;
    // 详情Tab
    private TextView detailTab;
    // 评论Tab
    private TextView commentTab;
    // 购物车入口(上)
    View accountView;
    // 购物车入口(下)
    private View cartView;
    // 采购车商品数量
    TextView cartNumText;
    // 立即购买(立即加入购物车)
    private TextView buyButton;
    // 加入购物车动画
    AnimationSet shrinkAnimation;
    // 加入购物车飞入动画
    private AnimationSet flyAnimation;
    // 加入购物车头像
    CircleImageView flyImage;
    // 购物车数量
    GetCartNum cartNumResponse;
    // 遮罩层
    View shadowView;
    // 选择库存popup
    private ProductSelectPopup skuPopup;
    // 商品id
    private int goodsId;
    // 屏幕宽度
    int screenWidth;
    // 商品信息fragment
    private GoodsDetailFragment detailFragment;
    // 商品评论fragment
    private GoodsCommentsFragment commentsFragment;
    // 0:详情Tab;1:评论Tab
    int tabIndex;
    // 商品详情
    private GoodDetail goodDetail;

    /**
     * Created with this activity; onDestroy removes every message and callback still pending on
     * it.
     */
    Handler handler = new GoodsDetailMainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.good_detail_main);

        // With no bundle, or an id of 0 or below, no views are looked up and nothing is requested,
        // so the view fields stay null. The null check on cartNumText in onMsgResponse keeps the
        // cart request sent on resume from failing in that case.
        if (myBundle != null) {
            goodsId = myBundle.getInt("id");
            if (goodsId > 0) {
                backView = findViewById(R.id.iv_left);
                shareView = findViewById(R.id.tv_right);
                detailTab = (TextView) findViewById(R.id.tv_detail);
                commentTab = (TextView) findViewById(R.id.tv_comment);
                flyImage = (CircleImageView) findViewById(R.id.iv_anim);
                accountView = findViewById(R.id.iv_account);
                cartView = findViewById(R.id.iv_good_car);
                cartNumText = (TextView) findViewById(R.id.tv_good_num);
                buyButton = (TextView) findViewById(R.id.tv_activity);
                shadowView = findViewById(R.id.v_shadow);
                // 库存 新建Popup
                skuPopup = new ProductSelectPopup(this);
                // 设置图片加载标记
                skuPopup.setPicLoadTag(tag);
                // The buy button is not wired here. It gets its listener only from the detail
                // response, because onClick dereferences goodDetail for it.
                skuPopup.setSelectListener(new ProductSelectListener(this));
                shadowView.setOnClickListener(this);
                cartView.setOnClickListener(this);
                accountView.setOnClickListener(this);
                backView.setOnClickListener(this);
                cartNumResponse = new GetCartNum();
                // 屏幕宽度
                screenWidth = this.getScreenWidthPixels();
                // 商品详情页
                detailFragment = new GoodsDetailFragment();
                // 商品评论
                commentsFragment = new GoodsCommentsFragment();
                // 设置评论所属商品id
                commentsFragment.setCommentType(goodsId);
                // 详情页回调
                GoodDetailLoadListener loadListener = new GoodDetailLoadListener(
                        this);
                // The detail fragment passes its more-reviews tap to this listener.
                detailFragment.setCallback(loadListener);
                // 请求商品详情
                startStringRequest(ServiceMap.GOODSDETAIL,
                        RequestFactory.buildGoodsDetailParam(goodsId),
                        AppConstants.DETAIL_REQUEST_FLAG);
            }
        }
    }

    @Override
    protected void onResume() {
        // Sent on every resume, so the badge is refreshed each time the screen comes back.
        super.onResume();
        // 请求购物车
        startStringRequest(ServiceMap.SHOPING_GET_MSGCOUNT,
                new BaseParam(), AppConstants.BACKGROUND_REQUEST_FLAG);

    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data responsedata) {

        // 加入购物车返回,失败
        if (ServiceMap.SHOPING_CART_ADD == serviceMap) {
            EditCartReturn datacr = (EditCartReturn) responsedata;
            // Only a non-zero status is reported. A successful add shows nothing here, because the
            // fly animation already ran when the button was tapped. Codes 7006, 7009 and 7022 each
            // pick their own message resource, and any other code gets the generic failure text.
            if (datacr != null
                    && datacr.getBstatus().getCode() != 0) {
                String msg = getString(R.string.good_add_fail_notice);
                if (datacr != null
                        && datacr.getBstatus().getCode() == 7006) {
                    msg = getString(R.string.good_sold_all_notice);
                } else if (datacr != null
                        && datacr.getBstatus().getCode() == 7009) {
                    msg = getString(R.string.good_off_notice);
                } else if (datacr != null
                        && datacr.getBstatus().getCode() == 7022) {
                    msg = getString(R.string.good_limit_notice1);
                }
                showAlertDialog(msg, getString(R.string.sure),
                        new CartErrorDialogListener(this, datacr));
            }
        }
        // 商品详情返回
        else if (ServiceMap.GOODSDETAIL == serviceMap) {
            goodDetail = (GoodDetail) responsedata;
            // Only a zero status goes on. Otherwise the buy button, the tabs and share stay
            // unwired and no fragment is shown.
            if (goodDetail != null
                    && goodDetail.bstatus.code == 0) {

                // 更改立即加入购物车样式,下架 售罄
                if (!(goodDetail.data.isMarketable)) {
                    buyButton.setOnClickListener(null);
                    buyButton.setBackgroundColor(getResources().getColor(
                            R.color.color_e8e8e8));
                    buyButton.setTextColor(getResources().getColor(
                            R.color.color_b3b3b3));
                    buyButton.setText(getString(R.string.good_off));
                } else if (goodDetail.data.defaultProduct.isOutOfStock) {
                    buyButton.setOnClickListener(null);
                    buyButton.setBackgroundColor(getResources().getColor(
                            R.color.color_e8e8e8));
                    buyButton.setTextColor(getResources().getColor(
                            R.color.color_b3b3b3));
                    buyButton.setText(getString(R.string.good_sold_all));
                }
                // 可买
                else {
                    buyButton.setBackgroundColor(getResources().getColor(
                            R.color.color_fd6d52));
                    buyButton.setTextColor(getResources().getColor(
                            R.color.white));
                    buyButton.setText(getString(R.string.good_add_car));
                    buyButton.setOnClickListener(this);
                }

                // 飞入购物车的头像
                ImageUtils.loadImage(this, flyImage, goodDetail.data.thumbnail,
                        tag);
                // 根据"tabIndex"绑定相应的"Tab"
                refreshTabs();
                // 设置商品详情
                detailFragment.setGoodDetail(goodDetail);
                // 绑定"分享","详情","评论"点击事件
                shareView.setOnClickListener(this);
                // The tabs become clickable only now. refreshTabs runs before setGoodDetail above,
                // which works because a committed fragment transaction is executed later, and the
                // fragment reads its detail only in onCreateView.
                detailTab.setOnClickListener(this);
                commentTab.setOnClickListener(this);

            }
        } else if (ServiceMap.SHOPING_GET_MSGCOUNT == serviceMap) {
            cartNumResponse = (GetCartNum) responsedata;
            // cartNumText is null when onCreate skipped the view lookup. A count of zero or less
            // hides the badge; a count of 3 shows "3".
            if (cartNumText != null && cartNumResponse != null
                    && cartNumResponse.getBstatus().getCode() == 0) {
                if (cartNumResponse.data.cartNum > 0) {
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumText.setText(cartNumResponse.data.cartNum + "");
                } else {
                    cartNumText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.iv_left:
            this.finish();
            break;
        /** 进入"详情Tab" */
        case R.id.tv_detail:
            // The switch happens only when the index changes, which avoids replacing a fragment
            // with itself.
            if (tabIndex != 0) {
                tabIndex = 0;
                refreshTabs();
            }
            break;
        /** 分享 */
        case R.id.tv_right:
            // Shares the goods name, a link built from its id and the thumbnail, with a fixed icon
            // URL used when there is no thumbnail. The share manager is first given kind 0 and the
            // goods id, and the id is passed again with a "G" prefix.
            if (goodDetail != null) {
                String title = goodDetail.data.name;
                String url = "http://www.mall.example:8888/wst/goods_details.jhtml?id="
                        + goodDetail.data.id;
                String img = goodDetail.data.thumbnail != null ? goodDetail.data.thumbnail
                        : "http://icons.example/website/app_icon_small.png";
                FavoriteManager.getInstance().shareType = 0;
                FavoriteManager.getInstance().shareId = goodDetail.data.id;
                FavoriteManager.getInstance().share(
                        goodDetail.data.id,
                        "G" + goodDetail.data.id,
                        img,
                        title,
                        url,
                        goodDetail.data.name,
                        (BaseActivity) this, tag);

            }
            break;
        /** 立即购买->加入购买车 */
        case R.id.tv_activity:
            // With more than one product, the popup is shown with the full data and a callback,
            // together with the shadow overlay that hides on tap. A single product is added at
            // once as the default product with quantity 1, and the animation starts without
            // waiting for the server reply.
            if (goodDetail.data.products.size() > 1) {
                skuPopup.show(v);
                skuPopup.setData(goodDetail.data);
                skuPopup.setSelectCallback(new ProductSelectCallback(this));
                shadowView.setVisibility(View.VISIBLE);
            } else {
                // 加入购物车
                startStringRequest(
                        ServiceMap.SHOPING_CART_ADD,
                        RequestFactory.buildCartAddParam(
                                UserSession.getInstance().getUserId(),
                                UserSession.getInstance().getToken(),
                                goodDetail.data.defaultProduct.id, 1),
                        AppConstants.BACKGROUND_REQUEST_FLAG);
                startFlyAnimation(1);
            }
            break;
        /** 进入"评论Tab" */
        case R.id.tv_comment:
            if (tabIndex != 1) {
                tabIndex = 1;
                refreshTabs();
            }
            break;
        /** 进入购物车(上) */
        case R.id.iv_good_car:
        /** 进入购物车(下) */
        case R.id.iv_account:
            // The upper and lower cart entries fall through to the same navigation.
            qBackToActivity(ShoppingCartActivity.class, null);
            break;
        /** 点击遮罩层时隐藏遮罩 */
        case R.id.v_shadow:
            shadowView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * 加入购买车动画效果
     */
    final void startFlyAnimation(final int type) {
        // AnimationSet(false) lets each part keep its own interpolator. The image moves by half of
        // x1: at 1080px wide and density 3, x1 = 270 - 1080 = -810, so it slides 405px left while
        // rising 50dp (150px) with deceleration.
        int x1 = (int) DensityUtils.dipToPx(90) - screenWidth;
        flyAnimation = new AnimationSet(false);
        shrinkAnimation = new AnimationSet(false);
        // 横向
        TranslateAnimation talateHorizontalAnimation = new TranslateAnimation(
                0, x1 / 2, 0, 0);
        talateHorizontalAnimation.setInterpolator(new LinearInterpolator());
        // 向上
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -DensityUtils.dipToPx(50));
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        flyAnimation.addAnimation(talateHorizontalAnimation);
        flyAnimation.addAnimation(translateAnimation);
        // The image stays at its end position after the animation finishes, and both parts run
        // together for 400ms.
        flyAnimation.setFillAfter(true);
        flyAnimation.setDuration(400);
        flyImage.setAnimation(flyAnimation);
        flyImage.setVisibility(View.VISIBLE);
        flyAnimation.setAnimationListener(new FlyAnimationEndListener(this));
        // No animations are added to the shrink set here; it only receives its end listener, which
        // also gets the type.
        shrinkAnimation
                .setAnimationListener(new ShrinkAnimationEndListener(this, type));

        accountView.setOnClickListener(this);
    }

    /**
     * 绑定顶部的Tab大小
     */
    public final void refreshTabs() {
        // The selected tab's text is set to 18 and the other's to 14 before its fragment is shown.
        // Any index other than 0 or 1 changes nothing.
        switch (tabIndex) {
        case 0:
            // 详情
            detailTab.setTextSize(18);
            commentTab.setTextSize(14);
            showTab(0);
            break;
        case 1:
            // 评论
            detailTab.setTextSize(14);
            commentTab.setTextSize(18);
            showTab(1);
            break;
        default:
            break;
        }
    }

    /**
     * 切换显示的Fragment
     * 
     * @param position
     *            those pressed tab's index
     */

    private void showTab(int position) {
        // replace takes out whatever fragment is in fl_root, so only one tab's fragment is
        // attached at a time. commitAllowingStateLoss lets the commit go through even after the
        // state was saved, as when the detail response arrives in the background. An unknown
        // position commits an empty transaction.
        FragmentTransaction fragTransaction = getSupportFragmentManager()
                .beginTransaction();
        switch (position) {

        // 商品详情
        case 0:
            fragTransaction.replace(R.id.fl_root, detailFragment);
            break;
        // 商品评论
        case 1:
            fragTransaction.replace(R.id.fl_root, commentsFragment);
            break;
        default:
            break;
        }
        fragTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Running animations are cancelled and every queued handler message is removed (a null
        // token matches all), so nothing scheduled runs against a destroyed activity.
        if (flyAnimation != null) {
            flyAnimation.cancel();
        }
        if (shrinkAnimation != null) {
            shrinkAnimation.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
