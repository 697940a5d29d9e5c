/*
 * Turns a string into a black and white QR bitmap of the requested size with zxing, optionally
 * paints a logo in the centre, and saves it as a PNG at a fixed path in the app's external files
 * folder. Any failure is logged and reported as false instead of being thrown.
 */
package com.miririx.nksharesdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR code images with zxing and saves them as PNG files for NKShareSDK.showShareWithQRCode.
 */
public class NKShareQREncodingUtils {

	/**
	 * The QR code PNG in the app's own external files folder, which the receiving app can read.
	 */
	public static String getImagePath(Activity context) {
		// The file name is fixed, so each new QR image overwrites the previous one.
		return context.getExternalFilesDir(null) + "/nkshare_qrcode.png";
	}

	/**
	 * Encodes content as a widthPix x heightPix QR code, black on white, with logoBm (when not
	 * null) scaled to a fifth of the width in the middle, and writes it as a PNG to filePath.
	 * Returns false when the image can't be made or written.
	 */
	public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// High error correction keeps the code readable under the logo.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// zxing throws IllegalArgumentException for empty content, which is caught below like
			// the other failures.
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Pixels are stored row by row: pixel (x, y) sits at y * widthPix + x. It is
					// opaque black for a set module and opaque white otherwise.
					pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			// A zero width or height makes createBitmap throw IllegalArgumentException, so a 0 x 0
			// request ends as false.
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

			if (logoBm != null) {
				int logoWidth = widthPix / 5;
				// The height keeps the logo's aspect ratio. For a 300 x 300 code and a 200 x 100
				// logo, logoWidth is 60 and logoHeight is 30, giving the rect (120, 135)-(180,
				// 165).
				int logoHeight = logoWidth * logoBm.getHeight() / logoBm.getWidth();
				int left = (widthPix - logoWidth) / 2;
				int top = (heightPix - logoHeight) / 2;
				new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
			}

			FileOutputStream out = new FileOutputStream(filePath);
			// PNG ignores the quality value of 100; compress returns false when the bitmap can't
			// be encoded.
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return written;
		} catch (WriterException e) {
			NKShareLog.MiriRix.e(e);
		} catch (IllegalArgumentException e) {
			NKShareLog.MiriRix.e(e);
		} catch (IOException e) {
			NKShareLog.MiriRix.e(e);
		}
		return false;
	}
}
