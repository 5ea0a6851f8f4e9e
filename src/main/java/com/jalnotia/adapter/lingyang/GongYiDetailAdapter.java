/*
 * Shows adoption entries as rows with an image, a video marker, a status logo, a verify mark, a
 * location, text and a composed description line. createView inflates the row and tags it with a
 * GongYiDetailViewHolder. bindView reads that holder back and fills every part from one
 * GongYiDetailItem. Every visibility and image is set in both branches, so a rebound view keeps
 * nothing from its last item.
 */
package com.jalnotia.adapter.lingyang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.lingyang.GongYiDetailItem;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

/**
 * 领养信息adapter
 * 
 */
public final class GongYiDetailAdapter extends ViewHolderAdapter {

	public GongYiDetailAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.lingyang_main_item, parent);

		GongYiDetailViewHolder viewHolder = new GongYiDetailViewHolder();
		viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.des = (TextView) view.findViewById(R.id.tv_des);
		viewHolder.loc = (TextView) view.findViewById(R.id.tv_loc);
		viewHolder.content = (TextView) view.findViewById(R.id.tv_content);
		viewHolder.root = view.findViewById(R.id.ll_root);
		viewHolder.verify = view.findViewById(R.id.ll_verify);
		viewHolder.image = (ImageView) view.findViewById(R.id.iv_content);
		viewHolder.video = (ImageView) view.findViewById(R.id.iv_video);
		viewHolder.huodongLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo);

		view.setTag(viewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		final GongYiDetailItem item = (GongYiDetailItem) data;

		GongYiDetailViewHolder viewHolder = (GongYiDetailViewHolder) view.getTag();

		ImageLoader.getInstance().displayImage(item.smallpath, viewHolder.image);
		viewHolder.name.setText(item.name);
		// Only the itemtype "video" shows the play marker, scaled to 35dp through BitmapCache.
		if ("video".equals(item.itemtype)) {
			viewHolder.video.setVisibility(View.VISIBLE);
			viewHolder.video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play,
					(int) MiscUtils.dpToPx(35.0F), context));
		} else {
			viewHolder.video.setVisibility(View.GONE);
		}

		// Status 1 picks the done logo; any other value picks the waiting logo.
		if (item.status == 1) {
			viewHolder.huodongLogo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_done, context));
		} else {
			viewHolder.huodongLogo.setImageBitmap(BitmapCache.getInstance()
					.getRawBitmap(R.drawable.lingyang_waiting, context));
		}

		// Only picstatus 4 shows the verify block.
		if (item.picstatus == 4) {
			viewHolder.verify.setVisibility(View.VISIBLE);
		} else {
			viewHolder.verify.setVisibility(View.GONE);
		}

		viewHolder.loc.setText(item.address);
		viewHolder.content.setText(item.info);

		// The description is built as familyname, then an optional tixing word, an optional sex
		// word, an age line, and then the jueyu and yimiao words separated by " / ".
		String childInfo = item.familyname + "  ";
		// tixing 3, 2 and 1 map to the strings tixing1, tixing2 and tixing3; any other value adds
		// nothing.
		if (item.tixing == 3) {
			childInfo += context.getString(R.string.lingyang_tixing1) + "  ";
		} else if (item.tixing == 2) {
			childInfo += context.getString(R.string.lingyang_tixing2) + "  ";
		} else if (item.tixing == 1) {
			childInfo += context.getString(R.string.lingyang_tixing3) + "  ";
		}

		// sex 1 adds the man string and 0 the woman string; other values add nothing.
		if (item.sex == 1) {
			childInfo += context.getString(R.string.my_time_man) + " ";
		} else if (item.sex == 0) {
			childInfo += context.getString(R.string.my_time_woman) + " ";
		}

		// From 31 days on, age comes from agemonth. Values 2 to 11 give "N月", 12 and up give whole
		// years by integer division (30 gives "2岁"), and anything else gives "1月". Between 7 and
		// 30 days, age is agedays/7 weeks (20 gives "2周"), and under 7 days it is "1周".
		if (item.agedays >= 31) {
			if (item.agemonth > 1 && item.agemonth < 12) {
				childInfo += item.agemonth + "月" + "\n";
			} else if (item.agemonth >= 12) {
				childInfo += item.agemonth / 12 + "岁" + "\n";
			} else {
				childInfo += "1月" + "\n";
			}
		} else if (item.agedays < 31 && item.agedays >= 7) {
			childInfo += item.agedays / 7 + "周" + "\n";
		} else {
			childInfo += "1周" + "\n";
		}

		// jueyu 1 maps to the jueyu2 string and 2 to jueyu1; any other value uses the unknown
		// string.
		if (item.jueyu == 1) {
			childInfo += context.getString(R.string.lingyang_jueyu2) + " / ";
		} else if (item.jueyu == 2) {
			childInfo += context.getString(R.string.lingyang_jueyu1) + " / ";
		} else {
			childInfo += context.getString(R.string.lingyang_jueyu_buxiang) + " / ";
		}

		// yimiao follows the same mapping, ending the line with no separator.
		if (item.yimiao == 1) {
			childInfo += context.getString(R.string.lingyang_yimiao2);
		} else if (item.yimiao == 2) {
			childInfo += context.getString(R.string.lingyang_yimiao1);
		} else {
			childInfo += context.getString(R.string.lingyang_yimiao_buxiang);
		}

		viewHolder.des.setText(childInfo);
	}

	/**
	 * ViewHolder类
	 * 
	 */
	static final class GongYiDetailViewHolder {

		ImageView image;
		ImageView video;
		ImageView huodongLogo;
		TextView name;
		TextView des;
		TextView loc;
		TextView content;
		View root;
		View verify;
	}
}
