/*
 * Lays out PicInfo pictures two per row, so row p shows item 2p on the left and item 2p+1 on the
 * right. getCount halves the picture count, rounding up. getBaseCount and super.getCount still
 * give the number of pictures, and the click and bind code compare against that number to tell
 * whether a row has a right picture. Taps reach the ItemClickListener with the picture index, not
 * the row index.
 */
package com.jalnotia.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

/**
 * Description:每行显示两张图片
 */
public final class PicPairAdapter extends ViewHolderAdapter {

    private static final class ViewHolder {
        View leftLayout;
        View rightLayout;
        ImageView leftIcon;
        ImageView rightIcon;
        ImageView leftImage;
        ImageView rightImage;
    }

    ItemClickListener listener;

    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private int width;
    private int cellSize;

    public PicPairAdapter(Context context, List<PicInfo> items, int phoneWidth) {
        super(context, items);
        this.width = phoneWidth;
        // The two square cells share the width less a 3dp gap. For example, a 1080 px width with
        // dpToPx(3) giving 9 yields (1080 - 9) / 2 = 535 px, rounded down by integer division.
        cellSize = (width - (int)MiscUtils.dpToPx(3.0F)) / 2;
    }

    int getBaseCount() {
        return super.getCount();
    }

    @Override
    public final int getCount() {
        int size = super.getCount();
        // Rounds up: 4 pictures give 2 rows, 5 give 3, and 0 gives 0.
        if (size % 2 == 0) {
            size = size / 2;
        } else {
            size = size / 2 + 1;
        }
        return size;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_common_pic, null);
        ViewHolder item = new ViewHolder();
        item.leftLayout = convertView.findViewById(R.id.lay1);
        item.rightLayout = convertView.findViewById(R.id.lay2);
        item.leftIcon = (ImageView)convertView.findViewById(R.id.iv_icon1);
        item.rightIcon = (ImageView)convertView.findViewById(R.id.iv_icon2);
        item.leftImage = (ImageView)convertView.findViewById(R.id.imageView1);
        item.rightImage = (ImageView)convertView.findViewById(R.id.imageView2);

        // The inflated image's own params are edited so they keep their layout type, and cellSize
        // is used for both width and height so each cell is square.
        ViewGroup.LayoutParams lp = item.leftImage.getLayoutParams();
        lp.width = cellSize;
        lp.height = cellSize;
        item.leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.leftImage.setLayoutParams(lp);
        lp = item.rightImage.getLayoutParams();
        lp.width = cellSize;
        lp.height = cellSize;
        item.rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.rightImage.setLayoutParams(lp);

        convertView.setTag(item);
        return convertView;
    }

    private static final class LeftClickListener implements OnClickListener {
        final PicPairAdapter adapter;
        private final int position;

        LeftClickListener(PicPairAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (adapter.listener != null) {
                // Index 2p always exists, because a row index never exceeds the rounded-up half of
                // the picture count.
                adapter.listener.onItemClick(position * 2);
            }

        }
    }

    private static final class RightClickListener implements OnClickListener {
        final PicPairAdapter adapter;
        private final int position;

        RightClickListener(PicPairAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // On the last row of an odd count, 2p+1 equals the picture count, so the tap is
            // ignored. For example, with 5 pictures, row 2 gives index 5, which is past the last
            // index 4.
            if (adapter.listener != null && position * 2 + 1 <= adapter.getBaseCount() - 1) {
                adapter.listener.onItemClick(position * 2 + 1);
            }

        }
    }

    @Override
    protected final void bindView(View convertView, Context context, Object obj, int position) {
        // The obj argument is not used; pictures are fetched through getItem with doubled indices
        // instead.
        ViewHolder item = (ViewHolder)convertView.getTag();
        item.leftLayout.setOnClickListener(new LeftClickListener(this, position));
        item.rightLayout.setOnClickListener(new RightClickListener(this, position));
        ImageLoader.getInstance().displayImage(((PicInfo)getItem(position * 2)).picPath, item.leftImage);
        // The right image and both icons are reset first because the row may be recycled from one
        // that showed a right picture or video icons.
        item.rightImage.setVisibility(View.INVISIBLE);
        item.leftIcon.setVisibility(View.GONE);
        item.rightIcon.setVisibility(View.GONE);

        // The video check ignores case, so VIDEO and Video also show the icon.
        if ("video".equals(((PicInfo)getItem(position * 2)).itemtype.toLowerCase())) {
            item.leftIcon.setVisibility(View.VISIBLE);
        }

        if (position * 2 + 1 <= super.getCount() - 1
            && "video".equals(((PicInfo)getItem(position * 2 + 1)).itemtype.toLowerCase())) {
            item.rightIcon.setVisibility(View.VISIBLE);
        }

        // Only the last row can lack a right picture. With 5 pictures, row 2 fails both tests and
        // the right image stays INVISIBLE, which keeps its space so the left cell does not shift.
        if (position != getCount() - 1 || position * 2 + 1 <= super.getCount() - 1) {
            item.rightImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((PicInfo)getItem(position * 2 + 1)).picPath, item.rightImage);
        }
    }
}
