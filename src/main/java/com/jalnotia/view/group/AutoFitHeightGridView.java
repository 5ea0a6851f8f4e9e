package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoFitHeightGridView extends GridView {
    public AutoFitHeightGridView(Context context) {
        super(context);
    }

    public AutoFitHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure with the largest AT_MOST height so every row is laid out at full height
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds. The parent's
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
