/*
 * Lists ColumnVideo entries for the replay screen. setData swaps in the list. getView reuses or
 * inflates a row, sets its title and info text, and hands the smallpath picture to the shared
 * image loader.
 */
package com.jalnotia.activity.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.gate.ColumnVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the replay list: a programme's picture, title and text.
 */
final class HuiFangAdapter extends BaseAdapter {

    private final Context context;
    private List videos = new ArrayList();

    HuiFangAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list itself, not a copy; its elements must be ColumnVideo, as getView casts each
     * one.
     */
    final void setData(List videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gate_huifang_item, parent, false);
        }
        ColumnVideo video = (ColumnVideo) videos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(video.title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(video.info);
        // The shared ImageLoader fetches the small picture asynchronously, so the row is returned
        // before the image arrives.
        ImageLoader.getInstance().displayImage(video.smallpath, (ImageView) convertView.findViewById(R.id.iv_content));
        return convertView;
    }
}
