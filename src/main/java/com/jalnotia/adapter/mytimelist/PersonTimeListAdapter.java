/*
 * Binds a person's timeline entries into RecyclerView holders. Each MyTimeListItem has a type
 * string that picks which nested object supplies the title, text and picture. The row then shows
 * the date from cday and hides the title or picture when it is empty. Row taps go to the base
 * class's onRecyclerViewListener with the position.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeListItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of a person's timeline (RecyclerView): the day, a title and text, and a picture, for
 * entries, photos, posts and goods comments alike. A tap on a row goes to the recycler listener
 * with its position.
 */
public final class PersonTimeListAdapter extends BaseRecyclerAdapter<MyTimeListItem> {

	private final String picLoadTag;
	/** True on one's own timeline. */
	boolean mine;

	public PersonTimeListAdapter(Context context, List<MyTimeListItem> items, String picLoadTag) {
		super(context, items);
		this.picLoadTag = picLoadTag;
	}

	public final void setMine(boolean mine) {
		this.mine = mine;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false, as RecyclerView adds the view itself.
		return new TimeHolder(LayoutInflater.from(context).inflate(R.layout.person_time_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		TimeHolder holder = (TimeHolder) viewHolder;
		MyTimeListItem item = itemLists.get(position);
		// The title and text start empty and the picture null. An unknown type therefore gives a
		// row with only the date and the text, with the title and picture hidden.
		String title = "";
		String content = "";
		String picture = null;
		// Each branch reads only the nested object named by the type; for entity, only item.entity
		// is read.
		if ("entity".equals(item.type)) {
			title = item.entity.title;
			content = item.entity.content;
			picture = item.entity.smallpath;
		} else if ("pic".equals(item.type)) {
			// Photos have no title; the pic's info becomes the text.
			content = item.pic.info;
			picture = item.pic.bannerpath;
		} else if ("topic".equals(item.type)) {
			title = item.topic.title;
			content = item.topic.content;
			picture = item.topic.smallpath;
		} else if ("goods".equals(item.type)) {
			title = item.comment.goodsname;
			content = item.comment.content;
			picture = item.comment.goodsicon;
		} else if ("member".equals(item.type)) {
			// Member entries have a title and a logo but no text, so the content stays empty.
			title = item.group.title;
			picture = item.group.logo;
		}
		// cday is taken as milliseconds since the epoch and shown as year-month-day in the
		// device's default time zone.
		holder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.cday)));
		holder.titleText.setText(title);
		// Hidden when empty, so the gap closes for pic entries and unknown types.
		holder.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		holder.contentText.setText(content);
		// Both branches set visibility because holders are reused; without the VISIBLE branch, a
		// holder that was once hidden would stay hidden.
		if (TextUtils.isEmpty(picture)) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(picture, holder.image);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so a listener set after binding still gets the tap.
				if (onRecyclerViewListener != null) {
					onRecyclerViewListener.onItemClick(position);
				}
			}
		});
	}

	/**
	 * Keeps the four views, looked up once for each created holder.
	 */
	static final class TimeHolder extends RecyclerView.ViewHolder {
		final TextView timeText;
		final TextView titleText;
		final TextView contentText;
		final ImageView image;

		TimeHolder(View view) {
			super(view);
			timeText = (TextView) view.findViewById(R.id.tv_time);
			titleText = (TextView) view.findViewById(R.id.tv_title);
			contentText = (TextView) view.findViewById(R.id.tv_content);
			image = (ImageView) view.findViewById(R.id.iv_image);
		}
	}
}
