/*
 * Inflates a block of three rows with three images each and exposes every row container and image
 * as a public field, so callers can show, hide and fill them. Nothing is bound here.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class PhotosShowView extends LinearLayout
{
  public ImageView row1Image1;
  public ImageView row1Image2;
  public ImageView row1Image3;
  public View row1;
  public ImageView row2Image1;
  public ImageView row2Image2;
  public ImageView row2Image3;
  public View row2;
  public ImageView row3Image1;
  public ImageView row3Image2;
  public ImageView row3Image3;
  public View row3;

  public PhotosShowView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // These params apply because the inflate root is null.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(context).inflate(R.layout.photos_show_view, null);
    // Each rowNImageM field is looked up as iv_imageNM, and each rowN as ll_layoutN.
    row1 = view.findViewById(R.id.ll_layout1);
    row1Image1 = ((ImageView)view.findViewById(R.id.iv_image11));
    row1Image2 = ((ImageView)view.findViewById(R.id.iv_image12));
    row1Image3 = ((ImageView)view.findViewById(R.id.iv_image13));
    row2 = view.findViewById(R.id.ll_layout2);
    row2Image1 = ((ImageView)view.findViewById(R.id.iv_image21));
    row2Image2 = ((ImageView)view.findViewById(R.id.iv_image22));
    row2Image3 = ((ImageView)view.findViewById(R.id.iv_image23));
    row3 = view.findViewById(R.id.ll_layout3);
    row3Image1 = ((ImageView)view.findViewById(R.id.iv_image31));
    row3Image2 = ((ImageView)view.findViewById(R.id.iv_image32));
    row3Image3 = ((ImageView)view.findViewById(R.id.iv_image33));
    // The inflated tree is the only child added, so every field set here refers to a view inside
    // this instance.
    addView(view, layoutParams);
  }
}
