/*
 * Header of a video list that shows the author's avatar, name and follow button, the post text and
 * a share button. The constructor inflates the layout, builds the follow button in code and
 * appends it to the head row. A tap on that button goes through AttentionClickListener to
 * onAttentionClick, which hands the button's current state to the wen listener and does not change
 * it. setData fills the views from a post. onVideoEnd forwards a finished video's position to the
 * end listener.
 */
package com.jalnotia.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频列表的头部：作者（头像、名字、关注按钮）、视频帖子的文字和分享按钮。
 * 关注按钮交给 wenListener（当前的关注状态），分享交给 shareListener，看完视频交给 endListener。
 */
public class VideoListTopView extends LinearLayout {

	/** 关注按钮：1 已关注，其他未关注 */
	public static final class AttentionButton extends TextView {
		private int attention;

		public AttentionButton(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setPadding(20, 8, 20, 8);
			setTextColor(0xFFFFFFFF);
			setAttention(0);
		}

		public final void setAttention(int state) {
			attention = state;
			setText(state == 1 ? R.string.ui_followed : R.string.ui_follow);
			setBackgroundColor(state == 1 ? 0xFF9E9E9E : 0xFFFF4677);
		}

		public final int getAttention() {
			return attention;
		}
	}

	public final AttentionButton attentionView;
	private final ImageView headImage;
	private final TextView nameText;
	private final TextView contentText;
	private final View shareButton;
	private String picLoadTag;
	private ActionCallback wenListener;
	private ItemClickListener endListener;

	public VideoListTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.ui_video_list_top, this);
		setOrientation(VERTICAL);
		headImage = (ImageView) findViewById(R.id.iv_vtop_head);
		nameText = (TextView) findViewById(R.id.tv_vtop_name);
		contentText = (TextView) findViewById(R.id.tv_vtop_content);
		shareButton = findViewById(R.id.tv_vtop_share);
		attentionView = new AttentionButton(context);
		((LinearLayout) findViewById(R.id.ll_vtop_head)).addView(attentionView);
		attentionView.setOnClickListener(new AttentionClickListener(this));
	}

	public final void setPicLoadTag(String tag) {
		picLoadTag = tag;
	}

	public final void setData(TieziAddData1 topic) {
		// A post without a creator shows an empty name.
		nameText.setText(topic.creater == null ? "" : topic.creater.getName());
		// A null or empty title falls back to the content.
		contentText.setText(!TextUtils.isEmpty(topic.title) ? topic.title : topic.content);
		// Without a creator, the avatar and follow state keep whatever an earlier setData left in
		// them.
		if (topic.creater != null) {
			ImageLoader.getInstance().displayImage(topic.creater.getIcon(), headImage);
			attentionView.setAttention(topic.creater.isfriend);
		}
	}

	public final void setShareListener(View.OnClickListener listener) {
		shareButton.setOnClickListener(listener);
	}

	public final void setWenListener(ActionCallback listener) {
		wenListener = listener;
	}

	public final void setEndListener(ItemClickListener listener) {
		endListener = listener;
	}

	/** 视频看完了 */
	public final void onVideoEnd(int position) {
		// With no end listener set, the event is dropped.
		if (endListener != null) {
			endListener.onItemClick(position);
		}
	}

	final void onAttentionClick() {
		if (wenListener != null) {
			// Reports the state as it was shown before the tap; the button is not toggled here, so
			// the display changes only through a later setAttention.
			wenListener.onActionCallback(attentionView.getAttention());
		}
	}
}
