/*
 * Forwards a tap on a nearby-user row's friendButton to the AroundUserAdapter's listener as action
 * code 1 with the row position. Nothing happens while no listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class AroundWenClickListener implements View.OnClickListener {
	
	final AroundUserAdapter adapter;
    private final int position;

    AroundWenClickListener(AroundUserAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAction(1, this.position);
        } 
    }
}
