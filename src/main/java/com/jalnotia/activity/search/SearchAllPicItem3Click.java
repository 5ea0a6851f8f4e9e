/*
 * Opens the share detail screen for picture entry 3 of the fragment's search result, passing its
 * id as "picId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;

final class SearchAllPicItem3Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllPicItem3Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(3) throws unless four pictures exist.
        bundle.putInt("picId", fragment.tieziList.data.pics.get(3).id);
        fragment.qStartActivity(SharePetDetailActivity.class, bundle);

    }
}
