/*
 * One 45dp row of a coin task list, showing a task title, the coins per completion, the task total
 * and progress. setData is the logged-in path and picks one of three states by comparing the score
 * with the total: done, in progress with a bar, or not started. setUnLoginData always shows a
 * status line and no progress. Both methods show a "new" badge when asked, but neither ever hides
 * it.
 */
package com.jalnotia.view.grow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

@SuppressLint("InflateParams")
public class MyCoinItem extends LinearLayout {
	private Context context;
	private View itemView;
	private TextView titleText;// 标题
	private TextView coinOneText;// +X金币
	private TextView coinAllText;
	private TextView statusText;// 待完成
	private TextView scoreText; // 积分，进度
	private ProgressBar progressBar; // 进度条
	private ImageView newBadge;

	
	
	public MyCoinItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LinearLayout.LayoutParams reLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) MiscUtils.dpToPx(45.0F));
		itemView = LayoutInflater.from(getContext()).inflate(R.layout.my_coin_item, null);
		titleText = (TextView) itemView.findViewById(R.id.tv_title);
		coinOneText = (TextView) itemView.findViewById(R.id.tv_coin_one);
		coinAllText = (TextView) itemView.findViewById(R.id.tv_coin_all);
		statusText = (TextView) itemView.findViewById(R.id.tv_text1);
		scoreText = (TextView) itemView.findViewById(R.id.tv_score);
		progressBar = (ProgressBar) itemView.findViewById(R.id.sb_seekbar_out);
		newBadge = (ImageView) itemView.findViewById(R.id.v_view1);
		this.addView(itemView, reLayoutParams);
	}
	
	/**
	 * coinAllItem is the target and score the amount reached, e.g. total 10 and score 4 shows the
	 * bar at 4 of 10.
	 */
	public void setData(String titleString, int coinOneItem, int coinAllItem, int score, boolean isnew) {
		titleText.setText(titleString);
		coinOneText.setText(String.format(context.getString(R.string.coin_add_notice), coinOneItem));
		coinAllText.setText(coinAllItem + "");
		// Exact equality marks completion; a score above the total matches neither branch, so only
		// the title and counts change and colours and visibility stay as before.
		if (coinAllItem == score) {
			statusText.setVisibility(View.VISIBLE);
			scoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			statusText.setText(getResources().getString(R.string.coin_done));
			titleText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			coinOneText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			coinAllText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			statusText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
		} else if (score < coinAllItem) {
			titleText.setTextColor(getResources().getColor(android.R.color.black));
			coinOneText.setTextColor(getResources().getColor(android.R.color.black));
			coinAllText.setTextColor(getResources().getColor(android.R.color.black));
			// A positive partial score shows the bar and score text; zero or a negative score
			// shows the not-started text in red instead.
			if (score > 0) {
				statusText.setVisibility(View.GONE);
				scoreText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setMax(coinAllItem);
				progressBar.setProgress(score);
				// The score text reuses the coin_add_notice format that shows the per-completion
				// reward.
				scoreText.setText(String.format(context.getString(R.string.coin_add_notice), score));
			} else {
				statusText.setVisibility(View.VISIBLE);
				scoreText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				statusText.setTextColor(getResources().getColor(R.color.red_undone));
				statusText.setText(getResources().getString(R.string.coin_notstart));
			}
		}
		// The badge is only ever made visible, so a row that was once shown as new keeps the badge
		// on later calls.
		if (isnew) {
			newBadge.setVisibility(View.VISIBLE);
			newBadge.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.coin_item_new, context));
		}
	}
	
	/**
	 * Logged-out path: hides score and bar, colours the text black and the status red, and ignores
	 * progress entirely.
	 */
	public void setUnLoginData(String titleString, int coinOneItem, int coinAllItem, boolean isnew) {
		titleText.setText(titleString);
		statusText.setVisibility(View.VISIBLE);
		scoreText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		titleText.setTextColor(getResources().getColor(android.R.color.black));
		coinOneText.setTextColor(getResources().getColor(android.R.color.black));
		coinAllText.setTextColor(getResources().getColor(android.R.color.black));
		statusText.setTextColor(getResources().getColor(R.color.red_undone));
		coinOneText.setText(String.format(context.getString(R.string.coin_add_notice), coinOneItem));
		coinAllText.setText(coinAllItem + "");
		// The wording is chosen by comparing the title with two localized strings, so a title must
		// equal one of those resources exactly to get the not-done text.
		if (getResources().getString(R.string.coin_win_login_notice1).equals(titleString)
				|| getResources().getString(R.string.coin_win_time_notice1).equals(titleString)) {
			statusText.setText(getResources().getString(R.string.coin_notdone));
		} else {
			statusText.setText(getResources().getString(R.string.coin_notstart));
		}
		if (isnew) {
			newBadge.setVisibility(View.VISIBLE);
			newBadge.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.coin_item_new, context));
		}
	}
	
}
