/*
 * Backs a list of recommended users with rows built in code rather than inflated. Each row is a
 * name cell that takes the spare width and a follow button. setData swaps in a whole list of
 * ReCommentWenWen items. getView marks each button from the user's ifFriend and hands taps to the
 * OnAddListener that was set, with the row's position.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.net.response.ReCommentWenWen;

import java.util.ArrayList;
import java.util.List;

/**
 * The users recommended after registering: each row is the user's name and an add button whose
 * tap goes to the OnAddListener with the row's position.
 */
final class RecommendAdapter extends BaseAdapter {

	interface OnAddListener {
		void onAdd(int position);
	}

	private final Context context;
	/**
	 * Starts empty so getCount returns zero before setData is called.
	 */
	private List data = new ArrayList();
	private OnAddListener addListener;

	RecommendAdapter(Context context) {
		this.context = context;
	}

	void setData(List data) {
		this.data = data;
	}

	void setOnAddListener(OnAddListener listener) {
		addListener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already holds both cells, so a row is only built when the list passes no
		// view to reuse.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			TextView name = new TextView(context);
			name.setTextColor(0xFF333333);
			name.setPadding(16, 16, 16, 16);
			// Width 0 with weight 1 lets the name fill whatever width the button leaves over.
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView add = new TextView(context);
			add.setTextColor(0xFFFFFFFF);
			add.setBackgroundColor(0xFFED5565);
			add.setPadding(16, 16, 16, 16);
			row.addView(add);
		}
		// Cells are read by child index: the name is child 0 and the button child 1, in the order
		// they were added above.
		ReCommentWenWen user = (ReCommentWenWen) data.get(position);
		((TextView) row.getChildAt(0)).setText(user.name);
		TextView add = (TextView) row.getChildAt(1);
		// Any ifFriend above zero shows the followed label; zero or below shows the follow label.
		add.setText(user.ifFriend > 0 ? "已关注" : "关注");
		// A new listener is set on every bind, so a recycled button reports its current position,
		// not the one it was created for.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addListener != null) {
					addListener.onAdd(position);
				}
			}
		});
		return row;
	}
}
