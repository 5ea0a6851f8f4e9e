/*
 * Opens the mall detail screen for goods entry 3 of the fragment's search result, passing its id
 * as "mallDetailId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mall.MallDetailActivity;

final class SearchAllGoodsItem3Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllGoodsItem3Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked, not when bound; get(3) throws unless at least four goods are present.
        bundle.putInt("mallDetailId",
                fragment.tieziList.data.goods.get(3).id);
        fragment.qStartActivity(MallDetailActivity.class, bundle);

    }
}
