/*
 * Adds page selection and a setter for the followed ViewFlow to the flow's listener.
 */
package com.jalnotia.view;

public interface ViewFlowPageListener extends ViewFlow.ViewFlowListener {
    void onPageSelected(int i);

    void setViewFlow(ViewFlow viewFlow);
}
