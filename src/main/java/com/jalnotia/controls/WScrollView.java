/*
 * A ScrollView whose flings travel farther: each fling passes six times the given vertical
 * velocity on to ScrollView.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WScrollView extends ScrollView { 
    
    public WScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityY) {		    	
	    super.fling(velocityY * 6);
    }

}
