/*
 * Builds one ACTION_SEND Intent aimed at the Weibo package from the SDK's shared fields and tells
 * the listener whether an app accepted it. Init always reports success.
 */
package com.miririx.nksharesdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Weibo implementation, created by NKShareSDK.init through reflection. It hands the share to the
 * Weibo app with Android's own share Intent.
 */
public class ShareToWeibo extends NKShareSDK {

	@Override
	public void sdkInit() {
		super.sdkInit();
		NKShareLog.MiriRix.d("Weibo init");
		if (listener != null) {
			listener.onInit(NKShareConstants.ResultOK, NKShareConstants.NKResultSuccess);
		}
	}

	@Override
	public void showShare(String channel) {
		// Channels other than Weibo are ignored.
		if (!channel.equals(NKShareConstants.NKChannel_Weibo)) {
			// This returns without calling the listener, so the caller hears nothing for a wrong
			// channel.
			return;
		}
		StringBuilder shareText = new StringBuilder();
		for (String part : new String[] { title, text, targetUrl }) {
			if (part != null) {
				shareText.append(shareText.length() > 0 ? " " : "").append(part);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage("com.sina.weibo");
		intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
		if (shareType == NKShareConstants.NKSHARE_TYPE_IMAGE) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageUrl)));
		} else {
			intent.setType("text/plain");
		}
		try {
			mNKActivity.startActivity(intent);
			// Success means only that startActivity found an app for the Intent.
			if (listener != null) {
				listener.onResult(NKShareConstants.ResultOK, NKShareConstants.ShareSuccess);
			}
		} catch (ActivityNotFoundException e) {
			NKShareLog.MiriRix.e(e);
			if (listener != null) {
				listener.onResult(NKShareConstants.ResultUnknownError, NKShareConstants.SharetFailed + " : " + e.getMessage());
			}
		}
	}
}
