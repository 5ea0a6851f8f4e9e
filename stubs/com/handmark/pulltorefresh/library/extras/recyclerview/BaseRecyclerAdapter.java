// Stand-in for the PullToRefresh recycler extras' BaseRecyclerAdapter: a RecyclerView adapter over
// a list of items, with a listener that subclasses tell of item clicks.
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface OnRecyclerViewListener {
		void onItemClick(int position);
	}

	protected final Context context;
	protected final List<T> itemLists;
	protected OnRecyclerViewListener onRecyclerViewListener;

	protected BaseRecyclerAdapter(Context context, List<T> items) {
		this.context = context;
		this.itemLists = items;
	}

	public List<T> getItemLists() {
		return itemLists;
	}

	public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
		onRecyclerViewListener = listener;
	}

	@Override
	public int getItemCount() {
		return itemLists == null ? 0 : itemLists.size();
	}
}
