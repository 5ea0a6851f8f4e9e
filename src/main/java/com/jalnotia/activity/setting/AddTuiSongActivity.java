/*
 * Settings screen with five push switches: sixin, system, follow, comment and praise. onCreate
 * reads each flag from UserSession and paints its view. Each click flips the in-memory flag,
 * writes it back to UserSession at once and repaints that view. The boolean fields mirror the
 * session, so a click must flip the field before saving for the two to stay equal.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class AddTuiSongActivity extends BaseActivity {
	private View sixinView;
	private View systemView;
	private View followView;
	private View commentView;
	private View praiseView;
	/**
	 * Each flag is a local copy of the matching UserSession push setting, loaded in onCreate and
	 * updated on every click.
	 */
	private boolean sixinOn;
	private boolean systemOn;
	private boolean followOn;
	private boolean commentOn;
	private boolean praiseOn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_newsixin:
			// The order is flip, then save, then repaint, so the saved value and the background
			// always come from the same new state. For example, a true sixinOn becomes false, is
			// saved as false, and the view gets the on drawable.
			sixinOn = !sixinOn;
			UserSession.getInstance();
			UserSession.setSixinPush(sixinOn);
			// A true flag shows the off drawable and a false one shows the on drawable; onCreate
			// uses this same mapping, so the two must change together.
			if (sixinOn) {
				sixinView.setBackgroundResource(R.drawable.off);
			} else {
				sixinView.setBackgroundResource(R.drawable.on);
			}
			break;
		// The remaining cases repeat the same flip, save and repaint steps, each with its own
		// flag, view and setter.
		case R.id.tv_newcomment:
			commentOn = !commentOn;
			UserSession.getInstance();
			UserSession.setCommentPush(commentOn);
			if (commentOn) {
				commentView.setBackgroundResource(R.drawable.off);
			} else {
				commentView.setBackgroundResource(R.drawable.on);
			}
			break;
		case R.id.tv_newfollow:
			followOn = !followOn;
			UserSession.getInstance();
			UserSession.setFollowPush(followOn);
			if (followOn) {
				followView.setBackgroundResource(R.drawable.off);
			} else {
				followView.setBackgroundResource(R.drawable.on);
			}
			break;
		case R.id.tv_newpraise:
			praiseOn = !praiseOn;
			UserSession.getInstance();
			UserSession.setPraisePush(praiseOn);
			if (praiseOn) {
				praiseView.setBackgroundResource(R.drawable.off);
			} else {
				praiseView.setBackgroundResource(R.drawable.on);
			}
			break;
		case R.id.tv_newsystem:
			systemOn = !systemOn;
			UserSession.getInstance();
			UserSession.setSystemPush(systemOn);
			if (systemOn) {
				systemView.setBackgroundResource(R.drawable.off);
			} else {
				systemView.setBackgroundResource(R.drawable.on);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_tuisong);
		this.setTitleBar(this.getResources().getString(R.string.uc_setting_add_tuisong_title));
		sixinView = this.findViewById(R.id.tv_newsixin);
		systemView = this.findViewById(R.id.tv_newsystem);
		followView = this.findViewById(R.id.tv_newfollow);
		commentView = this.findViewById(R.id.tv_newcomment);
		praiseView = this.findViewById(R.id.tv_newpraise);
		// All stored values are read before any painting, so the first paint matches what was
		// saved.
		UserSession.getInstance();
		sixinOn = UserSession.getSixinPush();
		UserSession.getInstance();
		systemOn = UserSession.getSystemPush();
		UserSession.getInstance();
		followOn = UserSession.getFollowPush();
		UserSession.getInstance();
		commentOn = UserSession.getCommentPush();
		UserSession.getInstance();
		praiseOn = UserSession.getPraisePush();
		// Uses the same true-to-off drawable mapping as onClick.
		if (followOn) {
			followView.setBackgroundResource(R.drawable.off);
		} else {
			followView.setBackgroundResource(R.drawable.on);
		}
		if (commentOn) {
			commentView.setBackgroundResource(R.drawable.off);
		} else {
			commentView.setBackgroundResource(R.drawable.on);
		}
		if (praiseOn) {
			praiseView.setBackgroundResource(R.drawable.off);
		} else {
			praiseView.setBackgroundResource(R.drawable.on);
		}
		if (sixinOn) {
			sixinView.setBackgroundResource(R.drawable.off);
		} else {
			sixinView.setBackgroundResource(R.drawable.on);
		}
		if (systemOn) {
			systemView.setBackgroundResource(R.drawable.off);
		} else {
			systemView.setBackgroundResource(R.drawable.on);
		}
		// Listeners are attached only after every view is painted from the session, so a click
		// always flips a flag that was already loaded.
		sixinView.setOnClickListener(this);
		systemView.setOnClickListener(this);
		followView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		praiseView.setOnClickListener(this);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resStr) {
	}
}
