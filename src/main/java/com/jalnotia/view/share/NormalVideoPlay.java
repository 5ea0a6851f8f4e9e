/*
 * Hosts one video post: a cover image over a SurfaceView, plus loading, play, replay, more and
 * end-state views and a seek bar, all inflated once into a square frame. setWidthHeight sizes the
 * surface and cover inside that square. bind shows the cover, attaches click listeners built
 * around this view, and then plays the first picture's video through the shared
 * VideoPlayerManager.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.ScreenUtils;
import com.jalnotia.utils.video.VideoPlayerManager;
import com.jalnotia.view.video.VideoSeekView;

/**
 * 视频自定义控件
 * 
 *
 */
public class NormalVideoPlay extends FrameLayout {

    private String picLoadTag = AppConstants.DEFAULT_PIC_TAG;
    public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}

	Context context;
    private FrameLayout.LayoutParams mediaLayoutParams;

    // 提前初始化好的布局
    public View loadingView;
    public ImageView coverImage;
    public View coverMask;
    VideoSeekView seekView;
    SurfaceView surfaceView;
    public View playButton;
    public View videoEndView;
    public View replayButton;
    public View moreButton;

    PicInfo picInfo;
    public int position;

    public NormalVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ScreenUtils.init();
        // Width and height are both the screen width minus 20 dp, so the frame is square.
        int screeWidth = ScreenUtils.getScreenWidth() - (int)DensityUtils.dip2px(20);
        ScreenUtils.init();
        int height = ScreenUtils.getScreenWidth() - (int)DensityUtils.dip2px(20);
        LayoutParams lp = new LayoutParams(screeWidth, height);
        View view = LayoutInflater.from(context).inflate(R.layout.normal_video_play, null);
        loadingView = view.findViewById(R.id.pb_loading);
        coverImage = (ImageView) view.findViewById(R.id.cover);
        coverMask = view.findViewById(R.id.v_cover);
        seekView = (VideoSeekView) view.findViewById(R.id.vsv_seek);
        surfaceView = (SurfaceView) view.findViewById(R.id.player);
        playButton = view.findViewById(R.id.iv_video);
        videoEndView = view.findViewById(R.id.fl_video_end);
        replayButton = view.findViewById(R.id.iv_replay);
        moreButton = view.findViewById(R.id.iv_video_more);
        // Keeps the surface below the window's own views and gives it a translucent pixel format.
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.addView(view, lp);
    }

    /**
     * 设置视频和封面的显示尺寸: width>height 时上方留边, 否则按比例缩窄并水平居中
     */
    public void setWidthHeight(int width, int height) {
        // Media is fitted into a width-by-width square. Landscape media keeps its size and is
        // pushed down by half the spare height, so 1000x600 gets a top margin of 200. Otherwise
        // the height becomes width and the width scales by the same ratio, so 600x1000 becomes
        // 360x600 with a left margin of 120. In that branch height must be nonzero, or the
        // division throws.
        if (width > height) {
            mediaLayoutParams = new FrameLayout.LayoutParams(width, height);
            mediaLayoutParams.setMargins(0, (width - height) / 2, 0, 0);
        } else {
            int newWidth = width * width / height;
            mediaLayoutParams = new FrameLayout.LayoutParams(newWidth, width);
            mediaLayoutParams.setMargins((width - newWidth) / 2, 0, 0, 0);
        }
        // One params object is shared, so the surface and the cover always get the same size and
        // margins.
        surfaceView.setLayoutParams(mediaLayoutParams);
        coverImage.setLayoutParams(mediaLayoutParams);
    }

    public final void bind(TieziAddData tiezi) {
        // Only the first picture is used, so pics must hold at least one entry.
        picInfo = tiezi.pics.get(0);

        loadingView.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);
        coverImage.setVisibility(VISIBLE);
        ImageUtils.loadCoverImage(JalnoTiaApp.getAppContext(), coverImage, tiezi.pics.get(0).opath, picLoadTag);

        moreButton.setOnClickListener(new VideoMoreClickListener(this, tiezi));
        surfaceView.setOnClickListener(new VideoSurfaceClickListener(this, tiezi));
        replayButton.setOnClickListener(new ReplayClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        // The manager is a shared singleton. This view's seek bar is attached, any earlier
        // playback is released, and this view's listener is registered before play starts on this
        // surface.
        VideoPlayerManager.getInstance().setSeekView(seekView);
        VideoPlayerManager.getInstance().release();
        seekView.setVisibility(VISIBLE);
        setVideoListener();
        VideoPlayerManager.getInstance().play(surfaceView, picInfo.videoUrl);
    }

    final void setVideoListener() {
        // Replaces whatever listener the shared manager held with one bound to this view.
        VideoPlayerManager.getInstance().setVideoListener(new VideoListener(this));
    }

}
