/*
 * Advances a ViewFlow by one page for each message 0 and queues the next one after
 * flow.autoScrollInterval milliseconds. The chain stops when autoScrollPaused is set or the flow
 * has no children, and any other message code is ignored.
 */
package com.jalnotia.view;

import android.os.Handler;
import android.os.Message;

final class ViewFlowAutoScrollHandler extends Handler {
    final ViewFlow flow;

    ViewFlowAutoScrollHandler(ViewFlow flow) {
        super();
        this.flow = flow;
    }

    public final void handleMessage(Message msg){
        if(msg.what == 0 && !flow.autoScrollPaused && flow.getChildCount() > 0){
            flow.showNext();
            sendEmptyMessageDelayed(0, flow.autoScrollInterval);
        }
    }
}
