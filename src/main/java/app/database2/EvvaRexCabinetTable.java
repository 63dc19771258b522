/*
 * Converts Product2 objects for the EvvaRexCabinetStandard table and offers two helper queries on
 * raw SQL. readRow fills each Product2 from named columns and supplies the data sheet value
 * itself. queryFirst and queryList read only the first column of the result, queryFirst for a
 * single value and queryList for a list.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Product2;

/**
 * Maps Product2 objects to the EvvaRexCabinetStandard table using capitalized column names. The
 * HeightRMU column holds heightRmu, and toContentValues never writes dataSheetLink.
 */
public class EvvaRexCabinetTable extends TableDao {

	@Override
	protected ContentValues toContentValues(Object object) {
		Product2 product = (Product2) object;
		ContentValues values = new ContentValues();
		values.put("Height", product.height);
		// The model field rmu is stored under HeightRMU, and readRow reads it back from that same
		// name.
		values.put("HeightRMU", product.rmu);
		values.put("Depth", product.depth);
		values.put("Colour", product.colour);
		values.put("DoorStyle", product.doorStyle);
		values.put("PartNumber", product.partNumber);
		values.put("Description", product.description);
		return values;
	}

	@Override
	protected String[] getColumns() {
		String[] columns = new String[] { "Height", "HeightRMU", "Depth",
				"Colour", "DoorStyle", "PartNumber", "Description" };
		return columns;
	}

	@Override
	protected String getTableName() {
		return "EvvaRexCabinetStandard";
	}

	@Override
	protected Object readRow(Cursor cursor) {

		ArrayList<Product2> list = new ArrayList<Product2>();
		// A null or empty cursor gives an empty list; height, rmu and depth are read as ints and
		// the other columns as strings.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Product2 part = new Product2();
				part.height = cursor.getInt(cursor.getColumnIndex("Height"));
				part.rmu = cursor.getInt(cursor.getColumnIndex("HeightRMU"));
				part.depth = cursor.getInt(cursor.getColumnIndex("Depth"));
				part.colour = cursor.getString(cursor.getColumnIndex("Colour"));
				part.doorStyle = cursor.getString(cursor.getColumnIndex("DoorStyle"));
				part.partNumber = cursor.getString(cursor.getColumnIndex("PartNumber"));
				part.description = cursor.getString(cursor.getColumnIndex("Description"));
				// the table has no data sheet column, every row gets the same link
				part.dataSheetLink = "http://www.vendor.example/uploadedfiles/files/25500_datasheet.pdf";
				list.add(part);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;

	}

	/**
	 * Returns column 0 of the first row, or null when no rows come back. Later rows are ignored,
	 * so a SELECT Colour query returning five rows gives only the first colour.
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
	 * Collects column 0 of every row in cursor order; with no rows the result is an empty list,
	 * never null.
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
