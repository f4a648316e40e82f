/*
 * Lists the muezzin names from the Muezzin string array. A tap saves network availability in
 * MainActivity.Online, then opens Player with the tapped name, its position and category 1, which
 * selects the Mp3_Links array indexed by that position.
 */
package com.prirazo.adhan.voice;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Muazzen_list extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView lv = getListView();

		// Transparent at both ends with opaque red in the middle, so each divider fades toward the
		// edges.
		int[] colors = { 0, 0xFFFF0000, 0 };// Colors to use for the list's divider
		lv.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
		lv.setDividerHeight(1);
		// Without a zero hint the list would fill its background with a solid color during
		// scrolling.
		getListView().setCacheColorHint(0);
		getListView().setBackgroundResource(R.drawable.listback);
		String[] Reciters =getResources().getStringArray(R.array.Muezzin);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1 ,Reciters));

	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		MainActivity.Online = isOnline();
		String rec_name = getListAdapter().getItem(position).toString();
		
		Intent i=new Intent(this,Player.class);
		i.putExtra("rec_name", rec_name);
		i.putExtra("num", position);
		// Category 1 selects Mp3_Links in Player, so positions here must match that array's order.
		i.putExtra("category", 1);
		startActivity(i);
	}

	/**
	 * A null active network means offline, as does one that is neither connected nor connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
