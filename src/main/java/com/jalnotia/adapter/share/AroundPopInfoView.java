/*
 * A popup card for a nearby user. The constructor inflates the layout into this LinearLayout and
 * keeps its child views, and setData fills them from an AroundMKInfo and makes the card visible.
 * The friend button's style follows info.users.isfriend. Its taps go to FriendToggleClickListener,
 * which reads the package-visible friendButton, context and listener fields to restyle the button
 * and flip that same isfriend value. Taps on the card body go to AroundPopClickListener.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.AroundMKInfo;
import com.jalnotia.utils.business.CommonUtils;

public class AroundPopInfoView extends LinearLayout {

	private ImageView avatar;
	private TextView nameText;
	private TextView infoText;
	TextView friendButton;
	private View clickArea;

	Context context;

	public void setData(AroundMKInfo info) {
		this.setVisibility(VISIBLE);

		// Sex code 1 picks the male label, and any other value picks the female one.
		String sex = info.users.sex == 1 ? context.getResources().getString(
				R.string.share_around_male) : context.getResources().getString(
				R.string.share_around_female);
		nameText.setText(info.users.name + "  " + sex);

		CommonUtils.setPetInfoText(info.users.familyname,
				info.users.agemonth, null, infoText);

		// A value of 1 shows the unbind style and text; any other value shows the bind style.
		if (info.users.isfriend == 1) {
			friendButton.setBackgroundResource(R.drawable.share_around_filter_bg11);
			friendButton.setTextColor(context.getResources().getColor(R.color.share_around_filter));
			friendButton.setText(context.getResources().getString(R.string.uc_register_friend_unbind));
		} else {
			friendButton.setBackgroundResource(R.drawable.share_around_filter_bg10);
			friendButton.setTextColor(context.getResources().getColor(R.color.white));
			friendButton.setText(context.getResources().getString(R.string.uc_register_friend_bind));
		}

		// New listeners are attached on every call, so a card refilled for another user acts on
		// that user's info.
		friendButton.setOnClickListener(new FriendToggleClickListener(this, info));
		
		clickArea.setOnClickListener(new AroundPopClickListener(this, info));
		
		ImageLoader.getInstance().displayImage(info.users.icon, avatar);
	}

	/**
	 * The layout is inflated with this view as parent, so its children become this layout's
	 * children and the lookups below search only inside it.
	 */
	protected AroundPopInfoView(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.around_pop_infoview, this);
		avatar = (ImageView) view.findViewById(R.id.iv_head);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		infoText = (TextView) view.findViewById(R.id.tv_family);
		friendButton = (TextView) view.findViewById(R.id.tv_friend);
		clickArea = view.findViewById(R.id.rl_layout1);
	}


	// 点击事件监听
	OnFriendChangeListener listener;
	/**
	 * Package-visible so the click handlers in this package can check them before acting.
	 */
	OnAvatarClickListener avatarListener;

	public interface OnFriendChangeListener {

	}

	public interface OnAvatarClickListener {

	}

}
