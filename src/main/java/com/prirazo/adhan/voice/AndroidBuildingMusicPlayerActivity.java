/*
 * Plays the single audio source held in MainActivity.Path and shows the title passed in the
 * launching intent's Title extra. onCreate prepares the player asynchronously, and the prepared
 * callback starts playback and shows the pause icon. After that the button toggles between pause
 * and play. onDestroy releases the player, so mp must not be touched after it.
 */
package com.prirazo.adhan.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;

public class AndroidBuildingMusicPlayerActivity extends Activity {

	ImageButton btnPlay;
	TextView songTitle;
	MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);

		songTitle = (TextView) findViewById(R.id.songTitle);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		songTitle.setText(getIntent().getCharSequenceExtra("Title"));

		mp = new MediaPlayer();
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				player.start();
				btnPlay.setImageResource(android.R.drawable.ic_media_pause);
			}
		});
		try {
			mp.setDataSource(MainActivity.Path);
			// prepareAsync returns at once, so playback begins only in onPrepared, after the title
			// and the click listener are already in place.
			mp.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}

		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button reads the player's own state rather than keeping a flag, so the icon
				// follows whatever the player is doing.
				if (mp.isPlaying()) {
					mp.pause();
					btnPlay.setImageResource(android.R.drawable.ic_media_play);
				} else {
					mp.start();
					btnPlay.setImageResource(android.R.drawable.ic_media_pause);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mp.release();
	}
}
