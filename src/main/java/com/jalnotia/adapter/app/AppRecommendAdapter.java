/*
 * Shows recommended apps in reusable list rows: createView inflates the row layout and caches its
 * child views in an AppViewHolder tag, and bindView later fills them from an AppAdviseList item.
 * Clicks on the detail button go through an AppClickListener to whatever listener setListener
 * stored, which may be null.
 */
package com.jalnotia.adapter.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.AppAdviseList;
import com.jalnotia.utils.common.BitmapCache;

import java.util.List;

/**
 * App推荐列表
 */
public final class AppRecommendAdapter extends ViewHolderAdapter {
    /**
     * Package-private so AppClickListener can read it; while it is null, detail clicks do nothing.
     */
    ItemClickListener listener;

    public AppRecommendAdapter(final Context context, final List list) {
        super(context, list);
    }


    static final class AppViewHolder {
        TextView name;
        ImageView logo;
        TextView desc;
        Button detailButton;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflateView(R.layout.app_recomment_item, parent);
        AppViewHolder holder = new AppViewHolder();
        holder.name = (TextView) view.findViewById(R.id.tv_name);
        holder.logo = (ImageView) view.findViewById(R.id.v_head);
        holder.desc = (TextView) view.findViewById(R.id.tv_text1);
        holder.detailButton = (Button) view.findViewById(R.id.btn_detail);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(View view, Context context,
                                  Object item, int position) {
        // An unchecked cast, so the constructor's list must hold only AppAdviseList items.
        AppAdviseList bean = (AppAdviseList) item;
        AppViewHolder holder = (AppViewHolder) view.getTag();
        if (null != bean.appLogo) {
            ImageLoader.getInstance().displayImage(bean.appLogo,
                    holder.logo);
        } else {
            // Without a logo URL the default icon is set, so a recycled row never keeps the
            // previous app's image.
            holder.logo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.default_icon,
                    context));
        }
        // A fresh listener on every bind makes a reused row report its current position.
        holder.detailButton.setOnClickListener(new AppClickListener(this, position));
        holder.name.setText(bean.appName);
        holder.desc.setText(bean.appDesc);
    }

    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
