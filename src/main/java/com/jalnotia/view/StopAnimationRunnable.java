/*
 * Posted by LoadingDialog.dismiss to stop the dialog's frame animation; does nothing while
 * animation is null.
 */
package com.jalnotia.view;

final class StopAnimationRunnable implements Runnable {
    final LoadingDialog dialog;

    StopAnimationRunnable(LoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run() {
        if(this.dialog.animation != null) {
            LoadingDialog.stopAnimation(this.dialog.animation);
        }
    }
}
