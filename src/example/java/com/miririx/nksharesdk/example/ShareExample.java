/*
 * Copies each -D system property into an extra of the same name and lets Robolectric's setup() run
 * ExampleActivity's onCreate, onStart and onResume. It then prints the first Intent the share
 * started and the latest alert, and finally runs the teardown hooks.
 */
package com.miririx.nksharesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the example app under Robolectric: mvn test -Dtest=ShareExample -Dchannel=... (see the
 * README). It starts ExampleActivity with the -D values and prints what came back. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

	@Test
	public void run() {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class);
		// Properties that are not set add no extra, so ExampleActivity's defaults apply to them.
		for (String key : new String[] { "channel", "title", "text", "imageUrl", "targetUrl", "appName", "url", "uuid", "gameid", "logo" }) {
			if (System.getProperty(key) != null) {
				launch.putExtra(key, System.getProperty(key));
			}
		}
		for (String key : new String[] { "type", "width", "height" }) {
			if (System.getProperty(key) != null) {
				// A value that is not a whole number makes parseInt throw, which ends the run.
				launch.putExtra(key, Integer.parseInt(System.getProperty(key)));
			}
		}
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class, launch).setup();

		// This is null when the share started no Activity, as happens after a failed QR code.
		Intent shared = shadowOf(controller.get()).getNextStartedActivity();
		if (shared != null) {
			System.out.println("Shared to " + shared.getPackage() + " (" + shared.getAction() + ")");
			Bundle extras = shared.getExtras();
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				// Byte arrays, such as image data, are printed as their length.
				System.out.println("  " + key + " = " + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("Alert: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
		controller.pause().stop().destroy();
	}
}
