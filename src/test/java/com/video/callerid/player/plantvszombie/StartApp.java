package com.video.callerid.player.plantvszombie;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import phone.StoreProvider;

/**
 * Starts the app in its host Robolectric with contacts in the stand-in store, and prints the rows
 * that the contact list shows:
 * mvn test -Dtest=StartApp -Dcontacts="anna=+91 98765 43210;bob=+1 555 0102"
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Tasks queued here run only when runAll is called, so a test can see the screen while it
	 * loads.
	 */
	static final PausedExecutorService executor = new PausedExecutorService();

	/** Registers the stand-in contacts and media stores and runs AsyncTasks on executor. */
	static void setUpPhone() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// The same provider class serves contacts and media, each uri keeping its own rows.
		Robolectric.setupContentProvider(StoreProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(StoreProvider.class, MediaStore.AUTHORITY);
	}

	static void addContact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
	}

	/** Lets the loading task and what it posts back to the main thread run. */
	static void finishLoading() {
		// The background task runs first; idling the main looper then delivers what it posted
		// back.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the contact list and lets it finish loading. */
	static ContactListforvideo launch() {
		ContactListforvideo activity = Robolectric.buildActivity(ContactListforvideo.class).setup().get();
		finishLoading();
		return activity;
	}

	@Test
	public void start() {
		setUpPhone();
		// Without the property these two contacts are used; an entry with no "=" throws, and
		// split(..., 2) keeps any later "=" in the number.
		for (String contact : System.getProperty("contacts", "anna=+91 98765 43210;bob=+1 555 0102").split(";")) {
			String[] nameAndNumber = contact.split("=", 2);
			addContact(nameAndNumber[0], nameAndNumber[1]);
		}
		ContactListforvideo activity = launch();
		ListAdapter adapter = activity.listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null builds every row, not only those on screen.
			View row = adapter.getView(i, null, activity.listView);
			System.out.println(((TextView) row.findViewById(R.id.phone_name)).getText() + "\t"
					+ ((TextView) row.findViewById(R.id.phone_number)).getText()
					+ (row.findViewById(R.id.imgthumb).getVisibility() == View.VISIBLE ? "\t[video]" : ""));
		}
	}
}
