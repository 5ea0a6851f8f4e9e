package com.jalnotia.view.onlineqa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * A chosen topic: its title and a remove icon, whose click the screen sets.
 */
public class HuaTiView extends LinearLayout {

    public TextView title;
    public ImageView icon;

    public HuaTiView(Context context) {
        super(context, null);
        View layout = LayoutInflater.from(context).inflate(R.layout.huati_view, this, true);
        title = (TextView) layout.findViewById(R.id.tv_title);
        icon = (ImageView) layout.findViewById(R.id.iv_icon);
    }
}
