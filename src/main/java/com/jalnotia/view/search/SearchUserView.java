/*
 * A fixed-width search result cell for one user. The constructor inflates search_user_view, sizes
 * the cell to a fifth of the screen width less 115dp, and makes the avatar a square of that same
 * width. bindCreater then fills the avatar, name and VIP badge from a TieziCreater and wires the
 * cell's click to that user. Set picLoadTag before binding, since each bind passes it to the image
 * loader.
 */
package com.jalnotia.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;

public class SearchUserView extends LinearLayout {

    public ImageView headView;

    public View containerView;

    public TextView nameView;

    public ImageView vipView;

    Context         context;

    private String  picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;

    public void setPicLoadTag(String tag) {
        picLoadTag = tag;
    }

    private int itemWidth;

    public SearchUserView(Context context) {
        this(context, null);
    }

    public SearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        int screenWidth = AgeTextUtils.getScreenWidth(context);
        // Example: on a 1080px screen where 115dp becomes 345px, itemWidth = (1080 - 345) / 5 =
        // 147px. Integer division drops any remainder.
        itemWidth = (int) (screenWidth - DensityUtils.dip2px(115.0F)) / 5;

        LayoutParams containerParams = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so the layout_ attributes on its root are
        // ignored. containerParams below sets its width instead.
        View attachView = inflater.inflate(R.layout.search_user_view, null);

        nameView = (TextView) attachView.findViewById(R.id.tv_user1);

        headView = (ImageView) attachView.findViewById(R.id.iv_user1);

        containerView = attachView.findViewById(R.id.rl_user1);

        vipView = (ImageView) attachView.findViewById(R.id.iv_jia_v1);

        // The cast assumes the avatar's parent in the layout is a RelativeLayout. Any other parent
        // type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headView.getLayoutParams();
        params.height = itemWidth;
        params.width = itemWidth;
        headView.setLayoutParams(params);

        addView(attachView, containerParams);
    }

    public final void bindCreater(TieziCreater creater) {

        AgeTextUtils.setVipIcon(creater.wtype, vipView);

        ImageUtils.displayImage(context, headView, creater.icon, picLoadTag);

        nameView.setText(creater.name);

        // A new listener is built on each bind, so a reused cell always opens the user it was
        // bound to last.
        containerView.setOnClickListener(new SearchUserClickListener(this, creater));
    }

}
