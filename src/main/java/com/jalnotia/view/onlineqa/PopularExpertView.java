/*
 * One expert tile in a popular experts row. It is built from an Activity and inflates
 * popular_expert_view into a child of fixed width. bindExpert fills the avatar, names and VIP
 * badge from an Expert. It also installs a click listener that uses the stored activity to open
 * that expert's personal center.
 */
package com.jalnotia.view.onlineqa;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.Expert;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 热门达人View
 */
public class PopularExpertView extends LinearLayout {
    Activity activity;// 父Activity

    public ImageView headImage;// 达人头像
    public ImageView vipImage;// VIP标志
    public TextView  nameText;// 达人姓名
    public TextView  starNameText;// 明星名字

    public PopularExpertView(Activity a) {
        super(a, null);
        activity = a;
        // The width is the value MiscUtils.dpToPx returns for 65, so every tile in a row gets the
        // same width.
        LayoutParams lp = new LayoutParams((int) MiscUtils.dpToPx(65.0F), LayoutParams.WRAP_CONTENT);

        View layout = LayoutInflater.from(a).inflate(
                R.layout.popular_expert_view, null);

        headImage = (ImageView) layout.findViewById(R.id.iv_head);

        vipImage = (ImageView) layout.findViewById(R.id.iv_jia_v);

        nameText = (TextView) layout.findViewById(R.id.tv_name);

        starNameText = (TextView) layout.findViewById(R.id.tv_star_name);

        addView(layout, lp);
    }

    /** 绑定专家数据 */
    public final void bindExpert(final Expert e) {
        // A null expert leaves the tile unchanged, including any click listener from an earlier
        // bind.
        if (e != null) {
            // Universal Image Loader fetches the image from the e.icon URI and sets it on
            // headImage asynchronously.
            ImageLoader.getInstance().displayImage(e.icon, headImage); 
            if (TextUtils.isEmpty(e.storename)) {
                // INVISIBLE keeps the text's space, so the tile's layout does not shift when
                // storename is empty.
                starNameText.setVisibility(View.INVISIBLE);
            } else {
                starNameText.setVisibility(View.VISIBLE);
                starNameText.setText(e.storename);
            }

            nameText.setText(e.name); 
            int isrec = e.isrec;
            // Any nonzero isrec shows the badge; 0 hides it with GONE, which frees its space.
            vipImage.setVisibility(isrec != 0 ? VISIBLE : GONE);
            
            setOnClickListener(new PopularExpertClickListener(this, e));
        }
    }

}
