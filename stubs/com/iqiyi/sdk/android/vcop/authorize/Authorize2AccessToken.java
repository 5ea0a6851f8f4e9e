// Stand-in for the iQiyi open platform SDK's Authorize2AccessToken: an app's access token, saved
// by the app between runs.
package com.iqiyi.sdk.android.vcop.authorize;

import java.io.Serializable;

public class Authorize2AccessToken implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String token;

	public Authorize2AccessToken(String token) {
		this.token = token;
	}
}
