/*
 * Fills event rows from OfflineActivity items, using the shared event layout and EventHolder. Each
 * bind writes the start time and address, the turnout count and a state label chosen from
 * eventstatus. Taps on the state button go through EventStateClickListener to the item listener.
 */
package com.jalnotia.adapter.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.OfflineActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 线下活动列表：图片、标题、时间地点、报名人数和活动状态。点状态按钮交给 itemClickListener（行号）。
 */
public final class OfflineActivityAdapter extends ViewHolderAdapter<OfflineActivity> {

	private final String picLoadTag;
	private ItemClickListener itemClickListener;
	/**
	 * Month, day, hour and minute only, so the year never shows; a stime on 9 March at 14:05 reads
	 * 03-09 14:05.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

	public OfflineActivityAdapter(Context context, List<OfflineActivity> list, String picLoadTag) {
		super(context, list);
		this.picLoadTag = picLoadTag;
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View v = inflateView(R.layout.ui_event_item, parent);
		v.setTag(new EventHolder(v));
		return v;
	}

	@Override
	protected void bindView(View view, Context context, OfflineActivity item, int position) {
		EventHolder holder = (EventHolder) view.getTag();
		holder.title.setText(item.title);
		// A null address prints as empty text, and two spaces separate it from the time.
		holder.detail.setText(dateFormat.format(new Date(item.stime)) + "  " + (item.address == null ? "" : item.address));
		holder.count.setText(context.getString(R.string.ui_event_people, item.outnum));
		int s = item.eventstatus; // as the activity's detail page reads it
		// Codes 1, 2, 3, 4, 10 and -1 each map to their own label; any other value, 0 included,
		// falls through to the not-passed label.
		holder.state.setText(s == 1 ? R.string.activity_detail_join : s == 2 ? R.string.activity_detail_end
				: s == 3 ? R.string.activity_detail_full : s == 4 ? R.string.activity_detail_start
				: s == 10 ? R.string.activity_detail_finish : s == -1 ? R.string.activity_detail_cancel1
				: R.string.activity_detail_not_pass);
		// A fresh listener on each bind keeps a recycled button tied to the current position. A
		// null itemClickListener is checked at tap time, so the tap is then ignored.
		holder.state.setOnClickListener(new EventStateClickListener(itemClickListener, position));
		ImageLoader.getInstance().displayImage(item.icon, holder.pic);
	}
}
