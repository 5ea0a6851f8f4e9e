/*
 * Backs a Gallery with one square ImageView per path. setData swaps in the path list, the square
 * side and the placeholder icon, then refreshes the gallery. Each bind shows the placeholder
 * first, then loads the path through the shared image loader.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one square tile, each a square of the given size; a picture not loaded yet shows
 * the tile's default icon. A tap on any picture goes to the listener set with
 * setOnItemClickListener.
 */
final class GalleryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list whose items are cast to String in getView, so it must hold only path strings.
     */
    private List paths = new ArrayList();
    private int size;
    private int defaultIcon;
    private View.OnClickListener itemClickListener;

    GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The size is in pixels and goes straight into Gallery.LayoutParams for both width and height.
     */
    final void setData(List paths, int size, int defaultIcon) {
        this.paths = paths;
        this.size = size;
        this.defaultIcon = defaultIcon;
        notifyDataSetChanged();
    }

    final void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final int getCount() {
        return paths.size();
    }

    @Override
    public final Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; a new ImageView is created only when there is none.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setLayoutParams(new Gallery.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set before the load, so a recycled view does not keep showing the
        // previous path's picture while the new one loads.
        image.setImageResource(defaultIcon);
        ImageLoader.getInstance().displayImage((String) paths.get(position), image);
        // One listener serves every picture and receives the tapped ImageView, not its position.
        image.setOnClickListener(itemClickListener);
        return image;
    }
}
