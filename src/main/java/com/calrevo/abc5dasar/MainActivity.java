/*
 * Runs the game's home screen. On create it reads the best score, best level, coins and nickname
 * from the default preferences, shows them with entry animations, loads a banner ad, and sends
 * each menu button to a custom dialog or another activity. The handlers share one SoundPool and
 * the sound ToggleButton; its checked state gates every click sound except the toggle's own. Each
 * play press raises a stored counter that picks between a rating prompt and the challenge dialog.
 * Stored scores go to the Play Games leaderboards when the client is connected or sign-in
 * succeeds.
 */
package com.calrevo.abc5dasar;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.calrevo.abc5dasar.basegame.BaseGameActivity;
import com.calrevo.abc5dasar.help.Help_MainActivity;
import com.calrevo.abc5dasar.play.SK__QuestionActivity;

import java.text.NumberFormat;

/**
 * Our main activity, which allows users to set preferences and start the game.
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener {
    //Animation added
    Animation animFadeIn, animMoveIn, animSlideDown;
    /**
     * Written only by the rating dialog's accept handler; the other handlers build their own local
     * intents.
     */
    protected Intent intent;
    private TextView mLogo, mTopScoreText, mCoin, mLevelText, mNameText;
    private ToggleButton tgbutton;
    /**
     * Copies of values from the default preferences. level and coin are read again from storage
     * before use elsewhere, so these fields can lag the stored values.
     */
    private int level;
    private int coin;
    private int topscore;
    private int topLevel;
    private String nickname;
    /**
     * The "myPrefs" store holds only RATE_COUNTER. prefsEditor is created once in onCreate and
     * reused by each updaterateCounter call.
     */
    SharedPreferences myPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Counts play presses across launches, since it is loaded from and saved back to "myPrefs".
     */
    int ratecounter;
    SharedPreferences prefs;

    GoogleApiClient mclient;

    /**
     * SRC_QUALITY and MAX_STREAM are used only by the pre-Lollipop constructor; PRIORITY is passed
     * to each load call.
     */
    private static final int SRC_QUALITY = 0;
    private static final int MAX_STREAM = 10;
    private static final int PRIORITY = 1;
    private SoundPool mSoundPool = null;
    /**
     * Sample IDs returned by SoundPool.load; both stay 0 until onCreate loads them.
     */
    int sfxSelect = 0;
    int exitMusicFile = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_from_top);
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        animMoveIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move_in_right_to_left);

        // Retrieve our counter from storage
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();
        // Defaults to 0 on first launch, so the first play press makes it 1 and shows the rating
        // prompt.
        ratecounter = myPrefs.getInt("RATE_COUNTER", 0);
        // Use PreferenceManager to get a handle to our preferences. The helper
        // method will handle all the defaults
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Must run before the load calls below, because mSoundPool stays null until one of the
        // create methods assigns it.
        createSoundPool();
        sfxSelect = mSoundPool.load(this, R.raw.a1_select, PRIORITY);
        // Loads the same raw clip as sfxSelect, so the back-press sound is the same as the button
        // click.
        exitMusicFile = mSoundPool.load(this, R.raw.a1_select, PRIORITY);
        // Lets the hardware volume keys control the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Load Admob AdView dengan Rekuest nya
        final AdView adView = findViewById(R.id.adView);
        // Requests from the emulator and the listed test devices receive test ads rather than live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC")
                .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF")
                .addTestDevice("4868059D0EF731C3EBE80410E89BF1D3")
                .addTestDevice("26D076872ADF3FD17686C2D3FA61182B")
                .build();
        adView.loadAd(adRequest);

        // Fade the banner in once an ad has loaded
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adView.startAnimation(animFadeIn);
            }
        });

        // Retrieve the shared preferences, or create a new blank set if none exist.
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        // First-run defaults: score 0, top level 1, 10 coins and the nickname "BRO".
        topscore = saved_values.getInt("ALL_TOP_SCORE", 0);
        topLevel = saved_values.getInt("ALL_TOP_LEVEL", 1);
        coin = saved_values.getInt("COINS_VALUE", 10);
        level = saved_values.getInt("CAT_5_DASAR", 1);
        nickname = saved_values.getString("NICK_NAME_VALUE", "BRO");

        // Formats with the locale's grouping, so in an English locale a score of 12345 shows as
        // "12,345".
        String topscoretext = NumberFormat.getIntegerInstance().format(topscore);
        String cointext = NumberFormat.getIntegerInstance().format(coin);
        // The level label shows topLevel, the best level reached, not the current category level
        // read into level.
        String leveltext = NumberFormat.getIntegerInstance().format(topLevel);
        mLogo = findViewById(R.id.anim_logo);
        mTopScoreText = findViewById(R.id.TopScoreText);
        mCoin = findViewById(R.id.Coin);
        mLevelText = findViewById(R.id.LevelText);
        tgbutton = findViewById(R.id.toggleButton);
        mNameText = findViewById(R.id.nickName);
        mTopScoreText.setText(topscoretext);
        mCoin.setText(cointext);
        mLevelText.setText(leveltext);
        mNameText.setText("Welcome, " + nickname + "!");
        mNameText.setTextColor(Color.rgb(36, 100, 163));
        mLogo.startAnimation(animSlideDown);
        mLogo.setVisibility(View.VISIBLE);
        mNameText.startAnimation(animFadeIn);
        mNameText.setTextSize(20);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Clearing all three texts leaves the toggle with no label in either state.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // Sound counts as on when no setting has been saved yet.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));
        tgbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plays whatever the new state is, so switching sound off still gives one click.
                mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                // isChecked already holds the state after this click, so checked means the user
                // just turned sound on.
                if (tgbutton.isChecked()) {
                    SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("toggleButton", true);
                    // commit writes synchronously, so the setting is on disk before the toast
                    // appears.
                    editor.commit();
                    Toast toast = Toast.makeText(MainActivity.this, "Sound ON", Toast.LENGTH_SHORT);
                    View toastView = toast.getView();
                    // getView() is null for apps that target SDK 30 or higher: the plain toast shows.
                    if (toastView != null) {
                        TextView toastMessage = toastView.findViewById(android.R.id.message);
                        toastMessage.setTextSize(25);
                        toastMessage.setTextColor(Color.WHITE);
                        toastView.setBackgroundResource(R.drawable.button_green);
                        toastMessage.setCompoundDrawablePadding(16);
                    }
                    // Places the toast near the top of the screen, shifted 400 pixels down from
                    // the top edge.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 400);
                    toast.show();
                } else {
                    SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("toggleButton", false);
                    editor.commit();
                    Toast toast = Toast.makeText(MainActivity.this, "Sound Off", Toast.LENGTH_SHORT);
                    View toastView = toast.getView();
                    if (toastView != null) {
                        TextView toastMessage = toastView.findViewById(android.R.id.message);
                        toastMessage.setTextSize(25);
                        toastMessage.setTextColor(Color.WHITE);
                        toastView.setBackgroundResource(R.drawable.button_red);
                        toastMessage.setCompoundDrawablePadding(16);
                    }
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 400);
                    toast.show();
                }
            }
        });
        // Cached so the leaderboard buttons can check the connection without asking the base class
        // again.
        mclient = getApiClient();
        // Scores are submitted here only if the client is already connected; otherwise
        // onSignInSucceeded submits them after sign-in.
        if (mclient.isConnected()) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_top_score), topscore);
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_top_level), topLevel);
        }
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);

    }

    /**
     * Picks the SoundPool constructor by API level, because SoundPool.Builder exists only from
     * Lollipop on.
     */
    protected void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Tags the effects as game sonification so the system routes them as game sounds.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        // SRC_QUALITY is passed as the sample-rate converter quality argument.
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QUALITY);
    }

    /**
     * Reached from updaterateCounter's default case and from the rating prompt's "Nanti" button.
     * Only the challenge button gets a handler here; it starts the quiz and closes this activity.
     */
    public void dialogPlayChallenge() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shapes show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_play_challenge);
        dialog.show();
        // BUTTON Challenge
        Button challengeBtn = dialog.findViewById(R.id.challengeButton);
        TextView playerName = dialog.findViewById(R.id.playerName);
        playerName.setText("Hi, " + nickname + "!");
        playerName.setTextColor(Color.WHITE);

        // if button is clicked, start the game
        challengeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // play the sound
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                startTebakKata();
                finish();
            }
        });
    }

    /**
     * Shown from onBackPressed. Either button finishes the activity; accept first opens the
     * developer's store page in a viewer.
     */
    public void dialogExitApp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.show();
        // BUTTON No
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the app
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // BUTTON YES
        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        // if accept button is clicked, open the developer page and close the app
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000"); // missing 'http://' will cause crashed
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Public handler that takes a View. Accept opens the social page through openFBPage and closes
     * the dialog; decline only closes it.
     */
    public void dialogFacebook(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_facebook);
        dialog.show();
        // BUTTON NO
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        // BUTTON YES
        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                openFBPage();
                dialog.dismiss();
            }
        });
    }

    /**
     * Accept opens KirimSoal and finishes this activity, so the home screen is no longer on the
     * back stack.
     */
    public void dialogKirimSoal(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_kirim_soal);
        dialog.show();
        // BUTTON NO
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        // BUTTON YES
        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                Intent intent = new Intent(MainActivity.this, KirimSoal.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Accept opens the store listing; decline sends an email instead, to the address in
     * DataManager.emailfeedback.
     */
    public void dialogRateApp(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.show();
        // BUTTON NO
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, send feedback by e-mail and close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataManager.emailfeedback});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ABC5DASAR Feedback");
                // The chooser lets the user pick which app sends the feedback message.
                startActivity(Intent.createChooser(emailIntent, "Kirim Feedback via Email"));
                // Close dialog
                dialog.dismiss();
            }
        });

        // BUTTON YES
        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                // Opens the store listing through the market: scheme. Like openFBPage, it falls
                // back to the browser.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.abc5dasar"));
                // Without an app that handles the market: scheme, startActivity throws
                // ActivityNotFoundException, which is what triggers the browser fallback.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app store, revert to browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DataManager.appurl)));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Accept runs shareScoreButtonClickHandler, which plays its own click sound, so with sound on
     * the click plays twice.
     */
    public void dialogShareScore(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share_main);
        dialog.show();
        // BUTTON NO
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        // BUTTON YES
        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
                }
                shareScoreButtonClickHandler();
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows the top-score leaderboard when connected, using request code 1. Otherwise it starts
     * the sign-in flow, and the leaderboard does not open on that press.
     */
    public void topscoreButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_top_score)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Same flow as topscoreButton, using the top-level leaderboard.
     */
    public void topLevelButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_top_level)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Sends a plain-text share through a chooser, then adds one coin to storage. The coin is added
     * as soon as the chooser opens, whether or not the user finishes sharing.
     */
    public void shareScoreButtonClickHandler() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        // Joins the four share string resources and the store link; the first three are separated
        // by spaces, and the link follows the third with no space.
        String shareText = getString(R.string.share_score_depan_1)
                + " " + getString(R.string.share_score_depan_2)
                + " " + getString(R.string.share_score_depan_3)
                + "https://play.google.com/store/apps/details?id=com.calrevo.abc5dasar"
                + " " + getString(R.string.share_score_depan_4);
        Log.i("ABC 5 DASAR", "Sharing: " + shareText);
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(i, getString(R.string.share_via)));
        // Sharing earns one coin
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        // Reads the stored count rather than trusting the field. For example, a stored 10 becomes
        // 11, while the field keeps 10 and the coin label set in onCreate is not refreshed.
        coin = saved_values.getInt("COINS_VALUE", 10);
        editor.putInt("COINS_VALUE", coin + 1);
        // apply saves asynchronously, unlike the commit calls used for the sound setting and the
        // rate counter.
        editor.apply();
    }

    /**
     * Tries the page's app URI first. Catching any Exception covers the case where no installed
     * app handles the fb: scheme, and the browser opens the web page instead.
     */
    private void openFBPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            startActivity(intent);
        } catch (Exception e) {
            // no Facebook app, revert to browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page")));
        }
    }

    /**
     * Reads the category level fresh from storage and passes it under the same key, CAT_5_DASAR,
     * defaulting to 1. finish removes the home screen, so back from the quiz does not return here.
     */
    public void startTebakKata() {
        Intent i = new Intent(MainActivity.this, SK__QuestionActivity.class);
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        level = saved_values.getInt("CAT_5_DASAR", 1);
        i.putExtra("CAT_5_DASAR", level);
        startActivity(i);
        finish();
    }

    /**
     * Each press counts toward the rating-prompt schedule before anything else is shown.
     */
    public void buttonPlay(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        ratecounter = ratecounter + 1;
        updaterateCounter();
    }

    /**
     * Saves the counter before branching, so the schedule continues after a restart. Presses 1, 3,
     * 5, 10, 20 and 30 show the rating prompt; any other count, such as 4 or 31, goes straight to
     * the challenge dialog.
     */
    public void updaterateCounter() {
        prefsEditor.putInt("RATE_COUNTER", ratecounter);
        prefsEditor.commit();
        // Every listed case calls ratealert; the separate cases only spell out which counts
        // trigger it.
        switch (ratecounter) {
            case 1:
                ratealert();
                break;
            case 3:
                ratealert();
                break;
            case 5:
                ratealert();
                break;
            case 10:
                ratealert();
                break;
            case 20:
                ratealert();
                break;
            case 30:
                ratealert();
                break;
            default:
                dialogPlayChallenge();
        }

    }

    /**
     * The prompt cannot be cancelled, so the user must tap one of its two buttons. "Rate 5 ★"
     * opens DataManager.appurl and closes the prompt. Only "Nanti" continues to the challenge
     * dialog.
     */
    public void ratealert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Berikan rating untuk game ini\nRating terbaikmu 5 \u2605");
        alert.setCancelable(false);
        alert.setPositiveButton("Rate 5 \u2605", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String url = DataManager.appurl;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                return;
            }
        });

        alert.setNeutralButton("Nanti", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialogPlayChallenge();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Does not finish, so back from the About screen returns here.
     */
    public void buttonAbout(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        Intent i = new Intent(view.getContext(), AboutActivity.class);
        startActivity(i);
    }

    public void buttonHelp(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect,1,1,1,0,1f);
        }
        Intent i = new Intent(view.getContext(), Help_MainActivity.class);
        startActivity(i);
    }

    /**
     * Unlike About and Help, this finishes the home screen when opening Settings.
     */
    public void buttonSettings(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        Intent i = new Intent(view.getContext(), Settings.class);
        startActivity(i);
        finish();
    }

    /**
     * Uses the same market:-then-browser fallback as the rating dialog, searching the store by
     * publisher.
     */
    public void buttonMoreGames(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }
        Uri uri = Uri.parse("market://search?q=pub:ExampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store, revert to browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio")));
        }

    }

    @Override
    public void onClick(View view) {
        // Sign-out hides both buttons at once, and nothing in this class shows them again.
        if (view.getId() == R.id.sign_in_button) {
            // start the asynchronous sign in flow
            beginUserInitiatedSignIn();
        } else if (view.getId() == R.id.sign_out_button) {
            // sign out.
            signOut();

            // hide both sign-in and sign-out buttons
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);
        }
    }

    /**
     * Submits the score and level loaded in onCreate; later changes to storage are not picked up
     * until the activity is created again.
     */
    @Override
    public void onSignInSucceeded() {
        // hide both buttons and submit the stored scores
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
        Games.Leaderboards.submitScore(getApiClient(),
                getString(R.string.leaderboard_top_score), topscore);
        Games.Leaderboards.submitScore(getApiClient(),
                getString(R.string.leaderboard_top_level), topLevel);
    }

    /**
     * Hides both buttons on failure too, just as on success and sign-out.
     */
    @Override
    public void onSignInFailed() {
        // Sign in has failed; hide both buttons.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    /**
     * The overloads taking an AdView are not lifecycle callbacks; the overrides below call them.
     * Resume calls super first and then the ad, while pause and destroy stop the ad before calling
     * super.
     */
    public void onResume(AdView adView) {
        super.onResume();
        adView.resume();
    }

    public void onPause(AdView adView) {
        adView.pause();
        super.onPause();
    }

    public void onDestroy(AdView adView) {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Looks up the banner by id on each call instead of keeping the local from onCreate.
        onResume(findViewById(R.id.adView));
    }

    @Override
    public void onPause() {
        onPause(findViewById(R.id.adView));
    }

    @Override
    public void onDestroy() {
        // Releases the sound pool first, so no sound can play after this point.
        mSoundPool.release();
        onDestroy(findViewById(R.id.adView));
    }

    /////////When Exit App/////////
    @Override
    public void onBackPressed() {
        // play the sound
        if (tgbutton.isChecked()) {
            // super.onBackPressed is never called, so back shows the exit dialog instead of
            // closing; the dialog's buttons do the finishing.
            mSoundPool.play(exitMusicFile, 1, 1, 1, 0, 1f);
        }
        dialogExitApp();
    }
}
