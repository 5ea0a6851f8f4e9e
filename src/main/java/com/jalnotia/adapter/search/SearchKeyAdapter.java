/*
 * Feeds a list view with search suggestion rows, one TextView per SearchKeyItem showing its
 * keyword text. One list reference is read by getCount, getItem and getView, so replacing it
 * through setKeywords changes what every later call sees. Rows are reused through a holder kept in
 * each view's tag.
 */
package com.jalnotia.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.search.SearchKeyItem;

import java.util.ArrayList;

/**
 * Description:用于搜索输入的联想词适配器
 */
public final class SearchKeyAdapter extends BaseAdapter {
    private ArrayList<SearchKeyItem> keywords;
    private Context context;

    public SearchKeyAdapter(Context context) {
        this.context = context;
        this.keywords = new ArrayList<SearchKeyItem>();
    }

    /**
     * This only swaps the reference and does not call notifyDataSetChanged, so the caller must
     * notify before the list redraws. A null list would make getCount throw.
     */
    public final void setKeywords(ArrayList<SearchKeyItem> keywords) {
        this.keywords = keywords;
    }

    // 数据总条数
    @Override
    public final int getCount() {
        return keywords.size();
    }

    // 数据源
    @Override
    public final Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the row index, so it does not follow an item when the list is replaced.
        return position;
    }

    private static final class ViewHolder {
        TextView keyword;
        View root;
    }

    // UI显示
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_normal_key_item, null);
            item = new ViewHolder();
            item.root = convertView.findViewById(R.id.rl_root);
            item.keyword = (TextView) convertView.findViewById(R.id.tv_key);
            // 把组件缓存到Holder中，优化listViews
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        item.keyword.setText(keywords.get(position).keyword);
        return convertView;
    }
}
