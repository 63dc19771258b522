/*
 * Maps CabinetProductRecord objects to and from the CL_CabinetProducts table in the same way as
 * the description tables, and adds three raw-SQL helpers that read only the first column of their
 * result. queryItems wraps each value in a CabinetOption, queryStrings returns the values as plain
 * strings, and queryString keeps only the last row's value. The helpers pass the caller's SQL text
 * to TableDao.rawQuery unchanged with no bound arguments, so the query must select the wanted
 * column first and carry any filter values inside its own text.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.CabinetProductRecord;
import model.CabinetOption;

public class CabinetProductsTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any argument other than a CabinetProductRecord fails this cast with ClassCastException.
        CabinetProductRecord item = (CabinetProductRecord) object;

        ContentValues values = new ContentValues();
        values.put("CabinetFamilyID", item.cabinetFamilyId);
        values.put("partNumber", item.partNumber);
        // Height, Width and Depth are stored and read back as strings, not as numbers.
        values.put("Height", item.height);
        values.put("Width", item.width);
        values.put("Depth", item.depth);
        values.put("Doors", item.doors);
        values.put("TopPanelStyle", item.topPanelStyle);
        values.put("SidePanelStyle", item.sidePanelStyle);
        values.put("BottomPanel", item.bottomPanel);
        values.put("ThermalManagement", item.thermalManagement);
        values.put("Color", item.color);
        values.put("Shipping", item.shipping);
        values.put("DocumentUrl", item.documentUrl);
        values.put("ImageUrl", item.imageUrl);
        values.put("Style", item.style);
        values.put("CabinetStyle", item.cabinetStyle);
        values.put("RailStyle", item.railStyle);
        values.put("FrontDoor", item.frontDoor);
        values.put("RearDoor", item.rearDoor);
        values.put("Latches", item.latches);
        values.put("FrameStyle", item.frameStyle);
        values.put("CableEntry", item.cableEntry);
        values.put("Details", item.details);
        return values;
    }

    @Override
    protected String[] getColumns() {
        // The same 23 columns that toContentValues writes and readRow reads.
        return new String[]{
                "CabinetFamilyID",
                "partNumber",
                "Height",
                "Width",
                "Depth",
                "Doors",
                "TopPanelStyle",
                "SidePanelStyle",
                "BottomPanel",
                "ThermalManagement",
                "Color",
                "Shipping",
                "DocumentUrl",
                "ImageUrl",
                "Style",
                "CabinetStyle",
                "RailStyle",
                "FrontDoor",
                "RearDoor",
                "Latches",
                "FrameStyle",
                "CableEntry",
                "Details"
        };
    }

    @Override
    protected String getTableName() {
        return "CL_CabinetProducts";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        // On an empty cursor moveToFirst returns false and getCount is 0, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        List<CabinetProductRecord> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            // The row under the cursor is read before moveToNext, so a 2-row cursor gives 2
            // records in cursor order.
            do {
                CabinetProductRecord item = new CabinetProductRecord();
                item.cabinetFamilyId = cursor.getString(cursor.getColumnIndex("CabinetFamilyID"));
                item.partNumber = cursor.getString(cursor.getColumnIndex("partNumber"));
                item.height = cursor.getString(cursor.getColumnIndex("Height"));
                item.width = cursor.getString(cursor.getColumnIndex("Width"));
                item.depth = cursor.getString(cursor.getColumnIndex("Depth"));
                item.doors = cursor.getString(cursor.getColumnIndex("Doors"));
                item.topPanelStyle = cursor.getString(cursor.getColumnIndex("TopPanelStyle"));
                item.sidePanelStyle = cursor.getString(cursor.getColumnIndex("SidePanelStyle"));
                item.bottomPanel = cursor.getString(cursor.getColumnIndex("BottomPanel"));
                item.thermalManagement = cursor.getString(cursor.getColumnIndex("ThermalManagement"));
                item.color = cursor.getString(cursor.getColumnIndex("Color"));
                item.shipping = cursor.getString(cursor.getColumnIndex("Shipping"));
                item.documentUrl = cursor.getString(cursor.getColumnIndex("DocumentUrl"));
                item.imageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
                item.style = cursor.getString(cursor.getColumnIndex("Style"));
                item.cabinetStyle = cursor.getString(cursor.getColumnIndex("CabinetStyle"));
                item.railStyle = cursor.getString(cursor.getColumnIndex("RailStyle"));
                item.frontDoor = cursor.getString(cursor.getColumnIndex("FrontDoor"));
                item.rearDoor = cursor.getString(cursor.getColumnIndex("RearDoor"));
                item.latches = cursor.getString(cursor.getColumnIndex("Latches"));
                item.frameStyle = cursor.getString(cursor.getColumnIndex("FrameStyle"));
                item.cableEntry = cursor.getString(cursor.getColumnIndex("CableEntry"));
                item.details = cursor.getString(cursor.getColumnIndex("Details"));

                list.add(item);
            } while (cursor.moveToNext());
        }

        // Closes the cursor it was given, which cannot be used again after this.
        cursor.deactivate();
        cursor.close();
        return list;
    }

    /**
     * Each row becomes one CabinetOption of type "A" whose value is column 0; a query returning
     * three rows yields three options in row order.
     */
    public ArrayList<CabinetOption> queryItems(String rawQuery) {
        Cursor cursor = super.rawQuery(rawQuery, null);
        ArrayList<CabinetOption> items = new ArrayList<>();
        // An empty result skips the loop and returns an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                CabinetOption item = new CabinetOption();
                item.type = "A";
                item.value = cursor.getString(0);
                // The column value is also what the attribute lists show.
                item.label = item.value;
                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.deactivate();
        cursor.close();
        return items;
    }

    /**
     * Collects column 0 of each row as a string in row order; a query with no rows returns an
     * empty list.
     */
    public ArrayList<String> queryStrings(String rawQuery, int colunmIndex) {
        Cursor cursor = super.rawQuery(rawQuery, null);
        ArrayList<String> items = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                items.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.deactivate();
        cursor.close();
        return items;
    }

    /**
     * Walks every row but overwrites the result each time, so only the last row's column 0 is
     * returned. For a result of two rows the second row's value comes back; with no rows the
     * result is "".
     */
    public String queryString(String rawQuery) {
        Cursor cursor = super.rawQuery(rawQuery, null);
        String string = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                string = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the single value is returned.
        cursor.deactivate();
        cursor.close();
        return string;
    }
}
