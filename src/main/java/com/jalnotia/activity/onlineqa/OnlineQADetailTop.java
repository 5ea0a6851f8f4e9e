/*
 * Header view for a question-and-answer detail screen. It inflates onlineqa_detail_top and exposes
 * its icons, text fields, content image, video surface, seek bar and play control as public
 * fields, so the owning screen can populate them and drive playback controls directly. All lookups
 * happen once in the constructor, before the inflated root is added as the only child.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 
 * Description: 在线咨询详情顶部布局
 **
 */
public class OnlineQADetailTop extends LinearLayout{


	public ImageView activityIcon;
    public ImageView essenceIcon;
    public ImageView newIcon;
    public TextView viewCountView;
    public android.widget.ImageView headImage;
    public TextView nameView;
    public TextView descView;
    public TextView commentCountView;
    public TextView shareCountView;
    public ImageView sexIcon;
    public View verifiedView; 
    public ImageView contentImage;
    public View layout2;
    public View videoLayout;
    public SeekBar seekBar;
    public TextView titleView;
    public TextView contentDescView;
    public View seekBarLayout;
    public TextView text2View;
    public TextView text3View;
    public View replyView;
    public SurfaceView videoView;
    public View playView;
    public View verifyLayout;
    
	public OnlineQADetailTop(Context context, AttributeSet attrs){
		super(context,attrs);
		// LinearLayout params, matching this class's own layout type, with full width and a height
		// that follows the content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent, so the params above are applied at addView rather than the
		// root's own.
		View view  = LayoutInflater.from(context).inflate(R.layout.onlineqa_detail_top, null);
		activityIcon = (ImageView)(view.findViewById(R.id.iv_huodong11));
		essenceIcon = (ImageView)(view.findViewById(R.id.iv_jing11));
		newIcon = (ImageView)(view.findViewById(R.id.iv_new11));
		viewCountView = (TextView)(view.findViewById(R.id.tv_view));
		headImage = (ImageView)(view.findViewById(R.id.iv_head));
		nameView =(TextView)(view.findViewById(R.id.tv_name));
		commentCountView = (TextView)(view.findViewById(R.id.tv_share_detail_commentnum));
		shareCountView = (TextView)(view.findViewById(R.id.tv_share_detail_sharenum));
		sexIcon = (ImageView)(view.findViewById(R.id.iv_sex));
		descView = (TextView)(view.findViewById(R.id.tv_des));
		contentImage =  (ImageView)(view.findViewById(R.id.iv_content));
		layout2 = (view.findViewById(R.id.rl_layout2));
		verifyLayout = (view.findViewById(R.id.ll_verify));
		// Cast to SurfaceView so the field exposes the surface API to callers that render video
		// into it.
		videoView = (SurfaceView) (view.findViewById(R.id.sv_video));
		videoLayout =  (view.findViewById(R.id.v_video1));
		verifiedView = (view.findViewById(R.id.iv_jia_v));
		titleView = (TextView)(view.findViewById(R.id.tv_tiezi_title));
		contentDescView = (TextView)(view.findViewById(R.id.tv_tiezi_des));
		replyView = (view.findViewById(R.id.tv_huifu));
		seekBarLayout = (view.findViewById(R.id.rl_seekbar));
		text2View = (TextView)(view.findViewById(R.id.tv_text2));
		text3View = (TextView)(view.findViewById(R.id.tv_text3));
		// The seek bar and its surrounding seekBarLayout are held separately, so the container can
		// be hidden while the bar itself is still updated.
		seekBar = (SeekBar)(view.findViewById(R.id.sb_seekbar_out));
		playView = (view.findViewById(R.id.v_play));
		// This sets a fully transparent background on the video surface.
		videoView.setBackgroundColor(Color.TRANSPARENT);
				
		// Added last, after every field is assigned, so the view is complete once the constructor
		// returns.
		this.addView(view,params);
	}
}
