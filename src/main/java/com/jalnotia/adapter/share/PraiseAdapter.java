/*
 * Binds PraiseInfo records to praise_item rows. Each row shows a name, an avatar, pet info with
 * city, a sex icon, a V icon, and a bottom bar whose background follows praiseType. The friend
 * button is hidden on the current user's own row and is otherwise styled by isMyFriend. Its taps
 * go through PraiseClickListener to the ItemClickListener set by setListener, with the row
 * position. createView caches the child views in a ViewHolder tag that bindView reads back.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PraiseInfo;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

public final class PraiseAdapter extends ViewHolderAdapter {

	public PraiseAdapter(Context context, List list) {
		super(context, list);

	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	static final class ViewHolder {
		// 性别logo
		ImageView sexIcon;
		// 带v
		View vipIcon;
		// 头像
		ImageView headImage;
		// 好友操作按钮
		TextView friendButton;
		TextView nameText;
		TextView raceText;
		// 底部
		View bottomBar;
	}

	@Override
	protected final View createView(ViewGroup parent) {

		View rowView = this.inflateView(R.layout.praise_item, parent);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.sexIcon = (ImageView) rowView.findViewById(R.id.iv_sex);
		viewHolder.headImage = (ImageView) rowView.findViewById(R.id.iv_head);
		viewHolder.friendButton = (TextView) rowView
				.findViewById(R.id.tv_friend);

		viewHolder.nameText = (TextView) rowView.findViewById(R.id.tv_name);
		viewHolder.raceText = (TextView) rowView.findViewById(R.id.tv_race);
		viewHolder.bottomBar = rowView.findViewById(R.id.v_bottom);
		viewHolder.vipIcon = rowView.findViewById(R.id.iv_jia_v);

		rowView.setTag(viewHolder);
		return rowView;
	}

	// 点击事件监听
	ItemClickListener listener;

	@Override
	protected final void bindView(View view, Context context, Object item,
			int position) {

		PraiseInfo praiseInfo = (PraiseInfo) item;

		ViewHolder viewHolder = (ViewHolder) view.getTag();
		// praiseType 0 and 1 each get their own background. Any other value, negative ones
		// included, falls to the third.
		if (praiseInfo.praiseType == 0) {
			viewHolder.bottomBar
					.setBackgroundResource(R.drawable.share_all_shuai_click);
		} else if (praiseInfo.praiseType == 1) {
			viewHolder.bottomBar
					.setBackgroundResource(R.drawable.share_all_meng_click);
		} else {
			viewHolder.bottomBar
					.setBackgroundResource(R.drawable.share_all_fav_click);
		}

		// A wtype above 1 shows the V icon. Setting it both ways resets a recycled row.
		if (praiseInfo.wtype > 1) {
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vipIcon.setVisibility(View.GONE);
		}

		viewHolder.nameText.setText(praiseInfo.nickName);

		ImageLoader.getInstance().displayImage(praiseInfo.woIconUrl,
				viewHolder.headImage);

		int pwoid = praiseInfo.pwoid;
		// The session is loaded before its user id is compared with pwoid.
		UserSession.load();
		// On the user's own entry the button is hidden, and a hidden button takes no taps.
		if (pwoid == UserSession.getUserId()) {
			viewHolder.friendButton.setVisibility(View.GONE);
		} else {
			viewHolder.friendButton.setVisibility(View.VISIBLE);

			// Any positive isMyFriend counts as a friend and shows the unbind style. Zero or a
			// negative value shows the bind style.
			if (praiseInfo.isMyFriend > 0) {
				viewHolder.friendButton
						.setBackgroundResource(R.drawable.share_around_filter_bg1);
				viewHolder.friendButton.setTextColor(this.context
						.getResources()
						.getColor(R.color.share_around_filter));
				viewHolder.friendButton
						.setText(this.context
								.getResources()
								.getString(R.string.uc_register_friend_unbind));
			} else {
				viewHolder.friendButton
						.setBackgroundResource(R.drawable.share_around_filter_bg);
				viewHolder.friendButton.setTextColor(this.context
						.getResources().getColor(R.color.white));
				viewHolder.friendButton
						.setText(this.context
								.getResources()
								.getString(R.string.uc_register_friend_bind));
			}
			viewHolder.friendButton.setOnClickListener(new PraiseClickListener(
					this, position));
		}

		CommonUtils.setPetInfoText(praiseInfo.familyName, praiseInfo.agemonth,
				praiseInfo.cityName, viewHolder.raceText);

		// FIT_XY stretches the logo bitmap to fill the icon's bounds.
		viewHolder.sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);

		// Here sex 0 means female and any other value means male. AroundUserAdapter instead treats
		// only 1 as male.
		if (praiseInfo.sex == 0) {
			viewHolder.sexIcon.setImageBitmap(BitmapCache.getInstance()
					.getRawBitmap(R.drawable.famale_logo, this.context));
		} else {
			viewHolder.sexIcon.setImageBitmap(BitmapCache.getInstance()
					.getRawBitmap(R.drawable.male_logo, this.context));
		}

	}

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}
}
