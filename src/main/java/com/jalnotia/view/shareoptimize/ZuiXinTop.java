/*
 * Entry header that inflates share_zuixin_top and publishes six clickable views, each one found by
 * its own id. Callers attach click listeners to these fields to open the matching sections.
 */
package com.jalnotia.view.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class ZuiXinTop extends RelativeLayout {

    public View tagView;
    public View rankView;
    public View themeView;
    public View gifView;
    public View videoView;
    public View newThemeView;

    public ZuiXinTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // Inflating with a null root drops the XML root size, which is why the match-parent and
        // wrap-content params are passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.share_zuixin_top, null);

        // Each field keeps a plain View type, so only generic View actions such as click handling
        // apply without a cast.
        tagView = view.findViewById(R.id.tv_tag);
        rankView = view.findViewById(R.id.tv_paihang);
        themeView = view.findViewById(R.id.tv_zhuti);
        gifView = view.findViewById(R.id.tv_gif);
        videoView = view.findViewById(R.id.tv_video);
        newThemeView = view.findViewById(R.id.tv_newzhuti);

        addView(view, params);
    }
}
