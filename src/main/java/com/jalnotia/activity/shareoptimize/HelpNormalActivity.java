/*
 * Shows a help page whose title-bar text, heading and body all come from the launching bundle's
 * "helpTitle", "title" and "content" strings, which are the keys RankHelpClickListener fills.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class HelpNormalActivity extends BaseActivity {

	private TextView titleView;
	private TextView contentView;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help_normal);
		// With no bundle the views are never looked up and no title-bar text is set, so the layout
		// stays as inflated.
		if (myBundle != null) {
			String helpTitle = myBundle.getString("helpTitle");
			String title = myBundle.getString("title");
			String content = myBundle.getString("content");
			
			titleView = (TextView) findViewById(R.id.tv_title11);
			contentView = (TextView) findViewById(R.id.tv_content);
			setTitleBar(helpTitle);
			titleView.setText(title);
			contentView.setText(content);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {

	}
}
