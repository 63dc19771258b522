/*
 * Maps ProductGroup objects, each an integer id and a name, to and from the CL_ProductGroup table;
 * readRow turns every cursor row into a new ProductGroup in a list.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.ProductGroup;

public class ProductGroupTable  extends TableDao{

	/**
	 * Overwritten by each toContentValues call and by each row read, so it reflects only the last
	 * object handled.
	 */
	private ProductGroup group = null;

	@Override
	protected ContentValues toContentValues(Object object) {
		group = (ProductGroup)object;
		ContentValues values = new ContentValues();
		values.put("GroupId",group.groupId);
		values.put("GroupName",group.groupName);		
		return values;
	}

	@Override
	protected String[] getColumns() {
		String[] columns = {"GroupId", "GroupName"};
		return columns;
	}

	@Override
	protected String getTableName() {
		return "CL_ProductGroup";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		ArrayList<ProductGroup> list = new ArrayList<ProductGroup>();
		// A null cursor or one with no rows gives an empty list.
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			do{
				group = new ProductGroup();
				group.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
				group.groupName=cursor.getString(cursor.getColumnIndex("GroupName"));
				list.add(group);
				
			}while(cursor.moveToNext());
		}
		cursor.deactivate();
		cursor.close();
		
		return list;
	}	
}
