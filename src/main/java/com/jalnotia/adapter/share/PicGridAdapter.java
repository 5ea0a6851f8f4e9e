/*
 * Lays out a list of PicInfo items two per row: getCount reports rows, and bindView fills the left
 * cell from item 2i and the right cell from item 2i+1 of the underlying list. Each cell shows a
 * thumbnail, optional badges (caidan icon, event logo, video icon, verify mark, VIP icon), a text
 * line, a formatted view count and an author avatar. Taps on a picture report action 2 and taps on
 * an avatar report action 1 to the shared CommentActionListener, always with the item's index in
 * the flat list rather than the row. createView sizes each info area from the width passed to the
 * constructor.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class PicGridAdapter extends ViewHolderAdapter {

	/**
	 * Holds both halves of a row; the left and right fields mirror each other and point at
	 * differently suffixed ids in gridview_item.
	 */
	private static final class PicViewHolder {
		View leftRoot;
		ImageView leftContentImage;
		ImageView leftEventLogo;
		ImageView leftVideoIcon;
		View leftVerify;
		TextView leftViewCount;
		ImageView leftHeadAvatar;
		ImageView leftMenuIcon;
		View rightRoot;
		ImageView rightContentImage;
		ImageView rightEventLogo;
		ImageView rightVideoIcon;
		View rightVerify;
		TextView rightViewCount;
		ImageView rightHeadAvatar;
		ImageView rightMenuIcon;

		TextView leftTopInfo;
		View leftInfoRoot;

		TextView rightTopInfo;
		View rightInfoRoot;
		View leftHead;
		View rightHead;
		View leftVipIcon;
		View rightVipIcon;

		private PicViewHolder() {
			super();
		}

	}

	/**
	 * Half the width given to the constructor, rounded down (721 gives 360); used as the height of
	 * each cell's info area.
	 */
	private int halfWidth;
	/**
	 * Package-private so the four cell click listeners can read it at tap time; when it is null,
	 * taps do nothing.
	 */
	CommentActionListener listener;

	public PicGridAdapter(Context context, List<PicInfo> list, int i) {
		super(context, list);
		halfWidth = i / 2;
	}

	@Override
	protected final void bindView(View view, Context context, Object obj,
			int i) {
		PicViewHolder picViewHolder = (PicViewHolder) view.getTag();

		// super.getCount() is the raw item count, while this class's getCount counts rows; row i's
		// left cell uses item 2i, which exists when the raw count exceeds 2i.
		if (super.getCount() > i * 2) {

			picViewHolder.leftRoot.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(
					((PicInfo) getItem(i * 2)).smallpath,
					picViewHolder.leftContentImage);

			// Every badge below sets visibility in both branches, so a recycled row never keeps a
			// badge from the item it showed before; here a positive eggsId shows the caidan icon.
			if (((PicInfo) getItem(i * 2)).eggsId > 0) {
				picViewHolder.leftMenuIcon.setVisibility(View.VISIBLE);

				picViewHolder.leftMenuIcon.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(R.drawable.caidan,
								this.context));
			} else {
				picViewHolder.leftMenuIcon.setVisibility(View.GONE);
			}

			// The event logo needs a non-null event and an icon that is not the empty string.
			if (((PicInfo) getItem(i * 2)).event != null
					&& !"".equals(((PicInfo) getItem(i * 2)).event.icon)) {
				picViewHolder.leftEventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						((PicInfo) getItem(i * 2)).event.icon,
						picViewHolder.leftEventLogo);
			} else {
				picViewHolder.leftEventLogo.setVisibility(View.GONE);
			}

			// Only an itemtype of exactly "video" shows the play icon, requested from
			// getScaledBitmap with a 35dp pixel size.
			if ("video".equals(((PicInfo) getItem(i * 2)).itemtype)) {

				picViewHolder.leftVideoIcon.setVisibility(View.VISIBLE);

				picViewHolder.leftVideoIcon.setImageBitmap(BitmapCache
						.getInstance().getScaledBitmap(
								R.drawable.video_cat_play,
								(int) MiscUtils.dpToPx(35F), this.context));
			} else {
				picViewHolder.leftVideoIcon.setVisibility(View.GONE);
			}

			// Status 4 shows the verify view; any other status hides it.
			if (((PicInfo) getItem(i * 2)).status == 4) {
				picViewHolder.leftVerify.setVisibility(View.VISIBLE);
			} else {
				picViewHolder.leftVerify.setVisibility(View.GONE);
			}

			picViewHolder.leftTopInfo.setText(((PicInfo) getItem(i * 2)).info);

			// Counts above 9999 are shown in units of ten thousand with one decimal.
			if (((PicInfo) getItem(i * 2)).viewnum <= 9999) {
				picViewHolder.leftViewCount.setText((new StringBuilder()).append(
						((PicInfo) getItem(i * 2)).viewnum).toString());
			} else {
				// Worked example: viewnum 12345 gives j = 1 and k = 2, shown as 1.2万; 10500 gives
				// k = 0, shown as 1万. The digit is truncated, so 19999 shows 1.9万.
				int j = ((PicInfo) getItem(i * 2)).viewnum / 10000;
				int k = (((PicInfo) getItem(i * 2)).viewnum - j * 10000) / 1000;

				if (k > 0) {
					picViewHolder.leftViewCount.setText((new StringBuilder())
							.append(j).append(".").append(k).append("万")
							.toString());
				} else {
					picViewHolder.leftViewCount.setText((new StringBuilder())
							.append(j).append("万").toString());
				}
			}

			// The listener stores the row index and turns it into item index 2i itself when
			// tapped.
			picViewHolder.leftContentImage
					.setOnClickListener(new LeftItemClickListener(this, i));

			// A non-null user shows the head area with its avatar, plus the VIP icon when wtype
			// exceeds 1; with no user the head is hidden.
			if (((PicInfo) getItem(i * 2)).user != null) {

				picViewHolder.leftHead.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(
						((PicInfo) getItem(i * 2)).user.icon,
						picViewHolder.leftHeadAvatar);

				if (((PicInfo) getItem(i * 2)).user.wtype > 1) {
					picViewHolder.leftVipIcon.setVisibility(View.VISIBLE);
				} else {
					picViewHolder.leftVipIcon.setVisibility(View.GONE);
				}

				picViewHolder.leftHead
						.setOnClickListener(new LeftInfoClickListener(this, i));
			} else {
				picViewHolder.leftHead.setVisibility(View.GONE);
			}

		} else {
			// INVISIBLE rather than GONE keeps the cell's space in the row.
			picViewHolder.leftRoot.setVisibility(View.INVISIBLE);
		}

		// The right cell needs item 2i+1; with 5 items, row 2 has only item 4, so its right half
		// is made invisible but keeps its width.
		if (super.getCount() > i * 2 + 1) {

			picViewHolder.rightRoot.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(
					((PicInfo) getItem(i * 2 + 1)).smallpath,
					picViewHolder.rightContentImage);

			if (((PicInfo) getItem(i * 2 + 1)).eggsId > 0) {
				picViewHolder.rightMenuIcon.setVisibility(View.VISIBLE);
				picViewHolder.rightMenuIcon.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(R.drawable.caidan,
								this.context));
			} else {
				picViewHolder.rightMenuIcon.setVisibility(View.GONE);
			}
			if (((PicInfo) getItem(i * 2 + 1)).event != null
					&& !"".equals(((PicInfo) getItem(i * 2 + 1)).event.icon)) {
				picViewHolder.rightEventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						((PicInfo) getItem(i * 2 + 1)).event.icon,
						picViewHolder.rightEventLogo);
			} else {
				picViewHolder.rightEventLogo.setVisibility(View.GONE);
			}

			if ("video".equals(((PicInfo) getItem(i * 2 + 1)).itemtype)) {

				picViewHolder.rightVideoIcon.setVisibility(View.VISIBLE);

				picViewHolder.rightVideoIcon.setImageBitmap(BitmapCache
						.getInstance().getScaledBitmap(
								R.drawable.video_cat_play,
								(int) MiscUtils.dpToPx(35F), this.context));
			} else {
				picViewHolder.rightVideoIcon.setVisibility(View.GONE);
			}

			if (((PicInfo) getItem(i * 2 + 1)).status == 4) {
				picViewHolder.rightVerify.setVisibility(View.VISIBLE);
			} else {
				picViewHolder.rightVerify.setVisibility(View.GONE);
			}

			picViewHolder.rightTopInfo.setText(((PicInfo) getItem(i * 2 + 1)).info);

			if (((PicInfo) getItem(i * 2 + 1)).viewnum <= 9999) {
				picViewHolder.rightViewCount.setText((new StringBuilder())
						.append(((PicInfo) getItem(i * 2 + 1)).viewnum)
						.toString());
			} else {
				// Same ten-thousand formatting as the left cell; for example, 250000 gives l = 25
				// and thousands = 0, shown as 25万.
				int l = ((PicInfo) getItem(i * 2 + 1)).viewnum / 10000;
				int thousands = (((PicInfo) getItem(i * 2 + 1)).viewnum - l * 10000) / 1000;

				if (thousands > 0) {
					picViewHolder.rightViewCount.setText((new StringBuilder())
							.append(l).append(".").append(thousands).append("万")
							.toString());
				} else {
					picViewHolder.rightViewCount.setText((new StringBuilder())
							.append(l).append("万").toString());
				}
			}

			// Right-cell listeners also receive the row index and add one after doubling it.
			picViewHolder.rightContentImage
					.setOnClickListener(new RightItemClickListener(this, i));

			if (((PicInfo) getItem(i * 2 + 1)).user != null) {

				picViewHolder.rightHead.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(
						((PicInfo) getItem(i * 2 + 1)).user.icon,
						picViewHolder.rightHeadAvatar);

				if (((PicInfo) getItem(i * 2 + 1)).user.wtype > 1) {
					picViewHolder.rightVipIcon.setVisibility(View.VISIBLE);

				} else {
					picViewHolder.rightVipIcon.setVisibility(View.GONE);
				}

				picViewHolder.rightHead
						.setOnClickListener(new RightInfoClickListener(this, i));

			} else {
				picViewHolder.rightHead.setVisibility(View.GONE);
			}

		} else {
			picViewHolder.rightRoot.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected final View createView(ViewGroup viewGroup) {

		View view = inflateView(R.layout.gridview_item, viewGroup);
		PicViewHolder holder = new PicViewHolder();

		holder.leftVideoIcon = (ImageView) view.findViewById(R.id.iv_video);
		holder.leftContentImage = (ImageView) view
				.findViewById(R.id.iv_content);
		holder.leftEventLogo = (ImageView) view
				.findViewById(R.id.iv_huodong_logo);

		holder.leftRoot = view.findViewById(R.id.rl_root);
		holder.leftVerify = view.findViewById(R.id.ll_verify);

		holder.leftViewCount = (TextView) view.findViewById(R.id.tv_count);

		holder.leftInfoRoot = view.findViewById(R.id.rl_root1);
		holder.leftTopInfo = (TextView) view.findViewById(R.id.tv_text1);

		holder.leftHead = view.findViewById(R.id.ll_head);
		holder.leftVipIcon = view.findViewById(R.id.iv_jia_v);
		holder.leftHeadAvatar = (ImageView) view.findViewById(R.id.iv_head);
		holder.leftMenuIcon = (ImageView) view.findViewById(R.id.iv_caidan);

		// The info area fills the width and is halfWidth tall.
		holder.leftInfoRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				halfWidth));
		// New LayoutParams objects replace those from the XML, so any margins or rules the layout
		// gave these views are dropped; the BELOW rule is added again here.
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) MiscUtils
				.dpToPx(40F));
		// Places the 40dp text strip under rl_root1.
		leftParams.addRule(RelativeLayout.BELOW, R.id.rl_root1);
		holder.leftTopInfo.setLayoutParams(leftParams);

		holder.rightVideoIcon = (ImageView) view.findViewById(R.id.iv_video1);
		holder.rightContentImage = (ImageView) view
				.findViewById(R.id.iv_content1);
		holder.rightEventLogo = (ImageView) view
				.findViewById(R.id.iv_huodong_logo1);
		holder.rightRoot = view.findViewById(R.id.rl_root2);

		holder.rightVerify = view.findViewById(R.id.ll_verify1);
		holder.rightViewCount = (TextView) view.findViewById(R.id.tv_count1);

		holder.rightInfoRoot = view.findViewById(R.id.rl_root3);
		holder.rightTopInfo = (TextView) view.findViewById(R.id.tv_text2);
		holder.rightHead = view.findViewById(R.id.ll_head1);
		holder.rightVipIcon = view.findViewById(R.id.iv_jia_v1);
		holder.rightHeadAvatar = (ImageView) view.findViewById(R.id.iv_head1);
		holder.rightMenuIcon = (ImageView) view.findViewById(R.id.iv_caidan1);

		// Same sizing as the left info area, so both halves get equal height; a width of 720 gives
		// 360-pixel-tall areas.
		holder.rightInfoRoot
				.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, halfWidth));
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) MiscUtils
				.dpToPx(40F));

		// Places the right text strip under rl_root3.
		rightParams.addRule(RelativeLayout.BELOW, R.id.rl_root3);
		holder.rightTopInfo.setLayoutParams(rightParams);

		// bindView casts this tag back to PicViewHolder, so every row it binds must come from this
		// method.
		view.setTag(holder);

		return view;

	}

	/**
	 * Rows round up: 5 items give 3 rows, 4 give 2, and an empty list gives 0.
	 */
	@Override
	public final int getCount() {
		// Two pictures per row.
		return super.getCount() % 2 == 0 ? super.getCount() / 2
				: (super.getCount() / 2) + 1;
	}

	/**
	 * Can be set after rows are bound, since the cell listeners read the field at tap time.
	 */
	public final void setListener(CommentActionListener listener) {
		this.listener = listener;
	}
}
