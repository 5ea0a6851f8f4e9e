/*
 * A host view that creates a FlatMainJuHuiElement as its only UI element and forwards updateData
 * calls to it unchanged; the cast relies on the element set in the constructor.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.response.main.RecommentJuHui;

public class FlatMainJuHuiItemView extends UIElementView {

    public FlatMainJuHuiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FlatMainJuHuiElement elem = new FlatMainJuHuiElement(this);
        setUIElement(elem);
    }

    /**
     * 更新层
     */
    public void updateData(RecommentJuHui vo, int screenwidth, int position, String type) {
        ((FlatMainJuHuiElement) getUIElement()).updateData(vo, screenwidth, position, type);
    }

}
