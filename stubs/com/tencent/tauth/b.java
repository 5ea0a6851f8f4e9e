// Stand-in for the QQ SDK's UI listener under its obfuscated name tauth.b: the outcome of a share.
package com.tencent.tauth;

public interface b {

	void onComplete(Object response);

	void onError(d e);

	void onCancel();
}
