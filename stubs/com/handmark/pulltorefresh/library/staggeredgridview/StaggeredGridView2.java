// Stand-in for the PullToRefresh library's StaggeredGridView2: a vertical scroller that lays an
// adapter's item views into two columns, each item going to the shorter column. It reports
// clicks, scrolling (as AbsListView.OnScrollListener, with a null view) and reaching the bottom
// (OnLoadmoreListener).
package com.handmark.pulltorefresh.library.staggeredgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridView2 extends ScrollView {

	public interface OnLoadmoreListener {
		void onLoadmore();
	}

	private static final int COLUMNS = 2;

	private final LinearLayout row;
	private final LinearLayout[] columns = new LinearLayout[COLUMNS];
	private final List<View> items = new ArrayList<View>();
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private AbsListView.OnScrollListener scrollListener;
	private OnLoadmoreListener loadmoreListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public StaggeredGridView2(Context context) {
		this(context, null);
	}

	public StaggeredGridView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	/** The adapter. */
	public ListAdapter b() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnScrollListener1(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnLoadmoreListener(OnLoadmoreListener listener) {
		loadmoreListener = listener;
	}

	private void fill() {
		int count = adapter == null ? 0 : adapter.getCount();
		int[] heights = new int[COLUMNS];
		int width = getWidth() > 0 ? getWidth() / COLUMNS : getResources().getDisplayMetrics().widthPixels / COLUMNS;
		List<View> old = new ArrayList<View>(items);
		items.clear();
		for (LinearLayout c : columns) {
			c.removeAllViews();
		}
		for (int i = 0; i < count; i++) {
			View convert = i < old.size() && adapter.getItemViewType(i) >= 0 ? old.get(i) : null;
			int col = heights[1] < heights[0] ? 1 : 0;
			View v = adapter.getView(i, convert, columns[col]);
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			final int position = i;
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
					}
				}
			});
			columns[col].addView(v);
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[col] += v.getMeasuredHeight();
			items.add(v);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int first = -1;
		int visible = 0;
		Rect viewport = new Rect(0, t, getWidth(), t + getHeight());
		Rect r = new Rect();
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			View col = (View) v.getParent();
			r.set(col.getLeft(), v.getTop(), col.getRight(), v.getBottom());
			if (Rect.intersects(viewport, r)) {
				if (first < 0) {
					first = i;
				}
				visible++;
			}
		}
		if (scrollListener != null) {
			scrollListener.onScroll(null, Math.max(first, 0), visible, items.size());
		}
		if (loadmoreListener != null && t + getHeight() >= row.getHeight()) {
			loadmoreListener.onLoadmore();
		}
	}
}
