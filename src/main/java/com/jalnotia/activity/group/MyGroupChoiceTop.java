/*
 * Filter header: inflates my_group_choice_top without a parent, exposes its four child views as
 * public fields for callers to attach listeners or state, and adds the tree full width with
 * wrap-content height.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.R;

/**
 * 我的部落筛选顶部
 * 
 */
public class MyGroupChoiceTop extends LinearLayout {

    public View layout1, layout2, layout3, layout4;

    public MyGroupChoiceTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater lf = LayoutInflater.from(context);
        View layout = lf.inflate(R.layout.my_group_choice_top, null);
        // All four lookups must succeed on the detached tree; a missing id leaves that field null.
        layout1 = layout.findViewById(R.id.rl_layout1);
        layout2 = layout.findViewById(R.id.rl_layout2);
        layout3 = layout.findViewById(R.id.rl_layout3);
        layout4 = layout.findViewById(R.id.rl_layout4);

        this.addView(layout, lp);

    }
}
