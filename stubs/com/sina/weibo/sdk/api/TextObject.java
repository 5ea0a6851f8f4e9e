// Stand-in for the Weibo SDK's TextObject: the text of a post (g).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
	public String g;
}
