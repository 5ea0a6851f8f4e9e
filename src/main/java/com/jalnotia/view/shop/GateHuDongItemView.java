/*
 * Item view that inflates gate_hudong_item and shows a title, a text body and an optional image.
 * The constructor wires the views, and setData fills them from a GateEventDetailItem, loading the
 * image through the shared ImageLoader instance.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.local.GateEventDetailItem;

public class GateHuDongItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public ImageView contentImage;

    public GateHuDongItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.gate_hudong_item, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentImage = (ImageView) view.findViewById(R.id.iv_content);

        this.addView(view, params);
    }

    /**
     * The item must not be null, because its fields are read directly.
     */
    public void setData(GateEventDetailItem item){
        titleView.setText(item.title);
        contentView.setText(item.info);
        // The image is shown and loaded only for a non-null, non-empty picpath. For "" or null the
        // image visibility is left as it is, so any value set by the layout or an earlier call
        // stays in place.
        if(item.picpath!=null && !"".equals(item.picpath)){
            contentImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.picpath,contentImage);
        }
    }
}
