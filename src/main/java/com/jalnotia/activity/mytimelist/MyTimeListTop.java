/*
 * Header view for a list screen: it inflates my_time_listtop and exposes that layout's children as
 * public fields, so the owning screen can fill them and wire them directly. Each field is looked
 * up once, in the constructor.
 */
package com.jalnotia.activity.mytimelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.Slideshow;

/**
 * 
 * Description: 列表顶部布局
 **
 */
public class MyTimeListTop extends RelativeLayout{

	public ImageView backgroundImage;
    public android.widget.ImageView headImage;
    public ImageView sexIcon;
    public TextView nameView;
    public TextView descView;
    public TextView locationView;
    public TextView diseaseView;
    public TextView favoriteCountView;
    public TextView coinView;
    public TextView friendView;
    public TextView countView;
    public View verifiedView;
    public TextView postCountView;
    public Slideshow slideshow;
	public View fansLayout;
	public View coinLayout;
	public View postLayout; 
    public View  diseaseLayout;
	public View topLayout2;
	public View photoLayout;
	public TextView photoCountView;
	public View  favoriteLayout;
	public TextView  fansCountView;
	public View pushDownView;
	public View friendLayout;
	public View recordView;
	
	/**
	 * The (Context, AttributeSet) form is the one the layout inflater calls when this view is
	 * declared in XML; attrs go only to the superclass.
	 */
	public MyTimeListTop(Context context, AttributeSet attrs){
		super(context, attrs);
		// Full width, with height following the content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with no parent, so the root's own layout params are not applied; the params
		// built above are supplied when the root is added instead.
		View view = LayoutInflater.from(context).inflate(R.layout.my_time_listtop, null);
		backgroundImage = (ImageView) (view.findViewById(R.id.iv_image1));
		slideshow = (Slideshow) (view.findViewById(R.id.slideshow));
		headImage = (ImageView) (view.findViewById(R.id.iv_head));
		sexIcon = (ImageView) (view.findViewById(R.id.iv_sex));
		nameView = (TextView) (view.findViewById(R.id.tv_name));
		descView = (TextView) (view.findViewById(R.id.tv_des));
		locationView = (TextView) (view.findViewById(R.id.tv_loc));
		fansCountView = (TextView) (view.findViewById(R.id.tv_fensi));
		coinView = (TextView) (view.findViewById(R.id.tv_wenwenbi));
		postCountView = (TextView) (view.findViewById(R.id.tv_tiezi));
		diseaseView = (TextView) (view.findViewById(R.id.tv_bingli));
		friendView = (TextView) (view.findViewById(R.id.tv_wenyou));
		photoCountView = (TextView) (view.findViewById(R.id.tv_photo));
		favoriteCountView = (TextView) (view.findViewById(R.id.tv_shoucang));
		countView = (TextView) (view.findViewById(R.id.tv_count));
		// Typed as a plain View, so only View methods such as visibility and click handling are
		// available without a cast.
		verifiedView = (view.findViewById(R.id.iv_jia_v));

		// Container blocks are kept separately from their count text views, so a whole block can
		// be shown, hidden or made clickable as one unit.
		fansLayout = (view.findViewById(R.id.ll_fensi));
		coinLayout = (view.findViewById(R.id.ll_coin));
		postLayout = (view.findViewById(R.id.ll_tiezi)); 
		diseaseLayout = (view.findViewById(R.id.ll_bingli));
		topLayout2 = (view.findViewById(R.id.ll_top2));
		friendLayout = (view.findViewById(R.id.ll_wenyou));
		photoLayout = (view.findViewById(R.id.ll_photo));
		favoriteLayout = (view.findViewById(R.id.ll_shoucang));
		pushDownView = (view.findViewById(R.id.v_pushdown));
		recordView = (view.findViewById(R.id.v_tojilu));	
		// The inflated root becomes this layout's only child, at full width and content height.
		addView(view,params);			
	}
}
