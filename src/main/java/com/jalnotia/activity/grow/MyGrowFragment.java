/*
 * Shows one user's growth page: earning rules with today's progress for each action, a
 * thirteen-level medal grid, a five-entry ranking and the total growth value with its level image.
 * onCreateView binds the views, chooses the logged-in or logged-out layout and sends a GROWTH
 * request whose parameter depends on userId. onMsgResponse hands the reply to setData, which
 * stores it in the growth field and fills the views. onClick and startGrowRuleActivity read that
 * stored field, so they depend on setData having accepted a response, and setUserId has to run
 * before onCreateView because userId is read there.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.coin.CoinRuleActivity;
import com.jalnotia.activity.coin.GrowRuleActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.params.ParamHisId;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.grow.Growth;
import com.jalnotia.response.grow.LevelItem;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.grow.GrowPaiHangItem;
import com.jalnotia.view.grow.MyCoinItem;
import com.jalnotia.view.grow.XunZhangItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the shop entries, the coin-rule rows and the ranking rows, and
 * receives request results through onMsgResponse.
 */
public class MyGrowFragment extends BaseFragment {
    private View shopView, coinShopOneView, coinShopTwoView, regGetView;
    private XunZhangItemView badgeView1, badgeView2, badgeView3, badgeView4, badgeView5;
    private TextView dayCoinText, totalGrowText;
    private ImageView levelImage;
    private View unloginLayout, loginLayout;
    private View top5Layout;
    private GrowPaiHangItem top1Item, top2Item, top3Item, top4Item, top5Item;
    private MyCoinItem loginCoinItem, goodCoinItem, publishPicCoinItem, publishPostCoinItem, picSofaCoinItem, postSofaCoinItem,
            time5minCoinItem;
    private List<LevelItem> levelItems;
    /**
     * Starts at -1. onCreateView treats any value of 0 or less as "no user": it shows the
     * logged-out layout and sends a user param built from that value. The value is also compared
     * with the session user id to decide whether the page belongs to the logged-in user.
     */
    int userId = -1;
    /**
     * Assigned only inside setData, after the response passes its checks. Until then it is null,
     * and every click branch and startGrowRuleActivity dereference it.
     */
    Growth growth;

    /**
     * Must be called before onCreateView, since both the layout choice and the request parameter
     * there are derived from userId.
     */
    public final void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Writes the rule data into the bundle the caller passes in. once, limit and value go under
     * the keys coin, coinall and coincurrent, and from="grow" plus grow=true are always added
     * before CoinRuleActivity is started.
     */
    private void startCoinRuleActivity(Bundle bundle, String t, String tieshi, int once, int limit, int value) {

        bundle.putString("title", t);
        bundle.putString("tieshi", tieshi);
        bundle.putInt("coin", once);
        bundle.putInt("coinall", limit);
        bundle.putInt("coincurrent", value);
        bundle.putString("from", "grow");
        bundle.putBoolean("grow", true);
        qStartActivity(CoinRuleActivity.class, bundle);
    }

    /**
     * The ranking entry id is sent under the key itWoid. Each call gets a fresh bundle, so nothing
     * from onClick's shared bundle leaks in.
     */
    private void startPetHisListActivity(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("itWoid", id);
        qStartActivity(PetHisListActivity.class, bundle);
    }

    // 打开成长规则页面，自己的成长值优先取本地
    void startGrowRuleActivity(int pos) {
        // For any user other than the logged-in one, the value comes from the stored server
        // response, so this needs growth to be set. pos is forwarded unchanged under the key pos,
        // together with the chosen value under currentGrow.
        int currentGrow;
        if (UserSession.getInstance().isLogin() && UserSession.getInstance().getUserId() == userId) {
            currentGrow = UserSession.getInstance().growthValue;
        } else {
            currentGrow = growth.data.user.growthvalue;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("currentGrow", currentGrow);
        qStartActivity(GrowRuleActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Built once per click but filled only by the coin-rule branches. The shop, register and
        // ranking branches ignore it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_shop:// 头部我的成长页面商店
            case R.id.tv_coin_shop:// 未登录的时候 温温币商城
            case R.id.tv_coin_shop2:// 登录的时候 温温币商城
                // Three ids share this branch: the header shop entry, the logged-out shop entry
                // and the logged-in shop entry. All of them open the shop with no extras.
                qStartActivity(ShopListMainActivity.class, null);
                break;
            case R.id.tv_coin_reg_get:// 注册领取
                // Opens the login screen with AwardActivity as the target and null extras. The
                // false flag and the target are passed straight to UserCenterLoginActivity.start2.
                UserCenterLoginActivity.start2(getActivity(), false,AwardActivity.class,null);
                break;
            case R.id.ci_login:// 每天第一次打开app
                // Each coin-rule case below follows one pattern. It sends the row's title string,
                // its tip string, and the per-action once, limit and value of the matching rule
                // from growth.data.growth. These are the same numbers setData displayed in that
                // row.
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_login_notice1),
                        getResources().getString(R.string.grow_login_tieshi), growth.data.growth.logingrowth.once,
                        growth.data.growth.logingrowth.limit, growth.data.growth.logingrowth.value);
                break;
            case R.id.ci_good:// Mgoods商品评价
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_goodrelease_notice1),
                        getResources().getString(R.string.grow_goodrelease_tieshi), 
                        growth.data.growth.mgoodsevaluationgrowth.once,
                        growth.data.growth.mgoodsevaluationgrowth.limit,
                        growth.data.growth.mgoodsevaluationgrowth.value);
                break;
            case R.id.gi_top1:
                // Indices 0 to 4 are safe here because setData attaches the ranking listeners only
                // when growth.data.top has at least five entries.
                startPetHisListActivity(growth.data.top.get(0).id);
                break;
            case R.id.gi_top2:
                startPetHisListActivity(growth.data.top.get(1).id);
                break;
            case R.id.gi_top3:
                startPetHisListActivity(growth.data.top.get(2).id);
                break;
            case R.id.gi_top4:
                startPetHisListActivity(growth.data.top.get(3).id);
                break;
            case R.id.gi_top5:
                startPetHisListActivity(growth.data.top.get(4).id);
                break;
            case R.id.ci_publishpic:// 图片分享
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_publish_notice1), getResources()
                        .getString(R.string.grow_share_photo_tieshi),
                        growth.data.growth.picreleasegrowth.once,
                        growth.data.growth.picreleasegrowth.limit, 
                        growth.data.growth.picreleasegrowth.value);
                break;
            case R.id.ci_publishposts:// 帖子发布
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_topicrelease_notice1),
                        getResources().getString(R.string.grow_topicrelease_tieshi),
                        growth.data.growth.topicreleasegrowth.once, 
                        growth.data.growth.topicreleasegrowth.limit,
                        growth.data.growth.topicreleasegrowth.value);
                break;
            case R.id.ci_picsofa:// 图片评论沙发
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_tupianshafa_notice1),
                        getResources().getString(R.string.grow_tupianshafa_tieshi),
                        growth.data.growth.piccommentsofa.once,
                        growth.data.growth.piccommentsofa.limit, 
                        growth.data.growth.piccommentsofa.value);
                break;
            case R.id.ci_postssofa:// 帖子评论沙发
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_tiezishafa_notice1),
                        getResources().getString(R.string.grow_tiezishafa_tieshi),
                        growth.data.growth.topiccommentsofa.once,
                        growth.data.growth.topiccommentsofa.limit,
                        growth.data.growth.topiccommentsofa.value);
                break;
            case R.id.ci_time5min:// 时间阅读
                startCoinRuleActivity(bundle, getResources().getString(R.string.coin_win_time_notice1),
                        getResources().getString(R.string.grow_5min_tieshi),
                        growth.data.growth.duration.once,
                        growth.data.growth.duration.limit,
                        growth.data.growth.duration.value);
                break;
        }
    }
    

    /**
     * Created together with the fragment and given a reference to it. The same listener instance
     * is passed to all five badge views in setData.
     */
    private ItemClickListener growthCallback = new MedalClickListener(MyGrowFragment.this);

    /**
     * 设置数据
     */
    private void setData(Growth growth) {
        // logo和等级分划分
        if (growth != null && growth.bstatus.code == 0 && growth.data.growth != null) {
            // The response is kept only when it is non-null, has bstatus code 0 and contains a
            // growth section. A rejected response leaves the previously stored growth and every
            // view exactly as they were.
            this.growth = growth;
            // Listeners are attached only after growth has been stored, so the coin-rule click
            // branches cannot run against a null growth.
            shopView.setOnClickListener(this);
            loginCoinItem.setOnClickListener(this);
            goodCoinItem.setOnClickListener(this);
            picSofaCoinItem.setOnClickListener(this);
            postSofaCoinItem.setOnClickListener(this);
            publishPicCoinItem.setOnClickListener(this);
            publishPostCoinItem.setOnClickListener(this);
            time5minCoinItem.setOnClickListener(this);

            // When the page belongs to the logged-in user, the session's growth value and level
            // take priority over the server values. For any other user both come from
            // growth.data.user.
            if (UserSession.getInstance().isLogin() && UserSession.getInstance().getUserId() == userId) {
                totalGrowText.setText(String.valueOf(UserSession.getInstance().growthValue));
                CoinRewards.getInstance().setLevelBackground(UserSession.getInstance().getLevel(), levelImage, getActivity());
            } else {
                totalGrowText.setText(String.valueOf(growth.data.user.growthvalue));
                // The server level is used only when it is in 0..12. Any other value leaves
                // levelImage as it was. The own-user branch above passes the session level with no
                // range check.
                if (growth.data.user.level >= 0 && growth.data.user.level <= 12) {
                    CoinRewards.getInstance().setLevelBackground(growth.data.user.level, levelImage, getActivity());
                }
            }
            // Today's earned amount is the sum of the value field of the seven rules. For example,
            // login 5, picture share 10, sofas 0 and 3, and the other three 0 gives 18.
            int valCoin = growth.data.growth.logingrowth.value + growth.data.growth.picreleasegrowth.value
                    + growth.data.growth.mgoodsevaluationgrowth.value + growth.data.growth.piccommentsofa.value
                    + growth.data.growth.topicreleasegrowth.value + growth.data.growth.topiccommentsofa.value
                    + growth.data.growth.duration.value;
            // The number shown here matches the sum of the per-row current values set just below.
            dayCoinText.setText(String.valueOf(valCoin));

            // 温温币赚取规则
            // 每天第一次打开app
            loginCoinItem.setData(getResources().getString(R.string.coin_win_login_notice1),
                    growth.data.growth.logingrowth.once,
                    growth.data.growth.logingrowth.limit,
                    growth.data.growth.logingrowth.value, false);
            // 图片分享
            publishPicCoinItem.setData(getResources().getString(R.string.coin_win_publish_notice1),
                    growth.data.growth.picreleasegrowth.once,
                    growth.data.growth.picreleasegrowth.limit,
                    growth.data.growth.picreleasegrowth.value, false);
            // 商品评价
            goodCoinItem.setData(getResources().getString(R.string.coin_win_goodrelease_notice1),
                    growth.data.growth.mgoodsevaluationgrowth.once,
                    growth.data.growth.mgoodsevaluationgrowth.limit,
                    growth.data.growth.mgoodsevaluationgrowth.value, false);
            // 帖子发布
            publishPostCoinItem.setData(getResources().getString(R.string.coin_win_topicrelease_notice1),
                    growth.data.growth.topicreleasegrowth.once,
                    growth.data.growth.topicreleasegrowth.limit,
                    growth.data.growth.topicreleasegrowth.value, false);
            // 图片评论沙发
            picSofaCoinItem.setData(getResources().getString(R.string.coin_win_tupianshafa_notice1),
                    growth.data.growth.piccommentsofa.once,
                    growth.data.growth.piccommentsofa.limit,
                    growth.data.growth.piccommentsofa.value, true);
            // 帖子评论沙发
            postSofaCoinItem.setData(getResources().getString(R.string.coin_win_tiezishafa_notice1),
                    growth.data.growth.topiccommentsofa.once,
                    growth.data.growth.topiccommentsofa.limit,
                    growth.data.growth.topiccommentsofa.value, true);            // 阅读
            // The last argument is true only for the two sofa rows and false for the other five
            // rows.
            time5minCoinItem.setData(getResources().getString(R.string.coin_win_time_notice1),
                    growth.data.growth.duration.once,
                    growth.data.growth.duration.limit,
                    growth.data.growth.duration.value, false);

            // 等级与勋章
            int growVal = Integer.parseInt(totalGrowText.getText().toString().trim());
            // Cleared first so that a second accepted response rebuilds exactly thirteen items
            // rather than appending more. The growVal parsed above is read back from
            // totalGrowText, so it is the session value for the user's own page and the server
            // value otherwise.
            levelItems.clear();

            // Level 0 has threshold 0. Levels 1 to 12 take their thresholds from UserSession
            // getLevelNGrow. Every item also receives the server-reported level and its own index
            // 0 to 12.
            levelItems.add(new LevelItem(R.drawable.lv0_mid_bg, R.drawable.lv0_mid_huibg, growVal, 0, getString(R.string.grow_title0),
                    getString(R.string.grow_level0), growth.data.user.level, 0));
            levelItems.add(new LevelItem(R.drawable.lv1_mid_bg, R.drawable.lv1_mid_huibg, growVal, UserSession.getInstance().getLevel1Grow(),
                    getString(R.string.grow_title1), getString(R.string.grow_level1), growth.data.user.level, 1));
            levelItems.add(new LevelItem(R.drawable.lv2_mid_bg, R.drawable.lv2_mid_huibg, growVal, UserSession.getInstance().getLevel2Grow(),
                    getString(R.string.grow_title2), getString(R.string.grow_level2), growth.data.user.level, 2));
            levelItems.add(new LevelItem(R.drawable.lv3_mid_bg, R.drawable.lv3_mid_huibg, growVal, UserSession.getInstance().getLevel3Grow(),
                    getString(R.string.grow_title3), getString(R.string.grow_level3), growth.data.user.level, 3));
            levelItems.add(new LevelItem(R.drawable.lv4_mid_bg, R.drawable.lv4_mid_huibg, growVal, UserSession.getInstance().getLevel4Grow(),
                    getString(R.string.grow_title4), getString(R.string.grow_level4), growth.data.user.level, 4));
            levelItems.add(new LevelItem(R.drawable.lv5_mid_bg, R.drawable.lv5_mid_huibg, growVal, UserSession.getInstance().getLevel5Grow(),
                    getString(R.string.grow_title5), getString(R.string.grow_level5), growth.data.user.level, 5));
            levelItems.add(new LevelItem(R.drawable.lv6_mid_bg, R.drawable.lv6_mid_huibg, growVal, UserSession.getInstance().getLevel6Grow(),
                    getString(R.string.grow_title6), getString(R.string.grow_level6), growth.data.user.level, 6));
            levelItems.add(new LevelItem(R.drawable.lv7_mid_bg, R.drawable.lv7_mid_huibg, growVal, UserSession.getInstance().getLevel7Grow(),
                    getString(R.string.grow_title7), getString(R.string.grow_level7), growth.data.user.level, 7));
            levelItems.add(new LevelItem(R.drawable.lv8_mid_bg, R.drawable.lv8_mid_huibg, growVal, UserSession.getInstance().getLevel8Grow(),
                    getString(R.string.grow_title8), getString(R.string.grow_level8), growth.data.user.level, 8));
            levelItems.add(new LevelItem(R.drawable.lv9_mid_bg, R.drawable.lv9_mid_huibg, growVal, UserSession.getInstance().getLevel9Grow(),
                    getString(R.string.grow_title9), getString(R.string.grow_level9), growth.data.user.level, 9));
            levelItems.add(new LevelItem(R.drawable.lv10_mid_bg, R.drawable.lv10_mid_huibg, growVal, UserSession.getInstance().getLevel10Grow(),
                    getString(R.string.grow_title10), getString(R.string.grow_level10), growth.data.user.level, 10));
            levelItems.add(new LevelItem(R.drawable.lv11_mid_bg, R.drawable.lv11_mid_huibg, growVal, UserSession.getInstance().getLevel11Grow(),
                    getString(R.string.grow_title11), getString(R.string.grow_level11), growth.data.user.level, 11));
            levelItems.add(new LevelItem(R.drawable.lv12_mid_bg, R.drawable.lv12_mid_huibg, growVal, UserSession.getInstance().getLevel12Grow(),
                    getString(R.string.grow_title12), getString(R.string.grow_level12), growth.data.user.level, 12));

            // The thirteen items fill the five badge views three at a time, in index order. The
            // fifth view gets only level 12 and two nulls.
            badgeView1.setData2(levelItems.get(0), levelItems.get(1), levelItems.get(2), growthCallback);
            badgeView2.setData2(levelItems.get(3), levelItems.get(4), levelItems.get(5), growthCallback);
            badgeView3.setData2(levelItems.get(6), levelItems.get(7), levelItems.get(8), growthCallback);
            badgeView4.setData2(levelItems.get(9), levelItems.get(10), levelItems.get(11), growthCallback);
            badgeView5.setData2(levelItems.get(12), null, null, growthCallback);

            // With fewer than five ranking entries the whole block is hidden and no listeners are
            // attached. With more than five, only the first five are shown.
            if (growth.data.top.size() >= 5) {
                top5Layout.setVisibility(View.VISIBLE);

                // The second argument is the zero-based rank passed to each row.
                top1Item.setData(growth.data.top.get(0), 0);
                top2Item.setData(growth.data.top.get(1), 1);
                top3Item.setData(growth.data.top.get(2), 2);
                top4Item.setData(growth.data.top.get(3), 3);
                top5Item.setData(growth.data.top.get(4), 4);

                top1Item.setOnClickListener(this);
                top2Item.setOnClickListener(this);
                top3Item.setOnClickListener(this);
                top4Item.setOnClickListener(this);
                top5Item.setOnClickListener(this);
                // Universal Image Loader loads each entry's icon URL into the row's headImage.
                ImageLoader.getInstance().displayImage(growth.data.top.get(0).icon, top1Item.headImage);
                ImageLoader.getInstance().displayImage(growth.data.top.get(1).icon, top2Item.headImage);
                ImageLoader.getInstance().displayImage(growth.data.top.get(2).icon, top3Item.headImage);
                ImageLoader.getInstance().displayImage(growth.data.top.get(3).icon, top4Item.headImage);
                ImageLoader.getInstance().displayImage(growth.data.top.get(4).icon, top5Item.headImage);
            } else {
                top5Layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void onMsgResponse(ServiceMap sm, Data returnData) {
        // Responses for any other service are ignored by this fragment.
        if (sm == ServiceMap.GROWTH) {
            // setData stores the response only when it accepts it. onClick and startGrowRuleActivity
            // read that stored field, not the value passed to setData.
            setData((Growth) returnData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView and fragmentView come from BaseFragment. Every findViewById below has
        // to run before any response reaches setData, which uses these views.
        fragmentView = createContentView(R.layout.my_grow_fragment);
        top5Layout = fragmentView.findViewById(R.id.ll_top5);

        top1Item = (GrowPaiHangItem) fragmentView.findViewById(R.id.gi_top1);
        top2Item = (GrowPaiHangItem) fragmentView.findViewById(R.id.gi_top2);
        top3Item = (GrowPaiHangItem) fragmentView.findViewById(R.id.gi_top3);
        top4Item = (GrowPaiHangItem) fragmentView.findViewById(R.id.gi_top4);
        top5Item = (GrowPaiHangItem) fragmentView.findViewById(R.id.gi_top5);

        shopView = fragmentView.findViewById(R.id.tv_shop);
        coinShopOneView = fragmentView.findViewById(R.id.tv_coin_shop);
        coinShopTwoView = fragmentView.findViewById(R.id.tv_coin_shop2);
        regGetView = fragmentView.findViewById(R.id.tv_coin_reg_get);

        badgeView1 = (XunZhangItemView) fragmentView.findViewById(R.id.item1);
        badgeView2 = (XunZhangItemView) fragmentView.findViewById(R.id.item2);
        badgeView3 = (XunZhangItemView) fragmentView.findViewById(R.id.item3);
        badgeView4 = (XunZhangItemView) fragmentView.findViewById(R.id.item4);
        badgeView5 = (XunZhangItemView) fragmentView.findViewById(R.id.item5);
        dayCoinText = (TextView) fragmentView.findViewById(R.id.tv_mydaycoin);
        totalGrowText = (TextView) fragmentView.findViewById(R.id.tv_totalgrow);
        levelImage = (ImageView) fragmentView.findViewById(R.id.iv_level);
        unloginLayout = fragmentView.findViewById(R.id.rl_unlogin);
        loginLayout = fragmentView.findViewById(R.id.rl_login);

        goodCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_good);
        loginCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_login);
        publishPicCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_publishpic);
        publishPostCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_publishposts);
        picSofaCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_picsofa);
        postSofaCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_postssofa);
        time5minCoinItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_time5min);

        // levelItems is allocated only here, so setData depends on onCreateView having run first.
        levelItems = new ArrayList<LevelItem>();
        // There are three cases. The logged-in user's own page shows the logged-in layout. A
        // userId of 0 or less shows the logged-out layout with the shop and register entries. Any
        // other positive id shows the logged-in layout for that other user. Only the visible
        // layout's shop entry gets a click listener.
        if ((UserSession.getInstance().getUserId() == userId) && UserSession.getInstance().isLogin()) {
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            coinShopTwoView.setOnClickListener(this);
        } else {
            if (userId <= 0) {// 未登录
                unloginLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                coinShopOneView.setOnClickListener(this);
                regGetView.setOnClickListener(this);
            } else {
                unloginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                coinShopTwoView.setOnClickListener(this);
            }
        }

        // The request parameter follows the same split. The own page sends
        // createUserParam(userId). Another user with a positive id sends a ParamHisId with twoId
        // set to that id. A userId of 0 or less still sends createUserParam with that value, for
        // example -1.
        if ((userId > 0) && UserSession.getInstance().isLogin() && (UserSession.getInstance().getUserId() == userId)) {
            startStringRequest(ServiceMap.GROWTH, ParamFactory.createUserParam(userId), AppConfig.DEFAULT_REQUEST_FLAG);
        } else {
            if (userId > 0) {
                ParamHisId param = new ParamHisId();
                param.twoId = userId;
                startStringRequest(ServiceMap.GROWTH, param, AppConfig.DEFAULT_REQUEST_FLAG);
            } else {
                startStringRequest(ServiceMap.GROWTH, ParamFactory.createUserParam(userId), AppConfig.DEFAULT_REQUEST_FLAG);
            }
        }
        return fragmentView;
    }

    /**
     * Switches the page to the session user: it overwrites userId, shows the logged-in layout,
     * enables the logged-in shop entry and requests that user's growth again. It uses views bound
     * in onCreateView, so it must not be called before that.
     */
    public final void showProgressBar() {
        userId = UserSession.getInstance().getUserId();
        unloginLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        coinShopTwoView.setOnClickListener(this);
        startStringRequest(ServiceMap.GROWTH, ParamFactory.createUserParam(userId), AppConfig.DEFAULT_REQUEST_FLAG);
    }
}
