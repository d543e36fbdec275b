/*
 * Shows the phone's contacts as an alphabetical list with letter headers and a clickable side
 * index, and opens a video picker for the tapped number. A background task reads every phone entry
 * from the contacts provider and looks up each number's stored video id in the database. It then
 * builds one header row per first letter and merges the headers into the same list. When the task
 * finishes, the side index is drawn and the adapter is attached, in that order. The index and the
 * scroll handler both read the shared phoneModels list to keep the highlighted letter in step with
 * the list.
 */
package com.video.callerid.player.plantvszombie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ContactListforvideo extends Activity implements AbsListView.OnScrollListener {

	Matrix matrix = new Matrix();
	public static Bitmap save_bit;
	public static String img_name;

	ArrayList<PhoneModel> phoneModels;
	LinearLayout sideIndex;
	ArrayList<PhoneModel> phoneModelsSection;
	ListView listView;
	DatabaseHandler db;
	getContactTask contactTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactlistvideo);

		// Ad setup errors are swallowed, so a failed banner never stops the contact list from
		// loading.
		if (arrowconst.isActive_adMob) {
			try {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
				RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
				relativeLayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest); // Start loading the ad in the
										// background
			} catch (Exception e) {
			}
		}

		listView = (ListView) findViewById(R.id.list_contact);
		db = new DatabaseHandler(this);
		phoneModels = new ArrayList<PhoneModel>();
		// Runs onPreExecute at once on this thread, so the task's dialog exists before the screen
		// can be destroyed.
		contactTask = (getContactTask) new getContactTask().execute((Void[]) null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView txtName = ((TextView) view
						.findViewById(R.id.phone_name));

				TextView txtNo = ((TextView) view
						.findViewById(R.id.phone_number));
				ImageView img = ((ImageView) view.findViewById(R.id.imgthumb));
				String no = txtNo.getText().toString();
				// Rows with no number, such as a header row whose number view is empty, do nothing
				// on tap.
				if (no.equalsIgnoreCase("")) {

				} else {

					// The number is stored with spaces removed, e.g. "555 012 3456" becomes
					// "5550123456".
					no = no.replace(" ", "").trim();
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("pnumber", no);
					// commit writes synchronously, so the number is saved before the media screen
					// is started.
					editor.commit();
					Intent isetvideo = new Intent(ContactListforvideo.this,
							AndroidListMediaActivity.class);
					startActivity(isetvideo);

				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The loading dialog goes with this screen, so a task that finishes after a rotation
		// finds it already dismissed and does not touch a window that is gone.
		contactTask.progressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Builds one TextView per header letter; the scroll listener is attached only here, so
	 * onScroll never runs before sideIndex is set.
	 */
	public void sideView(ArrayList<PhoneModel> sectionModel) {
		sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		int height = getWindowManager().getDefaultDisplay().getHeight(); // get
																			// screen
																			// height
		sideIndex.removeAllViews();
		// Splits the screen height evenly among letters, e.g. 1920 px over 24 letters gives 80 px
		// each; an empty list gives 0 and avoids dividing by zero.
		int indexMaxSize = sectionModel.isEmpty() ? 0 : height / sectionModel.size();
		for (int i = 0; i < sectionModel.size(); i++) {
			TextView sectors = new TextView(this);
			sectors.setText(sectionModel.get(i).getName());
			sectors.setGravity(Gravity.CENTER);
			sectors.setTextColor(Color.BLACK);
			sectors.setOnClickListener(new SideSectorClick());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					indexMaxSize, 1.0f);
			sectors.setLayoutParams(params);
			sideIndex.addView(sectors);
		}
		listView.setOnScrollListener(this);

	}

	/**
	 * Clears every letter, then scrolls to the first header row whose name starts with the tapped
	 * letter and highlights that letter. If no header matches, all letters stay cleared.
	 */
	private class SideSectorClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < sideIndex.getChildCount(); i++) {
				sideIndex.getChildAt(i).setBackgroundColor(Color.TRANSPARENT); // setting
																				// all
																				// side
																				// sectors
																				// to
																				// unselected
																				// state
			}
			TextView sector = (TextView) v;
			for (int i = 0; i < phoneModels.size(); i++) {
				if (phoneModels.get(i).isSection()) {
					if (phoneModels.get(i).getName()
							.startsWith(sector.getText().toString())) {
						listView.setSelection(i); // move to corresponding list
													// item
						sector.setBackgroundResource(R.drawable.selected_side_view_bg); // setting
																						// sector
																						// to
																						// selected
																						// state
						break;
					}

				}
			}
		}
	}

	/**
	 * Loads, sorts and groups the contacts off the main thread; only onPostExecute touches the
	 * views.
	 */
	private class getContactTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(ContactListforvideo.this);
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}

		@SuppressLint("DefaultLocale")
		@Override
		protected Void doInBackground(Void... params) {
			Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, null,
					null, null, null);

			while (cursor.moveToNext()) {
				PhoneModel phoneModel = new PhoneModel();
				// Names are upper-cased with the English locale, so headers and index letters
				// compare the same for all contacts.
				phoneModel.setName(cursor.getString(cursor
						.getColumnIndex(Phone.DISPLAY_NAME)).toUpperCase(
						Locale.ENGLISH));

				phoneModel.setPhone(cursor.getString(cursor
						.getColumnIndex(Phone.NUMBER)));
				// Looks up the stored video id by the raw number; the database returns 0 when none
				// matches.
				phoneModel.setVideoID(db.getUri(cursor.getString(cursor
						.getColumnIndex(Phone.NUMBER))));

				phoneModels.add(phoneModel);
			}
			cursor.close();
			// A new PhoneModel acts as the comparator for both sorts.
			Collections.sort(phoneModels, new PhoneModel());
			String lastHeader = "";
			phoneModelsSection = new ArrayList<PhoneModel>();
			// Adds a header each time the first letter changes from the previous contact, e.g.
			// ANNA, ALEX, BOB after sorting gives headers A and B.
			for (PhoneModel model : phoneModels) {
				if (!lastHeader.equals(model.getName().substring(0, 1))) {
					lastHeader = model.getName().substring(0, 1);
					PhoneModel phoneModel = new PhoneModel();
					phoneModel.setName(lastHeader);
					phoneModel.setSection(true);
					phoneModelsSection.add(phoneModel);
				}
			}
			// Header rows join the contact list and the second sort places them among the
			// contacts, so list positions include headers.
			phoneModels.addAll(phoneModelsSection);
			Collections.sort(phoneModels, new PhoneModel());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The side index is built before the adapter is set, so its scroll listener is ready
			// when rows appear.
			sideView(phoneModelsSection);
			progressDialog.dismiss();
			listView.setAdapter(new ContactListAdapter_video(
					getApplicationContext(), phoneModels));

		}
	}

	/**
	 * When the top visible row is a header, highlights the matching index letter and clears the
	 * rest. The size check keeps firstVisibleItem inside the list.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem < phoneModels.size() && phoneModels.get(firstVisibleItem).isSection()) {
			for (int i = 0; i < sideIndex.getChildCount(); i++) {
				if (((TextView) sideIndex.getChildAt(i)).getText().toString()
						.equals(phoneModels.get(firstVisibleItem).getName())) {
					sideIndex.getChildAt(i).setBackgroundResource(R.drawable.selected_side_view_bg);
				} else {
					sideIndex.getChildAt(i)
							.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
