package com.jalnotia.view.onlineqa;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.common.MiscUtils;

/**
 * One participant's avatar in the row of a together screen. Tapping it opens that user's page.
 */
public class JoinPersonView extends LinearLayout {

    public ImageView headImage;
    /** The crown shown on the first participant of a together that is not a selected one. */
    public ImageView crownImage;
    private String picLoadTag;

    public JoinPersonView(Activity a) {
        super(a, null);
        View layout = LayoutInflater.from(a).inflate(R.layout.join_person_view, null);
        headImage = (ImageView) layout.findViewById(R.id.iv_head);
        crownImage = (ImageView) layout.findViewById(R.id.iv_crown);
        addView(layout, new LayoutParams((int) MiscUtils.dpToPx(45.0F), LayoutParams.WRAP_CONTENT));
    }

    /** The tag the screen's image loads go under. */
    public void setPicLoadTag(String tag) {
        picLoadTag = tag;
    }

    public final void bindUser(final UserInfo user, boolean showCrown, final Activity activity) {
        if (user == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(user.icon, headImage);
        crownImage.setVisibility(showCrown ? View.VISIBLE : View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("itWoid", user.id);
                ActivityLauncher.startActivity(activity, PetHisListActivity.class, bundle);
            }
        });
    }
}
