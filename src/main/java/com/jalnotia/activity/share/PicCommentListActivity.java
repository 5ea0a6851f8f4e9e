/*
 * Shows a picture's comments in two tabs, one PicCommentListFragment each for the same picId, with
 * one shared emoji/text input bar for posting. onCreate reads woId and picId, adds both fragments
 * to ll_content in one transaction, then selectTab(0) hides the second one. The input mode
 * (isNewComment, replyCommentId) is set by startReply, called from a fragment, and cleared by
 * resetCommentInput. onClick on send picks COMMENT or COMMENTREPLY from that mode. On a success
 * code of 0, onMsgResponse calls refreshAfterSend, which switches to tab 1 and refreshes both
 * lists.
 */
package com.jalnotia.activity.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.AddCommentPics;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.share.MyFaceEdittext;

import java.util.HashMap;
import java.util.Map;

public class PicCommentListActivity extends BaseActivity {

	private TextView tabFirst, tabSecond;
	/**
	 * -1 means no tab has been chosen yet. selectTab then hides the tab other than the one it
	 * shows.
	 */
	private int selectedTab = -1;
	/**
	 * Keyed by tab index: 0 is the "rec"-ordered list and 1 the "time"-ordered list, as set in
	 * PicCommentListFragment.onCreateView.
	 */
	@SuppressLint("UseSparseArrays")
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	private MyFaceEdittext commentEdit;
	/**
	 * True sends a new comment on picId; false sends a reply to replyCommentId. Only startReply
	 * sets it false, and only resetCommentInput(true) sets it back.
	 */
	private boolean isNewComment = true;
	private int woId;
	private int picId;
	private int replyCommentId;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the two ids are saved; the selected tab, reply target and typed text are not.
		outState.putInt("woId", woId);
		outState.putInt("picId", picId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_commentlist);
		// Without a bundle both ids stay 0, and the fragments are created with picId 0.
		if (myBundle != null) {
			picId = myBundle.getInt("picId");
			woId = myBundle.getInt("woId");
		}

		fragments.put(0, PicCommentListFragment.newInstance(0, picId));
		fragments.put(1, PicCommentListFragment.newInstance(1, picId));

		commentEdit = (MyFaceEdittext) this.findViewById(R.id.fe_face);
		commentEdit.sendButton.setOnClickListener(this);

		tabFirst = (TextView) this.findViewById(R.id.tab1);
		tabSecond = (TextView) this.findViewById(R.id.tab2);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);

		tabFirst.setSelected(true);
		tabSecond.setSelected(false);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		Fragment fragment0 = fragments.get(0);
		// Both fragments are added, so both are visible until selectTab hides one. onKeyDown
		// finishes the activity on back, so the back key does not pop these back-stack entries.
		transaction.add(R.id.ll_content, fragment0, "f0").addToBackStack(null);
		Fragment fragment = fragments.get(1);
		transaction.add(R.id.ll_content, fragment, "f1").addToBackStack(null);

		transaction.commitAllowingStateLoss();

		// selectedTab is still -1 here, so selectTab takes tab 1 as the previous one and hides
		// fragment 1.
		selectTab(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press only closes an open emoji panel; the next one finishes. Both
			// paths return false without passing the key to super.
			if (commentEdit.getFacePanelVisibility() == View.VISIBLE) {
				commentEdit.hideFacePanel();
				return false;
			} else {
				finish();
				return false;
			}
		} else
			return super.onKeyDown(keyCode, event);
	}

	private void selectTab(int tab) {
		// Re-selecting the current tab does nothing, so the input is not reset.
		if (selectedTab != tab) {
			// A pending reply survives a tab switch only while text is typed; with an empty field
			// the input goes back to new-comment mode.
			if (TextUtils.isEmpty(commentEdit.getText())) {
				resetCommentInput(true);
			} else {
				resetCommentInput(false);
			}
			if (tab == 0) {
				tabFirst.setSelected(true);
				tabSecond.setSelected(false);
			} else if (tab == 1) {
				tabSecond.setSelected(true);
				tabFirst.setSelected(false);
			}

			// Example: the first call selectTab(0) sets selectedTab to 1, so fragment 1 is hidden
			// and fragment 0 shown.
			if (selectedTab < 0) {
				selectedTab = 1 - tab;
			}

			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();

			Fragment fragment = fragments.get(selectedTab);
			transaction.hide(fragment);
			fragment = fragments.get(tab);
			transaction.show(fragment);
			transaction.commitAllowingStateLoss();
			selectedTab = tab;
		}
	}

	/**
	 * Switches the input to reply mode for commentId, clears any typed text and moves focus into
	 * the edit field. PicCommentListFragment.onCommentClick calls it for comments not written by
	 * the current user.
	 */
	public final void startReply(String hint, int commentId) {
		isNewComment = false;
		replyCommentId = commentId;
		commentEdit.setHint(hint);
		commentEdit.setText("");
		commentEdit.editText.setFocusable(true);
		commentEdit.editText.setFocusableInTouchMode(true);
		commentEdit.editText.requestFocus();
		commentEdit.editText.performClick();
	}

	/**
	 * With resetToNew false this only closes the panels and keyboard, keeping text, hint and reply
	 * target. With resetToNew true it also returns to new-comment mode.
	 */
	public final void resetCommentInput(boolean resetToNew) {
		commentEdit.hideFacePanel();
		commentEdit.hideKeyboard();
		commentEdit.showBottomBar();

		if (resetToNew) {
			isNewComment = true;
			replyCommentId = 0;
			commentEdit.setText("");
			commentEdit.setHint(getResources().getString(R.string.online_qa_comment_notice));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			selectTab(0);
			break;

		case R.id.tab2:
			selectTab(1);
			break;

		case R.id.tv_send:
			// Whitespace-only text sends nothing. The button stays disabled until a response
			// arrives, which blocks double sends; onErrorResponse re-enables it.
			if (!"".equals(commentEdit.getText().trim())) {
				commentEdit.sendButton.setClickable(false);
				commentEdit.sendButton.setEnabled(false);
				if (isNewComment) {
					ServiceMap sm = ServiceMap.COMMENT;
					// A new comment carries the picture's woId and picId plus the session's woId,
					// token and TId.
					startStringRequest(sm, ParamFactory.createComment(woId, picId, commentEdit.getText(), UserSession.getInstance().getWoId(), UserSession
							.getInstance().getToken(), UserSession.getInstance().getTId()), AppConfig.indicatorSpacing);
				} else {
					ServiceMap sm = ServiceMap.COMMENTREPLY;
					// A reply is tied only to replyCommentId, not to picId.
					startStringRequest(sm, ParamFactory.createCommentReply(UserSession.getInstance().getWoId(), commentEdit.getText(), replyCommentId,
							UserSession.getInstance().getToken(), UserSession.getInstance().getTId()), AppConfig.indicatorSpacing);
				}
			}
			break;
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap sm) {
		super.onErrorResponse(sm);
		commentEdit.sendButton.setClickable(true);
		commentEdit.sendButton.setEnabled(true);
	}

	@Override
	protected void onMsgResponse(ServiceMap sm, Data result) {
		// Runs before the status check, so the input is cleared and reset to new-comment mode even
		// when the server returns a non-zero code.
		resetCommentInput(true);
		commentEdit.sendButton.setClickable(true);
		if (ServiceMap.COMMENT == sm) {
			AddCommentPics data = (AddCommentPics) result;
			if (data != null && data.bstatus.code == 0) {
				refreshAfterSend();
				CoinRewards.getInstance().rewardPicSofa(this, data.data.addsofa, woId);// 加一个是否是沙发
			}
		} else if (sm == ServiceMap.COMMENTREPLY) {
			if (result != null && result.bstatus.code == 0) {
				refreshAfterSend();
				// Replying rewards coins only when the picture's woId differs from the current
				// user's.
				if (woId != UserSession.getInstance().getWoId()) {
					CoinRewards.getInstance().rewardComment(this);
				}
			}
		}

	}

	/**
	 * Broadcasts "sharepetdetailrefreshreply" and shows tab 1, the time-ordered list. It then
	 * scrolls both lists to the top and refreshes them, and clears the text. Both fragments need
	 * created views here, which they have after onCreate's transaction.
	 */
	private void refreshAfterSend() {
		sendBroadcast(new Intent("sharepetdetailrefreshreply"));
		selectTab(1);
		PullToRefreshListView listView = (PullToRefreshListView) fragments.get(0).getView().findViewById(R.id.listview);
		listView.getRefreshableView().setSelection(0);
		// With the pull-to-refresh library, setRefreshing(false) starts a refresh without
		// scrolling to the header.
		listView.setRefreshing(false);
		PullToRefreshListView listView1 = (PullToRefreshListView) fragments.get(1).getView().findViewById(R.id.listview);
		listView1.getRefreshableView().setSelection(0);
		listView1.setRefreshing(false);
		commentEdit.setText("");
	}
}
