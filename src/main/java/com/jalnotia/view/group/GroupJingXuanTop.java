/*
 * Inflates group_jingxuan_top as this layout's only child, at full width with wrapped height, and
 * exposes its two image views for callers to fill.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class GroupJingXuanTop extends LinearLayout
{
  public ImageView image1;
  public ImageView image2;

  public GroupJingXuanTop(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // These params are passed to addView because inflating with a null root drops the layout
    // root's own params.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(context).inflate(R.layout.group_jingxuan_top, null);
    this.image1 = ((ImageView)view.findViewById(R.id.iv_image1));
    this.image2 = ((ImageView)view.findViewById(R.id.iv_image2));
    addView(view, layoutParams);
  }
}
