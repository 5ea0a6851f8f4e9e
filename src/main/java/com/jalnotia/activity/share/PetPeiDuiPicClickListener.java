package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.GetPicByPeiDuiData;

final class PetPeiDuiPicClickListener    implements CommentActionListener {
    PetPeiDuiPicClickListener(PetPeiDuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentAction(int action, int position) {
        // Only action 2 is handled, with position indexing the list. A picture not in status 4
        // opens its detail by id; status 4 shows a toast instead.
        if (action == 2)
            // status 4: the picture is still being reviewed
            if (((GetPicByPeiDuiData) activity.pageData).list.get(position).status != 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("picId",
                        ((GetPicByPeiDuiData) activity.pageData).list.get(position).id);
                activity.qStartActivity(
                        SharePetDetailActivity.class, bundle);
            } else {
                activity.showToast(activity.getResources().getString(
                        R.string.share_video_verifying));
            }
    }

    final PetPeiDuiActivity activity;
}
