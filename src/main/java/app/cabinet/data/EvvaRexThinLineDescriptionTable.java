/*
 * Converts between ProductSpec objects and rows of the EvvaRexThinLineDescription table through
 * the TableDao hooks it overrides. One hook turns a spec into ContentValues for writing, two name
 * the table and its seven columns, and one reads a whole cursor back into specs. Writing and
 * reading use the same seven column names, so a spec written by toContentValues reads back with
 * the same fields.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.TableDao;
import app.model.ProductSpec;

import java.util.ArrayList;

/**
 * DAO for EvvaRexThinLineDescription, mapping each row to a ProductSpec by column name.
 */
public class EvvaRexThinLineDescriptionTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // The cast throws ClassCastException for anything but a ProductSpec, and a null object
        // passes the cast but then fails with NullPointerException on the first field read.
        ProductSpec spec = (ProductSpec) object;
        ContentValues values = new ContentValues();
        values.put("HeightDesc", spec.heightDesc);
        values.put("RmuDesc", spec.rmuDesc);
        values.put("ImageUrl", spec.imageUrl);
        values.put("DepthDesc", spec.depthDesc);
        values.put("ColorDesc", spec.colorDesc);
        values.put("DoorStyleDesc", spec.doorStyleDesc);
        values.put("Description", spec.description);
        return values;
    }

    @Override
    protected String[] getColumns() {
        return new String[]{"HeightDesc", "ImageUrl", "DepthDesc", "RmuDesc", "DoorStyleDesc", "ColorDesc", "Description"};
    }

    @Override
    protected String getTableName() {
        return "EvvaRexThinLineDescription";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        // Collects every row of the cursor, not just one, into a raw list of ProductSpec; a null
        // or empty cursor yields an empty list.
        ArrayList list = new ArrayList();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            // Rewinds to the first row whatever the cursor's position was, so rows already passed
            // are read too.
            cursor.moveToFirst();
            do {
                ProductSpec spec = new ProductSpec();
                spec.heightDesc = cursor.getString(cursor.getColumnIndex("HeightDesc"));
                spec.rmuDesc = cursor.getString(cursor.getColumnIndex("RmuDesc"));
                spec.depthDesc = cursor.getString(cursor.getColumnIndex("DepthDesc"));
                spec.imageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
                spec.colorDesc = cursor.getString(cursor.getColumnIndex("ColorDesc"));
                spec.doorStyleDesc = cursor.getString(cursor.getColumnIndex("DoorStyleDesc"));
                spec.description = cursor.getString(cursor.getColumnIndex("Description"));
                list.add(spec);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here in every case, so the caller must not use it after this
        // returns.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
