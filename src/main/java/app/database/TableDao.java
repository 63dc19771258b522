/*
 * Gives subclasses insert, query, update and delete on their own table. The public methods get the
 * table name and columns from the subclass and run the matching SQLiteDatabase call on the shared
 * handle. Each result cursor goes to readRow, and each object to be written goes through
 * toContentValues.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrelor.products.app.BelreLorApp;

/**
 * Base DAO for one table. Subclasses supply the table name, columns, row mapping and the
 * conversion to ContentValues. Every call goes through the database held in
 * BelreLorApp.database.
 */
public abstract class TableDao {

    /**
     * This is read when the DAO is constructed, so BelreLorApp.database must be set before any
     * DAO is created.
     */
    private SQLiteDatabase db = BelreLorApp.database;

    private int deleteRows(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    private long insertRow(String table, ContentValues cv) {
        return db.insert(table, null, cv);
    }

    private Cursor queryRows(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderby, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderby, limit);
    }

    protected abstract ContentValues toContentValues(Object data);

    public void clearTable() {
        // Removes every row, since the statement has no WHERE clause.
        execSql("DELETE FROM " + getTableName());
    }

    public void deleteWhere(String whereClause, String[] whereArgs) {
        deleteRows(getTableName(), whereClause, whereArgs);
    }

    protected void execSql(String sql) {
        db.execSQL(sql);
    }

    protected abstract String[] getColumns();

    protected abstract String getTableName();

    /**
     * Null data is skipped; the row id that insert returns, or -1 on failure, is dropped.
     */
    public void save(Object data) {
        if(data != null){
            insertRow(getTableName(), toContentValues(data));
        }
    }

    protected abstract Object readRow(Cursor cursor);

    protected Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * The query has no limit and the cursor comes back unread, so readRow alone decides which rows
     * form the result.
     */
    public Object findOrdered(String selection, String orderBy) {
        Cursor cursor = queryRows(getTableName(), getColumns(), selection, null, null, null, orderBy, null);
        return readRow(cursor);
    }

    /**
     * Each ? in selection is bound, in order, to an entry of selectionArgs.
     */
    public Object findWithArgs(String selection, String[] selectionArgs, String orderBy) {
        Cursor cursor = queryRows(getTableName(), getColumns(), selection, selectionArgs, null, null, orderBy, null);
        return readRow(cursor);
    }

    /**
     * Runs with no filter, so the cursor holds every row of the table, sorted by orderBy.
     */
    public Object findFirst(String orderBy) {
        Cursor cursor = queryRows(getTableName(), getColumns(), null, null, null, null, orderBy, null);
        return readRow(cursor);
    }

    protected int updateRows(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        return db.update(table, cv, whereClause, whereArgs);
    }

    /**
     * A null whereClause updates every row; the count of changed rows is dropped.
     */
    public void update(Object data, String whereClause, String[] whereArgs) {
        updateRows(getTableName(), toContentValues(data), whereClause, whereArgs);
    }
}
