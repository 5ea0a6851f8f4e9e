// Stand-in for zxing's HybridBinarizer under the obfuscated name i that the app calls: hands on
// to the real com.google.zxing.common.HybridBinarizer of zxing core.
package com.google.zxing.common;

import com.google.zxing.LuminanceSource;

public final class i extends HybridBinarizer {

	public i(LuminanceSource source) {
		super(source);
	}
}
