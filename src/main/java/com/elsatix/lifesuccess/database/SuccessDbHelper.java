package com.elsatix.lifesuccess.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsatix.lifesuccess.model.SuccessItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Helper for the "suc_tab" table; each query returns a new list, and an empty list when no rows
 * match.
 */
public class SuccessDbHelper extends SQLiteAssetHelper {

    /**
     * Instance state shared by every call on this helper; only searchByTitle uses it, and it
     * resets it each time.
     */
    int rank = 1;

    public SuccessDbHelper(Context context) {
        // Database file "data.db" at schema version 1; raising the version number is how a schema
        // change is signalled to the base helper.
        super(context, "data.db", null, 1);

    }

    // getAllItems: retrieves a list of all ideas in the database
    public ArrayList<SuccessItem> getAllItems() {
        ArrayList<SuccessItem> succList = new ArrayList<SuccessItem>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM suc_tab", null);
        // moveToFirst is false for an empty result, so the loop never reads from a cursor that has
        // no rows.
        if (cursor != null && cursor.moveToFirst()) {

            do {
                SuccessItem item = new SuccessItem();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                succList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return succList;
    }

    // get fav by id
    public ArrayList<SuccessItem> getFavById(Integer id) {
        ArrayList<SuccessItem> favList = new ArrayList<>();
        // Define the condition for the query.
        String[] selectionArgs = { id.toString() };

        SQLiteDatabase db = this.getReadableDatabase();


        // Perform the query.
        Cursor favCursor = db.rawQuery("SELECT * FROM suc_tab WHERE _id = ?", selectionArgs);
        if (favCursor != null && favCursor.moveToFirst()) {

            do {
                SuccessItem item = new SuccessItem();
                // Only fav is filled; id, title and detail stay null on these items. An unknown id
                // gives an empty list.
                item.setFav(favCursor.getInt(favCursor.getColumnIndex("fav")));
                favList.add(item);
            } while (favCursor.moveToNext());
        }
        favCursor.close();

        return favList;
    }


    // searchByTitle: return all ideas with the word/phrase in the title


    public ArrayList<SuccessItem> searchByTitle(String searchTerm) {
        ArrayList<SuccessItem> searchList = new ArrayList<>();
        // Restarts numbering so every search begins at 1; without this reset a second search would
        // continue from the last count.
        rank = 1;

        // Define the criteria for the query.
        String[] selectionArgs = { "%" + searchTerm + "%"};

        SQLiteDatabase db = this.getReadableDatabase();

        // Perform the query.
        Cursor cursor = db.rawQuery("SELECT * FROM suc_tab WHERE title LIKE ?", selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {

            do {
                SuccessItem item = new SuccessItem();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                // Position is 1-based in cursor order, so the third row returned gets position 3.
                item.setPosition(rank);
                rank++;
                searchList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return searchList;
    }

    // setFavorite: set the given idea as a favorite or unfavorite
    public void setFavorite(Integer id, Integer bool) {
        // When we want to update a database, we need an instance of database
        SQLiteDatabase db = this.getReadableDatabase();
        // Create a ContentValues object where column names are the keys and the column values are the values
        ContentValues values = new ContentValues();
        // The value is stored as given; getFavorites matches only rows where fav is exactly 1.
        values.put("fav", bool);
        // Execute update on the ideas table
        db.update("suc_tab", values, "_id=?", new String[]{id.toString()});

    }

    // getFavorites: retrieve all ideas marked as a favorite


    public ArrayList<SuccessItem> getFavorites() {
        ArrayList<SuccessItem> favList = new ArrayList<SuccessItem>();


        // Define the condition for the query.
        String[] selectionArgs = { "1" };

        SQLiteDatabase db = this.getReadableDatabase();

        // Perform the query.
        Cursor cursor = db.rawQuery("SELECT * FROM suc_tab WHERE fav = ?", selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {

            do {
                SuccessItem item = new SuccessItem();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                favList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();



        return favList;

    }
}
