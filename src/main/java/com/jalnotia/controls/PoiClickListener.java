package com.jalnotia.controls;

import com.baidu.mapapi.MKPoiInfo;

/**
 * The place shown in a map pop-up tapped.
 */
public interface PoiClickListener {
	void onPoiClick(MKPoiInfo info);
}
