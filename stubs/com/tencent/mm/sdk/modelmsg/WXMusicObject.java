package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's WXMusicObject (no registry here serves that SDK). */
public class WXMusicObject implements WXMediaMessage.IMediaObject {
	public String musicUrl;

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("musicUrl", musicUrl);
	}
}
