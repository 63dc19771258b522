/*
 * Maps Product objects to and from the nine columns of the CL_Product table. toContentValues
 * writes one product, and readRow reads every cursor row into a list. ProductId, GroupId, Rating
 * and ProductType are read as ints and the other five columns as strings.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.TableDao;
import model.Product;

public class ProductTable extends TableDao {

	@Override
	protected ContentValues toContentValues(Object object) {
		Product product = (Product) object;
		ContentValues values = new ContentValues();
		values.put("ProductId", product.productId);
		values.put("GroupId", product.groupId);
		values.put("PartNumber", product.partNumber);
		values.put("Description", product.description);
		values.put("Rating", product.rating);
		values.put("ImagePath", product.imagePath);
		values.put("ProductType", product.productType);
		values.put("Details", product.details);
		values.put("FamilyName", product.familyName);
		return values;
	}

	@Override
	protected String[] getColumns() {
		String[] columns = { "ProductId", "GroupId", "PartNumber",
				"Description", "Rating", "ImagePath", "ProductType", "Details", "FamilyName" };
		return columns;
	}

	@Override
	protected String getTableName() {
		return "CL_Product";
	}

	@Override
	protected Object readRow(Cursor cursor) {
		// On an empty cursor moveToFirst returns false and the count check skips the loop, so the
		// result is an empty list.
		cursor.moveToFirst();
		ArrayList<Product> list = new ArrayList<Product>();
		if (cursor.getCount() > 0) {
			do {
				Product product = new Product();
				// Each field is read by column name, so the order of these reads need not follow
				// getColumns.
				product.productType = cursor.getInt(cursor.getColumnIndex("ProductType"));
				product.productId = cursor.getInt(cursor.getColumnIndex("ProductId"));
				product.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
				product.partNumber = cursor.getString(cursor
						.getColumnIndex("PartNumber"));
				product.description = cursor.getString(cursor
						.getColumnIndex("Description"));
				product.rating = cursor.getInt(cursor.getColumnIndex("Rating"));
				product.imagePath = cursor.getString(cursor.getColumnIndex("ImagePath"));
				product.details = cursor.getString(cursor.getColumnIndex("Details"));
				product.familyName = cursor.getString(cursor.getColumnIndex("FamilyName"));
				list.add(product);
			} while (cursor.moveToNext());
		}
		cursor.deactivate();
		cursor.close();
		return list;
	}

}
