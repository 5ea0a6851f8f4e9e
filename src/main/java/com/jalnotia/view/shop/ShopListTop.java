/*
 * Header of the redeem shop screen that inflates shop_list_top and publishes the coin total, the
 * my-gifts entry, the not-logged-in notice, the login entry and the level image. Callers choose
 * which of these to show and what they display.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

/**
 * Desc ：兑换商城头部
 */
public class ShopListTop extends RelativeLayout {

    public TextView coinAllView;
    public View myGiftView;
    public View noLoginNotice;
    public View loginView;
    public ImageView levelImage;

    public ShopListTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Unlike the other headers, the height is fixed at 70 dp, converted to pixels by
        // MiscUtils, instead of wrapping the content.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,(int)MiscUtils.dpToPx(70.0F));

        // Inflated without a parent, so this fixed-height params object decides the child's size
        // when it is added below.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_list_top, null);

        coinAllView = (TextView) view.findViewById(R.id.tv_coin_all);
        myGiftView = view.findViewById(R.id.tv_my_lipin);
        noLoginNotice = view.findViewById(R.id.tv_nologin_notice);
        loginView = view.findViewById(R.id.tv_login);
        levelImage = (ImageView) view.findViewById(R.id.iv_level);

        addView(view, params);
    }
}
