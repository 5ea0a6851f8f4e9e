package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

/**
 * Holder for group_jingxuan_top, exposing its two image views. It is full width, wrap height, and
 * binds nothing itself.
 */
public class GroupJingXuanTop extends LinearLayout
{
  public ImageView image1;
  public ImageView image2;

  public GroupJingXuanTop(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.group_jingxuan_top, null);
    this.image1 = ((ImageView)localView.findViewById(R.id.iv_image1));
    this.image2 = ((ImageView)localView.findViewById(R.id.iv_image2));
    addView(localView, localLayoutParams);
  }
}
