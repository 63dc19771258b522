/*
 * Maps Category objects to and from the CL_Category table. toContentValues writes the id, the name
 * and the OD value, and readRow reads every cursor row back into a list of Category objects, with
 * OD read as a double.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Category;

public class CategoryTable extends TableDao{
	/**
	 * Reassigned in both directions of conversion; only the last object handled stays here.
	 */
	private Category category = null;
	
	@Override
	protected ContentValues toContentValues(Object object) {
		category = (Category)object;
		ContentValues values = new ContentValues();
		values.put("CategoryId",category.categoryId);
		values.put("CategoryName",category.categoryName);
		values.put("OD",category.od);
		return values;
	}

	@Override
	protected String[] getColumns() {
		String[] columns ={"CategoryId","CategoryName","OD"};
		return columns;
	}

	@Override
	protected String getTableName() {
		return "CL_Category";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		ArrayList<Category> list = new ArrayList<Category>();
		// A null or empty cursor leaves the list empty; otherwise rows are read from first to last
		// and appended in that order.
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			do{
				category=new Category();
				category.categoryId=cursor.getInt(cursor.getColumnIndex("CategoryId"));
				category.categoryName=cursor.getString(cursor.getColumnIndex("CategoryName"));
				category.od=cursor.getDouble(cursor.getColumnIndex("OD"));
				list.add(category);
				
			}while(cursor.moveToNext());
		}
		cursor.deactivate();
		cursor.close();
		
		return list;
		
	}

}
