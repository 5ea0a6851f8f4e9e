/*
 * Builds the header for a share detail screen whose video is shown in a WebView, by inflating
 * share_wenwen_detail_top and binding its children to public fields. The content picture uses the
 * project's ZhuaYinImageView, and there is also a praise section and an activity label. The
 * constructor follows the same order as the other headers: inflate detached, look up and cast
 * children, set FIT_XY on two images, then add the tree as the only child. Callers write straight
 * into the fields after construction.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.ZhuaYinImageView;

public class SharePetWenWenDetailTop extends LinearLayout {
	public ImageView headImage;
	public ImageView sexImage;
	public TextView percentText;
	public ImageView showImage;
	public TextView friendText;
	public TextView nameText;
	public TextView raceText;

	public View photoDetailLayout;
	/**
	 * Typed as ZhuaYinImageView rather than ImageView, so iv_content in this layout must be that
	 * class or the cast fails.
	 */
	public ZhuaYinImageView contentImage;
	public TextView mengText;
	public TextView shuaiText;
	public TextView xihuanText;
	public TextView shareText;
	public TextView activityText;
	public TextView contentText;
	public TextView timeText;
	public TextView numText;
	public TextView text1Text;
	public TextView commentNumText;

	public LinearLayout rootLayout;

	public View addCommentLayout;
	public ImageView myHeadImage;
	public EditText contentEdit;

	public View praiseLayout;
	public ImageView activityLogoImage;
	public View jiaVImage;

	/**
	 * Only looked up here. No WebView settings or content are applied in this class.
	 */
	public WebView videoWebView;
	public SharePetWenWenDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the root's XML size attributes are dropped and the
		// LayoutParams above take their place in addView.
		View body = LayoutInflater.from(getContext()).inflate(R.layout.share_wenwen_detail_top, null);
		headImage = (ImageView) body.findViewById(R.id.iv_head);
		sexImage = (ImageView) body.findViewById(R.id.iv_sex);
		percentText = (TextView) body.findViewById(R.id.tv_persent);
		showImage = (ImageView) body.findViewById(R.id.v_show);
		friendText = (TextView) body.findViewById(R.id.tv_friend);
		nameText = (TextView) body.findViewById(R.id.tv_name);
		raceText = (TextView) body.findViewById(R.id.tv_race);

		photoDetailLayout = body.findViewById(R.id.ll_photo_detail);
		contentImage = (ZhuaYinImageView) body.findViewById(R.id.iv_content);
		// Despite the iv_ prefix these ids are cast to TextView, so the layout must declare text
		// views there.
		mengText = (TextView) body.findViewById(R.id.iv_meng);
		shuaiText = (TextView) body.findViewById(R.id.iv_shuai);
		xihuanText = (TextView) body.findViewById(R.id.iv_xihuan);
		shareText = (TextView) body.findViewById(R.id.iv_share);
		activityText = (TextView) body.findViewById(R.id.tv_huodong);
		contentText = (TextView) body.findViewById(R.id.tv_content);
		timeText = (TextView) body.findViewById(R.id.tv_time);
		numText = (TextView) body.findViewById(R.id.tv_share_detail_num);
		text1Text = (TextView) body.findViewById(R.id.tv_text1);
		commentNumText = (TextView) body.findViewById(R.id.tv_share_detail_commentnum);

		rootLayout = (LinearLayout) body.findViewById(R.id.ll_root);
		addCommentLayout = body.findViewById(R.id.ll_add_comment);
		myHeadImage = (ImageView) body.findViewById(R.id.iv_my_head);
		contentEdit = (EditText) body.findViewById(R.id.et_content);

		praiseLayout = body.findViewById(R.id.ll_biaoyang);
		jiaVImage = body.findViewById(R.id.iv_jia_v);
		videoWebView = (WebView) body.findViewById(R.id.wb_video);
		activityLogoImage = (ImageView) body.findViewById(R.id.iv_huodong_logo);
		// Both head and sex icons are stretched to their bounds regardless of aspect ratio.
		myHeadImage.setScaleType(ImageView.ScaleType.FIT_XY);
		sexImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(body, param);
	}
}
