/*
 * Maps CabinetRecord objects to and from rows of the CabinetDescription table through the TableDao
 * hooks. toContentValues turns one record into column/value pairs, getColumns and getTableName
 * name what is stored, and readRow turns a query cursor back into a list of records. All four
 * members must use the same column keys: a column added to only some of them is either never
 * written or never read back. Every field is written as a string and read back with getString.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.CabinetRecord;

/**
 * Holds no state of its own, so each call works only on the object or cursor it is handed.
 */
public class CabinetDescriptionTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any argument that is not a CabinetRecord makes this cast throw ClassCastException before
        // any value is written.
        CabinetRecord item = (CabinetRecord) object;

        ContentValues values = new ContentValues();
        // Each key is the exact column name, and a null field is stored as a null value for that
        // column rather than being left out.
        values.put("CabinetName", item.cabinetName);
        values.put("Description", item.description);
        values.put("HeightDesc", item.heightDesc);
        values.put("ImageUrl", item.imageUrl);
        values.put("WidthDesc", item.widthDesc);
        values.put("RailStyleDesc", item.railStyleDesc);
        values.put("FrontDoorDesc", item.frontDoorDesc);
        values.put("RearDoorDesc", item.rearDoorDesc);
        values.put("ColorDesc", item.colorDesc);
        values.put("TopPanelDesc", item.topPanelDesc);
        values.put("SidePanelDesc", item.sidePanelDesc);
        values.put("FrameStyleDesc", item.frameStyleDesc);
        values.put("DepthDesc", item.depthDesc);
        values.put("LatchesDesc", item.latchesDesc);
        values.put("DoorsDesc", item.doorsDesc);
        values.put("CableEntryDesc", item.cableEntryDesc);
        values.put("CabinetStyleDesc", item.cabinetStyleDesc);
        values.put("StyleDesc", item.styleDesc);
        values.put("FrameOnlyDesc", item.frameOnlyDesc);
        values.put("ShippingDesc", item.shippingDesc);
        // The same CabinetFamilyID column name also appears in CL_CabinetProducts, which
        // CabinetProductsTable writes.
        values.put("CabinetFamilyID", item.cabinetFamilyId);
        values.put("BottomPanel", item.bottomPanel);
        values.put("ThermalManagement", item.thermalManagement);
        return values;
    }

    @Override
    protected String[] getColumns() {
        // Lists the same 23 columns that toContentValues writes and readRow reads.
        return new String[]{
                "CabinetName",
                "Description",
                "HeightDesc",
                "ImageUrl",
                "WidthDesc",
                "RailStyleDesc",
                "FrontDoorDesc",
                "RearDoorDesc",
                "ColorDesc",
                "TopPanelDesc",
                "SidePanelDesc",
                "FrameStyleDesc",
                "DepthDesc",
                "LatchesDesc",
                "DoorsDesc",
                "CableEntryDesc",
                "CabinetStyleDesc",
                "StyleDesc",
                "FrameOnlyDesc",
                "ShippingDesc",
                "CabinetFamilyID",
                "BottomPanel",
                "ThermalManagement",
        };
    }

    @Override
    protected String getTableName() {
        return "CabinetDescription";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        // Moving to the first row before the count check is harmless on an empty cursor:
        // moveToFirst returns false, the count is 0, the loop is skipped and an empty list comes
        // back.
        cursor.moveToFirst();
        List<CabinetRecord> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            // The do-while reads the current row before advancing, so the first row is included; a
            // cursor of 3 rows yields 3 records in cursor order.
            do {
                CabinetRecord item = new CabinetRecord();
                // Each lookup by name needs that column in the cursor, because getColumnIndex
                // returns -1 for a column it does not hold.
                item.cabinetName = cursor.getString(cursor.getColumnIndex("CabinetName"));
                item.description = cursor.getString(cursor.getColumnIndex("Description"));
                item.heightDesc = cursor.getString(cursor.getColumnIndex("HeightDesc"));
                item.imageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
                item.widthDesc = cursor.getString(cursor.getColumnIndex("WidthDesc"));
                item.railStyleDesc = cursor.getString(cursor.getColumnIndex("RailStyleDesc"));
                item.frontDoorDesc = cursor.getString(cursor.getColumnIndex("FrontDoorDesc"));
                item.rearDoorDesc = cursor.getString(cursor.getColumnIndex("RearDoorDesc"));
                item.colorDesc = cursor.getString(cursor.getColumnIndex("ColorDesc"));
                item.topPanelDesc = cursor.getString(cursor.getColumnIndex("TopPanelDesc"));
                item.sidePanelDesc = cursor.getString(cursor.getColumnIndex("SidePanelDesc"));
                item.frameStyleDesc = cursor.getString(cursor.getColumnIndex("FrameStyleDesc"));
                item.depthDesc = cursor.getString(cursor.getColumnIndex("DepthDesc"));
                item.latchesDesc = cursor.getString(cursor.getColumnIndex("LatchesDesc"));
                item.doorsDesc = cursor.getString(cursor.getColumnIndex("DoorsDesc"));
                item.cableEntryDesc = cursor.getString(cursor.getColumnIndex("CableEntryDesc"));
                item.cabinetStyleDesc = cursor.getString(cursor.getColumnIndex("CabinetStyleDesc"));
                item.styleDesc = cursor.getString(cursor.getColumnIndex("StyleDesc"));
                item.frameOnlyDesc = cursor.getString(cursor.getColumnIndex("FrameOnlyDesc"));
                item.bottomPanel = cursor.getString(cursor.getColumnIndex("BottomPanel"));
                item.thermalManagement = cursor.getString(cursor.getColumnIndex("ThermalManagement"));
                item.shippingDesc = cursor.getString(cursor.getColumnIndex("ShippingDesc"));
                item.cabinetFamilyId = cursor.getString(cursor.getColumnIndex("CabinetFamilyID"));
                list.add(item);

            } while (cursor.moveToNext());
        }

        // The cursor is released and closed here, so the caller must not read from it after
        // readRow returns.
        cursor.deactivate();
        cursor.close();
        // The result is an ArrayList of CabinetRecord, possibly empty but never null.
        return list;
    }
}
