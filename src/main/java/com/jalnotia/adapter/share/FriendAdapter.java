/*
 * Binds a list of Friend records to rows built from the my_friend_item layout, one friend per row.
 * createView inflates a row and caches its child views in a FriendViewHolder set as the view's
 * tag. bindView reads that tag back and fills the views from the item, so it only accepts views
 * made by createView. Taps on the message button and on the row go to two small listener classes,
 * which read the adapter's listener field at click time and report action 1 or 2 with the row
 * position.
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
import com.jalnotia.response.main.Friend;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

public final class FriendAdapter extends ViewHolderAdapter {

    /**
     * Child views are found once per inflated row, so binding needs no findViewById lookups.
     */
    static final class FriendViewHolder {
        View root;
        View verifiedBadge;
        TextView wenIdText;
        TextView nameText;
        ImageView sexIcon;
        ImageView pointIcon;
        TextView infoText;
        ImageView headImage;
        View messageButton;
    }

    /**
     * Package-private so the click listener classes can read it when a view is tapped; while it is
     * null, taps are ignored.
     */
    CommentActionListener listener;
    /**
     * While true, bindView keeps the point icon invisible whatever the friend's status.
     */
    private boolean hideStatus = true;

    public FriendAdapter(final Context context, final List list) {
        super(context, list);
    }

    @Override
    protected final View createView(final ViewGroup parentView) {
        final View view = inflateView(R.layout.my_friend_item, parentView);
        final FriendViewHolder tag = new FriendViewHolder();

        tag.messageButton = view.findViewById(R.id.tv_sixin);
        tag.wenIdText = (TextView) view.findViewById(R.id.tv_wenid);
        tag.nameText = (TextView) view.findViewById(R.id.tv_name);
        tag.infoText = (TextView) view.findViewById(R.id.tv_text1);
        tag.headImage = (ImageView) view.findViewById(R.id.iv_head);
        tag.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        tag.pointIcon = (ImageView) view.findViewById(R.id.iv_point);
        tag.root = view.findViewById(R.id.rl_root);
        tag.verifiedBadge = view.findViewById(R.id.iv_jia_v);

        view.setTag(tag);
        return view;
    }
    
    public final void resetHideStatus() {
    	hideStatus = true;
    }

    @Override
    protected final void bindView(final View view, final Context context,
            final Object data, final int position) {
        final Friend model = (Friend) data;
        final FriendViewHolder tag = (FriendViewHolder) view.getTag();
        
        // With hideStatus cleared, the point icon shows for any status other than 1.
        if(hideStatus) {
        	tag.pointIcon.setVisibility(View.INVISIBLE);
        } else {
        	if(model.status == 1) {
        		tag.pointIcon.setVisibility(View.INVISIBLE);
        	} else {
        		tag.pointIcon.setVisibility(View.VISIBLE);
        	}
        }
        
        // wenid is boxed as a Long to fill the format string's placeholder.
        tag.wenIdText.setText(String.format(context.getString(R.string.timelist_wenwenid_title1),
                Long.valueOf(model.wenid)));
        if(model.wtype > 1) {
        	tag.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
        	tag.verifiedBadge.setVisibility(View.GONE);
        }
        // A fresh listener per bind carries this row's position and replaces any listener left
        // from an earlier bind of the same view.
        tag.messageButton.setOnClickListener(new FriendMessageClickListener(this, position));
        tag.sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // A sex of 0 selects the famale_logo drawable; any other value selects male_logo.
        if (model.sex == 0) {
            tag.sexIcon.setImageBitmap(BitmapCache.getInstance()
                    .getRawBitmap(R.drawable.famale_logo,
                            this.context));
        } else {
            tag.sexIcon.setImageBitmap(BitmapCache.getInstance()
                    .getRawBitmap(R.drawable.male_logo,
                            this.context));
        }
        tag.nameText.setText(model.name);
        CommonUtils.setPetInfoText(model.family, model.agemonth, model.cityname, tag.infoText);
        ImageLoader.getInstance().displayImage(model.icon, tag.headImage);

        tag.root.setOnClickListener(new FriendProfileClickListener(this, position));
    }

    /**
     * Also applies to rows already bound, since the click listeners look up the field only when
     * tapped.
     */
    public final void setListener(final CommentActionListener lis) {
        listener = lis;
    }
}
