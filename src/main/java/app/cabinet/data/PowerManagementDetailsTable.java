/*
 * Maps PowerManagementItem objects to and from the PowerManagementDetails table. toContentValues
 * writes twenty string columns, getColumns names the same twenty, and readRow turns every row of a
 * cursor into an item. The columns include an ImageUrl and a Desc column for each of six prefixes
 * (Basic, Metered, Montiored, MonitoredPro, Switched and SwitchedPro), plus shared columns such as
 * input plug, input voltage, maximum input amps and colour. readRow closes the cursor it is given.
 */
package app.cabinet.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.TableDao;
import app.model.PowerManagementItem;

/**
 * Holds no fields, so each method works only on its argument.
 */
public class PowerManagementDetailsTable extends TableDao {
    @Override
    protected ContentValues toContentValues(Object object) {
        // Any object that is not a PowerManagementItem fails this cast with ClassCastException.
        PowerManagementItem item = (PowerManagementItem) object;

        ContentValues values = new ContentValues();
        values.put("InputPlugDesc", item.inputPlugDesc);
        values.put("FormFactorDesc", item.formFactorDesc);
        values.put("OutletCombinationDesc", item.outletCombinationDesc);
        values.put("FunctionalityDesc", item.functionalityDesc);
        values.put("InputVoltageDesc", item.inputVoltageDesc);
        values.put("MaxInputAmpsDesc", item.maxInputAmpsDesc);
        // The six image URL columns and the six description columns below pair up by prefix, and
        // every key must match, spelling included, the name readRow looks up.
        values.put("BasicImageUrl", item.basicImageUrl);
        values.put("MeteredImageUrl", item.meteredImageUrl);
        values.put("MontioredImageUrl", item.montioredImageUrl);
        values.put("MonitoredProImageUrl", item.monitoredProImageUrl);
        values.put("SwitchedImageUrl", item.switchedImageUrl);
        values.put("SwitchedProImageUrl", item.switchedProImageUrl);
        values.put("BasicDesc", item.basicDesc);
        values.put("MeteredDesc", item.meteredDesc);
        values.put("MontioredDesc", item.montioredDesc);
        values.put("MonitoredProDesc", item.monitoredProDesc);
        values.put("SwitchedDesc", item.switchedDesc);
        values.put("SwitchedProDesc", item.switchedProDesc);
        values.put("CabinetCompDesc", item.cabinetCompDesc);
        values.put("ColorDesc", item.colorDesc);

        return values;
    }

    @Override
    protected String[] getColumns() {
        // Twenty names: the same set that toContentValues writes and readRow reads.
        return new String[]{
                "InputPlugDesc",
                "FormFactorDesc",
                "OutletCombinationDesc",
                "FunctionalityDesc",
                "InputVoltageDesc",
                "MaxInputAmpsDesc",
                "BasicImageUrl",
                "MeteredImageUrl",
                "MontioredImageUrl",
                "MonitoredProImageUrl",
                "SwitchedImageUrl",
                "SwitchedProImageUrl",
                "BasicDesc",
                "MeteredDesc",
                "MontioredDesc",
                "MonitoredProDesc",
                "SwitchedDesc",
                "SwitchedProDesc",
                "CabinetCompDesc",
                "ColorDesc",
        };
    }

    @Override
    protected String getTableName() {
        return "PowerManagementDetails";
    }

    @Override
    protected Object readRow(Cursor cursor) {
        // On an empty cursor moveToFirst returns false and getCount is 0, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        List<PowerManagementItem> list = new ArrayList<>();

        if (cursor.getCount() > 0) {
            // The do-while reads the current row before advancing, so the first row is included; a
            // 4-row cursor gives 4 items in cursor order.
            do {
                PowerManagementItem item = new PowerManagementItem();
                // getColumnIndex gives -1 for a column the cursor lacks, so the query behind this
                // cursor must include all twenty columns.
                item.inputPlugDesc = cursor.getString(cursor.getColumnIndex("InputPlugDesc"));
                item.formFactorDesc = cursor.getString(cursor.getColumnIndex("FormFactorDesc"));
                item.outletCombinationDesc = cursor.getString(cursor.getColumnIndex("OutletCombinationDesc"));
                item.functionalityDesc = cursor.getString(cursor.getColumnIndex("FunctionalityDesc"));
                item.inputVoltageDesc = cursor.getString(cursor.getColumnIndex("InputVoltageDesc"));
                item.maxInputAmpsDesc = cursor.getString(cursor.getColumnIndex("MaxInputAmpsDesc"));
                item.basicImageUrl = cursor.getString(cursor.getColumnIndex("BasicImageUrl"));
                item.meteredImageUrl = cursor.getString(cursor.getColumnIndex("MeteredImageUrl"));
                item.montioredImageUrl = cursor.getString(cursor.getColumnIndex("MontioredImageUrl"));
                item.monitoredProImageUrl = cursor.getString(cursor.getColumnIndex("MonitoredProImageUrl"));
                item.switchedImageUrl = cursor.getString(cursor.getColumnIndex("SwitchedImageUrl"));
                item.switchedProImageUrl = cursor.getString(cursor.getColumnIndex("SwitchedProImageUrl"));
                item.basicDesc = cursor.getString(cursor.getColumnIndex("BasicDesc"));
                item.meteredDesc = cursor.getString(cursor.getColumnIndex("MeteredDesc"));
                item.montioredDesc = cursor.getString(cursor.getColumnIndex("MontioredDesc"));
                item.monitoredProDesc = cursor.getString(cursor.getColumnIndex("MonitoredProDesc"));
                item.switchedDesc = cursor.getString(cursor.getColumnIndex("SwitchedDesc"));
                item.switchedProDesc = cursor.getString(cursor.getColumnIndex("SwitchedProDesc"));
                item.cabinetCompDesc = cursor.getString(cursor.getColumnIndex("CabinetCompDesc"));
                item.colorDesc = cursor.getString(cursor.getColumnIndex("ColorDesc"));
                list.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is released and closed here, so the caller must not read from it after
        // readRow returns.
        cursor.deactivate();
        cursor.close();
        return list;
    }
}
