/*
 * One row of the exchange record list. The constructor inflates a full-width row fixed at 70 dp
 * tall and caches its name text, content text and two image views. setData fills them from a
 * ShopRecordItem, loading the avatar and the goods image with picLoadTag. setPicLoadTag can
 * replace that tag but must run before setData to affect those loads.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.shop.ShopRecordItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;

public class ShopListBottomItem extends RelativeLayout {


    public TextView nameText;                    //用户名
    public TextView contentText;                 //用户兑换的内容
    public ImageView headImage;                  //头像
    public ImageView contentImage;               //兑换的商品图片

    public Context context;

    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;
    public void setPicLoadTag(String tag){
        picLoadTag = tag;
    }

    public ShopListBottomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The height is fixed at 70 dp converted to pixels, so every row has the same height
        // whatever its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int)DensityUtils.dpToPx(70.0F));
        View root = LayoutInflater.from(context).inflate(R.layout.shop_list_bottom_item,null);
        nameText = (TextView)root.findViewById(R.id.tv_name);
        contentText = (TextView)root.findViewById(R.id.tv_content);
        headImage = (ImageView)root.findViewById(R.id.iv_head);
        contentImage = (ImageView)root.findViewById(R.id.iv_content1);
        addView(root,params);
    }

    /**
     * item must be non-null, since its fields are read without checks. Both images load with the
     * same tag.
     */
    public void setData(ShopRecordItem item){
        nameText.setText(item.userName);
        // The title is inserted into the shop_duihuan_ing string resource through String.format;
        // if that string has no placeholder, the title is simply left out.
        contentText.setText(String.format(context.getString(R.string.shop_duihuan_ing),item.title));
        ImageUtils.loadImage(context,headImage,item.userIcon,picLoadTag);
        ImageUtils.loadImage(context, contentImage, item.icon, picLoadTag);
    }

}
