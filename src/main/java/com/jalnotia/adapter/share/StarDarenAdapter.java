/*
 * Binds one SearchAroundUser per row: name, a VIP mark, an optional star-name line, pet details,
 * sex icon, avatar, and a follow button whose look depends on whether the user is already a
 * friend. Taps on that button go through StarDarenClickListener, which reports them with the row
 * position to the CommentActionListener set on this adapter. The showStarName flag applies to
 * every row and is read at bind time, so rows already bound keep their old state until they are
 * rebound.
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
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.SearchAroundUser;
import com.jalnotia.utils.business.CommonUtils;

import java.util.List;

public final class StarDarenAdapter extends ViewHolderAdapter {
    /**
     * Read by StarDarenClickListener on each tap; while it is null, taps are ignored.
     */
    CommentActionListener listener;

    /**
     * False by default, so the star-name line stays hidden until setShowStarName(true) is called.
     */
    private boolean showStarName;

    public StarDarenAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.item_stardaren, parent);
        StarDarenHolder holder = new StarDarenHolder();
        holder.followButton = (TextView) view.findViewById(R.id.tv_friend);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.contentText = (TextView) view.findViewById(R.id.tv_text1);
        holder.starNameText = (TextView) view.findViewById(R.id.tv_starname);
        holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
        holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        holder.vipIcon = view.findViewById(R.id.iv_jia_v);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, Object data, int position) {
        SearchAroundUser searchAroundUser = (SearchAroundUser) data;
        StarDarenHolder holder = (StarDarenHolder) view.getTag();
        holder.nameText.setText(searchAroundUser.name);
        // Any wtype above 1 shows the mark; each branch sets visibility both ways because row
        // views are recycled.
        if (searchAroundUser.wtype > 1){
            holder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            holder.vipIcon.setVisibility(View.GONE);
        }

        if (showStarName) {
            holder.starNameText.setVisibility(View.VISIBLE);
            holder.starNameText.setText(String.format(context.getString(R.string.stardaren_pet_title1),
                    searchAroundUser.starname));
        } else {
            holder.starNameText.setVisibility(View.GONE);
        }

        CommonUtils.setPetInfoText(searchAroundUser.familyname, searchAroundUser.agemonth, null, holder.contentText);
        // Only sex 1 picks the male icon; every other value, including 0, gets the other drawable.
        if (searchAroundUser.sex == 1) {
            holder.sexIcon.setBackgroundResource(R.drawable.male_logo);
        } else {
            holder.sexIcon.setBackgroundResource(R.drawable.famale_logo);
        }
        ImageLoader.getInstance().displayImage(searchAroundUser.icon, holder.headImage);

        // isfriend 1 selects the transparent background and one string. Any other value selects
        // the green background, white text and the other string.
        if (searchAroundUser.isfriend == 1) {
            holder.followButton.setBackgroundResource(R.drawable.group_join_transbg);
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.share_around_filter));
            holder.followButton.setText(this.context.getResources().getString(R.string.share_sixin_cancelwen));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.group_join_greenbg);
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.followButton.setText(this.context.getResources().getString(R.string.share_sixin_wen));
        }

        // A fresh listener per bind captures this row's position, since the button view is reused
        // for other rows.
        holder.followButton.setOnClickListener(new StarDarenClickListener(this, position));
    }

    static final class StarDarenHolder {
        TextView nameText;
        TextView contentText;
        ImageView headImage;
        ImageView sexIcon;
        View vipIcon;

        TextView followButton;
        TextView starNameText;
    }

    public final void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public final void setShowStarName(boolean showStarName) {
        this.showStarName = showStarName;
    }
}
