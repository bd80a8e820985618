/*
 * Asks the player for a nickname through a CustomKeyboard bound to the edit text, then records
 * that the tutorial for the current game version is done. buttonSave is the save action: an empty
 * name shows an error and stays on the screen. Otherwise it stores the name under
 * "NICK_NAME_VALUE" in the default preferences, writes false under the game_version key in
 * "SETTINGS" so SplashScreen goes straight to MainActivity next time, and opens MainActivity. The
 * SoundPool is built in onCreate and released in onDestroy, and Back presses are ignored, so Back
 * cannot leave this screen.
 */
package com.calrevo.abc5dasar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

public class TutorialMain extends Activity {

    private EditText edt;
    private String tutorialKey, playerName;

    CustomKeyboard mCustomKeyboard;

    private SoundPool mSoundPool = null;
    private static final int SRC_QUALITY = 0;
    private static final int PRIORITY = 1;
    private static final int MAX_STREAM = 10;
    int sfxSelect = 0, secondMusicFile=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);

        mCustomKeyboard= new CustomKeyboard(this, R.id.customkeyboard, R.xml.custom_keyboard );
        mCustomKeyboard.registerEditText(R.id.edittext);

        edt = findViewById(R.id.edittext);

        //membatasi nama online
        edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10), new InputFilter.AllCaps() });

        //SOUND
        createSoundPool();
        // The pool must exist before load; the returned id is kept in sfxSelect.
        sfxSelect = mSoundPool.load(this, R.raw.a1_select, PRIORITY);

    }

    public void buttonSave(View view) {

        // The filters set in onCreate cap the name at 10 characters and upper-case it as it is
        // typed.
        playerName = edt.getText().toString();

        // Matches only the empty string, so a name made of spaces is accepted.
        if (playerName.matches(""))
        {
            edt.setError("Ketikkan nama panggilanmu!");
        }

        else {

            SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();
            editor.putString("NICK_NAME_VALUE", playerName);
            // apply saves asynchronously, while the version flag below uses commit and is written
            // before MainActivity starts; the two values are in different preference files.
            editor.apply();

            SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            tutorialKey = getResources().getString(R.string.game_version);

            // The key is the game_version resource string, so changing that string makes
            // SplashScreen find no stored value under the new key and show the tutorial again.
            edit.putBoolean(tutorialKey, false);

            edit.commit();

            Intent intent = new Intent(TutorialMain.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    protected void createSoundPool() {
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
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    protected void createOldSoundPool() {
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QUALITY);

    }



    //Disable Back Button
    @Override
    public void onBackPressed() { }


    @Override
    public void onResume()
    {  // After a pause OR at startup
        super.onResume();

    }



    @Override
    public void onPause(){  // Always call the superclass method first
        super.onPause();

    }


    @Override
    public void onDestroy () {
        super.onDestroy();
        // Frees the pool created in onCreate.
        mSoundPool.release();
    }

}
