package com.jalnotia.activity.gate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.net.response.gate.ColumnVideo;

/**
 * A programme of the replay list was tapped: it opens in the picture detail screen, which also
 * plays videos, by "picId".
 */
final class HuiFangItemClickListener implements AdapterView.OnItemClickListener {

    final GateHuiFangActivity activity;

    HuiFangItemClickListener(GateHuiFangActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ColumnVideo video = activity.columnDetail.videos.get(position);
        Intent intent = new Intent(activity, SharePetDetailActivity.class);
        intent.putExtra("picId", video.id);
        activity.startActivity(intent);
    }
}
