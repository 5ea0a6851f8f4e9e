package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

final class PetFilterSelectListener  implements  ItemClickListener{
    PetFilterSelectListener(PetFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the chosen entry back through qBackForResult with code 3023. which must index filterList,
     * whose entries are FamilyInfo.
     */
    @Override
    public final void onItemClick(int which) {
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", activity.filterList.get(which).id);
        bundle.putInt("raceId",
                activity.filterList.get(which).raceId);
        bundle.putInt("type", activity.filterType);
        bundle.putString("name",
                activity.filterList.get(which).name);
        activity.qBackForResult(3023, bundle);
    }

    final PetFilterActivity activity;
}
