/*
 * Opens the share detail screen for picture entry 4 of the fragment's search result, passing its
 * id as "picId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;

final class SearchAllPicItem4Click implements View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllPicItem4Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(4) throws unless at least five
        // pictures exist.
        bundle.putInt("picId", fragment.tieziList.data.pics.get(4).id);
        fragment.qStartActivity(SharePetDetailActivity.class,
                bundle);
    }
}
