/*
 * Turns TieziAddData posts into list rows. createView inflates a row, caches every child view in a
 * Holder on the view's tag, applies the tile sizes from setItemWidth and wires shared click
 * handlers. bindView then fills that Holder for one post: badges, author block, counters, a
 * picture grid of up to nine tiles and a delete button on the user's own posts. Clicks reach the
 * CommentActionListener as onAction(code, position), with 1 for avatar or name, 2 for share, 3 for
 * delete, 4 for title and 5 for the friend button. setItemWidth must run before the first
 * createView.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

/**
 * 帖子列表自适应类
 */
public final class TopicAdapter extends ViewHolderAdapter {

    /**
     * Size for each grid row container: full parent width, one tile high, with a dpToPx(5) top
     * margin. One object is shared by every row built from it.
     */
    private LayoutParams fullWidthParams;
    /**
     * Square tile with no margin, used for the first tile of each grid row.
     */
    private LayoutParams imageParams;
    
    /**
     * Square tile with a dpToPx(5) margin on its left side, used for the second and third tiles of
     * each grid row.
     */
    private LayoutParams rightMarginParams;
    /**
     * Package-private so the five click listener classes of this package can read it. Each of them
     * checks it for null, so clicks before setListener are dropped.
     */
    CommentActionListener listener;

    /**
     * Like the flags below, this starts at its default and is changed only by the enable or hide
     * calls, which never reset it. Rows bound before such a call keep the old look until they are
     * bound again.
     */
    private boolean replyMode = false;

    /**
     * One instance of each position-less handler is shared by all rows. Each reads the row
     * position from the clicked view's tag, which bindView rewrites on every bind.
     */
    private OnClickListener shareClickListener = new ShareClickListener(this);
    private OnClickListener headClickListener = new HeadClickListener(this);
    private OnClickListener deleteClickListener = new DeleteClickListener(this);
    /**
     * Side of one square grid tile in pixels; it stays 0 until setItemWidth runs.
     */
    private int itemWidth;
    /**
     * On by default; both hideViewCount and enableSimpleMode clear it.
     */
    private boolean showViewCount = true;
    private boolean hideActions;
    /**
     * Collapses pinned posts to one line of text and swaps the group name and time for timeDetail.
     */
    private boolean simpleMode;
    /**
     * Adds day headers and a repeating 1 to 5 rank number to each row.
     */
    private boolean showDate;
    /**
     * Shows the gold_icon, siller_icon and cuprum_icon images for positions 0 to 2, and numbers
     * after that.
     */
    private boolean showRankIcon;
    private OnClickListener friendClickListener = new FriendClickListener(this);


    public TopicAdapter(Context context,
            List addList) {
        super(context, addList);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Builds one new row view. The fixed badge bitmaps, tile sizes and click handlers are set
        // here, and only per-post data is left to bindView.
        View view = inflateView(R.layout.group_dongtai_item, parent);
        Holder holder = new Holder();
        holder.menuView = view.findViewById(R.id.v_caidan);
        holder.layout1 = view.findViewById(R.id.ll_layout1);
        holder.vView = view.findViewById(R.id.v_view);
        holder.unTopLayout = view.findViewById(R.id.rl_untop);
        holder.topText = (TextView) view.findViewById(R.id.tv_top);
        holder.timeDetail = (TextView) view.findViewById(R.id.tv_time_detail);
        holder.timeLayout = view.findViewById(R.id.ll_time);
        holder.dayText = (TextView) view.findViewById(R.id.tv_day);
        holder.monthText = (TextView) view.findViewById(R.id.tv_month);
        holder.rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
        holder.rankText = (TextView) view.findViewById(R.id.tv_rank);
        holder.levelText = (TextView) view.findViewById(R.id.tv_level);
        holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        holder.headIcon = (ImageView) view.findViewById(R.id.iv_head);
        holder.activityIcon = (ImageView) view.findViewById(R.id.iv_huodong11);
        holder.essenceIcon = (ImageView) view.findViewById(R.id.iv_jing11);
        holder.topIcon = (ImageView) view.findViewById(R.id.iv_new11);
        holder.originalIcon = (ImageView) view.findViewById(R.id.iv_original11);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.descText = (TextView) view.findViewById(R.id.tv_des);
        holder.signText = (TextView) view.findViewById(R.id.tv_sign);
        holder.contentText = (TextView) view.findViewById(R.id.tv_tiezi_des);
        holder.lineView = view.findViewById(R.id.line);
        holder.lineView2 = view.findViewById(R.id.line_view);
        holder.viewCountText = (TextView) view.findViewById(R.id.tv_view);
        holder.replyCountText = (TextView) view.findViewById(R.id.tv_huifu);
        holder.shareCountText = (TextView) view.findViewById(R.id.tv_share);
        holder.deleteView = view.findViewById(R.id.tv_del);
        holder.vIcon = view.findViewById(R.id.iv_jia_v);
        holder.friendText = (TextView) view.findViewById(R.id.tv_friend);
        // The badge images never change, so they are loaded once per view here; bindView only
        // toggles their visibility.
        holder.originalIcon.setImageBitmap(BitmapCache.getInstance()
                .getRawBitmap(R.drawable.main_original, context));
        holder.topIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
                R.drawable.group_sign_top, context));
        holder.essenceIcon.setImageBitmap(BitmapCache.getInstance()
                .getRawBitmap(R.drawable.group_sign_jing, context));
        holder.activityIcon.setImageBitmap(BitmapCache.getInstance()
                .getRawBitmap(R.drawable.group_sign_huodong, context));

        holder.imageLayout1 = view.findViewById(R.id.ll_layout11);
        holder.image11 = (ImageView) view.findViewById(R.id.iv_image11);
        holder.image12 = (ImageView) view.findViewById(R.id.iv_image12);
        holder.image13 = (ImageView) view.findViewById(R.id.iv_image13);
        holder.imageLayout2 = view.findViewById(R.id.ll_layout21);
        holder.image21 = (ImageView) view.findViewById(R.id.iv_image21);
        holder.image22 = (ImageView) view.findViewById(R.id.iv_image22);
        holder.image23 = (ImageView) view.findViewById(R.id.iv_image23);
        holder.imageLayout3 = view.findViewById(R.id.ll_layout31);
        holder.image31 = (ImageView) view.findViewById(R.id.iv_image31);
        holder.image32 = (ImageView) view.findViewById(R.id.iv_image32);
        holder.image33 = (ImageView) view.findViewById(R.id.iv_image33);
        holder.photosLayout = view.findViewById(R.id.ll_photos);
        holder.image1Layout = view.findViewById(R.id.rl_image11);
        holder.videoIcon = view.findViewById(R.id.v_video1);
        holder.verifyLayout = view.findViewById(R.id.ll_verify);

        // These params come from setItemWidth and are still null if it has not run yet. The same
        // LayoutParams objects go to every row, so a later setItemWidth only affects rows created
        // after it.
        holder.imageLayout1.setLayoutParams(this.fullWidthParams);
        holder.imageLayout2.setLayoutParams(this.fullWidthParams);
        holder.imageLayout3.setLayoutParams(this.fullWidthParams);
        // In row one the first-tile size goes to image1Layout, and in rows two and three to
        // image21 and image31. The second and third tiles get the left-margin size, so a grid row
        // spans three tiles plus two gaps.
        holder.image1Layout.setLayoutParams(this.imageParams);
        holder.image12.setLayoutParams(this.rightMarginParams);
        holder.image13.setLayoutParams(this.rightMarginParams);
        holder.image21.setLayoutParams(this.imageParams);
        holder.image22.setLayoutParams(this.rightMarginParams);
        holder.image23.setLayoutParams(this.rightMarginParams);
        holder.image31.setLayoutParams(this.imageParams);
        holder.image32.setLayoutParams(this.rightMarginParams);
        holder.image33.setLayoutParams(this.rightMarginParams);

        // The avatar and the name share headClickListener, so both send action 1.
        holder.shareCountText.setOnClickListener(shareClickListener);
        holder.headIcon.setOnClickListener(headClickListener);
        holder.nameText.setOnClickListener(headClickListener);
        holder.deleteView.setOnClickListener(deleteClickListener);
        holder.friendText.setOnClickListener(friendClickListener);
        view.setTag(holder);
        return view;
    }

    /**
     * 回复模式，内容前加回复关键字
     */
    public void enableReplyMode() {
        replyMode = true;
    }

    public void setItemWidth(int width) {
        // Subtracts dpToPx(30) from the given width and splits the rest in three, leaving room for
        // the two dpToPx(5) gaps in a grid row. For a width of 1080 where dpToPx(30) is 90,
        // itemWidth is (1080 - 90) / 3 = 330, and integer division drops any remainder.
        itemWidth = (width - (int) MiscUtils.dpToPx(30)) / 3;

        // FILL_PARENT is the older name for MATCH_PARENT, and the height is one tile. Each call
        // makes new objects, while views created earlier keep the previous ones.
        fullWidthParams = new LayoutParams(LayoutParams.FILL_PARENT, itemWidth);
        fullWidthParams.topMargin = (int) MiscUtils.dpToPx(5);
        imageParams = new LayoutParams(itemWidth, itemWidth);
        rightMarginParams = new LayoutParams(itemWidth, itemWidth);
        rightMarginParams.leftMargin = (int) MiscUtils.dpToPx(5);
    }

    @Override
    protected void bindView(View view, Context ct,
            Object item, int position) {
       TieziAddData data = (TieziAddData) item;

        // Every view toggled below may be a recycled one, so each state is set explicitly rather
        // than left to its layout default.
        Holder holder = (Holder) view.getTag();
        // All four badges are hidden first and then shown again by substring matches, so one
        // topictype can show several of them. For example, "top,best" shows both topIcon and
        // essenceIcon.
        holder.activityIcon.setVisibility(View.GONE);
        holder.essenceIcon.setVisibility(View.GONE);
        holder.topIcon.setVisibility(View.GONE);
        holder.originalIcon.setVisibility(View.GONE);
        // Any positive eggsId shows menuView; 0 or a negative value hides it.
        if (data.eggsId > 0) {
            holder.menuView.setVisibility(View.VISIBLE);
        } else {
            holder.menuView.setVisibility(View.GONE);
        }
        // isTop records the "top" match for the simple-mode choice below. A null or empty
        // topictype leaves every badge hidden.
        boolean isTop = false;
        if (!TextUtils.isEmpty(data.topictype)) {
            if (data.topictype.contains("top")) {
                holder.topIcon.setVisibility(View.VISIBLE);
                isTop = true;
            }
            if (data.topictype.contains("best")) {
                holder.essenceIcon.setVisibility(View.VISIBLE);
            }
            if (data.topictype.contains("event")) {
                holder.activityIcon.setVisibility(View.VISIBLE);
            }
            if (data.topictype.contains("original")) {
                holder.originalIcon.setVisibility(View.VISIBLE);
            }
        }
        // In simple mode a pinned post shows only its content in topText. Everything in the else
        // branch, including the position tags, is skipped for that row.
        if (simpleMode && isTop) {
            holder.unTopLayout.setVisibility(View.GONE);
            holder.topText.setVisibility(View.VISIBLE);
            holder.topText.setText(data.content);
        } else {
            holder.unTopLayout.setVisibility(View.VISIBLE);
            holder.topText.setVisibility(View.GONE);

            // Simple mode hides the group name and time and shows the same showtime in timeDetail
            // instead.
            if (simpleMode) {
                holder.titleText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                holder.timeDetail.setVisibility(View.VISIBLE);
                holder.timeDetail.setText(data.showtime);
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeDetail.setVisibility(View.GONE);

                holder.titleText.setText(data.groupname);
                holder.timeText.setText(data.showtime);
            }

            // The header check compares this post with the previous one through getItem(position -
            // 1). position == 0 is tested first, so that lookup never runs with index -1.
            if (showDate) {
                // date header only on the first item of each ranking day
                if (position == 0
                        || data.rankday != ((TieziAddData) getItem(position-1)).rankday) {
                    // For example, rankday values 5, 5, 4 at positions 0, 1, 2 show the header at
                    // 0 and 2 only. The gold_icon image is set here, but rankIcon's visibility is
                    // left unchanged.
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.dayText.setText(data.day1 + "");
                    holder.monthText.setText(data.month + "月");
                    holder.rankIcon.setImageBitmap(BitmapCache.getInstance()
                            .getRawBitmap(R.drawable.gold_icon, context));
                } else {
                    holder.timeLayout.setVisibility(View.GONE);
                }
                holder.rankText.setVisibility(View.VISIBLE);
                // The number repeats with position: 0 to 4 show 1 to 5, 5 shows 1 again, and 7
                // shows 3.
                holder.rankText.setText((position%5 + 1) + "");
            }
            // Runs after the showDate block, so with both flags on it overrides rankText and
            // rankIcon. At position 6, showDate first writes "2", and this block then writes "7".
            if (showRankIcon) {
                if (position == 0) {
                    holder.rankText.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageBitmap(BitmapCache
                            .getInstance().getRawBitmap(R.drawable.gold_icon,
                                    context));
                } else if (position == 1) {
                    holder.rankText.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageBitmap(BitmapCache
                            .getInstance().getRawBitmap(R.drawable.siller_icon,
                                    context));
                } else if (position == 2) {
                    holder.rankText.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageBitmap(BitmapCache
                            .getInstance().getRawBitmap(R.drawable.cuprum_icon,
                                    context));
                } else {
                    // From position 3 on, the number is position + 1, so position 3 shows 4.
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankIcon.setVisibility(View.GONE);
                    holder.rankText.setText((position + 1) + "");
                }
            }

            // With a tag, signText shows the tag name through the group_tag format string; without
            // one, signText is hidden.
            if (data.tag != null) {
                holder.signText.setVisibility(View.VISIBLE);
                holder.signText.setText(String.format(context.getResources().getString(R.string.group_tag), data.tag.name));
                // The tag name is compared with four string resources using equals. For those tags
                // the row shows the post title instead of its content, and the title gets no click
                // handler.
                if (context.getResources().getString(R.string.online_qa_xiaoyisheng)
                        .equals(data.tag.name)
                        || context.getResources().getString(R.string.online_qa_xunlianshi)
                                .equals(data.tag.name)
                        || context.getResources().getString(R.string.online_qa_zaoxingshi)
                                .equals(data.tag.name)
                        || context.getResources().getString(R.string.online_qa_yinyangshi)
                                .equals(data.tag.name)) {
                    holder.contentText.setText(data.title);
                    holder.titleText
                            .setOnClickListener(null);
                } else {
                    holder.contentText.setText(data.content);

                    // A post with isquestion 1 gets no title handler. Any other value gets a new
                    // TitleClickListener holding this position, which sends action 4.
                    if (data.isquestion == 1) {
                        holder.titleText
                                .setOnClickListener(null);
                    } else {
                        holder.titleText
                                .setOnClickListener(new TitleClickListener(this, position));
                    }
                }
            } else {
                // Untagged posts follow the same isquestion rule but use ContentClickListener,
                // which also sends action 4.
                holder.contentText.setText(data.content);
                if (data.isquestion == 1) {
                    holder.titleText.setOnClickListener(null);
                } else {
                    holder.titleText.setOnClickListener(new ContentClickListener(this,
                            position));
                }
                holder.signText.setVisibility(View.GONE);
            }

            // Runs after the content choice above, so in reply mode contentText always shows
            // content, replacing the title set for the four special tags. Posts by someone other
            // than the current user get the reply prefix; the user's own posts and posts with no
            // creater show plain content.
            if (replyMode) {
                if (data.creater != null
                        && UserSession.getInstance().getUserId() != data.creater.id) {
                    holder.contentText.setText("回复了: " + data.content);
                } else {
                    holder.contentText.setText(data.content);
                }
            }
            // The separator lineView2 follows the view count's visibility.
            if (showViewCount) {
                holder.viewCountText.setVisibility(View.VISIBLE);
                holder.lineView2.setVisibility(View.VISIBLE);
                // A count of 0 is passed as an empty string so no number is printed; a viewnum of
                // 12 is passed as 12.
                holder.viewCountText.setText(String.format(this.context
                        .getResources().getString(R.string.tiezi_viewcount),
                        data.viewnum == 0 ? "" : data.viewnum));
            } else {
                holder.viewCountText.setVisibility(View.GONE);
                holder.lineView2.setVisibility(View.GONE);
            }
            // The reply and share counts are always shown and follow the same 0-to-empty rule.
            holder.replyCountText
                    .setText(String.format(this.context.getResources()
                            .getString(R.string.tiezi_commentcount),
                            data.commnum == 0 ? "" : data.commnum));
            holder.shareCountText.setText(String.format(this.context
                    .getResources().getString(R.string.tiezi_sharecount),
                    data.sharnum == 0 ? "" : data.sharnum));
            // When creater is null, the user fields below are cleared.
            if (data.creater != null) {
                // As in GroupMemberAdapter, a wtype of 2 or more shows vIcon.
                if (data.creater.wtype > 1) {
                    holder.vIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.vIcon.setVisibility(View.GONE);
                }
                holder.sexIcon.setScaleType(ScaleType.FIT_XY);
                // Only sex 0 picks famale_logo; any other value picks male_logo.
                if (data.creater.sex == 0) {
                    holder.sexIcon
                            .setImageBitmap(BitmapCache.getInstance()
                                    .getRawBitmap(R.drawable.famale_logo,
                                            this.context));
                } else {
                    holder.sexIcon.setImageBitmap(BitmapCache
                            .getInstance().getRawBitmap(R.drawable.male_logo,
                                    this.context));
                }
                // The user's own posts get no friend button. On other posts, a positive isMyFriend
                // picks the outlined style with the share_sixin_cancelwen text, and otherwise the
                // filled white style with share_sixin_wen.
                if (data.creater.id == UserSession.getInstance().getUserId()) {
                    holder.friendText.setVisibility(View.GONE);
                } else {
                    holder.friendText.setVisibility(View.VISIBLE);
                    if (data.creater.isMyFriend > 0) {
                        holder.friendText.setBackgroundResource(R.drawable.share_around_filter_bg1);
                        holder.friendText.setTextColor(context.getResources().getColor(
                                R.color.share_around_filter));
                        holder.friendText.setText(context.getResources().getString(
                                R.string.share_sixin_cancelwen));
                    } else {
                        holder.friendText.setBackgroundResource(R.drawable.share_around_filter_bg);
                        holder.friendText.setTextColor(context.getResources().getColor(
                                R.color.white));
                        holder.friendText.setText(context.getResources().getString(
                                R.string.share_sixin_wen));
                    }
                    // The tag is set only where the button is visible, and that is the only case
                    // in which FriendClickListener can receive a click and read it.
                    holder.friendText.setTag(position);
                }
                ImageLoader.getInstance().displayImage(data.creater.icon,
                        holder.headIcon);

                holder.nameText.setText(data.creater.name);
                holder.levelText
                        .setText(data.creater.leveltitle);
                CommonUtils
                        .setPetInfoText(data.creater.familyname,
                                data.creater.agemonth,
                                data.creater.cityname, holder.descText);
            } else {
                holder.vIcon.setVisibility(View.GONE);
                holder.sexIcon.setImageDrawable(null);
                holder.friendText.setVisibility(View.GONE);
                // Passing null to ImageLoader replaces whatever image the recycled row was showing
                // or loading.
                ImageLoader.getInstance().displayImage(null, holder.headIcon);
                holder.nameText.setText("");
                holder.levelText.setText("");
                holder.descText.setText("");
            }

            // A post with pictures shows up to nine of them in a three-by-three grid and allows
            // two lines of content. Entries after the ninth are not shown. Without pictures the
            // grid is hidden and content gets four lines.
            if (data.pics != null && data.pics.size() > 0) {
                holder.photosLayout.setVisibility(View.VISIBLE);
                holder.contentText.setMaxLines(2);
                // Start state: only grid row one and its first tile are shown, and every other
                // tile and row is reset before the size checks below turn them on.
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.GONE);
                holder.imageLayout3.setVisibility(View.GONE);
                holder.image1Layout.setVisibility(View.VISIBLE);
                // Tiles are reset to INVISIBLE, not GONE, so an unused tile still takes up its
                // space and the visible tiles keep their columns. With five pictures, row one
                // shows all three tiles, row two shows image21 and image22 with image23 blank, and
                // row three stays GONE.
                holder.image12.setVisibility(View.INVISIBLE);
                holder.image13.setVisibility(View.INVISIBLE);
                holder.image21.setVisibility(View.INVISIBLE);
                holder.image22.setVisibility(View.INVISIBLE);
                holder.image23.setVisibility(View.INVISIBLE);
                holder.image31.setVisibility(View.INVISIBLE);
                holder.image32.setVisibility(View.INVISIBLE);
                holder.image33.setVisibility(View.INVISIBLE);

                // Only the first picture controls the verify overlay (status 4) and the video mark
                // (itemtype "video").
                if (data.pics.size() > 0) {
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(0).squarepath, holder.image11);
                    if (data.pics.get(0).status == 4) {
                        holder.verifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.verifyLayout.setVisibility(View.GONE);
                    }
                    if ("video".equals(data.pics.get(0).itemtype)) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                }
                if (data.pics.size() >= 2) {
                    holder.image12.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(1).squarepath, holder.image12);
                }
                if (data.pics.size() >= 3) {
                    holder.image13.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(2).squarepath, holder.image13);
                }
                // Each grid row is shown when it gets its first picture: the fourth picture for
                // row two and the seventh for row three.
                if (data.pics.size() >= 4) {
                    holder.imageLayout2.setVisibility(View.VISIBLE);
                    holder.image21.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(3).squarepath, holder.image21);
                }
                if (data.pics.size() >= 5) {
                    holder.image22.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(4).squarepath, holder.image22);
                }
                if (data.pics.size() >= 6) {
                    holder.image23.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(5).squarepath, holder.image23);
                }
                if (data.pics.size() >= 7) {
                    holder.imageLayout3.setVisibility(View.VISIBLE);
                    holder.image31.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(6).squarepath, holder.image31);
                }
                if (data.pics.size() >= 8) {
                    holder.image32.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(7).squarepath, holder.image32);
                }
                if (data.pics.size() >= 9) {
                    holder.image33.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            data.pics.get(8).squarepath, holder.image33);
                }
            } else {
                holder.contentText.setMaxLines(4);
                holder.photosLayout.setVisibility(View.GONE);
            }
            // Delete and its separator lineView appear only when the creator's id equals the
            // current user id; a null creater hides both.
            if (data.creater != null) {
                if (UserSession.getInstance().getUserId() == data.creater.id) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteView.setVisibility(View.GONE);
                    holder.lineView.setVisibility(View.GONE);
                }
            } else {
                holder.deleteView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }

            // The shared share, delete and head handlers read these tags as the row position. They
            // are rewritten on every bind because the view may have shown another row before.
            holder.shareCountText.setTag(position);
            holder.deleteView.setTag(position);
            holder.headIcon.setTag(position);
            holder.nameText.setTag(position);
            // Runs last, so it overrides visibility set above, such as friendText being shown.
            // bindView never makes layout1, sexIcon, nameText, descText, levelText or vView
            // visible, so they stay hidden for good once the flag is on.
            if (hideActions) {
                holder.layout1.setVisibility(View.GONE);
                holder.sexIcon.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.friendText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.levelText.setVisibility(View.GONE);
                holder.vView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * May be called after rows exist, because the handlers read this field when a click happens
     * rather than storing it.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void enableHideActions() {
        hideActions = true;
    }

    public void enableSimpleMode() {
        // Simple mode also hides the view count and its separator.
        simpleMode = true;
        showViewCount = false;
    }

    public void hideViewCount() {
        showViewCount = false;
    }

    public void enableShowDate() {
        showDate = true;
    }

    /**
     * Ranks rows by their list position, not by any field of the post.
     */
    public void enableRankIcon() {
        showRankIcon = true;
    }

    /**
     * Cache of a row's child views, filled once in createView and read in each bindView so
     * findViewById is not repeated on every bind.
     */
    static final class Holder {

        View menuView;
        View layout1;
        View vView;
        View unTopLayout;
        TextView topText;
        TextView timeDetail;
        View timeLayout;
        TextView dayText;
        TextView monthText;
        ImageView rankIcon;
        TextView rankText;
        TextView levelText;

        ImageView sexIcon;
        ImageView headIcon;
        ImageView activityIcon;
        ImageView essenceIcon;
        ImageView topIcon;
        ImageView originalIcon;
        TextView titleText;
        TextView timeText;
        TextView nameText;
        TextView descText;
        TextView signText;
        TextView contentText;
        View lineView;
        View lineView2;
        TextView viewCountText;
        TextView replyCountText;
        TextView shareCountText;
        View deleteView;
        View vIcon;
        TextView friendText;

        /**
         * Three grid rows of three tiles each; row one's first-tile size is applied to
         * image1Layout rather than image11.
         */
        View imageLayout1;
        ImageView image11;
        ImageView image12;
        ImageView image13;
        View imageLayout2;
        ImageView image21;
        ImageView image22;
        ImageView image23;
        View imageLayout3;
        ImageView image31;
        ImageView image32;
        ImageView image33;
        View photosLayout;
        View image1Layout;
        View videoIcon;
        
        /**
         * Shown only when the first picture has status 4.
         */
        View verifyLayout;

    }
}
