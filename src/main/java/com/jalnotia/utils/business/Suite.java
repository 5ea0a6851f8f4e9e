/*
 * Holds the Company enum, which maps the integer codes 0 to 4 to share targets, each with a
 * display string.
 */
package com.jalnotia.utils.business;

public final class Suite {
	public static enum Company {
		SINA(0, "新浪"), DOUBAN(1, "豆瓣"), QQ(2, "腾讯QQ"), QQWeibo(3, "腾讯微博"), QZONE(4, "QQ空间");

		private final int value;
		private final String expr;

		private Company(int value, String expr) {
			this.value = value;
			this.expr = expr;
		}

		/**
		 * Linear scan over values(). Any code outside 0 to 4 gives null, so callers must handle
		 * null.
		 */
		public static Company getType(int value) {
			for (Company item : values()) {
				if (item.getValue() == value) {
					return item;
				}
			}
			return null;
		}

		public String getExpr() {
			return expr;
		}

		public int getValue() {
			return value;
		}
	}
}
