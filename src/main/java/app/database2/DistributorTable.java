/*
 * Maps Distributor objects to and from the Distributor table, and reads all sixteen columns back
 * as strings, Id, Latitude and Longitude included. readRow converts a cursor that is handed to it.
 * queryDistributors runs SQL written by the caller through the base class's rawQuery and maps the
 * result with the same by-name column reads. Column names must match exactly across
 * toContentValues, getColumns, readRow and queryDistributors, including the ContryId spelling.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Distributor;

public class DistributorTable extends TableDao{

	

	@Override
	protected ContentValues toContentValues(Object object) {
		// The object must be a Distributor or the cast throws ClassCastException; countryId is
		// written to the column named ContryId.
		Distributor pdt = (Distributor)object;
		ContentValues values = new ContentValues();
		values.put("Id",pdt.id);
		values.put("Name",pdt.name);
		values.put("Address1", pdt.address1);
		values.put("Address2", pdt.address2);
		values.put("Address3", pdt.address3);
		values.put("City", pdt.city);
		values.put("State", pdt.state);
		values.put("Zip", pdt.zip);
		values.put("ContryId", pdt.countryId);
		values.put("Country", pdt.country);
		values.put("Phone", pdt.phone);
		values.put("Fax", pdt.fax);
		values.put("Website", pdt.website);
		values.put("Email", pdt.email);
		values.put("Latitude",pdt.latitude);
		values.put("Longitude", pdt.longitude);
		
		return values;
	}

	@Override
	protected String[] getColumns() {
		// This order is independent of the reads below, which find each column by name.
		String[] columns = {"Id","Name","Address1","Address2","Address3","City","State","Zip","ContryId","Country","Phone","Fax","Website","Email","Latitude","Longitude"};
		return columns;
	}

	@Override
	protected String getTableName() {
		return "Distributor";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		ArrayList<Distributor> distributors = new ArrayList<Distributor>();
		// A null or empty cursor yields an empty list rather than null.
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			do{
				Distributor pdt = new Distributor();
				pdt.id = cursor.getString(cursor.getColumnIndex("Id"));
				pdt.name =	cursor.getString(cursor.getColumnIndex("Name"));
				pdt.address1=cursor.getString(cursor.getColumnIndex("Address1"));
				pdt.address2=cursor.getString(cursor.getColumnIndex("Address2"));
				pdt.address3=cursor.getString(cursor.getColumnIndex("Address3"));
				pdt.city=cursor.getString(cursor.getColumnIndex("City"));
				pdt.state=cursor.getString(cursor.getColumnIndex("State"));
				pdt.zip=cursor.getString(cursor.getColumnIndex("Zip"));
				pdt.countryId=cursor.getString(cursor.getColumnIndex("ContryId"));
				pdt.country=cursor.getString(cursor.getColumnIndex("Country"));
				pdt.phone=cursor.getString(cursor.getColumnIndex("Phone"));
				pdt.fax=cursor.getString(cursor.getColumnIndex("Fax"));
				pdt.website=cursor.getString(cursor.getColumnIndex("Website"));
				pdt.email=cursor.getString(cursor.getColumnIndex("Email"));
				pdt.latitude=cursor.getString(cursor.getColumnIndex("Latitude"));
				pdt.longitude =cursor.getString(cursor.getColumnIndex("Longitude"));
				distributors.add(pdt);
			}while(cursor.moveToNext());
		}
		
		// The cursor is closed here, so the caller must not use it after this call returns.
		cursor.close();
		return distributors;
	}
	
	
	/**
	 * The SQL must return columns with exactly these names, because each field is looked up by
	 * name. For example, SELECT * FROM Distributor fits, while a query that returns only Id and
	 * Name does not provide the other fourteen columns the loop reads.
	 */
	public ArrayList<Distributor> queryDistributors(String sql){
		// Null is passed as the second argument, so the SQL text must be complete as given.
		Cursor cursor = super.rawQuery(sql, null);
		ArrayList<Distributor> distributors = new ArrayList<Distributor>();
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			do{
				Distributor pdt = new Distributor();
				pdt.id = cursor.getString(cursor.getColumnIndex("Id"));
				pdt.name =	cursor.getString(cursor.getColumnIndex("Name"));
				pdt.address1=cursor.getString(cursor.getColumnIndex("Address1"));
				pdt.address2=cursor.getString(cursor.getColumnIndex("Address2"));
				pdt.address3=cursor.getString(cursor.getColumnIndex("Address3"));
				pdt.city=cursor.getString(cursor.getColumnIndex("City"));
				pdt.state=cursor.getString(cursor.getColumnIndex("State"));
				pdt.zip=cursor.getString(cursor.getColumnIndex("Zip"));
				pdt.countryId=cursor.getString(cursor.getColumnIndex("ContryId"));
				pdt.country=cursor.getString(cursor.getColumnIndex("Country"));
				pdt.phone=cursor.getString(cursor.getColumnIndex("Phone"));
				pdt.fax=cursor.getString(cursor.getColumnIndex("Fax"));
				pdt.website=cursor.getString(cursor.getColumnIndex("Website"));
				pdt.email=cursor.getString(cursor.getColumnIndex("Email"));
				pdt.latitude=cursor.getString(cursor.getColumnIndex("Latitude"));
				pdt.longitude =cursor.getString(cursor.getColumnIndex("Longitude"));
				distributors.add(pdt);
			}while(cursor.moveToNext());
		}
		// The cursor is released before returning; the list holds only the strings already read
		// from it.
		cursor.deactivate();
		cursor.close();
		return distributors;
	}
	

}
