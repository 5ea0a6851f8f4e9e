/*
 * Loads one list of posts, chosen by a category 1 to 6 and an item id, into the paged staggered
 * grid of its base class. newInstance stores both as arguments. onCreate maps the category to a
 * target activity, service and sort order. requestPage asks for offset and pageSize in that order.
 * onMsgResponse passes successful replies of the matching service to handlePageData; on the first
 * page it also keeps the reply's event and tag and may hide the bottom bar. Tapping a post opens
 * its detail screen by topic id.
 */
package com.jalnotia.activity.together;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.params.ParamTogether;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageNoRefreshFragmentForStaggeredGridView;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.adapter.together.EventAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.RequestParams;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.OnLineActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.publishtogether.TogetherItemData;
import com.jalnotia.response.publishtogether.TogetherItemReturn;
import com.jalnotia.response.tag.StickerItem;
import com.jalnotia.utils.business.MessageSender;
import com.jalnotia.utils.business.ServiceMap;

public class TogetherAllFragment extends BasePageNoRefreshFragmentForStaggeredGridView<TieziAddData> {
    private Class<? extends Activity> targetActivity;
    private ServiceMap serviceType;
    private View bottomView;
    private int userId;
    private String sortOrder;
    private int category;
    public StickerItem sticker;
    public OnLineActivity onLineActivity;
    private int itemId;

    public final int getItemId() {
        return itemId;
    }

    /**
     * The category is stored under "title": newInstance(5, 42) makes an event list sorted by rank
     * for id 42.
     */
    public static Fragment newInstance(int title, int id) {
        Fragment f = new TogetherAllFragment();
        Bundle b = new Bundle();
        b.putInt("title", title);
        b.putInt("id", id);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category=getArguments().getInt("title");
        itemId = getArguments().getInt("id");
        // A category outside 1 to 6 leaves targetActivity, serviceType and sortOrder null, and
        // then no response matches in onMsgResponse.
        switch (category) {
            case 1:
                targetActivity = HuaTiTogetherActivity.class;
                serviceType = ServiceMap.TAG_TOGETHER;
                sortOrder = "hot";
                break;
            case 2:
                targetActivity = HuaTiTogetherActivity.class;
                serviceType = ServiceMap.TAG_TOGETHER;
                sortOrder =  "ctime";
                break;
            case 3:
                targetActivity = TieZhiTogetherActivity.class;
                serviceType = ServiceMap.STICKER_TOGETHER;
                sortOrder =  "hot";
                break;
            case 4:
                targetActivity = TieZhiTogetherActivity.class;
                serviceType = ServiceMap.STICKER_TOGETHER;
                sortOrder = "ctime";
                break;
            case 5:
                targetActivity = HuoDongTogetherActivity.class;
                serviceType = ServiceMap.EVENT_TOGETHER;
                sortOrder =  "rank";
                break;
            case 6:
                targetActivity = HuoDongTogetherActivity.class;
                serviceType = ServiceMap.EVENT_TOGETHER;
                sortOrder =  "ctime";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflateView(
                R.layout.staggeredgridview_normal);
        initViews();
        // A reused instance whose view was destroyed, as after a tab switch, still holds its
        // items. pendingReload makes bindAdapter build a fresh adapter for the new grid and
        // schedule one reload.
        if (pageData != null && pageData.getList().size() > 0) {
            pendingReload = true;
            bindAdapter();
        } else {
            // On first creation the data starts empty, the progress bar shows and the first page
            // is scheduled.
            pageData = new TogetherItemData();
            scheduleLoad();
            progressBar.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /*
     * 初始化子View
     */
    @Override
    protected final void initViews() {
        super.initViews();
        bottomView = rootView.findViewById(R.id.bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sixin:
                MessageSender.openChat(userId, getActivity());
                break;

        }
    }


    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (serviceType == serviceMap) {
            // The progress bar hides for any reply of this service, even one with a failing
            // status.
            progressBar.setVisibility(View.GONE);
            TogetherItemReturn ret = (TogetherItemReturn) data;
            if (ret != null && ret.getBstatus().getCode() == 0) {
                // Event and tag are taken only from the first page's reply.
                if (offset == 0) {
                    onLineActivity = ret.data.event;
                    sticker = ret.data.tag;
                    // && binds tighter than ||. The bar hides when the event exists with a
                    // non-zero isend, or when the tag has a non-empty title equal to one of the
                    // two titles compared.
                    if (onLineActivity != null && onLineActivity.isend != 0||sticker!=null&&!TextUtils.isEmpty(sticker.title)&&(sticker.title.equals("高质量")||sticker.title.equals("精选"))) {
                        bottomView.setVisibility(View.GONE);
                    }
                }
                handlePageData(ret.getData());

            }

        }
    }

    @Override
    protected final void requestPage() {
        // For the second page of category 4 this sends offset 20, pageSize 20 and order "ctime".
        ParamTogether params = RequestParams.buildTogetherParams(itemId, offset, pageSize, sortOrder);
        startStringRequest(serviceType, params,
                AppConfig.REQUEST_TYPE_PAGE);
    }

    @Override
    protected final void createAdapter() {
        adapter = new EventAdapter(
                getActivity(), pageData.getList(), category,
                targetActivity);
        ((EventAdapter) adapter)
                .setEventMode(category>=5);
    }

    @Override
    protected final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The item is looked up through gridView.b(); a null item opens nothing.
        TieziAddData item = (TieziAddData) gridView.b().getItem(position);
        if (item != null) {
            bundle.putInt("topicId", item.id);
            qStartActivity(TieziDetailActivity.class,
                    bundle);
        }
    }
}
