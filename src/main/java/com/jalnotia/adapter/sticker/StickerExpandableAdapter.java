/*
 * Feeds an expandable list whose groups show a title and an optional new badge, and whose children
 * are rows of up to three stickers. getChildrenCount splits each group's flat sticker list into
 * rows, and getChildView binds the stickers at row*3, row*3+1 and row*3+2 to the three cells. Each
 * cell gets a click listener that reads groups, listener and editMode from this adapter when it is
 * clicked. Clicks report choices only through StickerSelectListener, and setEditMode changes what
 * a click reports without any rebinding.
 */
package com.jalnotia.adapter.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.tag.StickerGroupItem;
import com.jalnotia.utils.common.MiscUtils;

import java.util.ArrayList;

public final class StickerExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * One per recycled child row: for each of the three cells it holds a container that takes
	 * clicks and is hidden when empty, the image, and a loading hint that the click listeners
	 * toggle.
	 */
	static final class ChildViewHolder {
		View container1;
		ImageView image1;
		View loading1;
		View container2;
		ImageView image2;
		View loading2;
		View container3;
		ImageView image3;
		View loading3;
	}

	static final class GroupViewHolder {
		TextView title;
		View newBadge;
	}

	public interface StickerSelectListener {
		public void onStickersSelected(String stickerPath, String stickerId,
				String stickerName);
	}
	
	private Context context;
	private int itemWidth;

	ArrayList<StickerGroupItem> groups;

	StickerSelectListener listener;

	/**
	 * Read by the cell click listeners on every click: true reports a sticker's whole sub-sticker
	 * set, false reports the sticker itself.
	 */
	boolean editMode;

	public StickerExpandableAdapter(Context context, int screenWidth) {
		this.context = context;
		this.groups = new ArrayList<StickerGroupItem>();
		// Row height is a third of the screen width minus 20dp; for example, 1080 px with
		// dpToPx(20) = 60 gives (1080-60)/3 = 340 px.
		itemWidth = (int) ((screenWidth - MiscUtils.dpToPx(20)) / 3);
	}

	public final void setListener(StickerSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Replaces the list reference only; notifyDataSetChanged is not called here.
	 */
	public final void setGroups(ArrayList<StickerGroupItem> groups){
		this.groups=groups;
	}

	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).stickers.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			final ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sticker_list_child, null);
			holder = new ChildViewHolder();
			holder.image1 = (ImageView) convertView.findViewById(R.id.iv_sticker1);
			holder.container1 = convertView.findViewById(R.id.rl_sticker1);
			holder.loading1 = convertView.findViewById(R.id.tv_loading1);
			
			holder.image2 = (ImageView) convertView.findViewById(R.id.iv_sticker2);
			holder.container2 = convertView.findViewById(R.id.rl_sticker2);
			holder.loading2 = convertView.findViewById(R.id.tv_loading2);
			
			holder.image3 = (ImageView) convertView.findViewById(R.id.iv_sticker3);
			holder.container3 = convertView.findViewById(R.id.rl_sticker3);
			holder.loading3 = convertView.findViewById(R.id.tv_loading3);
			
			// Inflating with a null parent leaves the row without list layout params, so its width
			// and height are set here.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		
		// Cells past the end of the list become INVISIBLE rather than GONE, so the other cells
		// keep their positions; with 7 stickers, row 2 shows index 6 and hides the middle and
		// right cells.
		if(groups.get(groupPosition).stickers.size()>childPosition*3){
			holder.container1.setVisibility(View.VISIBLE);
			// Recycled holders may still show a hint from a previous row, so the hint is cleared
			// on every bind.
			holder.loading1.setVisibility(View.GONE);
			//显示第一张
			ImageLoader
			.getInstance()
			.displayImage(groups.get(groupPosition).stickers.get(childPosition*3).icon, holder.image1,
					AppConfig.plainDisplayOptions);
			// A new listener on each bind captures the current group and row, because a recycled
			// holder may now belong to a different row.
			holder.container1.setOnClickListener(new FirstChildClickListener(this,
					groupPosition, childPosition, holder));
		}else{
			holder.container1.setVisibility(View.INVISIBLE);
		}
		
		
		if(groups.get(groupPosition).stickers.size()>childPosition*3+1){
			holder.container2.setVisibility(View.VISIBLE);
			holder.loading2.setVisibility(View.GONE);
			//显示第二张
			ImageLoader
			.getInstance()
			.displayImage(groups.get(groupPosition).stickers.get(childPosition*3+1).icon, holder.image2,
					AppConfig.plainDisplayOptions);
			holder.container2.setOnClickListener(new SecondChildClickListener(this,
					groupPosition, childPosition, holder));
		}else{
			holder.container2.setVisibility(View.INVISIBLE);
		}
		
		
		if(groups.get(groupPosition).stickers.size()>childPosition*3+2){
			holder.container3.setVisibility(View.VISIBLE);
			holder.loading3.setVisibility(View.GONE);
			//显示第三张
			ImageLoader
			.getInstance()
			.displayImage(groups.get(groupPosition).stickers.get(childPosition*3+2).icon, holder.image3,
					AppConfig.plainDisplayOptions);
			holder.container3.setOnClickListener(new ThirdChildClickListener(this,
					groupPosition, childPosition, holder));
		}else{
			holder.container3.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Rounds up to whole rows: 7 stickers give 7/3+1 = 3 rows, 6 give 2, and 0 give 0.
		return groups.get(groupPosition).stickers.size()%3==0?groups.get(groupPosition).stickers.size()/3
				:groups.get(groupPosition).stickers.size()/3+1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sticker_list_parent, null);
			holder = new GroupViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.newBadge = convertView.findViewById(R.id.tv_isnew);
			
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, (int) MiscUtils.dpToPx(30)));

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.title.setText(groups.get(groupPosition).title);
		// Only an isnew value of 1 shows the badge; any other value hides it, which also clears
		// the badge on recycled views.
		if (groups.get(groupPosition).isnew == 1) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows themselves are not selectable; clicks go to the per-cell listeners set in
		// getChildView.
		return false;
	}

}
