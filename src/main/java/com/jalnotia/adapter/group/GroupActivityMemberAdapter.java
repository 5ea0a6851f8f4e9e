/*
 * Lists the members signed up for a group activity. Each row shows the member's icon and name, and
 * the pet name and head count. When the adapter was built for the creator, it also shows the
 * contact name and phone and a refuse button. A refuse tap sends the member's user id as a string
 * to the listener set with setOnRefuseSomeOneListener.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.GroupActivityMemberItem;

import java.util.List;

/**
 * 活动报名名单：成员、参加的宠物和人数；创建者还看到联系人，并可拒绝（memberstatus 2 为已拒绝）
 */
public final class GroupActivityMemberAdapter extends ViewHolderAdapter {

	/** Told the member id of a row whose refuse button was tapped. */
	public interface OnRefuseSomeOneListioner {
		/**
		 * Receives the row user's id turned into a string.
		 */
		void onRefuseSomeOne(String memberid);
	}

	/**
	 * Fixed at construction; it decides whether the contacts and the refuse button appear at all.
	 */
	private final boolean isCreator;
	private OnRefuseSomeOneListioner refuseListener;

	public GroupActivityMemberAdapter(boolean isCreator, Context context, List<GroupActivityMemberItem> list, String tag) {
		super(context, list);
		this.isCreator = isCreator;
	}

	public void setOnRefuseSomeOneListener(OnRefuseSomeOneListioner listener) {
		refuseListener = listener;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.group_activity_member_item, parent);
		Holder holder = new Holder();
		holder.headIcon = (ImageView) view.findViewById(R.id.iv_head);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.infoText = (TextView) view.findViewById(R.id.tv_info);
		holder.contactText = (TextView) view.findViewById(R.id.tv_contact);
		holder.refuseText = (TextView) view.findViewById(R.id.tv_refuse);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context ct, Object item, int position) {
		final GroupActivityMemberItem data = (GroupActivityMemberItem) item;
		Holder holder = (Holder) view.getTag();
		ImageLoader.getInstance().displayImage(data.user.icon, holder.headIcon);
		holder.nameText.setText(data.user.name);
		// The pet name and the head count are joined with two spaces.
		holder.infoText.setText(data.wwenname + "  " + data.peopnum);
		// Contacts and the refuse button are the creator's only; a refused member keeps no button.
		holder.contactText.setVisibility(isCreator ? View.VISIBLE : View.GONE);
		// Set on every bind, whether or not the contact line is visible.
		holder.contactText.setText(data.contname + "  " + data.contphone);
		// Status 2 marks a refused member, so the button stays hidden for them. The else branch
		// also hides it for non-creators, so a recycled row never keeps a visible button.
		if (isCreator && data.memberstatus != 2) {
			holder.refuseText.setVisibility(View.VISIBLE);
			// Captures this bind's final data, so the tap reports this row's member; each rebind
			// sets a new listener.
			holder.refuseText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (refuseListener != null) {
						refuseListener.onRefuseSomeOne(String.valueOf(data.user.id));
					}
				}
			});
		} else {
			holder.refuseText.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds a row's five views; createView stores it as the tag and bindView reads it back.
	 */
	static final class Holder {
		ImageView headIcon;
		TextView nameText;
		TextView infoText;
		TextView contactText;
		TextView refuseText;
	}
}
