package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's SendMessageToWX (no registry here serves that SDK). */
public class SendMessageToWX {
	/**
	 * Unlike the WeChat SDK's Req, this one has no BaseReq parent and no WXScene constants.
	 */
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		// 0 chat, 1 timeline, 2 favourites
		public int scene;
	}
}
