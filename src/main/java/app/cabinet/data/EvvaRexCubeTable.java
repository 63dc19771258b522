/*
 * Maps Product objects to and from EvvaRexCubeIT using ten lower-case columns, and adds
 * queryColumn for raw single-column queries. Alongside the height, depth, colour, door style, part
 * number and description columns, this table keeps separate displayheight and displaydepth values
 * and a dataSheetLink. Product.width is neither written nor read here.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.Product;

/**
 * Maps Product objects to the EvvaRexCubeIT table. EvvaRexCabinetTable uses the same Product
 * class with different column names.
 */
public class EvvaRexCubeTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any argument other than a Product fails this cast with ClassCastException.
        Product item = (Product) object;

        ContentValues values = new ContentValues();
        // Each key must match the name readRow looks up; for example, displayheight is written all
        // in lower case in both places.
        values.put("height", item.height);
        values.put("displayheight", item.displayHeight);
        values.put("rmu", item.rmu);
        values.put("dataSheetLink", item.dataSheetLink);
        values.put("depth", item.depth);
        values.put("displaydepth", item.displayDepth);
        values.put("colour", item.colour);
        values.put("doorStyle", item.doorStyle);
        values.put("partNumber", item.partNumber);
        values.put("description", item.description);
        return values;
    }

    @Override
    protected String[] getColumns() {
        // The same ten columns that toContentValues writes and readRow reads.
        return new String[]{
                "partNumber",
                "height",
                "displayheight",
                "dataSheetLink",
                "depth",
                "displaydepth",
                "rmu",
                "doorStyle",
                "colour",
                "description",
        };
    }

    @Override
    protected String getTableName() {
        return "EvvaRexCubeIT";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        List<Product> list = new ArrayList<>();

        // An empty cursor skips the loop and returns an empty list; otherwise rows are read from
        // the first, in cursor order.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Product item = new Product();
                item.height = cursor.getString(cursor.getColumnIndex("height"));
                item.displayHeight = cursor.getString(cursor.getColumnIndex("displayheight"));
                item.rmu = cursor.getString(cursor.getColumnIndex("rmu"));
                item.depth = cursor.getString(cursor.getColumnIndex("depth"));
                item.displayDepth = cursor.getString(cursor.getColumnIndex("displaydepth"));
                item.dataSheetLink = cursor.getString(cursor.getColumnIndex("dataSheetLink"));
                item.colour = cursor.getString(cursor.getColumnIndex("colour"));
                item.doorStyle = cursor.getString(cursor.getColumnIndex("doorStyle"));
                item.partNumber = cursor.getString(cursor.getColumnIndex("partNumber"));
                item.description = cursor.getString(cursor.getColumnIndex("description"));
                list.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is closed here, so the caller must not use it once the list is returned.
        cursor.close();
        return list;
    }

    /**
     * Runs the SQL text unchanged with no bound arguments and collects column 0 of each row as
     * strings in row order; a query with no rows gives an empty list.
     */
    public ArrayList<String> queryColumn(String rawQuery) {
        Cursor cursor = super.rawQuery(rawQuery, null);
        ArrayList<String> items = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                items.add(cursor.getString(0));
            } while (cursor.moveToNext());
            cursor.close();
        }

        return items;
    }
}
