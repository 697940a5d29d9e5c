package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the WeChat SDK's IWXAPI (no registry here serves that SDK). */
public interface IWXAPI {
	/**
	 * The WeChat SDK's IWXAPI also has other methods, such as handleIntent and isWXAppInstalled.
	 */
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
