// Stand-in for the Weibo SDK's Oauth2AccessToken (obfuscated name a.b).
package com.sina.weibo.sdk.a;

public class b {

	private final String token;
	private final long expiresAt;

	public b(String token, String expiresInSeconds) {
		this.token = token;
		long seconds;
		try {
			seconds = Long.parseLong(expiresInSeconds);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		expiresAt = System.currentTimeMillis() + seconds * 1000;
	}

	/** True while the token is there and not expired. */
	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresAt;
	}

	public String b() {
		return token;
	}
}
