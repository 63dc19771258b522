/*
 * Maps ProductDetail objects to and from the CL_ProductDetails table. toContentValues writes the
 * six columns of one detail, and readRow reads the whole cursor into a list. DetailId and
 * ProductId are read as ints, DetailType, Width and Depth as strings, and UsableArea as a double.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.ProductDetail;

/**
 * 
 * implementation for table mapping
 * SQLite java object.
 * 
 */
public class ProductDetailsTable extends TableDao{

	

	/**
	 * Width and Depth are passed on from the model as they are; readRow reads them back as
	 * strings and UsableArea as a double.
	 */
	@Override
	protected ContentValues toContentValues(Object object) {
		ProductDetail product = (ProductDetail)object;
		ContentValues values = new ContentValues();
		values.put("DetailId",product.detailId);
		values.put("ProductId",product.productId);
		values.put("DetailType",product.detailType);
		values.put("Width",product.width);
		values.put("Depth", product.depth);
		values.put("UsableArea", product.usableArea);
		
		return values;
	}

	@Override
	protected String[] getColumns() {
		// readRow looks up each column by name, so this order does not affect it.
		String[] columns = {"DetailId", "ProductId", "DetailType", "Width", "Depth", "UsableArea"};
		return columns;
	}

	@Override
	protected String getTableName() {
		return "CL_ProductDetails";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		// Moving to the first row before the count check does no harm on an empty cursor: the loop
		// is skipped and an empty list is returned.
		cursor.moveToFirst();
		ArrayList<ProductDetail> list = new ArrayList<ProductDetail>();
		if(cursor.getCount()>0){
			do{
				ProductDetail product = new ProductDetail();
				product.detailId=cursor.getInt(cursor.getColumnIndex("DetailId"));
				product.productId=cursor.getInt(cursor.getColumnIndex("ProductId"));
				product.detailType=cursor.getString(cursor.getColumnIndex("DetailType"));
				product.width=cursor.getString(cursor.getColumnIndex("Width"));
				product.depth=cursor.getString(cursor.getColumnIndex("Depth"));
				product.usableArea=cursor.getDouble(cursor.getColumnIndex("UsableArea"));
				
				list.add(product);
			}while(cursor.moveToNext());
		}
		
		cursor.deactivate();
		cursor.close();
		return list;
	}

	

}
