/*
 * System message list adapter on ViewHolderAdapter. createView inflates a row and caches its
 * children, and bindView fills them from a MsgInfo. Unlike the comment list, every row gets one
 * fixed avatar drawable and has no click handlers. The picture shows only when a URL is present.
 */
package com.jalnotia.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.MsgInfo;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class SystemMessageAdapter extends ViewHolderAdapter {

	public SystemMessageAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.msg_system_item, parent);
		SystemMessageViewHolder holder = new SystemMessageViewHolder();
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
		holder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
		holder.contentText = (TextView) view.findViewById(R.id.tv_text1);
		holder.timeText = (TextView) view.findViewById(R.id.tv_text2);
		holder.verifiedIcon = view.findViewById(R.id.iv_jia_v);// 加V图标
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object obj, int position) {
		MsgInfo info = (MsgInfo) obj;
		SystemMessageViewHolder holder = (SystemMessageViewHolder) view.getTag();
		// Same rule as the comment list: wtype 2 or more shows the badge icon, 1 or less hides it.
		if (info.wtype > 1) {
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedIcon.setVisibility(View.GONE);
		}
		// createTime is parsed as a long, so a null or non-numeric value throws here.
		holder.timeText.setText(DateUtils.formatDateTime(Long.parseLong(info.createTime)));
		holder.contentText.setText(info.content);
		// The avatar is always the same bundled drawable, scaled to 50dp converted to pixels
		// through BitmapCache, whatever the message.
		holder.avatar.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.wenwen_guanjia1,
				(int) MiscUtils.dpToPx(50.0F), this.context));
		// TextUtils.isEmpty covers both null and "", so either hides the picture view.
		if (TextUtils.isEmpty(info.picUrl)) {
			holder.contentImage.setVisibility(View.GONE);
		} else {
			holder.contentImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(info.picUrl, holder.contentImage);
		}
	}

	/**
	 * Caches a system message row's child views in its tag for reuse.
	 */
	static final class SystemMessageViewHolder {
		View verifiedIcon;
		TextView nameText;
		ImageView avatar;
		ImageView contentImage;
		TextView contentText;
		TextView timeText;
	}

}
