// Stand-in for zxing's HybridBinarizer under the obfuscated name i that the app calls: hands on
// to the real (final) com.google.zxing.common.HybridBinarizer of zxing core.
package com.google.zxing.common;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

public final class i extends Binarizer {

	private final HybridBinarizer real;

	public i(LuminanceSource source) {
		super(source);
		real = new HybridBinarizer(source);
	}

	@Override
	public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
		return real.getBlackRow(y, row);
	}

	@Override
	public BitMatrix getBlackMatrix() throws NotFoundException {
		return real.getBlackMatrix();
	}

	@Override
	public Binarizer createBinarizer(LuminanceSource source) {
		return new i(source);
	}
}
