package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PraiseListData;
import com.jalnotia.utils.business.ShareHelper;

final class PraiseListItemListener  implements ItemClickListener {

    PraiseListItemListener(PraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        // The current friend state is passed before the local flip below, so the toggle sees the
        // old value.
        ShareHelper.getInstance().toggleFriend(activity,
                activity.tag,
                ((PraiseListData) activity.pageData).list.get(i).pwoid,
                ((PraiseListData) activity.pageData).list.get(i).isMyFriend > 0,
                PraiseListActivity.class, null);
        // The same user can appear in several rows, so every row with row i's pwoid is flipped,
        // not just row i.
        if (((PraiseListData) activity.pageData).list.get(i).isMyFriend > 0) {
            // Row i itself changes during the loop, but its pwoid does not, so the comparison
            // holds for the whole pass.
            for (int j = 0; j < ((PraiseListData) activity.pageData).list
                    .size(); j++)
                if (((PraiseListData) activity.pageData).list
                        .get(j).pwoid == ((PraiseListData) activity.pageData).list
                        .get(i).pwoid)
                    ((PraiseListData) activity.pageData).list
                            .get(j).isMyFriend = 0;

        } else {
            for (int k = 0; k < ((PraiseListData) activity.pageData).list
                    .size(); k++)
                if (((PraiseListData) activity.pageData).list
                        .get(k).pwoid == ((PraiseListData) activity.pageData).list
                        .get(i).pwoid)
                    ((PraiseListData) activity.pageData).list
                            .get(k).isMyFriend = 1;

        }
        activity.listAdapter.notifyDataSetChanged();
    }

    final PraiseListActivity activity;
}
