/*
 * Header of the review list. It inflates good_comment_top at a fixed 90dp height and shows the
 * score text, review count, a positive-rate line with the number in color, and a rating bar
 * rounded to whole stars.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.onlinemall.GoodScore;
import com.jalnotia.utils.common.DensityUtils;

public class GoodCommentTopView extends RelativeLayout {
    public TextView scoreText;//商品评分
    public TextView scoreDesText;//好评率
    public TextView commentCountText;//评论总数
    public RatingBar ratingBar;//等级

    public GoodCommentTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fixed 90dp height converted to pixels by DensityUtils.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) DensityUtils.dpToPx(90));
        View view = LayoutInflater.from(context).inflate(R.layout.good_comment_top, null);

        scoreText = (TextView) view.findViewById(R.id.tv_score);
        scoreDesText = (TextView) view.findViewById(R.id.tv_score_des);
        commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);

        this.addView(view, params);
    }

    public void setData(GoodScore item) {
        scoreText.setText(item.scoreStr);

        // Null or empty rate shows as "0", giving "0%".
        String scoreRate = TextUtils.isEmpty(item.scoreRate) ? "0" : item.scoreRate;
        commentCountText.setText(item.reviewCount + "条评论");
        // Only the percentage is inside the font tag, so only that number takes the color.
        scoreDesText.setText(Html.fromHtml("好评率  <font color='#ee5c6b'>" + scoreRate + "%</font> "));

        // Float division, then rounding to whole stars. Example: 43 becomes 4.3 and rounds to 4;
        // 45 becomes 4.5 and rounds to 5.
        float rating = item.score / 10f;
        rating = Math.round(rating);
        ratingBar.setRating(rating);
    }

}
