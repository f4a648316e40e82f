/*
 * Dead-end screen for when an audio file is neither stored nor reachable online. Its exit button
 * and the back key both return to MainActivity with an "Exit" extra set to true, then close this
 * screen.
 */
package com.prirazo.adhan.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class Connection  extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.connection);
		
		ImageButton exit = (ImageButton) findViewById(R.id.exit_con);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Connection.this, MainActivity.class);
				// CLEAR_TOP closes any activities above an existing MainActivity instead of
				// stacking a new one on top of this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Exit", true);
				startActivity(intent);
				Connection.this.finish();
			}

		});


	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Connection.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit", true);
			startActivity(intent);
			Connection.this.finish();
		}
		// Returns true for every key, so all key-up events are consumed here, not only back.
		return true;
	}

}
