/*
 * Lets the user sign up for a group activity. The detail passed in the bundle under "data" fills
 * in the price, title and total. Plus and minus buttons change a people count and a list of pet
 * rows. Tapping a pet row opens a picker whose result is written back into that same row. The
 * title-bar commit button checks the form and sends a join request, and a successful reply shows a
 * dialog that closes the screen. The count in petNumEdit and the rows in rootLayout are kept in
 * step by addPetItem and the pet-minus case of onClick.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.params.group.ParamActivityJoin;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupActivityDetailData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.group.GroupActivityJoinItemView;

public class GroupActivityJoinActivity extends BaseActivity {

	private TextView priceView, contentView, coinTotalView, noticeView;

	/**
	 * Holds an empty default until onCreate replaces it with the bundle's detail.
	 */
	GroupActivityDetailData activityDetail = new GroupActivityDetailData();

	EditText numEdit, nameEdit, phoneEdit, petNumEdit;
	private View addButton, plusButton, addPetButton, plusPetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_activity_join);
		setTitleBar(getString(R.string.join_event_title),
				getString(R.string.commit), new ViewClickListener() {

					@Override
					public void onClick(View v) {
						commit();
					}

				});
		// Views are bound only when a detail arrives, since initView reads its price and title at
		// once.
		if (myBundle != null) {
			activityDetail = (GroupActivityDetailData) myBundle
					.getSerializable("data");
			if (activityDetail != null) {
				initView();
			}

		}
	}

	private void initView() {
		priceView = (TextView) findViewById(R.id.tv_price);
		contentView = (TextView) findViewById(R.id.tv_content);
		coinTotalView = (TextView) findViewById(R.id.tv_coin_all);
		noticeView = (TextView) findViewById(R.id.tv_notice);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		numEdit = (EditText) findViewById(R.id.et_num);
		petNumEdit = (EditText) findViewById(R.id.et_num_pet);
		noticeView = (TextView) findViewById(R.id.tv_notice);
		addButton = findViewById(R.id.v_add);
		plusButton = findViewById(R.id.v_plus);
		addPetButton = findViewById(R.id.v_add_pet);
		plusPetButton = findViewById(R.id.v_plus_pet);
		// The count fields cannot take focus, so their text changes only through the plus and
		// minus buttons.
		numEdit.setFocusable(false);
		petNumEdit.setFocusable(false);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		noticeView.setOnClickListener(this);
		noticeView.setText(Html.fromHtml(getString(R.string.offline_publish_notice1)));
		priceView.setText(activityDetail.price + "");
		// The total starts at one unit price and is recomputed by onClick whenever the people
		// count changes.
		coinTotalView.setText(activityDetail.price + "");
		contentView.setText(activityDetail.title);
		addButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		addPetButton.setOnClickListener(this);
		plusPetButton.setOnClickListener(this);
		// One pet row is created up front, so the form opens with a single pet entry.
		addPetItem();
	}

	/**
	 * Only ever incremented, so every row gets a distinct tag even after rows are removed; the tag
	 * is how a picker result finds its row.
	 */
	private int petCount;
	LinearLayout rootLayout;

	/**
	 * 增加一个宠物信息
	 */
	private void addPetItem() {
		// The displayed pet count is raised separately from petCount, which only supplies the row
		// tag.
		int num = Integer.parseInt(petNumEdit.getText().toString()) + 1;
		petCount++;
		petNumEdit.setText(num + "");
		GroupActivityJoinItemView view = new GroupActivityJoinItemView(this,
				null);
		rootLayout.addView(view);
		view.setTag(petCount);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Remembers which row was tapped so onActivityResult, under request code 301, can
				// write the chosen value into it.
				selectedIndex = (Integer) v.getTag();
				qStartActivityForResult(
						GroupActivityJoinInfoListActivity.class,
						GroupActivityJoinInfoListActivity
								.setBundle((Integer) v.getTag()),
						301);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int num;
		switch (v.getId()) {
		case R.id.tv_notice:
			qStartActivity(OfflineMianZeActivity.class, null);
			break;
		case R.id.v_add:
			num = Integer.parseInt(numEdit.getText().toString());
			// With a positive maxnum, the remaining places are maxnum minus innum; e.g. maxnum 10
			// and innum 7 stop the count at 3.
			if (activityDetail.maxnum > 0
					&& (num >= activityDetail.maxnum - activityDetail.innum)) {
				showToast(getString(R.string.activity_join_max_num_notice));
				return;
			}
			num++;
			numEdit.setText(num + "");
			// Price is held as a string and parsed here; e.g. count 3 at price 20 shows 60.
			coinTotalView.setText(num * Integer.parseInt(activityDetail.price) + "");
			break;
		case R.id.v_plus:
			num = Integer.parseInt(numEdit.getText().toString());
			// The count never drops below one; at one the field is reset and a notice is shown
			// instead.
			if (num > 1) {
				num--;
				coinTotalView.setText(num * Integer.parseInt(activityDetail.price) + "");
				numEdit.setText(num + "");
			} else {
				numEdit.setText(getString(R.string.shop_one));
				showToast(getString(R.string.activity_join_no_num_notice));
			}
			break;
		case R.id.v_add_pet:
			addPetItem();
			break;
		case R.id.v_plus_pet:
			// Removes the child at index count-1, which is the last row while count and rows
			// match; e.g. count 3 removes index 2.
			int num1 = Integer.parseInt(petNumEdit.getText().toString());
			if ((num1 > 0) && (rootLayout.getChildCount() > 0)) {
				num1--;
				rootLayout.removeViewAt(num1);
				petNumEdit.setText(num1 + "");
			} else {
				// When the count is zero or no rows remain, both are reset together so they stay
				// consistent.
				rootLayout.removeAllViews();
				petNumEdit.setText("0");
			}
			break;
		}
	}

	int selectedIndex;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 301:
			if (data != null) {
				Bundle b = data.getExtras();
				if (b != null) {
					String family = b.getString("family");
					if (!TextUtils.isEmpty(family)) {
						// Rows are matched by tag rather than index because removals shift child
						// positions.
						for (int i = 0; i < rootLayout.getChildCount(); i++) {
							if (selectedIndex == (Integer) rootLayout
									.getChildAt(i).getTag()) {
								((GroupActivityJoinItemView) rootLayout
										.getChildAt(i)).setText(family);
								break;
							}
						}
					}
				}
			}
			break;
		}
	}

	private void commit() {
		boolean complete = true;
		// Pet entries are joined in row order with commas; e.g. rows "A" and "B" give "A,B".
		String pets = "";
		if (rootLayout.getChildCount() > 0) {
			int childCount = rootLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				GroupActivityJoinItemView item = (GroupActivityJoinItemView) rootLayout
						.getChildAt(i);
				// Empty fields are marked by tinting their hint
				if (TextUtils.isEmpty(item.getInputText().trim())) {
					item.nameEdit.setHintTextColor(getResources().getColor(
							R.color.pick_bg));
					complete = false;
				}
				pets += item.getInputText();
				if (i != childCount - 1) {
					pets += ",";
				}
			}
		}
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
			nameEdit.setHintTextColor(getResources().getColor(R.color.pick_bg));
			complete = false;
		}
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			phoneEdit.setHintTextColor(getResources().getColor(R.color.pick_bg));
			complete = false;
		}
		// Every empty field is marked before returning, so the user sees all the missing fields at
		// once.
		if (!complete) {
			showToast(getString(R.string.shop_duihuan_notice1));
			return;
		}
		ServiceMap map = ServiceMap.GROUPJOINACTIVITY;
		int id = activityDetail.id;
		// Counts are read from the displayed text, which only the buttons change.
		int num = Integer.parseInt(numEdit.getText().toString());
		int petNum = Integer.parseInt(petNumEdit.getText().toString());
		String mobile = phoneEdit.getText().toString();
		String name = nameEdit.getText().toString();
		UserSession.getInstance();
		String token = UserSession.getToken();
		UserSession.getInstance();
		int tid = UserSession.getTid();
		ParamActivityJoin join = new ParamActivityJoin();
		join.token = token;
		join.tid = tid;
		join.id = id;
		join.peopnum = num;
		join.wwennum = petNum;
		join.contphone = mobile;
		join.contname = name;
		join.wwenname = pets;
		startStringRequest(map, join, AppConstants.SUBMIT_REQUEST_MODE);
	}

	@Override
	protected void onMsgResponse(ServiceMap subMap, Data data) {
		if (ServiceMap.GROUPJOINACTIVITY == subMap) {
			if (data != null) {
				// Only status code 0 is handled; any other reply leaves the screen as it is.
				if (data.getBstatus().getCode() == 0) {
					showAlertDialog(
							getString(R.string.activity_join_suc_notice),
							getString(R.string.wenid_title1),
							new ItemClickListener() {

								@Override
								public void onItemClick(int which) {
									finish();
								}
							});
				}
			}

		}
	}
}
