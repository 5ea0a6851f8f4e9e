/*
 * Opens the share detail screen for video entry 2 of the fragment's search result, sending its id
 * under "picId", the key picture entries use.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;

final class SearchAllVideoItem2Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllVideoItem2Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked; get(2) throws unless at least three videos exist.
        bundle.putInt("picId", fragment.tieziList.data.videos.get(2).id);
        fragment.qStartActivity(SharePetDetailActivity.class, bundle);

    }
}
