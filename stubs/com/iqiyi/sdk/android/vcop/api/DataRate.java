// Stand-in for the iQiyi open platform SDK's DataRate: the stream quality asked for.
package com.iqiyi.sdk.android.vcop.api;

public enum DataRate {
	MOBILE_MP4_SMOOTH
}
