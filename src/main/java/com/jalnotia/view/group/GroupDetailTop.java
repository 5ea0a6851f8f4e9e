/*
 * Builds the header of a group detail screen by inflating group_detail_top and exposing its child
 * views as public fields for other code to fill and wire up. Nothing is bound or given a listener
 * here. The only state set is a tag of 0 on allTab and 1 on jingTab, so code that reads the tags
 * can tell the two tabs apart.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class GroupDetailTop extends RelativeLayout
{
  public TextView allTab;
  public View bottomScroll;
  public TextView descText;
  public TextView friendText;
  public ImageView headImage;
  public TextView infoText1;
  public TextView infoText2;
  public TextView infoText3;
  public TextView infoText4;
  public TextView infoText5;
  public TextView infoText6;
  public TextView infoText7;
  public TextView infoText8;
  public View itemLayout1;
  public View itemLayout2;
  public View itemLayout3;
  public View itemLayout4;
  public View itemLayout5;
  public View itemLayout6;
  public View itemLayout7;
  public View itemLayout8;
  public TextView jingTab;
  public TextView memberText;
  public RelativeLayout myRootLayout;
  public TextView nameText;
  public TextView photoText;
  public LinearLayout rootLayout;
  public LinearLayout rootLayout1;

  public GroupDetailTop(Context context, AttributeSet attrs) {
    super(context, attrs);
    // These params fill the parent's width and wrap the content's height. They are passed to
    // addView because inflating with a null root drops the layout's own root params.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(context).inflate(R.layout.group_detail_top, null);
    myRootLayout= (RelativeLayout)view.findViewById(R.id.rl_rootmyview);
    headImage = ((ImageView)view.findViewById(R.id.iv_head));
    nameText = ((TextView)view.findViewById(R.id.tv_name));
    descText = ((TextView)view.findViewById(R.id.tv_des));
    photoText = ((TextView)view.findViewById(R.id.tv_photo));
    memberText = ((TextView)view.findViewById(R.id.tv_member));
    friendText = ((TextView)view.findViewById(R.id.tv_friend));
    this.rootLayout = ((LinearLayout)view.findViewById(R.id.ll_root));
    this.rootLayout1 = ((LinearLayout)view.findViewById(R.id.ll_root1));
    allTab = ((TextView)view.findViewById(R.id.tv_all));
    jingTab = ((TextView)view.findViewById(R.id.tv_jing));
    // The eight infoText and eight itemLayout fields pair by number: infoTextN is tv_textN and
    // itemLayoutN is ll_layout1N.
    infoText1 = ((TextView)view.findViewById(R.id.tv_text1));
    infoText2 = ((TextView)view.findViewById(R.id.tv_text2));
    infoText3 = ((TextView)view.findViewById(R.id.tv_text3));
    infoText4 = ((TextView)view.findViewById(R.id.tv_text4));
    infoText5 = ((TextView)view.findViewById(R.id.tv_text5));
    infoText6 = ((TextView)view.findViewById(R.id.tv_text6));
    infoText7 = ((TextView)view.findViewById(R.id.tv_text7));
    infoText8 = ((TextView)view.findViewById(R.id.tv_text8));
    itemLayout1 = view.findViewById(R.id.ll_layout11);
    itemLayout2 = view.findViewById(R.id.ll_layout12);
    itemLayout3 = view.findViewById(R.id.ll_layout13);
    itemLayout4 = view.findViewById(R.id.ll_layout14);
    itemLayout5 = view.findViewById(R.id.ll_layout15);
    itemLayout6 = view.findViewById(R.id.ll_layout16);
    itemLayout7 = view.findViewById(R.id.ll_layout17);
    itemLayout8 = view.findViewById(R.id.ll_layout18);
    bottomScroll = view.findViewById(R.id.hs_bottom);
    // The tags are boxed Integer values, so readers get an Integer from getTag(); 0 marks the all
    // tab and 1 the jing tab.
    allTab.setTag(Integer.valueOf(0));
    jingTab.setTag(Integer.valueOf(1));
    // The inflated tree becomes this layout's single child, so every field points into views owned
    // by this instance.
    addView(view, layoutParams);
  }
}
