/*
 * Header for the order list. It inflates headview_myorderlistfragment into this view at full width
 * and wrap-content height and exposes the layout root so the owner can change it.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class HeadView_MyOrderListFragment extends RelativeLayout {

    public View rootView;// 全局

    public HeadView_MyOrderListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.headview_myorderlistfragment, null);

        rootView = root.findViewById(R.id.lay_root);

        addView(root, params);
    }
}
