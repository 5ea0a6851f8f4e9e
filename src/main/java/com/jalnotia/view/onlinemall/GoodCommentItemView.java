/*
 * One product review row. The constructor inflates good_comment_item and keeps its views in public
 * fields. setData fills them from a GoodCommentItem: avatar and picture grid through the shared
 * image-load tag, name, family and age text, content, an optional line with the date and
 * specification values, the rating, and the picture grid only when pictures exist.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.onlinemall.GoodCommentItem;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.group.MutPicsView;

public class GoodCommentItemView extends FrameLayout {


    public ImageView headImage;
    public TextView nameText;
    public TextView desText;
    public TextView timeText;
    public RatingBar ratingBar;
    public TextView contentText;
    public MutPicsView picsView;

    Context context;
    public boolean showDate;

    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;

    public GoodCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Full width with wrap-content height, so the row grows with the review text and picture
        // grid.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.good_comment_item, null);

        headImage = (ImageView) view.findViewById(R.id.iv_head);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        desText = (TextView) view.findViewById(R.id.tv_des);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        picsView = (MutPicsView) view.findViewById(R.id.ll_photos);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);

        addView(view, params);
    }

    public void setPicLoadTag(String picLoadTag) {
        this.picLoadTag = picLoadTag;
    }

    public void setData(GoodCommentItem item, final int position) {
        // Set before the grid loads anything, so its images use the same tag as the avatar.
        picsView.setPicLoadTag(picLoadTag);
        ImageUtils.loadImage(context, headImage, item.user.icon, picLoadTag);
        nameText.setText(item.user.name);
        // Writes the family name and age (in months) text into desText through the shared helper.
        AgeTextUtils.setFamilyAgeText(item.user.family.name, item.user.agemonth, null, desText);
        contentText.setText(item.content);
        // The date line shows when showDate is false and is hidden when it is true.
        if (!showDate) {
            String dateString = DateUtils.formatDate(item.createDate);

            for (int i = 0; i < item.specificationsItems.size(); i++) {
                // Each pass prepends a space and appends a value. Example: date D with values Red
                // and L gives " D Red", then "  D Red L".
                dateString = " " + dateString + " " + item.specificationsItems.get(i).value;
            }
            timeText.setText(dateString);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }

        // The score is scaled down by 10 for the rating bar.
        ratingBar.setRating(item.score / 10);

        // A null or empty picture list hides the grid, so a reused row does not keep old pictures.
        if (item.pics != null && item.pics.size() > 0) {
            picsView.setVisibility(View.VISIBLE);
            picsView.setData(position, item.pics);
        } else {
            picsView.setVisibility(View.GONE);
        }

        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
