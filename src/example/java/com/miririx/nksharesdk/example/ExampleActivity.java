/*
 * Reads a share request from the launch Intent's extras, gives the Activity and then a channel
 * with a printing listener to NKShareSDK, copies the content into it and starts a plain or QR code
 * share, all inside onCreate. Every later lifecycle callback is passed on to the same singleton.
 */
package com.miririx.nksharesdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miririx.nksharesdk.NKShareConstants;
import com.miririx.nksharesdk.NKShareListener;
import com.miririx.nksharesdk.NKShareSDK;

/**
 * The example app's Activity: it shares what its launch Intent names, the way a game calls the
 * library, and forwards its lifecycle to it.
 */
public class ExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = getIntent();
		String channel = launch.getStringExtra("channel");

		// The Activity goes first and the channel second, the same order that NKShareSDKTest.setUp
		// and its channel helper use.
		NKShareSDK.getInstance().init(this);
		NKShareSDK.getInstance().init(channel, new NKShareListener() {
			public void onInit(int status, String statusMessage) {
				System.out.println("onInit: " + status + " " + statusMessage);
			}

			public void onResult(int status, String statusMessage) {
				System.out.println("onResult: " + status + " " + statusMessage);
			}

			public void onAuth(int status, String statusMessage) {
				System.out.println("onAuth: " + status + " " + statusMessage);
			}
		});
		// This is read after init(channel, ...) because, as NKShareSDKTest shows, getInstance then
		// returns the channel's own class.
		NKShareSDK sdk = NKShareSDK.getInstance();
		sdk.onCreate(savedInstanceState);
		// A missing type extra means a text share, and width and height below default to 300.
		sdk.setShareType(launch.getIntExtra("type", NKShareConstants.NKSHARE_TYPE_TEXT));
		sdk.setTitle(launch.getStringExtra("title"));
		sdk.setText(launch.getStringExtra("text"));
		sdk.setImageUrl(launch.getStringExtra("imageUrl"));
		sdk.setTargetUrl(launch.getStringExtra("targetUrl"));
		sdk.setAppName(launch.getStringExtra("appName"));

		String url = launch.getStringExtra("url");
		int width = launch.getIntExtra("width", 300);
		int height = launch.getIntExtra("height", 300);
		// With no url this is a normal share. With a url, a logo extra selects the String
		// overload; otherwise the system app icon's resource id goes to the int overload.
		if (url == null) {
			sdk.showShare(channel);
		} else if (launch.hasExtra("logo")) {
			sdk.showShareWithQRCode(channel, url, launch.getStringExtra("uuid"), launch.getStringExtra("gameid"), width, height,
					launch.getStringExtra("logo"), this);
		} else {
			sdk.showShareWithQRCode(channel, url, launch.getStringExtra("uuid"), launch.getStringExtra("gameid"), width, height,
					android.R.drawable.sym_def_app_icon, this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		NKShareSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		NKShareSDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NKShareSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		// On the way down the SDK is told before super, the reverse of onStart and onResume.
		NKShareSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		NKShareSDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		NKShareSDK.getInstance().onDestroy();
		super.onDestroy();
	}
}
