/*
 * The clicked view must carry the row's GetArticleItemInfo under R.id.tag_comment, as
 * ArticleListAdapter's bindView sets it. Only its id goes into the bundle, under "id", for
 * SharePetArticleDetailActivity.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.GetArticleItemInfo;

/** A tapped article opens its detail by its id. */
final class ArticleItemClickListener implements View.OnClickListener {
    final ShareArticleListActivity activity;

    ArticleItemClickListener(ShareArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", ((GetArticleItemInfo) v.getTag(R.id.tag_comment)).id);
        activity.qStartActivity(SharePetArticleDetailActivity.class, bundle);
    }
}
