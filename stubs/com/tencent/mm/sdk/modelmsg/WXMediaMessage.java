package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's WXMediaMessage (no registry here serves that SDK). */
public class WXMediaMessage {
	/** A message's content: it writes its own values into the request sent to WeChat. */
	public interface IMediaObject {
		/**
		 * Only serialize is declared here; the WeChat SDK's IMediaObject also declares
		 * unserialize, type and checkArgs.
		 */
		void serialize(Bundle bundle);
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
