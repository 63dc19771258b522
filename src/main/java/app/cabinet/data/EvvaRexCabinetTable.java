/*
 * Maps Product objects to and from EvvaRexCabinetStandard using eight string columns, and offers
 * queryColumn for single-column raw queries. Only the Product fields listed here are stored;
 * readRow does not set other Product fields such as displayHeight, displayDepth or dataSheetLink.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.Product;

/**
 * Maps Product objects to the EvvaRexCabinetStandard table, using capitalised column names.
 */
public class EvvaRexCabinetTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any object other than a Product fails this cast with ClassCastException.
        Product item = (Product) object;

        ContentValues values = new ContentValues();
        values.put("Height", item.height);
        // Product.rmu is stored under "HeightRMU" here, while EvvaRexCubeTable stores it as
        // "rmu". readRow reads it back from "HeightRMU".
        values.put("HeightRMU", item.rmu);
        values.put("Width", item.width);
        values.put("Depth", item.depth);
        values.put("Colour", item.colour);
        values.put("DoorStyle", item.doorStyle);
        values.put("PartNumber", item.partNumber);
        values.put("Description", item.description);
        return values;
    }

    @Override
    protected String[] getColumns() {
        // The same eight columns that toContentValues writes and readRow reads; the blank lines
        // only group them.
        return new String[]{
                "PartNumber",

                "Height",
                "Width",
                "Depth",
                "HeightRMU",
                "DoorStyle",

                "Colour",
                "Description",
        };
    }

    @Override
    protected String getTableName() {
        return "EvvaRexCabinetStandard";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        List<Product> list = new ArrayList<>();

        // The count check comes before moveToFirst, so an empty cursor skips the loop and yields
        // an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Each row from the first onward becomes one Product, in cursor order.
                Product item = new Product();
                item.height = cursor.getString(cursor.getColumnIndex("Height"));
                item.rmu = cursor.getString(cursor.getColumnIndex("HeightRMU"));
                item.depth = cursor.getString(cursor.getColumnIndex("Depth"));
                item.width = cursor.getString(cursor.getColumnIndex("Width"));
                item.colour = cursor.getString(cursor.getColumnIndex("Colour"));
                item.doorStyle = cursor.getString(cursor.getColumnIndex("DoorStyle"));
                item.partNumber = cursor.getString(cursor.getColumnIndex("PartNumber"));
                item.description = cursor.getString(cursor.getColumnIndex("Description"));
                list.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is closed here and must not be used by the caller afterwards.
        cursor.close();
        return list;
    }

    /**
     * Runs the SQL text unchanged with no bound arguments and returns column 0 of each row as a
     * string in row order; a query with no rows gives an empty list.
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
