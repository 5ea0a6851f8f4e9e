/*
 * Renders a timeline of MyTimeListItem entries in one row layout that holds several alternative
 * sections; bindView picks one section by the item's type string, hides the others, fills it from
 * the matching sub-object and attaches click listeners carrying the row position. createView
 * inflates the row and stores an ItemViewHolder in its tag, which bindView reads back, so bindView
 * only works on views built by createView. The listener classes in this package read the public
 * callback fields at click time, so callbacks set after binding still apply. A day header section
 * appears above a row when its cday differs from the previous item's.
 */
package com.jalnotia.adapter.mytimelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.utils.common.DateUtils;

import java.util.List;

public final class MyTimeListAdapter extends ViewHolderAdapter {

    /**
     * Holds every section of the shared row layout: the type one, two, four and five layouts are
     * alternatives toggled per item type, type three is the day header, and layoutOne, layoutTwo
     * and layoutFive are the clickable areas.
     */
    static final class ItemViewHolder {
        View typeOneLayout;
        TextView titleOne;
        TextView timeOne;
        TextView realTime;
        TextView contentOne;
        ImageView imageOne;
        View typeFiveLayout;
        TextView titleFive;
        TextView timeFive;
        RatingBar ratingBar;
        TextView contentFive;
        ImageView imageFive;
        View typeTwoLayout;
        TextView timeTwo;
        TextView contentTwo;
        ImageView imageTwo;
        View verifyLayout;
        View videoIcon;
        ImageView activityLogo;
        View typeThreeLayout;
        TextView timeThree;
        View typeFourLayout;
        TextView timeFour;
        ImageView headImage;
        TextView nameText;
        TextView raceText;
        TextView familyText;
        TextView birthdayText;
        View layoutOne;
        View layoutTwo;
        View layoutFive;
    }

    /**
     * bindView casts the objects it receives, and getItem results, to MyTimeListItem, so the list
     * is expected to hold only those.
     */
    public MyTimeListAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * Each options object shows one fixed drawable while loading, for an empty URI and on failure,
     * and caches the image in memory and on disk; bindView chooses among them by item type.
     */
    private DisplayImageOptions expertIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.expert_icon_query)
            .showImageForEmptyUri(R.drawable.expert_icon_query).showImageOnFail(R.drawable.expert_icon_query).cacheInMemory(true).considerExifParams(true)
            .cacheOnDisk(true).build();

    private DisplayImageOptions tieziIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.my_time_pub_tiezi)
            .showImageForEmptyUri(R.drawable.my_time_pub_tiezi).showImageOnFail(R.drawable.my_time_pub_tiezi).cacheInMemory(true).considerExifParams(true)
            .cacheOnDisk(true).build();

    private DisplayImageOptions shengbingIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.my_time_pub_shengbing)
            .showImageForEmptyUri(R.drawable.my_time_pub_shengbing).showImageOnFail(R.drawable.my_time_pub_shengbing).cacheInMemory(true)
            .considerExifParams(true).cacheOnDisk(true).build();

    private DisplayImageOptions yaoIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.my_time_pub_yao)
            .showImageForEmptyUri(R.drawable.my_time_pub_yao).showImageOnFail(R.drawable.my_time_pub_yao).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true)
            .build();

    private DisplayImageOptions yimiaoIconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.my_time_pub_yimiao).showImageForEmptyUri(R.drawable.my_time_pub_yimiao)
            .showImageOnFail(R.drawable.my_time_pub_yimiao).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();

    private DisplayImageOptions gouzhengIconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.my_time_pub_gouzheng).showImageForEmptyUri(R.drawable.my_time_pub_gouzheng)
            .showImageOnFail(R.drawable.my_time_pub_gouzheng).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();

    private DisplayImageOptions shengriIconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.my_time_pub_shengri).showImageForEmptyUri(R.drawable.my_time_pub_shengri)
            .showImageOnFail(R.drawable.my_time_pub_shengri).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();

    private DisplayImageOptions jinianriIconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.my_time_pub_jinianri).showImageForEmptyUri(R.drawable.my_time_pub_jinianri)
            .showImageOnFail(R.drawable.my_time_pub_jinianri).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();

    /**
     * Inflates the row once and looks up every section up front, so bindView can toggle and fill
     * them without further lookups.
     */
    @Override
    protected final View createView(ViewGroup parentViewGroup) {
        View view = inflateView(R.layout.my_time_item, parentViewGroup);
        final ItemViewHolder holder = new ItemViewHolder();
        holder.typeOneLayout = view.findViewById(R.id.rl_type1);
        holder.titleOne = (TextView) view.findViewById(R.id.tv_title1);
        holder.timeOne = (TextView) view.findViewById(R.id.tv_time1);
        holder.realTime = (TextView) view.findViewById(R.id.tv_time_real);
        holder.contentOne = (TextView) view.findViewById(R.id.tv_content1);
        holder.imageOne = (ImageView) view.findViewById(R.id.iv_image1);
        holder.typeFiveLayout = view.findViewById(R.id.rl_type5);
        holder.titleFive = (TextView) view.findViewById(R.id.tv_title5);
        holder.timeFive = (TextView) view.findViewById(R.id.tv_time5);
        holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        holder.contentFive = (TextView) view.findViewById(R.id.tv_content5);
        holder.imageFive = (ImageView) view.findViewById(R.id.iv_image5);
        holder.typeTwoLayout = view.findViewById(R.id.rl_type2);
        holder.timeTwo = (TextView) view.findViewById(R.id.tv_time2);
        holder.contentTwo = (TextView) view.findViewById(R.id.tv_content2);
        holder.imageTwo = (ImageView) view.findViewById(R.id.iv_image2);
        holder.verifyLayout = view.findViewById(R.id.ll_verify);
        holder.videoIcon = view.findViewById(R.id.v_video);
        holder.activityLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo);
        holder.typeThreeLayout = view.findViewById(R.id.rl_type3);
        holder.timeThree = (TextView) view.findViewById(R.id.tv_time3);
        holder.typeFourLayout = view.findViewById(R.id.rl_type4);
        holder.timeFour = (TextView) view.findViewById(R.id.tv_time4);
        holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.raceText = (TextView) view.findViewById(R.id.tv_race);
        holder.familyText = (TextView) view.findViewById(R.id.tv_family);
        holder.birthdayText = (TextView) view.findViewById(R.id.tv_birthday);
        holder.layoutOne = view.findViewById(R.id.rl_layout1);
        holder.layoutTwo = view.findViewById(R.id.rl_layout2);
        holder.layoutFive = view.findViewById(R.id.rl_layout5);
        // bindView casts the tag back to ItemViewHolder, so this must stay the only tag set on the
        // row.
        view.setTag(holder);
        return view;
    }

    /**
     * Fills one row for the item at position. Because rows are reused, every branch sets the
     * visibility of all four alternative layouts, so a recycled row never keeps the previous
     * item's section.
     */
    @Override
    protected final void bindView(View view, Context context, Object data, int position) {
        MyTimeListItem item = (MyTimeListItem) data;
        ItemViewHolder holder = (ItemViewHolder) view.getTag();

        // New listeners are made on every bind so each carries the position this view now shows;
        // listeners from an earlier binding would report the old row.
        holder.layoutOne.setOnClickListener(new ContentClickListener(this, position));
        holder.layoutOne.setOnLongClickListener(new ContentLongClickListener(this,
                position));
        // Long presses on either area go to the same item long-click callback; only plain clicks
        // on layoutTwo go to the sub-item callback.
        holder.layoutTwo.setOnLongClickListener(new SecondaryLongClickListener(this,
                position));
        holder.layoutTwo.setOnClickListener(new SecondaryClickListener(this, position));

        // Picture entries need a non-null pic; a pic type without one matches none of the later
        // tests and lands in the final branch, showing no section.
        if ("pic".equals(item.type) && item.pic != null) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.VISIBLE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeTwo.setText(DateUtils.formatHourMinute(item.pic.ctime));
            ImageLoader.getInstance().displayImage(item.pic.bannerpath, holder.imageTwo);
            // Only an exactly empty info string gets the no-content text; any other value, null
            // included, is passed to setText unchanged.
            if ("".equals(item.pic.info)) {
                holder.contentTwo.setText(this.context.getResources().getString(
                        R.string.my_time_nocontent));
            } else {
                holder.contentTwo.setText(item.pic.info);
            }
            if ("video".equals(item.pic.itemtype)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            // A status of 4 reveals the verify layout and every other status hides it, which also
            // clears it on a reused row.
            if (item.pic.status == 4) {
                holder.verifyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.verifyLayout.setVisibility(View.GONE);
            }

            // The activity logo appears only when an event exists and its icon is not the empty
            // string, and it is then loaded from that icon.
            if (item.pic.event != null && !"".equals(item.pic.event.icon)) {
                holder.activityLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.pic.event.icon, holder.activityLogo);
            } else {
                holder.activityLogo.setVisibility(View.GONE);
            }

        } else if ("exchange".equals(item.type) || "medal".equals(item.type)
                || "level".equals(item.type)) {
            // These three types share the other sub-object; contentOne is made visible again
            // because a topic row, which hides it, may be reused here.
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            holder.contentOne.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeOne.setText(DateUtils.formatHourMinute(item.other.ctime));
            ImageLoader.getInstance().displayImage(item.other.icon, holder.imageOne);
            holder.contentOne.setText(item.other.desc);
            holder.titleOne.setText(item.other.title);
            // For these types the level text fills the realTime view.
            holder.realTime.setText(item.other.level);
        } else if ("member".equals(item.type) && item.group != null) {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            holder.contentOne.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeOne.setText(DateUtils.formatHourMinute(item.group.ctime));
            ImageLoader.getInstance().displayImage(item.group.logo, holder.imageOne);
            holder.titleOne.setText(item.group.title);
            holder.contentOne.setText(this.context.getResources().getString(
                    R.string.my_time_join_new_group));
            // Cleared so a reused row does not keep realTime text from an earlier item.
            holder.realTime.setText("");
        } else if ("topic".equals(item.type) && item.topic != null) {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            // Topics show no content line in this section; the content set below stays hidden.
            holder.contentOne.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeOne.setText(DateUtils.formatHourMinute(item.topic.ctime));
            // Any isquestion value other than 1 loads the topic's small image with the post icon
            // as placeholder; a value of 1 passes an empty URI, so the loader shows the expert
            // icon from expertIconOptions in place of a picture.
            if (item.topic.isquestion != 1) {
                ImageLoader.getInstance().displayImage(item.topic.smallpath, holder.imageOne, tieziIconOptions);
            } else {
                ImageLoader.getInstance().displayImage("", holder.imageOne, expertIconOptions);
            }
            holder.contentOne.setText(item.topic.content);
            holder.titleOne.setText(item.topic.title);
            holder.realTime.setText("");
        } else if ("entity".equals(item.type) && item.entity != null) {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            holder.contentOne.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeOne.setText(DateUtils.formatHourMinute(item.entity.ctime));
            // ecode selects the placeholder icon and the date label: 1, 2 and 3 each have their
            // own icon and label string, 4 is split further by title, and any other code uses the
            // loader's default options with the generic realtime label. Each label is formatted
            // with the entity's realtime date.
            if (item.entity.ecode == 1) {
                ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, shengbingIconOptions);
                holder.realTime.setText(String.format(this.context.getString(R.string.my_time_jibing_time),
                        DateUtils.formatDate(item.entity.realtime)));
            } else if (item.entity.ecode == 2) {
                ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, yaoIconOptions);
                holder.realTime.setText(String.format(this.context.getString(R.string.my_time_yongyao_time),
                        DateUtils.formatDate(item.entity.realtime)));
            } else if (item.entity.ecode == 3) {
                ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, yimiaoIconOptions);
                holder.realTime.setText(String.format(this.context.getString(R.string.my_time_yimiao_time),
                        DateUtils.formatDate(item.entity.realtime)));
            } else if (item.entity.ecode == 4) {
                // Code 4 compares the entity title with two string resources: a match on
                // his_time_gouzheng gives the gouzheng icon and label, a match on
                // his_time_my_birthday gives the birthday icon with the generic label, and any
                // other title gives the jinianri icon with the generic label. The comparison is
                // exact equality against the string for the device's current locale.
                if (this.context.getResources().getString(R.string.his_time_gouzheng)
                        .equals(item.entity.title)) {
                    ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, gouzhengIconOptions);
                    holder.realTime.setText(String.format(this.context.getString(R.string.my_time_gouzheng_time),
                            DateUtils.formatDate(item.entity.realtime)));
                } else if (this.context.getResources().getString(R.string.his_time_my_birthday)
                        .equals(item.entity.title)) {
                    ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, shengriIconOptions);
                    holder.realTime.setText(String.format(this.context.getString(R.string.my_time_realtime),
                            DateUtils.formatDate(item.entity.realtime)));
                } else {
                    ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne, jinianriIconOptions);
                    holder.realTime.setText(String.format(this.context.getString(R.string.my_time_realtime),
                            DateUtils.formatDate(item.entity.realtime)));
                }
            } else {
                ImageLoader.getInstance().displayImage(item.entity.smallpath, holder.imageOne);
                holder.realTime.setText(String.format(this.context.getString(R.string.my_time_realtime),
                        DateUtils.formatDate(item.entity.realtime)));
            }
            holder.contentOne.setText(item.entity.content);
            holder.titleOne.setText(item.entity.title);

        } else if ("friend".equals(item.type) && item.user != null) {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            holder.contentOne.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.timeOne.setText(DateUtils.formatHourMinute(item.user.ctime));
            ImageLoader.getInstance().displayImage(item.user.icon, holder.imageOne);
            holder.contentOne.setText(this.context.getResources().getString(
                    R.string.my_time_have_new_friend));
            holder.titleOne.setText(item.user.name);
            // For friends the realTime view shows the user's family name.
            holder.realTime.setText(item.user.familyname);
        } else if ("goods".equals(item.type)) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.typeFiveLayout.setVisibility(View.VISIBLE);
            holder.timeFive.setText(DateUtils.formatHourMinute(item.comment.ctime));
            ImageLoader.getInstance().displayImage(item.comment.goodsicon, holder.imageFive);
            holder.titleFive.setText(item.comment.goodsname);
            holder.contentFive.setText(item.comment.content);
            // The rating is rate divided by ten, so a rate of 40 sets a rating of 4.
            holder.ratingBar.setRating(item.comment.rate / 10);
            // Clicks on this area reach the same item click callback as layoutOne.
            holder.layoutFive.setOnClickListener(new CommentClickListener(this, position));
        } else if ("idcard".equals(item.type) && item.user != null) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFiveLayout.setVisibility(View.GONE);
            // ID-card entries use the fourth layout and need a non-null user; without one the
            // entry falls to the final branch.
            holder.typeFourLayout.setVisibility(View.VISIBLE);
            holder.timeFour.setText(DateUtils.formatHourMinute(item.user.ctime));
            ImageLoader.getInstance().displayImage(item.user.icon, holder.headImage);
            holder.nameText.setText(item.user.name);
            holder.raceText.setText(item.user.racename);
            holder.familyText.setText(item.user.familyname);
            // Only values above 1 show a birthday; 0 or 1 hides the line, which also drops a
            // birthday left on a reused row.
            if (item.user.birthday > 1) {
                holder.birthdayText.setVisibility(View.VISIBLE);
                holder.birthdayText.setText(DateUtils.formatChineseDate(item.user.birthday));
            } else {
                holder.birthdayText.setVisibility(View.GONE);
            }
        } else {
            // Unrecognized types, and the checked types whose sub-object is null, hide all four
            // alternatives so the row shows at most the day header.
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeFourLayout.setVisibility(View.GONE);
            holder.typeFiveLayout.setVisibility(View.GONE);
        }

        // Day header shown when the previous item belongs to another day
        if (position > 0
                && ((MyTimeListItem) getItem(position - 1)).cday != item.cday) {
            holder.typeThreeLayout.setVisibility(View.VISIBLE);
            // The header text is the previous item's cday, not this item's: with cdays A, A, B,
            // the row at position 2 shows a header formatted from A.
            holder.timeThree.setText(DateUtils
                    .formatChineseMonthDay(((MyTimeListItem) getItem(position - 1)).cday));
        } else {
            // Hidden on position 0 and whenever the day matches the previous item, which also
            // clears a header left on a reused row.
            holder.typeThreeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Public and read by the listener classes when a click happens, not when they are created, so
     * setting or replacing a callback takes effect without rebinding; a null field means the event
     * is ignored.
     */
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnSubItemClickListener onSubItemClickListener;

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bound row position for clicks on layoutOne or, in goods rows, layoutFive.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Receives the bound row position for long presses on either layoutOne or layoutTwo.
     */
    public interface OnItemLongClickListener {
        public void onItemLongClick(int position);
    }

    public final void setOnSubItemClickListener(OnSubItemClickListener onSubItemClickListener) {
        this.onSubItemClickListener = onSubItemClickListener;
    }

    /**
     * Receives the bound row position for plain clicks on layoutTwo.
     */
    public interface OnSubItemClickListener {
        public void onSubItemClick(int position);
    }

}
