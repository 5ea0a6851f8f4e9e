/*
 * Builds a header view by inflating the daren_top layout and adding it as this layout's only
 * child. The constructor stores the top area, the image carousel and its circle indicator in
 * public fields so that callers can fill and wire them.
 */
package com.jalnotia.view.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class DarenTop extends RelativeLayout {

    public View topLayout;
    public ViewFlow imageFlow;
    public CircleFlowIndicator indicator;

    public DarenTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // With a null root, the layout's own root size attributes are not applied, so the params
        // built above set full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.daren_top, null);

        topLayout = view.findViewById(R.id.rl_top1);
        imageFlow = (ViewFlow) view.findViewById(R.id.sh_carousel_image);
        indicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);

        addView(view, params);
    }
}
