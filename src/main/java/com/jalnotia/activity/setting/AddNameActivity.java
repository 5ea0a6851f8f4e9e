/*
 * Screen for editing the user name. It fills a single text field with the name stored in
 * UserSession, and AddNameClickListener handles the title bar action. Its own onClick and response
 * handler are empty, so all work happens in that listener.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class AddNameActivity extends BaseActivity {
    EditText editText;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_name);
        setTitleBar(getString(R.string.add_name), R.drawable.photo_handle_top1, new AddNameClickListener(this));
        this.editText = (EditText) findViewById(R.id.et_comment);
        EditText editText = this.editText;
        UserSession.getInstance();
        // Prefills the field, so the user edits the current name instead of typing it afresh.
        editText.setText(UserSession.getName());
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }
}
