/*
 * Header row for the post ranking: inflates tiezi_paihang_top without a parent, keeps the
 * tv_history view in a public field for callers, and adds the tree full width with wrap-content
 * height.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

/**
 * 帖子排行顶部一排
 * 
 */
public class TieZiPaiHangTop extends RelativeLayout {

    public View historyView;

    public TieZiPaiHangTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater lf = LayoutInflater.from(context);
        View layout = lf.inflate(R.layout.tiezi_paihang_top, null);
        // Looked up on the detached tree before addView; a missing id would leave this field null.
        historyView = layout.findViewById(R.id.tv_history);

        this.addView(layout, lp);

    }
}
