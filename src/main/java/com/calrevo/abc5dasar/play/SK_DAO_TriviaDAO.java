/*
 * Builds the SQLite database "ABC_5.db" from raw CSV resources when SQLiteOpenHelper finds it
 * missing. onCreate creates the categories, questions and answers tables, then fills categories
 * from one CSV and questions from another. Each question row also inserts one answer row, linked
 * by the new question id and marked correct. All CSV reading goes through
 * readDataFromFileResource, which uses the Context that the constructor stores in a static field.
 */
package com.calrevo.abc5dasar.play;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.calrevo.abc5dasar.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class SK_DAO_TriviaDAO extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ABC_5.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * version.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Category ids come straight from the CSV, while questions and answers get AUTOINCREMENT ids
     * assigned on insert.
     */
    private static final String CREATE_TABLE_CATEGORIES =
            "CREATE TABLE categories (_id INTEGER PRIMARY KEY, name TEXT);";
    private static final String CREATE_TABLE_QUESTIONS =
            "CREATE TABLE questions " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId INTEGER, difficulty INTEGER, text TEXT," +
                    "description TEXT);";
    private static final String CREATE_TABLE_ANSWERS =
            "CREATE TABLE answers " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, questionId INTEGER, text TEXT," +
                    "correct INTEGER);";

    /**
     * Overwritten by each new instance; readDataFromFileResource opens raw resources through it.
     */
    private static Context mContext;

    public SK_DAO_TriviaDAO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("ABC 5 DASAR", "Creating database tables.");
        // The tables are created before any import, because the inserts below need them to exist.
        db.execSQL(CREATE_TABLE_CATEGORIES);
        db.execSQL(CREATE_TABLE_QUESTIONS);
        db.execSQL(CREATE_TABLE_ANSWERS);

        Log.d("ABC 5 DASAR", "Populating database tables");
        importCategoriesData(db);
        importQuestionsData(db, R.raw.soal_abc5dasar);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    private void importCategoriesData(SQLiteDatabase db) {
        List<String[]> records = readDataFromFileResource(R.raw.cat_abc5dasar);
        // Each CSV row gives the category id in column 0 and the name in column 1; any other
        // columns are not read.
        for (int i = 0; i < records.size(); i++) {
            String[] recordData = records.get(i);
            ContentValues values = new ContentValues();
            values.put("_id", recordData[0]);
            values.put("name", recordData[1]);
            db.insert("categories", null, values);
        }
    }

    private void importQuestionsData(SQLiteDatabase db, int resourceId) {
        List<String[]> records = readDataFromFileResource(resourceId);
        for (int i = 0; i < records.size(); i++) {
            String[] recordData = records.get(i);
            // The check only logs: the row is still imported from columns 0 to 4, so it needs at
            // least five fields. For example, "2,1,Q,D,A" gives categoryId 2, difficulty 1, text
            // Q, description D and the correct answer A.
            if (recordData.length < 7) {
                Log.e("ABC 5 DASAR",  "Question record too short at index " + i +" while importing resource ID "+resourceId);
            }
            ContentValues values = new ContentValues();
            values.put("categoryId", recordData[0]);
            values.put("difficulty", recordData[1]);
            values.put("text", recordData[2]);
            values.put("description", recordData[3]);

            // insert returns the new row id, or -1 on error, and that id links the answer row to
            // this question.
            long questionId = db.insert("questions", "_id", values);

            importAnswerData(db, questionId, recordData[4], true);
        }
    }

    private void importAnswerData(SQLiteDatabase db, long questionId, String answerText,
                                  boolean correct) {
        ContentValues values = new ContentValues();
        values.put("questionId", questionId);
        values.put("text", answerText);
        // SQLite has no boolean type, so this is stored in the INTEGER column as 1 for true or 0
        // for false.
        values.put("correct", correct);
        db.insert("answers", "_id", values);
    }

    /**
     * Returns every parsed CSV row as a String array, or null if opening or reading the resource
     * throws IOException.
     */
    private List<String[]> readDataFromFileResource(int resourceId) {
        List<String[]> records = null;
        try {
            CSVReader reader = new CSVReader(new InputStreamReader(
                    mContext.getResources().openRawResource(resourceId)));
            records = reader.readAll();
            reader.close();
        } catch (IOException e) {
            Log.e("ABC 5 DASAR",  "Failed to read data from file: " + e.getMessage());
            e.printStackTrace();
        }
        return records;
    }
}
