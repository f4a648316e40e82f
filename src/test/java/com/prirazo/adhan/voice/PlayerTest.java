/*
 * Drives Player through the ways a tapped row can end: a file that is already saved plays at once,
 * Download fetches the file and then plays it, and a failed download cleans up. Later streams the
 * link, and having no active network leads to Connection, whose exit closes the app. The intents
 * come from ListsTest.tap, so each test depends on the order of that list's array. Each playing
 * path is checked through the intent sent to AndroidBuildingMusicPlayerActivity and through the
 * static MainActivity.Path.
 */
package com.prirazo.adhan.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	static Player player(Intent intent) {
		return Robolectric.buildActivity(Player.class, intent).setup().get();
	}

	static void answer(int button) {
		// Presses a button on the most recent alert dialog, then idles the looper so that any work
		// the click posted gets to run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for at most ten seconds, while the download runs in the background. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Sleeping between idles gives the background thread time to post its results. On timeout
		// the loop simply returns, and the assertions that follow report the failure.
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static File saved(String name) {
		// The place where the tests expect Player to save a download: the Athan Voice folder on
		// external storage, named Athan_ followed by the row's name.
		return new File(Environment.getExternalStorageDirectory(), "Athan Voice/Athan_" + name + ".mp3");
	}

	static void assertMusicPlayer(Intent intent, String title) {
		assertEquals(AndroidBuildingMusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getCharSequenceExtra("Title").toString());
	}

	@Test
	public void savedFilePlays() throws Exception {
		File file = saved("Egypt");
		file.getParentFile().mkdirs();
		// The contents don't matter; the test only needs the file to exist before Player starts.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });

		Player player = player(ListsTest.tap(Country_list.class, 0));
		assertMusicPlayer(shadowOf(player).getNextStartedActivity(), "Egypt");
		assertEquals(file.getPath(), MainActivity.Path);
		assertTrue(player.isFinishing());
	}

	@Test
	public void downloadSavesTheServedFileThenPlaysIt() throws Exception {
		// Answers each request with status 200 and the bytes of the file at the same path under
		// the stubs folder.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(Paths.get("stubs", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Player player = player(ListsTest.tap(Mosque_list.class, 1));
			answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

			byte[] served = Files.readAllBytes(Paths.get("stubs/mosque2.mp3"));
			File file = saved("River Mosque");
			// Waiting for both conditions keeps the test from reading the file before the whole
			// body has been written.
			idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null && file.length() >= served.length);
			assertMusicPlayer(shadowOf(player).getNextStartedActivity(), "River Mosque");
			assertEquals(file.getPath(), MainActivity.Path);
			assertArrayEquals(served, Files.readAllBytes(file.toPath()));
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void failedDownloadClosesTheDialogAndKeepsNoFile() throws Exception {
		// No server runs in this test, so the download is expected to fail.
		Player player = player(ListsTest.tap(Country_list.class, 1));
		answer(DialogInterface.BUTTON_POSITIVE);
		idleUntil(player::isFinishing);
		assertTrue(player.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		// A failed download must leave no partial file behind.
		assertFalse(saved("Morocco").exists());
	}

	@Test
	public void laterStreamsTheLink() {
		Player player = player(ListsTest.tap(Muazzen_list.class, 0));
		// The negative button is Later: nothing is downloaded, and the remote link itself becomes
		// the path.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertMusicPlayer(shadowOf(player).getNextStartedActivity(), "Yusuf");
		assertEquals(player.getResources().getStringArray(R.array.Mp3_Links)[0], MainActivity.Path);
	}

	static void assertExits(Connection connection) {
		Intent exit = shadowOf(connection).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("Exit", false));
		// CLEAR_TOP removes the screens above MainActivity, and the final check confirms that
		// MainActivity then finishes because of the Exit extra.
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(connection.isFinishing());
		assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
	}

	@Test
	public void offlineOpensConnectionWhichClosesTheApp() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Player player = player(ListsTest.tap(Muazzen_list.class, 1));
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals(Connection.class.getName(), intent.getComponent().getClassName());

		Connection connection = Robolectric.buildActivity(Connection.class, intent).setup().get();
		connection.findViewById(R.id.exit_con).performClick();
		assertExits(connection);

		Connection back = Robolectric.buildActivity(Connection.class, intent).setup().get();
		// Releasing the back key must exit the same way the exit button does.
		back.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertExits(back);
	}
}
