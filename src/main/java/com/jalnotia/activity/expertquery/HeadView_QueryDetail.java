/*
 * Inflates head_querydetail2 at full width and exposes its close icon and comment count text as
 * public fields for the owning screen to wire and fill.
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

@SuppressLint("InflateParams")
public class HeadView_QueryDetail extends RelativeLayout {

    public ImageView closeImage;
    public TextView commentCountText;

	public HeadView_QueryDetail(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflating with no parent drops the root's XML layout params; the params passed to
		// addView take their place.
		View layoutView = layoutInflater.inflate(R.layout.head_querydetail2, null);

        closeImage = (ImageView) layoutView.findViewById(R.id.iv_closeit);
        commentCountText = (TextView) layoutView.findViewById(R.id.tv_commentcount);

		addView(layoutView, mLayoutParams);
	}
}
