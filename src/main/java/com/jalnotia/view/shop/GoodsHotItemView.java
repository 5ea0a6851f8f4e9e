/*
 * Shows one hot-selling product. The constructor inflates the item layout at a fixed 85 dp width
 * and caches its child views. setData then fills those views from a GoodDetailItem and attaches a
 * click listener built from this view and the item. The image load uses picLoadTag, which keeps
 * the app's default tag unless setPicLoadTag is called first.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;

/**
 * 商城热卖商品项
 *
 */
public class GoodsHotItemView extends LinearLayout {

    public ImageView imageView;
    public TextView nameText;
    public TextView originPriceText;
    public TextView realPriceText;
    public View rootLayout;
    Context context;

    /**
     * This tag is read when setData starts the image load, so change it before calling setData.
     */
    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;
    public void setPicLoadTag(String tag){
        picLoadTag = tag;
    }

    public GoodsHotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 85 dp is converted to pixels so every item keeps the same physical width across screen
        // densities; the height follows the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)DensityUtils.dpToPx(85.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.good_hot_item,null);
        imageView = (ImageView)root.findViewById(R.id.iv_content);
        nameText = (TextView)root.findViewById(R.id.tv_name);
        originPriceText = (TextView)root.findViewById(R.id.tv_origin_price);
        realPriceText = (TextView)root.findViewById(R.id.tv_real_price);
        rootLayout = root.findViewById(R.id.ll_root);
        addView(root,params);
    }

    /**
     * data and data.defaultProduct are dereferenced without checks, so neither may be null.
     * Calling this again rebinds every field and replaces the click listener on rootLayout.
     */
    public void setData(GoodDetailItem data){
        ImageUtils.loadImage(context,imageView,data.thumbnail,picLoadTag);
        nameText.setText(data.name);
        // The market price goes to the original-price text and the current price to the real-price
        // text, both as preformatted strings from the item.
        originPriceText.setText(data.defaultProduct.marketPriceStr);
        realPriceText.setText(data.defaultProduct.priceStr);
        rootLayout.setOnClickListener(new GoodsHotItemClickListener(this, data));
    }

}
