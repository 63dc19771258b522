/*
 * Maps AppSettings objects to and from rows of the AppSettings table for the TableDao base class.
 * toContentValues turns one object into values keyed by column name, and getColumns and
 * getTableName name the columns and the table. readRow turns a whole cursor into a list of
 * AppSettings. The settings field is overwritten by every conversion and by every row read.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.AppSettings;

public class AppSettingsTable extends TableDao {
	/**
	 * Holds whichever AppSettings was last converted or read; readRow makes a fresh object per
	 * row, so the list entries are never the same object.
	 */
	private AppSettings settings = null;

	@Override
	protected ContentValues toContentValues(Object object) {
		settings = (AppSettings) object;
		ContentValues values = new ContentValues();
		values.put("Id", settings.id);
		values.put("lastUpdatedDate", settings.lastUpdatedDate);
		values.put("TechEmail", settings.techEmail);
		return values;
	}

	@Override
	protected String[] getColumns() {
		String[] columns = { "Id", "TechEmail", "lastUpdatedDate" };
		return columns;
	}

	@Override
	protected String getTableName() {
		return "AppSettings";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		ArrayList<AppSettings> list = new ArrayList<AppSettings>();
		// A null or empty cursor leaves the list empty; columns are found by name, so the order in
		// getColumns does not affect these reads.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				settings = new AppSettings();
				settings.id = cursor.getInt(cursor.getColumnIndex("Id"));
				settings.techEmail = cursor.getString(cursor.getColumnIndex("TechEmail"));
				settings.lastUpdatedDate = cursor.getString(cursor.getColumnIndex("lastUpdatedDate"));
				list.add(settings);
			} while (cursor.moveToNext());
		}
		cursor.deactivate();
		cursor.close();

		return list;
	}
}
