package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (no registry here serves that SDK). Its IWXAPI hands
 * each request to the WeChat app (com.tencent.mm) as an Intent started from the given Context.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * appId and checkSignature are ignored here, unlike in the WeChat SDK; only the id later given
	 * to registerApp goes into requests.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public boolean registerApp(String appId) {
				registeredAppId = appId;
				return appId != null;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (registeredAppId == null || req.message == null || req.message.mediaObject == null) {
					return false;
				}
				Bundle extras = new Bundle();
				extras.putString("appId", registeredAppId);
				extras.putInt("scene", req.scene);
				extras.putString("transaction", req.transaction);
				extras.putString("title", req.message.title);
				extras.putString("description", req.message.description);
				extras.putByteArray("thumbData", req.message.thumbData);
				req.message.mediaObject.serialize(extras);
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).putExtras(extras));
				return true;
			}
		};
	}
}
