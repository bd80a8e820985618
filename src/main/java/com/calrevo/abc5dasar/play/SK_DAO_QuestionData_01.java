/*
 * Reads from the questions table every row whose categoryId matches and keys it by _id. Each
 * instance has its own SK_DAO_TriviaDAO helper, and the database stays open until close() is
 * called.
 */
package com.calrevo.abc5dasar.play;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.abc5dasar.models.Question;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the questions of one category from ABC_5.db.
 */
public class SK_DAO_QuestionData_01 {

    private SK_DAO_TriviaDAO mDbHelper;

    public SK_DAO_QuestionData_01(Context context) {
        mDbHelper = new SK_DAO_TriviaDAO(context);
    }

    /**
     * Returns the category's questions keyed by their _id.
     */
    public Map<Integer, Question> getQuestionsByCategoryId(int categoryId) {
        Map<Integer, Question> questions = new HashMap<Integer, Question>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("questions", new String[]{"_id", "text", "description"},
                "categoryId = ?", new String[]{String.valueOf(categoryId)}, null, null, null);
        // A category with no rows, such as 4 in the tests, gives an empty map.
        while (cursor.moveToNext()) {
            int questionId = cursor.getInt(0);
            // The id is also stored in the Question, so callers can pass it to SK_DAO_AnswerData.
            // Column 2, the description, is the hint text.
            questions.put(questionId, new Question(questionId, cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return questions;
    }

    public void close() {
        mDbHelper.close();
    }
}
