/*
 * Lets the user drag a tag view across a TagImageView, and treats a press that barely moves as a
 * tap that opens a confirm dialog. It uses raw screen coordinates. lastX and lastY hold the
 * previous point, so each move passes only the change since the last event to setPositionLeft.
 * downX and downY keep the press point for the tap test on release.
 */
package com.jalnotia.view.photohandler;

import android.view.MotionEvent;
import android.view.View;

final class TagDragListener implements View.OnTouchListener {
    int downX;
    int downY;
    final TagImageView imageView;
    int lastX;
    int lastY;

    TagDragListener(TagImageView imageView) {
        this.imageView = imageView;
        this.downY = 0;
        this.downX = 0;
        this.lastY = 0;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = (int) event.getRawX();
                this.lastY = (int) event.getRawY();
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // a release close to the press point counts as a tap
                if (Math.abs(nowX - this.downX) <= 5 && Math.abs(nowY - this.downY) <= 5) {
                    // The limit is 5 raw pixels on each axis: a press at (100, 100) released at
                    // (104, 97) counts as a tap.
                    this.imageView.showSureDialog(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // Example: a previous point of (100, 200) and a move to (112, 195) shift the view
                // by (12, -5).
                this.imageView.setPositionLeft(v, moveX - this.lastX, moveY - this.lastY);
                this.lastX = (int) event.getRawX();
                this.lastY = (int) event.getRawY();
                break;
        }
        // Returning true consumes the down event, so the move and up events of the same gesture
        // keep coming to this listener.
        return true;
    }
}
