/*
 * Handles the button chosen in a two-button dialog about one tag view on a TagImageView. Choice 0
 * only closes the dialog. Choice 1 removes the tag view from the image view and drops tagViewList
 * entries whose tagidTemp equals the view's id.
 */
package com.jalnotia.view.photohandler;

import android.view.View;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.view.TwoButtonDialog;

final class TagDeleteListener implements ItemClickListener {
    final TagImageView imageView;
    private final TwoButtonDialog dialog;
    private final View tagView;

    TagDeleteListener(TagImageView imageView, TwoButtonDialog dialog, View tagView) {
        this.imageView = imageView;
        this.dialog = dialog;
        this.tagView = tagView;
    }

    @Override
    public final void onItemClick(int which) {
        // Any value other than 0 or 1 is ignored.
        switch (which) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.imageView.removeView(this.tagView);
                for (int i = 0; i < this.imageView.tagViewList.size(); i++) {
                    if (this.imageView.tagViewList.get(i).tagidTemp == this.tagView.getId()) {
                        this.imageView.tagViewList.remove(i);
                    }
                }
                return;
            default:
                return;
        }
    }
}
