/*
 * Sends text, an image, music, video or a webpage to WeChat through the Tencent SDK, as one
 * channel of the NKShareSDK base class. sdkInit must run first, because it creates and registers
 * the IWXAPI handle that every send uses. showShare then checks the channel name and picks a
 * builder from the inherited shareType. Each builder fills a WXMediaMessage from the inherited
 * text, title, targetUrl and imageUrl fields. It wraps that message in a SendMessageToWX.Req with
 * a timestamped transaction id and a scene taken from the channel, then sends it.
 */
package com.miririx.nksharesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareToWechat extends NKShareSDK {

	/**
	 * Set only in sdkInit and null until then, so any share call made before init throws a
	 * NullPointerException at sendReq.
	 */
	private IWXAPI mWXapi;

	@Override
	public void sdkInit() {
		super.sdkInit();

		NKShareLog.MiriRix.d("Wechat init");

		String appId = NKShareConfig.getInstatnce().getAppId_Wechat();

		mWXapi = WXAPIFactory.createWXAPI(mNKActivity, appId, true);
		// The app id is registered with WeChat here, once, before any request is sent.
		mWXapi.registerApp(appId);

		// The listener is optional; when it is null the init callback is simply skipped.
		if (listener != null)
			listener.onInit(NKShareConstants.ResultOK, NKShareConstants.NKResultSuccess);
	}

	@Override
	public void showShare(String channelName) {

		// A name outside these three returns with no callback at all, and a null channelName
		// throws here.
		if (!channelName.equals(NKShareConstants.NKAppId_Wechat)
				&& !channelName.equals(NKShareConstants.NKChannel_WechatTimeline)
				&& !channelName.equals(NKShareConstants.NKChannel_WechatFavorite))
			return;

		// 1 文字, 2 图片, 3 音乐, 4 视频, 5 网页
		switch (shareType) {
		// A shareType that matches no case leaves the switch, and nothing is sent.
		case NKShareConstants.NKSHARE_TYPE_TEXT:
			showShareText(channelName);
			break;
		case NKShareConstants.NKSHARE_TYPE_IMAGE:
			showShareImage(channelName);
			break;
		case NKShareConstants.NKSHARE_TYPE_MUSIC:
			showShareMusic(channelName);
			break;
		case NKShareConstants.NKSHARE_TYPE_VIDEO:
			showShareVideo(channelName);
			break;
		case NKShareConstants.NKSHARE_TYPE_WEBPAGE:
			showShareWebpage(channelName);
			break;
		}
	}

	/**
	 * 分享文字
	 */
	 public void showShareText(String channelName){
	        //初始化一个WXTextObject对象
	        WXTextObject textObj = new WXTextObject();
	        textObj.text = text;
	        
	        //用WXTextObject对象初始化一个WXMediaMessage对象
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = textObj;
	        //发送文本类型的消息时，title字段不起作用
	        msg.description = text;
	        
	        //构造一个Req
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("text"); //transaction字段用于唯一标识一个请求
	        req.message = msg;
	        req.scene = switchChannel(channelName);
	        
	        //调用api接口，发送数据到微信
	        mWXapi.sendReq(req);
	 }
	 
	
	/**
	 * 分享图片
	 */
	 public void showShareImage(String channelName){
	        Bitmap pic = null;
            if(imageUrl.startsWith("http://")||imageUrl.startsWith("https://")){
            	pic = NKShareUtil.urlToBitmap(imageUrl);
            }else{
            	pic = BitmapFactory.decodeFile(imageUrl);
            }
	        if (pic == null) {
	        	// A missing or unreadable file, or a failed download, fails the share.
	        	if (listener != null)
	        		listener.onResult(NKShareConstants.ResultUnknownError, NKShareConstants.SharetFailed);
	        	return;
	        }
	        WXImageObject imageObj = new WXImageObject(pic);
	        
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = imageObj;          
	        // The thumbnail is forced to 150×150 whatever the aspect ratio, so a 600×300 image is
	        // squashed. It must be made before pic.recycle(), which frees pic's pixels.
	        Bitmap thumb = Bitmap.createScaledBitmap(pic, 150, 150, true);
	        pic.recycle();
	        msg.thumbData = NKShareUtil.bmpToByteArray(thumb, true, NKShareConstants.NKImageType_PNG);
	        
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("img");
	        req.message = msg;
	        req.scene = switchChannel(channelName);
	        mWXapi.sendReq(req);
	       
	 }
	 
	/**
	 * 分享音乐
	 */
	 public void showShareMusic(String channelName){
	        WXMusicObject music = new WXMusicObject();
	        // targetUrl, not imageUrl, becomes the music link; imageUrl only supplies the
	        // thumbnail.
	        music.musicUrl=targetUrl;
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = music;
	        msg.title = title;
	        msg.description = text;
	        
	        // The thumbnail is loaded by the same download-or-file rule as showShareImage, through
	        // thumbBitmap.
	        Bitmap thumb = thumbBitmap(imageUrl);
	        msg.thumbData = NKShareUtil.bmpToByteArray(thumb,true);
	        
	       
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("music");
	        req.message = msg;
	        req.scene = switchChannel(channelName);
	        mWXapi.sendReq(req);
	       
	 }
	 
	/**
	 * 分享视频
	 */	 
	 public void showShareVideo(String channelName){
	        WXVideoObject video = new WXVideoObject();
	        video.videoUrl=targetUrl;
	        
	        
	        WXMediaMessage msg = new WXMediaMessage(video);
	        msg.title = title;
	        msg.description = text;
	        Bitmap thumb = thumbBitmap(imageUrl);
	        msg.thumbData = NKShareUtil.bmpToByteArray(thumb, true);
	        
	        
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("video");
	        req.message = msg;
	        req.scene = switchChannel(channelName);
	        mWXapi.sendReq(req);
	        
	        
	 }
	 
	/**
	 * 分享网页
	 */
	 public void showShareWebpage(String channelName){
	        WXWebpageObject webpage = new WXWebpageObject();
	        webpage.webpageUrl = targetUrl;
	        WXMediaMessage msg = new WXMediaMessage(webpage);
	        msg.title = title;
	        msg.description = text;
	        Bitmap thumb = thumbBitmap(imageUrl);
	        msg.thumbData = NKShareUtil.bmpToByteArray(thumb, true);
	        
	        
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("webpage");
	        req.message = msg;
	        req.scene = switchChannel(channelName);
	        mWXapi.sendReq(req);
	        
	 }
	 
	 // 0 会话, 1 朋友圈, 2 收藏
	 private int switchChannel(String channelName){
		 // Any name that matches none of the three channel constants falls back to 1, the timeline
		 // scene.
		 int scene = 1;
		 if (channelName.equals(NKShareConstants.NKChannel_Wechat)) {
			 scene = 0;
		 }else if (channelName.equals(NKShareConstants.NKChannel_WechatTimeline)) {
			 scene = 1;
		 }else if (channelName.equals(NKShareConstants.NKChannel_WechatFavorite)) {
			 scene = 2;
		 }
		return scene;
	 }
	 
	 // As in showShareImage, an http(s) address is downloaded and anything else read as a file.
	 private Bitmap thumbBitmap(String url) {
		 // A null url skips the prefix test and goes to BitmapFactory.decodeFile.
		 return url != null && (url.startsWith("http://") || url.startsWith("https://"))
				 ? NKShareUtil.urlToBitmap(url) : BitmapFactory.decodeFile(url);
	 }

	 private String buildTransaction(final String type) {
       // The transaction id is the type followed by the current milliseconds, so "img" at 12345 ms
       // gives "img12345". A null type gives the digits alone, and two requests of the same type
       // in the same millisecond share an id.
       return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	 }

}
