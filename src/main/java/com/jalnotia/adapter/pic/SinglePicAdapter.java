/*
 * Fills each row of a picture feed list from a PicDetail. createView inflates single_pic_item once
 * per new row, caches its child views in a ViewHolder stored as the row's tag, and attaches one
 * shared click listener instance per action. bindView later reads that holder back to set texts,
 * images, visibility and view tags for the item at a given position. Because rows are reused,
 * bindView resets each optional part (stickers, label tags, recommendation) before deciding
 * whether to show it. The label LayoutParams fields are templates shared by all rows, and the
 * enable methods set flags that only bindView reads.
 */
package com.jalnotia.adapter.pic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.listener.ItemActionCallback;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.response.main.StickerTag;
import com.jalnotia.response.shareoptimize.RecommentInfo;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.BlockingImageView;
import com.jalnotia.view.photohandler.TagViewLeft;
import com.jalnotia.view.photohandler.TagViewRight;

import java.util.List;

public final class SinglePicAdapter extends ViewHolderAdapter<PicDetail> {


    /**
     * Used for resources, cached bitmaps and launching screens; package-visible like listener, so
     * other classes in this package that hold the adapter can reach it.
     */
    Activity activity;

    /**
     * Stored by setListener; package-visible so classes in this package holding this adapter can
     * read it.
     */
    ItemActionCallback listener;

    /**
     * Display switches read only inside bindView; the enable methods set them to true and nothing
     * here sets them back, so a row bound while a flag is off leaves the related views as the
     * layout or a previous bind left them.
     */
    private boolean showDayRank;
    private boolean showRankNumber;
    private boolean showStarTitle;

    /**
     * One LayoutParams instance, a square of the constructor's width placed below ll_layout1, that
     * createView assigns to both the content container and the content image of every row.
     */
    private RelativeLayout.LayoutParams contentParams;
    /**
     * Side length in pixels of the square content image; bindView scales label coordinates, given
     * in ten-thousandths of the image, by this value.
     */
    private int imageSize;
    /**
     * 小图配置
     */
    DisplayImageOptions imageOptions;
    /**
     * One template per label slot and side. bindView writes the current row's margins into the
     * template and then gives the view a fresh copy, so each row keeps its own position even
     * though the template is overwritten by the next bind.
     */
    private RelativeLayout.LayoutParams leftTag1Params;
    private RelativeLayout.LayoutParams rightTag1Params;
    private RelativeLayout.LayoutParams leftTag2Params;
    private RelativeLayout.LayoutParams rightTag2Params;
    private RelativeLayout.LayoutParams leftTag3Params;
    private RelativeLayout.LayoutParams rightTag3Params;
    private RelativeLayout.LayoutParams leftTag4Params;
    private RelativeLayout.LayoutParams rightTag4Params;
    private RelativeLayout.LayoutParams leftTag5Params;
    private RelativeLayout.LayoutParams rightTag5Params;


    /**
     * width is the pixel side of the square picture; it sets both the content size and the scale
     * used to place label tags.
     */
    public SinglePicAdapter(Activity act,
                            List<PicDetail> list, int width) {
        super(act, list);
        activity = act;

        // Passing width for both dimensions keeps the picture square regardless of the source
        // image's aspect ratio.
        contentParams = new RelativeLayout.LayoutParams(width, width);
        contentParams.addRule(RelativeLayout.BELOW, R.id.ll_layout1);
        contentParams.topMargin = (int) MiscUtils.dpToPx(10);
        imageSize = width;

        // Caches in memory and on disk and applies the EXIF orientation of the source image.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).considerExifParams(true)
                .cacheOnDisk(true)
                .build();

        // 标签
        leftTag1Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));

        // Every tag template is WRAP_CONTENT wide and 30dp high, so only the margins set in
        // bindView decide where a tag appears over the picture.
        leftTag2Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));

        leftTag3Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));

        leftTag4Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));

        leftTag5Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));


        rightTag1Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));
        // This pins right-side tags to the parent's right edge. Left
        // tags keep the default left alignment.
        rightTag1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


        rightTag2Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));
        rightTag2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


        rightTag3Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));
        rightTag3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        rightTag4Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));
        rightTag4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        rightTag5Params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30f));
        rightTag5Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }

    /**
     * Holds the child views looked up once in createView; it is stored with setTag on the row view
     * and read back with getTag in bindView, avoiding repeated findViewById calls on scrolling.
     */
    static final class ViewHolder {
        TextView viewNumView;
        View topLayout;
        View timeLayout;
        TextView dayView;
        TextView monthView;
        TextView rankView;
        View contentLayout;
        BlockingImageView contentView;
        View vipView;
        BlockingImageView headView;
        BlockingImageView sexView;
        TextView friendView;
        TextView nameView;
        TextView raceView;
        TextView levelView;
        BlockingImageView videoView;
        BlockingImageView eventLogoView;
        View verifyView;
        BlockingImageView menuView;
        TextView mengView;
        TextView shuaiView;
        TextView loveView;
        TextView shareView;
        TextView commentView;
        TextView contentTextView;
        TextView timeView;

        LinearLayout stickerLayout;
        TextView sticker1View;
        TextView sticker2View;
        TextView sticker3View;
        TextView sticker4View;
        TextView sticker5View;

        View secondaryLayout;
        //推荐
        View recommendLayout;
        BlockingImageView recommendHeadView;
        TextView recommendTitleView;
        TextView recommendDescView;
        View recommendLineView;
        TextView starNameView;

        // 标签
        TagViewLeft leftTag1View;
        TagViewRight rightTag1View;

        TagViewLeft leftTag2View;
        TagViewRight rightTag2View;

        TagViewLeft leftTag3View;
        TagViewRight rightTag3View;

        TagViewLeft leftTag4View;
        TagViewRight rightTag4View;

        TagViewLeft leftTag5View;
        TagViewRight rightTag5View;

        BlockingImageView rankIconView;
    }

    /**
     * Created as field initializers, once per adapter, and shared by all rows; each receives this
     * adapter, and the row view's tag set in bindView is what tells clicks from different rows
     * apart.
     */
    private View.OnClickListener picClickListener = new PicOpenClickListener(this);
    private View.OnClickListener eventClickListener = new PicWapClickListener(this);
    private View.OnClickListener shareClickListener = new PicAction3ClickListener(this);
    private View.OnClickListener commentClickListener = new PicAction4ClickListener(this);

    private View.OnClickListener recommendClickListener = new PicAction5ClickListener(this);


    private View.OnClickListener friendClickListener = new PicAction2ClickListener(this);
    private View.OnClickListener headClickListener = new PicWoidClickListener(this);
    private View.OnClickListener stickerClickListener = new PicStickerOpenClickListener(this);
    private View.OnClickListener tagClickListener = new PicTagOpenClickListener(this);

    private View.OnClickListener statClickListener = new StickerTagClickListener(this);


    /**
     * The casts here must match the view types declared in single_pic_item, otherwise inflation
     * succeeds but the cast throws ClassCastException.
     */
    @Override
    protected View createView(ViewGroup parent) {

        View view = inflateView(R.layout.single_pic_item, parent);

        ViewHolder holder = new ViewHolder();
        holder.starNameView = (TextView) view.findViewById(R.id.tv_starname);
        //标签
        holder.leftTag1View = (TagViewLeft) view.findViewById(R.id.tvl_tag1);
        holder.leftTag2View = (TagViewLeft) view.findViewById(R.id.tvl_tag2);
        holder.leftTag3View = (TagViewLeft) view.findViewById(R.id.tvl_tag3);
        holder.leftTag4View = (TagViewLeft) view.findViewById(R.id.tvl_tag4);
        holder.leftTag5View = (TagViewLeft) view.findViewById(R.id.tvl_tag5);

        holder.rightTag1View = (TagViewRight) view.findViewById(R.id.tvr_tag1);
        holder.rightTag2View = (TagViewRight) view.findViewById(R.id.tvr_tag2);
        holder.rightTag3View = (TagViewRight) view.findViewById(R.id.tvr_tag3);
        holder.rightTag4View = (TagViewRight) view.findViewById(R.id.tvr_tag4);
        holder.rightTag5View = (TagViewRight) view.findViewById(R.id.tvr_tag5);
        //推荐
        holder.recommendLayout = view.findViewById(R.id.rl_recomment);
        holder.recommendHeadView = (BlockingImageView) view
                .findViewById(R.id.iv_head1);
        holder.recommendTitleView = (TextView) view
                .findViewById(R.id.tv_title1);
        holder.recommendDescView = (TextView) view.findViewById(R.id.tv_des);

        holder.topLayout = view.findViewById(R.id.rl_top);
        holder.recommendLineView = view.findViewById(R.id.v_line1);
        holder.timeLayout = view.findViewById(R.id.ll_time);
        holder.dayView = (TextView) view.findViewById(R.id.tv_day);
        holder.monthView = (TextView) view.findViewById(R.id.tv_month);
        holder.rankIconView = (BlockingImageView) view.findViewById(R.id.iv_rank);
        holder.rankView = (TextView) view.findViewById(R.id.tv_rank);
        holder.viewNumView = (TextView) view.findViewById(R.id.tv_viewnum);
        holder.levelView = (TextView) view.findViewById(R.id.tv_level);
        holder.contentView = (BlockingImageView) view.findViewById(R.id.iv_content);
        holder.vipView = view.findViewById(R.id.iv_jia_v);
        holder.headView = (BlockingImageView) view.findViewById(R.id.iv_head);
        holder.sexView = (BlockingImageView) view.findViewById(R.id.iv_sex);
        holder.friendView = (TextView) view.findViewById(R.id.tv_friend);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.raceView = (TextView) view.findViewById(R.id.tv_race);
        holder.videoView = (BlockingImageView) view.findViewById(R.id.iv_video);
        holder.eventLogoView = (BlockingImageView) view.findViewById(R.id.iv_huodong_logo);
        holder.verifyView = view.findViewById(R.id.ll_verify);
        holder.menuView = (BlockingImageView) view.findViewById(R.id.iv_caidan);
        holder.mengView = (TextView) view.findViewById(R.id.tv_meng);
        holder.shuaiView = (TextView) view.findViewById(R.id.tv_shuai);
        holder.loveView = (TextView) view.findViewById(R.id.tv_xihuan);
        holder.shareView = (TextView) view.findViewById(R.id.tv_share);
        holder.commentView = (TextView) view.findViewById(R.id.tv_comment);
        holder.contentTextView = (TextView) view.findViewById(R.id.tv_content);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);

        //贴纸
        holder.contentLayout = view.findViewById(R.id.rl_content);
        // Both the container and the image get the same square params instance, so both end up
        // width by width pixels below ll_layout1.
        holder.contentLayout.setLayoutParams(contentParams);

        holder.contentView.setLayoutParams(contentParams);
        holder.stickerLayout = (LinearLayout) view.findViewById(R.id.ll_tiezhi1);
        holder.sticker1View = (TextView) view.findViewById(R.id.tv_tiezhi1);
        holder.sticker2View = (TextView) view.findViewById(R.id.tv_tiezhi2);
        holder.sticker3View = (TextView) view.findViewById(R.id.tv_tiezhi3);
        holder.sticker4View = (TextView) view.findViewById(R.id.tv_tiezhi4);
        holder.sticker5View= (TextView) view.findViewById(R.id.tv_tiezhi5);
        holder.secondaryLayout = view.findViewById(R.id.layout_secondary);
        // Listeners are attached once per row here rather than in bindView; bindView only updates
        // the tags they receive through the clicked view.
        holder.contentView.setOnClickListener(picClickListener);
        holder.recommendLayout.setOnClickListener(recommendClickListener);
        holder.sticker1View.setOnClickListener(stickerClickListener);
        holder.sticker2View.setOnClickListener(stickerClickListener);
        holder.sticker3View.setOnClickListener(stickerClickListener);
        holder.sticker4View.setOnClickListener(stickerClickListener);
        holder.sticker5View.setOnClickListener(stickerClickListener);


        holder.leftTag1View.setOnClickListener(tagClickListener);
        holder.leftTag2View.setOnClickListener(tagClickListener);
        holder.leftTag3View.setOnClickListener(tagClickListener);
        holder.leftTag4View.setOnClickListener(tagClickListener);
        holder.leftTag5View.setOnClickListener(tagClickListener);

        holder.rightTag1View.setOnClickListener(tagClickListener);
        holder.rightTag2View.setOnClickListener(tagClickListener);
        holder.rightTag3View.setOnClickListener(tagClickListener);
        holder.rightTag4View.setOnClickListener(tagClickListener);
        holder.rightTag5View.setOnClickListener(tagClickListener);

        holder.mengView.setOnClickListener(statClickListener);
        holder.shuaiView.setOnClickListener(statClickListener);
        holder.loveView.setOnClickListener(statClickListener);

        holder.friendView.setOnClickListener(friendClickListener);
        holder.headView.setOnClickListener(headClickListener);
        holder.eventLogoView.setOnClickListener(eventClickListener);
        holder.shareView.setOnClickListener(shareClickListener);
        holder.commentView.setOnClickListener(commentClickListener);
        // bindView depends on this tag being a ViewHolder; any other tag on the row view would
        // make its cast fail.
        view.setTag(holder);
        return view;
    }

    /**
     * Runs for every item shown, including on reused rows, so every view whose state depends on
     * the item is set in both branches or reset first; otherwise it would show the previous item's
     * values.
     */
    @Override
    protected void bindView(View view, Context context, PicDetail item, int position) {
        PicDetail pic = item;
        ViewHolder holder = (ViewHolder) view.getTag();

        // A non-empty rectype shows the secondary marker; city, follow and family pick its
        // background, and any other non-empty value shows it with whatever background the reused
        // row last had.
        if (!TextUtils.isEmpty(pic.obj.rectype)) {

            holder.secondaryLayout.setVisibility(View.VISIBLE);
            if ("city".equals(pic.obj.rectype)) {
                holder.secondaryLayout.setBackgroundResource(R.drawable.main_mark_city);
            } else if ("follow".equals(pic.obj.rectype)) {
                holder.secondaryLayout.setBackgroundResource(R.drawable.main_mark_follow);
            } else if ("family".equals(pic.obj.rectype)) {
                holder.secondaryLayout.setBackgroundResource(R.drawable.main_mark_family);
            }
        }
        else
        {
            holder.secondaryLayout.setVisibility(View.GONE);
        }



        //贴纸


        holder.stickerLayout.setVisibility(View.GONE);
        // The sticker strip starts hidden; with stickers present all five slots are hidden and
        // then one is shown per sticker, up to five. For example 3 stickers show slots 1 to 3
        // tagged with indices 0, 1 and 2, leave slots 4 and 5 gone, and any sixth sticker is never
        // shown.
        if(pic.obj.stickers.size()!=0)
        {
            holder.stickerLayout.setVisibility(View.VISIBLE);
            holder.sticker1View.setVisibility(View.GONE);
            holder.sticker2View.setVisibility(View.GONE);
            holder.sticker3View.setVisibility(View.GONE);
            holder.sticker4View.setVisibility(View.GONE);
            holder.sticker5View.setVisibility(View.GONE);
            if(pic.obj.stickers.size()>0)
            {
                bindSticker(holder.sticker1View, pic, 0, position);
            }
            if(pic.obj.stickers.size()>=2)
            {
                bindSticker(holder.sticker2View, pic, 1, position);
            }
            if(pic.obj.stickers.size()>=3)
            {
                bindSticker(holder.sticker3View, pic, 2, position);
            }
            if(pic.obj.stickers.size()>=4)
            {
                bindSticker(holder.sticker4View, pic, 3, position);
            }
            if(pic.obj.stickers.size()>=5)
            {
                bindSticker(holder.sticker5View, pic, 4, position);
            }

        }

        // Hidden by default on every bind and shown again near the end only when the item carries
        // recommended users or tags.
        holder.recommendLayout.setVisibility(View.GONE);
        holder.recommendLineView.setVisibility(View.GONE);
        if (pic.obj != null) {


            // Counts are appended to empty strings or a fixed prefix, so a numeric field shows as
            // its decimal text.
            holder.viewNumView.setText("浏览 "+pic.obj.viewnum);
            holder.mengView.setText(pic.obj.mengtimes + "");
            holder.shuaiView.setText(pic.obj.dashingcount + "");
            holder.loveView.setText(pic.obj.lovetimes + "");

            // Each reaction view gets a StickerTag holding the row position and a fixed slot:
            // shuai 0, meng 1, love 2.
            StickerTag mengTag = new StickerTag();
            mengTag.index = position;
            mengTag.tiezhiIndex = 1;

            holder.mengView.setTag(mengTag.tiezhiIndex);

            StickerTag shuaiTag = new StickerTag();
            shuaiTag.index = position;
            shuaiTag.tiezhiIndex = 0;
            holder.shuaiView.setTag(shuaiTag.tiezhiIndex);

            StickerTag loveTag = new StickerTag();
            loveTag.index = position;
            loveTag.tiezhiIndex = 2;

            holder.loveView.setTag(loveTag.tiezhiIndex);

            // These calls replace the Integer tags set just above, so the tag each reaction view
            // keeps after binding is its StickerTag.
            holder.mengView.setTag(mengTag);
            holder.shuaiView.setTag(shuaiTag);
            holder.loveView.setTag(loveTag);


            // The picLog flags choose the clicked or unclicked top icon for each of the three
            // reactions, so a reused row never keeps another item's highlighted state.
            if (pic.picLog.dashing) {
                holder.shuaiView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuai_new_click, 0, 0);
            } else {
                holder.shuaiView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuai_new_unclick, 0, 0);
            }

            if (pic.picLog.meng) {
                holder.mengView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.meng_new_click, 0, 0);
            } else {
                holder.mengView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.meng_new_unclick, 0, 0);
            }

            if (pic.picLog.love) {
                holder.loveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xihuan_new_click, 0, 0);
            } else {
                holder.loveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xihuan_new_unclick, 0, 0);
            }


        }

        // The session is loaded before its woid is read; the follow button is hidden on the
        // viewer's own pictures and otherwise shows the cancel style when isMyFriend is above zero
        // and the follow style when it is zero or less.
        UserSession.load();
        if (UserSession.getWoid() != pic.obj.woid) {
            holder.friendView.setVisibility(View.VISIBLE);
            if (pic.isMyFriend > 0) {
                holder.friendView.setBackgroundResource(R.drawable.share_around_filter_bg1);
                holder.friendView.setTextColor(activity.getResources().getColor(R.color.share_around_filter));
                holder.friendView.setText(activity.getResources().getString(R.string.share_sixin_cancelwen));
            } else {
                holder.friendView.setBackgroundResource(R.drawable.share_around_filter_bg);
                holder.friendView.setTextColor(activity.getResources().getColor(R.color.white));
                holder.friendView.setText(activity.getResources().getString(R.string.share_sixin_wen));
            }
            // The row position is the follow button's tag.
            holder.friendView.setTag(position);
        } else {
            holder.friendView.setVisibility(View.GONE);
        }

        // In day-rank mode the first item of each day, at position 0 or with a rankday differing
        // from the previous item, shows the date and the gold icon; later items of that day hide
        // the date.
        if (showDayRank) {

            holder.rankIconView.setVisibility(View.VISIBLE);
            // The silver or copper choice uses the absolute position, not the place within the
            // day: with days of three items at positions 0-2 and 3-5, positions 1 and 4 (position
            // % 3 == 1) get silver and 2 and 5 get copper, matching only when each day's group
            // starts at a multiple of three.
            if (position != 0 && pic.rankday == getItem(position - 1).rankday) {

                holder.timeLayout.setVisibility(View.GONE);

                if (position % 3 == 1) {
                    holder.rankIconView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.siller_icon, activity));
                } else {
                    holder.rankIconView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.cuprum_icon, activity));
                }
            } else {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.dayView.setText(pic.day1 + "");
                holder.monthView.setText(pic.month + "月");
                holder.rankIconView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.gold_icon, activity));
            }
        }
        // The shown rank is position plus four, so the item at position 0 shows 4 and position 5
        // shows 9.
        if (showRankNumber) {
            holder.rankView.setVisibility(View.VISIBLE);

            holder.rankView.setText((position + 4) + "");
        }
        // With the star title enabled, wtype 2 replaces the level text with the formatted star
        // name and any other wtype shows the level instead; with it disabled neither visibility is
        // changed here.
        if (showStarTitle) {
            if(pic.obj.wtype==2)
            {
                holder.levelView.setVisibility(View.GONE);
                holder.starNameView.setVisibility(View.VISIBLE);
                holder.starNameView.setText(String.format(activity.getString(R.string.stardaren_pet_title1),pic.obj.starname));
            }
            else
            {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.starNameView.setVisibility(View.GONE);
            }
        }
        // The level text is set in every case, even when the level view is hidden by the star
        // title branch.
        holder.levelView.setText(pic.obj.leveltitle);


        // The menu icon shows only for a positive eggsId.
        if (pic.obj.eggsId > 0) {
            holder.menuView.setVisibility(View.VISIBLE);
        } else {
            holder.menuView.setVisibility(View.GONE);
        }

        holder.contentView.setTag(position);


        // The event logo needs both an event object and a non-empty icon; the row position becomes
        // its tag for the event click listener.
        if (pic.obj.event!=null && !"".equals(pic.obj.event.icon)) {
            holder.eventLogoView.setVisibility(View.VISIBLE);
            holder.eventLogoView.setTag(position);
            ImageLoader.getInstance().displayImage(pic.obj.event.icon,
                    holder.eventLogoView);
        } else {

            holder.eventLogoView.setVisibility(View.GONE);
        }


        /**
         * 未审核状态
         */
        if (pic.obj.status == 4) {
            holder.verifyView.setVisibility(View.VISIBLE);
        } else {
            holder.verifyView.setVisibility(View.GONE);
        }


        // Both video and gif items get the same play overlay, scaled to 35dp from the cached
        // bitmap.
        if ("video".equals(pic.obj.itemtype)||"gif".equals(pic.obj.itemtype)) {

            holder.videoView.setVisibility(View.VISIBLE);
            holder.videoView.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play,
                    (int) MiscUtils.dpToPx(35),
                    activity));
        } else {
            holder.videoView.setVisibility(View.GONE);
        }


        // Share and comment counts are appended to their localized labels; both views carry the
        // row position as their tag.
        holder.commentView.setText(activity.getString(R.string.share_comment_enter) + pic.obj.commenttimes);
        holder.shareView.setText(activity.getString(R.string.share_enter) + pic.obj.sharetimes);
        holder.shareView.setTag(position);

        holder.commentView.setTag(position);

        holder.timeView.setText(pic.obj.showtime);
        holder.contentTextView.setText(pic.obj.info);
        // Any wtype above 1 shows the verified badge, so wtype 2, which also selects the star
        // title, shows it too.
        if (pic.obj.wtype > 1) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        holder.nameView.setText(pic.obj.nickName);
        ImageLoader.getInstance().displayImage(pic.obj.woIconUrl,
                holder.headView);
        holder.headView.setTag(position);
        // The picture loads through PicImageLoadListener, which receives this adapter, the item
        // and the holder of the row being bound.
        ImageLoader.getInstance().displayImage(pic.obj.smallpath,
                holder.contentView, new PicImageLoadListener(this, pic, holder));
        CommonUtils.setPetInfoText(pic.obj.familyName, pic.obj.agemonth,pic.obj.cityName, holder.raceView);
        // sex 0 picks the female logo; every other value, including unexpected ones, picks the
        // male logo.
        if (pic.obj.sex == 0) {
            holder.sexView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.famale_logo, activity));
        } else {
            holder.sexView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.male_logo, activity));
        }

        // All ten label views are hidden first so a reused row shows only the labels of the
        // current item.
        holder.leftTag1View.setVisibility(View.GONE);
        holder.leftTag2View.setVisibility(View.GONE);
        holder.leftTag3View.setVisibility(View.GONE);
        holder.leftTag4View.setVisibility(View.GONE);
        holder.leftTag5View.setVisibility(View.GONE);

        holder.rightTag1View.setVisibility(View.GONE);
        holder.rightTag2View.setVisibility(View.GONE);
        holder.rightTag3View.setVisibility(View.GONE);
        holder.rightTag4View.setVisibility(View.GONE);
        holder.rightTag5View.setVisibility(View.GONE);
        // 处理标签

        if (pic.obj.labels.size() > 0) {
            // Each of the first five labels uses its own slot: l > 0 places it on the left, else r
            // > 0 on the right, and a label with neither stays hidden; labels beyond the fifth are
            // ignored.
            if (pic.obj.labels.get(0).l > 0) {
                // x and y are in ten-thousandths of the image side; multiplying before dividing
                // keeps precision, e.g. x = 3333 with imageSize 1080 gives 3333 * 1080 / 10000 =
                // 359 px, where dividing first would give 0. The left and top margins then back
                // off by mediumMarginC and mediumMarginA.
                leftTag1Params.setMargins(pic.obj.labels.get(0).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        pic.obj.labels.get(0).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        0,
                        0);
                holder.leftTag1View.setVisibility(View.VISIBLE);

                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 0;
                holder.leftTag1View.setTag(s1);
                holder.leftTag1View.setText(pic.obj.labels.get(0).title);


                // The shared LayoutParams only serves as a template. Each row gets its own copy
                // carrying this row's margins.
                holder.leftTag1View.setLayoutParams(copyTagParams(leftTag1Params));
                holder.leftTag1View.setIconType(pic.obj.labels.get(0).type);


            } else if (pic.obj.labels.get(0).r > 0) {

                // Right tags hang from the parent's right edge, so the distance from the point to
                // that edge becomes the right margin: with imageSize 1080 and x = 5000 it is 1080
                // - 540 - mediumMarginC.
                rightTag1Params.setMargins(0,
                        pic.obj.labels.get(0).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        imageSize - pic.obj.labels.get(0).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        0);
                holder.rightTag1View.setText(pic.obj.labels.get(0).title);
                holder.rightTag1View.setVisibility(View.VISIBLE);

                holder.rightTag1View.setLayoutParams(copyTagParams(rightTag1Params));
                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 0;
                holder.rightTag1View.setTag(s1);
                holder.rightTag1View.setIconType(pic.obj.labels.get(0).type);


            }
        }


        // Second label, same placement rules as the first, in slot 2 with StickerTag index 1.
        if (pic.obj.labels.size() >= 2) {
            if (pic.obj.labels.get(1).l > 0) {
                leftTag2Params.setMargins(pic.obj.labels.get(1).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        pic.obj.labels.get(1).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        0,
                        0);
                holder.leftTag2View.setVisibility(View.VISIBLE);
                holder.leftTag2View.setText(pic.obj.labels.get(1).title);

                holder.leftTag2View.setLayoutParams(copyTagParams(leftTag2Params));
                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 1;
                holder.leftTag2View.setTag(s1);
                holder.leftTag2View.setIconType(pic.obj.labels.get(1).type);


            } else if (pic.obj.labels.get(1).r > 0) {

                rightTag2Params.setMargins(0,
                        pic.obj.labels.get(1).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        imageSize - pic.obj.labels.get(1).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        0);
                holder.rightTag2View.setText(pic.obj.labels.get(1).title);
                holder.rightTag2View.setVisibility(View.VISIBLE);

                holder.rightTag2View.setLayoutParams(copyTagParams(rightTag2Params));

                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 1;
                holder.rightTag2View.setTag(s1);
                holder.rightTag2View.setIconType(pic.obj.labels.get(1).type);


            }
        }

        // Third label, same rules, in slot 3 with StickerTag index 2.
        if (pic.obj.labels.size() >= 3) {
            if (pic.obj.labels.get(2).l > 0) {
                leftTag3Params.setMargins(pic.obj.labels.get(2).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        pic.obj.labels.get(2).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        0,
                        0);
                holder.leftTag3View.setVisibility(View.VISIBLE);
                holder.leftTag3View.setText(pic.obj.labels.get(2).title);

                holder.leftTag3View.setLayoutParams(copyTagParams(leftTag3Params));
                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 2;
                holder.leftTag3View.setTag(s1);
                holder.leftTag3View.setIconType(pic.obj.labels.get(2).type);

            } else if (pic.obj.labels.get(2).r > 0) {

                rightTag3Params.setMargins(0,
                        pic.obj.labels.get(2).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        imageSize - pic.obj.labels.get(2).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        0);
                holder.rightTag3View.setText(pic.obj.labels.get(2).title);
                holder.rightTag3View.setVisibility(View.VISIBLE);

                holder.rightTag3View.setLayoutParams(copyTagParams(rightTag3Params));


                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 2;
                holder.rightTag3View.setTag(s1);
                holder.rightTag3View.setIconType(pic.obj.labels.get(2).type);

            }
        }

        // Fourth label, same rules, in slot 4 with StickerTag index 3.
        if (pic.obj.labels.size() >= 4) {
            if (pic.obj.labels.get(3).l > 0) {
                leftTag4Params.setMargins(pic.obj.labels.get(3).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        pic.obj.labels.get(3).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        0,
                        0);
                holder.leftTag4View.setVisibility(View.VISIBLE);
                holder.leftTag4View.setText(pic.obj.labels.get(3).title);


                holder.leftTag4View.setLayoutParams(copyTagParams(leftTag4Params));

                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 3;
                holder.leftTag4View.setTag(s1);
                holder.leftTag4View.setIconType(pic.obj.labels.get(3).type);


            } else if (pic.obj.labels.get(3).r > 0) {

                rightTag4Params.setMargins(0,
                        pic.obj.labels.get(3).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        imageSize - pic.obj.labels.get(3).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        0);
                holder.rightTag4View.setText(pic.obj.labels.get(3).title);
                holder.rightTag4View.setVisibility(View.VISIBLE);

                holder.rightTag4View.setLayoutParams(copyTagParams(rightTag4Params));


                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 3;
                holder.rightTag4View.setTag(s1);
                holder.rightTag4View.setIconType(pic.obj.labels.get(3).type);

            }
        }

        // Fifth label, same rules, in slot 5 with StickerTag index 4; labels past this one have no
        // view.
        if (pic.obj.labels.size() >= 5) {
            if (pic.obj.labels.get(4).l > 0) {
                leftTag5Params.setMargins(pic.obj.labels.get(4).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        pic.obj.labels.get(4).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        0,
                        0);
                holder.leftTag5View.setVisibility(View.VISIBLE);
                holder.leftTag5View.setText(pic.obj.labels.get(4).title);
                holder.leftTag5View.setLayoutParams(copyTagParams(leftTag5Params));

                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 4;
                holder.leftTag5View.setTag(s1);
                holder.leftTag5View.setIconType(pic.obj.labels.get(4).type);


            } else if (pic.obj.labels.get(4).r > 0) {

                rightTag5Params.setMargins(0,
                        pic.obj.labels.get(4).y * imageSize / 10000 - AppConfig.mediumMarginA,
                        imageSize - pic.obj.labels.get(4).x * imageSize / 10000 - AppConfig.mediumMarginC,
                        0);
                holder.rightTag5View.setText(pic.obj.labels.get(4).title);
                holder.rightTag5View.setVisibility(View.VISIBLE);

                holder.rightTag5View.setLayoutParams(copyTagParams(rightTag5Params));

                StickerTag s1 = new StickerTag();
                s1.index = position;
                s1.tiezhiIndex = 4;
                holder.rightTag5View.setTag(s1);
                holder.rightTag5View.setIconType(pic.obj.labels.get(4).type);
            }
        }
        // The recommendation strip shows when either list has entries; users win over tags when
        // both do, and only the first entry of the chosen list is shown.
        if ((pic.recmdusers != null && pic.recmdusers.size() > 0)
                ||
                (pic.recmdtags != null && pic.recmdtags.size() > 0)) {

            holder.recommendLayout.setVisibility(View.VISIBLE);
            holder.recommendLineView.setVisibility(View.VISIBLE);
            // The title is set here rather than in bindRecommend because users provide name while
            // tags provide title.
            if (pic.recmdusers != null && pic.recmdusers.size() > 0) {
                bindRecommend(holder, pic.recmdusers.get(0), position);
                holder.recommendTitleView.setText(pic.recmdusers.get(0).name);
            } else if (pic.recmdtags != null && pic.recmdtags.size() > 0) {
                bindRecommend(holder, pic.recmdtags.get(0), position);
                holder.recommendTitleView.setText(pic.recmdtags.get(0).title);
            }
        }

    }

    /**
     * Replaces any earlier callback; only one is kept per adapter.
     */
    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Launches from the adapter's activity, so callers outside an activity, such as the click
     * listeners, can open screens.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        ActivityLauncher.start(activity, cls, bundle);
    }

    /**
     * The web screen receives the address under the bundle key "url".
     */
    protected void openUrl(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    /**
     * One-way switch; rows already on screen change only when they are bound again, for example
     * after a data change notification.
     */
    public void enableDayRank() {

        showDayRank = true;
    }

    public void enableRankNumber() {
        showRankNumber = true;
    }

    /**
     * One-way switch read by the star title branch of bindView.
     */
    public void enableStarTitle() {
        showStarTitle = true;
    }

    /**
     * Returns a new LayoutParams with the size, margins and rules of the given template.
     */
    private static RelativeLayout.LayoutParams copyTagParams(RelativeLayout.LayoutParams source) {
        // The MarginLayoutParams copy constructor carries the width, height and margins; relative
        // layout rules such as ALIGN_PARENT_RIGHT are carried over by the loop below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) source);
        // getRules returns an array indexed by rule verb, so re-adding each index with its value
        // reproduces every rule, including the unset ones held as 0.
        int[] rules = source.getRules();
        for (int i = 0; i < rules.length; i++) {
            params.addRule(i, rules[i]);
        }
        return params;
    }

    /**
     * 设置贴纸等中控
     */
    private static void bindSticker(TextView textView, PicDetail pic, int stickerIndex, int position) {

        // The tag records the row position and the sticker's index in the item's list; callers
        // only pass an index below the list size, since a larger one would make get throw.
        StickerTag s1 = new StickerTag();

        textView.setVisibility(View.VISIBLE);
        textView.setText(pic.obj.stickers.get(stickerIndex).name);
        s1.index = position;
        s1.tiezhiIndex = stickerIndex;
        textView.setTag(s1);
    }


    /**
     * Loads the icon, sets the description and tags the recommendation layout with the row
     * position; the caller sets the title because its source field differs between users and tags.
     */
    private static void bindRecommend(SinglePicAdapter.ViewHolder holder, RecommentInfo recommend, int picIndex) {
        ImageLoader.getInstance().displayImage(recommend.icon,
                holder.recommendHeadView);
        holder.recommendDescView.setText(recommend.desc);
        holder.recommendLayout.setTag(picIndex);
    }


}
