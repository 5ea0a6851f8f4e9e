/*
 * Opens the share detail screen for picture entry 0 of the fragment's search result, passing its
 * id as "picId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;

final class SearchAllPicItem0Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllPicItem0Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(0) throws if the pictures list is
        // empty.
        bundle.putInt("picId", fragment.tieziList.data.pics.get(0).id);
        fragment.qStartActivity(SharePetDetailActivity.class, bundle);

    }
}
