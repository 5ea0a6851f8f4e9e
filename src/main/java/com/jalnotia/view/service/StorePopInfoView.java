/*
 * A map pop-up card for a store that shows its logo, name, main service tag and rating. The
 * constructor inflates the card into this layout. setData fills it from a StoreMKInfo and attaches
 * a click listener carrying that record, replacing any earlier one.
 */
package com.jalnotia.view.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.StoreMKInfo;

public class StorePopInfoView extends LinearLayout {

    private ImageView logoView;
    private TextView nameView;
    private TextView tagView;
    private RatingBar ratingBar;
    private View container;
    StorePopListener listener;

    protected StorePopInfoView(Context context) {
        super(context);
        // Inflating with this as the root attaches the card directly, so no addView call is
        // needed.
        View view = LayoutInflater.from(context).inflate(R.layout.store_pop_infoview, this);
        logoView = (ImageView) view.findViewById(R.id.iv_head);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        tagView = (TextView) view.findViewById(R.id.tv_mainservice);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        container = view.findViewById(R.id.rl_layout1);
    }

    public void setData(StoreMKInfo address) {
        setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(address.store.storeLogo, logoView);
        nameView.setText(address.store.storeName);
        // The tag is shown after a fixed label prefix.
        tagView.setText("主服务项: " + address.store.tag);
        // praiseRate is divided by ten before it is shown as stars.
        ratingBar.setRating(address.store.praiseRate / 10);
        container.setOnClickListener(new StorePopClickListener(this, address));
    }

    public interface StorePopListener {
    }
}
