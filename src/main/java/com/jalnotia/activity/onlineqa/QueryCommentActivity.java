/*
 * Screen where a user rates an expert's answer. onCreate reads the expert, question and store
 * details from the bundle, builds three grids of preset phrase tags, and hides all rating detail
 * until a level is picked. Picking very good, good or bad shows that level's tags and the advice
 * area and sets rate. Submitting sends the rate and the typed text for the question, with the
 * button disabled until onMsgResponse or onErrorResponse enables it again. On success, the store
 * and expert details go to the confirmation screen. When keyboardShown is true, Back hides the
 * keyboard instead of leaving.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.FixGridLayout;

/**
 * 专家问答评论
 */
public class QueryCommentActivity extends BaseActivity {
    /**
     * rootLayout is the view whose global layout changes are reported to
     * CommentKeyboardListener.
     */
    View rootLayout;
    View layLayout;
    private View verygoodLayout, goodLayout, badLayout, adviceLayout;
    private FixGridLayout verygoodTags, goodTags, badTags;
    private TextView nameView, storeView;
    TextView commentButton;
    EditText contentEdit;
    private ImageView headIcon, verygoodIcon, goodIcon, badIcon;
    private String name, icon, storeName, storeAddress;
    /**
     * rate stays 0 until a level is picked, then becomes 50, 30 or 10 for very good, good and bad;
     * submit checks for 0.
     */
    private int rate, expertId, questId, storeId;
    /**
     * Preset phrases for each level; each tag's click listener receives the phrase's index in its
     * array, so reordering a list changes the index each listener gets.
     */
    String[] verygoodTexts = { "回答的非常细致", "很有耐心的回复了我的问题",
            "回答的非常专业，赞", "答复的速度很快很专业" }, goodTexts = { "回答的还不错",
            "回复的比较专业", "对本次服务比较满意" }, badTexts = { "回复的速度太慢", "回复的不是很专业",
            "回答的不够细致", "对本次服务不满意" };
    private InputMethodManager inputMethodManager;
    /**
     * Read by onKeyDown; when it is true, the Back key only hides the keyboard.
     */
    boolean keyboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes when it opens instead of being
        // covered by it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.query_comment_activity);
        setTitle(getString(R.string.expert_commentquery_title));
        // Without a bundle these fields keep their defaults: null strings and zero ids.
        if (myBundle != null) {
            name = myBundle.getString("name");
            icon = myBundle.getString("icon");
            expertId = myBundle.getInt("expertId");
            questId = myBundle.getInt("questid");
            storeAddress = myBundle.getString("storeAddress");
            storeName = myBundle.getString("storeName");
            storeId = myBundle.getInt("storeId");
        }
        rootLayout = findViewById(R.id.rl_layout1);
        layLayout = findViewById(R.id.lay_lay);
        verygoodLayout = findViewById(R.id.lay_verygood);
        goodLayout = findViewById(R.id.lay_good);
        badLayout = findViewById(R.id.lay_bad);
        adviceLayout = findViewById(R.id.lay_advice);
        verygoodTags = (FixGridLayout) findViewById(R.id.layout_fix);
        goodTags = (FixGridLayout) findViewById(R.id.layout_fix2);
        badTags = (FixGridLayout) findViewById(R.id.layout_fix3);
        contentEdit = (EditText) findViewById(R.id.et_content);
        nameView = (TextView) findViewById(R.id.tv_name);
        storeView = (TextView) findViewById(R.id.tv_store);
        commentButton = (TextView) findViewById(R.id.tv_comment);
        headIcon = (ImageView) findViewById(R.id.iv_head);
        verygoodIcon = (ImageView) findViewById(R.id.iv_verygood3);
        goodIcon = (ImageView) findViewById(R.id.iv_good1);
        goodIcon = (ImageView) findViewById(R.id.iv_good2);
        goodIcon = (ImageView) findViewById(R.id.iv_good3);
        badIcon = (ImageView) findViewById(R.id.iv_bad3);
        verygoodLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        badLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        nameView.setOnClickListener(this);
        storeView.setOnClickListener(this);
        headIcon.setOnClickListener(this);

        // Each grid is filled once, by type: 0 for very good, 1 for good, 2 for bad.
        addTagViews(verygoodTags, 0);
        addTagViews(goodTags, 1);
        addTagViews(badTags, 2);

        // Starting state with no level chosen: all level icons, tag grids and the advice area are
        // hidden.
        verygoodLayout.setSelected(false);
        verygoodIcon.setVisibility(View.GONE);
        goodIcon.setVisibility(View.GONE);
        badIcon.setVisibility(View.GONE);
        verygoodTags.setVisibility(View.GONE);
        goodTags.setVisibility(View.GONE);
        badTags.setVisibility(View.GONE);
        adviceLayout.setVisibility(View.GONE);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new CommentKeyboardListener(this));
        ImageLoader.getInstance().displayImage(icon,
                headIcon);
        nameView.setText(name);
        storeView.setText(storeName);
    }

    /**
     * Clears the grid, then inflates one tag item for each phrase of the given level and binds a
     * click listener holding this activity and the phrase index. A type other than 0, 1 or 2
     * leaves the grid empty.
     */
    private void addTagViews(FixGridLayout layout, int type) {
        layout.removeAllViewsInLayout();
        layout.removeAllViews();
        switch (type) {
        case 0:
            for (int i = 0; i < verygoodTexts.length; i++) {
                View adv = View.inflate(this,
                        R.layout.item_commentexpertquery, null);
                TextView textView = (TextView) adv.findViewById(R.id.tv_advice1);
                textView.setText(verygoodTexts[i]);
                textView.setOnClickListener(new CommentPhrase1ClickListener(
                        this, i));
                layout.addView(adv);
            }
            break;
        case 1:
            for (int i = 0; i < goodTexts.length; i++) {
                View adv = View.inflate(this,
                        R.layout.item_commentexpertquery, null);
                TextView textView = (TextView) adv.findViewById(R.id.tv_advice1);
                textView.setText(goodTexts[i]);
                textView.setOnClickListener(new CommentPhrase2ClickListener(
                        this, i));
                layout.addView(adv);
            }
            break;
        case 2:
            for (int i = 0; i < badTexts.length; i++) {
                View adv = View.inflate(this,
                        R.layout.item_commentexpertquery, null);
                TextView textView = (TextView) adv.findViewById(R.id.tv_advice1);
                textView.setText(badTexts[i]);
                textView.setOnClickListener(new CommentPhrase3ClickListener(
                        this, i));
                layout.addView(adv);
            }
            break;
        }
    }

    /**
     * The three rating cases are exclusive: each selects one level, shows its icon and tags, hides
     * the others and overwrites rate. Head and name open the expert's page, and the comment button
     * submits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lay_verygood:
            verygoodLayout.setSelected(true);
            goodLayout.setSelected(false);
            badLayout.setSelected(false);
            verygoodIcon.setVisibility(View.VISIBLE);
            // Unchosen icons become INVISIBLE and keep their space; before any choice they were
            // GONE.
            goodIcon.setVisibility(View.INVISIBLE);
            badIcon.setVisibility(View.INVISIBLE);
            verygoodTags.setVisibility(View.VISIBLE);
            goodTags.setVisibility(View.GONE);
            badTags.setVisibility(View.GONE);
            adviceLayout.setVisibility(View.VISIBLE);
            rate = 50;
            break;
        case R.id.lay_good:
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
            rate = 30;
            break;
        case R.id.lay_bad:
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
            rate = 10;
            break;
        // Head image and name both open the expert's personal page with expertId.
        case R.id.iv_head:
        case R.id.tv_name:
            Bundle b = new Bundle();
            b.putInt("expertId", expertId);
            qStartActivity(ExpertPersonalCenterActivity.class, b);
            break;
        case R.id.tv_comment:
            // The button is disabled first so repeated taps cannot send duplicate requests; the
            // early return, the response and the error path each enable it again.
            commentButton.setEnabled(false);
            // rate 0 means no level is picked, so a notice is shown and no request is sent.
            if (rate == 0) {
                showAlertDialog(
                        getResources().getString(
                                R.string.expert_commentquery_dialognotice),
                        getResources().getString(
                                R.string.online_qa_publish_sure), null);
                commentButton.setEnabled(true);
                return;
            }
            int tId = UserSession.getInstance().getTId();
            String token = UserSession.getInstance().getToken();
            ParamForExpertListByType param = new ParamForExpertListByType();
            param.questid = questId;
            // The typed text may be empty; only a picked rate is required to submit.
            param.ratedesc = contentEdit.getText().toString();
            param.rate = rate;
            param.tId = tId;
            param.token = token;
            startStringRequest(
                    ServiceMap.GETCOMMENTEXPERTQUERY,
                    param,
                    AppConfig.indicatorOffsets);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap sm, Data response) {
        // The button is enabled again for any response to this request, whether or not it
        // succeeded.
        if (sm == ServiceMap.GETCOMMENTEXPERTQUERY) {
            commentButton.setEnabled(true);
            // Only a bstatus code of 0 counts as success; a null response or null status opens
            // nothing.
            if (response != null && response.bstatus != null
                    && response.bstatus.code == 0) {
                // The confirmation screen reads the store name under "name" and the address under
                // "address".
                Bundle b = new Bundle();
                b.putString("name", storeName);
                b.putString("address", storeAddress);
                b.putInt("expertId", expertId);
                b.putInt("storeId", storeId);
                qStartActivity(QueryCommentOkActivity.class, b);
            }
        }
    }

    @Override
    protected void onErrorResponse(ServiceMap e) {
        super.onErrorResponse(e);
        // Enables submit again after a failed request so the user can retry.
        commentButton.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While keyboardShown is true, Back only hides the keyboard and super is skipped, so the
        // screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardShown) {
            CommonUtils.hideKeyboard(inputMethodManager, contentEdit);
            return false; // does not call super.onBackPressed()
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
