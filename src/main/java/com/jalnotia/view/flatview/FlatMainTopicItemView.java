/*
 * Android view that hosts one FlatMainTopicElement and forwards row data and the tile-click
 * listener to it. Both casts depend on the constructor having installed that element type.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.RecommentTag;

import java.util.ArrayList;

public class FlatMainTopicItemView extends UIElementView {

    public FlatMainTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUIElement(new FlatMainTopicElement(this));
    }


    public void updateData(ArrayList<RecommentTag> array, int maxWith, int position, String visitID) {
        ((FlatMainTopicElement) getUIElement()).updateData(array, maxWith, position, visitID);
    }

    public void setClickListener(CartActionListener typeListener) {
        ((FlatMainTopicElement) getUIElement()).setWTypeOnclickTwoPListener(typeListener);
    }

}
