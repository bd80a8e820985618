/*
 * Shows the settings screen: a sound toggle whose checked state is stored as the boolean
 * "toggleButton" in the private "SETTINGS" preferences, plus sign-in and sign-out buttons driven
 * by the inherited game-services helper. onCreate builds the SoundPool before loading the select
 * sound into it, so click handlers can replay that sound id, and onDestroy releases the pool. The
 * sign-in callbacks and the sign-out click swap which of the two account buttons is visible. The
 * screen is left either for the tutorial screen through changePlayerName or for the main screen
 * with the back stack cleared through onBackPressed.
 */
package com.calrevo.abc5dasar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.api.GoogleApiClient;
import com.calrevo.abc5dasar.basegame.BaseGameActivity;

public class Settings extends BaseGameActivity implements View.OnClickListener{

    /**
     * Null until createSoundPool runs, so onCreate must create it before calling load, and
     * onDestroy calls release on it.
     */
    private SoundPool mSoundPool = null;
    /**
     * Sound id returned by SoundPool.load in onCreate and passed to every play call.
     */
    int sfxSelect = 0;
    /**
     * Used only by the pre-Lollipop constructor, as are MAX_STREAM and the music stream type.
     */
    private static final int SRC_QUALITY = 0;
    private static final int PRIORITY = 1;
    private static final int MAX_STREAM = 10;
    private ToggleButton tgbutton;
    GoogleApiClient mclient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        //SOUND EFFECT
        createSoundPool();
        sfxSelect = mSoundPool.load(this, R.raw.a1_select, PRIORITY);
        //TOGGLE
        tgbutton = findViewById(R.id.toggleButton);
        //Menu sound control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Clearing textOn and textOff as well as the current text keeps the toggle label empty,
        // because ToggleButton rewrites its text from those two values each time its checked state
        // changes.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);

        SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // Defaults to true, so with nothing stored yet the toggle starts checked and sound is
        // shown as on.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));

        //listener to toggle button
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Plays on every click whatever the new state, including when sound is switched
                // off; the arguments are full left and right volume, priority 1, no loop and
                // normal rate.
                mSoundPool.play(sfxSelect, 1.0F, 1.0F, 1,0,1.0F);

                // The button has already flipped when click listeners run, so isChecked reports
                // the state the user just chose.
                if (tgbutton.isChecked())
                {

                    SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putBoolean("toggleButton", true);
                    // commit writes synchronously, so the new value is saved before the toast
                    // appears.
                    edit.commit();

                    Toast toast = Toast.makeText(Settings.this, "Sound ON", Toast.LENGTH_SHORT);
                    View view = toast.getView();
                    // getView() is null for apps that target SDK 30 or higher: the plain toast shows.
                    if (view != null) {
                        //To change the Background of Toast
                        view.setBackgroundResource(R.drawable.button_green);
                        // Relies on the default toast layout holding its text in
                        // android.R.id.message.
                        TextView text = view.findViewById(android.R.id.message);
                        text.setTextSize(25);
                        text.setTextColor(Color.WHITE);
                        text.setCompoundDrawablePadding(16);
                    }
                    // Places the toast 400 pixels down from the top, centred horizontally.
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 400);
                    toast.show();

                 } else
                {

                    // Mirrors the ON branch but stores false and uses the red background.
                    SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putBoolean("toggleButton", false);
                    edit.commit();

                    Toast toast = Toast.makeText(Settings.this, "Sound Off", Toast.LENGTH_SHORT);
                    View view = toast.getView();
                    if (view != null) {
                        //To change the Background of Toast
                        view.setBackgroundResource(R.drawable.button_red);

                        TextView text = view.findViewById(android.R.id.message);
                        text.setTextSize(25);
                        text.setTextColor(Color.WHITE);
                        text.setCompoundDrawablePadding(16);
                    }
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 400);
                    toast.show();
                }
            }
        });

        mclient = getApiClient();

        // Both buttons use this activity's onClick, which tells them apart by view id.
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);


    }

    //media stuff
    protected void createSoundPool() {
        // AudioAttributes and SoundPool.Builder exist only from API 21, so older devices fall back
        // to the older constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Without setMaxStreams the builder allows one stream, unlike the ten streams of the older
        // pool.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    protected void createOldSoundPool() {
        // Up to MAX_STREAM (10) sounds can play at once on the music stream. SRC_QUALITY fills the
        // sample-quality argument.
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QUALITY);
    }

    /**
     * Unlike the toggle, this plays the select sound only while the toggle is checked, then opens
     * TutorialMain and finishes this screen so it is not left underneath.
     */
    public void changePlayerName (View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1.0F, 1.0F, 1, 0, 1.0F);
        }

        Intent i = new Intent(view.getContext(), TutorialMain.class);
        startActivity(i);
        finish();
    }


    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() == R.id.sign_in_button) {
        // start the asynchronous sign in flow
            beginUserInitiatedSignIn();
        } else if (view.getId() == R.id.sign_out_button) {
        //sign out
            signOut();

            // show sign-in button, hide the sign-out button
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            // The buttons are swapped right away, without waiting for a sign-in callback.
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSignInSucceeded() {

        // show sign-out button, hide the sign-in button
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);

        // Once signed in, only the sign-out button stays visible.
        findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);

        }

    @Override
    public void onSignInFailed() {

        // Sign in has failed. Show the appropriate UI.

            // show sign-in button, hide the sign-out button
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        // A failed attempt leaves only the sign-in button visible so the user can try again.
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);

        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's native resources; mSoundPool was set in onCreate, so it is not null
        // here.
        mSoundPool.release();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Settings.this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes the activities above it,
        // rather than stacking a new copy on top of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Exit me", true); //agar bisa mengirim string tertentu utk dapat diterima kemudian di activity berikutnya
        startActivity(intent);
        finish();
    }

}
