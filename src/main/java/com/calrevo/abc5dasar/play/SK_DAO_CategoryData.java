package com.calrevo.abc5dasar.play;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.abc5dasar.models.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the categories (the game's levels) from ABC_5.db.
 */
public class SK_DAO_CategoryData {

    private SK_DAO_TriviaDAO mDbHelper;

    public SK_DAO_CategoryData(Context context) {
        mDbHelper = new SK_DAO_TriviaDAO(context);
    }

    /**
     * Returns every category keyed by its _id. Callers have no close(), so the database is
     * closed here.
     */
    public Map<Integer, Category> getCategoriesById() {
        Map<Integer, Category> categories = new HashMap<Integer, Category>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("categories", new String[]{"_id", "name"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            categories.put(cursor.getInt(0), new Category(cursor.getString(1)));
        }
        cursor.close();
        mDbHelper.close();
        return categories;
    }
}
