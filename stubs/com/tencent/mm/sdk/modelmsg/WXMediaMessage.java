// Stand-in for the WeChat SDK's WXMediaMessage: a shared message (title, text, thumbnail, content).
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {

	/** What a message carries: a web page or a picture. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
