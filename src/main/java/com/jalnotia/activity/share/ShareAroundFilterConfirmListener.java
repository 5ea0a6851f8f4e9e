package com.jalnotia.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class ShareAroundFilterConfirmListener   implements  ViewClickListener{
    final ShareAroundMoreFilterActivity activity;

    ShareAroundFilterConfirmListener(ShareAroundMoreFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        // Returns sex, raceId, familyId and distance through qBackForResult with RESULT_OK. distance
        // travels as a string and the others as ints.
        Bundle bundle = new Bundle();
        bundle.putInt("sex", activity.sex);
        bundle.putInt("raceId", activity.raceId);
        bundle.putInt("familyId", activity.familyId);
        bundle.putString("distance", activity.distance);
        activity.qBackForResult(Activity.RESULT_OK, bundle);
    }


}
