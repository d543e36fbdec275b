/*
 * Keeps a SQLite database, contactsManager.db, that maps phone numbers to a stored URI string in
 * two tables; the contacts table also keeps an id column. Each method opens the database for one
 * insert, query, update or delete. Lookups strip spaces and match with a LIKE substring, using the
 * last nine digits except in getUri, which uses the whole number. They return the first matching
 * row or an empty default. Get_Contacts and Get_Images refill one shared list field, so a later
 * call clears the list an earlier call returned.
 */
package com.video.callerid.player.plantvszombie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "contactsManager.db";
	private static final String TABLE_CONTACTS = "contactsvideo";
	private static final String TABLE_IMAGE = "contactimage";
	private static final String KEY_NO = "mnumber";
	private static final String KEY_URI = "videouri";
	private static final String KEY_ID = "videoid";
	/**
	 * Shared buffer reused by Get_Contacts and Get_Images; callers holding an earlier result see
	 * it replaced.
	 */
	private final ArrayList<Contact> contact_list = new ArrayList<Contact>();

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Columns have no key or unique constraint, so inserting the same number twice keeps both
		// rows, and lookups return whichever row the cursor gives first.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_NO + " TEXT," + KEY_URI + " TEXT," + KEY_ID + " TEXT"
				+ " )";
		db.execSQL(CREATE_CONTACTS_TABLE);
		
		String CREATE_CONTACTS_TABLE_IMAGE = "CREATE TABLE " + TABLE_IMAGE
				+ "(" + KEY_NO + " TEXT," + KEY_URI + " TEXT" + " )";
		db.execSQL(CREATE_CONTACTS_TABLE_IMAGE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops both tables with all their rows before recreating them empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
		onCreate(db);
	}

	
	/**
	 * Stores the number exactly as getpnum returns it; unlike the lookups, no spaces are removed
	 * here.
	 */
	public void Add_Contact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NO, contact.getpnum()); 
		values.put(KEY_URI, contact.getVuri());
		values.put(KEY_ID, contact.getID());
		// Inserting Row
		db.insert(TABLE_CONTACTS, null, values);
		db.close(); // Closing database connection

	}
	public void Add_Image(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NO, contact.getpnum()); 
		values.put(KEY_URI, contact.getVuri());

		// Inserting Row
		db.insert(TABLE_IMAGE, null, values);
		db.close(); // Closing database connection

	}


	Contact Get_Contact(String number) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		number = number.replace(" ", "").trim();
		// Keeps at most the last nine characters, e.g. "+1 555 012 3456" becomes "+15550123456"
		// and then "550123456"; shorter numbers are kept whole.
		String lastDigits = number.substring(Math.max(0, number.length() - 9));

		// The pattern wraps the digits in wildcards, so a stored number matches if it contains
		// them anywhere, with or without a country prefix.
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_NO, KEY_URI,KEY_ID},
				KEY_NO + " LIKE ?", new String[] {"%"+lastDigits+"%"}, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();
		// Returned when no row matches, so callers get empty strings and id 0 instead of null.
		Contact contact =new Contact("", "",0);
		if (cursor.getCount() != 0) {
			contact = new Contact(
					cursor.getString(0),
					cursor.getString(1),
					cursor.getInt(2));
			
		}
		else
		{
			
		}
		cursor.close();
		db.close();
		
		return contact;
	}
	
	Contact Get_Image(String number) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		number = number.replace(" ", "").trim();
		String lastDigits = number.substring(Math.max(0, number.length() - 9));

		Cursor cursor = db.query(TABLE_IMAGE, new String[] { KEY_NO, KEY_URI},
				KEY_NO + " LIKE ?", new String[] {"%"+lastDigits+"%"}, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();
		// Same matching as Get_Contact, but against the image table with no id column.
		Contact contact =new Contact("", "");
		if (cursor.getCount() != 0) {
			contact = new Contact(
					cursor.getString(0),
					cursor.getString(1));
			
		}
		else
		{
			
		}
		cursor.close();
		db.close();
		
		return contact;
	}
	

	/**
	 * Returns the id column of the first contacts row whose number contains the whole
	 * space-stripped number, or 0 when none does; the contact list calls this once per phone
	 * entry.
	 */
	int getUri(String number) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		number = number.replace(" ", "").trim();
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID},
				KEY_NO + " LIKE ?", new String[] {"%"+number+"%"}, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();
		int videoId=0;
		if (cursor.getCount() != 0) {
			videoId = cursor.getInt(0);		
		}
		else
		{
			
		}
		cursor.close();
		db.close();
		
		return videoId;
	}
	
	/**
	 * Returns the first matching image URI by the last nine digits, or an empty string when none
	 * matches.
	 */
	String getImageUri(String number) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		number = number.replace(" ", "").trim();
		String lastDigits = number.substring(Math.max(0, number.length() - 9));

		Cursor cursor = db.query(TABLE_IMAGE, new String[] { KEY_URI},
				KEY_NO + " LIKE ?", new String[] {"%"+lastDigits+"%"}, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();
		String imageUri="";
		if (cursor.getCount() != 0) {
			imageUri = cursor.getString(0);		
		}
		else
		{
			
		}
		cursor.close();
		db.close();
		
		return imageUri;
	}

	/**
	 * Reads only the number and URI columns, so the id of each returned Contact is not filled.
	 * Errors are logged and the list is returned as filled so far.
	 */
	public ArrayList<Contact> Get_Contacts() {
		try {
			contact_list.clear();

			String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setpnum(cursor.getString(0)); 
					contact.setVuri(cursor.getString(1));

					contact_list.add(contact);
				}

				while (cursor.moveToNext());
			}

			cursor.close();
			db.close();

			
		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}
		return contact_list;
	}
	
	public ArrayList<Contact> Get_Images() {
		try {
			contact_list.clear();

			String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setpnum(cursor.getString(0)); 
					contact.setVuri(cursor.getString(1));

					contact_list.add(contact);
				}

				while (cursor.moveToNext());
			}

			cursor.close();
			db.close();

			
		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}
		return contact_list;
	}

	/**
	 * Matches the stored number exactly, without stripping spaces, and returns how many rows
	 * changed; 0 means no row had that number.
	 */
	public int Update_Contact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NO, contact.getpnum()); 
		values.put(KEY_URI, contact.getVuri());
		values.put(KEY_ID, contact.getID());

		return db.update(TABLE_CONTACTS, values, KEY_NO + " = ?",
				new String[] { contact.getpnum()});

	}
	public int Update_Image(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NO, contact.getpnum()); 
		values.put(KEY_URI, contact.getVuri());

		return db.update(TABLE_IMAGE, values, KEY_NO + " = ?",
				new String[] { contact.getpnum()});

	}

	/**
	 * Spaces are removed before an exact match, so only rows stored without spaces are deleted.
	 */
	public void Delete_Contact(String number) {
		SQLiteDatabase db = this.getWritableDatabase();
		number = number.replace(" ", "").trim();
		db.delete(TABLE_CONTACTS, KEY_NO + " = ?", new String[] { number});
		db.close();
	}
	public void Delete_Image(String number) {
		SQLiteDatabase db = this.getWritableDatabase();
		number = number.replace(" ", "").trim();
		db.delete(TABLE_IMAGE, KEY_NO + " = ?", new String[] { number});
		db.close();
	}

	/**
	 * Counts by loading every row into a cursor; an empty table gives 0.
	 */
	public int Get_Total_Contacts() {

		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	}
	public int Get_Total_Images() {

		String countQuery = "SELECT  * FROM " + TABLE_IMAGE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

}
