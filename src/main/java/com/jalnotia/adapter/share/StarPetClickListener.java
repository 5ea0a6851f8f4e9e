/*
 * Shared click handler for StarPetAdapter's picture cells: maps the view's Integer tag to an item
 * in items3 and reports that item's id and status to the adapter's listener.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.PicInfo;

final class StarPetClickListener implements View.OnClickListener {


    final StarPetAdapter owner;

    StarPetClickListener(StarPetAdapter star) {
        owner = star;
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        if (owner.listener != null) {
            owner.listener.onAction(owner.items3.get(position).id,
                    owner.items3.get(position).status);
        }
    }
}
