/*
 * Bottom part of the redeem shop screen that inflates shop_list_bottom and exposes its ListView
 * for a caller to set an adapter on.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnotia.R;

/**
 * Desc ：兑换商城底部
 */
public class ShopListBottom extends LinearLayout {

    public ListView listView;

    public ShopListBottom(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // A null root drops the XML root's size, so the params above make it full width and
        // content height.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_list_bottom, null);

        listView = (ListView) view.findViewById(R.id.lv_bottom);

        this.addView(view, params);
    }
}
