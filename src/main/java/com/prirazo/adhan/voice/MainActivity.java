/*
 * Entry screen whose Open button starts Option. Its static Path field is shared across the app:
 * AndroidBuildingMusicPlayerActivity plays whatever source is left in it.
 */
package com.prirazo.adhan.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class MainActivity extends Activity {

	static boolean Online;
	static String Path;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent with Exit set to true closes this activity straight away, before any layout is
		// set.
		if (getIntent().getBooleanExtra("Exit", false)) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		Button Open = (Button) findViewById(R.id.Open);
		Open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, Option.class));
			}
		});
	}

}
