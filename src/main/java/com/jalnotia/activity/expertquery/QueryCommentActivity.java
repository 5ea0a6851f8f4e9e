/*
 * Shows a rating form for an expert's answer to a question and submits the rating. Tapping one of
 * three rating rows sets `score` to 50, 30 or 10 and shows that row's icon, its tag group and the
 * advice area. Submitting sends the score and the typed text for `questId` through `CommentApi`,
 * using the session's user id and token. `onNetworkResult` opens `QueryCommentOkActivity` only
 * when the response code is 0. The submit button is disabled while a request is pending and
 * re-enabled on any result or error. `keyboardVisible` decides whether back hides the keyboard or
 * leaves the screen.
 */
package com.jalnotia.activity.expertquery;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.view.FixGridLayout;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 查询点评：问过后评价
 */
public class QueryCommentActivity extends BaseActivity {

    View mainLayout, outerLayout;
    TextView commentButton;
    EditText contentEdit;

    /**
     * Filled from the launching intent's extras in `onCreate`; `expertId` and `storeId` are also
     * forwarded to the success screen.
     */
    private String iconUrl, expertName, storeAddress, storeName;
    /**
     * `score` stays 0 until a rating row is tapped, and 0 is what blocks submission in `onClick`.
     */
    private int expertId, storeId, questId, score;
    private TextView nameText, storeText;
    private ImageView headImage, verygoodIcon, goodIcon, badIcon;

    private View backLayout, verygoodLayout, goodLayout, badLayout, adviceLayout;
    private FixGridLayout verygoodTags, goodTags, badTags;
    /**
     * Each array's index is passed to the matching advice click listener, so order matters to
     * those listeners.
     */
    String[] verygoodOptions = {"回答的非常细致", "很有耐心的回复了我的问题", "回答的非常专业，赞", "答复的速度很快很专业"};
    String[] goodOptions = {"回答的还不错", "回复的比较专业", "对本次服务比较满意"};
    String[] badOptions = {"回复的速度太慢", "回复的不是很专业", "回答的不够细致", "对本次服务不满意"};

    /**
     * Both the back row and the hardware back key read this flag; when true they only hide the
     * keyboard and keep the screen open.
     */
    boolean keyboardVisible;//键盘是否显示

    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);

        ResponseObject ro = param.result;

        if (ro.type == ServiceMap.GETCOMMENTEXPERTQUERY) {
            // Re-enabled before the status check, so a rejected submission can be sent again.
            commentButton.setEnabled(true);

            Data data = ro.data;

            // The keys "name" and "address" are the ones `QueryCommentOkActivity` reads back from
            // its extras.
            if (data != null && data.bstatus != null && data.bstatus.code == 0) {

                Bundle bundle = new Bundle();
                bundle.putString("name", expertName);
                bundle.putString("address", storeAddress);
                bundle.putInt("expertId", expertId);
                bundle.putInt("storeId", storeId);

                DialogUtils.openActivity(this, QueryCommentOkActivity.class, bundle);
            }
        }
    }

    @Override
    public final void onNetworkError(int errorCode) {
        super.onNetworkError(errorCode);

        commentButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through on purpose: both the head image and the name open the expert's page
            // with `expertId`.
            case R.id.iv_head:
            case R.id.tv_name:// 专家姓名
                Bundle bundle = new Bundle();
                bundle.putInt("expertId", expertId);
                launchActivity(ExpertPersonalCenterActivity.class, bundle);
                break;

            case R.id.tv_comment:// 提交点评
                // Disabled before anything else so a second tap cannot send a duplicate request
                // while one is in flight.
                commentButton.setEnabled(false);
                // A score of 0 means no rating was chosen, so a confirm dialog is shown instead of
                // a request. The button is re-enabled at once because nothing was sent. Otherwise
                // the text is sent as typed, and it may be empty.
                if (score == 0) {
                    showConfirmDialog(getResources().getString(R.string.expert_commentquery_dialognotice), getResources().getString(R.string.online_qa_publish_sure),
                            new CommentNoticeListener(this));
                    commentButton.setEnabled(true);
                } else {
                    // 提交点评调接口
                    CommentApi.commentExpertQuery(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                            questId, score, contentEdit.getText().toString()).send(networkHandler);
                }
                break;

            case R.id.lay_left:// 返回
                // With the keyboard open, the first tap only closes it; a second tap finishes the
                // screen.
                if (keyboardVisible) {
                    DialogUtils.hideKeyboard(this, contentEdit);
                } else {
                    finish();
                }
                break;

            // The three rating cases follow one pattern: select one row, make its icon VISIBLE and
            // the other two INVISIBLE, show only its tag group, and reveal the advice area. For
            // example, tapping 较好 leaves `score` at 30.
            case R.id.lay_verygood:// 非常好
                verygoodLayout.setSelected(true);
                goodLayout.setSelected(false);
                badLayout.setSelected(false);

                verygoodIcon.setVisibility(View.VISIBLE);
                goodIcon.setVisibility(View.INVISIBLE);
                badIcon.setVisibility(View.INVISIBLE);

                verygoodTags.setVisibility(View.VISIBLE);
                goodTags.setVisibility(View.GONE);
                badTags.setVisibility(View.GONE);

                adviceLayout.setVisibility(View.VISIBLE);
                // The scores are 50 for very good, 30 for good and 10 for bad, and this value is
                // sent as-is on submit.
                score = 50;
                break;

            case R.id.lay_good:// 较好
                verygoodLayout.setSelected(false);
                goodLayout.setSelected(true);
                badLayout.setSelected(false);

                verygoodIcon.setVisibility(View.INVISIBLE);
                goodIcon.setVisibility(View.VISIBLE);
                badIcon.setVisibility(View.INVISIBLE);

                verygoodTags.setVisibility(View.GONE);
                goodTags.setVisibility(View.VISIBLE);
                badTags.setVisibility(View.GONE);

                adviceLayout.setVisibility(View.VISIBLE);
                score = 30;
                break;

            case R.id.lay_bad:// 差
                verygoodLayout.setSelected(false);
                goodLayout.setSelected(false);
                badLayout.setSelected(true);
                verygoodIcon.setVisibility(View.INVISIBLE);
                goodIcon.setVisibility(View.INVISIBLE);
                badIcon.setVisibility(View.VISIBLE);

                verygoodTags.setVisibility(View.GONE);
                goodTags.setVisibility(View.GONE);
                badTags.setVisibility(View.VISIBLE);

                adviceLayout.setVisibility(View.VISIBLE);
                score = 10;
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds a tag group from scratch. Type 0, 1 or 2 picks the very-good, good or bad option
     * array and its listener class. Each option is inflated from `item_commentexpertquery`, its
     * text is set, and it gets a listener holding this activity and the option's index. Any other
     * type leaves the group empty.
     */
    private void populateTags(FixGridLayout layout, int type) {
        // Existing children are removed first, so a repeated call does not duplicate the tags.
        layout.removeAllViewsInLayout();
        layout.removeAllViews();
        switch (type) {
            case 0:
                for (int i = 0; i < verygoodOptions.length; i++) {
                    View qaItem = View.inflate(this, R.layout.item_commentexpertquery, null);
                    TextView tvs = (TextView) qaItem.findViewById(R.id.tv_advice1);
                    tvs.setText(verygoodOptions[i]);
                    // The index is copied so each listener keeps its own position, for example 2
                    // for "回答的非常专业，赞".
                    final int item = i;
                    tvs.setOnClickListener(new VeryGoodAdviceClickListener(this, item));
                    layout.addView(qaItem);
                }
                break;

            case 1:
                for (int i = 0; i < goodOptions.length; i++) {
                    View qaItem = View.inflate(this, R.layout.item_commentexpertquery, null);
                    TextView tvs = (TextView) qaItem.findViewById(R.id.tv_advice1);
                    tvs.setText(goodOptions[i]);
                    final int item = i;
                    tvs.setOnClickListener(new GoodAdviceClickListener(this, item));
                    layout.addView(qaItem);
                }
                break;

            case 2:
                for (int i = 0; i < badOptions.length; i++) {
                    View qaItem = View.inflate(this, R.layout.item_commentexpertquery, null);
                    TextView tvs = (TextView) qaItem.findViewById(R.id.tv_advice1);
                    tvs.setText(badOptions[i]);
                    final int item = i;
                    tvs.setOnClickListener(new BadAdviceClickListener(this, item));
                    layout.addView(qaItem);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes when it opens, so the content view's
        // layout changes with the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.query_comment_activity);

        // Missing int extras read as 0 through `Bundle.getInt`, so a launch without "questid"
        // would submit for question 0.
        if (extras != null) {
            expertName = extras.getString("name");
            iconUrl = extras.getString("icon");
            expertId = extras.getInt("expertId");
            questId = extras.getInt("questid");
            storeAddress = extras.getString("storeAddress");
            storeName = extras.getString("storeName");
            storeId = extras.getInt("storeId");
        }

        mainLayout = findViewById(R.id.rl_layout1);
        outerLayout = findViewById(R.id.lay_lay);
        backLayout = findViewById(R.id.lay_left);
        verygoodLayout = findViewById(R.id.lay_verygood);
        goodLayout = findViewById(R.id.lay_good);
        badLayout = findViewById(R.id.lay_bad);
        adviceLayout = findViewById(R.id.lay_advice);
        verygoodTags = (FixGridLayout) findViewById(R.id.layout_fix);
        goodTags = (FixGridLayout) findViewById(R.id.layout_fix2);
        badTags = (FixGridLayout) findViewById(R.id.layout_fix3);
        contentEdit = (EditText) findViewById(R.id.et_content);
        nameText = (TextView) findViewById(R.id.tv_name);
        storeText = (TextView) findViewById(R.id.tv_store);
        commentButton = (TextView) findViewById(R.id.tv_comment);
        headImage = (ImageView) findViewById(R.id.iv_head);
        verygoodIcon = (ImageView) findViewById(R.id.iv_verygood3);
        goodIcon = (ImageView) findViewById(R.id.iv_good1);
        goodIcon = (ImageView) findViewById(R.id.iv_good2);
        goodIcon = (ImageView) findViewById(R.id.iv_good3);
        badIcon = (ImageView) findViewById(R.id.iv_bad3);

        backLayout.setOnClickListener(this);
        verygoodLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        badLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        nameText.setOnClickListener(this);
        storeText.setOnClickListener(this);
        headImage.setOnClickListener(this);

        // All three groups are built once up front; rating taps only switch which one is visible.
        populateTags(verygoodTags, 0);
        populateTags(goodTags, 1);
        populateTags(badTags, 2);

        // 初始化
        verygoodLayout.setSelected(false);
        // The start state uses GONE for every icon and group. Rating taps later use INVISIBLE for
        // icons, so the icon slots keep their space from then on.
        verygoodIcon.setVisibility(View.GONE);
        goodIcon.setVisibility(View.GONE);
        badIcon.setVisibility(View.GONE);
        verygoodTags.setVisibility(View.GONE);
        goodTags.setVisibility(View.GONE);
        badTags.setVisibility(View.GONE);
        adviceLayout.setVisibility(View.GONE);

        // Registers `CommentGlobalLayoutListener` for every layout pass of the main layout, with
        // this activity passed in.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CommentGlobalLayoutListener(this));

        // `ImageLoader` fetches `iconUrl` asynchronously and sets it into the head image when
        // ready.
        ImageLoader.getInstance().displayImage(iconUrl, headImage);
        nameText.setText(expertName);
        storeText.setText(storeName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the keyboard open, back only hides it and returns without calling super, so the
        // screen stays. Back with no keyboard goes to the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardVisible) {
            DialogUtils.hideKeyboard(this, contentEdit);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
