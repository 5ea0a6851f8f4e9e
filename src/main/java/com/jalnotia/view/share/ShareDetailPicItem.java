/*
 * Renders one picture of a post detail at a fixed width, with an optional caption and clickable
 * tag labels over the image. bindPicInfo sizes the picture area to maxWidth while keeping the
 * picture's aspect ratio, starts the image load, and shows or hides the caption. It then calls
 * addLabels, which maps each label's stored coordinates into view pixels and adds a left or right
 * tag view to contentLayout.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.photohandler.TagViewLeft;
import com.jalnotia.view.photohandler.TagViewRight;

public class ShareDetailPicItem extends LinearLayout {
	Context context;
	public StaticLayoutView contentText;
	public RelativeLayout contentLayout;
	public ImageView picImage;
	private LayoutParams layoutParams;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	private int maxWidth;
	public ShareDetailPicItem(Context context, AttributeSet attrs,int width) {
		super(context, attrs);
		this.context = context;
		maxWidth = width;
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_detail_pic_item,null);
        contentText = (StaticLayoutView) view.findViewById(R.id.tv_content);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        picImage = (ImageView) view.findViewById(R.id.iv_content);
        addView(view, rootParams);
	}
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	public final void bindPicInfo(PicInfo pic){
		// The height follows the aspect ratio; maxWidth 1000 with a 2000x1000 picture gives 500.
		final int picHeight = (int) (maxWidth * pic.height * 1.0f/ pic.width);
		// Very large pictures are loaded at a reduced size
		if (pic.height * pic.width > 1500000){
			// The factor 2 halves the target, so the load is about 750,000 pixels. A 3000x2000
			// picture gives k = sqrt(8) ≈ 2.83 and a load of about 1060x707.
			double k = Math.sqrt(pic.height * pic.width * 2.0/ 1500000);
			ImageUtils.displayImage(context, picImage, pic.path, (int)(pic.width/k), (int)(pic.height/k), picLoadTag);
		}else{
			ImageUtils.displayImage(context, picImage, pic.path, picLoadTag);
		}
		layoutParams = new LayoutParams(maxWidth, picHeight);
		layoutParams.topMargin = (int) DensityUtils.dpToPx(10f);
		contentLayout.setLayoutParams(layoutParams);
		contentText.setWidth(maxWidth);
		if (!TextUtils.isEmpty(pic.info)) {
			contentText.setVisibility(View.VISIBLE);
			// AgeTextUtils.init() runs before every formatInfo call. A null or empty info hides
			// the caption entirely so no blank space is left.
			AgeTextUtils.init();
			contentText.setText(AgeTextUtils.formatInfo(pic.info));
		}else{
			contentText.setVisibility(View.GONE);
		}
		addLabels(pic);
	}
	private void addLabels(final PicInfo pic) {
		for (int j = 0; j < pic.labels.size(); j++) {
			// rate converts picture pixels to view pixels and is the same for every label.
			final float rate = maxWidth * 1.0f / pic.width;
			int realLeft, realTop;
			// Label coordinates are given in 1/10000 of the centered square area
			if (pic.width > pic.height){
				// The integer math multiplies before it divides. Example: a 2000x1000 picture with
				// x = y = 5000 gives realLeft 500 + 500 = 1000 and realTop 500. With maxWidth 1000
				// the rate is 0.5, so left is 500 and top is 250.
				realLeft = (pic.width - pic.height) / 2 + pic.labels.get(j).x * pic.height / 10000;
				realTop = pic.labels.get(j).y * pic.height / 10000;
			}else{
				realLeft = pic.labels.get(j).x * pic.width / 10000;
				realTop = (pic.height - pic.width) / 2 + pic.labels.get(j).y * pic.width / 10000;
			}
			int left = (int) ((realLeft) * rate);
			int top = (int) ((realTop) * rate);
			final int labpos = j;
			// A positive l takes priority over r, and a label with neither value positive is not
			// drawn.
			if (pic.labels.get(j).l > 0) {
				RelativeLayout.LayoutParams labLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) DensityUtils.dpToPx(30f));
				labLayoutParams.setMargins(left - AppConstants.LABEL_OFFSET_X, top - AppConstants.LABEL_OFFSET_Y, 0, 0);
				TagViewLeft tag = new TagViewLeft(context, null);
				tag.setText(pic.labels.get(j).title);
				contentLayout.addView(tag, labLayoutParams);
				tag.setIconType(pic.labels.get(j).type);
				tag.setOnClickListener(new TagLeftClickListener(this, pic, labpos));
			} else if (pic.labels.get(j).r > 0) {
				RelativeLayout.LayoutParams labLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) DensityUtils.dpToPx(30f));
				// Right tags are anchored to the right edge of the area. The label point therefore
				// becomes a right margin of maxWidth - left, minus the X offset.
				labLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				labLayoutParams.setMargins(0, top - AppConstants.LABEL_OFFSET_Y,
						maxWidth - left - AppConstants.LABEL_OFFSET_X, 0);
				TagViewRight tag = new TagViewRight(context, null);
				tag.setText(pic.labels.get(j).title);
				tag.setIconType(pic.labels.get(j).type);
				contentLayout.addView(tag, labLayoutParams);
				tag.setOnClickListener(new TagRightClickListener(this, pic, labpos));
			}
		}
	}
}
