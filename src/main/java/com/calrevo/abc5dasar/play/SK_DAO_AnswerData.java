/*
 * Reads from the answers table the rows whose questionId matches and keys them by _id. Each
 * instance opens its own SK_DAO_TriviaDAO helper, and the database is left open until close() is
 * called.
 */
package com.calrevo.abc5dasar.play;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevo.abc5dasar.models.Answer;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the answers of one question from ABC_5.db.
 */
public class SK_DAO_AnswerData {

    private SK_DAO_TriviaDAO mDbHelper;

    public SK_DAO_AnswerData(Context context) {
        mDbHelper = new SK_DAO_TriviaDAO(context);
    }

    /**
     * Returns the question's answers keyed by their _id.
     */
    public Map<Integer, Answer> getAnswersByQuestionId(int questionId) {
        Map<Integer, Answer> answers = new HashMap<Integer, Answer>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("answers", new String[]{"_id", "text"},
                "questionId = ?", new String[]{String.valueOf(questionId)}, null, null, null);
        // A question with no answers gives an empty map.
        while (cursor.moveToNext()) {
            // Column indexes 0 and 1 follow the projection order: _id, then text.
            answers.put(cursor.getInt(0), new Answer(cursor.getString(1)));
        }
        cursor.close();
        return answers;
    }

    public void close() {
        mDbHelper.close();
    }
}
