/*
 * Shows a one-button alert, downloads a URL into a Bitmap, and encodes a Bitmap to bytes; a failed
 * download is logged and turned into null.
 */
package com.miririx.nksharesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Small helpers for the share classes: an alert, image download and bitmap compression.
 */
public class NKShareUtil {

	public static void showAlertDialog(Context context, String title, String message) {
		// The OK button has no listener, so all it does is dismiss the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * Downloads and decodes the image at an http(s) url; null when that fails.
	 */
	public static Bitmap urlToBitmap(String url) {
		try {
			// A string that is not a URL, such as a plain file path, throws MalformedURLException.
			// That is an IOException, so it also gives null.
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			NKShareLog.MiriRix.e(e);
			return null;
		}
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		return bmpToByteArray(bmp, needRecycle, NKShareConstants.NKImageType_PNG);
	}

	/**
	 * The bitmap as PNG or JPEG bytes (NKImageType_PNG, NKImageType_JPEG); null for no bitmap.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int type) {
		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Any type other than NKImageType_JPEG gives PNG.
		bmp.compress(type == NKShareConstants.NKImageType_JPEG ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
		// Recycling comes after compress, so the bytes are already taken; the caller must not use
		// bmp afterwards.
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
