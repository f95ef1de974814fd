/*
 * Opens history.db at version 1 in its constructor and keeps the writable handle in db. The first
 * open creates the visited_pages table, and onUpgrade leaves it unchanged.
 */
package app.ui.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The visited pages, one row a link with the page's last title and the time of the last visit.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public final SQLiteDatabase db;

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
