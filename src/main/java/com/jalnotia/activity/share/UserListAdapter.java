/*
 * createView builds each row once, finds its views and keeps them in a UserHolder set as the
 * view's tag. bindView then fills that holder from the user at the row's position on every bind.
 * The two listeners are stored by the adapter and attached at bind time, so a listener set before
 * the list shows reaches all rows, while one set later reaches only rows bound again. init and
 * setData replace the backing list, and neither calls notifyDataSetChanged itself.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.SearchAroundUser;
import com.jalnotia.utils.business.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One user per row: head image, name, pet text and a follow button. The head image and the follow
 * button carry the row's user as their tag for the listeners set with setAvatarListener and
 * setFollowListener.
 */
public final class UserListAdapter extends ViewHolderAdapter<SearchAroundUser> {
    /**
     * Null until set; a null listener leaves the head image with no click handling.
     */
    private View.OnClickListener avatarListener;
    private View.OnClickListener followListener;

    public UserListAdapter(Context context) {
        super(context, new ArrayList<SearchAroundUser>());
    }

    /** Starts with no rows. */
    public final void init() {
        items = new ArrayList<SearchAroundUser>();
    }

    public final void setData(List<SearchAroundUser> users) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show on the
        // next redraw.
        items = users;
    }

    public final void setAvatarListener(View.OnClickListener listener) {
        avatarListener = listener;
    }

    public final void setFollowListener(View.OnClickListener listener) {
        followListener = listener;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.item_stardaren, parent);
        UserHolder holder = new UserHolder();
        holder.followButton = (TextView) view.findViewById(R.id.tv_friend);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.contentText = (TextView) view.findViewById(R.id.tv_text1);
        holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
        holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        // The layout's star name and verified mark are not used for these rows.
        view.findViewById(R.id.tv_starname).setVisibility(View.GONE);
        view.findViewById(R.id.iv_jia_v).setVisibility(View.GONE);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, SearchAroundUser user, int position) {
        UserHolder holder = (UserHolder) view.getTag();
        holder.nameText.setText(user.name);
        CommonUtils.setPetInfoText(user.familyname, user.agemonth, null, holder.contentText);
        // Any sex value other than 1, an unset one included, gets the female icon.
        holder.sexIcon.setBackgroundResource(user.sex == 1 ? R.drawable.male_logo : R.drawable.famale_logo);
        ImageLoader.getInstance().displayImage(user.icon, holder.headImage);
        // isfriend equal to 1 picks one background and text pair; every other value, 0 included,
        // picks the other pair.
        if (user.isfriend == 1) {
            holder.followButton.setBackgroundResource(R.drawable.group_join_transbg);
            holder.followButton.setText(context.getString(R.string.share_sixin_cancelwen));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.group_join_greenbg);
            holder.followButton.setText(context.getString(R.string.share_sixin_wen));
        }
        // The user is set as tag on every bind because a recycled row would otherwise still carry
        // the previous row's user.
        holder.headImage.setTag(user);
        holder.headImage.setOnClickListener(avatarListener);
        holder.followButton.setTag(user);
        holder.followButton.setOnClickListener(followListener);
    }

    /**
     * Per-row cache of the found views, so bindView never has to search the row again.
     */
    static final class UserHolder {
        TextView nameText;
        TextView contentText;
        ImageView headImage;
        ImageView sexIcon;
        TextView followButton;
    }
}
