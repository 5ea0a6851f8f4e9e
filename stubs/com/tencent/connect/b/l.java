// Stand-in for the QQ SDK's QQToken (obfuscated name connect.b.l): the app id and signed-in user.
package com.tencent.connect.b;

public class l {

	public final String appId;
	public String openId;

	public l(String appId) {
		this.appId = appId;
	}
}
