/*
 * Footer for an address list. It inflates foot_address_list into this view at full width and
 * wrap-content height, and exposes the add-address row and the layout root as public fields so the
 * owner can attach click handlers or change visibility.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class FootView_AddressList extends RelativeLayout {

    public View addAddressView;// 新增送货地址
    public View rootView;// 全局

    public FootView_AddressList(Context context, AttributeSet attrs) {
        super(context, attrs);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.foot_address_list, null);

        addAddressView = root.findViewById(R.id.lay_add_address);
        rootView = root.findViewById(R.id.lay_root);

        addView(root, params);
    }
}
