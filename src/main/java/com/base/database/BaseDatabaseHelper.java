package com.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seltevio.util.ZipExtractor;

import java.io.File;
import java.io.IOException;

/**
 * Opens a database that ships with the app: the first time, when no file exists yet at the
 * context's database path, assets/databases/&lt;name&gt;.zip is installed there. Later opens keep
 * the installed file, so changes made by the app survive.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        File target = context.getDatabasePath(name);
        if (!target.exists()) {
            try {
                ZipExtractor.extract(context.getAssets().open("databases/" + name + ".zip"), target);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot install database " + name, e);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
