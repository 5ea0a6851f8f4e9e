/*
 * Toggles the tag placement UI on each touch. If the tag buttons layer is showing, a touch hides
 * it and the point marker. Otherwise the touch records its position, puts a 10 dp marker there,
 * starts the brand wrapper's animation and sends brandWhat 100 ms later through delayedHandler.
 */
package com.jalnotia.activity.photohandler;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

final class PhotoTagTouchListener implements View.OnTouchListener {
    final PhotoTagActivity activity;

    PhotoTagTouchListener(PhotoTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final boolean onTouch(View view, MotionEvent event) {
        if (activity.tagButtonsLayer.getVisibility() == View.VISIBLE) {
            activity.pointView.setVisibility(View.GONE);
            activity.tagButtonsLayer.setVisibility(View.GONE);
        } else {
            // With five or more tags, placement is refused with the limit dialog before any state
            // changes.
            if (activity.tagContainer.getViewsCount() >= 5) {
                activity.showTagLimitDialog();
                return false;
            }
            // Coordinates are relative to the touched view and truncated to int. They become the
            // marker's top and left margins, so the marker's corner, not its center, sits on the
            // touch point.
            activity.tagX = (int) event.getX();
            activity.tagY = (int) event.getY();
            activity.wrapperTagGeo.setVisibility(View.GONE);
            activity.startAnimation = AnimationUtils.loadAnimation(activity, R.anim.pull_down_in_half1);
            activity.pointView.setVisibility(View.VISIBLE);
            activity.tagButtonsLayer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) MiscUtils.dpToPx(10F), (int) MiscUtils.dpToPx(10F));
            layoutParams.setMargins(activity.tagX, activity.tagY, 0, 0);
            activity.pointView.setLayoutParams(layoutParams);
            activity.wrapperTagBrand.setAnimation(activity.startAnimation);
            activity.delayedHandler.sendEmptyMessageDelayed(activity.brandWhat, 100L);
        }
        // Every path returns false, so the touch is not consumed and the view's own touch handling
        // still runs.
        return false;
    }
}
