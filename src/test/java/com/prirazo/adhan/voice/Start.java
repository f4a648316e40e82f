/*
 * Finds the launcher class by name from the package manager's launch intent and runs it through
 * Robolectric's full setup. It then hands the decor view to print, which recurses through view
 * groups in child order.
 */
package com.prirazo.adhan.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: launches the manifest's launcher activity under Robolectric
 *  and prints the text that its first screen shows. Not part of the test suite. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null intent here would mean the manifest declares no launcher activity, and the next
		// line would throw.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Screen " + launcher.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());
	}

	static void print(View view) {
		// Buttons extend TextView, so their labels are printed too. A TextView's own children, if
		// any, are not visited.
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
