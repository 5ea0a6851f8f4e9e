package com.jalnotia.activity.share;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSlideFragmentActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.GetMsgCount;
import com.jalnotia.net.response.GetPicByPeiDui;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.PreferenceManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Description: 领养大厅
 */
public class PetLingYangActivity extends BaseSlideFragmentActivity implements RefreshListener {

	/**
	 * The notice views are shown only on the first two openings of this screen, as counted in
	 * onCreate.
	 */
	private View noticeLayout;
	private TextView noticeText;
	private View leftButton, divider;
	private View titleBarLayout, leftLayout, rightButton;

	private ListView listView;
	GetPicByPeiDui picData;
	PetAdapter adapter;
	// 加载方式: 1 首次加载, 2 下拉刷新, 3 手动刷新
	int loadMode = 1;
	boolean loading = false;
	private BounceLayout bounceLayout;

	// 读取数据的个数
	int offset = 0;
	/**
	 * loadedCount advances by this page size once per non-empty page, not by the number of items
	 * actually returned. With totalNum 40, it is 16 after the first page (footer shown), 32 after
	 * the second, and 48 after the third (footer removed).
	 */
	private final int pageSize = 16;
	int loadedCount = 0;
	private ProgressbarItemView footerView = null;
	private TextView titleText;
	private Handler handler3 = new MsgCountHandler(this);

	/**
	 * Description: 打开图片详情
	 */
	void openPicDetail(int picId) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", picId);
		this.startActivityDirect(SharePetDetailActivity.class, bundle);
	}

	// ==========================================================================
	// 通知响应
	// ==========================================================================

	@Override
	public final void onNetworkResult(NetworkParam np) {
		ResponseObject result = np.result;
		ServiceMap map = result.type;
		// loading is cleared for every adoption response, whether it failed, was empty or had
		// data.
		if (map == ServiceMap.GETLINGYANG) {
			GetPicByPeiDui res = (GetPicByPeiDui) result.data;
			// ===========================================================================
			// Description: 领养数据返回处理
			// ===========================================================================
			loading = false;
			// On failure the current list is kept. The pull header is only collapsed when a
			// refresh (mode 2 or 3) started this request.
			if (res == null || res.bstatus == null || res.bstatus.code != 0) {
				if (this.loadMode == 2 || this.loadMode == 3) {
					this.bounceLayout.hideHeader();
				}
			} else if (res.data.list.size() > 0) {
				if (this.loadMode == 2 || this.loadMode == 3) {
					this.bounceLayout.hideHeader();
					// A refresh replaces the list rather than appending to it. loadedCount
					// restarts at 0 so the add below makes it exactly one page.
					picData.data.list.clear();
					loadedCount = 0;
				}
				picData.data.totalNum = res.data.totalNum;
				picData.data.list.addAll(res.data.list);

				loadedCount += pageSize;

				if (picData.data.list != null && picData.data.list.size() > 0) {

					// The footer is found by its tag 30000, set in onCreate. This keeps a single
					// footer and removes it once every item is loaded.
					if (picData.data.totalNum > loadedCount) {
						// footer view add
						if (this.listView.findViewWithTag(30000) == null) {
							this.listView.addFooterView(footerView);
						}
					} else {
						// footer view remove
						if (this.listView.findViewWithTag(30000) != null) {
							this.listView.removeFooterView(this.listView.findViewWithTag(30000));
						}
					}

					//=============
					// Description: 加载更多时间适配
					//=============
					this.listView.setOnScrollListener(new PetScrollListener(PetLingYangActivity.this));

					// Only the first page sets the adapter. Later pages just notify the existing
					// adapter so the list is not rebound.
					if (loadedCount <= pageSize) {

						this.listView.setAdapter(adapter);
					}
					adapter.setOnItemClickedListener(new PetItemClickListener(PetLingYangActivity.this));
					adapter.setList(picData.data.list);

					adapter.notifyDataSetChanged();
				}
			} else {
				//==========
				// Description: 无数据
				//==========
				if (this.loadMode == 2 || this.loadMode == 3) {
					this.bounceLayout.hideHeader();
				}
			}
		} else if (map == ServiceMap.GETMSGCOUNT) {
			GetMsgCount res = (GetMsgCount) result.data;
			if (res != null&&res.bstatus.code==0) {
					// The unread count travels as the message's what code.
					handler3.sendEmptyMessage(res.unReadMsgCount);
			}
		}
		super.onNetworkResult(np);
	}

	@Override
	public final void onDataChanged(String dataId) {
		// Redraws are skipped while the session's pauseRefresh flag is set.
		if (dataId != null && this.adapter != null && !UserSession.getInstance().pauseRefresh) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onRefresh() {
		// 获取领养数据
		RequestFactory.getLingYangList(0).send(this.netClient);
		loadMode = 2;
	}

	// ==========================================================================
	// 事件响应
	// ==========================================================================

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_left1:
				PetLingYangActivity.this.toggle();
				break;

			case R.id.rl_notice:
				noticeLayout.setVisibility(View.GONE);
				break;

			case R.id.ll_right2:
				// 获取领养数据
				RequestFactory.getLingYangList(0).send(this.netClient);
				bounceLayout.setDonwRefresh();
				loadMode = 3;
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.petstar_list);

		footerView = new ProgressbarItemView(this);
		footerView.setTag(30000);
		//===========
		// Description: 获取领养数据
		//===========
		RequestFactory.getLingYangList(0).send(this.netClient);
		// This overrides the initial mode 1, so the first response is handled like a refresh: the
		// list is cleared and the header is hidden.
		loadMode = 2;
		leftButton = this.findViewById(R.id.rl_left1);
		divider = this.findViewById(R.id.v_view12);
		titleBarLayout = this.findViewById(R.id.ll_layout11);
		leftLayout = this.findViewById(R.id.ll_left1);
		rightButton = this.findViewById(R.id.ll_right2);
		rightButton.setOnClickListener(this);

		noticeLayout = this.findViewById(R.id.rl_notice);
		noticeText = (TextView) this.findViewById(R.id.tv_notice);

		this.listView = (ListView) this.findViewById(R.id.listview);
		adapter = new PetAdapter(this, this.getScreenWidth());
		titleText = (TextView) this.findViewById(R.id.tv_title1);

		bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
		this.bounceLayout.initLayout();
		this.bounceLayout.setonRefreshListener(this);
		this.bounceLayout.setDonwRefresh();
		picData = new GetPicByPeiDui();
		//UI
		leftLayout.setVisibility(View.VISIBLE);
		divider.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.titlebar_center_normal);
		leftButton.setOnClickListener(this);
		titleText.setText(this.getResources().getString(R.string.share_lingyang_title));

		// The counter is stored in preferences, so the notice appears on the first two launches
		// only.
		if (PreferenceManager.getInstance().getInt("lingyangCount", 0) < 2) {
			PreferenceManager.getInstance().putInt("lingyangCount", PreferenceManager.getInstance().getInt("lingyangCount", 0) + 1);
			noticeLayout.setVisibility(View.VISIBLE);
			noticeLayout.setOnClickListener(this);
			noticeText.setText(this.getResources().getString(R.string.lingyang_fri_notice));
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		this.picData = null;
		this.footerView = null;
		this.bounceLayout.clearCallbacks();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// needRefresh is reset before the reload so that a single request consumes it once.
		if (UserSession.getInstance().needRefresh) {
			UserSession.getInstance().needRefresh = false;
			//===========
			// Description: 获取领养数据
			//===========
			RequestFactory.getLingYangList(0).send(this.netClient);
			this.bounceLayout.setDonwRefresh();
			loadMode = 3;
		}

		if (UserSession.getInstance().isLoggedIn()){
			// ===========================================================================
			// Description: 获取私信数
			// ===========================================================================
			RequestFactory.getMsgCount(UserSession.getInstance().getWoId()).send(this.netClient);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
