/*
 * Shows the how-to-play layout and nothing else; it has no state or handlers.
 */
package com.calrevo.abc5dasar.help;

import android.app.Activity;
import android.os.Bundle;

import com.calrevo.abc5dasar.R;

/**
 * How to play.
 */
public class Help_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity_main);
    }
}
