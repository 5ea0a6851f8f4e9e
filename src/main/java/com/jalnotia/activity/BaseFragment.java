/*
 * Fragment version of the page base: the same tagged server requests and counted loading box,
 * navigation through the host activity, and a title-bar wrapper built by createContentView.
 * onCreate reads the host activity's intent extras, or the restored state, into myBundle.
 * onDestroyView cancels this fragment's tagged requests and drops the loading box. Most helpers
 * call getActivity(), so they need the fragment to be attached.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.toolbox.q;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.upload.FileUploadTask;
import com.jalnotia.params.AbsParam;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.LoadingDialog;
import com.jalnotia.view.TitleBar;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set in onCreate to the concrete class's simple name; requests are tagged with it and
	 * onDestroyView cancels by it.
	 */
	public String tag;
	protected Bundle myBundle;
	protected int progressClient = 0; // 显示Client数量
	protected LoadingDialog progressDialog;
	protected View fragmentView;
	protected ViewGroup rootView;
	protected TitleBar titleBar;

	protected void onMsgResponse(ServiceMap relevantMsg,
			Data data) {
	}

	public void onErrorResponse(ServiceMap remoteCmd) {
		// The box is closed only while the fragment is attached; a reply that arrives after
		// removal leaves the count alone, and onDestroyView has already reset it.
		if (isAdded()) {
			 closeProgress();
		} 
	}

	public final View inflateView(int resId) {
		// Inflates with a null parent through the host activity, so the fragment has to be
		// attached.
		return getActivity().getLayoutInflater().inflate(resId, null);
	}

	// 弹出登录失效提示
	final void loginTimeOut() {
		// The dialog is shown on the host activity, and FragmentLogOutListener handles the button
		// press.
		NavigationHelper.showTwoButtonDialog(getString(R.string.local_login_content),
				getString(R.string.sure), new FragmentLogOutListener(this), getActivity());
	}

	//用户注销重新登录
	protected final void logOut() {
		// Unlike the activity's LogOut, this shows the login dialog aimed at ShareMainActivity in
		// a new task instead of navigating back.
		UserSession.getInstance().clear();
		toMyLogin(null, ShareMainActivity.class, true);
	}

	public final void toMyLogin(Bundle bundle, final Class<? extends Activity> cls, boolean isNewTask){
		NavigationHelper.showLoginDialog(bundle, cls, isNewTask, getActivity());
	}

	/**
	 * 文件相关.
	 */

	public final void upLoadPic(ServiceMap serviceMap,
			AbsParam params, Map<String, String> upLoadFiles,
			int... isShow) {
		FileUploadTask fileTask = new FileUploadTask("http://api.petsite.example/" + serviceMap.getSuffix(),
				params, upLoadFiles);
		fileTask.setListener(new FragmentJsonListener(this, serviceMap));
		// No flags, null, or a first value above 0 shows the loading box; a first value of 0
		// uploads without it.
		if (isShow == null || isShow.length < 1 || isShow[0] > 0)
			showProgressBar();
		fileTask.execute();
	}

	/**
	 * 发送必要字符串截到服务器
	 * 
	 * @param serviceMap
	 * @param params
	 * @param isShowAndType
	 */
	public final void startStringRequest(ServiceMap serviceMap,
			AbsParam params, int... isShowAndType) {
		q jsonRequest = new q("http://api.petsite.example/" + serviceMap.getSuffix(),
				params, new FragmentResponseListener(this, serviceMap),
				new FragmentErrorListener(this, serviceMap));
		// No flags gives an empty array and the box is shown; {1, 0} shows it, and a first value
		// of 0 does not.
		if (isShowAndType != null && isShowAndType.length > 0) {
			if (isShowAndType[0] > 0)
				showProgressBar();
			if (isShowAndType.length > 1) {
			}
		}else {
			showProgressBar();
		}
		jsonRequest.setTag(tag);
		NetworkManager.getInstance().getRequestQueue().add(jsonRequest);
	}

	public final void qStartActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.startActivity(getActivity(), activityClass, extras);
	}

	/* 以下是其他页面使用的同一操作的别名 */

	public final void openActivity(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
	}

	public final void launchActivity(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
	}

	public final int getScreenWidth() {
		return getScreenWidthPixels();
	}

	public final void qStartActivityForResult(Class<?> activityClass,
			Bundle extras, int requestCode) {
		ActivityLauncher.startActivityForResult(getActivity(), activityClass, extras,
				requestCode);
	}

	public final void qBackToActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.backToActivity(getActivity(), activityClass, extras);
	}

	public final void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public final void showAlertDialog(String c, String l, String r,
			ItemClickListener i) {
		NavigationHelper.showThreeButtonDialog(c, l, r, i, getActivity());
	}

	public final int getScreenWidthPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	// title btn bar
	public final View createContentView(int contentId) {
		// Builds the same title-over-content layout as BaseActivity.setContentView(View), but
		// returns it instead of setting it; rootView and titleBar are replaced on each call, and
		// the bar starts GONE.
		View view = getActivity().getLayoutInflater().inflate(contentId, null);
		LinearLayout v = new LinearLayout(getActivity());
		v.setOrientation(LinearLayout.VERTICAL);
		rootView = v;
		titleBar = new TitleBar(getActivity(), null);

		rootView.addView(titleBar, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rootView.addView(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		titleBar.setVisibility(View.GONE);
		return rootView;
	}

	private void showProgressBar() {
		// The count rises on every call, while only the first call made with no box creates one;
		// two calls need two closeProgress calls before the box is dismissed.
		progressClient++;
		if (progressDialog != null) {
			return;
		}
		progressDialog = new LoadingDialog(getActivity());
		progressDialog.show();
		progressDialog.setOnCancelListener(new FragmentCancelListener(this));

	}

	protected final void closeProgress() {
		// When no box exists, the count is reset to 0, so unmatched closes never leave it
		// negative.
		if (progressDialog == null) {
			progressClient = 0;
			return;
		}

		if (--progressClient <= 0) {
			progressClient = 0;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

	} 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = this.getClass().getSimpleName();
		 
		// Reads the host activity's launch extras, not the fragment's own arguments; restored
		// state wins when it is present.
		myBundle = savedInstanceState == null ? getActivity().getIntent()
				.getExtras() : savedInstanceState;
				
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here, on view destruction, stops tagged requests once the view is gone, even
		// if the fragment instance is kept.
		NetworkManager.getInstance().cancelRequests(tag);
		progressClient = 0;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
