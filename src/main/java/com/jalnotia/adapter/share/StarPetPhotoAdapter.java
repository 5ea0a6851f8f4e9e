/*
 * Shows a list of Photo entries three per row, so row r displays items 3r, 3r+1 and 3r+2, and
 * getCount reports rows. createView inflates starpet_item, stretches each slot's image to fill its
 * slot, fixes the row height at a third of the height given to the constructor, and caches all
 * three slots' views in a StarPetViewHolder tag. bindView fills each slot that has a photo and
 * hides the rest, attaching per-slot click listeners built with the row position.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.Photo;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class StarPetPhotoAdapter extends ViewHolderAdapter {

    /**
     * Unprefixed fields belong to slot 3r, second-prefixed ones to 3r+1, and third-prefixed ones
     * to 3r+2.
     */
    static final class StarPetViewHolder {
        ImageView videoIcon;
        ImageView contentImage;
        ImageView eventLogo;
        View root;
        View verifyView;
        ImageView secondVideoIcon;
        ImageView secondContentImage;
        ImageView secondEventLogo;
        View secondRoot;
        View secondVerifyView;
        ImageView thirdVideoIcon;
        ImageView thirdContentImage;
        ImageView thirdEventLogo;
        View thirdRoot;
        View thirdVerifyView;
    }

    CommentActionListener listener;
    /**
     * totalHeight / 3 by integer division; for example, 1000 gives 333 pixels per row.
     */
    private int rowHeight = 0;

    public StarPetPhotoAdapter(final Context context, final List<Photo> list,
    		int totalHeight) {
        super(context, list);
        this.rowHeight = totalHeight / 3;
    }

    @Override
    protected final View createView(final ViewGroup parentView) {
        final View view = inflateView(R.layout.starpet_item, parentView);
        final StarPetViewHolder tag = new StarPetViewHolder();
        tag.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
        tag.contentImage = (ImageView) view.findViewById(R.id.iv_content);
        tag.eventLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo);
        tag.root = view.findViewById(R.id.rl_root);
        tag.verifyView = view.findViewById(R.id.ll_verify);
        // Replaces the image's layout params so it fills its whole slot.
        tag.contentImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		tag.secondVideoIcon = (ImageView) view.findViewById(R.id.iv_video1);
		tag.secondContentImage = (ImageView) view.findViewById(R.id.iv_content1);
		tag.secondEventLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo1);
		tag.secondRoot = view.findViewById(R.id.rl_root1);
		tag.secondVerifyView = view.findViewById(R.id.ll_verify1);
		tag.secondContentImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		tag.thirdVideoIcon = (ImageView) view.findViewById(R.id.iv_video2);
		tag.thirdContentImage = (ImageView) view.findViewById(R.id.iv_content2);
		tag.thirdEventLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo2);
		tag.thirdRoot = view.findViewById(R.id.rl_root2);
		tag.thirdVerifyView = view.findViewById(R.id.ll_verify2);
		tag.thirdContentImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		// Row views in a list take AbsListView.LayoutParams; these set full width and the fixed
		// rowHeight.
		view.setLayoutParams(new AbsListView.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, this.rowHeight));
        view.setTag(tag);
        return view;
    }

    @Override
    protected final void bindView(final View view, final Context context,
            final Object data, final int position) {
        // The cast requires a view made by createView.
        final StarPetViewHolder tag = (StarPetViewHolder) view.getTag();

        // The first slot needs item 3*position; 7 photos make rows 0 to 2, and row 2 fills only
        // this slot.
        if (super.getCount() > position * 3) {
        	tag.root.setVisibility(View.VISIBLE);
        	ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3)).smallPath,
					tag.contentImage);
        	
        	// A null picIcon hides the event logo; any other value, even an empty one, goes to the
        	// image loader.
        	if (((Photo) getItem(position * 3)).picIcon != null) {
            	tag.eventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3)).picIcon,
						tag.eventLogo);
			} else {
				tag.eventLogo.setVisibility(View.GONE);
			}
        	// Only an itemtype of "video" gets the play overlay, which BitmapCache scales using
        	// 35dp converted to pixels.
        	if ("video".equals(((Photo) getItem(position * 3)).itemtype)) {
        		tag.videoIcon.setVisibility(View.VISIBLE);
        		tag.videoIcon.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play,
        				(int) MiscUtils.dpToPx(35), this.context));
			} else {
				 tag.videoIcon.setVisibility(View.GONE);
			}
        	// Status 4 is the only value that shows the verify view.
        	if (((Photo) getItem(position * 3)).status == 4) {
				tag.verifyView.setVisibility(View.VISIBLE);
			} else {
				tag.verifyView.setVisibility(View.GONE);
			}
            // Each bind attaches a new listener built with this adapter and the row position.
            tag.contentImage.setOnClickListener(new PhotoFirstClickListener(this, position));
        } else {
        	// Hidden with its space kept, as the other slots are below.
        	tag.root.setVisibility(View.INVISIBLE);
        }
        
        // The second slot needs item 3*position+1; with 7 photos, row 2 fails this check and hides
        // the slot.
        if (super.getCount() > position * 3 + 1) {
			tag.secondRoot.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3 + 1)).smallPath,
					tag.secondContentImage);
			if (((Photo) getItem(position * 3 + 1)).picIcon != null) {
				tag.secondEventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3 + 1)).picIcon,
						tag.secondEventLogo);
			} else {
				tag.secondEventLogo.setVisibility(View.GONE);
			}
			if ("video".equals(((Photo) getItem(position * 3 + 1)).itemtype)) {
				tag.secondVideoIcon.setVisibility(View.VISIBLE);
				tag.secondVideoIcon.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play,
						(int) MiscUtils.dpToPx(35), this.context));
				
			} else {
				tag.secondVideoIcon.setVisibility(View.GONE);
			}
			if (((Photo) getItem(position * 3 + 1)).status == 4) {
				tag.secondVerifyView.setVisibility(View.VISIBLE);
			} else {
				tag.secondVerifyView.setVisibility(View.GONE);
			}
			tag.secondContentImage.setOnClickListener(new PhotoSecondClickListener(this, position));
		} else {
			tag.secondRoot.setVisibility(View.INVISIBLE);
		}

		// The third slot needs item 3*position+2, so any count that isn't a multiple of 3 leaves
		// it hidden in the last row.
		if (super.getCount() > position * 3 + 2) {
			tag.thirdRoot.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3 + 2)).smallPath,
					tag.thirdContentImage);
			
			// Same check as the first slot, but the logo is loaded before it is made visible.
			if (((Photo) getItem(position * 3 + 2)).picIcon != null) {
				ImageLoader.getInstance().displayImage(((Photo) getItem(position * 3 + 2)).picIcon,
						tag.thirdEventLogo);
				tag.thirdEventLogo.setVisibility(View.VISIBLE);
			} else {
				tag.thirdEventLogo.setVisibility(View.GONE);
			}
			if ("video".equals(((Photo) getItem(position * 3 + 2)).itemtype)) {
				tag.thirdVideoIcon.setVisibility(View.VISIBLE);
				tag.thirdVideoIcon.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play,
						(int) MiscUtils.dpToPx(35), this.context));
			} else {
				tag.thirdVideoIcon.setVisibility(View.GONE);
			}
			if (((Photo) getItem(position * 3 + 2)).status == 4) {
				tag.thirdVerifyView.setVisibility(View.VISIBLE);
			} else {
				tag.thirdVerifyView.setVisibility(View.GONE);
			}
			tag.thirdContentImage.setOnClickListener(new PhotoThirdClickListener(this, position));
		} else {
			tag.thirdRoot.setVisibility(View.INVISIBLE);
		}
    }

    public final void setListener(final CommentActionListener lis) {
        listener = lis;
    }

    // each row shows three photos
    @Override
    public final int getCount() {
        // Rounds up to whole rows: 6 photos give 2 rows, 7 give 2 + 1 = 3, and 0 give 0.
        return super.getCount() % 3 == 0 ? super.getCount() / 3 : super.getCount() / 3 + 1;
    }
}
