/*
 * A map pop-up card, 200 dp wide, that shows a point of interest's address and optional name.
 * setData fills the card and attaches a click listener carrying the point, and each call replaces
 * the previous listener.
 */
package com.jalnotia.view.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

public class PopView extends LinearLayout {

    private TextView addressView;
    private TextView nameView;
    private View clickLayout;
    PopViewListener listener;

    public PopView(Context context, PopViewListener listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.loc_pop_infoview, null);
        // Inflated with no parent, so its layout params are set here by hand.
        view.setLayoutParams(new LayoutParams((int) MiscUtils.dpToPx(200f), LayoutParams.WRAP_CONTENT));

        addressView = (TextView) view.findViewById(R.id.tv_content);
        nameView = (TextView) view.findViewById(R.id.tv_loc);
        clickLayout = view.findViewById(R.id.ll_layout1);

        addView(view);
        // Lets this layout's drawable state, such as pressed, follow its children's.
        setAddStatesFromChildren(true);
    }

    public void setData(final MKPoiInfo address) {
        setVisibility(VISIBLE);
        addressView.setText(address.address);
        // A null or empty name hides its row, so the card shrinks to the address alone.
        if (address.name != null && !"".equals(address.name)) {
            nameView.setText(address.name);
            nameView.setVisibility(VISIBLE);
        } else {
            nameView.setVisibility(GONE);
        }

        clickLayout.setOnClickListener(new PopViewClickListener(this, address));
    }

    public interface PopViewListener {

        void onPopClick();

    }
}
