/*
 * Shows one goods item's detail once a GoodDetail has been handed in: a swipeable banner of
 * product images, the name and price block, introduction images scaled to screen width, a review
 * summary with its list, and a row of hot recommended goods. Everything is bound in onCreateView
 * from the stored goodDetail, so setGoodDetail must be called before the view is created; without
 * a detail, nothing but an already cached hot list is bound. Hot goods are fetched through
 * startStringRequest and cached in hotGoodsList: onMsgResponse binds them when they arrive, and
 * later recreations of the view rebind from the cache instead of asking again. Taps on the
 * more-reviews button go to the ActionCallback with index 0.
 */
package com.jalnotia.activity.onlinemall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.photohandler.PhotosBannerPageAdapter;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.shop.ParamKeyword;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.GoodScore;
import com.jalnotia.response.shop.GoodDetail;
import com.jalnotia.response.shop.GoodsList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.onlinemall.GoodCommentItemView;
import com.jalnotia.view.onlinemall.GoodCommentTopView;
import com.jalnotia.view.photohandler.ViewPagerChild;
import com.jalnotia.view.shop.GoodsHotItemView;

import java.util.ArrayList;

/**
 * 商品详情
 * 
 */
public class GoodsDetailFragment extends BaseFragment {

    // 容纳Banner图
    ViewPager photoPager;
    // 图片数量
    TextView picCountText;
    // 商品名称
    private TextView contentText;
    // 原价
    private TextView originPriceText;
    // 现价
    private TextView realPriceText;
    // 免邮
    private View freeShippingView;
    // 现价分割线
    private View priceLine;
    // 积分兑换
    private TextView discountText;
    // 公告
    private TextView noticeText;
    // 商品图片地址集合
    ArrayList<String> imageUrls;
    // 商品详情
    private GoodDetail goodDetail;
    // 屏幕宽度
    private int screenWidth;
    // 热卖推荐实体类
    private GoodsList hotGoodsList;
    // banner图 布局
    private View bannerContainer;
    // 图片布局
    private LinearLayout photosLayout;
    // 热卖商品布局
    private LinearLayout hotLayout;
    // 热卖商品标题
    private View hotDescView;
    // 评论布局
    private View commentAllView;
    // 评论头布局
    private GoodCommentTopView commentTopView;
    // 评论列表布局
    private LinearLayout commentLayout;
    // 更多按钮布局
    private View moreView;
    // 评论条目布局参数
    private LinearLayout.LayoutParams itemLayoutParams;
    // 监听事件
    private ActionCallback callback;

    /**
     * 监听器回调
     */
    public final void setCallback(ActionCallback callback) {
        // Kept until a tap arrives; onClick uses it only when it is not null, so a fragment
        // without a callback ignores the more button.
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (ViewGroup) inflateView(R.layout.good_detail);
        fragmentView = rootView;
        // Banner
        photoPager = (ViewPager) rootView.findViewById(R.id.gl_photo);
        picCountText = (TextView) rootView.findViewById(R.id.tv_pic_count);
        // 商品名字
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        // 原价
        originPriceText = (TextView) rootView.findViewById(R.id.tv_origin_price);
        // 现价
        realPriceText = (TextView) rootView.findViewById(R.id.tv_real_price);
        // 包邮
        freeShippingView = rootView.findViewById(R.id.tv_baoyou);
        // 现价下面的线
        priceLine = rootView.findViewById(R.id.v_line);
        // 抵扣
        discountText = (TextView) rootView.findViewById(R.id.tv_dikou);
        // 包含图片的布局
        bannerContainer = rootView.findViewById(R.id.fl_banner);
        // 公告
        noticeText = (TextView) rootView.findViewById(R.id.tv_notice);
        // 图片布局
        photosLayout = (LinearLayout) rootView.findViewById(R.id.ll_photos);
        // 热卖商品
        hotLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot);
        // 热卖商品推荐
        hotDescView = rootView.findViewById(R.id.ll_hot_des);
        // 评论统计布局
        commentAllView = rootView.findViewById(R.id.ll_comment_all);
        // 统计布局
        commentTopView = (GoodCommentTopView) rootView
                .findViewById(R.id.rl_comment_top);
        // 评论展示
        commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        // 查看更多按钮
        moreView = rootView.findViewById(R.id.tv_more);
        // 手机屏幕宽度
        screenWidth = getScreenWidth();
        // 图片布局
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every binding step reads goodDetail, so all of them sit behind this check. The order
        // matters: bindGoodInfo ends by hiding commentAllView and bindComments shows it again when
        // there are reviews, so swapping the two calls would always hide the reviews.
        if (goodDetail != null) {
            // banner
            bindBanner();
            // 绑定商品信息
            bindGoodInfo();
            // 绑定评论
            bindComments();
            // The hot list is requested only when none is cached; at most 8 items are asked for,
            // and the keyword and id are taken from the current goods.
            if (hotGoodsList == null) {
                // 请求热门商品
                ParamKeyword param = new ParamKeyword();
                param.keyword = goodDetail.data.keyword;
                param.id = goodDetail.data.id;
                param.num = 8;
                startStringRequest(ServiceMap.GOODSHOTLIST, param,
                        AppConstants.BACKGROUND_REQUEST_FLAG);
            }
        }
        // Covers a view recreated after the response was already received, so the cached list is
        // bound directly; a cached list with a non-zero status stays unbound and is not requested
        // again, because hotGoodsList is no longer null.
        if (hotGoodsList != null
                && hotGoodsList.getBstatus().getCode() == 0) {
            // 绑定热门商品
            bindHotGoods();
        }
        return rootView;
    }

    /**
     * 设置商品详情
     * 
     * @param goodDetail
     */
    public final void setGoodDetail(GoodDetail goodDetail) {
        this.goodDetail = goodDetail;
    }

    /**
     * 绑定商品详细
     */
    private void bindGoodInfo() {
        // 商品名称
        if (TextUtils.isEmpty(goodDetail.data.caption)) {
            // Without a caption only the plain name is shown; otherwise the caption is wrapped in
            // brackets, colored through an HTML font tag that Html.fromHtml parses, and followed
            // by the name.
            contentText.setText(goodDetail.data.name);
        } else {
            contentText
                    .setText(Html
                            .fromHtml("<font color='#ee5c6b'>【"
                                    + goodDetail.data.caption
                                    + "】</font> "
                                    + goodDetail.data.name));
        }
        // 真实价格
        realPriceText.setText(goodDetail.data.defaultProduct.priceStr);
        // The original price and its line are shown only when the market price is strictly higher;
        // INVISIBLE rather than GONE keeps their space, so the price row does not shift.
        if (goodDetail.data.defaultProduct.marketPrice > goodDetail.data.defaultProduct.price) {
            originPriceText
                    .setText(goodDetail.data.defaultProduct.marketPriceStr);
            originPriceText.setVisibility(View.VISIBLE);
            priceLine.setVisibility(View.VISIBLE);
        } else {
            originPriceText.setVisibility(View.INVISIBLE);
            priceLine.setVisibility(View.INVISIBLE);
        }
        // 包邮
        if (goodDetail.data.isFreeShipping) {
            freeShippingView.setVisibility(View.VISIBLE);
        }
        // 积分兑换
        if (goodDetail.data.defaultProduct.discountpoint > 0) {
            // The format string receives the point count and then its preformatted text; a count
            // of zero or less hides the line entirely.
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(String.format(
                    getString(R.string.good_dikou_notice),
                    goodDetail.data.defaultProduct.discountpoint,
                    goodDetail.data.defaultProduct.discountpointStr));
        } else {
            discountText.setVisibility(View.GONE);
        }
        // 说明
        if (TextUtils.isEmpty(goodDetail.data.defaultProduct.memo)) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setText(goodDetail.data.defaultProduct.memo);
            noticeText.setVisibility(View.VISIBLE);
        }
        // 读取图片
        for (int j = 0; j < goodDetail.data.introductionImages.size(); j++) {
            // Images with zero width are skipped because the height divides by it. The height
            // keeps the aspect ratio at full screen width and multiplies before dividing, so
            // integer division loses little: screen 1080, image 750x1000 gives 1080*1000/750 =
            // 1440.
            if (goodDetail.data.introductionImages.get(j).width != 0) {
                int width = screenWidth;
                int height = screenWidth
                        * goodDetail.data.introductionImages.get(j).height
                        / goodDetail.data.introductionImages.get(j).width;
                LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
                        width, height);
                ImageView imageView = new ImageView(getActivity(), null);
                // FIT_XY stretches the image into a box that already has its own ratio, so nothing
                // is distorted.
                imageView.setScaleType(ScaleType.FIT_XY);
                ImageUtils.loadImage(getActivity(), imageView,
                        goodDetail.data.introductionImages.get(j).path,
                        tag);
                photosLayout.addView(imageView, photoParams);
            }
        }
        // 评论
        commentAllView.setVisibility(View.GONE);

    }

    /**
     * 绑定Banner图
     */
    private void bindBanner() {
        // An empty image list hides the whole banner. Otherwise the container gets screen width by
        // width times BANNER_HEIGHT_RATIO, truncated to an int, and one CENTER_CROP ImageView is
        // made per image next to its large URL; the two lists stay index-aligned for the adapter.
        if (goodDetail.data.productImages.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth, (int) (screenWidth
                            * AppConstants.BANNER_HEIGHT_RATIO)));
            ImageView imageView;
            ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
            // imageUrls is replaced rather than appended to, so a repeated bind does not duplicate
            // pages.
            imageUrls = new ArrayList<String>();
            for (int i = 0; i < goodDetail.data.productImages.size(); i++) {
                imageView = new ImageView(getActivity(), null);
                imageView.setScaleType(ScaleType.CENTER_CROP);
                imageViews.add(imageView);
                imageUrls.add(goodDetail.data.productImages.get(i).large);
            }
            PhotosBannerPageAdapter pagerAdapter = new PhotosBannerPageAdapter(
                    imageViews, imageUrls, getActivity(), tag);
            photoPager.setAdapter(pagerAdapter);
            photoPager.setCurrentItem(0);
            // The counter starts on the first page; with 5 images it reads " 1/ 5".
            picCountText.setText(" 1/ " + imageUrls.size());
            // Both listeners receive this fragment. The pager in the layout must be a
            // ViewPagerChild, or the cast below fails.
            photoPager
                    .setOnPageChangeListener(new GoodsDetailPageListener(this));
            // BannerTouch
            ((ViewPagerChild) photoPager)
                    .setOnSingleTouchListener(new GoodsDetailTouchListener(
                            this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // tv_more only reaches here once bindComments has registered this fragment on moreView,
        // which happens only when there are reviews.
        switch (v.getId()) {
        /** 查看全部评论 */
        case R.id.tv_more:
            if (callback != null) {
                callback.onTabSelected(0);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 绑定全部星级评论
     */
    private void bindComments() {
        // With no reviews the whole section is hidden. Otherwise the score, rate and count are
        // copied into a GoodScore for the header view.
        if (goodDetail.data.reviewCount > 0) {
            commentAllView.setVisibility(View.VISIBLE);
            GoodScore data = new GoodScore();
            data.score = goodDetail.data.score;
            data.scoreRate = goodDetail.data.scoreRate;
            data.reviewCount = goodDetail.data.reviewCount;
            data.setScore(goodDetail.data.score);
            commentTopView.setData(data);
            moreView.setOnClickListener(this);
            // 评论列表
            if (goodDetail.data.reviews.size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                // Old items are cleared first so a rebind does not duplicate reviews. Each item is
                // told a width of screen width minus 60dp: at 1080px and density 3, that is 1080 -
                // 180 = 900 px.
                commentLayout.removeAllViews();
                for (int k = 0; k < goodDetail.data.reviews.size(); k++) {
                    GoodCommentItemView itemView = new GoodCommentItemView(
                            getActivity(), null);
                    itemView.setPicLoadTag(tag);
                    itemView.showDate = true;
                    itemView.setData(goodDetail.data.reviews.get(k),
                            screenWidth - (int) DensityUtils.dipToPx(60));
                    commentLayout.addView(itemView, itemLayoutParams);
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentAllView.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定热卖商品
     */
    private void bindHotGoods() {
        // Cleared first because this runs from both onCreateView and onMsgResponse. The title row
        // is shown only when the list has items.
        hotLayout.removeAllViews();
        if (hotGoodsList.data.list.size() > 0) {
            hotDescView.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotGoodsList.data.list.size(); i++) {
                GoodsHotItemView hotView = new GoodsHotItemView(getActivity(),
                        null);
                hotView.setPicLoadTag(tag);
                hotView.setData(hotGoodsList.data.list.get(i));
                hotLayout.addView(hotView);
            }
        } else {
            hotDescView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap,
            Data responsedata) {

        // The response is cached even when its status is non-zero, which stops onCreateView from
        // requesting it again; only a zero status is bound.
        if (ServiceMap.GOODSHOTLIST == serviceMap) {
            hotGoodsList = (GoodsList) responsedata;
            if (hotGoodsList != null
                    && hotGoodsList.getBstatus().getCode() == 0) {
                bindHotGoods();
            }
        }

    }

}
