/*
 * Reports a tap on the second photo of a three-photo row in StarPetPhotoAdapter. It passes the
 * picId and status of the photo at position * 3 + 1 to the adapter's listener, so row 2 reads
 * photo 7. Nothing happens while no listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.Photo;

/**
 *  点击监听器
 */
final class PhotoSecondClickListener implements View.OnClickListener {
	
	final StarPetPhotoAdapter adapter;
    private final int position;

    PhotoSecondClickListener(StarPetPhotoAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAction(((Photo) adapter.getItem(position*3+1)).picId,((Photo) adapter.getItem(position*3+1)).status);
        } 
    }
}
