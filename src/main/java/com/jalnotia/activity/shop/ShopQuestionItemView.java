/*
 * Builds one row of the shop question list from a ShopQuestionItem. It shows the item's title,
 * adds the shop_new icon when isnew is positive and can hide the divider. Tapping the title opens
 * ShopQuestionDetailsActivity with the item as the "item" extra. A null item yields a row with no
 * text and no click handler.
 */
package com.jalnotia.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.shop.ShopQuestionItem;

public class ShopQuestionItemView extends LinearLayout {

	ShopQuestionItem item;
	Context context;
	private boolean hideDivider;
	public TextView questionText;
	public View divider;
	
	public ShopQuestionItemView(Context context, ShopQuestionItem item,
			boolean hideDivider) {
		super(context, null);
		this.context = context;
		this.hideDivider = hideDivider;
		this.item = item;
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View vLayout = LayoutInflater.from(context).inflate(R.layout.shop_question_item, null);
		questionText = (TextView) vLayout.findViewById(R.id.tv_question);
		divider = vLayout.findViewById(R.id.v_view);
		if(this.hideDivider){
			divider.setVisibility(View.GONE);
		}
		if(this.item!=null){
			if(this.item.isnew > 0){
				questionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_new, 0, 0, 0);
			}
			questionText.setText(this.item.title);
			questionText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ShopQuestionItemView.this.context, ShopQuestionDetailsActivity.class);
					// The item itself goes into the Intent as an extra, so ShopQuestionItem must
					// be a Serializable or Parcelable type for this overload to compile.
					intent.putExtra("item", ShopQuestionItemView.this.item);
					ShopQuestionItemView.this.context.startActivity(intent);
				}
			});
		}
		addView(vLayout, params);
	}

}
