package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/** Stand-in for the WeChat SDK's WXImageObject (no registry here serves that SDK). */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	/**
	 * Only imageData is here; the WeChat SDK's class also has imagePath.
	 */
	public byte[] imageData;

	// The bitmap is read here, so the caller may recycle it afterwards.
	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putByteArray("imageData", imageData);
	}
}
