/*
 * Maps Product objects to and from rows of the EvvaRexThinLine table, whose seven lowercase
 * columns hold a part number, height, depth, rmu, colour, datasheet link and description. Besides
 * the TableDao hooks for conversion, table name and column list, it offers queryFirstColumn. That
 * method runs any SQL text through the inherited rawQuery and keeps only the first column of each
 * result row as a string.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.TableDao;
import app.model.Product;

import java.util.ArrayList;

/**
 * DAO for the EvvaRexThinLine table, mapping each row to a Product and back by column name.
 */
public class EvvaRexThinLineTable extends TableDao {

    @Override
    protected ContentValues toContentValues(Object altRow) {
        // A non-Product argument throws ClassCastException here.
        Product p = (Product) altRow;
        ContentValues v = new ContentValues();
        v.put("height", p.height);
        v.put("rmu", p.rmu);
        v.put("dataSheetLink", p.dataSheetLink);
        v.put("depth", p.depth);
        v.put("colour", p.colour);
        v.put("partNumber", p.partNumber);
        v.put("description", p.description);
        return v;
    }

    @Override
    protected String[] getColumns() {
        return new String[]{"partNumber", "height", "dataSheetLink", "depth", "rmu", "colour", "description"};
    }

    @Override
    protected String getTableName() {
        return "EvvaRexThinLine";
    }

    @Override
    protected Object readRow(Cursor c) {
        // Reads all rows from the first one on, whatever the cursor's position, into a raw list of
        // Product, then closes the cursor; null or empty input gives an empty list.
        ArrayList al = new ArrayList();
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                Product p = new Product();
                p.height = c.getString(c.getColumnIndex("height"));
                p.rmu = c.getString(c.getColumnIndex("rmu"));
                p.depth = c.getString(c.getColumnIndex("depth"));
                p.dataSheetLink = c.getString(c.getColumnIndex("dataSheetLink"));
                p.colour = c.getString(c.getColumnIndex("colour"));
                p.partNumber = c.getString(c.getColumnIndex("partNumber"));
                p.description = c.getString(c.getColumnIndex("description"));
                al.add(p);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return al;
    }

    public ArrayList<String> queryFirstColumn(String sql) {
        // The SQL is run with null selection arguments, so any values must already be inside the
        // string; for example SELECT DISTINCT colour FROM EvvaRexThinLine returns one string per
        // colour.
        Cursor cursor = super.rawQuery(sql, null);
        ArrayList<String> results = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Only column 0 is read, so any further selected columns are ignored.
                results.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return results;
    }
}
