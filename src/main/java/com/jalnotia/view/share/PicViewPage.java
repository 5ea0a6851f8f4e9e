/*
 * Shows one picture as a page inside fixed bounds. It holds a small preview ImageView, a
 * TouchImageView for the large image and a loading view, all from one inflated layout. The
 * constructor keeps the bounds. bindPicInfo sizes the preview to fit inside them and starts both
 * image loads with the current load tag, so setPicLoadTag has to be called before bindPicInfo to
 * take effect.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.controls.TouchImageView;

public class PicViewPage extends FrameLayout {
	private Context context;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	private int maxWidth;
	private int maxHeight;
	private LayoutParams layoutParams;
	
	public ImageView smallImage;
	public TouchImageView bigImage;
	public View loadingView;
	
	public PicViewPage(int width, int height,Context context) {
		super(context,null);
		this.context = context;
		this.maxWidth = width;
		this.maxHeight = height;
		LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(context).inflate(R.layout.picview_page,null);
		smallImage= (ImageView) view.findViewById(R.id.iv_small);
		bigImage=(TouchImageView) view.findViewById(R.id.iv_big);
		loadingView = view.findViewById(R.id.pb_loading);
		addView(view,rootParams);
	}

	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	public final void bindPicInfo(PicInfo pic){
		// The picture is first scaled to fill maxHeight. For example, a 1000x1000 picture in
		// 1080x1920 bounds gives width 1920, which is not below maxWidth. The else branch then
		// fits it to the width instead: height 1080 and width 1080 * pic.owh.
		int width = (int) (pic.width * maxHeight * 1.0f / pic.height);
		int height;
		if (width < maxWidth){
			height =(int) (width / pic.owh);
		}else{
			height = (int)(maxWidth * pic.height * 1.0f/pic.width);
			width = (int)(height * pic.owh);
		}
		layoutParams = new LayoutParams(width, height);
		layoutParams.gravity = Gravity.CENTER;
		smallImage.setLayoutParams(layoutParams);
		ImageUtils.loadImage(context, smallImage, pic.opath, picLoadTag);
		// Very large pictures are loaded at a reduced size
		if (pic.height * pic.width  > 1500000){
			// k shrinks both sides by the same factor so the requested area is about 1,500,000
			// pixels. A 3000x2000 picture gives k = 2 and a 1500x1000 load.
			double k = Math.sqrt(pic.height * pic.width / 1500000.0);
			ImageUtils.displayImage(context, bigImage, pic.path, (int)(pic.width/k),(int) (pic.height/k),new AdapterItemClickListener(this), picLoadTag);
		}else{
			ImageUtils.displayImage(context, bigImage, pic.path,new BigImageLoadListener(this), picLoadTag);
		}
	}
}
