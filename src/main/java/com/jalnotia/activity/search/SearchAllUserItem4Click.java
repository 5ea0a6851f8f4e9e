/*
 * Opens PetHisListActivity for user entry 4 of the fragment's search result, passing that user's
 * id under "itWoid".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.PetHisListActivity;

final class SearchAllUserItem4Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllUserItem4Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(4) throws unless five users exist.
        bundle.putInt("itWoid", fragment.tieziList.data.users.get(4).id);
        fragment.qStartActivity(PetHisListActivity.class, bundle);

    }
}
