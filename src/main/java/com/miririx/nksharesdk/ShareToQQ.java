/*
 * Shares to QQ and QZone for the SDK. NKShareSDK.init creates this class by name for the QQ or
 * QQZone channel, copies in the activity and listener, then calls sdkInit, which builds the
 * Tencent client from the configured QQ app ID. showShare picks QQ or QZone and builds a Bundle
 * from the fields set through the base setters. It sends that Bundle with qqShareListener, which
 * turns Tencent's callbacks into listener results.
 */
package com.miririx.nksharesdk;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareToQQ extends NKShareSDK {

	private Tencent mTencent;

	/**
	 * Sent as cflag with every QQ and QZone share; it stays 0 unless a subclass changes it.
	 */
	protected int mExtarFlag = 0x00;
	
	/**
	 * Set by showShare on the QQ channel and read only by showShareQQ.
	 */
	private int QQType;
	
	//初始化方法
	@Override
	public void sdkInit() {
		super.sdkInit();
		NKShareLog.MiriRix.e("QQ init");
		// mNKActivity must already be set; NKShareSDK.init copies it in before calling this
		// method.
		mTencent = Tencent.createInstance(NKShareConfig.getInstatnce().getAppId_QQ(), mNKActivity.getApplicationContext());
		if (listener != null) {
			listener.onInit(NKShareConstants.ResultOK, NKShareConstants.NKResultSuccess);
		}
	}
	//分享的接口方法
	@Override
	public void showShare(String channel) {
		// Any channel string other than QQ or QZone does nothing.
		if (channel.equals(NKShareConstants.NKChannel_QQ)) {
			// QQ uses type 5 for image shares
			if (shareType == NKShareConstants.NKSHARE_TYPE_IMAGE) {
				QQType = 5;
			}else {
				// Other types pass through unchanged; for example, text type 1 is sent as req_type
				// 1.
				QQType = shareType;
			}
			showShareQQ();
		} else if (channel.equals(NKShareConstants.NKChannel_QQzone)){
			showShareQQZone();
		}
	}
	
	// 分享到QQ
	public void showShareQQ(){

		Bundle params = new Bundle();
		
		NKShareLog.MiriRix.d("QQTyoe:  " + QQType);
		NKShareLog.MiriRix.d("imageurl:  " + imageUrl);
		
		// 5: QQ image share type
		if (QQType != 5) {
			params.putString("title", title);
			params.putString("targetUrl",  targetUrl);
			params.putString("summary", text );
		} 
        
		// An image share sends imageUrl under imageLocalUrl, because the QR methods store a
		// generated file path there. Other types send it under imageUrl.
		if (QQType == 5) {
			params.putString("imageLocalUrl", imageUrl );
		}else {
			params.putString("imageUrl", imageUrl);
		}
		
		params.putString("appName", appName );
		params.putInt("req_type", QQType);
		params.putInt("cflag", mExtarFlag);
		// 2: QQ audio share type
		if (QQType == 2) {
			params.putString("audio_url", targetUrl);
		}
		// The result is reported through qqShareListener.
		mTencent.shareToQQ(mNKActivity, params, qqShareListener);
	}
	
	// 分享到QZone
	public void showShareQQZone(){
		Bundle params = new Bundle();
		ArrayList<String> imageUrlList = new ArrayList<String>();
		// QZone takes a list, so the single image is wrapped; a null imageUrl becomes a
		// one-element list holding null.
		imageUrlList.add(imageUrl);
		
		// This tests the raw shareType, not QQType. So an image share (type 2) keeps title,
		// targetUrl and summary, uses the imageUrl key and also gets audio_url.
		if (shareType != 5) {
			params.putString("title",title);
			params.putString("targetUrl", targetUrl);
			params.putString("summary",text);
		} 

		if (shareType == 5) {
			params.putStringArrayList("imageLocalUrl",imageUrlList);
		}else{
			params.putStringArrayList("imageUrl",imageUrlList);
		}
		params.putString("appName", appName);
		params.putInt("req_type", shareType);
		params.putInt("cflag", mExtarFlag);
		if (shareType == 2) {
			params.putString("audio_url",targetUrl);
		}
		
		mTencent.shareToQzone(mNKActivity, params,qqShareListener);
	}
	
	/**
	 * Both share paths use this listener, and each callback reaches listener only when one was
	 * given.
	 */
	IUiListener qqShareListener = new IUiListener() {

		@Override
		public void onCancel() {
			if (listener != null) {
				listener.onResult(NKShareConstants.ResultUserCancel, NKShareConstants.ShareCanceled);
			}
		}
		@Override
		public void onComplete(Object response) {
			NKShareLog.MiriRix.e("onComplete", response.toString());
			if (listener != null) {
				listener.onResult(NKShareConstants.ResultOK, NKShareConstants.ShareSuccess);
			}
		}
		@Override
		public void onError(UiError e) {
			NKShareLog.MiriRix.e("onError" + e);
			NKShareLog.MiriRix.e("onError" + e.errorMessage);
			if (listener != null) {
				// The message carries UiError's text after the failure string, for example "SHARE
				// FAILD : " followed by errorMessage.
				listener.onResult(NKShareConstants.ResultUnknownError, NKShareConstants.SharetFailed + " : " +e.errorMessage);
			}
		}
	};
}
