/*
 * Builds the expert Q&A home page: a list header with a banner carousel, a hot-experts row and
 * category entries, above a paged list of the newest questions. On the first page, initData sends
 * requests for banners, hot experts and questions; later pages request only questions.
 * onMsgResponse keeps the banner and hot-expert responses in fields and renders them into the
 * header, and passes question pages to onPageLoaded. onCreateView renders those fields again into
 * the fresh header, so a rebuilt view shows data fetched earlier. Clicks open the drawer, search,
 * a question form for one category (through login when signed out), or AllExpertActivity.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.adapter.home.QuestionAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamBanner;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Expert;
import com.jalnotia.response.main.GetExpertBannerList;
import com.jalnotia.response.main.GetExpertList;
import com.jalnotia.response.main.GetNewestQuestionData;
import com.jalnotia.response.main.GetNewestQuestionList;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.HeadView_ExpertMain;
import com.jalnotia.view.onlineqa.PopularExpertView;

import java.util.List;

public class ExpertQueryMainFragment extends BasePageFragment<Question> {

    private HeadView_ExpertMain headView;

    /**
     * 轮播Adapter
     */
    private BannerAdapter bannerAdapter;

    /**
     * Kept after the response so renderHotExperts can run again when the view is rebuilt.
     */
    private GetExpertList hotExperts;

    private View leftView;
    private View rightView;

    private ImageView headImage;

    private void renderHotExperts() {
        // Clearing first means repeated calls, from the response and from onCreateView, never
        // stack duplicate expert views.
        headView.expertsLayout.removeAllViews();

        if ((hotExperts != null) && (hotExperts.data.list != null)
                && (hotExperts.data.list.size() > 0)) {
            headView.contentLayout.setVisibility(View.VISIBLE);
            headView.hotTopLayout.setVisibility(View.VISIBLE);
            List<Expert> list = hotExperts.data.list;
            for (int i = 0; i < list.size(); i++) {
                PopularExpertView tempView = new PopularExpertView(
                        getActivity());
                tempView.bindExpert(list.get(i));
                headView.expertsLayout.addView(tempView);
            }

        }

    }

    /**
     * Kept after the response so renderBanners can run again when the view is rebuilt.
     */
    GetExpertBannerList bannerList;

    /**
     * A new adapter is built on each call. Auto-scroll is stopped before the adapter is swapped
     * and restarted after the position is set.
     */
    private void renderBanners() {
        if ((bannerList != null) && (bannerList.data.list != null)
                && (bannerList.data.list.size() > 0)) {

            headView.bannerLayout.setVisibility(View.VISIBLE);
            this.bannerAdapter = new BannerAdapter(getActivity(),
                    bannerList.data.list, this.getScreenWidthPixels());
            headView.carouselView.stopAutoScroll();
            headView.carouselView.setAdapter(this.bannerAdapter);
            // The side buffer equals the banner count, for example 4 for 4 banners.
            headView.carouselView.setmSideBuffer(bannerList.data.list.size());
            headView.carouselView.setFlowIndicator(headView.carouselIndicator);

            // 从较大的位置开始，以便两个方向都能循环滚动
            headView.carouselView.setSelection(bannerList.data.list.size()
                    * 1000);

            headView.carouselView.startAutoScroll();

            // 注册点击事件
            bannerAdapter.setListener(new ExpertFamilyItemClickListener(this));
        } else {
            headView.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onMsgResponse(ServiceMap sm, Data t) {
        // The banner and hot-expert fields are assigned before the status check, but they are
        // rendered here only when the code is 0.
        if (ServiceMap.GETNEWESTQUESTION == sm) {// 请求专家问答
            GetNewestQuestionList questions = (GetNewestQuestionList) t;
            if (questions != null && questions.getBstatus().getCode() == 0) {
                this.onPageLoaded(questions.getData());
            }
        } else if (ServiceMap.GETBANNERPICLISTBYQUERYEXPERT == sm) {// 轮播图
            bannerList = (GetExpertBannerList) t;
            if (bannerList != null && bannerList.getBstatus().getCode() == 0) {
                this.renderBanners();
            }
        } else if (ServiceMap.GETHOTEXPERT == sm) {// 请求专家列表
            hotExperts = (GetExpertList) t;
            if (hotExperts != null && hotExperts.getBstatus().getCode() == 0) {
                this.renderHotExperts();
            }
        }

    }

    @Override
    protected final void loadPage(int position) {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // These lookups need fragmentView, so initViews must run after inflateView in
        // onCreateView.
        leftView = fragmentView.findViewById(R.id.rl_left1);
        rightView = fragmentView.findViewById(R.id.iv_right);
        headImage = (ImageView) fragmentView.findViewById(R.id.iv_head4);

        // A new header is made on every call, which is why onCreateView renders the stored banners
        // and experts again.
        headView = new HeadView_ExpertMain(getActivity(), null,
                getScreenWidthPixels());

        // The expert sections start hidden, and renderHotExperts shows them once there is data.
        headView.contentLayout.setVisibility(View.GONE);
        headView.hotTopLayout.setVisibility(View.GONE);
        this.listView.i().addHeaderView(headView);
        headView.moreLayout.setOnClickListener(this);
        headView.doctorLayout.setOnClickListener(this);
        headView.trainLayout.setOnClickListener(this);
        headView.nutritionLayout.setOnClickListener(this);
        headView.modelLayout.setOnClickListener(this);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    protected final void initData() {

        // Banners and hot experts are requested only with the first page, when loadedCount is 0.
        // Each request asks for at most 20 items from offset 0. Banners use type "gquestion" and
        // the session's city id.
        if (this.loadedCount == 0) {
            ServiceMap sm1 = ServiceMap.GETBANNERPICLISTBYQUERYEXPERT;
            int cityId = UserSession.getInstance().getCityId();
            ParamBanner banner = new ParamBanner();
            banner.type = "gquestion";
            banner.cityid = cityId;
            banner.start = 0;
            banner.num = 20;
            startStringRequest(sm1, banner, AppConfig.indicatorOffsets);

            ServiceMap sm2 = ServiceMap.GETHOTEXPERT;
            ParamOffset1 hotParam = new ParamOffset1();
            hotParam.start = 0;
            hotParam.num = 20;
            startStringRequest(sm2, hotParam, AppConfig.indicatorOffsets);
        }

        ServiceMap sm0 = ServiceMap.GETNEWESTQUESTION;
        int start = loadedCount;
        int num = pageSize;
        ParamOffset1 param = new ParamOffset1();
        param.start = start;
        param.num = num;
        startStringRequest(sm0, param, AppConfig.indicatorOffsets);

    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        this.listAdapter = new QuestionAdapter(getActivity(),
                this.pageData.getList());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.rl_left1:
            ((ShareMainActivity) getActivity()).toggle();
            break;

        case R.id.iv_right:
            this.qStartActivity(SearchMainActivity.class, null);
            break;

        // Each category entry puts its group id and label in a bundle. A logged-in user goes
        // straight to OnlineQAPublishActivity. Otherwise toMyLogin receives the same bundle and
        // target.
        case R.id.lay_doctor: {// 小医生
            Bundle bundle = new Bundle();
            bundle.putInt("groupId", 10006);
            bundle.putString("typeOfQA",
                    this.getString(R.string.online_qa_xiaoyisheng1));
            if (UserSession.getInstance().isLogin()) {
                this.qStartActivity(OnlineQAPublishActivity.class, bundle);
            } else {
                this.toMyLogin(bundle, OnlineQAPublishActivity.class, true);
            }
        }

            break;

        case R.id.lay_train: {// 训练师
            Bundle bundle = new Bundle();
            bundle.putInt("groupId", 10007);
            bundle.putString("typeOfQA",
                    this.getString(R.string.online_qa_xunlianshi1));
            if (UserSession.getInstance().isLogin()) {
                this.qStartActivity(OnlineQAPublishActivity.class, bundle);
            } else {
                this.toMyLogin(bundle, OnlineQAPublishActivity.class, true);
            }
        }

            break;

        case R.id.lay_nutrition: {// 营养师
            Bundle bundle = new Bundle();
            bundle.putInt("groupId", 10009);
            bundle.putString("typeOfQA",
                    this.getString(R.string.online_qa_yinyangshi1));
            if (UserSession.getInstance().isLogin()) {
                this.qStartActivity(OnlineQAPublishActivity.class, bundle);
            } else {
                this.toMyLogin(bundle, OnlineQAPublishActivity.class, true);
            }
        }

            break;

        case R.id.lay_model: {// 造型师
            Bundle bundle = new Bundle();
            bundle.putInt("groupId", 10008);
            bundle.putString("typeOfQA",
                    this.getString(R.string.online_qa_zaoxingshi1));
            if (UserSession.getInstance().isLogin()) {
                this.qStartActivity(OnlineQAPublishActivity.class, bundle);
            } else {
                this.toMyLogin(bundle, OnlineQAPublishActivity.class, true);
            }
        }
            break;

        // Opens the tabbed list of all experts.
        case R.id.lay_more:
            this.qStartActivity(AllExpertActivity.class, null);
            break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.fragmentView = this.inflateView(R.layout.expertmain_fragment);

        this.initViews();

        // Rebuilds the new header from responses already kept in the fields; with no data yet,
        // neither method changes anything.
        this.renderBanners();
        this.renderHotExperts();

        // Here any existing pageData, even an empty one, is redisplayed with needsReload set. Only
        // a null value causes a fresh start with a progress bar.
        if (this.pageData != null) {
            this.needsReload = true;
            this.updateListView();
        } else {
            this.needsReload = false;
            this.pageData = new GetNewestQuestionData();
            this.showProgressBar();// start loading
        }
        return fragmentView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The icon is set again on every resume, so a change made on another screen appears on
        // return.
        ImageLoader.getInstance().displayImage(
                UserSession.getInstance().getUserIcon(), headImage);
    }

}
