/*
 * Forwards a tap on an album grid cell to the AlbumAdapter's listener as action code 1 with the
 * cell's position. While no listener is set, it does nothing.
 */
package com.jalnotia.adapter.photohandler;

import android.view.View;

/**
 *  点击监听器
 */
final class ChoiceClickListener implements View.OnClickListener {
	
	final AlbumAdapter adapter;
    private final int position;

    ChoiceClickListener(AlbumAdapter adapter, int position) {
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
