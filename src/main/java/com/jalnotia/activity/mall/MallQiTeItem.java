/*
 * Product tile that inflates its item layout in the constructor and is filled later through bind.
 * bind makes the image area square, writes the view count and the name, then picks one of two
 * displays: a discounted price with the original price and a percentage, or a no-price message
 * with those extras hidden. bind depends on the views looked up and the context stored by the
 * constructor.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.mall.MallCateFunsItem;

public class MallQiTeItem extends LinearLayout {
	public View qiteLayout,view11,imageLayout;
	public ImageView image;
	public TextView newPriceText,countText,nameText,oldPriceText,percentText;
	/**
	 * Stored so bind can read the no-price string resource.
	 */
	public Context context;

	public MallQiTeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view=LayoutInflater.from(context).inflate(R.layout.mall_qite_item, null);		
		qiteLayout=view.findViewById(R.id.ll_qite);
		view11=view.findViewById(R.id.v_view11);
		imageLayout=view.findViewById(R.id.rl_qite_image);
		image=(ImageView) view.findViewById(R.id.iv_image1);
		countText=(TextView) view.findViewById(R.id.tv_count);
		nameText=(TextView) view.findViewById(R.id.tv_name);
		newPriceText=(TextView) view.findViewById(R.id.tv_price_new);
		oldPriceText=(TextView) view.findViewById(R.id.tv_price_old);
		
		percentText=(TextView) view.findViewById(R.id.tv_percent);
		addView(view, linearparam);
	}
	
	public final void bind(int imageWidth, MallCateFunsItem mallDataItem){
		// Makes the image area square, so imageWidth 240 gives a 240 by 240 box; these new
		// parameters replace any the layout had set.
		imageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
		// Concatenation turns viewnum into a String, so setText shows it as text.
		countText.setText(""+mallDataItem.viewnum);
		nameText.setText(mallDataItem.name);
		// Example: hadcompare 1, price 59, origprice 99 and persent 6 show the prefix plus 59, the
		// prefix plus 99 and 6 plus the suffix; zero or less takes the else branch.
		if (mallDataItem.hadcompare>0) {
			newPriceText.setText("\uffe5"+mallDataItem.price);
			oldPriceText.setText("\uffe5"+mallDataItem.origprice);
			oldPriceText.setVisibility(View.VISIBLE);
			percentText.setVisibility(View.VISIBLE);
			view11.setVisibility(View.VISIBLE);
			percentText.setText(mallDataItem.persent+"\u6298");
		}else {
			newPriceText.setText(context.getString(R.string.mall_no_price));
			// Both branches set the visibility of the same three views, so a tile bound again with
			// a no-price item hides what an earlier discount bind had shown.
			oldPriceText.setVisibility(View.GONE);
			percentText.setVisibility(View.GONE);
			view11.setVisibility(View.GONE);
		}
	}

}
