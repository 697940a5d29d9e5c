package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the QQ SDK's Tencent (no registry here serves that SDK). It checks what a share
 * needs and hands the request's values to the QQ app (com.tencent.mobileqq) as an Intent.
 */
public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	// QQ's req_type for an image share
	private static final int TYPE_IMAGE = 5;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * The Context is ignored here, while the QQ SDK's createInstance uses it.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		String missing = null;
		if (params.getInt("req_type") == TYPE_IMAGE) {
			String path = params.getString("imageLocalUrl");
			if (path == null || !new File(path).isFile()) {
				missing = "imageLocalUrl names no file: " + path;
			}
		} else if (params.getString("targetUrl") == null) {
			missing = "targetUrl is missing";
		}
		share(activity, "shareToQQ", params, listener, missing);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, "shareToQzone", params, listener, params.getString("targetUrl") == null ? "targetUrl is missing" : null);
	}

	private void share(Activity activity, String action, Bundle params, IUiListener listener, String missing) {
		if (missing != null) {
			listener.onError(new UiError(missing));
			return;
		}
		activity.startActivity(new Intent(action).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appId", appId));
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			for (String key : params.keySet()) {
				response.put(key, JSONObject.wrap(params.get(key)));
			}
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
			return;
		}
		listener.onComplete(response);
	}
}
