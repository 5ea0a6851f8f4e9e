/*
 * Confirmation screen shown after a comment is posted, displaying the store name and address from
 * the bundle. Tapping the address or the see button opens the store detail with storeId. Tapping
 * the name opens the expert's timeline. The back-to button returns to the share main screen with
 * tab 2 and finishes this screen, and the hardware Back key is routed through that same button.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 专家问答评论
 */
public class QueryCommentOkActivity extends BaseActivity {
    private TextView nameView, addressView, seeButton, backtoButton;
    private String name, address;
    private int expertId, storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.query_comment_ok_activity);
        setTitleBar(getResources().getString(R.string.expert_commentquery_title));
        // Without a bundle, name and address stay null and both ids stay zero.
        if (myBundle != null) {
            name = myBundle.getString("name");
            address = myBundle.getString("address");
            expertId = myBundle.getInt("expertId");
            storeId = myBundle.getInt("storeId");
        }
        nameView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        seeButton = (TextView) findViewById(R.id.tv_see);
        backtoButton = (TextView) findViewById(R.id.tv_backto);
        nameView.setText(name);
        addressView.setText(address);
        nameView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        seeButton.setOnClickListener(this);
        backtoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_address:
        case R.id.tv_see:
            Bundle b = new Bundle();
            b.putInt("storeId", storeId);
            b.putInt("distance", 0);
            qStartActivity(StoreDetailActivity.class, b);
            break;
        case R.id.tv_name:
            // Uses expertId from the bundle; it is 0 when the bundle held none.
            NavigationHelper.openUserTimeline(expertId,this);
            break;
        case R.id.tv_backto:
            Bundle bundle = new Bundle();
            bundle.putInt("currentTab", 2);
            // finish follows the navigation so this confirmation screen does not stay behind the
            // main screen.
            qBackToActivity(ShareMainActivity.class, bundle);
            finish();
            break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back replays the back-to button's navigation instead of the default back handling; other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backtoButton.performClick();
            return false; // does not call super.onBackPressed()
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * This screen sends no requests, so there is nothing to handle.
     */
    @Override
    protected void onMsgResponse(ServiceMap sm, Data response) {
    }
}
