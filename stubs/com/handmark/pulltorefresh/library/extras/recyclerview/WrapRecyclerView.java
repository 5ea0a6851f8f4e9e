// Stand-in for the PullToRefresh recycler extras' WrapRecyclerView: a RecyclerView that shows
// header views before and footer views after its adapter's items (full width in a staggered grid).
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {

	private static final int HEADER_TYPE = -1000;
	private static final int FOOTER_TYPE = -2000;

	private final List<View> headers = new ArrayList<View>();
	private final List<View> footers = new ArrayList<View>();
	private Wrapper wrapper;

	public WrapRecyclerView(Context context) {
		super(context);
	}

	public WrapRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		wrapper = adapter == null ? null : new Wrapper(adapter);
		super.setAdapter(wrapper);
	}

	public int getHeadersCount() {
		return headers.size();
	}

	public int getFootersCount() {
		return footers.size();
	}

	public void addHeaderView(View v) {
		headers.add(v);
		changed();
	}

	/** Shows or hides the header views (their rows stay, at no height while hidden). */
	public void setHeaderVisibility(boolean visible) {
		for (View header : headers) {
			header.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void addFooterView(View v) {
		footers.add(v);
		changed();
	}

	public void removeFooterView(View v) {
		if (footers.remove(v)) {
			changed();
		}
	}

	private void changed() {
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	private final class Wrapper extends Adapter<ViewHolder> {
		final Adapter<ViewHolder> inner;

		@SuppressWarnings("unchecked")
		Wrapper(Adapter<?> inner) {
			this.inner = (Adapter<ViewHolder>) inner;
			inner.registerAdapterDataObserver(new AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int start, int count) {
					notifyItemRangeChanged(start + headers.size(), count);
				}

				@Override
				public void onItemRangeInserted(int start, int count) {
					notifyItemRangeInserted(start + headers.size(), count);
				}

				@Override
				public void onItemRangeRemoved(int start, int count) {
					notifyItemRangeRemoved(start + headers.size(), count);
				}

				@Override
				public void onItemRangeMoved(int from, int to, int count) {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return headers.size() + inner.getItemCount() + footers.size();
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headers.size()) {
				return HEADER_TYPE - position;
			}
			int p = position - headers.size();
			if (p < inner.getItemCount()) {
				return inner.getItemViewType(p);
			}
			return FOOTER_TYPE - (p - inner.getItemCount());
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
				return holder(headers.get(HEADER_TYPE - viewType));
			}
			if (viewType <= FOOTER_TYPE && viewType > FOOTER_TYPE - 1000) {
				return holder(footers.get(FOOTER_TYPE - viewType));
			}
			return inner.onCreateViewHolder(parent, viewType);
		}

		private ViewHolder holder(View v) {
			// a fresh box each time: the view may have had a former holder
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			FrameLayout box = new FrameLayout(getContext());
			box.addView(v);
			StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setFullSpan(true);
			box.setLayoutParams(lp);
			return new ViewHolder(box) {
			};
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			int p = position - headers.size();
			if (p >= 0 && p < inner.getItemCount()) {
				inner.onBindViewHolder(holder, p);
			}
		}
	}
}
