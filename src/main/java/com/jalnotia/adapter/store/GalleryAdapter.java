/*
 * Shows a list of pictures as equal square images, each loaded from its picPath by the Universal
 * Image Loader singleton. setItems stores the list together with one centred size-by-size
 * LayoutParams object, and getView applies that object to every image. The list starts empty, so
 * getCount stays 0 until setItems is called. When closeOnClick is true, tapping any image finishes
 * the Activity held in context.
 */
package com.jalnotia.adapter.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.PicInfo;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
    private ArrayList<PicInfo> items = new ArrayList<PicInfo>();
    public Context context;
    private RelativeLayout.LayoutParams itemParams;
    private boolean closeOnClick;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * All cells share one params instance; for example, a size of 300 makes each image 300 by 300
     * pixels, centred in its parent.
     */
    public final void setItems(ArrayList<PicInfo> items, int size) {
        this.items = items;
        itemParams = new RelativeLayout.LayoutParams(size, size);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }

    // 数据总条数
    @Override
    public final int getCount() {
        return items.size();
    }

    // 数据源
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private static final class ViewHolder {
        ImageView image;
    }

    private static final class CloseClickListener implements OnClickListener {
        final GalleryAdapter adapter;

        CloseClickListener(GalleryAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Casting context to Activity means this listener works only when the adapter was built
         * with an Activity; any other Context fails the cast.
         */
        public final void onClick(View v) {
            ((Activity)adapter.context).finish();
        }
    }

    // UI显示
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
            item = new ViewHolder();
            item.image = (ImageView)convertView.findViewById(R.id.iv_content);
            convertView.setTag(item);
        } else {
            item = (ViewHolder)convertView.getTag();
        }

        item.image.setLayoutParams(itemParams);
        // If the row index is beyond the list, no image is loaded and a recycled image keeps what
        // it showed before.
        if (position < items.size()) {
            ImageLoader.getInstance().displayImage(items.get(position).picPath, item.image);
        }

        if (closeOnClick) {
            item.image.setOnClickListener(new CloseClickListener(this));
        }
        return convertView;
    }
}
