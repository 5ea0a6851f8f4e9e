/*
 * Shows two comment fragments for one picture in tabs and sends either a new comment or a reply
 * from a shared face-text input. onCreate adds both fragments and shows tab 0; onClick sends
 * through CommentApi; handleResponse then refreshes tab 1 and credits coin or growth counters held
 * in UserSession, showing a toast or opening CoinShowActivity at a limit. prepareReply and
 * resetInput flip commentMode and replyId, which decide whether the next send is a comment or a
 * reply.
 */
package com.jalnotia.activity.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragmentActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.view.share.MyFaceEdittext;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.AddCommentPics;
import com.jalnotia.net.response.Comment;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.HashMap;
import java.util.Map;

public class PicCommentListActivity extends BaseFragmentActivity {

	private TextView tab1View;
	private TextView tab2View;

	/**
	 * Stays -1 until the first selectTab call; after that it is 0 or 1.
	 */
	private int currentTab = -1;

	/**
	 * Passed to both fragments and to addComment.
	 */
	int picId;
	/**
	 * Compared with the logged-in user id; when they are equal, no coin or sofa reward is granted.
	 */
	int woId;
	private int index;
	private MyFaceEdittext faceEdit;

	/**
	 * Id of the comment being answered; set by prepareReply and back to 0 on a clearing reset.
	 */
	private int replyId;

	@SuppressLint("UseSparseArrays")
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	/**
	 * True sends addComment; false (after prepareReply) sends replyComment with replyId.
	 */
	private boolean commentMode = true;

	/**
	 * Does nothing when the tab is already shown. An empty input is fully reset, returning to
	 * comment mode, while typed text is kept and only the panels and keyboard are hidden.
	 */
	private void selectTab(final int tab) {
		if (currentTab != tab) {
			if (TextUtils.isEmpty(faceEdit.getInputText())) {
				resetInput(true);
			} else {
				resetInput(false);
			}
			if (tab == 0) {
				tab1View.setSelected(true);
				tab2View.setSelected(false);
			} else if (tab == 1) {
				tab2View.setSelected(true);
				tab1View.setSelected(false);
			}

			// On the first switch there is no previous tab. Treating it as the other tab hides that
			// one and avoids looking up key -1, which has no fragment, for hide().
			if (currentTab < 0) {
				currentTab = tab == 0 ? 1 : 0;
			}
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The previous fragment is hidden in the same transaction as the new one is shown, so
			// both never appear together in ll_content.
			transaction.hide(fragments.get(currentTab));
			transaction.show(fragments.get(tab));
			// The state-loss variant does not throw if this runs after the activity state was
			// saved, as it can when called from handleResponse.
			transaction.commitAllowingStateLoss();
			currentTab = tab;
		}
	}

	/**
	 * 通用头部toast
	 * 
	 * @param text
	 */
	private void showCoinToast(String text, int coin) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.coin_get_title_toast, null);

		TextView notice = (TextView) layout.findViewById(R.id.tv_title1);
		TextView coinText = (TextView) layout.findViewById(R.id.tv_coin_added);
		View coinLabel = layout.findViewById(R.id.tv_text1);

		notice.setText(text);
		if (coin > 0) {
			coinText.setText(String.format(
					getResources().getString(R.string.coin_add_notice), coin));
		} else {
			coinText.setVisibility(View.GONE);
			coinLabel.setVisibility(View.GONE);
		}

		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 回复的逻辑
	 * 
	 * @param woId
	 */
	private void grantShareCoin(int woId) {
		// Commenting on one's own work gives nothing, not even a toast.
		if (woId == UserSession.getInstance().getUserId()) {

		} else {
			if (UserSession.getInstance().commentCoinCurrent < UserSession.getInstance().commentCoinAll
					- UserSession.getInstance().commentCoin) {
				String sss = getString(R.string.share_comment_suc);
				showCoinToast(sss, UserSession.getInstance().commentCoin);
				UserSession.getInstance().commentCoinCurrent += UserSession.getInstance().commentCoin;
				UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
				UserSession.getInstance().coinBalance += UserSession.getInstance().commentCoin;
			} else if (UserSession.getInstance().commentCoinCurrent == UserSession.getInstance().commentCoinAll
					- UserSession.getInstance().commentCoin) {

				Bundle bundle = new Bundle();
				bundle.putInt("type", 4);
				bundle.putInt("coin", UserSession.getInstance().commentCoinAll);
				bundle.putString("title",
						getResources().getString(R.string.coin_comment_get_all_title));
				bundle.putString("content",
						getResources().getString(R.string.coin_comment_get_all));
				openActivity(
						CoinShowActivity.class, bundle);
				UserSession.getInstance().commentCoinCurrent += UserSession.getInstance().commentCoin;
				UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
				UserSession.getInstance().coinBalance += UserSession.getInstance().commentCoin;
			} else {
				String sss = getString(R.string.share_comment_suc);
				showCoinToast(sss, 0);
			}
		}
	}

	@Override
	public final void handleResponse(NetworkParam param) {
		final ResponseObject result = param.result;
		final ServiceMap type = result.type;
		// The input is cleared and reset to comment mode before the result code is checked, so it
		// happens on failure too.
		resetInput(true);
		faceEdit.sendView.setClickable(true);
		if (type == ServiceMap.COMMENT) {
			AddCommentPics entity = (AddCommentPics) result.data;
			// Code 0 means success, and 113 leads to a login prompt; any other code only reaches
			// super.handleResponse.
			if (entity != null && entity.bstatus.code == 0) {
				sendBroadcast(new Intent("sharepetdetailrefreshreply"));
				// Tab 1 is shown before its fragment view is read; that view must already exist,
				// or getView returns null.
				selectTab(1);
				Fragment fragment = fragments.get(1);
				View contentView = fragment.getView();
				PullToRefreshListView pullRefreshListView = (PullToRefreshListView) contentView
						.findViewById(R.id.listview);
				ListView lv = pullRefreshListView.getRefreshableView();
				lv.setSelection(0);
				// Puts the pull-to-refresh list into its refreshing state without scrolling to the
				// header.
				pullRefreshListView.setRefreshing(false);

				// A sofa result uses its own limit, for example with limit 30 and reward 10:
				// earned 0 or 10 gives a coin and growth toast; exactly 20 raises earned to 30 and
				// opens CoinShowActivity with the limit; anything else shows the plain success
				// toast.
				if (entity.data.addsofa == 1) {
					// 抢到沙发,添加成功，发放乐友值
					if (woId != UserSession.getInstance().getUserId()) {

						if (UserSession.getInstance().getSofaCoinEarned() < UserSession
								.getInstance().getSofaCoinLimit()
								- UserSession.getInstance().getSofaCoinReward()) {
							UserSession.getInstance().setSofaCoinEarned(
									UserSession.getInstance().getSofaCoinEarned()
											+ UserSession.getInstance().getSofaCoinReward());

							UserSession.getInstance().coin += UserSession.getInstance()
							.getSofaCoinReward();
							UserSession.getInstance().coinBalance += UserSession.getInstance()
							.getSofaCoinReward();
							UserSession.getInstance().growthValue += UserSession.getInstance()
							.getSofaGrowthReward();

							String ss = getString(R.string.sofa_pic_title);
							int coin = UserSession.getInstance().getSofaCoinReward();
							int flower = UserSession.getInstance().getSofaGrowthReward();

							LayoutInflater inflater = LayoutInflater
									.from(PicCommentListActivity.this);
							View layout = inflater.inflate(
									R.layout.coin_grow_get_toast_title, null);
							TextView coinText = (TextView) layout
									.findViewById(R.id.tv_coin_get);
							TextView growthText = (TextView) layout
									.findViewById(R.id.tv_grow_get);
							TextView titleText = (TextView) layout
									.findViewById(R.id.tv_title);

							titleText.setText(ss);
							coinText.setText(String.format(
									getResources().getString(R.string.coin_add_toast),
									coin));
							growthText.setText(String.format(
									getResources().getString(R.string.grow_add_toast),
									flower));

							Toast toast = new Toast(PicCommentListActivity.this);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(layout);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						} else if (UserSession.getInstance().getSofaCoinEarned() == UserSession
								.getInstance().getSofaCoinLimit()
								- UserSession.getInstance().getSofaCoinReward()) {

							// The limit-reaching case credits coin, balance and growth but shows
							// no toast; CoinShowActivity replaces it.
							UserSession.getInstance().setSofaCoinEarned(
									UserSession.getInstance().getSofaCoinEarned()
											+ UserSession.getInstance().getSofaCoinReward());

							UserSession.getInstance().coin += UserSession.getInstance()
							.getSofaCoinReward();
							UserSession.getInstance().coinBalance += UserSession.getInstance()
							.getSofaCoinReward();
							UserSession.getInstance().growthValue += UserSession.getInstance()
							.getSofaGrowthReward();

							Bundle bundle = new Bundle();
							bundle.putInt("type", 4);
							bundle.putInt("coin", UserSession.getInstance()
									.getSofaCoinLimit());
							bundle.putString(
									"title",
									getResources()
									.getString(R.string.coin_picsofa_get_all_title));
							bundle.putString(
									"content",
									getResources()
									.getString(R.string.coin_picsofa_get_all));
							openActivity(CoinShowActivity.class, bundle);

						} else {
							showCoinToast(getString(R.string.share_comment_suc), 0);
						}
					} else {
						// Here woId equals the current user, so grantShareCoin takes its empty
						// branch and no reward or toast appears.
						grantShareCoin(woId);
					}

				} else {
					grantShareCoin(woId);
				}

			} else if (entity != null && entity.bstatus.code == 113) {
						// Comment failures use the comment-specific cancel and retry listeners;
						// replies use their own pair below.
						showConfirmDialog(getString(R.string.local_login_content),
								getString(R.string.cancleBtn),
								getString(R.string.local_login),
								new LoginCancelListener(
										PicCommentListActivity.this),
										new LoginRetryListener(
												PicCommentListActivity.this));
			}
		} else if (type == ServiceMap.COMMENTREPLY) {
			// A successful reply refreshes tab 1 like a comment but never checks for a sofa.
			Comment entity = (Comment) result.data;
			if (entity != null && entity.bstatus.code == 0) {
				sendBroadcast(new Intent("sharepetdetailrefreshreply"));
				selectTab(1);
				Fragment fragment = fragments.get(1);
				View contentView = fragment.getView();
				PullToRefreshListView pullRefreshListView = (PullToRefreshListView) contentView
						.findViewById(R.id.listview);
				ListView lv = pullRefreshListView.getRefreshableView();
				lv.setSelection(0);
				pullRefreshListView.setRefreshing(false);

				grantShareCoin(woId);

			} else if (entity != null && entity.bstatus.code == 113) {
				showConfirmDialog(getString(R.string.local_login_content),
						getString(R.string.cancleBtn),
						getString(R.string.local_login),
						new ReplyLoginCancelListener(PicCommentListActivity.this),
						new ReplyLoginRetryListener(PicCommentListActivity.this));
			}
		}
		// The base handler runs after the type-specific handling, whatever the type.
		super.handleResponse(param);
	}

	/**
	 * Switches the next send to a reply to comment id, showing nickName as the hint and dropping
	 * any typed text.
	 */
	public final void prepareReply(String nickName, int id) {
		commentMode = false;
		replyId = id;
		faceEdit.setHint(nickName);
		faceEdit.setText("");
		// 主动弹出键盘
		faceEdit.editText.setFocusable(true);
		faceEdit.editText.setFocusableInTouchMode(true);
		faceEdit.editText.requestFocus();
		faceEdit.editText.performClick();
	}

	/**
	 * Panels and keyboard are always hidden; only a clearing call also leaves reply mode and
	 * restores the default hint.
	 */
	public final void resetInput(boolean clear) {
		faceEdit.hideFacePanel();
		faceEdit.hideSoftInput();
		faceEdit.resetSendView();
		if (clear) {
			commentMode = true;
			replyId = 0;
			faceEdit.setText("");
			faceEdit.setHint(getResources().getString(R.string.online_qa_comment_notice));
		}
	}

	@Override
	public final void onError(final int errorType) {
		faceEdit.sendView.setClickable(true);
		faceEdit.sendView.setEnabled(true);
		super.onError(errorType);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.tab1:
			selectTab(0);
			break;
		case R.id.tab2:
			selectTab(1);
			break;
		// Emptiness is checked on the trimmed text, but the untrimmed input is what gets sent.
		case R.id.tv_send:
			String comment = faceEdit.getInputText().trim();
			if (!"".equals(comment)) {
				// Disabling the button stops a second tap from starting another request before
				// handleResponse or onError enables it again.
				faceEdit.sendView.setClickable(false);
				faceEdit.sendView.setEnabled(false);
				NetworkRequest request;
				if (commentMode) {
					request = CommentApi.addComment(
							woId,
							picId,
							faceEdit.getInputText(),
							UserSession.getInstance().getUserId(),
							UserSession.getInstance().getUserKey(),
							UserSession.getInstance().getClientParam());
					request.showProgress(getString(R.string.loading));
					request.execute(networkHandler);
				} else {
					request = CommentApi.replyComment(
							UserSession.getInstance().getUserId(),
							faceEdit.getInputText(),
							replyId,
							UserSession.getInstance().getUserKey(),
							UserSession.getInstance().getClientParam());
					request.showProgress(getString(R.string.loading));
					request.execute(networkHandler);
				}

			}
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_commentlist);
		// Without extras, picId and woId stay 0 and the fragments are created for picture 0.
		if (extras != null) {
			picId = extras.getInt("picId");
			woId = extras.getInt("woId");
			index = extras.getInt("index");
		}
		fragments.put(0, FragmentFactory.newInstance(0, picId));
		fragments.put(1, FragmentFactory.newInstance(1, picId));
		faceEdit = (MyFaceEdittext) findViewById(R.id.fe_face);
		faceEdit.sendView.setOnClickListener(this);
		tab1View = (TextView) findViewById(R.id.tab1);
		tab2View = (TextView) findViewById(R.id.tab2);
		tab1View.setOnClickListener(this);
		tab2View.setOnClickListener(this);
		tab1View.setSelected(true);
		tab2View.setSelected(false);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Both fragments go into the same container with tags f0 and f1; selectTab then decides
		// which one is visible.
		transaction.add(R.id.ll_content, fragments.get(0), "f0")
		.addToBackStack(null);
		transaction.add(R.id.ll_content, fragments.get(1), "f1")
		.addToBackStack(null);
		transaction.commitAllowingStateLoss();
		// With currentTab at -1, this hides fragment 1 and shows fragment 0.
		selectTab(0);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceEdit.getFacePanelVisibility() == 0) {
				faceEdit.hideFacePanel();
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys that onCreate reads from extras; index is not saved.
		outState.putInt("woId", woId);
		outState.putInt("picId", picId);
	}

}
