/*
 * Maps CartItem objects to and from the Cart table, storing a part number, name, description and
 * count per row. It also offers queryColumn for raw queries that return a single column of
 * strings.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.CartItem;

public class CartTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        CartItem item = (CartItem) object;

        ContentValues values = new ContentValues();
        values.put("PartNumber", item.partNumber);
        values.put("ProductName", item.productName);
        values.put("ProductDescription", item.productDescription);
        // Count is the only non-string column here; readRow reads it back with getInt.
        values.put("Count", item.count);
        return values;
    }

    @Override
    protected String[] getColumns() {
        return new String[]{
                "PartNumber",
                "ProductName",
                "ProductDescription",
                "Count"
        };
    }

    @Override
    protected String getTableName() {
        return "Cart";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        // An empty cursor has a count of 0, so the loop never runs and an empty list is returned.
        cursor.moveToFirst();
        List<CartItem> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            // Each row from the first onward becomes one CartItem, in cursor order.
            do {
                CartItem item = new CartItem();
                item.partNumber = cursor.getString(cursor.getColumnIndex("PartNumber"));
                item.productName = cursor.getString(cursor.getColumnIndex("ProductName"));
                item.productDescription = cursor.getString(cursor.getColumnIndex("ProductDescription"));
                item.count = cursor.getInt(cursor.getColumnIndex("Count"));
                list.add(item);
            } while (cursor.moveToNext());
        }

        cursor.deactivate();
        cursor.close();
        return list;
    }

    /**
     * Runs the SQL text as given with no bound arguments and returns column 0 of each row in
     * order; a query with no rows returns an empty list.
     */
    public ArrayList<String> queryColumn(String rawQuery) {
        Cursor cursor = super.rawQuery(rawQuery, null);
        ArrayList<String> items = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                items.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        // The cursor is closed after reading, so the returned list is the only result.
        cursor.deactivate();
        cursor.close();
        return items;
    }
}
