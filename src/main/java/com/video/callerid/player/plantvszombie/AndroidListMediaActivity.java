/*
 * Lists the media store's videos in a SimpleCursorAdapter. A tap builds a Contact from the number
 * saved under "pnumber" plus the tapped row's id and content uri. It then updates or adds that
 * mapping in DatabaseHandler and closes.
 */
package com.video.callerid.player.plantvszombie;

import android.app.ListActivity;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the phone's videos by name; picking one gives it to the number the contact list stored
 * under "pnumber", then returns to the list.
 */
public class AndroidListMediaActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the id and name columns are read. The adapter needs the _ID column because the row
		// id handed to onListItemClick comes from it.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME },
				null, null, null);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
				new String[] { MediaStore.Video.Media.DISPLAY_NAME },
				new int[] { android.R.id.text1 }, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String no = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getString("pnumber", "");
		Contact contact = new Contact(no, ContentUris.withAppendedId(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString(), (int) id);
		DatabaseHandler db = new DatabaseHandler(this);
		// A getUri result of 0 means no mapping for this number yet, so picking again for the same
		// number updates the row instead of adding one.
		if (db.getUri(no) != 0) {
			db.Update_Contact(contact);
		} else {
			db.Add_Contact(contact);
		}
		finish();
	}
}
