/*
 * Shows a flat list of PicTagItem icons as rows of three, each row a third of the screen width
 * tall. getCount turns the item count into rows. bindView loads items 3r to 3r+2 for row r and
 * attaches one click listener per filled cell. Each listener turns the row position into the
 * item's index and passes it to the ItemClickListener set through setListener.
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
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.shareoptimize.PicTagItem;

import java.util.List;

public final class ThemeThreeAdapter extends ViewHolderAdapter {

    /**
     * Read by the three per-cell click listeners; while it is null, clicks are ignored.
     */
    ItemClickListener listener;
    /**
     * Same list as the one passed to the base class; getCount and every index check in bindView
     * use it.
     */
    private List<PicTagItem> items4;
    private int itemWidth;

    public ThemeThreeAdapter(Context context, List<PicTagItem> items, int screenWidth) {
        super(context, items);
        // Assigns the context field inherited from the base class.
        this.context = context;
        // Integer division: a 1080px screen gives 360px cells and a 360px row height.
        this.itemWidth = screenWidth / 3;
        this.items4 = items;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.item_zhuti_three, parent);
        ThemeThreeHolder holder = new ThemeThreeHolder();
        holder.contentImage1 = (ImageView) view.findViewById(R.id.iv_content);
        holder.rootLayout1 = view.findViewById(R.id.rl_root);
        holder.contentImage1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        holder.contentImage2 = (ImageView) view.findViewById(R.id.iv_content1);
        holder.rootLayout2 = view.findViewById(R.id.rl_root1);
        holder.contentImage2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.contentImage3 = (ImageView) view.findViewById(R.id.iv_content2);
        holder.rootLayout3 = view.findViewById(R.id.rl_root2);
        holder.contentImage3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Row height is one cell width, and the pictures fill their cells through the MATCH_PARENT
        // params above.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, Object item, int position) {
        ThemeThreeHolder holder = (ThemeThreeHolder) view.getTag();
        // Each slot is shown only when its item exists. For example, 4 items make 2 rows, and row
        // 1 shows item 3 alone, with slots two and three INVISIBLE so they keep their space.
        if (items4.size() > position * 3) {

            holder.rootLayout1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items4.get(position * 3).icon,
                    holder.contentImage1);
            // The listener is rebuilt on every bind with the row position because this row view is
            // recycled across positions.
            holder.contentImage1.setOnClickListener(new ThemeThreeFirstClickListener(this, position));

        } else {
            holder.rootLayout1.setVisibility(View.INVISIBLE);
        }

        if (items4.size() > position * 3 + 1) {
            holder.rootLayout2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items4.get(position * 3 + 1).icon,
                    holder.contentImage2);
            holder.contentImage2.setOnClickListener(new ThemeThreeSecondClickListener(this, position));

        } else {
            holder.rootLayout2.setVisibility(View.INVISIBLE);
        }
        if (items4.size() > position * 3 + 2) {
            holder.rootLayout3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items4.get(position * 3 + 2).icon,
                    holder.contentImage3);
            holder.contentImage3.setOnClickListener(new ThemeThreeThirdClickListener(this, position));

        } else {
            holder.rootLayout3.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public final int getCount() {
        // Rows are the item count divided by three, rounded up; 0 items give 0 rows.
        return items4.size() % 3 == 0 ? items4.size() / 3 : items4.size() / 3 + 1;
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    final class ThemeThreeHolder {
        ImageView contentImage1;
        View rootLayout1;
        ImageView contentImage2;
        View rootLayout2;
        ImageView contentImage3;
        View rootLayout3;
    }


}
