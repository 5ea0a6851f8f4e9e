/*
 * Opens the picture list for the tapped theme tag. It reads the title and id from the activity's
 * pageData at the clicked position and passes them as "title" and "tagId", the keys TagPicActivity
 * reads.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.shareoptimize.PicTagData;

final class PicTagClickListener implements ItemClickListener {
    final ShareZhuTiHistoryActivity activity;

    PicTagClickListener(ShareZhuTiHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
    	Bundle bundle = new Bundle();
		// The cast holds because ShareZhuTiHistoryActivity sets pageData to a PicTagData in
		// onCreate, and position must fall within that list.
		bundle.putString("title",
				((PicTagData) activity.pageData).getList().get(position).title);
		bundle.putInt("tagId",
				((PicTagData) activity.pageData).getList().get(position).id);
		activity.qStartActivity(TagPicActivity.class, bundle);
    }
}
