/*
 * Converts ProductSpec objects to and from rows of EvvaRexCubeITDescription. toContentValues
 * writes seven description columns, getColumns lists them, and readRow builds a list of
 * ProductSpec from every row of a cursor.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.ProductSpec;

/**
 * Maps ProductSpec objects to EvvaRexCubeITDescription. It uses the same seven columns as
 * EvvaRexStandardDescriptionTable, and only the table name differs.
 */
public class EvvaRexCubeDescriptionTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any argument that is not a ProductSpec throws ClassCastException here.
        ProductSpec item = (ProductSpec) object;

        ContentValues values = new ContentValues();
        // All seven values are strings, and a null field is stored as a null column value.
        values.put("HeightDesc", item.heightDesc);
        values.put("RmuDesc", item.rmuDesc);
        values.put("ImageUrl", item.imageUrl);
        values.put("DepthDesc", item.depthDesc);
        values.put("ColorDesc", item.colorDesc);
        values.put("DoorStyleDesc", item.doorStyleDesc);
        values.put("Description", item.description);

        return values;
    }

    @Override
    protected String[] getColumns() {
        // The same seven names that toContentValues writes, listed in a different order.
        return new String[]{
                "HeightDesc",
                "ImageUrl",
                "DepthDesc",
                "RmuDesc",
                "DoorStyleDesc",
                "ColorDesc",
                "Description",
        };
    }

    @Override
    protected String getTableName() {
        return "EvvaRexCubeITDescription";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        List<ProductSpec> list = new ArrayList<>();

        // An empty cursor skips the loop and yields an empty list; otherwise each row, starting at
        // the first, becomes one ProductSpec in cursor order.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ProductSpec item = new ProductSpec();
                item.heightDesc = cursor.getString(cursor.getColumnIndex("HeightDesc"));
                item.rmuDesc = cursor.getString(cursor.getColumnIndex("RmuDesc"));
                item.depthDesc = cursor.getString(cursor.getColumnIndex("DepthDesc"));
                item.imageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
                item.colorDesc = cursor.getString(cursor.getColumnIndex("ColorDesc"));
                item.doorStyleDesc = cursor.getString(cursor.getColumnIndex("DoorStyleDesc"));
                item.description = cursor.getString(cursor.getColumnIndex("Description"));

                list.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the list is returned, so the caller cannot read from it
        // afterwards.
        cursor.close();
        return list;
    }
}
