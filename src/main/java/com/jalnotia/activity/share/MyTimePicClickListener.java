/*
 * Opens the picture detail for a timeline row of type pic, or shows the verifying toast when that
 * picture's status is 4.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeData;

final class MyTimePicClickListener  implements  MyTimeListAdapter.OnSubItemClickListener{
    MyTimePicClickListener(PetHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubItemClick(int position) {
        // Rows of any other type, including a null type, do nothing. The brace-less inner if/else
        // belongs entirely to this test.
        if ("pic"
                .equals(((MyTimeData) activity.pageData).list.get(position).type))
            // status 4: the picture is still being reviewed
            if (((MyTimeData) activity.pageData).list.get(position).pic.status != 4) {
                // The detail screen gets only the picture id, under picId.
                Bundle bundle = new Bundle();
                bundle.putInt("picId",
                        ((MyTimeData) activity.pageData).list.get(position).pic.id);
                activity.qStartActivity(
                        SharePetDetailActivity.class, bundle);
            } else {
                activity.showToast(activity.getResources().getString(
                        R.string.share_video_verifying));
            }
    }

    final PetHisListActivity activity;
}
