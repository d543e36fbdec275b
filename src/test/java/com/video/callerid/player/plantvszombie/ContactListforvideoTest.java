/*
 * Robolectric tests for the contact list and the video picker. Each test first registers the
 * in-memory contact and media stores, then adds five contacts and two videos. Loading runs on a
 * paused executor, so the progress dialog stays up until finishLoading runs the task and idles the
 * main looper. rows flattens the rows on screen to name|number strings, and assertHighlighted
 * checks that only one side-index letter has the selected background.
 */
package com.video.callerid.player.plantvszombie;

import static com.video.callerid.player.plantvszombie.StartApp.addContact;
import static com.video.callerid.player.plantvszombie.StartApp.finishLoading;
import static com.video.callerid.player.plantvszombie.StartApp.launch;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactListforvideoTest {

	/**
	 * Both use the Robolectric application, so they see what the activities write.
	 */
	DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		// This must run before the inserts, since it registers the providers they go to.
		StartApp.setUpPhone();
		addContact("bob", "+1 555 0102");
		addContact("anna", "+91 98765 43210");
		// A contact whose name is a single letter, to check that it sorts after that letter's
		// header.
		addContact("b", "+1 555 0101");
		addContact("carl", "+44 20 7946 0000");
		addContact("cy", "+44 20 7946 0001");
		// The provider keeps insertion order, so the picker shows id 7 in row 0 and id 9 in row 1.
		addVideo(7, "garden.mp4");
		addVideo(9, "beach.mp4");
	}

	void addVideo(int id, String name) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media._ID, id);
		values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** The rows on screen as name|number, with |video where the row shows the thumbnail placeholder. */
	List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// Only child views laid out on screen are read, so a list of 8 items can give just 5
		// entries.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			ImageView thumb = row.findViewById(R.id.imgthumb);
			String shown = ((TextView) row.findViewById(R.id.phone_name)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.phone_number)).getText();
			if (thumb.getVisibility() == View.VISIBLE) {
				// Any shown image is expected to be the placeholder drawable, so "|video" marks
				// any row whose thumbnail is visible.
				assertEquals(R.drawable.thumb_placeholder, shadowOf(thumb.getDrawable()).getCreatedFromResId());
				shown += "|video";
			}
			rows.add(shown);
		}
		return rows;
	}

	void assertHighlighted(LinearLayout sideIndex, int letter) {
		for (int i = 0; i < sideIndex.getChildCount(); i++) {
			if (i == letter) {
				assertEquals(R.drawable.selected_side_view_bg,
						shadowOf(sideIndex.getChildAt(i).getBackground()).getCreatedFromResId());
			} else {
				// The cast fails if a letter that is not selected holds any drawable other than a
				// ColorDrawable.
				assertEquals(Color.TRANSPARENT, ((ColorDrawable) sideIndex.getChildAt(i).getBackground()).getColor());
			}
		}
	}

	@Test
	public void listsContactsSortedUnderLetterHeadersWithTheirVideos() {
		// The stored number has no spaces but the contact's number does, yet the row shows the
		// video, so the match is not on the exact text.
		db.Add_Contact(new Contact("+15550102", "content://media/external/video/media/7", 7));
		ActivityController<ContactListforvideo> controller = Robolectric.buildActivity(ContactListforvideo.class).setup();
		// The task has not run yet, so the dialog is still showing.
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		finishLoading();
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		ListView list = controller.get().findViewById(R.id.list_contact);
		// Five contacts plus headers A, B and C give 8 items.
		assertEquals(8, list.getCount());
		// A contact named by one letter stays after its header.
		assertEquals(asList("A|", "ANNA|+91 98765 43210", "B|", "B|+1 555 0101", "BOB|+1 555 0102|video"), rows(list));
	}

	@Test
	public void rotatingWhileLoadingListsTheContactsOnTheNewScreen() {
		ActivityController<ContactListforvideo> controller = Robolectric.buildActivity(ContactListforvideo.class).setup();
		// The first instance's window token, kept so its windows can be closed after recreate.
		IBinder screen = ShadowProgressDialog.getLatestDialog().getWindow().getAttributes().token;
		controller.recreate();
		// As on a phone, the old screen's windows that are still open are removed once it is gone.
		WindowManagerGlobal.getInstance().closeAll(screen, ContactListforvideo.class.getName(), "Activity");
		// The task started by the old instance must finish on the new one, closing its dialog and
		// filling its list.
		finishLoading();
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		assertEquals(8, controller.get().listView.getCount());
	}

	@Test
	public void sideIndexLetterJumpsToItsHeaderAndIsHighlighted() {
		ContactListforvideo activity = launch();
		LinearLayout sideIndex = activity.findViewById(R.id.sideIndex);
		// The letters are A, B and C, so C is child 2.
		assertEquals(3, sideIndex.getChildCount());
		assertEquals("C", ((TextView) sideIndex.getChildAt(2)).getText());
		sideIndex.getChildAt(2).performClick();
		// C's header is at position 5: A 0, ANNA 1, B 2, the contact named B 3, BOB 4, C 5.
		assertEquals(5, activity.listView.getSelectedItemPosition());
		assertHighlighted(sideIndex, 2);
	}

	@Test
	public void headerScrolledToTheTopHighlightsItsLetter() {
		ContactListforvideo activity = launch();
		LinearLayout sideIndex = activity.findViewById(R.id.sideIndex);
		// Position 2 is B's header; finishLoading idles the looper so the scroll callback runs.
		activity.listView.setSelection(2);
		finishLoading();
		assertEquals(2, activity.listView.getFirstVisiblePosition());
		assertHighlighted(sideIndex, 1);
		// A contact at the top leaves the letter as it was.
		activity.listView.setSelection(3);
		finishLoading();
		assertEquals(3, activity.listView.getFirstVisiblePosition());
		assertHighlighted(sideIndex, 1);
	}

	@Test
	public void tappingAContactStoresItsNumberAndOpensTheVideos_aHeaderDoesNothing() {
		ContactListforvideo activity = launch();
		// Position 0 is the A header, so nothing is stored or started.
		shadowOf(activity.listView).performItemClick(0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs.contains("pnumber"));
		shadowOf(activity.listView).performItemClick(1);
		// The saved number has its spaces removed.
		assertEquals("+919876543210", prefs.getString("pnumber", null));
		assertEquals(AndroidListMediaActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the picker from the given intent and taps a row, which must finish it.
	 */
	AndroidListMediaActivity pickVideo(Intent intent, int row) {
		AndroidListMediaActivity media = Robolectric.buildActivity(AndroidListMediaActivity.class, intent).setup().get();
		shadowOf(media.getListView()).performItemClick(row);
		assertTrue(media.isFinishing());
		return media;
	}

	@Test
	public void pickedVideoIsGivenToTheContactAndShownInTheList() {
		ContactListforvideo activity = launch();
		shadowOf(activity.listView).performItemClick(1);
		Intent openVideos = shadowOf(activity).getNextStartedActivity();
		AndroidListMediaActivity media = pickVideo(openVideos, 0);
		assertEquals("garden.mp4", ((TextView) media.getListView().getChildAt(0)).getText());
		// A lookup with the spaced form of the number finds the id 7 just picked.
		assertEquals(7, db.getUri("+91 98765 43210"));
		// The same intent, and so the same saved number, is reused, so this pick replaces the
		// first and leaves one mapping.
		pickVideo(openVideos, 1);
		Contact given = db.Get_Contact("+919876543210");
		assertEquals(9, given.getID());
		assertEquals("content://media/external/video/media/9", given.getVuri());
		assertEquals(1, db.Get_Total_Contacts());
		// A fresh launch shows the contact's row with its video.
		assertEquals("ANNA|+91 98765 43210|video", rows(launch().listView).get(1));
	}

	@Test
	public void bannerSlotHoldsTheAd() {
		RelativeLayout slot = launch().findViewById(R.id.adView);
		assertTrue(slot.getChildAt(0) instanceof AdView);
	}
}
