package com.jalnotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The entry after the guide: opens the main screen (ShareMainActivity) and closes.
 */
public class MainActivity extends Activity {

	static final String MAIN_SCREEN = "com.jalnotia.activity.share.ShareMainActivity";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent().setClassName(this, MAIN_SCREEN));
		finish();
	}
}
