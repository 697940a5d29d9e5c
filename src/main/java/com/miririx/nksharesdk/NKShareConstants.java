/*
 * Holds the channel names that NKShareSDK.init maps to an implementation class. It also holds the
 * status codes and messages passed to NKShareListener, and the numeric share and image types.
 */
package com.miririx.nksharesdk;

public class NKShareConstants {
	// Channels
	public static final String NKChannel_QQ = "QQ";
	/**
	 * QQ and QZone both select the QQ implementation, whose showShare then chooses between QQ and
	 * QZone sharing.
	 */
	public static final String NKChannel_QQzone = "QQZone";
	public static final String NKChannel_Wechat = "Wechat";
	public static final String NKChannel_WechatTimeline = "WechatTimeline";
	public static final String NKChannel_WechatFavorite = "WechatFavorite";
	public static final String NKChannel_Weibo = "Weibo";

	// successful state identifier
	public static final int ResultOK = 0;
	/**
	 * ShareToQQ reports a cancel with 1 and an error with -1 through onResult.
	 */
	public static final int ResultUserCancel = 1;
	public static final int ResultUnknownError = -1;

	public static final String ShareSuccess = "SHARE SUCCESS" ;
	public static final String SharetFailed = "SHARE FAILD" ;
	public static final String ShareCanceled = "SHARE CANCELED" ;
	
	public static final String NKResultSuccess = "SUCCESS" ;
	public static final String NKResultFailed = "Failed" ;
	
	/**
	 * ShareToQQ sends this value as req_type, except that an image share on the QQ channel is sent
	 * as 5.
	 */
	public static final int NKSHARE_TYPE_TEXT = 1; // 纯文本
	public static final int NKSHARE_TYPE_IMAGE = 2; // 图片
	public static final int NKSHARE_TYPE_MUSIC = 3; // 归属音频类别
	public static final int NKSHARE_TYPE_VIDEO = 4; // 归属视屏类别
	public static final int NKSHARE_TYPE_WEBPAGE = 5; // 网页

	// image type
	public static final int NKImageType_PNG = 1;
	public static final int NKImageType_JPEG = 2;

	/**
	 * These are not final, so they can be reassigned at runtime; they start equal to the channel
	 * names.
	 */
	public static String NKAppId_QQ = NKChannel_QQ;
	public static String NKAppId_Wechat = NKChannel_Wechat;
	public static String NKAppId_Weibo = NKChannel_Weibo;
    
}
