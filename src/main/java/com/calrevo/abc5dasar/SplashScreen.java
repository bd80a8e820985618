/*
 * Shows an animated logo and a five-second countdown, then opens either the tutorial or the main
 * screen. The inner MyCountDownTimer updates the outer activity's counter text and progress bar on
 * each tick. In onFinish it reads a boolean from "SETTINGS" under the game_version string: true or
 * absent leads to TutorialMain, which writes false under that key once a name is saved, and false
 * leads straight to MainActivity.
 */
package com.calrevo.abc5dasar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SplashScreen extends Activity {

    /**
     * Total countdown in milliseconds; onCreate ticks it once per 1000 ms.
     */
    private static  int SPLASH_TIME_OUT = 5000;

    TextView textCounter, textCounterFinished;
    ProgressBar progressBar;
    MyCountDownTimer myCountDownTimer;
    private TextView mLogo;
    Animation animSlideDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_from_top);
        mLogo = findViewById(R.id.imgLogo);
        mLogo.startAnimation(animSlideDown);

        progressBar = findViewById(R.id.progressBar);

        textCounter = findViewById(R.id.counter);
        textCounterFinished = findViewById(R.id.counterFinished);
        // The bar starts empty and fills as onTick subtracts the remaining seconds from its
        // maximum.
        progressBar.setProgress(0);

        myCountDownTimer = new MyCountDownTimer(SPLASH_TIME_OUT, 1000);
        myCountDownTimer.start();
        textCounter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Leaving the splash stops the countdown and finishes it, so Back never returns here.
        myCountDownTimer.cancel();
        finish();
    }

    public class MyCountDownTimer extends CountDownTimer {

        private SharedPreferences pref;
        private String tutorialKey;

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            progressBar.setProgress(100);
            textCounterFinished.setVisibility(View.VISIBLE);
            textCounter.setVisibility(View.GONE);

            tutorialKey = getResources().getString(R.string.game_version);
            pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            // Defaults to true, so a fresh install or a changed game_version string, whose key has
            // never been written, opens the tutorial.
            if (pref.getBoolean(tutorialKey, true))
            {
                Intent intent = new Intent(SplashScreen.this, TutorialMain.class);
                startActivity(intent);
                finish();
            }

            else
            {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            int progress = (int) (millisUntilFinished/1000);
            textCounter.setText(String.valueOf(millisUntilFinished/1000));
            // Remaining whole seconds are subtracted from the bar's maximum; for example, with a
            // maximum of 5 and 3400 ms left, integer division gives 3, the counter shows "3" and
            // the bar shows 2.
            progressBar.setProgress(progressBar.getMax() - progress);
        }

    }
}
