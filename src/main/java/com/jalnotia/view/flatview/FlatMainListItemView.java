/*
 * A host view that creates a FlatMainListElement as its only UI element and forwards data, width
 * and listener calls to it, casting the stored element back to that type. The casts only work
 * because the constructor installs that element.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;

public class FlatMainListItemView extends UIElementView {

    public FlatMainListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FlatMainListElement elem = new FlatMainListElement(this);
        setUIElement(elem);
    }

    /**
     * 更新数据
     */
    public void updateData(TieziAddData vo, int screenwidth, int position, String type) {
        ((FlatMainListElement) getUIElement()).updateData(vo, screenwidth, position, type);
    }
    
    /**
     * Passes the width straight to the element's setWidth1.
     */
    public void setWidth1(int width) {
    	((FlatMainListElement) getUIElement()).setWidth1(width);
    }
    
    /**
     * 添加监听事件
     */
    public void setClickListener(CartActionListener clsListener, CartActionListener piclsListener, CartActionListener tagclsListener){
    	// The three listeners go, in argument order, to the element's general, picture and tag
    	// click setters.
    	FlatMainListElement flatMainListElement = (FlatMainListElement) getUIElement();
    	flatMainListElement.setClickListener(clsListener);
    	flatMainListElement.setPicClickListener(piclsListener);
    	flatMainListElement.setTagClickListener(tagclsListener);
    }
}
