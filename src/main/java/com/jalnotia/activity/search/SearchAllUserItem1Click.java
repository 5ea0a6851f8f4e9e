/*
 * Opens PetHisListActivity for user entry 1 of the fragment's search result, passing that user's
 * id under "itWoid".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.PetHisListActivity;

final class SearchAllUserItem1Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllUserItem1Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(1) throws unless two users exist.
        bundle.putInt("itWoid", fragment.tieziList.data.users.get(1).id);
        fragment.qStartActivity(PetHisListActivity.class, bundle);
    }
}
