/*
 * Shows one list of categories loaded from the GETGATES service with parameters (3, 2); it differs
 * from the dog fragment only in that second argument and its item listener. The response is kept
 * in cates, so a recreated view rebinds from it without a new request.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.mytimelist.CategoryAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.utils.business.ServiceMap;

public class MyTimeYiMiaoCatFragment extends BaseFragment {

    private ListView listView;
    private CategoryAdapter listAdapter;
    MyTimeCates cates;

    /**
     * Despite its name, this method only looks up the list and creates its adapter; it must run
     * before bindData, which uses both.
     */
    private void showProgressBar() {
        listView = (ListView) fragmentView.findViewById(R.id.lv_other);
        listAdapter = new CategoryAdapter(getActivity());
    }

    private void bindData() {
        listAdapter.setItems(cates.data);
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new YiMiaoCatItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = this.createContentView(R.layout.my_yimiao_fragment);
        if (cates == null) {
            showProgressBar();
            startStringRequest(ServiceMap.GETGATES,
                    ParamFactory.createGetCates(3, 2), AppConfig.indicatorOffsets);
        } else {
            // A cached response with an empty data list binds nothing, leaving the list view and
            // its adapter unset.
            if (cates != null && cates.data.size() > 0) {
                showProgressBar();
                bindData();
            }
        }
        return fragmentView;
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.GETGATES == serviceMap) {
            cates = (MyTimeCates) data;
            // Only a status code of 0 binds the list; any other code leaves it empty but still
            // cached in cates, so the next view creation takes the cached branch.
            if (cates != null && cates.getBstatus().getCode() == 0) {
                bindData();
            }
        }
    }


    @Override
    public void onClick(View v) {

    }
}
