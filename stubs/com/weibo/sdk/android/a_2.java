// Stand-in for the older Weibo SDK's sign-in listener (obfuscated name a): hears a sign-in's
// values (access_token, expires_in, uid).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface a_2 {
	void a(Bundle values);
}
