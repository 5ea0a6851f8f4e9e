package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.usercenter.FamilyInfo;

final class PetFilterSelectListener  implements  ItemClickListener{
    PetFilterSelectListener(PetFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the chosen entry back through qBackForResult with code 3023. i must index filterList,
     * whose entries are cast to FamilyInfo.
     */
    @Override
    public final void onItemClick(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", ((FamilyInfo) activity.filterList.get(i)).id);
        bundle.putInt("raceId",
                ((FamilyInfo) activity.filterList.get(i)).raceId);
        bundle.putInt("type", activity.filterType);
        bundle.putString("name",
                ((FamilyInfo) activity.filterList.get(i)).name);
        activity.qBackForResult(3023, bundle);
    }

    final PetFilterActivity activity;
}
