/*
 * Opens search_history.db at the version the caller passes. Creation makes the records table, and
 * an upgrade drops it and creates it again.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local search history: table records, one keyword per row in column content.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "search_history.db";

    public HistoryDbHelper(Context context, int version) {
        super(context, NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists records (id integer primary key autoincrement, content varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored keywords.
        db.execSQL("drop table if exists records");
        onCreate(db);
    }
}
