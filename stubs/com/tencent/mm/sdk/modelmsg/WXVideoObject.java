package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's WXVideoObject (no registry here serves that SDK). */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
	public String videoUrl;

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("videoUrl", videoUrl);
	}
}
