/*
 * Screen with a text input, a counter view and a clear button that sends a free-text entry with no
 * item id. onCreate hands this activity to a title-bar submit listener and a text watcher, and
 * onMsgResponse reacts only to the SUGGEST reply.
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

public class AddSuggestActivity extends BaseActivity {
	EditText			commentInput;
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
		setContentView(R.layout.add_suggest);
		setTitleBar(getString(R.string.service_suggest_title), R.drawable.photo_handle_top_btn,
				new SuggestSubmitListener(this));
		commentInput = (EditText) findViewById(R.id.et_comment);
		countView = (TextView) findViewById(R.id.tv_count);
		clearButton = findViewById(R.id.iv_del);
		clearButton.setOnClickListener(this);
		commentInput.addTextChangedListener(new SuggestTextWatcher(this));
	}

	@Override
	protected void onMsgResponse(final ServiceMap method, final Data obj) {
		if (ServiceMap.SUGGEST == method) {
			// On status code 0 it shows the same success string as the JIUCUO screen, with a
			// finish listener given this activity. A null reply or a nonzero code does nothing.
			if (obj != null && obj.getBstatus().getCode() == 0) {
				showAlertDialog(getString(R.string.service_jiucuo_suc_notice),
						getString(R.string.sureBtn), new SuggestFinishListener(this));
			}
		}
	}
}
