/*
 * Hosts a TagsUIElement installed by the constructor and forwards data binding and click-listener
 * setup to it, casting getUIElement() on each call.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.view.flatview.UIElementView;

public class FlatTagsView extends UIElementView {
    public FlatTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every public method casts back to TagsUIElement, so swapping in an element of another
        // type would make those calls throw ClassCastException.
        setUIElement(new TagsUIElement(this));
    }

    public final void bindData(TieziAddData1 tiezi, int position) {
        ((TagsUIElement)getUIElement()).bindData(tiezi, position);
    }

    public final void bindSimpleData(TieziAddData tiezi) {
        ((TagsUIElement)getUIElement()).bindSimpleData(tiezi);
    }

    public void setClickListener(CartActionListener listener) {
        ((TagsUIElement)getUIElement()).setClickListener(listener);
    }

}
