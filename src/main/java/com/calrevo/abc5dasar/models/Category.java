package com.calrevo.abc5dasar.models;

/**
 * A category row. Each category is one level of the game.
 */
public class Category {

    private String mName;

    public Category(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
