/*
 * Screen with a text input, a counter view and a clear button that sends a text entry about one
 * item. onCreate builds the views, reads itemId from the bundle and hands this activity to a
 * title-bar submit listener and a text watcher, which do the sending and the counting.
 * onMsgResponse reacts only to the JIUCUO reply.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class AddJiuCuoActivity extends BaseActivity {
	EditText commentInput;
	int itemId;
	TextView	countView;
	private View clearButton;
	private final int maxLength = 140;
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_del:
				commentInput.setText("");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_jiucuo);
		setTitleBar(getString(R.string.service_jiucuo_title), R.drawable.photo_handle_top_btn,
				new JiuCuoSubmitListener(this));
		if (myBundle != null) {
			// Without a bundle, itemId keeps its default of 0.
			itemId = myBundle.getInt("itemId");
		}
		commentInput = (EditText) findViewById(R.id.et_comment);
		countView = (TextView) findViewById(R.id.tv_count);
		clearButton = findViewById(R.id.iv_del);
		clearButton.setOnClickListener(this);
		commentInput.addTextChangedListener(new JiuCuoTextWatcher(this));
	}

	@Override
	protected void onMsgResponse(final ServiceMap method, final Data obj) {
		if (ServiceMap.JIUCUO == method) {
			// A null reply or any nonzero status code leaves the screen open with no dialog; the
			// dialog's listener receives this activity.
			if (obj != null && obj.getBstatus().getCode() == 0) {
				showAlertDialog(getString(R.string.service_jiucuo_suc_notice),
						getString(R.string.sureBtn), new JiuCuoFinishListener(this));
			}
		}
	}
}
