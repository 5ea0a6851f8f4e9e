/*
 * Lays out groups as a grid with four per list row, showing each group's logo through ImageLoader
 * and its title. getView maps list row pos to the group indexes pos*4 through pos*4+3, shows the
 * slots that exist and hides the rest. It gives each shown slot a GroupChoice*ClickListener that
 * holds the row. Those listeners read the groups list and the listener field at tap time, which is
 * why both are package-private, and pass the chosen group's id and topic tags to
 * OnTopicSelectListener.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeGroupsData;
import com.jalnotia.response.main.TopicTag;

import java.util.ArrayList;

public final class GroupChoiceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared with the four slot click listeners, which index into it when a slot is tapped rather
	 * than when the row is bound.
	 */
	ArrayList<MyTimeGroupsData> groups = new ArrayList<MyTimeGroupsData>();
	public GroupChoiceAdapter(Context ctx) {
		super();
		context = ctx;
	}
	/**
	 * While this is null, taps on any slot are ignored.
	 */
	OnTopicSelectListener listener;
	public void setListener(OnTopicSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * Replaces the list reference without notifying the view, so notifyDataSetChanged is needed
	 * for the grid to redraw; a null list would make getCount throw.
	 */
	public void setGroups(ArrayList<MyTimeGroupsData> myGroups) {
		groups = myGroups;
	}
	// each row shows up to four groups
	@Override
	public int getCount() {
		// Rounds up so a partial last row still appears: 10 groups give 10 % 4 = 2, so 10 / 4 + 1
		// = 3 rows, while 8 groups give exactly 2.
		return groups.size() % 4 == 0 ? groups.size()/4 : groups.size()/4 + 1;
	}

	@Override
	public Object getItem(int pos) {
		return groups.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		GroupChoiceViewHolder groupViewHolder;
		// Only a new row is inflated and has its twelve views cached in a holder; a recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_group_choice_item, null);
			groupViewHolder = new GroupChoiceViewHolder();
			groupViewHolder.firstRow = convertView.findViewById(R.id.ll_layout1);
			groupViewHolder.firstImage = (ImageView) convertView
					.findViewById(R.id.iv_group1);
			groupViewHolder.firstTitle = (TextView) convertView
					.findViewById(R.id.tv_group1);
			
			groupViewHolder.secondRow = convertView.findViewById(R.id.ll_layout2);
			groupViewHolder.secondImage = (ImageView) convertView
					.findViewById(R.id.iv_group2);
			groupViewHolder.secondTitle = (TextView) convertView
					.findViewById(R.id.tv_group2);
			
			groupViewHolder.thirdRow = convertView.findViewById(R.id.ll_layout3);
			groupViewHolder.thirdImage = (ImageView) convertView
					.findViewById(R.id.iv_group3);
			groupViewHolder.thirdTitle = (TextView) convertView
					.findViewById(R.id.tv_group3);
			
			groupViewHolder.fourthRow = convertView.findViewById(R.id.ll_layout4);
			groupViewHolder.fourthImage = (ImageView) convertView
					.findViewById(R.id.iv_group4);
			groupViewHolder.fourthTitle = (TextView) convertView
					.findViewById(R.id.tv_group4);
			
			convertView.setTag(groupViewHolder);
			 
		} else
			groupViewHolder = (GroupChoiceViewHolder) convertView.getTag();
		
		// Slot k holds group pos*4 + k and is shown only if the list is long enough; with 10
		// groups, row 2 shows indexes 8 and 9 and hides slots three and four.
		if(groups.size() > pos*4) {
			groupViewHolder.firstRow.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(groups.get(pos*4).logo,
					groupViewHolder.firstImage);
			groupViewHolder.firstTitle.setText(groups.get(pos*4).title);
			// The listener stores the row, not the group index, and adds the slot offset itself
			// when tapped.
			groupViewHolder.firstRow.setOnClickListener(new GroupChoiceFirstClickListener(this, pos));
		}else{
			// INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
			groupViewHolder.firstRow.setVisibility(View.INVISIBLE);
		}
		
		if(groups.size() > pos*4 + 1) {
			groupViewHolder.secondRow.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(groups.get(pos*4 + 1).logo,
					groupViewHolder.secondImage);
			groupViewHolder.secondTitle.setText(groups.get(pos*4 + 1).title);
			groupViewHolder.secondRow.setOnClickListener(new GroupChoiceSecondClickListener(this, pos));
		}else {
			groupViewHolder.secondRow.setVisibility(View.INVISIBLE);
		}
		
		if(groups.size() > pos*4 + 2) {
			groupViewHolder.thirdRow.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(groups.get(pos*4 + 2).logo,
					groupViewHolder.thirdImage);
			groupViewHolder.thirdTitle.setText(groups.get(pos*4 + 2).title);
			groupViewHolder.thirdRow.setOnClickListener(new GroupChoiceThirdClickListener(this, pos));
		}else {
			groupViewHolder.thirdRow.setVisibility(View.INVISIBLE);
		}
		
		if(groups.size() > pos*4 + 3) {
			groupViewHolder.fourthRow.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(groups.get(pos*4 + 3).logo,
					groupViewHolder.fourthImage);
			groupViewHolder.fourthTitle.setText(groups.get(pos*4 + 3).title);
			groupViewHolder.fourthRow.setOnClickListener(new GroupChoiceFourthClickListener(this, pos));
		}else {
			groupViewHolder.fourthRow.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	static final class GroupChoiceViewHolder {
		View firstRow;
		ImageView firstImage;
		TextView firstTitle;
		View secondRow;
		ImageView secondImage;
		TextView secondTitle;
		View thirdRow;
		ImageView thirdImage;
		TextView thirdTitle;
		View fourthRow;
		ImageView fourthImage;
		TextView fourthTitle;
	}
	
	public interface OnTopicSelectListener{
		public void onTopicSelected(int topicId, ArrayList<TopicTag> tags);
	}
}
