package com.jalnotia.controls;

import com.jalnotia.utils.store.StoreInfo;

/**
 * The store shown in a map pop-up tapped.
 */
public interface StorePopListener {
	void onStoreClick(StoreInfo info);
}
