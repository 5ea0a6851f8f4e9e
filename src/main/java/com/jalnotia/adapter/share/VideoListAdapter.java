/*
 * Binds each post of the list to a recycled row: views are looked up once per inflated row and
 * kept as a ViewHolder tag, then every getView call rewrites all row state from the item at that
 * position. Each bind wraps the action listener current at that moment, together with the row's
 * position, in a RowActionClick, so a listener set later reaches a row only once that row is bound
 * again.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.video.VideoSeekView;

import java.util.List;

/**
 * Rows of the similar videos under a video post: the author, the text, the video's cover over the
 * surface it plays on (16:9 of the screen's width) with its progress, and the row's actions. The
 * actions go out with the row's position: delete (the user's own posts), favourite, forward,
 * report.
 */
public class VideoListAdapter extends BaseAdapter {

	/**
	 * The caller's list is read in place, not copied; after changing it the owner must call
	 * notifyDataSetChanged.
	 */
	private final Context context;
	private final List<TieziAddData1> list;
	private final String picLoadTag;
	/**
	 * Any of these may stay null; a tap on that button is then ignored by RowActionClick.
	 */
	private ItemClickListener deleteListener, favoListener, zhuanListener, reportListener;

	public VideoListAdapter(Context context, List<TieziAddData1> list, String picLoadTag) {
		this.context = context;
		this.list = list;
		this.picLoadTag = picLoadTag;
	}

	public void setOnDeleteListener(ItemClickListener listener) {
		deleteListener = listener;
	}

	public void setOnFavoListener(ItemClickListener listener) {
		favoListener = listener;
	}

	public void setOnZhuanListener(ItemClickListener listener) {
		zhuanListener = listener;
	}

	public void setOnReportListener(ItemClickListener listener) {
		reportListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row gets its views looked up, its TextureView added and its
		// video box sized; a recycled row already has all three, and adding again would stack a
		// second surface.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.video_list_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.videoLayout = convertView.findViewById(R.id.fl_video);
			holder.textureContainer = (FrameLayout) convertView.findViewById(R.id.fl_texture);
			holder.textureContainer.addView(new TextureView(context));
			holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.playButton = convertView.findViewById(R.id.iv_play);
			holder.loadingView = convertView.findViewById(R.id.pb_loading);
			holder.seekView = (VideoSeekView) convertView.findViewById(R.id.v_seek);
			holder.deleteButton = convertView.findViewById(R.id.tv_del);
			holder.favoText = (TextView) convertView.findViewById(R.id.tv_favo);
			holder.zhuanButton = convertView.findViewById(R.id.tv_zhuan);
			holder.reportButton = convertView.findViewById(R.id.tv_report);
			// The video box spans the screen width at 16:9: 1080 px wide gives 1080 * 9 / 16 = 607
			// px high, since integer division drops the .5.
			int width = context.getResources().getDisplayMetrics().widthPixels;
			holder.videoLayout.getLayoutParams().width = width;
			holder.videoLayout.getLayoutParams().height = width * 9 / 16;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TieziAddData1 item = list.get(position);
		holder.nameText.setText(item.creater.name);
		holder.contentText.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
		// A recycled row may have been left mid-playback, so the cover and play button are shown
		// and the loading view hidden on every bind.
		holder.coverImage.setVisibility(View.VISIBLE);
		holder.playButton.setVisibility(View.VISIBLE);
		holder.loadingView.setVisibility(View.INVISIBLE);
		if (item.pics != null && item.pics.size() > 0) {
			ImageUtils.loadImage(context, holder.coverImage, item.pics.get(0).path, picLoadTag);
		} else {
			// Without pictures, any load still pending for this ImageView is cancelled and the
			// image cleared, so a recycled row neither keeps nor later receives the previous
			// post's cover.
			ImageLoader.getInstance().cancelDisplayTask(holder.coverImage);
			holder.coverImage.setImageDrawable(null);
		}
		// Any isfavorite above 0 counts as favourited.
		holder.favoText.setText(item.isfavorite > 0 ? R.string.video_list_favoed : R.string.video_list_favo);
		// Only a post whose creator id equals the logged-in user's id shows the delete button.
		holder.deleteButton.setVisibility(item.creater.id == UserSession.getUserId() ? View.VISIBLE : View.GONE);
		// New click objects are made on every bind so a recycled row reports its current position,
		// not the one it was built for.
		holder.deleteButton.setOnClickListener(new RowActionClick(deleteListener, position));
		holder.favoText.setOnClickListener(new RowActionClick(favoListener, position));
		holder.zhuanButton.setOnClickListener(new RowActionClick(zhuanListener, position));
		holder.reportButton.setOnClickListener(new RowActionClick(reportListener, position));
		return convertView;
	}

	/** A row's action button hands the row's position to its listener. */
	static final class RowActionClick implements View.OnClickListener {
		private final ItemClickListener listener;
		private final int position;

		RowActionClick(ItemClickListener listener, int position) {
			this.listener = listener;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// With no listener set for this action the tap does nothing.
			if (listener != null) {
				listener.onItemClick(position);
			}
		}
	}

	public static final class ViewHolder {
		public TextView nameText, contentText, favoText;
		public View videoLayout, playButton, loadingView, deleteButton, zhuanButton, reportButton;
		public FrameLayout textureContainer;
		public ImageView coverImage;
		public VideoSeekView seekView;
	}
}
