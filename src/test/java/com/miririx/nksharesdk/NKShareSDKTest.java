/*
 * Drives NKShareSDK under Robolectric the way an app would. setUp builds an Activity and gives it
 * to the SDK, and each test picks a channel through the channel helper. The test then reads the
 * Intent the share started and the listener calls it caused. The QQ and WeChat Intents are built
 * by Tencent and WXAPIFactory, which copy the request's values into extras, so the assertions
 * check exactly what each channel class put into its request.
 */
package com.miririx.nksharesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs as an app runs them: NKShareSDK, and what reached the QQ, WeChat or Weibo app. */
@RunWith(RobolectricTestRunner.class)
public class NKShareSDKTest {
	private Activity activity;
	/**
	 * Every callback is recorded as "kind status message" in order, so tests can compare whole
	 * sequences. In the tests below, index 0 is the channel's init report.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final NKShareListener listener = new NKShareListener() {
		public void onInit(int status, String statusMessage) {
			calls.add("init " + status + " " + statusMessage);
		}

		public void onResult(int status, String statusMessage) {
			calls.add("result " + status + " " + statusMessage);
		}

		public void onAuth(int status, String statusMessage) {
			calls.add("auth " + status + " " + statusMessage);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		NKShareSDK.getInstance().init(activity);
	}

	/**
	 * getInstance is read after init because choosing a channel installs that channel's class as
	 * the instance, as the next tests assert.
	 */
	private NKShareSDK channel(String channel) {
		NKShareSDK.getInstance().init(channel, listener);
		return NKShareSDK.getInstance();
	}

	private Intent shared() {
		// Each call takes the next started Intent off Robolectric's queue, or returns null when no
		// Activity was started since the last call.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Writes a solid colour PNG of size x size pixels to the same file each time and returns its
	 * path, giving the image shares a local file to read.
	 */
	private String image(int size) throws Exception {
		File file = new File(activity.getFilesDir(), "picture.png");
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		OutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void settingsComeFromTheAppsShareProperties() {
		NKShareConfig config = NKShareConfig.getInstatnce();
		// These are the test app's configured ids, and the QQ and WeChat tests below expect the
		// same values in their Intents.
		assertEquals("1100000001", config.getAppId_QQ());
		assertEquals("wx0example0000001", config.getAppId_Wechat());
		assertEquals("3000000001", config.getAppId_Weibo());
	}

	@Test
	public void channelChoiceInstallsTheChannelClassAndKeepsItForAnUnknownName() {
		assertTrue(channel(NKShareConstants.NKChannel_QQzone) instanceof ShareToQQ);
		assertTrue(channel(NKShareConstants.NKChannel_WechatFavorite) instanceof ShareToWechat);
		// An unknown name reports init -1 Failed and leaves the WeChat class from the line before
		// in place; only the two known names report success.
		assertTrue(channel("Nowhere") instanceof ShareToWechat);
		assertEquals(Arrays.asList("init 0 SUCCESS", "init 0 SUCCESS", "init -1 Failed"), calls);
	}

	@Test
	public void qqShareSendsTheContentAndReportsTheOutcome() throws Exception {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_QQ);
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_TEXT);
		sdk.setTitle("Title");
		sdk.setText("Text");
		sdk.setTargetUrl("http://game.example/page");
		sdk.setAppName("Game");
		sdk.showShare(NKShareConstants.NKChannel_QQ);
		Intent intent = shared();
		assertEquals("com.tencent.mobileqq", intent.getPackage());
		assertEquals("1100000001", intent.getStringExtra("appId"));
		assertEquals("Title", intent.getStringExtra("title"));
		assertEquals("Text", intent.getStringExtra("summary"));
		assertEquals("http://game.example/page", intent.getStringExtra("targetUrl"));
		assertEquals("Game", intent.getStringExtra("appName"));
		// A text share goes out as req_type 1, with the text sent as summary.
		assertEquals(1, intent.getIntExtra("req_type", 0));

		// an image share goes as req_type 5 with the local file and without the link's values
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_IMAGE);
		sdk.setImageUrl(image(20));
		sdk.showShare(NKShareConstants.NKChannel_QQ);
		intent = shared();
		assertEquals(5, intent.getIntExtra("req_type", 0));
		assertEquals(sdk.imageUrl, intent.getStringExtra("imageLocalUrl"));
		assertNull(intent.getStringExtra("title"));

		// A path with no file makes Tencent call onError before anything starts, and the SDK
		// appends that error's message to its failure text.
		sdk.setImageUrl("/no/such/picture.png");
		sdk.showShare(NKShareConstants.NKChannel_QQ);
		assertNull(shared());
		assertEquals(Arrays.asList("init 0 SUCCESS", "result 0 SHARE SUCCESS", "result 0 SHARE SUCCESS",
				"result -1 SHARE FAILD : imageLocalUrl names no file: /no/such/picture.png"), calls);
	}

	@Test
	public void qzoneShareSendsTheImageUrlList() {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_QQzone);
		sdk.setTitle("Title");
		sdk.setTargetUrl("http://game.example/page");
		sdk.setImageUrl("http://game.example/icon.png");
		sdk.showShare(NKShareConstants.NKChannel_QQzone);
		Intent intent = shared();
		assertEquals("shareToQzone", intent.getAction());
		assertEquals(Arrays.asList("http://game.example/icon.png"), intent.getStringArrayListExtra("imageUrl"));
		assertEquals("Title", intent.getStringExtra("title"));
		// Index 0 is the init report, so the share's result is the second call.
		assertEquals("result 0 SHARE SUCCESS", calls.get(1));
	}

	@Test
	public void wechatSharesGoToTheSceneOfTheChannelName() {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_Wechat);
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_WEBPAGE);
		sdk.setTitle("Title");
		sdk.setText("Text");
		sdk.setTargetUrl("http://game.example/page");
		String[] names = { NKShareConstants.NKChannel_Wechat, NKShareConstants.NKChannel_WechatTimeline,
				NKShareConstants.NKChannel_WechatFavorite };
		// The scene sent is the channel name's position here: Wechat 0, WechatTimeline 1,
		// WechatFavorite 2.
		for (int scene = 0; scene < names.length; scene++) {
			sdk.showShare(names[scene]);
			Intent intent = shared();
			assertEquals("com.tencent.mm", intent.getPackage());
			assertEquals(scene, intent.getIntExtra("scene", -1));
			assertEquals("wx0example0000001", intent.getStringExtra("appId"));
			assertEquals("http://game.example/page", intent.getStringExtra("webpageUrl"));
			assertEquals("Title", intent.getStringExtra("title"));
			assertTrue(intent.getStringExtra("transaction").startsWith("webpage"));
		}
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_TEXT);
		// The WeChat class ignores a QQ channel name, so nothing is started.
		sdk.showShare(NKShareConstants.NKChannel_QQ);
		assertNull(shared());
		sdk.showShare(NKShareConstants.NKChannel_Wechat);
		assertEquals("Text", shared().getStringExtra("text"));
	}

	@Test
	public void wechatImageShareReadsALocalFileOrAnHttpUrlAndFailsWithoutAnImage() throws Exception {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_WechatTimeline);
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_IMAGE);
		final String path = image(300);
		sdk.setImageUrl(path);
		sdk.showShare(NKShareConstants.NKChannel_WechatTimeline);
		Intent local = shared();
		Bitmap thumb = BitmapFactory.decodeByteArray(local.getByteArrayExtra("thumbData"), 0, local.getByteArrayExtra("thumbData").length);
		// The 300 pixel image gives a 150 x 150 thumbnail, while imageData keeps the full 300
		// pixel width.
		assertEquals(150, thumb.getWidth());
		assertEquals(150, thumb.getHeight());
		assertEquals(300, BitmapFactory.decodeByteArray(local.getByteArrayExtra("imageData"), 0, local.getByteArrayExtra("imageData").length).getWidth());

		// Port 0 lets the system choose a free port for a local server that serves the same PNG
		// bytes.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/picture.png", exchange -> {
			byte[] body = java.nio.file.Files.readAllBytes(new File(path).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			sdk.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png");
			sdk.showShare(NKShareConstants.NKChannel_WechatTimeline);
		} finally {
			// The Intent is read after the server has stopped, so the download and the send both
			// finish inside showShare.
			server.stop(0);
		}
		Intent remote = shared();
		assertEquals(1, remote.getIntExtra("scene", -1));
		// The same PNG, whether read from disk or fetched over HTTP, must give identical
		// imageData.
		assertArrayEquals(local.getByteArrayExtra("imageData"), remote.getByteArrayExtra("imageData"));

		// the server is gone: the download fails and so does the share
		sdk.showShare(NKShareConstants.NKChannel_WechatTimeline);
		assertNull(shared());
		// Index 1 is this failure, because the two successful WeChat shares added no result call
		// to the list.
		assertEquals("result -1 SHARE FAILD", calls.get(1));
	}

	@Test
	public void weiboShareHandsTheContentToTheWeiboApp() throws Exception {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_Weibo);
		assertTrue(sdk instanceof ShareToWeibo);
		sdk.setShareType(NKShareConstants.NKSHARE_TYPE_IMAGE);
		sdk.setTitle("Title");
		sdk.setTargetUrl("http://game.example/page");
		sdk.setImageUrl(image(20));
		sdk.showShare(NKShareConstants.NKChannel_Weibo);
		Intent intent = shared();
		assertEquals("com.sina.weibo", intent.getPackage());
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// Text is null here, so only the title and targetUrl are joined.
		assertEquals("Title http://game.example/page", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File(sdk.imageUrl)), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(Arrays.asList("init 0 SUCCESS", "result 0 SHARE SUCCESS"), calls);
	}

	@Test
	public void weiboShareReportsAFailureWhenNoAppTakesIt() {
		NKShareSDK sdk = channel(NKShareConstants.NKChannel_Weibo);
		// With checkActivities on, Robolectric throws ActivityNotFoundException when no installed
		// Activity matches, and no Weibo app is installed here.
		shadowOf(activity.getApplication()).checkActivities(true);
		sdk.setText("Text");
		sdk.showShare(NKShareConstants.NKChannel_Weibo);
		// Only the prefix is checked because the rest is the exception's message.
		assertTrue(calls.get(1).startsWith("result -1 SHARE FAILD : "));
	}

	@Test
	public void qrCodeShareDrawsTheUrlAndSharesItAsAnImage() throws Exception {
		channel(NKShareConstants.NKChannel_QQ).showShareWithQRCode(NKShareConstants.NKChannel_QQ,
				"http://game.example/join", "u1", "7", 300, 300, 0, activity);
		Intent intent = shared();
		String path = NKShareQREncodingUtils.getImagePath(activity);
		assertEquals(path, intent.getStringExtra("imageLocalUrl"));
		Bitmap qr = BitmapFactory.decodeFile(path);
		assertEquals(300, qr.getWidth());
		int[] pixels = new int[300 * 300];
		qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
		// The code is decoded back with zxing, which shows that the SDK appended uuid and gameid
		// to the url as query parameters.
		assertEquals("http://game.example/join?uuid=u1&gameid=7", new QRCodeReader().decode(binary).getText());
	}

	@Test
	public void qrCodeThatCannotBeMadeShowsAnAlert() {
		channel(NKShareConstants.NKChannel_Wechat).showShareWithQRCode(NKShareConstants.NKChannel_Wechat,
				"http://game.example/join", "u1", "7", 0, 0, "/no/logo.png", activity);
		// No QR image can be made from this request, so no share starts and an error alert is
		// shown instead.
		assertNull(shared());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("错误提示", shadowOf(dialog).getTitle());
		assertEquals("生成二维码时发生错误，请重试", shadowOf(dialog).getMessage());
	}

	@Test
	public void lifecycleHooksForwardOnCreateAndOnNewIntentOnly() {
		NKShareSDK facade = NKShareSDK.getInstance();
		channel(NKShareConstants.NKChannel_QQ);
		// Logs from setUp and init are cleared so that only the hooks' lines are compared.
		ShadowLog.clear();
		facade.onCreate(null);
		facade.onNewIntent(new Intent());
		facade.onResume();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiriRix")) {
			lines.add(item.msg);
		}
		// onCreate and onNewIntent each log twice and onResume logs once. Every line names the
		// current channel class, even for facade, which was fetched before the channel was chosen.
		assertEquals(Arrays.asList("onCreate: ShareToQQ", "onCreate: ShareToQQ", "onNewIntent: ShareToQQ",
				"onNewIntent: ShareToQQ", "onResume: ShareToQQ"), lines);
	}
}
