/*
 * Opens the share detail screen for video entry 0 of the fragment's search result, sending its id
 * under "picId", the key picture entries use.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;

final class SearchAllVideoItem0Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllVideoItem0Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked; get(0) throws if the videos list is empty.
        bundle.putInt("picId", fragment.tieziList.data.videos.get(0).id);
        fragment.qStartActivity(SharePetDetailActivity.class, bundle);

    }
}
