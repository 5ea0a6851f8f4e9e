/*
 * Hands a tap on the third cell of a grid row to the adapter's listener, with that photo's id and
 * status.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.Photo;

/**
 *  点击监听器
 */
final class PhotoThirdClickListener implements View.OnClickListener {
	
	final StarPetPhotoAdapter adapter;
    private final int position;

    PhotoThirdClickListener(StarPetPhotoAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            // Each row holds three photos, so the cell in row 2 is item 2*3+2 = 8.
            this.adapter.listener.onAction(((Photo) adapter.getItem(position*3+2)).picId,((Photo) adapter.getItem(position*3+2)).status);
        } 
    }
}
