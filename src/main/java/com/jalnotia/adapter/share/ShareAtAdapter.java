/*
 * 分享中@我的消息列表：createView 把子视图存进行视图的 tag 里的 Holder，bindView
 * 用它填入发布者的头像、名字、关注状态和内容。每次绑定都重新设置行和关注按钮的点击监听，让捕获的位置与复用后的行一致；两个监听可以为空，为空时点击无效果。
 */
package com.jalnotia.adapter.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;

import java.util.List;

/**
 * 分享中@我的消息：每行是发布者的头像、名字、关注按钮和内容；点行交给 itemListener，点关注按钮交给
 * userListener，都带行的位置
 */
public final class ShareAtAdapter extends ViewHolderAdapter {

	/**
	 * 整行点击；与 userListener 一样只收到行的位置，数据由调用方从自己的列表中按位置取。
	 */
	private ItemClickListener itemListener;
	private ItemClickListener userListener;

	public ShareAtAdapter(Context context, Activity activity, List<TieziAddData1> list, String tag) {
		super(context, list);
	}

	public void setItemListener(ItemClickListener listener) {
		itemListener = listener;
	}

	public void setUserListener(ItemClickListener listener) {
		userListener = listener;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.share_at_item, parent);
		Holder holder = new Holder();
		holder.headIcon = (ImageView) view.findViewById(R.id.iv_head);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.friendText = (TextView) view.findViewById(R.id.tv_friend);
		holder.contentText = (TextView) view.findViewById(R.id.tv_content);
		// bindView 会把 tag 强转成 Holder，所以只能绑定这里建出的行。
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context ct, Object item, final int position) {
		TieziAddData1 data = (TieziAddData1) item;
		Holder holder = (Holder) view.getTag();
		// 头像由全局 ImageLoader 按图片地址加载。
		ImageLoader.getInstance().displayImage(data.creater.icon, holder.headIcon);
		holder.nameText.setText(data.creater.name);
		// isfriend 大于 0 显示已关注，0 或负数显示关注。
		holder.friendText.setText(ct.getString(data.creater.isfriend > 0 ? R.string.share_at_followed
				: R.string.share_at_follow));
		holder.contentText.setText(data.content);
		// 关注按钮有自己的监听，点它只交给 userListener，不会触发下面整行的监听。
		holder.friendText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userListener != null) {
					userListener.onItemClick(position);
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onItemClick(position);
				}
			}
		});
	}

	static final class Holder {
		ImageView headIcon;
		TextView nameText;
		TextView friendText;
		TextView contentText;
	}
}
