/*
 * Product row in the order list. The constructor inflates item2_myorder_list_activity and keeps
 * its views in public fields. setData9 fills image, name, price, count and specifications, and
 * shows the comment button only for two order steps. setData10 and setData11 each call the
 * previous one; setData10 sets a row click listener and setData11 also hides the divider.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.onlinemall.MallOrderProduct;
import com.jalnotia.utils.common.ImageUtils;

public class GoodItem extends RelativeLayout {

    Context context;

    public ImageView productImage;// 商品图片
    public TextView commentText;// 评论文字
    public TextView nameText;// 名称文字
    public TextView typeText;// 类型文字
    public TextView priceText;// 金额
    public TextView countText;// 个数
    public View divider;// 分割线

    /**
     * Passed to ImageUtils.loadImage with the thumbnail; defaults to the app-wide constant.
     */
    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;

    public GoodItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.item2_myorder_list_activity, null);

        productImage = (ImageView) root.findViewById(R.id.iv_good);
        commentText = (TextView) root.findViewById(R.id.tv_comment);
        nameText = (TextView) root.findViewById(R.id.tv_name);
        typeText = (TextView) root.findViewById(R.id.tv_type);
        priceText = (TextView) root.findViewById(R.id.tv_price);
        countText = (TextView) root.findViewById(R.id.tv_count);
        divider = root.findViewById(R.id.view1);

        addView(root, params);
    }

    public void setPicLoadTag(String picLoadTag) {
        this.picLoadTag = picLoadTag;
    }


    public void setData9(final MallOrderProduct item, String stepType) {
        ImageUtils.loadImage(context, productImage, item.product.thumbnail, picLoadTag);
        nameText.setText(item.product.name);
        priceText.setText(item.priceStr);
        // Count shown as "X " plus quantity, for example "X 2".
        countText.setText("X " + item.quantity);

        String type = "";
        // Each specification gets a trailing space, so ["Red", "L"] shows "规格: Red L "; an empty
        // list clears the text.
        for (int i = 0; i < item.product.specifications.size(); i++) {
            type = type + item.product.specifications.get(i) + " ";
        }
        if (!TextUtils.isEmpty(type)) {
            typeText.setText("规格: " + type);
        } else {
            typeText.setText("");
        }

        // stepType must not be null because equals is called on it. The comment button only
        // appears for the "pendingEvaluate" and "completed" steps.
        if (stepType.equals("pendingEvaluate") || stepType.equals("completed")) {
            commentText.setVisibility(VISIBLE);

            // A reviewed item (1) offers a follow-up comment in the unselected state. Any other
            // value offers a first comment in the selected state, so a state-based background can
            // tell the two apart.
            if (item.isReviewed == 1) {
                commentText.setText("追加评论");
                commentText.setSelected(false);
            } else {
                commentText.setText("评论");
                commentText.setSelected(true);
            }
        } else {
            commentText.setVisibility(GONE);
        }
    }

    public void setData10(final MallOrderProduct item, String stepType) {
        setData9(item, stepType);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setData11(MallOrderProduct item, String stepType) {
        setData10(item, stepType);
        // INVISIBLE hides the divider but keeps its space, so the row height does not change.
        divider.setVisibility(View.INVISIBLE);
    }
}
