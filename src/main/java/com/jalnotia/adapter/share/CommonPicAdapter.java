/*
 * Lays out a flat list of PicInfo pictures as rows of three square thumbnails, so each adapter
 * position is a row while the base class still holds the items. getCount turns the item count into
 * rows, and bindView maps row r to items 3r, 3r+1 and 3r+2, loading each thumbnail through the
 * shared ImageLoader. Per-slot click listeners are rebuilt on every bind with the row position.
 * The item count stays reachable through getItemCount because getCount itself no longer returns
 * it.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class CommonPicAdapter extends ViewHolderAdapter {
    /**
     * Null until setListener is called; package-visible rather than private.
     */
    ItemClickListener listener;

    private int totalWidth;
    private int cellWidth;

    public CommonPicAdapter(Context context, List<PicInfo> items, int totalWidth) {
        super(context, items);
        this.totalWidth = totalWidth;
        // Three cells share the width minus a 6dp allowance for gaps. For example, 600px total
        // with dpToPx(6) returning 12 gives (600 - 12) / 3 = 196px per cell.
        cellWidth = (totalWidth - (int) MiscUtils.dpToPx(6)) / 3;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.item_common_pic, parent);
        CommonPicHolder holder = new CommonPicHolder();
        holder.lay1 = view.findViewById(R.id.lay1);
        holder.lay2 = view.findViewById(R.id.lay2);
        holder.lay3 = view.findViewById(R.id.lay3);

        holder.videoMark1 = (ImageView) view.findViewById(R.id.iv_icon1);
        holder.videoMark2 = (ImageView) view.findViewById(R.id.iv_icon2);
        holder.videoMark3 = (ImageView) view.findViewById(R.id.iv_icon3);

        holder.photo1 = (ImageView) view.findViewById(R.id.imageView1);
        holder.photo2 = (ImageView) view.findViewById(R.id.imageView2);
        holder.photo3 = (ImageView) view.findViewById(R.id.imageView3);

        ViewGroup.LayoutParams params1 = holder.photo1.getLayoutParams();
        params1.width = cellWidth;
        params1.height = cellWidth;
        holder.photo1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.photo1.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = holder.photo2.getLayoutParams();
        // The middle cell takes whatever the other two leave, so the gap allowance and the
        // division remainder land here: 600 - 2 * 196 = 208px in the example above, which keeps
        // the row exactly totalWidth wide.
        params2.width = totalWidth - cellWidth * 2;
        params2.height = cellWidth;
        holder.photo2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.photo2.setLayoutParams(params2);
        ViewGroup.LayoutParams params3 = holder.photo3.getLayoutParams();
        params3.width = cellWidth;
        params3.height = cellWidth;
        holder.photo3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.photo3.setLayoutParams(params3);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context, Object data, int position) {
        CommonPicHolder holder = (CommonPicHolder) view.getTag();

        // Listeners get the row position, not an item index; a new set is attached on each bind
        // because recycled row views move between rows.
        holder.lay1.setOnClickListener(new FirstSlotClickListener(this, position));
        holder.lay2.setOnClickListener(new SecondSlotClickListener(this, position));
        holder.lay3.setOnClickListener(new ThirdSlotClickListener(this, position));

        // Slot one is loaded unconditionally: getCount rounds up, so every row has at least the
        // item at 3 * position.
        ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 3)).smallpath,
                holder.photo1);
        // Slots two and three start hidden and are reshown below; INVISIBLE rather than GONE keeps
        // their space, so the first cell does not shift.
        holder.photo2.setVisibility(View.INVISIBLE);
        holder.photo3.setVisibility(View.INVISIBLE);

        // All marks are reset first because a recycled row may still show marks from the items it
        // held before.
        holder.videoMark1.setVisibility(View.GONE);
        holder.videoMark2.setVisibility(View.GONE);
        holder.videoMark3.setVisibility(View.GONE);

        if ("video".equals(((PicInfo) getItem(position * 3)).itemtype.toLowerCase())) {
            holder.videoMark1.setVisibility(View.VISIBLE);
        }

        // super.getCount() is the item count, not the row count, so this guard stops a lookup past
        // the end of the list in a short last row.
        if (position * 3 + 1 <= super.getCount() - 1 && "video".equals(((PicInfo) getItem(position * 3 + 1)).itemtype.toLowerCase())) {
            holder.videoMark2.setVisibility(View.VISIBLE);
        }

        if (position * 3 + 2 <= super.getCount() - 1 && "video".equals(((PicInfo) getItem(position * 3 + 2)).itemtype.toLowerCase())) {
            holder.videoMark3.setVisibility(View.VISIBLE);
        }

        // Only the last row can be short. For example, 7 items give rows 0 to 2; row 2 holds only
        // item 6, so photos two and three stay invisible.
        if( position == getCount() -1 ){
            if (position * 3 + 1 <= super.getCount() - 1) {
                holder.photo2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 3 + 1)).smallpath,
                        holder.photo2);
            }
            if (position * 3 + 2 <= super.getCount() - 1) {
                holder.photo3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 3 + 2)).smallpath,
                        holder.photo3);
            }
        }else{
            holder.photo2.setVisibility(View.VISIBLE);
            holder.photo3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 3 + 1)).smallpath,
                    holder.photo2);
            ImageLoader.getInstance().displayImage(((PicInfo) getItem(position * 3 + 2)).smallpath,
                    holder.photo3);
        }
    }

    @Override
    public final int getCount() {
        // Rows are the item count divided by three, rounded up: 9 items give 3 rows, 10 give 4,
        // and 0 give 0.
        return super.getCount() % 3 == 0 ? super.getCount() / 3 : super.getCount() / 3 + 1;
    }

    final class CommonPicHolder {
        View lay1;
        View lay2;
        View lay3;

        ImageView photo1;
        ImageView photo2;
        ImageView photo3;

        ImageView videoMark1;
        ImageView videoMark2;
        ImageView videoMark3;

    }

    /** The number of items, not of rows (super.getCount()), for the slot listeners. */
    static int getItemCount(CommonPicAdapter adapter) {
        return adapter.itemCount();
    }

    /**
     * Calls the base count directly, bypassing the row-count override above.
     */
    private int itemCount() {
        return super.getCount();
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
