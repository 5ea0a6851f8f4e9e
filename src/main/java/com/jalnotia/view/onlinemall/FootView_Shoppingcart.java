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

    /**
     * Fields are public so the owner fills them.
     */
    public View failView;//有无失效商品
    public LinearLayout failLayout;//有无失效商品
    public View firstRowView;//满减哟惠内容
    public View secondRowView;// 合计
    public View thirdRowView;// 结算
    public View rootView;// 全局
    public TextView priceText; // 总价
    public TextView shipText; // 运费
    public TextView fullText; // 免运费
    public TextView goText;// 结算

    public FootView_Shoppingcart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Full width and content height are given here because the layout is inflated without a
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Cart bottom bar: goods_car_bottom holds the expired-goods list, the total, shipping,
        // free-shipping and checkout rows.
        View root = LayoutInflater.from(context).inflate(R.layout.goods_car_bottom, null);

        failView = root.findViewById(R.id.lay_showfail);
        firstRowView = root.findViewById(R.id.lay_f1);
        secondRowView = root.findViewById(R.id.lay_f2);
        thirdRowView = root.findViewById(R.id.lay_f3);
        failLayout = (LinearLayout) root.findViewById(R.id.lay_fail);
        rootView = root.findViewById(R.id.lay_root);
        priceText = (TextView) root.findViewById(R.id.tv_price);
        shipText = (TextView) root.findViewById(R.id.tv_ship);
        fullText = (TextView) root.findViewById(R.id.tv_full);
        goText = (TextView) root.findViewById(R.id.tv_go);

        addView(root, params);
    }
}
