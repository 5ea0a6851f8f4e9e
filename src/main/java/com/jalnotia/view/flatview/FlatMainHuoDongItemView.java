/*
 * A host view that creates a FlatMainHuoDongElement as its only UI element in the constructor.
 * updateData forwards its arguments to that element unchanged; the cast relies on the element set
 * there.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.response.main.RecommentHuoDong;

public class FlatMainHuoDongItemView extends UIElementView {

    public FlatMainHuoDongItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FlatMainHuoDongElement elem = new FlatMainHuoDongElement(this);
        setUIElement(elem);
    }

    /**
     * 更新层
     */
    public void updateData(RecommentHuoDong vo, int screenwidth, int position, String type) {
        ((FlatMainHuoDongElement) getUIElement()).updateData(vo, screenwidth, position, type);
    }

}
