/*
 * Checks the player screen end to end under Robolectric. The Title extra must reach the label, and
 * the shadow player must get MainActivity.Path as its source and be started once prepared. Each
 * button tap must toggle it between paused and started, and destroying the activity must release
 * it.
 */
package com.prirazo.adhan.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AndroidBuildingMusicPlayerActivityTest {

	@Test
	public void playsThePathAndPausesAndResumes() {
		MainActivity.Path = "http://localhost:8642/country2.mp3";
		// Registering media info for this source lets the shadow player accept it, and the zero
		// preparation delay makes the prepared callback run on the next looper idle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MainActivity.Path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<AndroidBuildingMusicPlayerActivity> controller = Robolectric.buildActivity(
				AndroidBuildingMusicPlayerActivity.class, new Intent().putExtra("Title", "Morocco")).setup();
		// Runs the queued prepared callback, which moves the player to STARTED.
		shadowOf(Looper.getMainLooper()).idle();
		AndroidBuildingMusicPlayerActivity activity = controller.get();
		ShadowMediaPlayer mp = Shadow.extract(activity.mp);

		assertEquals("Morocco", ((TextView) activity.findViewById(R.id.songTitle)).getText().toString());
		assertEquals(DataSource.toDataSource(MainActivity.Path), mp.getDataSource());
		assertEquals(State.STARTED, mp.getState());
		activity.findViewById(R.id.btnPlay).performClick();
		assertEquals(State.PAUSED, mp.getState());
		activity.findViewById(R.id.btnPlay).performClick();
		assertEquals(State.STARTED, mp.getState());
		controller.destroy();
		assertEquals(State.END, mp.getState());
	}
}
