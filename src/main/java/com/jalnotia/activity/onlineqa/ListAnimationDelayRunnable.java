/*
 * Runs one second after the answer panel collapses. It shows the comment at the activity's pending
 * position and type, then scrolls the screen to the comments.
 */
package com.jalnotia.activity.onlineqa;

final class ListAnimationDelayRunnable implements Runnable {
    final ListAnimationListener parent;

    ListAnimationDelayRunnable(ListAnimationListener listAnimationListener) {
        this.parent = listAnimationListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryDetailActivity.showCommentAt(this.parent.activity, this.parent.activity.pendingPosition, this.parent.activity.pendingType);
        QueryDetailActivity.scrollToComments(this.parent.activity);
    }
}
