/*
 * Maps PartRecord objects to and from the CL_EConnect table and reads all fifteen columns back as
 * strings. toContentValues and readRow are the row conversions for the TableDao base class.
 * queryNames runs SQL written by the caller and collects only the first column of each result row.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import model.PartRecord;

public class EConnectTable   extends app.database.TableDao{
	

	@Override
	protected ContentValues toContentValues(Object object) {
		PartRecord part = (PartRecord)object;
		ContentValues values  = new ContentValues();
		values.put("Functionality",part.functionality);
		values.put("InputVoltage", part.inputVoltage);
		values.put("InputAmps", part.inputAmps);
		values.put("InputPlug", part.inputPlug);
		values.put("Outlet",part.outlet);
		values.put("PartNumber", part.partNumber);
		values.put("Description", part.description);
		values.put("FormFactor",part.formFactor);
		values.put("LongDescription",part.longDescription);
		values.put("Links",part.links);
		values.put("ImageURL", part.imageUrl);
		values.put("Color", part.color);
		values.put("CabinetCompatibility",part.cabinetCompatibility);
		// The column is kWCapacity, with a lower-case k and an upper-case W. getColumns and
		// readRow use the same spelling, so all three must change together.
		values.put("kWCapacity", part.kwCapacity);
		values.put("Details", part.details);
		return values;
	}

	@Override
	protected String[] getColumns() {	
		String []columns={
				"Functionality",
			    "InputVoltage",
			    "InputAmps",
			    "InputPlug",
			    "Outlet",
			    "PartNumber",
			    "Description",		    
			    "FormFactor",
			    "LongDescription",
			    "Links",
			    "ImageURL",
			    "Color",
			    "CabinetCompatibility",
			    "kWCapacity",
			    "Details"};
		return columns;
	}

	@Override
	protected String getTableName() {
		return "CL_EConnect";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		// The cursor moves to its first row before the count check. With zero rows the move does
		// nothing useful, the loop is skipped and an empty list is returned.
		cursor.moveToFirst();
		ArrayList<PartRecord> list = new ArrayList<PartRecord>();
		if(cursor.getCount()>0){
			do{
				PartRecord part = new PartRecord();
				part.functionality=cursor.getString(cursor.getColumnIndex("Functionality"));
				part.inputVoltage=cursor.getString(cursor.getColumnIndex("InputVoltage"));
				part.inputAmps=cursor.getString(cursor.getColumnIndex("InputAmps"));
				part.inputPlug=cursor.getString(cursor.getColumnIndex("InputPlug"));
				part.outlet=cursor.getString(cursor.getColumnIndex("Outlet"));
				part.partNumber=cursor.getString(cursor.getColumnIndex("PartNumber"));
				part.description=cursor.getString(cursor.getColumnIndex("Description"));
				part.formFactor=cursor.getString(cursor.getColumnIndex("FormFactor"));
				part.longDescription=cursor.getString(cursor.getColumnIndex("LongDescription"));
				part.links=cursor.getString(cursor.getColumnIndex("Links"));
				part.imageUrl=cursor.getString(cursor.getColumnIndex("ImageURL"));
				part.color=cursor.getString(cursor.getColumnIndex("Color"));
				part.cabinetCompatibility=cursor.getString(cursor.getColumnIndex("CabinetCompatibility"));
				part.kwCapacity=cursor.getString(cursor.getColumnIndex("kWCapacity"));
				part.details=cursor.getString(cursor.getColumnIndex("Details"));
				list.add(part);
			}while(cursor.moveToNext());
		}
		
		cursor.deactivate();
		cursor.close();
		return list;
	}
	
	/**
	 * Only column 0 is read, so the first selected column decides what is collected. For example,
	 * SELECT DISTINCT Color FROM CL_EConnect that returns three rows gives a list of three
	 * strings. Duplicates are kept unless the SQL removes them, and an empty result gives an empty
	 * list.
	 */
	public ArrayList<String> queryNames(String sql){		
		Cursor cursor = super.rawQuery(sql, null);
		ArrayList<String> list = new ArrayList<String>();
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			do{
				list.add(cursor.getString(0));
			}while(cursor.moveToNext());
		}
		cursor.deactivate();
		cursor.close();
		return list;
	}
	

}
