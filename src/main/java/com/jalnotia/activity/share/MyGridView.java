/*
 * A GridView that measures itself at the full height of all its rows instead of the height its
 * parent offers. It scrolls nothing itself; all rows are laid out at once.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不设上限，让所有行都展开显示
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is used because MeasureSpec keeps the mode in the top two bits of
        // the int, which leaves 30 bits for the size. AT_MOST with that size lets GridView report
        // the full height of its rows, and the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
