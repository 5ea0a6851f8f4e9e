/*
 * Forwards a tap on a nearby-user row's sixinButton to the AroundUserAdapter's listener as action
 * code 2 with the row position. The tap is ignored while no listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class AroundSixinClickListener implements View.OnClickListener {
	
	final AroundUserAdapter adapter;
    private final int position;

    AroundSixinClickListener(AroundUserAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAction(2, this.position);
        } 
    }
}
