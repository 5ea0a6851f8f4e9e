package com.jalnotia.activity.photohandler;

import android.view.MotionEvent;
import android.view.View;

final class TagAddInnerTouchListener implements View.OnTouchListener {
    final TagAddActivity activity;

    TagAddInnerTouchListener(TagAddActivity tagaddactivity) {
        super();
        activity = tagaddactivity;
    }

    @Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
        // Same as the outer listener but uses relatedList's window token; the event is never
        // consumed.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.relatedList.getWindowToken(), 0);
        return false;
    }
}
