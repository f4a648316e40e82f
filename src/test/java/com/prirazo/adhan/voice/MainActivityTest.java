/*
 * Checks that Open on the main screen starts Option, and that a MainActivity launched with Exit
 * true is already finishing right after setup.
 */
package com.prirazo.adhan.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void openStartsOptionAndExitCloses() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.Open).performClick();
		assertEquals(Option.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Intent exit = new Intent().putExtra("Exit", true);
		// PlayerTest.assertExits repeats this same check on the intent that Connection sends.
		assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
	}
}
