/*
 * One shopping cart row. The constructor inflates goods_car_item into this view at 120dp height
 * and exposes its child views as public fields. setData fills them from a GoodDetailItem and wires
 * the product image and delete text to the CartActionListener, which must be set first or those
 * clicks fail. setDataNoLine is setData plus hiding the divider line.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.utils.common.ImageUtils;

public class CartGood extends LinearLayout {

    /**
     * Receives row actions; set through setWTypeOnclickTwoPListener.
     */
    CartActionListener listener;
    Context context;

    public View lineView;// 虚线
    public ImageView cutButton;// 减
    public ImageView addButton;// 加
    public ImageView choiceButton;// 选择
    public ImageView contentImage;// 内容图片
    public TextView expiryText;// 失效
    public TextView nameText;// 商品名称
    public TextView priceText;// 商品价格
    public TextView specText;// 规格
    public TextView quantityText;
    public TextView deleteText;// 删除
    /**
     * Passed to ImageUtils.loadImage together with the thumbnail; defaults to the app-wide
     * constant.
     */
    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;

    public void setWTypeOnclickTwoPListener(CartActionListener listener) {
        this.listener = listener;
    }

    public CartGood(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 120dp converted with the current display density, for example 360px at density 3.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));
        // Inflated without a parent, so the row's size comes from params rather than the XML
        // root's layout attributes.
        View root = LayoutInflater.from(context).inflate(R.layout.goods_car_item, null);

        lineView = root.findViewById(R.id.line);
        cutButton = (ImageView) root.findViewById(R.id.iv_cut);
        addButton = (ImageView) root.findViewById(R.id.iv_add);
        choiceButton = (ImageView) root.findViewById(R.id.iv_choice);
        contentImage = (ImageView) root.findViewById(R.id.iv_content);
        expiryText = (TextView) root.findViewById(R.id.tv_shixiao);
        nameText = (TextView) root.findViewById(R.id.tv_content);
        priceText = (TextView) root.findViewById(R.id.tv_price);
        specText = (TextView) root.findViewById(R.id.tv_guige);
        quantityText = (TextView) root.findViewById(R.id.tv_num);
        deleteText = (TextView) root.findViewById(R.id.tv_del);

        addView(root, params);
    }

    public void setPicLoadTag(String picLoadTag) {
        this.picLoadTag = picLoadTag;
    }

    public void setData(final GoodDetailItem item, final int position) {
        // Both quantity buttons go back to their unclicked images on every bind, so a reused row
        // does not show a previous item's state.
        cutButton.setImageResource(R.drawable.good_plus_unclick);
        addButton.setImageResource(R.drawable.good_add_unclick);
        ImageUtils.loadImage(context, contentImage, item.product.thumbnail, picLoadTag);
        nameText.setText(item.product.name);
        priceText.setText(item.priceStr);
        // Made into a string so setText shows the quantity as text.
        quantityText.setText(item.quantity + "");

        String type = "";
        // Each specification is followed by a space. Example: ["Red", "L"] gives "规格: Red L ". An
        // empty list leaves type empty and clears the text.
        for (int i = 0; i < item.product.specifications.size(); i++) {
            type = type + item.product.specifications.get(i) + " ";
        }
        if (!TextUtils.isEmpty(type)) {
            specText.setText("规格: " + type);
        } else {
            specText.setText("");
        }

        // Each bound row hides the choice button and shows the expiry label.
        choiceButton.setVisibility(View.GONE);
        expiryText.setVisibility(View.VISIBLE);

        // Listeners are replaced on each bind and capture the current item and position, so a
        // reused row reports its latest data.
        contentImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Action 0 carries the product id.
                listener.onCartItemAction(0, item.product.id);
            }
        });

        deleteText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Action 1 carries the row position, not an id.
                listener.onCartItemAction(1, position);
            }
        });
    }

    public void setDataNoLine(GoodDetailItem item, final int position) {
        setData(item, position);
        // INVISIBLE keeps the line's space, so the row height stays the same as rows that show it.
        lineView.setVisibility(View.INVISIBLE);
    }

}
