// Stand-in for the iQiyi open platform SDK's upload listener (obfuscated name api.d): a() failure,
// a(percent) progress, a(videoId, result) the end (result "code" is the return code).
package com.iqiyi.sdk.android.vcop.api;

import android.os.Bundle;

public interface d {

	void a();

	void a(int progress);

	void a(String videoId, Bundle result);
}
