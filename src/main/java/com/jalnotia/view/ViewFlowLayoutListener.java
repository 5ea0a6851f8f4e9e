/*
 * After a global layout pass, unregisters the listener held in flow.globalLayoutListener and then
 * applies the stored selectedIndex through setSelection.
 */
package com.jalnotia.view;

import android.view.ViewTreeObserver;

final class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    ViewFlowLayoutListener(ViewFlow flow)
    {
        this.flow = flow;
    }

    public final void onGlobalLayout(){
        flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.globalLayoutListener);
        flow.setSelection(flow.selectedIndex);
    }
}
