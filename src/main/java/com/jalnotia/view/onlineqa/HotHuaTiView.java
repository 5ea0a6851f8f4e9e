package com.jalnotia.view.onlineqa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * A hot topic to pick: its title, and a mark (hidden unless the screen shows it) for a priority
 * topic.
 */
public class HotHuaTiView extends LinearLayout {

    public TextView title;
    public ImageView icon;

    public HotHuaTiView(Context context) {
        super(context, null);
        View layout = LayoutInflater.from(context).inflate(R.layout.hot_huati_view, this, true);
        title = (TextView) layout.findViewById(R.id.tv_title);
        icon = (ImageView) layout.findViewById(R.id.iv_icon);
        icon.setVisibility(View.GONE);
    }
}
