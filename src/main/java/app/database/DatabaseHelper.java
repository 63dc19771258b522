/*
 * Manages a SQLite database that ships as an asset file and is copied into place at a fixed path.
 * prepareDatabase copies the asset only when the file cannot be opened, then returns a writable
 * handle. migrate replaces the file with a fresh copy of the asset and carries the old rows across
 * through a temporary copy. Before overwriting the file, both methods open and close the helper's
 * own database. The schema comes only from the asset, so onCreate and onUpgrade do nothing.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	@SuppressLint("SdCardPath") 
	public static String DATABASE_PATH = "/data/data/com.belrelor.products/databases/";
	public static String DATABASE_NAME = "belrelor.sqlite";
	/**
	 * Passed to the superclass; because onUpgrade is empty, raising it runs no schema change here.
	 */
	public static int DATABASE_VERSION = 19;

	private final String tempPath = DATABASE_PATH+"temp_"+DATABASE_NAME;

	private final Context context;
	final String dbPath = DATABASE_PATH+DATABASE_NAME;

	/**
	 * Holds the text of each INSERT just before migrate runs it.
	 */
	private String lastSql = "";
	private ArrayList<String> rows;
	private ArrayList<String> tables;

	private SQLiteDatabase targetDb;
	private SQLiteDatabase tempDb;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * True only when a read-write open at the database path succeeds; any SQLiteException, such as
	 * one for a missing file, is printed and gives false. The probe handle is closed at once.
	 */
	private boolean exists() {
		SQLiteDatabase checkDB = null;
		boolean exists = false;
		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch(SQLiteException e){
			e.printStackTrace();
		}
		if(checkDB != null){
			checkDB.close();
		}
		exists = checkDB != null ? true : exists;
		return exists;
	}

	/**
	 * Copies the live file to the temp path in 1024-byte chunks, overwriting any earlier temp
	 * file; the loop ends when read returns 0 or -1.
	 */
	private void copyToTemp() throws IOException {
		InputStream myInput = new FileInputStream(DATABASE_PATH + DATABASE_NAME);
		String outFileName = DATABASE_PATH + "temp_" + DATABASE_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		while((length = myInput.read(buffer)) > 0){
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	private void copyFromAssets() throws IOException {
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DATABASE_PATH + DATABASE_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		while((length = myInput.read(buffer)) > 0){
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	private void deleteFile(String path) {
		File file = new File(path);
		file.delete();
	}

	// Saves the current data to a temp copy, replaces the database with the bundled asset,
	// then re-inserts every row of every table from the temp copy.
	public void migrate() {

		// Creating and closing the temp database first makes sure the file exists before
		// copyToTemp overwrites it with the live data.
		try{
			tempDb = SQLiteDatabase.openOrCreateDatabase(tempPath, null);
			tempDb.close();
			copyToTemp();

			getReadableDatabase();
			close();

			copyFromAssets();

			targetDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			tempDb = SQLiteDatabase.openDatabase(tempPath, null, SQLiteDatabase.OPEN_READWRITE);

			Cursor cursor = tempDb.rawQuery("SELECT * FROM sqlite_master WHERE type='table'", null);
			Cursor tableCursor ;
			String baseSql;
			Object val;
			String column;

			rows = new ArrayList<String>();
			tables = new ArrayList<String>();

			// Column 1 of sqlite_master holds the table name, so every table in the old copy is
			// carried over.
			for(int i = 0; i < cursor.getCount(); i ++){
				cursor.moveToPosition(i);
				tables.add(cursor.getString(1));
			}

			for(int i = 0; i < tables.size(); i ++){

				String tableName = tables.get(i);
				tableCursor = tempDb.rawQuery("SELECT * FROM "+tableName, null);
				baseSql = "INSERT INTO "+tableName;
				column = "";
				for(int j = 0; j < tableCursor.getColumnCount(); j ++){
					// Joins the column names with commas; for example, id and name give id,name.
					column = j == tableCursor.getColumnCount() -1 ? column + tableCursor.getColumnName(j) : column + tableCursor.getColumnName(j) + ",";
				}
				baseSql += " ("+column+") VALUES ";

				rows.clear();

				for(int j = 0; j < tableCursor.getCount(); j ++){
					tableCursor.moveToPosition(j);
					String insert = "";
					for(int k = 0; k < tableCursor.getColumnCount(); k ++){
						// Every value is read as text and quoted, a null becomes '' and single
						// quotes are doubled, so a row (7, null, O'Neil) becomes '7','','O''Neil'.
						val = tableCursor.getString(k);
						if(val==null){
							val = "";
						}
						if(val.toString().contains("'")){
							val = val.toString().replaceAll("'", "''");
						}
						insert = k == tableCursor.getColumnCount() - 1 ? insert + "'"+val.toString()+"'" : insert + "'"+val.toString()+"',";
					}
					rows.add(insert);
				}

				lastSql = "";

				try{
					// Each table is emptied first. A failed delete or insert is printed and
					// skipped, so the loop goes on with the next row or table.
					targetDb.execSQL("delete from "+tableName);
				} catch(Exception e){
					e.printStackTrace();
				}

				for(int k = 0; k < rows.size(); k ++){
					String sql = baseSql;
					sql += "("+rows.get(k)+")";
					lastSql = sql;
					try{
						targetDb.execSQL(sql);
					} catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// Reached only if no exception escaped; otherwise the catch below runs and the temp
			// file stays.
			tempDb.close();
			deleteFile(tempPath);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onOpen(SQLiteDatabase sqLiteDatabase) {
			// Write-ahead logging is turned off on API 28 and above before the superclass handler
			// runs.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				sqLiteDatabase.disableWriteAheadLogging();
			}
			super.onOpen(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase prepareDatabase(){

		// When no openable file exists, the helper's database is opened and closed before the
		// asset is copied over it; an IOException becomes an Error.
		if(!exists()) {
			SQLiteDatabase sqliteDatabase = getReadableDatabase();
			sqliteDatabase.close();

			try {
				copyFromAssets();
			} catch(IOException e){
				throw new Error("Error copying database");
			}
		}

		return getWritableDatabase();
	}
}
