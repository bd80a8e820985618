package com.calrevo.abc5dasar.models;

/**
 * An answer row: the word that the player has to type.
 */
public class Answer {

    private String mText;

    public Answer(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
