/*
 * Opens a user's list from a tapped tag head. The current user's own head goes back to
 * MyTimeListActivity, and any other head opens PetHisListActivity with that woid under itWoid.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.params.tag.TagHead;
import com.jalnotia.utils.session.UserSession;

final class TagHeadClickListener implements View.OnClickListener {
    final TagGetTogetherActivity activity;
    /**
     * The head is fixed at construction, and its woid is read again on every click.
     */
    private final TagHead head;

    TagHeadClickListener(TagGetTogetherActivity activity, TagHead head) {
        super();
        this.activity = activity;
        this.head = head;
    }

    @Override
	public final void onClick(View view) {
        UserSession.getInstance();
        if (UserSession.getWoid() == head.woid) {
            // This goes back to MyTimeListActivity through qBackToActivity with a null bundle
            // instead of starting a new screen.
            activity.qBackToActivity(MyTimeListActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("itWoid", head.woid);
            activity.qStartActivity(PetHisListActivity.class, bundle);
        }
    }
}
