/*
 * Checks NKShareLog through Robolectric's ShadowLog, which records every android.util.Log call by
 * tag. The logged helper turns those records into "priority message" strings so that each test can
 * compare exact lists. Each test writes under its own tag, so the entries don't mix.
 */
package com.miririx.nksharesdk;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NKShareLogTest {
	private static List<String> logged(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.type + " " + item.msg);
		}
		return lines;
	}

	@Test
	public void sharedLoggersWriteEveryLevel() {
		NKShareLog.gRPC.v("verbose");
		NKShareLog.gRPC.e("error");
		assertEquals(List.of(Log.VERBOSE + " verbose", Log.ERROR + " error"), logged("gRPC"));
	}

	@Test
	public void levelThresholdDropsLowerLevels() {
		NKShareLog log = NKShareLog.createNKLog("Threshold", Log.WARN);
		log.d("debug");
		log.i("info");
		log.w("warn");
		log.e("error");
		assertEquals(List.of(Log.WARN + " warn", Log.ERROR + " error"), logged("Threshold"));

		// Without a level only errors pass, so the warning is dropped.
		NKShareLog errorsOnly = NKShareLog.createNKLog("ErrorsOnly");
		errorsOnly.w("warn");
		errorsOnly.e("error");
		assertEquals(List.of(Log.ERROR + " error"), logged("ErrorsOnly"));
	}

	@Test
	public void longTagsAreTruncatedTo23Characters() {
		NKShareLog.createNKLog(NKShareLogTest.class.getName()).e("x");
		// The full class name is longer than 23 characters, so the record is filed under its first
		// 23.
		assertEquals(List.of(Log.ERROR + " x"), logged(NKShareLogTest.class.getName().substring(0, 23)));
	}

	@Test
	public void formattingFallsBackToTheRawText() {
		NKShareLog log = NKShareLog.createNKLog("Format", Log.VERBOSE);
		log.i("%s items", 3);
		// %d can't take a String, so the raw format text is logged instead of an exception. A null
		// format logs "null", and so does an exception without a message.
		log.i("%d items", "three");
		log.i(null, 3);
		log.e(new NullPointerException());
		assertEquals(List.of(Log.INFO + " 3 items", Log.INFO + " %d items", Log.INFO + " null", Log.ERROR + " null"),
				logged("Format"));
	}
}
