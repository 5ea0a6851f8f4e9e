/*
 * Shows a list of PicInfo pictures two per row, so row r displays items 2r and 2r+1, and getCount
 * reports rows rather than items. createView inflates mengchong_item, gives both image containers
 * a height of halfWidth with a 40dp info text below each, and caches both slots' views in a
 * MengchongViewHolder tag. bindView fills each slot that has an item and hides a slot that has
 * none, placing a small tag view over the image from the picture's first label. Taps on each
 * slot's image go to one of two listener classes, which look the item up from the row and report
 * its id and status.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.photohandler.TagViewSmall;

import java.util.List;

public final class MengchongAdapter extends ViewHolderAdapter {

    /**
     * Fields without a prefix belong to the left slot (item 2r); the second-prefixed ones belong
     * to the right slot (item 2r+1).
     */
    static final class MengchongViewHolder {
    	TextView countText;
        ImageView gifIcon;
        ImageView contentImage;
        ImageView eventLogo;
        View root;
        View imageContainer;
        TextView infoText;
        ImageView eggIcon;
        TagViewSmall tagView;
        
        TextView secondCountText;
        ImageView secondGifIcon;
        ImageView secondContentImage;
        ImageView secondEventLogo;
        View secondRoot;
        View secondImageContainer;
        TextView secondInfoText;
        ImageView secondEggIcon;
        TagViewSmall secondTagView;
    }
    
    /**
     * Per column and side, the params last given to a tag view. Each bind allocates fresh params
     * so that every tag keeps its own margins. All are 12dp high with wrapped width.
     */
    private RelativeLayout.LayoutParams firstLeftParams;
    private RelativeLayout.LayoutParams secondLeftParams;
    private RelativeLayout.LayoutParams firstRightParams;
    private RelativeLayout.LayoutParams secondRightParams;
    
    CommentActionListener listener;
    /**
     * Half the width passed to the constructor. It is both the image container height and the
     * scale for label coordinates; for example, a width of 1081 gives 540 by integer division.
     */
    private int halfWidth = 0;

    public MengchongAdapter(final Context context, final List<PicInfo> list, int width) {
        super(context, list);
        this.halfWidth = width / 2;
        firstLeftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12)); 
        secondLeftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12)); 
        firstRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12)); 
        // Right-side params anchor to the parent's right edge, so their right margin is measured
        // inward from that edge.
        firstRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); 
        secondRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12)); 
        secondRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); 
    }

    @Override
    protected final View createView(final ViewGroup parentView) {
        final View view = inflateView(R.layout.mengchong_item, parentView);
        final MengchongViewHolder tag = new MengchongViewHolder();

        tag.gifIcon = (ImageView) view.findViewById(R.id.iv_gif);
        tag.contentImage = (ImageView) view.findViewById(R.id.iv_content);
        tag.eventLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo);
        tag.root = view.findViewById(R.id.rl_root);
        tag.countText = (TextView) view.findViewById(R.id.tv_count);
        tag.imageContainer = view.findViewById(R.id.rl_root1);
        tag.infoText = (TextView) view.findViewById(R.id.tv_text1);
        tag.eggIcon = (ImageView) view.findViewById(R.id.iv_caidan);
        tag.tagView = (TagViewSmall) view.findViewById(R.id.tv_tag1);
        // The container's height equals halfWidth at full width; a halfWidth of 540 gives an image
        // area 540 pixels tall.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,halfWidth); 
        tag.imageContainer.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)MiscUtils.dpToPx(40)); 
        // Places the info text under the image container instead of on top of it.
        lp4.addRule(RelativeLayout.BELOW,R.id.rl_root1);
        tag.infoText.setLayoutParams(lp4);
        
        tag.secondGifIcon = (ImageView) view.findViewById(R.id.iv_gif1);
        tag.secondContentImage = (ImageView) view.findViewById(R.id.iv_content1);
        tag.secondEventLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo1);
        tag.secondRoot = view.findViewById(R.id.rl_root2);
        tag.secondCountText = (TextView) view.findViewById(R.id.tv_count1);
        tag.secondImageContainer = view.findViewById(R.id.rl_root3);
        tag.secondInfoText = (TextView) view.findViewById(R.id.tv_text2);
        tag.secondEggIcon = (ImageView) view.findViewById(R.id.iv_caidan1);
        tag.secondTagView = (TagViewSmall) view.findViewById(R.id.tv_tag2);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,halfWidth); 
        tag.secondImageContainer.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)MiscUtils.dpToPx(40)); 
        lp5.addRule(RelativeLayout.BELOW,R.id.rl_root3);
        tag.secondInfoText.setLayoutParams(lp5);
        
        view.setTag(tag);
        
        return view;
    }

    @Override
    protected final void bindView(final View view, final Context context,
            final Object data, final int position) {
        // Each slot fetches its own item by index 2*position or 2*position+1.
        MengchongViewHolder tag = (MengchongViewHolder) view.getTag();
        // The left slot needs item 2*position; with 5 items, row 2 uses item 4.
        if (super.getCount() > position * 2) {
        	// Only the first label is drawn, and a picture with no labels hides the tag view;
        	// labels is dereferenced, so it must not be null.
        	if (((PicInfo) getItem(position * 2)).labels.size() > 0) {
				tag.tagView.setVisibility(View.VISIBLE);
				// setData receives the label's title and its l value, which also decides the side
				// below.
				tag.tagView.setData(((PicInfo) getItem(position * 2)).labels.get(0).title,
						((PicInfo) getItem(position * 2)).labels.get(0).l);
				
				// label coordinates are in ten-thousandths of the image size
				if(((PicInfo) getItem(position * 2)).labels.get(0).l > 0) {
					//左边
					firstLeftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12));
					// Multiplying before dividing keeps integer precision. For example, x 5000
					// with halfWidth 540 gives 5000*540/10000 = 270, then AppConfig.paddingTinyAlt
					// is subtracted; dividing first would truncate any x below 10000 to 0. The top
					// margin scales y the same way, minus AppConfig.paddingSmall.
					firstLeftParams.setMargins(((PicInfo) getItem(position * 2)).labels.get(0).x * halfWidth / 10000
							- AppConfig.paddingTinyAlt,
							((PicInfo) getItem(position * 2)).labels.get(0).y * halfWidth / 10000
							- AppConfig.paddingSmall, 0, 0); 
					tag.tagView.setLayoutParams(firstLeftParams);  
				} else {
					//右边
					firstRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12));
					firstRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					// Right-aligned, so the right margin is the gap from the label point to the
					// right edge; with halfWidth 540 and x 5000 it is 540 - 270 -
					// AppConfig.paddingTinyAlt.
					firstRightParams.setMargins(0,
							((PicInfo) getItem(position * 2)).labels.get(0).y * halfWidth / 10000
							- AppConfig.paddingSmall, halfWidth - ((PicInfo) getItem(position * 2)).labels.get(0).x * halfWidth / 10000
							- AppConfig.paddingTinyAlt, 0); 
					tag.tagView.setLayoutParams(firstRightParams);  
				}
        	} else {
        		tag.tagView.setVisibility(View.GONE);
        	}
            // Visibility is set in both branches, as it is for the icons below, so a view bound
            // again for another row keeps none of the previous slot's state.
            tag.root.setVisibility(View.VISIBLE);
            // Only an itemtype of exactly "gif" shows the GIF badge, and the comparison cannot
            // throw on a null itemtype.
            if ("gif".equals(((PicInfo) getItem(position * 2)).itemtype)) {
                tag.gifIcon.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(R.drawable.gif_logo,
                                this.context));
                tag.gifIcon.setVisibility(View.VISIBLE);
            } else {
                tag.gifIcon.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 2)).smallpath,
					tag.contentImage);
            // A positive eggsId shows the caidan icon.
            if (((PicInfo) getItem(position * 2)).eggsId > 0) {
				tag.eggIcon.setVisibility(View.VISIBLE);
				tag.eggIcon.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(R.drawable.caidan,
								this.context));
			} else {
				tag.eggIcon.setVisibility(View.GONE);
			}
            // The event logo shows only when an event exists and its icon is not the empty string.
            if (((PicInfo) getItem(position * 2)).event != null
					&& !"".equals(((PicInfo) getItem(position * 2)).event.icon)) {
            	tag.eventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 2)).event.icon,
						tag.eventLogo);
			} else {
				tag.eventLogo.setVisibility(View.GONE);
			}
            
            // TextUtils.isEmpty treats null and empty alike, so either falls back to the
            // together_default_content string.
            tag.infoText.setText(TextUtils.isEmpty(((PicInfo) getItem(position * 2)).info) ? this.context.getResources()
                    .getString(R.string.together_default_content) : ((PicInfo) getItem(position * 2)).info);
            // Appending "" turns the count into text; passing the int alone to setText would be
            // read as a string resource id.
            tag.countText.setText(((PicInfo) getItem(position * 2)).viewnum + "");

            // The listener keeps the row position and turns it into item 2*position on click.
            tag.contentImage.setOnClickListener(new MengchongClickListener(this, position));
        } else {
            // INVISIBLE rather than GONE, so the empty slot keeps its space in the row.
            tag.root.setVisibility(View.INVISIBLE);
        }
		
		// The right slot exists only when the item count exceeds 2*position+1; with 5 items, row 2
		// has no right item, and that slot is hidden.
		if (super.getCount() > position * 2 + 1) {
			if (((PicInfo) getItem(position * 2 + 1)).labels.size() > 0) {
				tag.secondTagView.setVisibility(View.VISIBLE);
				tag.secondTagView.setData(((PicInfo) getItem(position * 2 + 1)).labels.get(0).title,
						((PicInfo) getItem(position * 2 + 1)).labels.get(0).l);
				
				if(((PicInfo) getItem(position * 2 + 1)).labels.get(0).l > 0) {
					//左边
					secondLeftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12));
					// Same placement as the left slot, scaled by the same halfWidth.
					secondLeftParams.setMargins(((PicInfo) getItem(position * 2 + 1)).labels.get(0).x * halfWidth / 10000
							- AppConfig.paddingTinyAlt,
							((PicInfo) getItem(position * 2 + 1)).labels.get(0).y * halfWidth / 10000
							- AppConfig.paddingSmall, 0, 0); 
					tag.secondTagView.setLayoutParams(secondLeftParams);  
				} else {
					//右边
					secondRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)MiscUtils.dpToPx(12));
					secondRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					secondRightParams.setMargins(0,
							((PicInfo) getItem(position * 2 + 1)).labels.get(0).y * halfWidth / 10000
							- AppConfig.paddingSmall, halfWidth - ((PicInfo) getItem(position * 2 + 1)).labels.get(0).x * halfWidth / 10000
							- AppConfig.paddingTinyAlt, 0); 
					tag.secondTagView.setLayoutParams(secondRightParams);  
				}
			} else {
				tag.secondTagView.setVisibility(View.GONE);
			}
        	tag.secondRoot.setVisibility(View.VISIBLE);
        	ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 2 + 1)).smallpath,
					tag.secondContentImage);
        	
            if ("gif".equals(((PicInfo) getItem(position * 2 + 1)).itemtype)) {
                tag.secondGifIcon.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(R.drawable.gif_logo,
                                this.context));
                tag.secondGifIcon.setVisibility(View.VISIBLE);
            } else {
                tag.secondGifIcon.setVisibility(View.GONE);
            }
            
            if (((PicInfo) getItem(position * 2 + 1)).eggsId > 0) {
				tag.secondEggIcon.setVisibility(View.VISIBLE);
				tag.secondEggIcon.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(R.drawable.caidan,
								this.context));
			} else {
				tag.secondEggIcon.setVisibility(View.GONE);
			}
			
			if (((PicInfo) getItem(position * 2 + 1)).event != null
					&& !"".equals(((PicInfo) getItem(position * 2 + 1)).event.icon)) {
				tag.secondEventLogo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 2 + 1)).event.icon,
						tag.secondEventLogo);
			} else {
				tag.secondEventLogo.setVisibility(View.GONE);
			}
        	
        	tag.secondInfoText.setText(TextUtils.isEmpty(((PicInfo) getItem(position * 2 + 1)).info) ? this.context.getResources()
					.getString(R.string.together_default_content) : ((PicInfo) getItem(position * 2 + 1)).info);
			tag.secondCountText.setText(((PicInfo) getItem(position * 2 + 1)).viewnum + "");

			// Passes the row position again; the click listener adds one to reach the right item.
			tag.secondContentImage.setOnClickListener(new MengchongSecondClickListener(this, position));
		} else {
            // With an odd item count, the last row's right half keeps its space but shows nothing.
            tag.secondRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The click listeners read this field when tapped, so setting it after binding still applies.
     */
    public final void setListener(CommentActionListener lis) {
        listener = lis;
    }

    // each row shows two pictures
    @Override
    public final int getCount() {
        // Rounds the item count up to whole rows: 4 items give 2 rows, 5 give 2 + 1 = 3, and 0
        // give 0.
        return super.getCount() % 2 == 0 ? super.getCount() / 2 : super.getCount() / 2 + 1;
    }
}
