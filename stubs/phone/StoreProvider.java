// Stand-in for the phone's contacts and media stores: an in-memory ContentProvider, registered by
// a start or test for ContactsContract.AUTHORITY and MediaStore.AUTHORITY. It keeps the rows
// inserted under each uri and answers a query on that uri with the asked columns (all, when none
// are asked); selection and order are not applied.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class StoreProvider extends ContentProvider {

	private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		List<ContentValues> table = rows.computeIfAbsent(uri, u -> new ArrayList<>());
		table.add(new ContentValues(values));
		// The returned id is the row count, not any _ID inserted, unlike the phone's stores.
		return ContentUris.withAppendedId(uri, table.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<ContentValues> table = rows.getOrDefault(uri, new ArrayList<>());
		if (projection == null) {
			LinkedHashSet<String> columns = new LinkedHashSet<>();
			for (ContentValues row : table) {
				columns.addAll(row.keySet());
			}
			projection = columns.toArray(new String[0]);
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : table) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is deleted and 0 is reported, unlike the phone's stores.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
