/*
 * Inflates a header layout into a full-width, wrap-content linear container and exposes its two
 * image views as public fields, so the owning screen can fill them after construction.
 */
package com.jalnotia.activity.lingyang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class LingYangMainTop extends LinearLayout{

	public ImageView image1,image2;
	
	public LingYangMainTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// With a null parent the layout's own root parameters are dropped, so addView below
		// supplies the width and height instead.
		View view=LayoutInflater.from(context).inflate(R.layout.lingyang_top_view, null);
		image1=(ImageView) view.findViewById(R.id.iv_image1);
		image2=(ImageView) view.findViewById(R.id.iv_image2);
		addView(view, linearparam);
	}

}
