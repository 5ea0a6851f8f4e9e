/*
 * Routes a tap on a timeline row to a detail screen chosen by the row's type string, and passes
 * the matching id in a Bundle. The row is read from the activity's pageData, cast to MyTimeData,
 * at the given position, so position must index that list. A row whose type matches none of the
 * five checked strings does nothing.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.mytimelist.MyTimeDetailActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeData;

final class MyTimeItemClickListener  implements  MyTimeListAdapter.OnItemClickListener {
    final PetHisListActivity activity;

    MyTimeItemClickListener(PetHisListActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onItemClick(int position) {

        // Each branch reads list.get(position) again. The literal comes first in every comparison,
        // so a null type fails each test and leads to no action instead of throwing.
        if ("entity"
                .equals(((MyTimeData) activity.pageData).list.get(position).type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("entityId",
                    ((MyTimeData) activity.pageData).list.get(position).entity.id);
            bundle.putInt("type",
                    ((MyTimeData) activity.pageData).list.get(position).entity.ecode);
            // Only entity rows are started for a result, with request code 1892; every other
            // branch starts its screen without one.
            activity.qStartActivityForResult(
                    MyTimeDetailActivity.class, bundle,
                    1892);
        } else if ("topic"
                .equals(((MyTimeData) activity.pageData).list.get(position).type)
                && ((MyTimeData) activity.pageData).list.get(position).topic.isquestion != 1) {
            // Topics with isquestion other than 1 open here, and isquestion == 1 goes to the
            // branch below, so the two topic branches never both match.
            Bundle bundle = new Bundle();
            bundle.putInt("topicId",
                    ((MyTimeData) activity.pageData).list.get(position).topic.id);
            activity.qStartActivity(TieziDetailActivity.class, bundle);
        } else if ("topic"
                .equals(((MyTimeData) activity.pageData).list.get(position).type)
                && ((MyTimeData) activity.pageData).list.get(position).topic.isquestion == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("questid",
                    ((MyTimeData) activity.pageData).list.get(position).topic.id);
            // Only the question screen receives from set to mytimelist; no other branch sends it.
            bundle.putString("from", "mytimelist");
            activity.qStartActivity(QueryDetailActivity.class, bundle);
        } else if ("friend"
                .equals(((MyTimeData) activity.pageData).list.get(position).type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("itWoid",
                    ((MyTimeData) activity.pageData).list.get(position).user.id);
            // A friend row opens another PetHisListActivity, keyed by that user's id under itWoid.
            activity.qStartActivity(PetHisListActivity.class, bundle);
        } else if ("member"
                .equals(((MyTimeData) activity.pageData).list.get(position).type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("groupId",
                    ((MyTimeData) activity.pageData).list.get(position).group.id);
            activity.qStartActivity(GroupDetailActivity.class,
                    bundle);
        }
    }

}
