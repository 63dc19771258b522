/*
 * Maps Product2 rows to and from the EvvaRexThinLine table for the TableDao base, and adds two
 * raw-query helpers that return first-column values as strings. toContentValues, readRow and
 * getColumns use the same seven column names, so a column added to one must be added to the other
 * two.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Product2;

public class EvvaRexThinLineDao extends TableDao {

	@Override
	protected ContentValues toContentValues(Object p) {
		Product2 product = (Product2) p;
		ContentValues values = new ContentValues();
		values.put("colour", product.colour);
		values.put("dataSheetLink", product.dataSheetLink);
		values.put("depth", product.depth);
		values.put("height", product.height);
		values.put("partNumber", product.partNumber);
		values.put("rmu", product.rmu);
		values.put("description", product.description);
		return values;
	}

	@Override
	protected String getTableName() {
		return "EvvaRexThinLine";
	}
	
	@Override
	protected String[] getColumns() {
		return new String[]{"colour", "dataSheetLink", "depth", "height", "partNumber", "rmu", "description"};
	}

	@Override
	protected Object readRow(Cursor c) {
		ArrayList<Product2> products = new ArrayList<Product2>();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				Product2 product = new Product2();
				product.colour = c.getString(c.getColumnIndex("colour"));
				product.dataSheetLink = c.getString(c.getColumnIndex("dataSheetLink"));
				product.depth = c.getInt(c.getColumnIndex("depth"));
				product.height = c.getInt(c.getColumnIndex("height"));
				product.partNumber = c.getString(c.getColumnIndex("partNumber"));
				product.rmu = c.getInt(c.getColumnIndex("rmu"));
				product.description = c.getString(c.getColumnIndex("description"));
				
				products.add(product);
			} while (c.moveToNext());
			
		}
		c.close();
		return products;
	}
	
	
	/**
	 * Collects column 0 of each row, so the query must select the wanted value first; no rows
	 * gives an empty list.
	 */
	public ArrayList<String> queryStrings(String query) {
		Cursor c = super.rawQuery(query, null);

		ArrayList<String> strings = new ArrayList<String>();
		
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				strings.add(c.getString(0));
				
			} while (c.moveToNext());
			c.close();
		}
		return strings;
	}
	
	/**
	 * Only column 0 of the first row is read; with no rows the empty initial value is returned.
	 */
	public String queryFirstString(String query) {
		Cursor c = super.rawQuery(query, null);

		String s = "";
		
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			s = c.getString(0);
			c.close();
		}
		return s;
	}

}
