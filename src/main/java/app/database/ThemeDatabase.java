/*
 * Thin SQLiteOpenHelper whose only added method runs a single raw statement on the writable
 * database.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the theme database. ThemeFragment creates the Themes table itself with CREATE TABLE IF NOT
 * EXISTS, so there is nothing to do on create or upgrade.
 */
public class ThemeDatabase extends SQLiteOpenHelper {

    public ThemeDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void executeSql(String sql) {
        // Opens or creates the database on each call and runs a statement that returns no rows. A
        // bad statement surfaces as the exception from execSQL.
        getWritableDatabase().execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
