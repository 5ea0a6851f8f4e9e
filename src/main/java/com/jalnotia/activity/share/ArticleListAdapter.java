/*
 * createView builds each row once and caches its child views in a Holder kept as the view's plain
 * tag. bindView refills those views on every reuse. The picture's size is fixed when the row is
 * created, from the width given to the constructor, so a width of 720 gives 720 by 360 for every
 * row.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.net.response.GetArticleItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One article per row: its picture across the screen's width (half as tall), its title and its
 * summary. A tapped row reports its article to the listener set with setOnItemClickedListener.
 */
final class ArticleListAdapter extends ViewHolderAdapter<GetArticleItemInfo> {
    private final int width;
    private View.OnClickListener itemClickedListener;

    ArticleListAdapter(Context context, int width) {
        super(context, new ArrayList<GetArticleItemInfo>());
        this.width = width;
    }

    /**
     * Replaces the backing list only, with no notify; the rows show the new list once the adapter
     * is next notified.
     */
    final void setList(List<GetArticleItemInfo> list) {
        items = list;
    }

    final void setOnItemClickedListener(View.OnClickListener listener) {
        itemClickedListener = listener;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.article_list_item, parent);
        Holder holder = new Holder();
        holder.picImage = (ImageView) view.findViewById(R.id.iv_pic);
        // Integer division, so an odd width such as 721 gives a height of 360.
        holder.picImage.setLayoutParams(new LinearLayout.LayoutParams(width, width / 2));
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        holder.infoText = (TextView) view.findViewById(R.id.tv_info);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, GetArticleItemInfo item, int position) {
        Holder holder = (Holder) view.getTag();
        ImageLoader.getInstance().displayImage(item.pic, holder.picImage);
        holder.titleText.setText(item.title);
        holder.infoText.setText(item.info);
        // The view carries two tags: the untagged one holds the Holder, and R.id.tag_comment holds
        // the item that ArticleItemClickListener reads back.
        view.setTag(R.id.tag_comment, item);
        // Set again on every bind, so a recycled row always reports its current item.
        view.setOnClickListener(itemClickedListener);
    }

    static final class Holder {
        ImageView picImage;
        TextView titleText;
        TextView infoText;
    }
}
