/*
 * Inflates the cart bottom bar and keeps its shipping text, total price text, invalid-goods
 * container and the view found as lay_showfail in public fields that callers update directly.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 商城购物车底部栏
 *
 */
public class GoodsCarBottomView extends LinearLayout {

    public TextView shipText;              //运费
    public TextView priceText;             //总价
    public LinearLayout failLayout;        //失效商品布局
    public View showFailLayout;
    public GoodsCarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.goods_car_bottom,null);
        shipText = (TextView)root.findViewById(R.id.tv_ship);
        priceText = (TextView)root.findViewById(R.id.tv_price);
        failLayout = (LinearLayout)root.findViewById(R.id.lay_fail);
        showFailLayout = root.findViewById(R.id.lay_showfail);
        // The root was inflated without a parent, so these full-width, content-height params
        // decide how it sits inside this LinearLayout.
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
