/*
 * Plays or downloads one audio file chosen on a list screen. onCreate reads the name, position and
 * category extras and picks the matching link array. onStart then looks for Athan
 * Voice/Athan_<name>.mp3 on external storage and plays a stored file at once. Otherwise, when
 * MainActivity.Online is set, the user chooses between downloading to that path behind a progress
 * dialog and playing the remote link; with no network the Connection screen opens. Playback goes
 * to AndroidBuildingMusicPlayerActivity with the title as an extra and the path in
 * MainActivity.Path, and this screen then finishes.
 */
package com.prirazo.adhan.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Player extends Activity {
	String []Mp3_Linkes ;
	int num ,num2;
	String name;
	/**
	 * Holds the remote link until a stored or freshly downloaded file replaces it with the local
	 * path; being static, it is shared by every Player instance.
	 */
	private static String file_url;
	Intent data;
	TextView rec_title ;
	/**
	 * True once the user picks Download, so reaching 100 % plays the local file.
	 */
	boolean status=false;  
	ProgressBar Loading ;
	/**
	 * Written by the dialog's cancel listener on the UI thread and read by the download loop on
	 * the background thread, hence volatile.
	 */
	volatile boolean IfCancel=false;
	/**
	 * Once set, cancelling the dialog no longer deletes the file or stops the loop.
	 */
	boolean IfEnd = false;
	// Progress Dialog
	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;
	static boolean status2=false;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player1);

		data =getIntent(); 
		num = data.getExtras().getInt("num");
		name = data.getExtras().getString("rec_name");
		Resources Res = getResources();
		// Category 1, 2 or 3 selects Mp3_Links, Mp3_Links2 or Mp3_Links3, and num, the tapped list
		// position, then indexes it.
		if(data.getExtras().getInt("category")==1)
			Mp3_Linkes =Res.getStringArray(R.array.Mp3_Links);
		else if(data.getExtras().getInt("category")==2)
			Mp3_Linkes =Res.getStringArray(R.array.Mp3_Links2);
		else if(data.getExtras().getInt("category")==3)
			Mp3_Linkes =Res.getStringArray(R.array.Mp3_Links3);
		rec_title = (TextView) findViewById(R.id.player_title);
		rec_title.setText(name);
		file_url = Mp3_Linkes[num];
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores the remote link on every start, since an earlier ExistsCheck may have replaced
		// it with the local path.
		file_url = Mp3_Linkes[num];
		try {
			ExistsCheck();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint({ "NewApi", "NewApi" })
	public void ExistsCheck() throws IOException{
		// The tapped name forms the file name, e.g. "X" gives Athan_X.mp3; the download writes to
		// this same path.
		File Mp3File = new File (Environment.getExternalStorageDirectory()+"/Athan Voice/Athan_"+name+".mp3");
		if (Mp3File.exists()) {
			status=false;
			file_url = Environment.getExternalStorageDirectory()+"/Athan Voice/Athan_"+name+".mp3";
			Palayer_function();
		}else if (MainActivity.Online) {
			new AlertDialog.Builder(this)
			.setMessage("Do you want to download this file to listen it in any time ?")
			.setCancelable(false)
			.setPositiveButton("Download", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					status=true;
					new DownloadFileFromURL().execute(file_url);
				}
			})
			.setNegativeButton("Later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					status=false;
					Palayer_function();
					dialog.dismiss();
				}
			})
			.show();
		}else {
			startActivity(new Intent(this ,Connection.class));
		}
	}

	public void Palayer_function(){
		Intent i = new Intent(this,AndroidBuildingMusicPlayerActivity.class);
		i.putExtra("Title", rec_title.getText());
		startActivity(i);
		MainActivity.Path = file_url;
		finish();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Loading, please wait ...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Cancelable, so the back key cancels the dialog and fires the listener set in
			// doInBackground.
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}


	class DownloadFileFromURL extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}
		@Override
		protected String doInBackground(String... f_url) {

			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				// This connection only supplies the content length; the bytes come from a second
				// connection opened by openStream.
				conection.connect();
				int lenghtOfFile = conection.getContentLength();
				final InputStream input = new BufferedInputStream(url.openStream(), 8192);
				File Dir = new File(Environment.getExternalStorageDirectory()+"/Athan Voice/");
				if (!Dir.exists()) {
					Dir.mkdirs();
				}
				final File CreateNewFile = new File(Environment.getExternalStorageDirectory()+"/Athan Voice/Athan_"+name+".mp3");

				final OutputStream output1 = new FileOutputStream(CreateNewFile); 

				byte data[] = new byte[1024];
				long total = 0;
				boolean IfBreak= false ;

				// Cancelling before the end finishes the activity, deletes the partial file and
				// stops the loop through IfCancel. Closing the streams here can make the pending
				// read throw, which onPostExecute ignores because IfCancel is set.
				pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						if (!IfEnd) {
							Toast.makeText(Player.this, "You must downloat to 100 %", Toast.LENGTH_LONG).show();
							finish();
							CreateNewFile.delete();
							IfCancel=true;
							try {
								output1.flush();
								output1.close();
								input.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}	
					}
				});

				int count;
				while ((count = input.read(data)) != -1) {
					if (IfCancel) {
						break;
					}
					total += count;
					output1.write(data ,0,count);
					// Percent done as a string, parsed back in onProgressUpdate; e.g. 512000 of
					// 1024000 bytes gives 50.
					publishProgress(""+ (int) ((total * 100) / lenghtOfFile));
				}
				if (!IfBreak) {
					output1.flush(); 
					output1.close();
					input.close();
				}
				// When the server reports no length, 100 is published so onProgressUpdate still
				// runs its completion steps.
				if (lenghtOfFile <= 0 && !IfCancel) {
					publishProgress("100");
				}
			}catch (Exception e) {
				Log.e("Error: ", e.toString());
				return e.toString();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String error) {
			// A failure that is not a user cancel deletes the partial file and closes the screen.
			if (error != null && !IfCancel) {
				pDialog.dismiss();
				Toast.makeText(Player.this, "Download failed", Toast.LENGTH_LONG).show();
				new File(Environment.getExternalStorageDirectory()+"/Athan Voice/Athan_"+name+".mp3").delete();
				finish();
			}
		}
		protected void onProgressUpdate(String... progress) {
			pDialog.setProgress(Integer.parseInt(progress[0]));
			// Progress may skip 99, so mark the end for anything from 99 on
			if (pDialog.getProgress()>=99) {
				IfEnd=true;
			}
			if (pDialog.getProgress()==100) {
				// IfEnd is already true here, so this cancel skips the deleting branch of the
				// cancel listener.
				pDialog.cancel();
				Toast.makeText(Player.this, "Done", Toast.LENGTH_SHORT).show();
					status2=true;
					if (status) {
						file_url=Environment.getExternalStorageDirectory()+"/Athan Voice/Athan_"+name+".mp3";
						Palayer_function();
					}
				pDialog.cancel();
			}

		}}
	///////////Back Function///////////////
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the screen; every key-up is consumed because true is always returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	@Override
	public void onRestart() {
		super.onRestart();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
