/*
 * Feeds an expandable list from a list of days, with each day's friendNews as its children.
 * Callers set the data and the three listeners. setData does not call notifyDataSetChanged, so the
 * caller must do so after it. On each child bind, the news is stored on the head, name and photo,
 * so one shared listener can find which news was tapped.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.net.response.DateFriendNew;
import com.jalnotia.net.response.FriendNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends' news by day: each day is a group headed by its date, each news a child row with the
 * friend's head and name over the photo and its text. The photo carries its news under
 * R.id.tag_comment for the item click and long-click listeners, the head and name for the child
 * click listener.
 */
final class FriendNewsAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Side in pixels of the square photo in each child row.
     */
    private final int width;
    /**
     * Starts empty, so every count is zero until setData is called.
     */
    private List<DateFriendNew> days = new ArrayList<DateFriendNew>();
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener childClickListener;

    FriendNewsAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    final void setData(List<DateFriendNew> days) {
        this.days = days;
    }

    final void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    final void setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemLongClickListener = listener;
    }

    final void setOnChildClickListener(View.OnClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public final int getGroupCount() {
        return days.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A day whose friendNews is null counts as having no children.
        return days.get(groupPosition).friendNews == null ? 0 : days.get(groupPosition).friendNews.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return days.get(groupPosition).friendNews.get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are plain positions and shift whenever the data changes, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The date layout's root must be a TextView, because both new and recycled views are cast
        // to it.
        TextView date = convertView == null
                ? (TextView) LayoutInflater.from(context).inflate(R.layout.friend_news_date, parent, false)
                : (TextView) convertView;
        date.setText(days.get(groupPosition).date);
        return date;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                   ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.friend_news_item, parent, false);
            // The square size is set only when a row is inflated. Recycled rows keep it, which
            // holds because width never changes.
            view.findViewById(R.id.iv_pic).setLayoutParams(new LinearLayout.LayoutParams(width, width));
        }
        FriendNew news = (FriendNew) getChild(groupPosition, childPosition);
        ImageView head = (ImageView) view.findViewById(R.id.iv_head);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(news.friendIcon, head);
        name.setText(news.friendName);
        ImageLoader.getInstance().displayImage(news.picPath, pic);
        ((TextView) view.findViewById(R.id.tv_info)).setText(news.picInfo);
        // Tags are rewritten on every bind, so a recycled row never reports the news it showed
        // before.
        for (View v : new View[] {head, name, pic}) {
            v.setTag(R.id.tag_comment, news);
        }
        // Listeners are also set on every bind. If one was never set, the matching view gets a
        // null listener and has no handler.
        head.setOnClickListener(childClickListener);
        name.setOnClickListener(childClickListener);
        pic.setOnClickListener(itemClickListener);
        pic.setOnLongClickListener(itemLongClickListener);
        return view;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
