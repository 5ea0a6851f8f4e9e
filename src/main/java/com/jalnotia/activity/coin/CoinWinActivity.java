/*
 * Fills a help screen that explains how coins are earned. onCreate binds each text view and
 * formats a string resource with coin amounts and caps read from the UserSession singleton. The
 * values are read once, when the screen is created, so session changes made while it is open are
 * not shown. Clicks do nothing.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * 挖金币 攻略
 * 
 */

public class CoinWinActivity extends BaseActivity {

	private TextView loginText;
	private TextView timeText;
	private TextView publishTimeText;
	private TextView commentText;
	private TextView praiseText;
	private TextView shareText;
	private TextView addFriText;
	private TextView registerText;
	private TextView darenText;
	private TextView myTimeText;
	private TextView topicReleaseText;
	private TextView topicCommentText;
	private TextView groupFollowText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_win_how);
		setTitleText(getResources().getString(R.string.coin_help_title));
		loginText = (TextView) findViewById(R.id.tv_coin_win_login);
		timeText = (TextView) findViewById(R.id.tv_coin_win_time);
		publishTimeText = (TextView) findViewById(R.id.tv_coin_publish_time);
		commentText = (TextView) findViewById(R.id.tv_coin_win_comment);
		praiseText = (TextView) findViewById(R.id.tv_coin_win_praise);
		shareText = (TextView) findViewById(R.id.tv_coin_win_share);
		addFriText = (TextView) findViewById(R.id.tv_coin_win_addfri);
		registerText = (TextView) findViewById(R.id.tv_coin_win_register);
		darenText = (TextView) findViewById(R.id.tv_coin_win_daren);
		topicReleaseText = (TextView) findViewById(R.id.tv_coin_win_topicrelease);
		topicCommentText = (TextView) findViewById(R.id.tv_coin_win_topiccomment);
		groupFollowText = (TextView) findViewById(R.id.tv_coin_win_groupfollow);
		
		// Bound apart from the rest, this view shows the user's count against a total.
		myTimeText = (TextView) findViewById(R.id.tv_coin_my_time);
		// The template must take myTimeCount first and myTimeTotal second. If a template asks for
		// more arguments than it is given, String.format throws.
		myTimeText.setText(String.format(getString(R.string.coin_win_my_time_content), UserSession.getInstance().myTimeCount,UserSession.getInstance().myTimeTotal));

		// Templates with one placeholder get only the per-action coin amount. Those with two get
		// the amount followed by its maximum, so each resource must list its placeholders in that
		// order.
		loginText.setText(String.format(getString(R.string.coin_win_login_content),UserSession.getInstance().loginCoin));
		timeText.setText(String.format(getString(R.string.coin_win_time_content),UserSession.getInstance().timeCoin));
		publishTimeText.setText(String.format(getString(R.string.coin_win_publish_content),UserSession.getInstance().publishCoin,UserSession.getInstance().publishMaxCoin));
		commentText.setText(String.format(getString(R.string.coin_win_comment_content),UserSession.getInstance().commentCoin,UserSession.getInstance().commentMaxCoin));
		praiseText.setText(String.format(getString(R.string.coin_win_praise_content),UserSession.getInstance().praiseCoin,UserSession.getInstance().praiseMaxCoin));
		shareText.setText(String.format(getString(R.string.coin_win_share_content),UserSession.getInstance().shareCoin,UserSession.getInstance().shareMaxCoin));
		addFriText.setText(String.format(getString(R.string.coin_win_addfri_content),UserSession.getInstance().addFriendCoin,UserSession.getInstance().addFriendMaxCoin));
		// The register, daren and topic amounts are read through session getters, while the other
		// amounts and all maximums are read straight from public session fields.
		registerText.setText(String.format(getString(R.string.coin_win_register_content),UserSession.getInstance().getRegisterCoin()));
		darenText.setText(String.format(getString(R.string.coin_win_daren_content),UserSession.getInstance().getDarenCoin()));
		topicReleaseText.setText(String.format(getString(R.string.coin_win_topicrelease_content),UserSession.getInstance().getTopicReleaseCoin(),UserSession.getInstance().topicReleaseMaxCoin));
		topicCommentText.setText(String.format(getString(R.string.coin_win_topiccomment_content),UserSession.getInstance().getTopicCommentCoin(),UserSession.getInstance().topicMaxCoin));
		groupFollowText.setText(String.format(getString(R.string.coin_win_groupfollow_content),UserSession.getInstance().getGroupFollowCoin(),UserSession.getInstance().topicMaxCoin));
	
	}

	@Override
	public void onClick(View v) {
	}
	

}
