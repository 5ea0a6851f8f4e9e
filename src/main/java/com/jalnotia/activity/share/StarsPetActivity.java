/*
 * Hosts a single StarsPetNewFragment in the window's content area, with no title bar.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

public class StarsPetActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before any content is attached, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		FragmentManager manager = getSupportFragmentManager();
		
		Fragment fragment = manager.findFragmentById(android.R.id.content);
		
		// After recreation the FragmentManager has already restored the fragment, so a new one is
		// added only on first launch.
		if (fragment == null) {
			fragment = new StarsPetNewFragment();
			
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(android.R.id.content, fragment);
			transaction.commit();
		}
	}

}
