/*
 * Posted by LoadingDialog.show to start the dialog's frame animation on the handler's thread; does
 * nothing while animation is still null.
 */
package com.jalnotia.view;

final class StartAnimationRunnable implements Runnable {
    final LoadingDialog dialog;

    StartAnimationRunnable(LoadingDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run() {
        if(this.dialog.animation != null) {
            LoadingDialog.startAnimation(this.dialog.animation);
        }
    }
}
