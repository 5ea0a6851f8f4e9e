/*
 * Paged list of questions, either those similar to a given question or those matching a keyword.
 * onCreate reads the question id and keyword, sets the title, creates the page data and schedules
 * the first load. initData sends the similar-question request when keyword is null and the keyword
 * search otherwise, with loadedCount and pageSize as the window. Responses for both requests go to
 * onPageLoaded. onNewIntent switches between question mode and keyword mode when a different
 * target arrives, then reloads.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.home.QuestionAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetNewestQuestionData;
import com.jalnotia.response.main.GetNewestQuestionList;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 相似问诊列表
 */
public class SimilarQueryActivity extends
        BasePageActivity<Question> {
    private View toTopView;
    private int questId;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_noline_verifyloginstatus_clicktotop);
        // Without a bundle nothing is built or loaded.
        if (myBundle != null) {
            keyword = myBundle.getString("key");
            questId = myBundle.getInt("questid");
            if (!TextUtils.isEmpty(keyword)) {
                setTitleBar(keyword);
            } else {
                setTitleBar("相似问诊");
            }
            pageData = new GetNewestQuestionData();
            initViews();
            scheduleLoad();
        }
    }

    @Override
    protected final void loadPage(int pageOffset) {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        toTopView = findViewById(R.id.v_totop);
        toTopView.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Only a null keyword selects the similar-question request; an empty but non-null keyword
        // still goes to keyword search.
        if (keyword == null) {
            ParamForExpertListByType param = new ParamForExpertListByType();
            param.questid = questId;
            // start and num set the paging window; for example, 20 already loaded with a page size
            // of 10 asks for 10 items from position 20.
            param.start = loadedCount;
            param.num = pageSize;
            startStringRequest(
                    ServiceMap.GETSIMILARQUESTIONL,
                    param, AppConfig.indicatorOffsets);
        } else {
            ParamForExpertListByType param = new ParamForExpertListByType();
            param.keyword = keyword;
            param.start = loadedCount;
            param.num = pageSize;
            startStringRequest(ServiceMap.GETKEYWORDQUESTION,
                    param, AppConfig.indicatorOffsets);
        }
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new QuestionAdapter(this,
                pageData.getList());
        ((QuestionAdapter) listAdapter)
                .disableFirstShow();
        ((QuestionAdapter) listAdapter)
                .enableFromSimilar();
        // The adapter receives the keyword only when it is non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            ((QuestionAdapter) listAdapter).setKeyword(keyword);
        }
    }
    
    @Override
    protected final String getEmptyNotice() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Back-to-top jumps the list to its first row.
        case R.id.v_totop:
            listView.i().setSelection(0);
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras replace myBundle, so later reads see the new target.
        myBundle = intent.getExtras();
        if (myBundle != null) {
            int queId = myBundle.getInt("questid");
            String keyW = myBundle.getString("key");
            // A positive question id that differs from the current one switches to question mode
            // and clears the keyword.
            if ((queId > 0 && questId != queId)) {
                    questId = queId;
                    keyword = null;
                    setTitleBar("相似问诊");
                    initViews();
            } else if ((!TextUtils.isEmpty(keyW) && !TextUtils
                    .isEmpty(keyword) && !keyW.equals(keyword))
                    || (!TextUtils.isEmpty(keyW) && questId > 0)) {
                    keyword = keyW;
                    questId = 0;
                    setTitleBar(keyword);
                    initViews();
            }
            // A reload is scheduled for every intent with extras, even when neither branch changed
            // the mode.
            scheduleLoad();
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap sm, Data response) {
        if (sm == ServiceMap.GETSIMILARQUESTIONL
                || sm == ServiceMap.GETKEYWORDQUESTION) {
            // Both request types share this list response; only code 0 pages are passed on.
            GetNewestQuestionList listData = ((GetNewestQuestionList) response);
            if (listData != null && listData.bstatus.code == 0) {
                onPageLoaded(listData.getData());
            }
        }
    }
}
