/*
 * Maps a tapped grid position to the gate at that index in the activity's gateList and starts
 * GateQuestionActivity with its id.
 */
package com.jalnotia.activity.gate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.net.response.gate.GateListItem;

/**
 * A gate of the grid was tapped: its questions open, by "gateId".
 */
final class BiPinItemClickListener implements AdapterView.OnItemClickListener {

    final GateBiPinActivity activity;

    BiPinItemClickListener(GateBiPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the activity's own loaded list, so the grid must be filled from that same list for
        // positions to match.
        GateListItem item = activity.gateList.data.items.get(position);
        Intent intent = new Intent(activity, GateQuestionActivity.class);
        intent.putExtra("gateId", item.id);
        activity.startActivity(intent);
    }
}
