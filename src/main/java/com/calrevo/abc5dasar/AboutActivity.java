package com.calrevo.abc5dasar;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen: the app's name, its version and a short text about the game.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
