/*
 * Shows a flat list of PicInfo pictures as rows of three cells, each row itemWidth (a third of the
 * screen width) tall. getCount turns the item count into rows, and bindView fills row r from items
 * 3r to 3r+2, drawing the picture, the first label as a positioned tag, an event logo, a video
 * play icon and a verify marker. Every picture view shares one StarPetClickListener, which reads
 * the absolute item index that bindView stores as the view's tag and looks the item up in items3.
 * items3 is the same list handed to the base class, so both see the same contents.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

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

public final class StarPetAdapter extends ViewHolderAdapter {

    /**
     * One instance serves all cells of all rows; it tells cells apart only by the view tag set in
     * bindView.
     */
    private View.OnClickListener itemClickListener = new StarPetClickListener(this);
    CommentActionListener listener;
    /**
     * Same list object as the one passed to the base class. StarPetClickListener reads it to
     * resolve a tapped index, so it must still hold the item at that index when the tap arrives.
     */
    List<PicInfo> items3;
    /**
     * Cell size in pixels, used both as the row height and as the scale for label coordinates.
     */
    private int itemWidth;
    private LayoutParams labelParams2;
    private LayoutParams labelParams3;
    private LayoutParams defaultLabelParams;
    /**
     * Kept for BitmapCache when scaling the video play icon.
     */
    private Context context2;
    private LayoutParams labelParams4;
    private LayoutParams labelParams5;
    private LayoutParams labelParams6;

    public StarPetAdapter(Context context, List<PicInfo> items, int screenWidth) {
        super(context, items);
        context2 = context;
        // Integer division drops the remainder: a 1080px screen gives 360px, and 1081px also gives
        // 360px.
        this.itemWidth = screenWidth / 3;
        this.items3 = items;
        // Whenever a tag is bound, newLabelParams replaces these six with new objects; the
        // right-aligned three differ only in the ALIGN_PARENT_RIGHT rule.
        defaultLabelParams = new LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams2 = new LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams3 = new LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        labelParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        labelParams6 = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        labelParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }

    /**
     * Builds a fresh params object, wrap-content wide and 12dp high, optionally pinned to the
     * parent's right edge. A new object per bind keeps tag views in different rows from sharing
     * one instance whose margins the next bind would move.
     */
    private LayoutParams newLabelParams(boolean alignRight) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
        if (alignRight) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        return params;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.starpet_item, parent);
        StarPetHolder holder = new StarPetHolder();
        holder.videoIcon1 = (ImageView) view.findViewById(R.id.iv_video);
        holder.contentImage1 = (ImageView) view.findViewById(R.id.iv_content);
        holder.activityLogo1 = (ImageView) view.findViewById(R.id.iv_huodong_logo);
        holder.rootLayout1 = view.findViewById(R.id.rl_root);
        holder.verifyLayout1 = view.findViewById(R.id.ll_verify);
        // Picture views fill their cell, so the row height set below decides their size.
        holder.contentImage1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.tagView1 = (TagViewSmall) view.findViewById(R.id.tv_tag1);

        holder.videoIcon2 = (ImageView) view.findViewById(R.id.iv_video1);
        holder.contentImage2 = (ImageView) view.findViewById(R.id.iv_content1);
        holder.activityLogo2 = (ImageView) view.findViewById(R.id.iv_huodong_logo1);
        holder.rootLayout2 = view.findViewById(R.id.rl_root1);
        holder.verifyLayout2 = view.findViewById(R.id.ll_verify1);
        holder.contentImage2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.tagView2 = (TagViewSmall) view.findViewById(R.id.tv_tag2);

        holder.videoIcon3 = (ImageView) view.findViewById(R.id.iv_video2);
        holder.contentImage3 = (ImageView) view.findViewById(R.id.iv_content2);
        holder.activityLogo3 = (ImageView) view.findViewById(R.id.iv_huodong_logo2);
        holder.rootLayout3 = view.findViewById(R.id.rl_root2);
        holder.verifyLayout3 = view.findViewById(R.id.ll_verify2);
        holder.tagView3 = (TagViewSmall) view.findViewById(R.id.tv_tag3);
        holder.contentImage3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Row height equals itemWidth, the same figure that label coordinates are scaled by.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
        // Listeners are attached once per created view, not per bind; the per-item index travels
        // in the view tag instead.
        holder.contentImage1.setOnClickListener(itemClickListener);
        holder.contentImage2.setOnClickListener(itemClickListener);
        holder.contentImage3.setOnClickListener(itemClickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, Object item, int position) {
        StarPetHolder holder = (StarPetHolder) view.getTag();
        // Tags start hidden because a recycled row may still show tags from earlier items; only
        // cells with a label reshow theirs.
        holder.tagView1.setVisibility(View.GONE);
        holder.tagView2.setVisibility(View.GONE);
        holder.tagView3.setVisibility(View.GONE);
        // Slot one of row r is item 3r. Since getCount rounds up, every row has at least this
        // item, and the guard matters for slots two and three.
        if (items3.size() > position * 3) {
            // Only the first label of an item is shown; an empty labels list leaves the tag
            // hidden.
            if (items3.get(position * 3).labels.size() > 0) {
                holder.tagView1.setVisibility(View.VISIBLE);
                holder.tagView1.setData(items3.get(position * 3).labels.get(0).title,
                        items3.get(position * 3).labels.get(0).l);
                // When l is above 0, the tag is anchored by its left edge at x; otherwise it is
                // right-aligned. x and y are scaled by itemWidth / 10000: with itemWidth 360 and x
                // 2500, the left margin is 2500 * 360 / 10000 = 90px minus
                // AppConfig.paddingTinyAlt.
                if (items3.get(position * 3).labels.get(0).l > 0) {
                    defaultLabelParams = newLabelParams(false);
                    defaultLabelParams.setMargins(items3.get(position * 3).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt,
                            items3.get(position * 3).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall, 0, 0);
                    holder.tagView1.setLayoutParams(defaultLabelParams);
                } else {
                    // The right margin is the distance from x to the cell's right edge: with
                    // itemWidth 360 and x 7000 it is 360 - 252 = 108px minus
                    // AppConfig.paddingTinyAlt. The top margin uses the same y formula as the
                    // left-anchored case.
                    labelParams4 = newLabelParams(true);
                    labelParams4.setMargins(0, items3.get(position * 3).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall,
                            (itemWidth) - items3.get(position * 3).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt, 0);
                    holder.tagView1.setLayoutParams(labelParams4);
                }
            }
            // Set back to VISIBLE because this row view may have been a short last row before.
            holder.rootLayout1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items3.get(position * 3).smallpath,
                    holder.contentImage1);
            // The logo is hidden for a missing event or an empty icon string; otherwise the icon
            // is loaded into it.
            if (items3.get(position * 3).event == null
                    || "".equals(items3.get(position * 3).event.icon)) {
                holder.activityLogo1.setVisibility(View.GONE);
            } else {
                holder.activityLogo1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(items3.get(position * 3).event.icon, holder.activityLogo1);
            }

            // Matches "video" exactly and case-sensitively; the play icon is a 35dp scaled bitmap
            // from BitmapCache.
            if ("video".equals(items3.get(position * 3).itemtype)) {
                holder.videoIcon1.setVisibility(View.VISIBLE);
                holder.videoIcon1.setImageBitmap(BitmapCache
                        .getInstance().getScaledBitmap(
                                R.drawable.video_cat_play,
                                (int) MiscUtils.dpToPx(35), context2));
            } else {
                holder.videoIcon1.setVisibility(View.GONE);
            }
            // Status 4 shows the verify layout; status is also one of the two values
            // StarPetClickListener reports on a tap.
            if (items3.get(position * 3).status == 4) {
                holder.verifyLayout1.setVisibility(View.VISIBLE);
            } else {
                holder.verifyLayout1.setVisibility(View.GONE);
            }

            // Stores the absolute item index, e.g. row 2 slot one is item 6; StarPetClickListener
            // casts this tag back to Integer.
            holder.contentImage1.setTag(position * 3);
        } else {
            // INVISIBLE keeps the empty cell's space, so the remaining cells of a short last row
            // stay in their columns.
            holder.rootLayout1.setVisibility(View.INVISIBLE);
        }

        // Slot two repeats slot one's steps for item 3r + 1, using its own params fields.
        if (items3.size() > position * 3 + 1) {
            if (items3.get(position * 3 + 1).labels.size() > 0) {
                holder.tagView2.setVisibility(View.VISIBLE);
                holder.tagView2.setData(items3.get(position * 3 + 1).labels.get(0).title,
                        items3.get(position * 3 + 1).labels.get(0).l);
                if (items3.get(position * 3 + 1).labels.get(0).l > 0) {
                    labelParams2 = newLabelParams(false);
                    labelParams2.setMargins(items3.get(position * 3 + 1).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt,
                            items3.get(position * 3 + 1).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall, 0, 0);
                    holder.tagView2.setLayoutParams(labelParams2);
                } else {
                    labelParams5 = newLabelParams(true);
                    labelParams5.setMargins(0, items3.get(position * 3 + 1).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall,
                            itemWidth - items3.get(position * 3 + 1).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt, 0);
                    holder.tagView2.setLayoutParams(labelParams5);
                }
            }
            holder.rootLayout2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items3.get(position * 3 + 1).smallpath,
                    holder.contentImage2);

            if (items3.get(position * 3 + 1).event == null
                    || "".equals(items3.get(position * 3 + 1).event.icon)) {
                holder.activityLogo2.setVisibility(View.GONE);
            } else {
                holder.activityLogo2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(items3.get(position * 3 + 1).event.icon, holder.activityLogo2);
            }

            if ("video".equals(items3.get(position * 3 + 1).itemtype)) {
                holder.videoIcon2.setVisibility(View.VISIBLE);
                holder.videoIcon2.setImageBitmap(BitmapCache
                        .getInstance().getScaledBitmap(
                                R.drawable.video_cat_play,
                                (int) MiscUtils.dpToPx(35), context2));
            } else {
                holder.videoIcon2.setVisibility(View.GONE);
            }

            if (items3.get(position * 3 + 1).status == 4) {
                holder.verifyLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.verifyLayout2.setVisibility(View.GONE);
            }

            holder.contentImage2.setTag(position * 3 + 1);
        } else {
            holder.rootLayout2.setVisibility(View.INVISIBLE);
        }
        // Slot three repeats the same steps for item 3r + 2.
        if (items3.size() > position * 3 + 2) {
            if (items3.get(position * 3 + 2).labels.size() > 0) {
                holder.tagView3.setVisibility(View.VISIBLE);
                holder.tagView3.setData(items3.get(position * 3 + 2).labels.get(0).title,
                        items3.get(position * 3 + 2).labels.get(0).l);
                if (items3.get(position * 3 + 2).labels.get(0).l > 0) {
                    labelParams3 = newLabelParams(false);
                    labelParams3.setMargins(items3.get(position * 3 + 2).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt,
                            items3.get(position * 3 + 2).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall, 0, 0);
                    holder.tagView3.setLayoutParams(labelParams3);
                } else {
                    labelParams6 = newLabelParams(true);
                    labelParams6.setMargins(0, items3.get(position * 3 + 2).labels.get(0).y * itemWidth / 10000 - AppConfig.paddingSmall,
                            itemWidth - items3.get(position * 3 + 2).labels.get(0).x * itemWidth / 10000 - AppConfig.paddingTinyAlt, 0);
                    holder.tagView3.setLayoutParams(labelParams6);
                }
            }
            holder.rootLayout3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items3.get(position * 3 + 2).smallpath,
                    holder.contentImage3);

            if (items3.get(position * 3 + 2).event == null
                    || "".equals(items3.get(position * 3 + 2).event.icon)) {
                holder.activityLogo3.setVisibility(View.GONE);
            } else {
                holder.activityLogo3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(items3.get(position * 3 + 2).event.icon, holder.activityLogo3);
            }

            if ("video".equals(items3.get(position * 3 + 2).itemtype)) {
                holder.videoIcon3.setVisibility(View.VISIBLE);
                holder.videoIcon3.setImageBitmap(BitmapCache
                        .getInstance().getScaledBitmap(
                                R.drawable.video_cat_play,
                                (int) MiscUtils.dpToPx(35), context2));
            } else {
                holder.videoIcon3.setVisibility(View.GONE);
            }

            if (items3.get(position * 3 + 2).status == 4) {
                holder.verifyLayout3.setVisibility(View.VISIBLE);
            } else {
                holder.verifyLayout3.setVisibility(View.GONE);
            }

            holder.contentImage3.setTag(position * 3 + 2);
        } else {
            holder.rootLayout3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getCount() {
        // Rows are items3.size() / 3 rounded up: 7 items give 3 rows, and the last holds only item
        // 6.
        return items3.size() % 3 == 0 ? items3.size() / 3 : items3.size() / 3 + 1;
    }

    /**
     * Holds the views of the three cells; fields ending in 1, 2 and 3 belong to slots one, two and
     * three, which show items 3r, 3r+1 and 3r+2.
     */
    static final class StarPetHolder {
        ImageView contentImage1;
        ImageView videoIcon1;// 播放图标
        ImageView activityLogo1;
        View rootLayout1;
        View verifyLayout1;
        TagViewSmall tagView1;

        ImageView contentImage2;
        ImageView videoIcon2;// 播放图标
        ImageView activityLogo2;
        View rootLayout2;
        View verifyLayout2;
        TagViewSmall tagView2;

        ImageView contentImage3;
        ImageView videoIcon3;// 播放图标
        ImageView activityLogo3;
        View rootLayout3;
        View verifyLayout3;
        TagViewSmall tagView3;
    }

    /**
     * While this is null, StarPetClickListener ignores taps on pictures.
     */
    public final void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
