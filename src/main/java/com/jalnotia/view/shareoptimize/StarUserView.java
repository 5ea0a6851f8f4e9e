/*
 * Inflates the star_user layout into this LinearLayout at full width and exposes the avatar image
 * publicly. The two text views are also looked up but kept private.
 */
package com.jalnotia.view.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class StarUserView extends LinearLayout {

    public ImageView avatar;
    private TextView nameView;
    private TextView starNameView;

    public StarUserView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // Inflated without a parent, so the root's XML size is dropped and the match-parent and
        // wrap-content params above take its place.
        View view = LayoutInflater.from(context).inflate(R.layout.star_user, null);

        avatar = (ImageView) view.findViewById(R.id.iv_head);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        starNameView = (TextView) view.findViewById(R.id.tv_star_name);

        addView(view, params);
    }
}
