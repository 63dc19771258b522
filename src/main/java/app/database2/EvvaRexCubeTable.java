/*
 * Converts Product2 objects for the EvvaRexCubeIT table, including its dataSheetLink column, and
 * offers helper queries on raw SQL. toContentValues and readRow use the same eight lower-case
 * names that getColumns lists, so a rename has to touch all three. queryFirst returns one value or
 * null, and queryList returns the first-column value of every row.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Product2;

/**
 * Maps Product2 objects to the EvvaRexCubeIT table, whose column names are lower case. This
 * differs from EvvaRexCabinetTable, so the names here cannot be shared with it.
 */
public class EvvaRexCubeTable extends TableDao {

	@Override
	protected ContentValues toContentValues(Object object) {
		Product2 part = (Product2) object;
		ContentValues values = new ContentValues();
		// height
		// rmu
		// depth
		// colour
		// doorStyle
		// partNumber
		// description
		values.put("height", part.height);
		values.put("rmu", part.rmu);
		values.put("depth", part.depth);
		values.put("colour", part.colour);
		values.put("doorStyle", part.doorStyle);
		values.put("partNumber", part.partNumber);
		values.put("description", part.description);
		// Unlike the cabinet table, the data sheet link is stored in each row here and read back
		// from that row.
		values.put("dataSheetLink", part.dataSheetLink);
		return values;
	}

	@Override
	protected String[] getColumns() {

		String[] columns = { "height", "rmu", "depth", "colour", "doorStyle",
				"partNumber", "description", "dataSheetLink" };
		return columns;
	}

	@Override
	protected String getTableName() {
		return "EvvaRexCubeIT";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		ArrayList<Product2> list = new ArrayList<Product2>();
		// A null or empty cursor yields an empty list; the three size fields are read as ints.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Product2 part = new Product2();
				part.height = cursor.getInt(cursor.getColumnIndex("height"));
				part.rmu = cursor.getInt(cursor.getColumnIndex("rmu"));
				part.depth = cursor.getInt(cursor.getColumnIndex("depth"));
				part.colour = cursor.getString(cursor.getColumnIndex("colour"));
				part.doorStyle = cursor.getString(cursor.getColumnIndex("doorStyle"));
				part.partNumber = cursor.getString(cursor.getColumnIndex("partNumber"));
				part.description = cursor.getString(cursor.getColumnIndex("description"));
				part.dataSheetLink = cursor.getString(cursor.getColumnIndex("dataSheetLink"));
				list.add(part);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;
	}

	/**
	 * Returns column 0 of the first row, or null if no rows match; any further rows are ignored.
	 */
	public String queryFirst(String sql) {
		Cursor cursor = super.rawQuery(sql, null);
		String result = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Gathers column 0 of every row in order and keeps duplicates; an empty result gives an empty
	 * list.
	 */
	public ArrayList<String> queryList(String sql) {
		Cursor cursor = super.rawQuery(sql, null);
		ArrayList<String> list = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				list.add(cursor.getString(0));

			} while (cursor.moveToNext());
			cursor.close();
		}
		return list;
	}
}
