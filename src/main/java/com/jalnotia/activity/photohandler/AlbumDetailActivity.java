/*
 * Pages through the shared photo list one photo at a time, starting at the index passed in the
 * bundle. Tapping the page toggles selection of the photo currently shown. The index is kept in
 * sync by onPageSelected and drives both the toggle and the choice icon. The done button follows
 * the same single-versus-multiple rule as the grid screen. Both the back button and the hardware
 * back key return to AlbumActivity.
 */
package com.jalnotia.activity.photohandler;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.adapter.photohandler.AlbumPageAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.album.PhotoSelection;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.photohandler.ViewPagerFixed;

import java.io.File;

/**
 * 相册详情
 */
public class AlbumDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private View rootLayout;
    //当前选中的显示区域
    private ViewPagerFixed photoPager;
    private AlbumPageAdapter pageAdapter;

    private ImageView choiceIcon;
    private TextView doneButton;

    private View backButton;

    /**
     * The allPhotos index of the visible page; it is used by taps on the root layout and by
     * updateChoiceIcon.
     */
    private int position;


    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.album_detail);
        // Without a bundle the pager starts at index 0.
        if (myBundle != null)
            position = myBundle.getInt("position");
        backButton = findViewById(R.id.iv_left);
        rootLayout = findViewById(R.id.fl_root1);
        choiceIcon = (ImageView) findViewById(R.id.iv_choice);
        doneButton = (TextView) findViewById(R.id.tv_done);
        photoPager = (ViewPagerFixed) findViewById(R.id.gl_photo);
        // The adapter receives only the count, read once here, so the page count does not follow
        // later changes to the list.
        pageAdapter = new AlbumPageAdapter(this, PhotoSelection.getInstance().allPhotos.size());
        photoPager.setAdapter(pageAdapter);
        // The current item is set before the page-change listener is attached, so this jump does
        // not call onPageSelected; the icon is updated explicitly at the end of onCreate instead.
        photoPager.setCurrentItem(position);
        photoPager.setOnPageChangeListener(this);
        backButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The done button text comes from the shared selection, just as in the grid screen.
        PhotoSelection.getInstance().refreshDoneButton(this, doneButton);
        updateChoiceIcon(position);
    }

    //响应点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                // One selected photo is copied and opened for editing when captureUri is set; any
                // other count returns to the publish screen with album set to 1.
                if (PhotoSelection.getInstance().selectedPhotos.size() == 1) {
                    ImagePickerHelper.getInstance().copyImageToAlbum(Uri.fromFile(new File(PhotoSelection.getInstance().selectedPhotos.get(0).getPath())));
                    if (ImagePickerHelper.getInstance().captureUri != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                        bundle.putInt("type", 1);//来自相册
                        qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("album", 1);
                    qBackToActivity(TieziPublishActivity.class, bundle);
                }

                break;
            case R.id.iv_left:
                // The screen goes back to the grid activity by class instead of simply finishing.
                qBackToActivity(AlbumActivity.class,null);
                break;
            case R.id.fl_root1:
                // Any tap on the root layout toggles the photo at position, which onPageSelected
                // keeps equal to the visible page.
                PhotoSelection.getInstance().toggleSelection(this, doneButton, position, new AlbumDetailRefreshListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super keeps the default back handling in onKeyDown from
        // running, so navigation goes only through qBackToActivity; all other keys keep the
        // default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            qBackToActivity(AlbumActivity.class,null);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 更新选中按钮的显示
     */
    final void updateChoiceIcon(int index) {
        // The icon mirrors the selected flag of allPhotos at index, so index must be within the
        // list.
        if (PhotoSelection.getInstance().allPhotos.get(index).selected)
            ImageLoader.getInstance().displayImage("drawable://2130838198", choiceIcon);
        else
            ImageLoader.getInstance().displayImage("drawable://2130838214", choiceIcon);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // Keeping position current means the next tap toggles the newly visible photo rather than
        // the one the screen opened on.
        position = index;
        updateChoiceIcon(position);
    }

}
