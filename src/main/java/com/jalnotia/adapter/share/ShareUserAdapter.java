package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.ImageUtils;

import java.util.List;

/**
 * List of users (who joined a tag, sticker or event, who praised, who are near): head, V badge,
 * name, sex and pet line. Type 2 (nearby users) also shows the distance. A row click hands its
 * position to the item click listener.
 */
public final class ShareUserAdapter extends ViewHolderAdapter<TieziCreater> {

	private final int type;
	private final String picLoadTag;
	ItemClickListener itemClickListener;

	public ShareUserAdapter(Context context, List<TieziCreater> list, int type, String picLoadTag) {
		super(context, list);
		this.type = type;
		this.picLoadTag = picLoadTag;
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	static final class ViewHolder {
		ImageView headImage;
		ImageView vipIcon;
		ImageView sexIcon;
		TextView nameText;
		TextView raceText;
		TextView distanceText;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View rowView = inflateView(R.layout.share_user_item, parent);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.headImage = (ImageView) rowView.findViewById(R.id.iv_head);
		viewHolder.vipIcon = (ImageView) rowView.findViewById(R.id.iv_jia_v);
		viewHolder.sexIcon = (ImageView) rowView.findViewById(R.id.iv_sex);
		viewHolder.nameText = (TextView) rowView.findViewById(R.id.tv_name);
		viewHolder.raceText = (TextView) rowView.findViewById(R.id.tv_race);
		viewHolder.distanceText = (TextView) rowView.findViewById(R.id.tv_distance);
		rowView.setTag(viewHolder);
		return rowView;
	}

	@Override
	protected void bindView(View view, Context context, TieziCreater user, int position) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.nameText.setText(user.name);
		AgeTextUtils.setVipIcon(user.wtype, viewHolder.vipIcon);
		ImageUtils.displayImage(context, viewHolder.headImage, user.icon, picLoadTag);
		CommonUtils.setPetInfoText(user.familyname, user.agemonth, user.cityname, viewHolder.raceText);
		// sex 1 shows the male logo, any other value the female one, as in the nearby list
		viewHolder.sexIcon.setImageResource(user.sex == 1 ? R.drawable.male_logo : R.drawable.famale_logo);
		if (type == 2) {
			viewHolder.distanceText.setVisibility(View.VISIBLE);
			viewHolder.distanceText.setText(user.distanceStr);
		} else {
			viewHolder.distanceText.setVisibility(View.GONE);
		}
		view.setOnClickListener(new ShareUserClickListener(this, position));
	}
}
