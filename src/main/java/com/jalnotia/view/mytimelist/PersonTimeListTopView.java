/*
 * Builds the header of a user's timeline page. The constructor inflates the header layout and
 * caches its views; bindData fills name, avatar, counts, description, VIP badge and medals from a
 * MyTime response; onClick routes taps to other screens. Both bindData and onClick compare the
 * bound id with the UserSession user id, so the owner and a visitor see different controls and
 * targets. Call setPicLoadTag before bindData so image loads carry the tag, and call bindData
 * before any tap, since it stores the id and registers the listeners.
 */
package com.jalnotia.view.mytimelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.activity.share.HerFollowActivity;
import com.jalnotia.activity.share.HerFriendActivity;
import com.jalnotia.activity.share.MyFollowActivity;
import com.jalnotia.activity.share.MyFriendActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.utils.business.ActivityNavigator;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

public class PersonTimeListTopView extends FrameLayout implements View.OnClickListener {

    public TextView countView;
    public View diaryLayout;
    public View diaryDivider;
    public View messageView;

    public TextView reasonView;
    public TextView friendView;
    public TextView followView;
    public TextView friendsView;
    public TextView descView;

    public View backView;
    public ImageView headView;
    public ImageView vipBadgeView;
    public TextView nameView;
    public TextView wenIdView;
    public ImageView medal3View;
    public ImageView medal2View;
    public ImageView medal1View;
    public ImageView bgView;

    /**
     * User id of the profile being shown, set by bindData. It stays 0 until then and decides the
     * targets chosen in onClick.
     */
    private int woId;
    /**
     * Tag passed to ImageUtils.display with each image request.
     */
    private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;
    /**
     * Used for resources, dialogs, image loading and navigation. The back tap casts it to
     * Activity, so that tap needs an Activity context.
     */
    private Context context;

    public PersonTimeListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.person_timelist_top, null);
        countView = (TextView) contentView.findViewById(R.id.tv_count);
        diaryLayout = contentView.findViewById(R.id.lay_tojilu);
        diaryDivider = contentView.findViewById(R.id.v_tojilu);
        messageView = contentView.findViewById(R.id.tv_sixin);

        reasonView = (TextView) contentView.findViewById(R.id.tv_reason);
        friendView = (TextView) contentView.findViewById(R.id.tv_friend);
        followView = (TextView) contentView.findViewById(R.id.tv_fs);
        friendsView = (TextView) contentView.findViewById(R.id.tv_wy);
        descView = (TextView) contentView.findViewById(R.id.tv_desc);

        backView = contentView.findViewById(R.id.iv_back);
        headView = (ImageView) contentView.findViewById(R.id.iv_head);
        vipBadgeView = (ImageView) contentView.findViewById(R.id.iv_jia_v);
        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        wenIdView = (TextView) contentView.findViewById(R.id.tv_wenid);
        medal3View = (ImageView) contentView.findViewById(R.id.iv_medal3);
        medal2View = (ImageView) contentView.findViewById(R.id.iv_medal2);
        medal1View = (ImageView) contentView.findViewById(R.id.iv_medal1);
        bgView = (ImageView) contentView.findViewById(R.id.iv_bg);
        // Registering a null listener still marks the view clickable on Android, so taps on the
        // background are consumed and do nothing.
        bgView.setOnClickListener(null);
        addView(contentView, params);

    }

    /**
     * Affects only later bindData calls, since images are requested there.
     */
    public void setPicLoadTag(String tag) {
        picLoadTag = tag;
    }

    /**
     * id is compared with the logged-in user id, here and again on each tap, to choose between the
     * owner and the visitor layout.
     */
    public final void bindData(MyTime data, int id) {
        woId = id;
        backView.setOnClickListener(this);
        // The entry total fills the my_time_count string resource.
        countView.setText(String.format(getResources().getString(
				R.string.my_time_count, data.data.totalnum)));
        UserSession.load();
        // The owner sees the diary entry and no friend or message views. A visitor sees both;
        // isfriend 0 gives the first label in the title_bg colour, and any other value gives the
        // second label in color_b3b3b3.
        if (UserSession.getUserId() == id) {
            diaryLayout.setVisibility(View.VISIBLE);
            friendView.setVisibility(GONE);
            messageView.setVisibility(View.GONE);
        } else {
            diaryLayout.setVisibility(GONE);
            friendView.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
            if (data.data.isfriend == 0) {
            	friendView.setText(getResources().getString(R.string.personal_center_notice4));
            	friendView.setTextColor(context.getResources().getColor(R.color.title_bg));
            } else {
            	friendView.setText(getResources().getString(R.string.personal_center_notice5));
            	friendView.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
            }
        }
        // Medals are handled only when the list has at least three entries, which also keeps the
        // fixed three-slot loop below in bounds. With fewer, the medal views keep their layout
        // visibility and get no listeners.
        if (data.data.medal.size()>=3) {
            medal1View.setOnClickListener(this);
            medal2View.setOnClickListener(this);
            medal3View.setOnClickListener(this);
            medal1View.setVisibility(View.VISIBLE);
            medal2View.setVisibility(View.VISIBLE);
            medal3View.setVisibility(View.VISIBLE);

            // Each notice dialog needs both its award flag and its pending flag at 1. Clearing the
            // pending flag on the passed object keeps a later bind of the same object from showing
            // it again. All three dialogs can appear in one call.
            if (data.data.dragon == 1&&data.data.isdragon==1) {
				ImageNoticeDialog dialog = new ImageNoticeDialog(context);
				dialog.setImageResource(R.drawable.shenlong_bg);
				dialog.show();
				data.data.isdragon = 0;
            }
            if (data.data.wisdom == 1&&data.data.iswisdom==1) {
				ImageNoticeDialog dialog = new ImageNoticeDialog(context);
				dialog.setImageResource(R.drawable.icon_wisdom_notice);
				dialog.show();
				data.data.iswisdom = 0;
            }
            if (data.data.ptwang == 1&&data.data.isptwang==1) {
				ImageNoticeDialog dialog = new ImageNoticeDialog(context);
				dialog.setImageResource(R.drawable.icon_pawang_notice);
				dialog.show();
				data.data.isptwang = 0;
            }

            // Every medal with flag at least 0 and isprompt below 0 gets its own dialog, across
            // the whole list and not just the first three. isprompt is then set to 0 so the check
            // fails on the next bind.
            for (int i = 0; i < data.data.medal.size(); i++) {
                if (data.data.medal.get(i).flag >=0 && data.data.medal.get(i).isprompt <0) {
                    new MedalGetDialog(context,data.data.medal.get(i).id ).show();
                    data.data.medal.get(i).isprompt = 0;
                }

            }
            // Only the first three medals are drawn. Ids missing from the switch, such as 3, 7, 8
            // or anything above 21, leave that slot's image as it was. Ids up to 9 use the small
            // drawables and 10 to 21 use the mid ones.
            for (int i = 0; i < 3; i++) {
                switch (data.data.medal
                        .get(i).id) {
                    case 1: {
                        setMedalImage(data, i, R.drawable.medal_small_bg1,
                                R.drawable.medal_small_huibg1);
                        break;
                    }
                    case 2: {
                        setMedalImage(data, i, R.drawable.medal_small_bg2,
                                R.drawable.medal_small_huibg2);
                        break;
                    }

                    case 4: {
                        setMedalImage(data, i, R.drawable.medal_small_bg4,
                                R.drawable.medal_small_huibg4);
                        break;
                    }
                    case 5: {
                        setMedalImage(data, i, R.drawable.medal_small_bg5,
                                R.drawable.medal_small_huibg5);
                        break;
                    }
                    case 6: {
                        setMedalImage(data, i, R.drawable.medal_small_bg6,
                                R.drawable.medal_small_huibg6);
                        break;
                    }
                    case 9: {
                        setMedalImage(data, i, R.drawable.medal_small_bg9,
                                R.drawable.medal_small_huibg9);
                        break;
                    }
                    case 10: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg10,
                                R.drawable.medal_mid_huibg10);
                        break;
                    }
                    case 11: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg11,
                                R.drawable.medal_mid_huibg11);
                        break;
                    }
                    case 12: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg12,
                                R.drawable.medal_mid_huibg12);
                        break;
                    }
                    case 13: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg13,
                                R.drawable.medal_mid_huibg13);
                        break;
                    }
                    case 14: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg14,
                                R.drawable.medal_mid_huibg14);
                        break;
                    }
                    case 15: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg15,
                                R.drawable.medal_mid_huibg15);
                        break;
                    }
                    case 16: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg16,
                                R.drawable.medal_mid_huibg16);
                        break;
                    }
                    case 17: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg17,
                                R.drawable.medal_mid_huibg17);
                        break;
                    }
                    case 18: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg18,
                                R.drawable.medal_mid_huibg18);
                        break;
                    }
                    case 19: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg19,
                                R.drawable.medal_mid_huibg19);
                        break;
                    }
                    case 20: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg20,
                                R.drawable.medal_mid_huibg20);
                        break;
                    }
                    case 21: {
                        setMedalImage(data, i, R.drawable.medal_mid_bg21,
                                R.drawable.medal_mid_huibg21);
                        break;
                    }

                }
            }
        }

        LevelFormatter.getInstance();
        // sex 1 selects the first prefix and any other value the second. The family name and the
        // formatted level follow, joined by middle dots.
        descView.setText(
                new StringBuilder(data.data.sex==1?"男 · ":"女 · ").append(data.data.familyname)
                .append(" ").append("·").append(" ").append(LevelFormatter.format(data.data.level, context)).toString());
        // Without statnum the fan and friend counts are not written, and on a first bind those two
        // views get no click listener.
        if(data.data.statnum!=null) {
            followView.setText(" · 粉丝 " + data.data.statnum.allfsinum);
            friendsView.setText(" · 闻友 "+data.data.statnum.allfrdnum);
            followView.setOnClickListener(this);
            friendsView.setOnClickListener(this);
        }
        int wType = data.data.wtype;
        ImageView vVip = vipBadgeView;
        TextView reason = reasonView;
        // wtype above 1 shows the badge: 3 and 5 use the star icon, 2 and 20 to 22 the yellow one,
        // 50 to 54 the blue one, and any other value the star again. The same drawable goes on the
        // badge and at the left of the reason text.
        if (wType > 1) {
            vVip.setVisibility(VISIBLE);
            reason.setVisibility(VISIBLE);
            switch(wType) {
                case 3:
                case 5:
                    vVip.setBackgroundResource(R.drawable.icon_vip_star);
                    reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_vip_star, 0, 0, 0);
                    break;
                case 2:
                case 20:
                case 21:
                case 22:
                    vVip.setBackgroundResource(R.drawable.icon_vip_yellow);
                    reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_vip_yellow, 0, 0, 0);
                    break;
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                    vVip.setBackgroundResource(R.drawable.icon_vip_blue);
                    reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_vip_blue, 0, 0, 0);
                    break;
                default:
                    vVip.setBackgroundResource(R.drawable.icon_vip_star);
                    reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_vip_star, 0, 0, 0);
                    break;
            }
        } else {
            reason.setVisibility(GONE);
            vVip.setVisibility(GONE);
        }
        // This runs after the switch, so a VIP user with an empty title ends with the reason text
        // hidden while the badge stays visible.
        if (data.data.wtype > 1 && !TextUtils.isEmpty(data.data.title)) {
            reasonView.setText(data.data.title);
        } else {
            reasonView.setVisibility(GONE);
        }

        nameView.setText(data.data.name);
        // The avatar and the background both load the same icon address with the current load tag.
        ImageUtils.display(context, headView, data.data.icon,
                picLoadTag);
        ImageUtils.display(context, bgView, data.data.icon,
                picLoadTag);
        headView.setOnClickListener(this);
        wenIdView
                .setText(String
                        .format(
                                getResources()
                                        .getString(
                                                R.string.timelist_wenwenid_title1,
                                                data.data.wenid)));
    }

    /**
     * Maps list position to view out of order: index 0 goes to medal3View, 1 to medal1View, 2 to
     * medal2View; other indexes do nothing. flag >= 0, the same test that triggers the medal
     * dialog, picks idBG, and a negative flag picks idBlurBG. Example: medals [id 4 flag 1, id 10
     * flag -1, id 2 flag 0] give medal3View medal_small_bg4, medal1View medal_mid_huibg10 and
     * medal2View medal_small_bg2.
     */
    private void setMedalImage(MyTime data, int index, int idBG,
            int idBlurBG) {
        if (index == 0) {
            if (data.data.medal.get(index).flag >= 0) {
                medal3View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBG, context));
            } else {
                medal3View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBlurBG, context));
            }
        } else if (1 == index) {
            if (data.data.medal.get(index).flag >= 0) {
                medal1View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBG, context));
            } else {
                medal1View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBlurBG, context));
            }
        } else if (2 == index) {
            if (data.data.medal.get(index).flag >= 0) {
                medal2View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBG, context));
            } else {
                medal2View.setImageBitmap(BitmapLoader.getInstance().load(
                        idBlurBG, context));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null for targets that need no extras.
        Bundle bundle = null;
        switch (view.getId()) {
            // Finishes the hosting Activity; the cast fails if the view was built with a
            // non-Activity context.
            case R.id.iv_back:
                ((Activity) context).finish();
                break;
            case R.id.iv_head: {
                // The avatar opens settings only on the owner's own profile; for a visitor the tap
                // does nothing.
                UserSession.load();
                if (woId == UserSession.getUserId()) {
                    openPage(SettingMainActivity.class, bundle);
                }
                break;
            }
            case R.id.iv_medal1:
            case R.id.iv_medal2:
            case R.id.iv_medal3:{
                // All three medal views open the award screen for the shown user, with currentTab
                // 2.
                bundle = new Bundle();
                bundle.putInt("woId", woId);
                bundle.putInt("currentTab", 2);
                openPage(AwardActivity.class, bundle);
                break;
            }
            case R.id.tv_fs:
                // The owner gets their own fan list with no extras; a visitor gets the shown
                // user's list, keyed by woId.
                UserSession.load();
                if (woId == UserSession.getUserId()) {
                    openPage(MyFollowActivity.class, bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putInt("woId", woId);
                    openPage(HerFollowActivity.class, bundle);
                }
                break;
            case R.id.tv_wy:
                // Same split as the fan tap, for the friend lists.
                UserSession.load();
                if (woId == UserSession.getUserId()) {
                    openPage(MyFriendActivity.class, bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putInt("woId", woId);
                    openPage(HerFriendActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Every navigation from this header goes through ActivityNavigator with the stored context.
     */
    private void openPage(Class<?> clazz, Bundle bundle) {
        ActivityNavigator.start(context, clazz, bundle);
    }
}
