// Stand-in for the Weibo SDK's WeiboAuthListener (obfuscated name a.c): hears a sign-in's values
// (access_token, expires_in, uid).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	void a(Bundle values);
}
