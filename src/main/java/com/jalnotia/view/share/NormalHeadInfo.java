/*
 * Shows a poster's header: avatar, verified icon, name, a family/city/level line, an optional star
 * name, a follow button, a private-message entry and a description line. The constructor inflates
 * these views once. bind fills them from a TieziCreater and uses the type argument to choose which
 * optional parts appear, attaching new click listeners that carry this view, from and, for avatar
 * and message, the creator. updateFollowState refreshes only the follow button's text and color.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.ImageUtils;

public class NormalHeadInfo extends FrameLayout {

    /**
     * Tag passed with each avatar load; call setPicLoadTag before bind for a new tag to apply.
     */
    private String picLoadTag = AppConstants.DEFAULT_PIC_TAG;
    Context context;
    ActionCallback wenListener;
    ActionCallback dismissPointListener;

    private ImageView headImage;
    private ImageView jiaVIcon;
    private TextView nameText;
    private TextView starNameText;
    private TextView raceText;
    private TextView wenText;
    private TextView descriptionText;
    private View sixinView;

    public void setPicLoadTag(String picLoadTag) {
        this.picLoadTag = picLoadTag;
    }

    public NormalHeadInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the root's XML layout params are dropped; lp supplies full
        // width and wrap-content height when the view is added.
        View view = LayoutInflater.from(context).inflate(
                R.layout.normal_head_info,
                null);
        headImage = (ImageView) view.findViewById(R.id.iv_head);
        jiaVIcon = (ImageView) view.findViewById(R.id.iv_jia_v);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        starNameText = (TextView) view.findViewById(R.id.tv_starname);
        raceText = (TextView) view.findViewById(R.id.tv_race);
        wenText = (TextView) view.findViewById(R.id.tv_wen);
        descriptionText = (TextView) view.findViewById(R.id.tv_des);
        sixinView = view.findViewById(R.id.tv_sixin);
        this.addView(view, lp);
    }

    public void setDismissPointListener(ActionCallback dismissPointListener) {
        this.dismissPointListener = dismissPointListener;
    }

    public void setWenListener(ActionCallback wenListener) {
        this.wenListener = wenListener;
    }

    /**
     * from: 传给各点击监听的参数
     * 
     * type: 显示类型, 2 为附近
     */
    public final void bind(TieziCreater creater, int from, int type) {
        ImageUtils.loadImage(context, headImage, creater.icon, picLoadTag);
        AgeTextUtils.showJiaVIcon(creater.wtype, jiaVIcon);
        nameText.setText(creater.name);
        // A null or empty city is left out, giving "family | level" instead of "family | city |
        // level".
        if (TextUtils.isEmpty(creater.cityname)) {
            raceText.setText(creater.familyname + " | " + creater.leveltitle);
        } else {
            raceText.setText(creater.familyname + " | " + creater.cityname
                    + " | " + creater.leveltitle);
        }
        UserSession.getInstance();
        // The follow button shows only for other users and only for types other than 4, 5 and 6.
        // For example, type 4 hides it but shows the message entry and the wenid line.
        if (creater.id != UserSession.getUserId() && type != 4 && type != 5
                && type != 6) {
            wenText.setVisibility(View.VISIBLE);
            // isfriend above zero means already followed and gets grey text; otherwise the title
            // color is used. updateFollowState repeats the same mapping.
            if (creater.isfriend > 0) {
                wenText.setTextColor(context.getResources().getColor(
                        R.color.color_b3b3b3));
                wenText.setText("已关注");
            } else {
                wenText.setTextColor(context.getResources().getColor(
                        R.color.title_bg));
                wenText.setText("关注");
            }
            wenText.setOnClickListener(new WenButtonClickListener(this, from));
        } else {
            wenText.setVisibility(View.GONE);
        }
        if (type == 4 || type == 5) {
            sixinView.setVisibility(View.VISIBLE);
            sixinView
                    .setOnClickListener(new MessageClickListener(this, from, creater));
        } else {
            sixinView.setVisibility(View.GONE);
        }
        // The star name shows only for wtype 2, the same value that is passed to showJiaVIcon.
        if (creater.wtype == 2) {
            starNameText.setVisibility(View.VISIBLE);
            starNameText.setText(creater.starname);
        } else {
            starNameText.setVisibility(View.GONE);
        }
        headImage.setOnClickListener(new HeadClickListener(this, from, creater));
        // Type 2 shows the distance, types 3, 4 and 6 show the formatted wenid, and any other type
        // hides the line.
        if (type == 2) {
            // 附近: 显示距离
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText("距您" + creater.distanceStr);
        } else {
            if (type == 3 || type == 4 || type == 6) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(String.format(
                        context.getString(R.string.timelist_wenwenid_title1),
                        creater.wenid));
            } else {
                descriptionText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Changes only text and color. Visibility and the click listener stay as bind set them, so
     * nothing visible changes when bind hid the button.
     */
    public final void updateFollowState(int isFriend) {
        if (isFriend > 0) {
            wenText.setTextColor(context.getResources().getColor(
                    R.color.color_b3b3b3));
            wenText.setText("已关注");
        } else {
            wenText.setTextColor(context.getResources().getColor(
                    R.color.title_bg));
            wenText.setText("关注");
        }
    }
}
