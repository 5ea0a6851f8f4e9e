/*
 * Lays out a user header row: an avatar with a VIP badge, the user name, and a follow button that
 * swaps places with an already-followed button. The constructor inflates the children into this
 * group and gives each one fixed MarginLayoutParams. onMeasure and onLayout then position them by
 * hand, with the row measured at screen width by textLeftGap. Which of the two buttons gets
 * measured and laid out depends only on whether wenView is VISIBLE. bindCreater keeps the creater
 * and sets both buttons' visibility. showWenState flips the pair later without a rebind.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.content.res.Resources;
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

public class FlatNormalHeadVideoLayout extends ViewGroup {
    private ImageView               headView;
    private TextView                nameView;
    private View                    wenView;
    private View                    wenAlreadyView;
    private ImageView               vipView;
    private int                     padding;
    private int                     smallGap;
    private int                     wenHeight;
    private int                     avatarSize;
    private int                     avatarInset;
    private int                     screenWidth;
    private int                     textLeftGap;

    private MarginLayoutParams      headParams;
    private MarginLayoutParams      vipParams;
    private MarginLayoutParams      wenParams;
    private MarginLayoutParams      nameParams;

    Context                         context;

    private String                  picLoadTag             = AppConstants.DEFAULT_PIC_LOAD_TAG;

    ActionCallback                  wenListener;

    boolean                         videoList;                                      // 是否是视频列表

    public void setPicLoadTag(String tag) {
        picLoadTag = tag;
    }

    public void setIsVideoList(boolean isVideoList) {
        this.videoList = isVideoList;
    }

    public FlatNormalHeadVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        screenWidth = AgeTextUtils.getScreenWidth(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.normal_head_info_video, this, true);

        Resources res = context.getResources();

        padding = (int) res.getDimension(R.dimen.dp10);
        smallGap = (int) res.getDimension(R.dimen.dp5);

        avatarInset = (int) res.getDimension(R.dimen.dp25);
        textLeftGap = (int) res.getDimension(R.dimen.dp50);

        wenHeight = (int) context.getResources().getDimension(R.dimen.dp30);

        avatarSize = (int) context.getResources().getDimension(R.dimen.dp40);

        headView = (ImageView) findViewById(R.id.iv_head);
        vipView = (ImageView) findViewById(R.id.iv_jia_v);
        nameView = (TextView) findViewById(R.id.tv_name);
        wenView = findViewById(R.id.tv_wen);
        wenAlreadyView = findViewById(R.id.tv_wen_aready);

        headParams = new MarginLayoutParams(avatarSize, avatarSize);
        vipParams = new MarginLayoutParams(avatarSize - avatarInset, avatarSize - avatarInset);
        // Both buttons share these params: textLeftGap wide and wenHeight tall. That matches the
        // slot onLayout gives them at the right edge.
        wenParams = new MarginLayoutParams(textLeftGap, wenHeight);
        nameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        headView.setLayoutParams(headParams);
        vipView.setLayoutParams(vipParams);
        nameView.setLayoutParams(nameParams);
        wenView.setLayoutParams(wenParams);
        wenAlreadyView.setLayoutParams(wenParams);

        headView.setOnClickListener(new VideoHeadClickListener(this));
        wenView.setOnClickListener(new VideoWenClickListener(this));
        // Each button has its own listener built around this layout, so follow and
        // already-followed clicks can be handled differently.
        wenAlreadyView.setOnClickListener(new VideoWenAlreadyClickListener(this));

        // padding
        setPadding(padding, padding, padding, 0);
    }

    public void setWenListener(ActionCallback listener) {
        wenListener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        measureChildWithMargins(headView, widthSpec, 0, heightSpec, 0);
        if (vipView.getVisibility() == View.VISIBLE) {
            measureChildWithMargins(vipView, widthSpec, avatarInset, heightSpec, avatarInset);
        }

        measureChildWithMargins(nameView, widthSpec, textLeftGap, heightSpec, smallGap);

        int commentTop = padding + AgeTextUtils.getTextWidth(nameView) + smallGap;
        // Only wenView's visibility is checked. When it is not VISIBLE, wenAlreadyView is measured
        // even if it is GONE as well.
        if (wenView.getVisibility() == View.VISIBLE) {
            // widthUsed equals the button's left edge: screenWidth minus padding minus
            // textLeftGap.
            measureChildWithMargins(wenView, widthSpec,
                    screenWidth - padding - textLeftGap, heightSpec, smallGap);
        } else {
            measureChildWithMargins(wenAlreadyView, widthSpec,
                    screenWidth - padding - textLeftGap, heightSpec, smallGap);
        }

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

        // Unlike the plain header, the name is placed padding below the top padding.
        AgeTextUtils.layoutChild(nameView, textLeft, t + padding, nameView.getMeasuredWidth(),
                nameView.getMeasuredHeight());

        if (wenView.getVisibility() == View.VISIBLE) {
            // Example: on a 1080px screen with padding 30 and textLeftGap 150, the button spans x
            // = 900 to 1050, leaving the 30px right padding empty.
            int commentLeft = screenWidth - textLeftGap - padding;
            AgeTextUtils.layoutChild(wenView, commentLeft, t + smallGap, textLeftGap,
                    wenView.getMeasuredHeight());
        } else {
            int commentLeft = screenWidth - textLeftGap - padding;
            AgeTextUtils.layoutChild(wenAlreadyView, commentLeft, t + smallGap, textLeftGap,
                    wenAlreadyView.getMeasuredHeight());
        }
    }

    /**
     * Holds the creater from the most recent bindCreater call.
     */
    TieziCreater creater;

    /* 根据关注状态切换关注按钮 */
    public final void showWenState(int wenState) {
        // Any positive state shows the already-followed button; zero or below shows the follow
        // button. Changing a view to or from GONE makes the framework request a new layout, so the
        // pair moves into place.
        if (wenState > 0) {
            wenView.setVisibility(View.GONE);
            wenAlreadyView.setVisibility(View.VISIBLE);
        } else {
            wenAlreadyView.setVisibility(View.GONE);
            wenView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindCreater(TieziCreater creater, int position) {
        this.creater = creater;
        headView.setTag(creater.id);
        // Both buttons carry the row position, so either one can report which row was clicked.
        wenView.setTag(position);
        wenAlreadyView.setTag(position);

        ImageUtils.displayImage(context, headView, creater.icon, picLoadTag);
        AgeTextUtils.setVipIcon(creater.wtype, vipView);
        nameView.setText(creater.name);

        UserSession.getInstance();
        int uid = UserSession.getUserId();
        // On your own post both buttons are hidden. Otherwise isfriend picks the button, by the
        // same rule as showWenState.
        if (uid == creater.id) {
            wenView.setVisibility(View.GONE);
            wenAlreadyView.setVisibility(View.GONE);
        } else {
            if (creater.isfriend > 0) {
                wenView.setVisibility(View.GONE);
                wenAlreadyView.setVisibility(View.VISIBLE);
            } else {
                wenAlreadyView.setVisibility(View.GONE);
                wenView.setVisibility(View.VISIBLE);
            }
        }
    }

}
