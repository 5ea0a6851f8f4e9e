/*
 * Plain holder of share fields in three groups, Summary, Detail and Extra. The constructor creates
 * all three, every string starts as "" and count starts at 0, so a new instance has no null
 * fields.
 */
package com.jalnotia.utils.map;

public final class ShareData {
	public Summary summary = null;
	public Detail detail = null;
	public Extra extra = null;

	public final static class Summary {
		public String title = "";
		public String url = "";
		public String code = "";
	}

	public final static class Detail {
		public String name = "";
		public String address = "";
		public String phone = "";
		public String remark = "";
	}

	public final static class Extra {
		public String label = "";
		public String value = "";
		public int count = 0;
	}

	public ShareData() {
		super();
		summary = new Summary();
		detail = new Detail();
		extra = new Extra();
	}
}
