package com.miririx.nksharesdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * Facade and base class. init(channel) replaces the shared instance with a channel subclass found
 * by class name. The setters, showShare and the QR methods then act on that subclass.
 */
public class NKShareSDK {
	private static NKShareSDK mInstance;
	
	NKShareListener listener;	
	public Activity mNKActivity;

	//  NKSHARE_TYPE_TEXT which indicator the SHARE TYPE IS TEXT TYPE
	//  NKSHARE_TYPE_IMAGE which indicator the SHARE TYPE IS IMAGE TYPE
	//  NKSHARE_TYPE_MUSIC which indicator the SHARE TYPE IS MUSIC TYPE
	//  NKSHARE_TYPE_VIDEO which indicator the SHARE TYPE IS VIDEO TYPE
	//   NKSHARE_TYPE_WEBPAGE which indicator the SHARE TYPE IS WEBPAGE TYPE
	public int shareType = 1;
	
	//  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat , NKChannel_WechatTimeline
	public String shareChannel;
	public String appName;
	public String title;
	public String text;
	public String imageUrl;
	public String targetUrl;
	
	// QRCOde参数
	public String uuid;
	public String gameid;

	/**
	 * Returns whatever instance init(channel) last installed, or a fresh base object before that.
	 */
	public static NKShareSDK getInstance() {
		if (mInstance == null) {
			mInstance = new NKShareSDK();
		}
		return mInstance;
	}
	

	
	
	public void init(Activity activity) {
		// This reads mInstance rather than this, so getInstance must have run before this call.
		NKShareLog.MiriRix.d("init: " + mInstance.getClass().getSimpleName());
		mNKActivity = activity;
		// Must run before init(channel): the activity is copied from here, and subclasses read app
		// ids from share.properties in sdkInit.
		NKShareConfig.getInstatnce().init(mNKActivity, "share.properties");
	}
	
	/**
	 * 初始化SDK
	 * @param  shareChannel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 */
	public void init(String shareChannel){
		// Init
		String name = "com.miririx.nksharesdk.ShareTo";
		// "QQ" and "QQZone" map to ShareToQQ, the Wechat variants to ShareToWechat, and "Weibo" to
		// ShareToWeibo. Any other string leaves only the bare prefix. A null shareChannel throws
		// NullPointerException here.
		if (shareChannel.equals(NKShareConstants.NKChannel_QQ) || shareChannel.equals(NKShareConstants.NKChannel_QQzone)) {
			name += "QQ";
		} else if (shareChannel.equals(NKShareConstants.NKChannel_Wechat)
				|| shareChannel.equals(NKShareConstants.NKChannel_WechatTimeline) || shareChannel.equals(NKShareConstants.NKChannel_WechatFavorite)) {
			name += "Wechat";
		} else if (shareChannel.equals(NKShareConstants.NKChannel_Weibo)) {
			name += shareChannel;
		}
		
		// Loading by name keeps the base class free of direct references to the channel classes
		// and their platform SDKs.
		try {
			Object obj = Class.forName(name).newInstance();
			// If the class cannot be found, the exception is printed and the call ends there, with
			// mInstance unchanged (the listener overload reports an onInit failure). If it cannot be
			// created, the exception is only printed and sdkInit runs on the previous object.
			if (obj instanceof NKShareSDK) {
				mInstance = (NKShareSDK) obj;
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		
		// The new subclass object starts with empty fields, so values set through the setters
		// before this call are not carried over.
		mInstance.mNKActivity = mNKActivity;	
		mInstance.sdkInit();
	}
	/**
	 * 初始化SDK，带监听方法
	 * @param  shareChannel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 * @param  listener(  NKShareListener ,  监听分享操作是否成功 ；取消分享 ，分享失败时都会触发NKShareListener的监听方法 );
	 */
	public void init(String shareChannel,NKShareListener listener) {
		// Init
		String name = "com.miririx.nksharesdk.ShareTo";
		if (shareChannel.equals(NKShareConstants.NKChannel_QQ) || shareChannel.equals(NKShareConstants.NKChannel_QQzone)) {
			name += "QQ";
		} else if (shareChannel.equals(NKShareConstants.NKChannel_Wechat)
				|| shareChannel.equals(NKShareConstants.NKChannel_WechatTimeline) || shareChannel.equals(NKShareConstants.NKChannel_WechatFavorite)) {
			name += "Wechat";
		} else if (shareChannel.equals(NKShareConstants.NKChannel_Weibo)) {
			name += shareChannel;
		}
		
		try {
			Object obj = Class.forName(name).newInstance();
			if (obj instanceof NKShareSDK) {
				mInstance = (NKShareSDK) obj;
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onInit(NKShareConstants.ResultUnknownError, NKShareConstants.NKResultFailed);
			return;
		}
		mInstance.mNKActivity = mNKActivity;
		// Only this overload sets a listener. After the other overload, the installed instance
		// sends no callbacks.
		mInstance.listener = listener;
		mInstance.sdkInit();
	}
	// 初始化SDK
	public void sdkInit() {
		NKShareLog.MiriRix.d("sdkInit: " + mInstance.getClass().getSimpleName());
	}

	/**
	 * 分享
	 * @param  channel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 */
	public void showShare(String channel) {
		// only forward to the channel implementation, never back to this instance
		if (mInstance != this) {
			// When no subclass was installed, mInstance is this base object and the call does
			// nothing.
			mInstance.showShare(channel);
		}
	}
	
	/**
	 * 分享二维码图片，传入二维码信息
	 * @param  shareChannel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 * @param url          二维码URL
	 * @param uuid         用户ID
	 * @param gameid       游戏ID
	 * @param qrWidthPix   二维码图片宽度
	 * @param qrHeightPix  二维码图片高度
	 * @param logoResId    二维码logo资源R.id
	 */
	public void showShareWithQRCode(String shareChannel,String url,String uuid,String gameid,int qrWidthPix,int qrHeightPix,int logoResId,final Activity context){
		// These writes go to mInstance, so this must follow init(channel). The generated QR image
		// path replaces any imageUrl set earlier.
		mInstance.shareType = NKShareConstants.NKSHARE_TYPE_IMAGE ;
		mInstance.imageUrl  = NKShareQREncodingUtils.getImagePath(context);
		
		String qrString = setQRUrlString(url, gameid, uuid);
		if (NKShareQREncodingUtils.createQRImage(qrString, qrWidthPix, qrHeightPix, BitmapFactory.decodeResource(context.getResources(), logoResId), mInstance.imageUrl)) {
			// Called on this, which forwards to the installed channel instance.
			showShare(shareChannel);
		}else {
			NKShareUtil.showAlertDialog(context, "错误提示", "生成二维码时发生错误，请重试");
		}
	}
	
	/**
	 * 分享二维码图片，传入二维码信息
	 * @param  shareChannel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 * @param url          URL
	 * @param uuid         用户ID
	 * @param gameid       游戏ID
	 * @param qrWidthPix   二维码图片宽度
	 * @param qrHeightPix  二维码图片高度
	 * @param faceImgPath  二维码logo图片路径
	 */
	public void showShareWithQRCode(String shareChannel,String url,String uuid,String gameid,int qrWidthPix,int qrHeightPix,String faceImgPath,final Activity context){
		mInstance.shareType = NKShareConstants.NKSHARE_TYPE_IMAGE ;
		mInstance.imageUrl  = NKShareQREncodingUtils.getImagePath(context);
		
		String qrString = setQRUrlString(url, gameid, uuid);
		if (NKShareQREncodingUtils.createQRImage(qrString, qrWidthPix, qrHeightPix, BitmapFactory.decodeFile(faceImgPath), mInstance.imageUrl)) {
			showShare(shareChannel);
		}else {
			NKShareUtil.showAlertDialog(context, "错误提示", "生成二维码时发生错误，请重试");
		}
	}
	

	/**
	 * @param  shareChannel : (  NKChannel_QQ ,  NKChannel_QQzone ,  NKChannel_Weibo ,  NKChannel_Wechat );
	 */
	public void setShareChannel(String shareChannel){
		mInstance.shareChannel = shareChannel ; 
	}
	
	/**
	 * 是要分享的内容种类
	 * @param shareType  :  NKSHARE_TYPE_TEXT NKSHARE_TYPE_IMAGE  NKSHARE_TYPE_MUSIC NKSHARE_TYPE_VIDEO NKSHARE_TYPE_WEBPAGE
	 */
	public void setShareType(int shareType){
		mInstance.shareType = shareType ;
	}
	
	
	/**
	 * 设置应用名
	 * @param appName
	 */
	public void setAppName(String appName){
		mInstance.appName = appName ;
	}
	/**
	 * 分享的标题
	 * @param title
	 */
	public void setTitle(String title){
	    mInstance.title  = title ;
	}
	/**
	 * 分享的Text
	 * @param text
	 */
	public void setText(String text){
	    mInstance.text = text ;
	}
	/**
	 * 设置分享的图片链接
	 * @param imageUrl
	 */
	public void setImageUrl(String imageUrl){
	    mInstance.imageUrl = imageUrl ;
	}
	
	/**
	 * 分享的跳转地址
	 * @param targetUrl
	 */
	public void setTargetUrl(String targetUrl){
	    mInstance.targetUrl = targetUrl ;
	}
	
	/**
	 * 玩家ID
	 * @param uuid
	 */
	public void setUuid(String uuid){
	    mInstance.uuid = uuid ;
	}
	
	/**
	 * 游戏ID
	 * @param gameid
	 */
	public void setGameid(String gameid){
		mInstance.gameid = gameid ;
	}
	
	/**
	 * The argument order is URL, gameID, uuid, but uuid comes first in the output. For example,
	 * ("x", "7", "u1") gives "x?uuid=u1&gameid=7". Values are appended without URL encoding.
	 */
	public static String setQRUrlString(String URL,String gameID,String uuid){
		String string = URL+"?"; 
		string += "uuid=" + uuid +"&";
		string += "gameid=" + gameID ;
		return string ;
	}

	public void onNewIntent(Intent intent) {
		NKShareLog.MiriRix.d("onNewIntent: " + mInstance.getClass().getSimpleName());
		// Only onNewIntent and onCreate forward to the channel instance. The other lifecycle
		// methods only log.
		if (mInstance != this) {
			mInstance.onNewIntent(intent);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		NKShareLog.MiriRix.d("onCreate: " + mInstance.getClass().getSimpleName());
		if (mInstance != this) {
			mInstance.onCreate(savedInstanceState);
		}
		
	}

	public void onStop() {
		NKShareLog.MiriRix.d("onStop: " + mInstance.getClass().getSimpleName());
	}

	public void onDestroy() {
		NKShareLog.MiriRix.d("onDestroy: " + mInstance.getClass().getSimpleName());
	}

	public void onResume(){
		NKShareLog.MiriRix.d("onResume: " + mInstance.getClass().getSimpleName());
	}

	public void onPause(){
		NKShareLog.MiriRix.d("onPause: " + mInstance.getClass().getSimpleName());
	}

	public void onStart() {
		NKShareLog.MiriRix.d("onStart: " + mInstance.getClass().getSimpleName());
	}

	public void onRestart() {
		NKShareLog.MiriRix.d("onRestart: " + mInstance.getClass().getSimpleName());
	}
	
	public void onActivityResult(int requestCode,int responseCode,Intent data){
		NKShareLog.MiriRix.d("onActivityResult: " + mInstance.getClass().getSimpleName());
	}
}
