/*
 * Both CREATE statements are constants on ApplicationDataBaseAdapter. SQLiteOpenHelper calls
 * onCreate when the database file does not exist yet, and onUpgrade when the version passed to the
 * constructor is higher than the stored one.
 */
package com.lorvetia.myledger.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the INCOME and EXPENSES tables the first time ApplicationDataBaseAdapter opens the
 * database.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
    public DataBaseHelper(Context context, String name, CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase _db)
    {
        // SQLiteOpenHelper runs onCreate inside one transaction, so if either statement fails
        // neither table is kept.
        _db.execSQL(ApplicationDataBaseAdapter.DATABASE_CREATE_INCOME);
        _db.execSQL(ApplicationDataBaseAdapter.DATABASE_CREATE_EXPENSES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion)
    {
        // Only version 1 exists, so there is nothing to upgrade.
    }
}
