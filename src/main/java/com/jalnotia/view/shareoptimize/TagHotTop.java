/*
 * Header for a hot-tag section that inflates tag_hot_top and publishes five tag text views plus a
 * change control. Callers set the texts and click handlers through the public fields after
 * construction. Nothing here fills or updates the tags.
 */
package com.jalnotia.view.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TagHotTop extends RelativeLayout {

    public TextView tagOne;
    public TextView tagTwo;
    public TextView tagThree;
    public TextView tagFour;
    public TextView tagFive;
    /**
     * Kept as a plain View because only its click, not its text, is handled through this field.
     */
    public View changeView;

    public TagHotTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // A null root means the inflated root's size attributes are ignored, and the params built
        // above decide the child's width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_hot_top, null);

        changeView = view.findViewById(R.id.tv_change);
        tagOne = (TextView) view.findViewById(R.id.tv_tag1);
        tagTwo = (TextView) view.findViewById(R.id.tv_tag2);
        tagThree = (TextView) view.findViewById(R.id.tv_tag3);
        tagFour = (TextView) view.findViewById(R.id.tv_tag4);
        tagFive = (TextView) view.findViewById(R.id.tv_tag5);

        addView(view, params);
    }
}
