/*
 * Tests DatabaseHandler's two tables: video mappings hold a number, uri and id, and image mappings
 * hold a number and uri. Lookups must match numbers that differ in spaces, a leading zero or a
 * country prefix. A miss must give an empty entry, not null.
 */
package com.video.callerid.player.plantvszombie;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	@Test
	public void videoMappingsMatchOnTheLastNineDigits() {
		db.Add_Contact(new Contact("+919876543210", "content://media/external/video/media/7", 7));
		db.Add_Contact(new Contact("5550101", "content://media/external/video/media/3", 3));
		// "098765 43210" and "+919876543210" share their last nine digits, 876543210.
		assertEquals(7, db.Get_Contact("098765 43210").getID());
		assertEquals("+919876543210", db.Get_Contact("98765 43210").getpnum());
		// A stored number shorter than nine digits still matches its spaced form.
		assertEquals(3, db.Get_Contact("555 0101").getID());
		Contact none = db.Get_Contact("+1 555 0199");
		assertEquals("", none.getpnum());
		assertEquals(0, none.getID());
		assertEquals(7, db.getUri("+91 98765 43210"));
		assertEquals(2, db.Get_Total_Contacts());
		// Get_Contacts keeps insertion order, so index 1 is the second one added.
		assertEquals("content://media/external/video/media/3", db.Get_Contacts().get(1).getVuri());

		db.Update_Contact(new Contact("+919876543210", "content://media/external/video/media/9", 9));
		assertEquals(9, db.getUri("+919876543210"));
		db.Delete_Contact("+91 98765 43210");
		assertEquals(0, db.getUri("+919876543210"));
		assertEquals(1, db.Get_Total_Contacts());
	}

	@Test
	public void imageMappingsAreKeptApartFromVideos() {
		db.Add_Image(new Contact("+919876543210", "content://media/external/images/media/4"));
		db.Add_Image(new Contact("5550101", "content://media/external/images/media/5"));
		assertEquals("content://media/external/images/media/4", db.getImageUri("098765 43210"));
		assertEquals("+919876543210", db.Get_Image("98765 43210").getpnum());
		assertEquals("", db.Get_Image("+1 555 0199").getVuri());
		assertEquals("5550101", db.Get_Images().get(1).getpnum());
		assertEquals(2, db.Get_Total_Images());
		// Images go to their own table, so adding two leaves the video count at 0.
		assertEquals(0, db.Get_Total_Contacts());

		db.Update_Image(new Contact("5550101", "content://media/external/images/media/6"));
		assertEquals("content://media/external/images/media/6", db.getImageUri("555 0101"));
		db.Delete_Image("+91 98765 43210");
		assertEquals("", db.getImageUri("+919876543210"));
		assertEquals(1, db.Get_Total_Images());
	}
}
