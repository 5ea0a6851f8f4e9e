/*
 * Lays out the header row of a post by hand: an avatar with a VIP badge over it, the user name, an
 * optional star name after the name, a second line with family, city and level, and a follow
 * button at the right edge. The constructor inflates the children into this group and gives each
 * one MarginLayoutParams, which measureChildWithMargins in onMeasure requires. onMeasure and
 * onLayout place the children from fixed dimensions, and the row always measures as screen width
 * by textLeftGap. bindCreater fills the children for each item and compares the creater with the
 * logged-in user id to set up the follow button.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ActionCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

public class FlatNormalHeadLayout extends ViewGroup {
    private ImageView                   headView;
    private TextView                    nameView;
    private TextView                    raceView;
    private TextView                    starNameView;
    private TextView                    wenView;
    private ImageView                   vipView;
    private int                         padding;
    private int                         smallGap;
    private int                         wenWidth;
    private int                         avatarSize;
    private int                         avatarInset;
    private int                         screenWidth;
    private int                         raceTopGap;
    private int                         textLeftGap;

    private ViewGroup.MarginLayoutParams    headParams;
    private ViewGroup.MarginLayoutParams    vipParams;
    private ViewGroup.MarginLayoutParams    wenParams;
    private ViewGroup.MarginLayoutParams    textParams;

    Context  context;
    public void setWenListener(ActionCallback listener) {
        wenListener = listener;
    }

    public FlatNormalHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        screenWidth = AgeTextUtils.getScreenWidth(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this group makes the inflated views direct children, which is what
        // onMeasure and onLayout expect.
        inflater.inflate(R.layout.normal_head_info_flat, this, true);

        Resources res = context.getResources();

        padding = (int) res.getDimension(R.dimen.dp10);
        smallGap = (int) res.getDimension(R.dimen.dp5);
        raceTopGap = (int) res.getDimension(R.dimen.dp20);

        avatarInset = (int) res.getDimension(R.dimen.dp25);
        textLeftGap = (int) res.getDimension(R.dimen.dp50);

        wenWidth = (int) context.getResources().getDimension(R.dimen.big45_size);

        avatarSize = (int) context.getResources().getDimension(R.dimen.dp40);

        headView = (ImageView) findViewById(R.id.iv_head);
        vipView = (ImageView) findViewById(R.id.iv_jia_v);
        nameView = (TextView) findViewById(R.id.tv_name);
        starNameView = (TextView) findViewById(R.id.tv_starname);
        raceView = (TextView) findViewById(R.id.tv_race);
        wenView = (TextView) findViewById(R.id.tv_wen);

        headParams = new ViewGroup.MarginLayoutParams(avatarSize, avatarSize);
        // The badge is (avatarSize - avatarInset) square. onLayout places it at avatarInset from
        // the avatar's corner, so its right and bottom edges line up exactly with the avatar's.
        vipParams = new ViewGroup.MarginLayoutParams(avatarSize - avatarInset, avatarSize - avatarInset);
        wenParams = new ViewGroup.MarginLayoutParams(wenWidth, avatarInset);
        // One params object is shared by all three text views, so any change to its fields affects
        // every one of them.
        textParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        headView.setLayoutParams(headParams);
        vipView.setLayoutParams(vipParams);
        nameView.setLayoutParams(textParams);
        starNameView.setLayoutParams(textParams);
        raceView.setLayoutParams(textParams);
        wenView.setLayoutParams(wenParams);

        headView.setOnClickListener(new HeadClickListener(this));
        wenView.setOnClickListener(new WenButtonClickListener(this));

        // padding
        setPadding(padding, padding, padding, 0);
    }

    private String  picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;

    ActionCallback  wenListener;

    public void setPicLoadTag(String tag) {
        picLoadTag = tag;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // The widthUsed argument passed for each child is its left edge in the row. Each child may
        // therefore take at most the width to its right.
        measureChildWithMargins(headView, widthSpec, 0, heightSpec, 0);
        if (vipView.getVisibility() == View.VISIBLE) {
            measureChildWithMargins(vipView, widthSpec, avatarInset, heightSpec, avatarInset);
        }

        measureChildWithMargins(nameView, widthSpec, textLeftGap, heightSpec, smallGap);
        measureChildWithMargins(raceView, widthSpec, textLeftGap, heightSpec, raceTopGap);

        // The star name starts after the name's text width plus smallGap, so that much more width
        // is used up before it.
        int starUsedWidth = textLeftGap + AgeTextUtils.getTextWidth(nameView)
                + smallGap;
        if (starNameView.getVisibility() == View.VISIBLE) {
            measureChildWithMargins(starNameView, widthSpec, starUsedWidth, heightSpec,
                    smallGap);
        }
        // The follow button is offered only the space right of its left edge. wenParams fixes its
        // width at wenWidth in any case.
        measureChildWithMargins(wenView, widthSpec, screenWidth - padding - wenWidth, heightSpec, smallGap);

        // The height ignores the children and the padding. It reuses textLeftGap, the same value
        // that sets where the text column starts.
        setMeasuredDimension(screenWidth, textLeftGap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int l = getPaddingLeft();
        int t = getPaddingTop();

        AgeTextUtils.layoutChild(headView, l, t, avatarSize, avatarSize);

        if (vipView.getVisibility() == View.VISIBLE) {
            AgeTextUtils.layoutChild(vipView, l + avatarInset, t + avatarInset, avatarSize
                    - avatarInset, avatarSize - avatarInset);
        }

        int textLeft = l + textLeftGap;

        AgeTextUtils.layoutChild(nameView, textLeft, t, nameView.getMeasuredWidth(),
                nameView.getMeasuredHeight());

        // The star name's left edge is the name's right edge plus smallGap. When the star name is
        // GONE this value is unused.
        int starLeft = textLeft + nameView.getMeasuredWidth() + smallGap;
        if (starNameView.getVisibility() == View.VISIBLE) {
            AgeTextUtils.layoutChild(starNameView, starLeft, t, starNameView.getMeasuredWidth(),
                    starNameView.getMeasuredHeight());
        }

        // raceTopGap serves as both the second line's top offset below the name and its height.
        int raceHeight = raceTopGap;
        AgeTextUtils.layoutChild(raceView, textLeft, raceHeight + t, raceView.getMeasuredWidth(),
                raceHeight);

        // The button is positioned against the screen width rather than the right bound passed in,
        // so its right edge stops at the right padding.
        int commentLeft = screenWidth - wenWidth - padding;

        AgeTextUtils.layoutChild(wenView, commentLeft, t + smallGap, wenWidth, wenView.getMeasuredHeight());
    }

    public final void bindCreater(TieziCreater creater, int position) {
        // The avatar carries the user id and the follow button carries the list position, so a
        // clicked view shows which user and which row it belongs to.
        headView.setTag(creater.id);
        wenView.setTag(position);
        ImageUtils.displayImage(context, headView, creater.icon, picLoadTag);
        AgeTextUtils.setVipIcon(creater.wtype, vipView);
        nameView.setText(creater.name);
        // Example: family "A", city empty, level "C" gives "A | C". With city "B" it gives "A | B
        // | C". A null part is appended as the text "null".
        if (TextUtils.isEmpty(creater.cityname)) {
            raceView.setText(new StringBuilder(String.valueOf(creater.familyname)).append(" | ")
                    .append(creater.leveltitle).toString());
        } else {
            raceView.setText(new StringBuilder(String.valueOf(creater.familyname)).append(" | ")
                    .append(creater.cityname).append(" | ").append(creater.leveltitle)
                    .toString());
        }

        // Visibility is reset on every bind, because a reused row may still be GONE from a
        // previous user.
        wenView.setVisibility(View.VISIBLE);
        UserSession.getInstance();
        int uid = UserSession.getUserId();
        // Your own posts hide the button. For other users, isfriend > 0 shows the grey "followed"
        // text; anything else shows "follow" in the title colour.
        if (uid == creater.id) {
            wenView.setVisibility(View.GONE);
        } else {
            wenView.setVisibility(View.VISIBLE);
            if (creater.isfriend > 0) {
                wenView.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
                wenView.setText("已关注");
            } else {
                wenView.setTextColor(context.getResources().getColor(R.color.title_bg));
                wenView.setText("关注");
            }
        }

        // Only wtype 2 shows the star name. Any other type hides it, so onMeasure and onLayout
        // skip it.
        if (creater.wtype == 2) {
            starNameView.setVisibility(View.VISIBLE);
            starNameView.setText(creater.starname);
        } else {
            starNameView.setVisibility(View.GONE);
        }
    }

}
