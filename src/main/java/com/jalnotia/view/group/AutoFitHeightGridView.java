package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoFitHeightGridView extends GridView {
    public AutoFitHeightGridView(Context paramContext) {
        super(paramContext);
    }

    public AutoFitHeightGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public AutoFitHeightGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Measure with the largest AT_MOST height so every row is laid out at full height
    public void onMeasure(int paramInt1, int paramInt2) {
        // 536870911 is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds, and
        // -2147483648 is MeasureSpec.AT_MOST. The parent's height spec is ignored.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, -2147483648));
    }
}
