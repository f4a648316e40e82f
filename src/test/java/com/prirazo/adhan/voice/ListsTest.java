/*
 * Checks the three list screens and the Option screen that opens them. tap opens a list, clicks
 * one row and returns the intent that the click started; PlayerTest reuses it to build Player
 * intents. Each list is expected to show its string array and to pass the tapped row's name,
 * position and a category number to Player.
 */
package com.prirazo.adhan.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Order matters: index i pairs with the i-th Option button, the i-th string array and category
	 * i + 1.
	 */
	static final Class<?>[] LISTS = { Muazzen_list.class, Mosque_list.class, Country_list.class };

	/** Opens the list, taps the item at position and returns the intent it starts. */
	static Intent tap(Class<? extends ListActivity> list, int position) {
		ListActivity activity = Robolectric.setupActivity(list);
		// A null view is enough for the click, and the position and id are both the row index.
		activity.getListView().performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void optionButtonsOpenTheirLists() {
		Option option = Robolectric.setupActivity(Option.class);
		int[] buttons = { R.id.Muezzin, R.id.Mosque, R.id.Country };
		for (int i = 0; i < buttons.length; i++) {
			option.findViewById(buttons[i]).performClick();
			assertEquals(LISTS[i].getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void listsShowTheirNamesAndHandTheTapToPlayer() {
		int[] arrays = { R.array.Muezzin, R.array.Mosque, R.array.Country };
		for (int i = 0; i < LISTS.length; i++) {
			Class<? extends ListActivity> list = LISTS[i].asSubclass(ListActivity.class);
			ListActivity activity = Robolectric.setupActivity(list);
			ListAdapter adapter = activity.getListAdapter();
			String[] shown = new String[adapter.getCount()];
			for (int j = 0; j < shown.length; j++) {
				shown[j] = adapter.getItem(j).toString();
			}
			assertArrayEquals(activity.getResources().getStringArray(arrays[i]), shown);

			Intent player = tap(list, 1);
			assertEquals(Player.class.getName(), player.getComponent().getClassName());
			assertEquals(shown[1], player.getStringExtra("rec_name"));
			assertEquals(1, player.getIntExtra("num", -1));
			// Categories are one-based: Muazzen_list is expected to send 1, Mosque_list 2 and
			// Country_list 3.
			assertEquals(i + 1, player.getIntExtra("category", -1));
		}
	}
}
