package com.jalnotia.constants;

import com.jalnotia.config.AppConfig;

/** The last argument of the mall's requests: a first value above 0 shows the loading box. */
public class RequestCode {
	public static final int[] GET_REQUEST_CODE = AppConfig.indicatorPositions;
	public static final int[] POST_REQUEST_CODE = AppConfig.indicatorPositions;
}
