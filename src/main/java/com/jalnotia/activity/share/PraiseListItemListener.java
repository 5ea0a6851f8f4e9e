package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PraiseListData;
import com.jalnotia.utils.business.ShareHelper;

final class PraiseListItemListener  implements ItemClickListener {

    PraiseListItemListener(PraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The current friend state is passed before the local flip below, so the toggle sees the
        // old value.
        ShareHelper.getInstance().toggleFriend(activity,
                activity.tag,
                ((PraiseListData) activity.pageData).list.get(position).pwoid,
                ((PraiseListData) activity.pageData).list.get(position).isMyFriend > 0,
                PraiseListActivity.class, null);
        // The same user can appear in several rows, so every row with the clicked row's pwoid is
        // flipped, not just that row.
        if (((PraiseListData) activity.pageData).list.get(position).isMyFriend > 0) {
            // The clicked row itself changes during the loop, but its pwoid does not, so the comparison
            // holds for the whole pass.
            for (int j = 0; j < ((PraiseListData) activity.pageData).list
                    .size(); j++)
                if (((PraiseListData) activity.pageData).list
                        .get(j).pwoid == ((PraiseListData) activity.pageData).list
                        .get(position).pwoid)
                    ((PraiseListData) activity.pageData).list
                            .get(j).isMyFriend = 0;

        } else {
            for (int k = 0; k < ((PraiseListData) activity.pageData).list
                    .size(); k++)
                if (((PraiseListData) activity.pageData).list
                        .get(k).pwoid == ((PraiseListData) activity.pageData).list
                        .get(position).pwoid)
                    ((PraiseListData) activity.pageData).list
                            .get(k).isMyFriend = 1;

        }
        activity.listAdapter.notifyDataSetChanged();
    }

    final PraiseListActivity activity;
}
