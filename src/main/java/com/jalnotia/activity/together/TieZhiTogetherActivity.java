/*
 * Shows one sticker's header and its posts in two tabs: TogetherAllFragment categories 3 (sorted
 * by hot) and 4 (sorted by ctime) for the same sticker id. onCreate builds both fragments, shows
 * the first tab and requests STICKER_TOGETHER. A successful reply fills stickerInfo, the header
 * and the joined users, and only then wires the count and publish clicks. Publishing checks login
 * and opens PhotoPicker. onActivityResult forwards the captured or chosen photo Uri, with the
 * sticker's id, icon and name, to PhotoHandleColorOriginActivity.
 */
package com.jalnotia.activity.together;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.params.ParamTogether;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.RequestParams;
import com.jalnotia.response.Data;
import com.jalnotia.response.publishtogether.TogetherItemReturn;
import com.jalnotia.response.tag.StickerItem;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.login.LoginUtils;
import com.jalnotia.view.onlineqa.JoinPersonView;

//贴纸合拍界面
public class TieZhiTogetherActivity extends BaseActivity {

    /**
     * Null until a successful STICKER_TOGETHER reply.
     */
    public StickerItem stickerInfo;
    private int stickerId;
    private ImageView iconView;
    private TextView nameText, sumText, countText;
    private LinearLayout contentLayout;
    private View publishButton, hotLine, newLine;
    public int tabIndex;
    private TextView hotTab, newTab;
    private TogetherAllFragment hotFragment, newFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiezhi_together_activity);
        // The title stays this fixed string; the reply does not change it.
        setTitleBar(getString(R.string.together_notice5));
        if (myBundle != null) {
            // Stays 0 when myBundle is null; both fragments, the request and the photo extras use
            // it.
            stickerId = myBundle.getInt("id");
        }
        tabIndex = 0;
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_title1);
        sumText = (TextView) findViewById(R.id.tv_sum);
        countText = (TextView) findViewById(R.id.tv_count);
        contentLayout = (LinearLayout) findViewById(R.id.lay_content_huati);
        publishButton = findViewById(R.id.ll_publish);

        hotLine = findViewById(R.id.v_line1);
        newLine = findViewById(R.id.v_line3);
        hotTab = (TextView) findViewById(R.id.tv_hot);
        newTab = (TextView) findViewById(R.id.tv_new);
        // Each fragment is built once and reused on every tab switch, so a fragment shown again
        // keeps its loaded pageData.
        if (hotFragment == null) {
            hotFragment = (TogetherAllFragment) TogetherAllFragment.newInstance(3, stickerId);
        }
        if (newFragment == null) {
            newFragment = (TogetherAllFragment) TogetherAllFragment.newInstance(4, stickerId);
        }
        updateTabs();
        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
        // Asks for 10 items by rank from offset 0; only the sticker header of this reply is used.
        ParamTogether params = RequestParams.buildTogetherParams(stickerId, 0, 10, "rank");
        startStringRequest(ServiceMap.STICKER_TOGETHER, params,
                AppConfig.REQUEST_TYPE_NORMAL);
    }

    /**
     * The selected tab gets the highlight color and its underline. A tabIndex other than 0 or 1
     * changes nothing.
     */
    private void updateTabs() {
        switch (tabIndex) {
            case 0:
                showFragment(0);
                hotLine.setVisibility(View.VISIBLE);
                newLine.setVisibility(View.GONE);
                hotTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
                newTab.setTextColor(getResources().getColor(R.color.filter_color1));
                break;
            case 1:
                showFragment(1);
                hotLine.setVisibility(View.GONE);
                newLine.setVisibility(View.VISIBLE);
                hotTab.setTextColor(getResources().getColor(R.color.filter_color1));
                newTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
                break;

        }
    }

    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 0:
                transaction.replace(R.id.fl_root1, hotFragment);
                break;
            case 1:
                transaction.replace(R.id.fl_root1, newFragment);
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // swap may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count:
                Bundle b = new Bundle();
                // The joined-user list gets fromWhat 2 with the sticker id.
                b.putInt("fromWhat", 2);
                b.putInt("id", stickerId);
                qStartActivity(TogetherUserListActivity.class, b);
                break;
            case R.id.tv_hot:
                // Tapping the tab already shown is ignored, so the fragment is not replaced again.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabs();
                }
                break;
            case R.id.tv_new:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    updateTabs();
                }
                break;
            case R.id.ll_publish:
                // Not logged in: reports that login is required and shows a dialog with cancel and
                // quick-login buttons; otherwise the pick dialog opens.
                if (!LoginUtils.getInstance().isLoggedIn()) {
                    LoginUtils.getInstance().onLoginRequired();
                    showAlertDialog(getString(R.string.login_notice),
                            getString(R.string.cancleBtn),
                            getString(R.string.login_quick),
                            new TieZhiLoginDialogListener(this));
                } else {
                    PhotoPicker.getInstance().showPickDialog(TieZhiTogetherActivity.this, 2);
                }
                break;
        }
    }


    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.STICKER_TOGETHER == serviceMap) {
            TogetherItemReturn ret = (TogetherItemReturn) data;
            // Only a reply with status code 0 fills the header and registers the count and publish
            // clicks.
            if (ret != null && ret.getBstatus().getCode() == 0) {
                stickerInfo = ret.data.sticker;
                countText.setOnClickListener(this);
                publishButton.setOnClickListener(this);
                nameText.setText(stickerInfo.name);
                sumText.setText("内容 " + stickerInfo.topicnum);
                countText.setText(stickerInfo.usernum + "");
                if (TextUtils.isEmpty(stickerInfo.icon)) {
                    ImageUtils.displayResource(TieZhiTogetherActivity.this, iconView, R.drawable.together_empty_icon);
                } else {
                    ImageUtils.displayUrl(TieZhiTogetherActivity.this, iconView, stickerInfo.icon);
                }

                showJoinUsers();
            }
        }
    }

    private void showJoinUsers() {
        // Old views are removed first, so a repeated reply adds no duplicates. At most 6 users are
        // shown: 9 users give 6 views, 4 give 4.
        contentLayout.removeAllViews();
        if (stickerInfo.users.size() > 0) {
            int count = stickerInfo.users.size() < 6 ? stickerInfo.users.size() : 6;
            for (int i = 0; i < count; i++) {
                JoinPersonView view = new JoinPersonView(this);
                view.bindUser(stickerInfo.users.get(i), false, this);
                contentLayout.addView(view);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2001) {// 拍照
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = new Bundle();
                // photoUri can be null if the activity was recreated while the camera was open. It
                // is then read back from the "capturepath" entry, the key onSaveInstanceState
                // writes.
                if (PhotoPicker.getInstance().photoUri == null) {
                    PhotoPicker.getInstance().photoUri = myBundle
                            .getParcelable("capturepath");
                }
                b.putParcelable("uri", PhotoPicker.getInstance().photoUri);
                // Type 16 and the sticker fields go with the Uri; icon and name are null if the
                // sticker reply never arrived.
                b.putInt("type", 16);
                b.putInt("stickerId", stickerId);
                b.putString("icon", stickerInfo != null ? stickerInfo.icon : null);
                b.putString("name", stickerInfo != null ? stickerInfo.name : null);
                qStartActivity(PhotoHandleColorOriginActivity.class, b);
            }
        } else if (requestCode == 2000) {// 相册
            if (resultCode == Activity.RESULT_OK && data != null) {
                final Uri b = data.getData();
                if (b != null) {
                    PhotoPicker.getInstance().handleGalleryUri(b);
                    // The editor opens only when photoUri is set after handleGalleryUri has
                    // processed the returned Uri.
                    if (PhotoPicker.getInstance().photoUri != null) {
                        Bundle bu = new Bundle();
                        bu.putParcelable("uri", PhotoPicker.getInstance().photoUri);
                        bu.putInt("type", 16);
                        bu.putInt("stickerId", stickerId);
                        bu.putString("icon", stickerInfo.icon);
                        bu.putString("name", stickerInfo.name);
                        qStartActivity(PhotoHandleColorOriginActivity.class, bu);
                    }
                }
            }
        }
        // The base handler runs after both request codes and for any other code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle b) {
        // Saves the pending camera Uri under "capturepath" so the 2001 branch can recover it after
        // recreation.
        b.putParcelable("capturepath", PhotoPicker.getInstance().photoUri);
        super.onSaveInstanceState(b);
    }
}
