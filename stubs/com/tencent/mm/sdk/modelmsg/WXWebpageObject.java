package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's WXWebpageObject (no registry here serves that SDK). */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("webpageUrl", webpageUrl);
	}
}
