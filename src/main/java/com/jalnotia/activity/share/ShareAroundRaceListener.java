/*
 * Applies a race choice in the filter screen: picking a different race rebuilds the parallel
 * family name and id lists from the PetList entries with that race id, then resets the family
 * choice to "全部".
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PetList;

final class ShareAroundRaceListener implements ItemClickListener {
	final ShareAroundMoreFilterActivity activity;

	ShareAroundRaceListener(ShareAroundMoreFilterActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(int position) {
		// The rebuild runs only when the race changes, so picking the current race again keeps the
		// chosen family and its lists.
		if (activity.raceId != activity.raceIds.get(position).intValue()) {
			activity.raceId = activity.raceIds.get(position);
			activity.familyNames.clear();
			activity.familyIds.clear();
			// A race id of zero or less leaves both family lists empty; otherwise index 0 is "全部"
			// with id -1.
			if (activity.raceId > 0) {
				activity.familyNames.add("全部");
				activity.familyIds.add(-1);
				for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
					if (PetList.getInstance().familyInfo.get(i).raceId == activity.raceId) {
						activity.familyNames.add(PetList.getInstance().familyInfo
								.get(i).name);
						activity.familyIds.add(PetList.getInstance().familyInfo
								.get(i).id);
					}
				}
			}
			activity.familyId = -1;
			activity.familyView.setText("全部");
		}
		activity.raceView.setText(activity.raceNames.get(position));
	}
}
