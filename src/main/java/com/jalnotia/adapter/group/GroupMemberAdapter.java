/*
 * Binds GroupMember records into list rows. createView inflates one row and caches its child views
 * in a Holder stored as the view's tag, and bindView reads that Holder back to fill in the name,
 * avatar, sex icon, pet info text, vIcon badge and owner marker for one member. The friend button
 * is hidden on the current user's own row. On other rows it takes one of two styles by isMyFriend
 * and gets a click handler holding the row position. setListener stores the ItemClickListener in a
 * package-private field.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GroupMember;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

public final class GroupMemberAdapter extends ViewHolderAdapter {

    /**
     * Package-private so classes in this package can read it; it stays null until setListener is
     * called.
     */
    ItemClickListener listener;

    public GroupMemberAdapter(Context context, List addList) {
        super(context, addList);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflateView(R.layout.group_member_item, parent);
        Holder holder = new Holder();
        holder.vIcon = view.findViewById(R.id.iv_jia_v);
        holder.headIcon = (ImageView)view.findViewById(R.id.iv_head);
        holder.sexIcon = (ImageView)view.findViewById(R.id.iv_sex);
        holder.friendText = (TextView)view.findViewById(R.id.tv_friend);
        holder.nameText = (TextView)view.findViewById(R.id.tv_name);
        holder.raceText = (TextView)view.findViewById(R.id.tv_race);
        holder.landlordIcon = (ImageView)view.findViewById(R.id.iv_louzhu);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, Context ct, Object item, int position) {
        GroupMember data = (GroupMember) item;
        Holder holder = (Holder) view.getTag();
        // Rows are recycled, so each visibility is set in both branches: a wtype of 2 or more
        // shows vIcon, and 0 or 1 hides it.
        if (data.wtype > 1) {
            holder.vIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(data.name);
        ImageLoader.getInstance().displayImage(data.icon, holder.headIcon);
        // The current user's own row hides the friend button, so no handler is attached there.
        if (data.id == UserSession.getInstance().getUserId()) {
            holder.friendText.setVisibility(View.GONE);
        } else {
            holder.friendText.setVisibility(View.VISIBLE);
            // Any positive isMyFriend picks the outlined style with the unbind text; 0 or below
            // picks the filled, white-text style with the bind text.
            if (data.isMyFriend > 0) {
                holder.friendText.setBackgroundResource(R.drawable.share_around_filter_bg1);
                holder.friendText.setTextColor(context.getResources().getColor(
                        R.color.share_around_filter));
                holder.friendText.setText(context.getResources().getString(
                        R.string.uc_register_friend_unbind));
            } else {
                holder.friendText.setBackgroundResource(R.drawable.share_around_filter_bg);
                holder.friendText.setTextColor(context.getResources().getColor(R.color.white));
                holder.friendText.setText(context.getResources().getString(
                        R.string.uc_register_friend_bind));
            }
            // A new handler is made on each bind because it carries this row's position, and the
            // view may be recycled for another row.
            holder.friendText.setOnClickListener(new ChoiceItemClickListener(this, position));
        }
        CommonUtils.setPetInfoText(data.familyname, data.agemonth, data.cityname, holder.raceText);
        holder.sexIcon.setScaleType(ScaleType.FIT_XY);
        // Only sex 0 maps to the famale_logo drawable; every other value, including unexpected
        // ones, gets male_logo.
        if (data.sex == 0) {
            holder.sexIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
                    R.drawable.famale_logo, context));
        } else {
            holder.sexIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
                    R.drawable.male_logo, context));
        }
        // role 100 marks the group owner
        if (100 == data.role) {
            holder.landlordIcon.setVisibility(View.VISIBLE);
            holder.landlordIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
                    R.drawable.louzhu_bg, context));
        } else {
            holder.landlordIcon.setVisibility(View.GONE);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    static final class Holder {

        View vIcon;
        ImageView headIcon;
        ImageView sexIcon;
        TextView friendText;
        TextView nameText;
        TextView raceText;
        ImageView landlordIcon;
    }
}
