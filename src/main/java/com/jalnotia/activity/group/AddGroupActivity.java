/*
 * Screen for choosing groups to join. A left list shows four group type labels taken from string
 * resources, and a right pane holds one fragment per type. showFragment keeps one fragment per
 * list index in a map: it creates a fragment on first use and afterwards only hides and shows it,
 * so each type keeps its loaded list while the user switches. currentIndex tracks the visible
 * fragment. The adapter marks the row at selectedPosition with a divider and gives each row a
 * GroupSelectClickListener for its position.
 */
package com.jalnotia.activity.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGroupActivity extends BaseActivity {
	private ListView listView;

	private List<String> groupTypes;

	/**
	 * -1 means nothing is shown yet; fragments.get(-1) is then null, so the first showFragment
	 * call hides nothing.
	 */
	private int currentIndex = -1;

	/**
	 * Maps a list index to its right-pane fragment. Only showFragment adds to it and no entry is
	 * removed, so each type's fragment is built once.
	 */
	@SuppressLint("UseSparseArrays")
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

	 /**
	  * Returns early when the index is already visible, so a repeated tap commits no transaction.
	  */
	 final void showFragment(int index) {
		if (currentIndex == index)
			return;

		Fragment fragment = fragments.get(index);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (fragments.get(currentIndex) != null)
			ft.hide(fragments.get(currentIndex));

		if (fragment == null) {
			// The fragment takes a 1-based type: index 0 becomes type 1, which
			// AddGroupRightFragment sends as gtype in its search.
			fragment = AddGroupRightFragment.newInstance(index + 1);
			fragments.put(index, fragment);
			// commitAllowingStateLoss lets the commit go through even after the activity has saved
			// its state; the change may then be lost on restore.
			ft.add(R.id.layout_right, fragment).commitAllowingStateLoss();
		} else {
			ft.show(fragment);
			ft.commitAllowingStateLoss();
		}

		currentIndex = index;
	}

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addgroup);

		setTitleBar(getString(R.string.title_addgroup));

		groupTypes = new ArrayList<String>();
		groupTypes.add(getResources().getString(R.string.group_type1));
		groupTypes.add(getResources().getString(R.string.group_type2));
		groupTypes.add(getResources().getString(R.string.group_type3));
		groupTypes.add(getResources().getString(R.string.group_type4));

		listView = (ListView) findViewById(R.id.listview0);
		listView.setAdapter(new GroupTypeAdapter(this, groupTypes));
		// Shows the first type at once; selectedPosition defaults to 0, so the first row's divider
		// matches it.
		showFragment(0);
	}

	 @Override
	public void onClick(View v) {
	}

	 @Override
	protected void onMsgResponse(ServiceMap service, Data response) {
	}

	final class GroupTypeAdapter extends BaseAdapter {
		final class ViewHolder {
			TextView titleView;
			View dividerView;
		}

		private Context context;
		final AddGroupActivity outer = AddGroupActivity.this;

		public List<String> items;

		 int selectedPosition;

		public GroupTypeAdapter(final Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		 @Override
		public final int getCount() {
			return items.size();
		}

		 @Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		 @Override
		public final long getItemId(int position) {
			return position;
		}

		 @Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and its views cached in the tag only when no recycled view is
			// passed in.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.item_addgroup_first, null);

				holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.dividerView = convertView.findViewById(R.id.v_view);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Visibility is set on both branches because a recycled row keeps the divider state of
			// the row it last showed.
			if (position == selectedPosition) {
				holder.dividerView.setVisibility(View.VISIBLE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
			}

			holder.titleView.setText(items.get(position));
			// A new listener is made on every bind with the current position, so a recycled view
			// never acts for its old row.
			convertView.setOnClickListener(new GroupSelectClickListener(this, position));
			return convertView;
		}
	}
}
