/*
 * Custom view that inflates the shop_list_bottom layout, adds it at full width and exposes its
 * ListView as a public field so callers can reach it directly.
 */
package com.jalnotia.activity.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnotia.R;

public class ShopListBottom extends LinearLayout {

	public ListView listView;

	public ShopListBottom(Context context, AttributeSet atttrs) {
		super(context, atttrs);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the params passed to addView below decide its size.
		View vLayout = LayoutInflater.from(context).inflate(R.layout.shop_list_bottom, null);
		listView = (ListView) vLayout.findViewById(R.id.lv_bottom);
		addView(vLayout, params);
	}
}
