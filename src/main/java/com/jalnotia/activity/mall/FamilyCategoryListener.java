/*
 * When the left category fragment reports a selection, passes that category's subcategories, name,
 * both icons and id, plus the response's cate value, to the right fragment.
 */
package com.jalnotia.activity.mall;

final class FamilyCategoryListener implements MallFamilyLeftFragment.OnCateSelectListener {

	final MallFamilyActivity activity;
	
	FamilyCategoryListener(MallFamilyActivity act) {
		activity = act;
	}
	
	@Override
	public final void onCateSelected(int position) {
		activity.rightFragment.setCategory(this.activity.searchCate.data.list.get(position).subcates,
				activity.searchCate.data.list.get(position).name,
				activity.searchCate.data.list.get(position).icon,
				activity.searchCate.data.list.get(position).icon1,
				activity.searchCate.data.list.get(position).id, activity.searchCate.data.cate);
	}

}
