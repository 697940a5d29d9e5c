/*
 * Loads share credentials from a properties file in the app's assets into one lazily created
 * shared instance, then returns each channel's app ID by a fixed key. Until init runs, the getters
 * read an empty Properties and return null.
 */
package com.miririx.nksharesdk;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NKShareConfig {
	/**
	 * Created on the first getInstatnce call and shared by every caller from then on.
	 */
	public static NKShareConfig instance = null;
	
	private Properties properties = new Properties();
	
	private final static String AppId_QQ = "AppId_QQ";
	private final static String AppKey_QQ = "AppKey_QQ";
	
	private final static String AppId_Wechat = "AppId_Wechat";
	private final static String AppKey_Wechat = "AppSecret_Wechat";
	
	private final static String AppId_Weibo = "AppId_Weibo" ;
	private final static String AppKey_Weibo = "AppSecret_Weibo" ;

	
	public static NKShareConfig getInstatnce()
	{
		if (NKShareConfig.instance == null) {
			NKShareConfig.instance = new NKShareConfig();
		}
		return instance;
	}
	
	public void init(Activity context,String fileName){
		// Each init replaces the whole set, so keys from an earlier file are dropped, not merged.
		properties = new Properties();
		try {
			InputStream inputStream = context.getAssets().open(fileName);
			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			NKShareLog.MiriRix.e(e);
			// If the asset cannot be opened or read, the error is logged and the process ends.
			System.exit(0);
		}
	}
	public String getAppId_QQ(){
		// Returns null when the loaded file lacks this key.
		return properties.getProperty(NKShareConfig.AppId_QQ);
	}
	
	public String getAppId_Wechat(){
		return properties.getProperty(NKShareConfig.AppId_Wechat);
	}
	public String getAppId_Weibo(){
		return properties.getProperty(NKShareConfig.AppId_Weibo);
	}
	
}
