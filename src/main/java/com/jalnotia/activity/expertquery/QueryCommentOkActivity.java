/*
 * Confirms that a comment was submitted and offers follow-up navigation. It shows the expert name
 * and store address passed in by the comment screen. Tapping the name opens the expert page, and
 * "see" opens the store detail for `storeId`. The back link returns to `ShareMainActivity` on tab
 * 2 and closes this page. The hardware back key is routed through that same back link.
 */
package com.jalnotia.activity.expertquery;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.utils.DialogUtils;

/**
 * 查询点评:成功提交点评
 */
public class QueryCommentOkActivity extends BaseActivity {

    private String expertName, storeAddress;
    private int expertId, storeId;
    private TextView nameText, addressText, seeButton, backButton;

    /**
     * Both network callbacks only delegate to the base class, because this screen sends no
     * requests of its own.
     */
    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);
    }

    @Override
    public final void onNetworkError(int errorCode) {
        super.onNetworkError(errorCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:// 专家姓名
                // Unlike the comment screen, the expert page is opened through `DialogUtils` using
                // only `expertId`.
                DialogUtils.openExpertPage(this, expertId);
                break;

            case R.id.tv_see:// 查看店铺
                Bundle bundle = new Bundle();
                bundle.putInt("storeId", storeId);
                // Distance is passed as 0 because no location is known here.
                bundle.putInt("distance", 0);
                launchActivity(com.jalnotia.activity.service.StoreDetailActivity.class, bundle);
                break;

            case R.id.tv_backto:// 返回
                bundle = new Bundle();
                // Asks `ShareMainActivity` for tab 2, then finishes so this confirmation page is
                // not left on the back stack.
                bundle.putInt("currentTab", 2);
                backToActivity(ShareMainActivity.class, bundle);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.query_comment_ok_activity);

        initTitleBar(getResources().getString(R.string.expert_commentquery_title), false);

        // Reads the keys the comment screen puts in its bundle; an absent int reads as 0.
        if (extras != null) {
            expertName = extras.getString("name");
            storeAddress = extras.getString("address");
            expertId = extras.getInt("expertId");
            storeId = extras.getInt("storeId");
        }

        nameText = (TextView) findViewById(R.id.tv_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        seeButton = (TextView) findViewById(R.id.tv_see);
        backButton = (TextView) findViewById(R.id.tv_backto);

        nameText.setText(expertName);
        addressText.setText(storeAddress);

        nameText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        seeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back performs a click on the back link so both exits behave the same. It returns false
        // without calling super, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButton.performClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
