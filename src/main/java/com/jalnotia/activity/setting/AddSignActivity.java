/*
 * Screen for entering a signature, with a text field, a count view and a clear button.
 * AddSignTextWatcher is given this activity to react to edits, and AddSignClickListener handles
 * the title bar action. Server responses are ignored.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class AddSignActivity extends BaseActivity {
    EditText editText;
    TextView countView;
    private View clearView;
    private final int maxLength = 24;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // Clearing through setText also fires the text watcher, so it sees the change just
                // as it sees typed edits.
                editText.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sign);
        setTitleBar(getString(R.string.add_sign), R.drawable.photo_handle_top1, new AddSignClickListener(this));
        editText = (EditText) findViewById(R.id.et_comment);
        countView = (TextView) findViewById(R.id.tv_count);
        clearView = findViewById(R.id.iv_del);
        clearView.setOnClickListener(this);
        editText.addTextChangedListener(new AddSignTextWatcher(this));
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }
}
