/*
 * Screen for typing and sending a TuCao text, with a count view, a clear button,
 * AddTuCaoTextWatcher on the field and AddTuCaoClickListener on the title bar. Only a successful
 * ADDTUCAO response is acted on.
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

public class AddTuCaoActivity extends BaseActivity {
    EditText editText;
    TextView countView;
    private View clearView;
    private final int maxLength = 140;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // Clearing through setText fires the text watcher like any typed edit.
                editText.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tucao);
        setTitleBar(getString(R.string.add_tucao), R.drawable.photo_handle_top_btn, new AddTuCaoClickListener(this));
        editText = (EditText) findViewById(R.id.et_comment);
        countView = (TextView) findViewById(R.id.tv_count);
        clearView = findViewById(R.id.iv_del);
        clearView.setOnClickListener(this);
        editText.addTextChangedListener(new AddTuCaoTextWatcher(this));
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        // Shows the tucao_notice alert only for an ADDTUCAO reply that is non-null and has
        // business code 0, with AddTuCaoExitCallback passed as the dialog's callback. Any other
        // response is ignored.
        if (ServiceMap.ADDTUCAO == serviceMap && data != null && data.getBstatus().getCode() == 0)
            showAlertDialog(getString(R.string.tucao_notice), getString(R.string.sureBtn), new AddTuCaoExitCallback(this));
    }
}
