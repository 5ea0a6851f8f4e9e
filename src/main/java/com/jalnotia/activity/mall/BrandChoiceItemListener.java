/*
 * Toggles a brand's selection when its row is clicked, keeping the parallel selectedIds and
 * selectedShows lists and the brand's isChoice flag in step, then redraws the list.
 */
package com.jalnotia.activity.mall;

import com.jalnotia.callback.ItemClickListener;

final class BrandChoiceItemListener implements ItemClickListener {

	final MallBrandChoiceActivity activity;
	
	BrandChoiceItemListener(MallBrandChoiceActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(int position) {
		if (activity.selectedIds.contains(String.valueOf(activity.brands
				.get(position).id))) {
			for (int i = 0; i < activity.selectedIds.size(); i++) {
				if (activity.selectedIds.get(i).equals(
						String.valueOf(activity.brands.get(position).id))) {
					// Removing from both lists at the same index keeps each name aligned with its
					// id for the confirm step.
					activity.selectedIds.remove(i);
					activity.selectedShows.remove(i);
					activity.brands.get(position).isChoice = false;
				}
			}
		} else {
			activity.selectedShows.add(activity.brands.get(position).cname);
			activity.selectedIds.add(String.valueOf(activity.brands
					.get(position).id));
			activity.brands.get(position).isChoice = true;
		}
		activity.adapter.notifyDataSetChanged();
	}

}
