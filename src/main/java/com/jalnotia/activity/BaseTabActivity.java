/*
 * Tab-host base activity that wraps each layout in a hidden title bar and ties the activity to the
 * shared network layer as the listener for its own request. onCreate builds a request named after
 * the concrete class, sets this activity as every listener, and registers it with the receiver;
 * onDestroy unregisters it. Progress and wait dialogs are shown through the listener callbacks,
 * and the "tab" and "intent_to" intent extras pick the starting tab or close the app.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.jalnotia.controls.ProgressDialog;
import com.jalnotia.controls.TitleBar;
import com.jalnotia.controls.WaitDialog;
import com.jalnotia.cache.CacheManager;
import com.jalnotia.net.NetworkCancelListener;
import com.jalnotia.net.NetworkDialogListener;
import com.jalnotia.net.NetworkFailureListener;
import com.jalnotia.net.NetworkManager;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkReceiver;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.NetworkResultListener;
import com.jalnotia.net.NetworkStartListener;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.AppExitManager;

public abstract class BaseTabActivity extends TabActivity implements
		android.os.Handler.Callback, View.OnClickListener, NetworkDialogListener,
		NetworkResultListener, NetworkStartListener, NetworkFailureListener,
		NetworkCancelListener {

	/**
	 * Inner vertical layout holding the title bar above the caller's view, set only by
	 * setContentView(View).
	 */
	protected ViewGroup contentLayout;

	protected NetworkRequest request;

	/**
	 * Created in setContentView(View), so showTitleBar needs that overload (or the layout id one)
	 * to have run first.
	 */
	protected TitleBar titleBar;
	/**
	 * When true, both setTitle overloads do nothing.
	 */
	private boolean titleLocked;

	/**
	 * Intent extras on a fresh start, or the saved state after a restart, which
	 * onSaveInstanceState refills from this same bundle.
	 */
	protected Bundle extras;

	protected ProgressDialog progressDialog = null;
	protected WaitDialog waitDialog = null;
	/**
	 * Counts showProgress calls made while not finishing; only the first call creates the dialog,
	 * later ones just add to the count.
	 */
	protected int progressCount = 0;

	protected Handler handler = new Handler(this);

	protected boolean enabled = true;

	/**
	 * While true, dispatchTouchEvent swallows every touch; unblockTouch clears it.
	 */
	private boolean touchBlocked;

	public final void openActivity(Class<?> activity) {
		ActivityLauncher.launch(this, activity, null);
	}

	public final void openActivityWithExtras(Class<?> activity,
			Bundle extras) {
		ActivityLauncher.launchWithExtras(this, activity, extras);
	}

	public final void showTitleBar(String title) {
		titleBar.setTitleBar(title);
		titleBar.setVisibility(View.VISIBLE);
	}

	public final void showConfirmDialog(String message, String posTitle,
			String negTitle, DialogInterface.OnClickListener posListener,
			DialogInterface.OnClickListener negListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNegativeButton(negTitle, negListener);
		builder.setPositiveButton(posTitle, posListener);
		builder.create().show();
	}

	@Override
	public final void showProgress(NetworkParam param) {
		// Skipped once finishing, so no dialog is attached to a closing window and the count does
		// not grow.
		if (!isFinishing()) {
			if (progressDialog == null) {
				// Inside a tab host this activity has a parent, and the parent's window is made
				// active rather than the child's.
				Activity activity = getParent();
				if (activity == null)
					activity = this;
				Window window = activity.getWindow();
				if (window != null)
					window.makeActive();
				progressDialog = new ProgressDialog(this);
				progressDialog.show();
				// A null or empty message leaves the dialog's own text in place; param itself must
				// not be null.
				if (param.mProgressMessage != null
						&& param.mProgressMessage.length() > 0) {
					progressDialog.setProgressMessage(param.mProgressMessage);
				}
				progressDialog.setCancelable(param.mCancelable);
				progressDialog
						.setOnCancelListener(new ProgressDialogCancelListener(
								this, param));
			}
			progressCount++;
		}
	}

	@Override
	public final void onNetworkMessage(String message) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false reports the event as unhandled, so no view in this activity receives it.
		return touchBlocked ? false : super.dispatchTouchEvent(ev);
	}

	@Override
	public final void unblockTouch() {
		touchBlocked = false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public abstract void onClick(View v);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		// Example: after a restart, savedInstanceState holds what onSaveInstanceState copied from
		// extras, so the original intent extras come back through this path.
		extras = savedInstanceState == null ? getIntent().getExtras()
				: savedInstanceState;

		request = new NetworkRequest(this.getClass().getName());
		request.setStartListener((NetworkStartListener) this);
		request.setResultListener((NetworkResultListener) this);
		request.setFailureListener((NetworkFailureListener) this);
		request.setCancelListener((NetworkCancelListener) this);
		request.setDialogListener((NetworkDialogListener) this);
		NetworkReceiver.register(request);
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Runs only when the system destroys the activity without finishing it; then all pending
		// network requests and the cache are cleared.
		if (!isFinishing()) {
			NetworkManager.stopRequests();
			NetworkManager.clearRequests();
			CacheManager.clear();
		}
		super.onDestroy();
		System.gc();
		// The request stays registered until after the parent teardown.
		NetworkReceiver.unregister(request);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle data = intent.getExtras();
		if (data != null) {
			int to = data.getInt("intent_to");
			switch (to) {
			// request to exit the application
			case 1001:
				AppExitManager.getInstance().setExitFlag(true);
				AppExitManager.getInstance().setExitFlag(false);
				finish();
				// Ends the whole process, so the break and super.onNewIntent below are not reached
				// in this case.
				System.exit(0);
				break;
			default:
				break;
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Intent intent = getIntent();
		TabHost tabHost = getTabHost();
		// The "tab" extra picks the starting tab; without it tab 0 is shown.
		int index = intent.getIntExtra("tab", 0);
		tabHost.setCurrentTab(index);

		getTabWidget();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (extras != null) {
			// Copied first so the parent's own saved view state is written afterwards into the
			// same bundle.
			outState.putAll(extras);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Routes through the View overload so inflated layouts also get the title bar wrapper.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// Must come before super.setContentView, since window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout bodyLayout = new LinearLayout(this);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout sub = new LinearLayout(this);
		sub.setOrientation(LinearLayout.VERTICAL);

		contentLayout = sub;

		titleBar = new TitleBar(this);

		contentLayout.addView(titleBar, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		bodyLayout.addView(contentLayout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		super.setContentView(bodyLayout);
		// Hidden by default; showTitleBar sets the text and makes it visible.
		titleBar.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Passes straight through without the wrapper, so contentLayout and titleBar are not set
		// by this overload.
		super.setContentView(view, params);
	}

	@Override
	public void setTitle(int titleId) {
		if (!titleLocked) {
			super.setTitle(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (!titleLocked) {
			super.setTitle(title);
		}
	}

	@Override
	public void showWaitDialog(int message) {
		// A new dialog is made only when none exists or the last one is no longer showing, so
		// repeated calls don't stack dialogs.
		if (waitDialog == null || !waitDialog.isShowing()) {
			waitDialog = new WaitDialog(this);
			waitDialog.show();
			waitDialog.setOnCancelListener(new WaitDialogCancelListener(this));
		}
	}

	@Override
	public void onRequestStart(NetworkParam param) {
	}

}
