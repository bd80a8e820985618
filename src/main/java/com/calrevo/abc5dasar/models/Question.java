package com.calrevo.abc5dasar.models;

/**
 * A question row: its text starts with the answer's letter count, its description is the hint.
 */
public class Question {

    private int mQuestionId;
    private String mText;
    private String mDescription;

    public Question(int questionId, String text, String description) {
        mQuestionId = questionId;
        mText = text;
        mDescription = description;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public String getText() {
        return mText;
    }

    public String getDescription() {
        return mDescription;
    }
}
