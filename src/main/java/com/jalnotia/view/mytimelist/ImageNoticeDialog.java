package com.jalnotia.view.mytimelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.R;

/**
 * A one-time notice that is a picture alone (a title or medal just won); a tap anywhere closes
 * it.
 */
public final class ImageNoticeDialog extends Dialog implements View.OnClickListener {

	private int imageResource;

	public ImageNoticeDialog(Context context) {
		super(context, R.style.dialog_router);
	}

	/** The picture to show; set it before the dialog is shown. */
	public final void setImageResource(int resId) {
		this.imageResource = resId;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_notice_dialog);
		ImageView image = (ImageView) findViewById(R.id.iv_image);
		image.setImageResource(imageResource);
		image.setOnClickListener(this);
		findViewById(R.id.ll_dialog).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}
}
