package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's WXTextObject (no registry here serves that SDK). */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("text", text);
	}
}
