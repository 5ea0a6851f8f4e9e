/*
 * Opens ExpertPersonalCenterActivity from the activity of the PopularExpertView it belongs to. The
 * expert's id is passed in a Bundle.
 */
package com.jalnotia.view.onlineqa;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.onlineqa.ExpertPersonalCenterActivity;
import com.jalnotia.response.main.Expert;
import com.jalnotia.utils.business.ActivityLauncher;

/**
 * 热门达人点击监听器
 * 
 *
 */
final class PopularExpertClickListener implements View.OnClickListener {
    final PopularExpertView view;
    
    private final Expert    expert;
    
    PopularExpertClickListener(PopularExpertView view, Expert expert) {
        this.view = view;
        this.expert = expert;
    }
    
    @Override
    public final void onClick(View v) {
        Bundle bundle=new Bundle();
        // The id is stored under the key expertId, and the receiving activity must read that same
        // key.
        bundle.putInt("expertId", expert.id);
        ActivityLauncher.launch(view.activity, ExpertPersonalCenterActivity.class, bundle);
    }

}
