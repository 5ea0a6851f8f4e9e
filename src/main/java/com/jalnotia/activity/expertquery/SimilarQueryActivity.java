/*
 * Lists questions either similar to `questId` or matching the keyword `searchKey`, 15 per page,
 * with pull-to-refresh and load-more. `loadQuestions` picks the request by whether `searchKey` is
 * null. `onNetworkResult` merges pages into `questionList`, moves `offset`, and adds or removes a
 * progress footer. `onNewIntent` reuses the instance: when a new question id or keyword arrives,
 * it rebuilds the adapter and list wiring and reloads. The listeners receive this activity and
 * share its `offset`, `loadMode` and `loading` fields.
 */
package com.jalnotia.activity.expertquery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.GetNewestQuestionList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

/** 相似问诊 */
public class SimilarQueryActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ProgressbarItemView footerView;

    /**
     * A `loadMode` of 2 marks a refresh whose result replaces the list; `questId` is 0 while in
     * keyword mode.
     */
    int loadMode, questId, queryType;
    GetNewestQuestionList questionList;

    /**
     * Null selects similar-question mode; any non-null value, even an empty one, selects keyword
     * mode in `loadQuestions`.
     */
    String searchKey;

    View topButton;
    private QuestionListAdapter adapter;

    private final int pageSize = 15;
    int offset = 0;
    boolean firstLoad = true, loading = false;

    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);

        // The scroll-to-top button only gets its listener once a first response has arrived.
        topButton.setOnClickListener(this);
        listView.onRefreshComplete();

        ResponseObject ro = param.result;

        // Similar-question and keyword responses share one code path and the same list.
        if (ro.type == ServiceMap.GETSIMILARQUESTIONL || ro.type == ServiceMap.GETKEYWORDQUESTION) {
            GetNewestQuestionList data = (GetNewestQuestionList) ro.data;

            if (data != null && data.bstatus != null && data.bstatus.code == 0) {

                if (data.data.list.size() > 0) {

                    // A refresh drops the old items only when the new page is non-empty.
                    if (loadMode == 2) {
                        questionList.data.list.clear();
                        offset = 0;
                    }

                    questionList.data.totalNum = data.data.totalNum;
                    questionList.data.list.addAll(data.data.list);

                    // Example with `totalNum` 20: the first page gives offset 15, under 20, so the
                    // footer is shown; the second gives 30, so it is removed.
                    offset = offset + pageSize;

                    if (questionList.data.totalNum > offset) {
                        if (listView.findViewWithTag(30000) == null) {
                            ((ListView) listView.getRefreshableView()).addFooterView(footerView);
                        }
                    } else {
						/*
						 * 防止重复加入listview
						 */
                        if (listView.findViewWithTag(30000) != null) {
                            ((ListView) listView.getRefreshableView()).removeFooterView(listView.findViewWithTag(30000));
                        }
                    }
                    // The adapter gets the keyword only in keyword mode.
                    if (!TextUtils.isEmpty(searchKey))
                        adapter.setKeyword(searchKey);
                    adapter.setList(questionList.data.list);
                    adapter.notifyDataSetChanged();

                    // `loading` is cleared only once the offset passes the first page, for example
                    // at 30 after the second page.
                    if (offset > pageSize) {
                        loading = false;
                    }
                }
            }
        }
    }

    @Override
    public final void onNetworkError(int errorCode) {
        super.onNetworkError(errorCode);

        loading = false;
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_totop:
                ((ListView) listView.getRefreshableView()).setSelection(0);
                break;

            default:
                break;
        }
    }

    /**
     * Always requests from offset 0 and marks the load as a refresh; `onNetworkResult` then
     * replaces the list.
     */
    final void loadQuestions() {
        offset = 0;
        loadMode = 2;
        if (searchKey == null) {
            // Similar mode: pages are keyed by the current `questId`.
            NetworkRequest request = CommentApi.getSimilarQuestions(questId, offset);
            if (firstLoad && queryType == 0) {
                firstLoad = false;
                request.showLoading(getString(R.string.loading), new boolean[0]);
            }
            request.send(networkHandler);
        } else {
            NetworkRequest request = CommentApi.getKeywordQuestions(searchKey, offset);
            if (firstLoad && queryType == 0) {
                firstLoad = false;
                request.showLoading(getString(R.string.loading), new boolean[0]);
            }
            request.send(networkHandler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_bg_white);

        questionList = new GetNewestQuestionList();

        adapter = new QuestionListAdapter(this);
        adapter.setupStyle();
        adapter.setupList();

        if (extras != null) {

            // A launch with "key" opens keyword mode; a missing "questid" reads as 0.
            searchKey = extras.getString("key");
            questId = extras.getInt("questid");

            // The title shows the keyword, or "相似问诊" when there is none.
            if (!TextUtils.isEmpty(searchKey))
                initTitleBar(searchKey, false);
            else
                initTitleBar("相似问诊", false);

            initList();

            loadQuestions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes explicitly, then still passes the key to the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also run again from `onNewIntent`, which re-attaches the current adapter, makes a new footer
     * and re-registers the listeners.
     */
    private void initList() {
        topButton = findViewById(R.id.v_totop);

        listView = (PullToRefreshListView) findViewById(R.id.listview);

        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setAdapter(adapter);

        footerView = new ProgressbarItemView(this);
        footerView.setTag(30000);

        listView.setOnRefreshListener(new SimilarRefreshListener(this));

        // 滑动到底部监听
        listView.setOnLastItemVisibleListener(new SimilarLastItemListener(this));
        listView.setOnScrollListener(new SimilarScrollListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent's extras replace the stored ones for everything read afterwards.
        extras = intent.getExtras();

        if (extras != null) {

            int qid = extras.getInt("questid");
            String key = extras.getString("key");

            // A positive question id different from the current one switches to similar mode and
            // clears the keyword. `firstLoad` is reset so the loading dialog can show again.
            if (qid > 0 && questId != qid) {
                firstLoad = true;
                questionList = new GetNewestQuestionList();
                adapter = new QuestionListAdapter(this);
                adapter.setupStyle();
                adapter.setupList();
                questId = qid;
                searchKey = null;
                initTitleBar("相似问诊", false);
                initList();
                loadQuestions();
            } else if ((!TextUtils.isEmpty(key) && !TextUtils.isEmpty(searchKey) && !key.equals(searchKey)) || (!TextUtils.isEmpty(key) && questId > 0)) {
                firstLoad = true;
                questionList = new GetNewestQuestionList();
                adapter = new QuestionListAdapter(this);
                adapter.setupStyle();
                adapter.setupList();
                searchKey = key;
                questId = 0;
                initTitleBar(searchKey, false);
                initList();
                loadQuestions();
            }
        }
    }
}
