/*
 * Shows every photo from the shared PhotoSelection singleton in a grid and lets the user finish a
 * selection. The photo list is loaded only when it is empty, so earlier selections survive between
 * visits. The done button branches on the selection size: exactly one photo is copied through
 * ImagePickerHelper and opened in PhotoHandleColorOriginActivity, and any other count returns to
 * TieziPublishActivity. toggleSelection and openAlbumDetail are package-private entry points that
 * take a grid position.
 */
package com.jalnotia.activity.photohandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.adapter.photohandler.AlbumAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.album.PhotoSelection;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;

import java.io.File;

/**
 * 相册列表
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Built on the shared allPhotos list itself, so after selection flags change,
     * notifyDataSetChanged is enough to redraw the grid.
     */
    AlbumAdapter gridAdapter;
    private GridView photoGrid;
    TextView doneButton;

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_grid);
        setTitleBarNormal(getString(R.string.album_title));
        photoGrid = (GridView) findViewById(R.id.gv_album);
        doneButton = (TextView) findViewById(R.id.tv_done);
        // An empty list means nothing has been loaded yet; a non-empty list is reused with its
        // selected flags intact.
        if (PhotoSelection.getInstance().allPhotos.size() == 0)
            PhotoSelection.getInstance().loadPhotos();
        gridAdapter = new AlbumAdapter(this, PhotoSelection.getInstance().allPhotos, getScreenWidthPixels());
        photoGrid.setAdapter(gridAdapter);
        gridAdapter.setListener(new AlbumOptionListener(this));
        PhotoSelection.getInstance().refreshDoneButton(this, doneButton);
        doneButton.setOnClickListener(this);
    }

    //响应点击完成按钮
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                // Exactly one photo takes the edit path; zero, two or more photos go back to the
                // publish screen. For example, three selected photos reach the else branch.
                if (PhotoSelection.getInstance().selectedPhotos.size() == 1) {
                    ImagePickerHelper.getInstance().copyImageToAlbum(Uri.fromFile(new File(PhotoSelection.getInstance().selectedPhotos.get(0).getPath())));
                    // captureUri is read only after copyImageToAlbum; if it is still null the
                    // click does nothing and the screen stays open.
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
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, the shared selection may have changed meanwhile, so
        // the button and grid are refreshed from it.
        PhotoSelection.getInstance().refreshDoneButton(this, doneButton);
        if (gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
    }

    void toggleSelection(int position) {
        // Selection state lives in the singleton; the listener wraps this activity so the result
        // can be reflected here.
        PhotoSelection.getInstance().toggleSelection(this, doneButton, position, new AlbumRefreshListener(this));
    }

    void openAlbumDetail(int position) {
        Bundle bundle = new Bundle();
        // The position is an index into allPhotos, and AlbumDetailActivity opens on that page.
        bundle.putInt("position", position);
        qStartActivity(AlbumDetailActivity.class, bundle);
    }
}
