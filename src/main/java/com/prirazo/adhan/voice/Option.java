/*
 * Menu screen whose Muezzin, Mosque and Country buttons each open the matching list screen.
 * onCreate looks the buttons up after the layout is set. onStart attaches their click listeners,
 * so each return to the screen reattaches them, replacing the previous ones.
 */
package com.prirazo.adhan.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

public class Option extends Activity {

	Button Muezzin ,Mosque,Country;
	ImageButton LanguageCall;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.options);

		Buttons();

	}

	@Override
	public void onStart() {
		super.onStart();

		Muezzin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Option.this,Muazzen_list.class));
			}
		});

		Mosque.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Option.this,Mosque_list.class));
			}
		});
		
		Country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Option.this,Country_list.class));
			}
		});
		
		
	}

	/**
	 * Must run after setContentView, since before the layout exists findViewById returns null and
	 * onStart would fail on the first listener.
	 */
	public void Buttons(){
		Muezzin = (Button)findViewById(R.id.Muezzin);
		Mosque = (Button)findViewById(R.id.Mosque);
		Country = (Button)findViewById(R.id.Country);

	}



}
