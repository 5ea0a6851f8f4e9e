/*
 * Wraps a MulPicsUIElement that the constructor installs. Each bind method first sets the
 * image-load tag on that element, then passes the post data and positions to the element's
 * matching method. The casts rely on getUIElement still returning the element set in the
 * constructor.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.view.flatview.UIElementView;

public class FlatMulPicsView extends UIElementView {

    public FlatMulPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MulPicsUIElement mulPicsUIElement = new MulPicsUIElement(this);
        setUIElement(mulPicsUIElement);
    }

    public final void bindMultiPics(TieziAddData1 data, int clickPosition, int index, String tag) {
        MulPicsUIElement element = (MulPicsUIElement) getUIElement();
        element.setPicLoadTag(tag);
        element.bindMultiPics(data, clickPosition, index);
    }

    public final void bindMultiPicsAlt(TieziAddData1 data, int clickPosition, int index, String tag) {
        MulPicsUIElement element = (MulPicsUIElement) getUIElement();
        element.setPicLoadTag(tag);
        element.bindMultiPicsAlt(data, clickPosition, index);
    }

    public final void bindSinglePics(TieziAddData data, int clickPosition, String tag) {
        MulPicsUIElement element = (MulPicsUIElement) getUIElement();
        element.setPicLoadTag(tag);
        element.bindSinglePics(data, clickPosition);
    }

    /**
     * The listener goes straight to the element. This view keeps no copy of it.
     */
    public void setClickListener(CartActionListener listener) {
        ((MulPicsUIElement) getUIElement()).setClickListener(listener);
    }
}
