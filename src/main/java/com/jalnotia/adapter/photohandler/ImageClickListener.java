/*
 * Forwards a tap on an album thumbnail to the AlbumAdapter's listener as action code 2 with the
 * cell's position. With no listener set, the tap is ignored.
 */
package com.jalnotia.adapter.photohandler;

import android.view.View;

/**
 *  点击监听器
 */
final class ImageClickListener implements View.OnClickListener {
	
	final AlbumAdapter adapter;
    private final int position;

    ImageClickListener(AlbumAdapter adapter, int position) {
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
