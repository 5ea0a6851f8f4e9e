/*
 * Opens the mall detail screen for goods entry 4 of the fragment's search result, passing its id
 * as "mallDetailId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mall.MallDetailActivity;

final class SearchAllGoodsItem4Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllGoodsItem4Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked, not when bound; get(4) throws unless at least five goods are present.
        bundle.putInt("mallDetailId",
                fragment.tieziList.data.goods.get(4).id);
        fragment.qStartActivity(MallDetailActivity.class, bundle);

    }
}
