/*
 * Cart footer with no logic of its own. It inflates goods_car_bottom at full width and
 * wrap-content height and exposes its parts as public fields: the invalid-goods title and
 * container, the freight, total and free-shipping shortfall rows, the price, freight and notice
 * texts, and the checkout text. The owner fills the texts and shows or hides the rows.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 购物车底部view
 */
public class FootView_Shoppingcart extends RelativeLayout {

    public View invalidTitleView;//有无失效商品
    public LinearLayout invalidGoodsLayout;//有无失效商品
    public View freightLayout;// 运费
    public View totalLayout;// 合计
    public View moreGoodsLayout;// 再凑一点（差额包邮）
    public View footerLayout;// 全局
    public TextView goodsPriceText; // 总价
    public TextView freightText; // 运费
    public TextView freeShippingNoticeText; // 免运费
    public TextView goText;// 结算

    public FootView_Shoppingcart(Context context, AttributeSet attrs) {
        super(context, attrs);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the footer's size comes from params rather than the XML
        // root.
        View root = LayoutInflater.from(context).inflate(R.layout.goods_car_bottom, null);

        invalidTitleView = root.findViewById(R.id.lay_showfail);
        freightLayout = root.findViewById(R.id.lay_f1);
        totalLayout = root.findViewById(R.id.lay_f2);
        moreGoodsLayout = root.findViewById(R.id.lay_f3);
        // Cast to LinearLayout, so lay_fail must be a LinearLayout or subclass in the layout or
        // the constructor throws ClassCastException.
        invalidGoodsLayout = (LinearLayout) root.findViewById(R.id.lay_fail);
        footerLayout = root.findViewById(R.id.lay_root);
        goodsPriceText = (TextView) root.findViewById(R.id.tv_price);
        freightText = (TextView) root.findViewById(R.id.tv_ship);
        freeShippingNoticeText = (TextView) root.findViewById(R.id.tv_full);
        goText = (TextView) root.findViewById(R.id.tv_go);

        addView(root, params);
    }
}
