package com.jalnotia.activity.shop;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.browser.WebActivity;
import com.jalnotia.net.response.shop.ShopQuestionItem;
import com.jalnotia.utils.business.ActivityLauncher;

/**
 * A shop question's answer: its page ("url") opens in the web page screen with the question as
 * the title, as the question rows of the guide do.
 */
public class ShopQuestionDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShopQuestionItem item = (ShopQuestionItem) getIntent().getSerializableExtra("item");
		if (item != null) {
			Bundle bundle = new Bundle();
			bundle.putString("url", item.url);
			bundle.putString("title", item.title);
			ActivityLauncher.startActivity(this, WebActivity.class, bundle);
		}
		finish();
	}
}
