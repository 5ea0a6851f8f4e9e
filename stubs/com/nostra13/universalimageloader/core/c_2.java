// Stand-in for Universal Image Loader's DisplayImageOptions under its obfuscated name c
// (the app's default options in JalnoTiaApp); its builder is c_2.a.
package com.nostra13.universalimageloader.core;

public class c_2 extends DisplayImageOptions {

	c_2(a b) {
		super(b);
	}

	public static class a extends DisplayImageOptions.Builder {
		@Override
		public a a(int resId) {
			super.a(resId);
			return this;
		}

		@Override
		public a b(int resId) {
			super.b(resId);
			return this;
		}

		@Override
		public a c(int resId) {
			super.c(resId);
			return this;
		}

		@Override
		public a a() {
			super.a();
			return this;
		}

		@Override
		public a b() {
			super.b();
			return this;
		}

		@Override
		public a c() {
			super.c();
			return this;
		}

		@Override
		public a a(boolean considerExif) {
			super.a(considerExif);
			return this;
		}

		@Override
		public c_2 e() {
			return new c_2(this);
		}
	}
}
