/*
 * Runs one round of a typed-answer quiz for the category id passed in the launching intent.
 * onCreate loads that category's questions, shuffles their ids and keeps at most ten;
 * displayNextQuestion then takes them in order through getNextQuestion and renders each one with
 * displayQuestion. displayQuestion fetches the question's answers, records the expected answer
 * text and its first letter, lights that letter's pattern among 36 views in rows A to F, and binds
 * the OK button that checks the typed text, counts a correct answer and reveals the next or
 * complete button. The shared counters mNextQuestionIndex, mQuestionsAnswered and mCorrectAnswers
 * drive the progress label, the score header (ten points per correct answer) and the extras handed
 * to the summary activity when the round ends. Help coins are kept in default shared preferences
 * under COINS_VALUE, the sound switch state in the SETTINGS preferences, and every sound effect
 * and the wrong-answer vibration is gated on that switch.
 */
package com.calrevo.abc5dasar.play;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.calrevo.abc5dasar.CustomKeyboard;
import com.calrevo.abc5dasar.R;
import com.calrevo.abc5dasar.models.Answer;
import com.calrevo.abc5dasar.models.Category;
import com.calrevo.abc5dasar.models.Question;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Activity for displaying questions.
 */
public class SK__QuestionActivity extends Activity {
    /**
     * Priority passed to every SoundPool.load call in onCreate.
     */
    private static final int PRIORITY = 1;
    /**
     * Stream limit used only by the pre-Lollipop SoundPool constructor; the builder path does not
     * set one.
     */
    private static final int MAX_STREAM = 10;
    /**
     * Passed as the quality argument of the pre-Lollipop SoundPool constructor.
     */
    private static final int SRC_QUALITY = 0;
    /**
     * Stays null until createSoundPool runs, so createSoundPool must come before the load calls in
     * onCreate.
     */
    private SoundPool mSoundPool = null;
    /**
     * Sample ids returned by SoundPool.load and later passed to play; they are assigned in
     * onCreate. maxlevel and minlevel are the end-of-round sounds, picked by the 70-point
     * threshold in the dialogs and the complete handler.
     */
    int sfxSelect = 0, sfxBenar3 = 0, sfxSalah3 = 0, maxlevel = 0, minlevel = 0, sfxPlay = 0;


    /**
     * Question and answer sources are created in onCreate and closed in onDestroy.
     */
    SK_DAO_QuestionData_01 mQuestionData;
    SK_DAO_AnswerData mAnswerData;
    /**
     * Replaced by a new instance on every headerCategory call and used only for the category name
     * lookup.
     */
    private SK_DAO_CategoryData mCategoryData;

    /**
     * Question currently on screen; dialogHint reads its description.
     */
    private Question mCurrentQuestion;
    /**
     * First character of the current question text, parsed as the cap on the answer length.
     */
    private String mLetter;

    /**
     * Answer field; its filters are replaced for every question so the length cap follows the
     * question on screen.
     */
    private EditText edt;


    /**
     * Shows the answer field's current length, kept in sync by mTextEditorWatcher.
     */
    private TextView mCharCounts;
    //Firstletter Animate
    private TextView mAnimFirstLetter;

    /**
     * All questions of the category keyed by id, as loaded in onCreate.
     */
    private Map<Integer, Question> mQuestions;
    /**
     * Answers of the current question keyed by answer id; replaced on every displayQuestion call
     * with a non-null question.
     */
    private Map<Integer, Answer> mAnswers;
    /**
     * Shuffled question ids, at most ten, in the order they are shown; its size is the length of
     * the round.
     */
    private List<Integer> mQuestionIndexList;

    /**
     * Overwritten in onCreate from the CAT_5_DASAR extra, which falls back to 0 when the extra is
     * absent.
     */
    private int mCategoryId = 1;
    /**
     * Position in mQuestionIndexList of the next question to fetch. After getNextQuestion it
     * equals the 1-based number of the question on screen, so comparing it with the list size
     * tells whether any question remains after the current one: on question 10 of 10 it is 10 and
     * the comparison is false.
     */
    private int mNextQuestionIndex = 0;
    /**
     * Set to mQuestionIndexList.size() in onCreate; shown in the progress label and sent to the
     * summary by both dialogs.
     */
    private int mTotalQuestions = 0;
    /**
     * Incremented once per displayed question in displayQuestion, so skipped questions are counted
     * too.
     */
    private int mQuestionsAnswered = 0;
    /**
     * Incremented once per correct OK press; the displayed score is this value times ten.
     */
    private int mCorrectAnswers = 0;

    /**
     * Help button, shown while at least one coin is stored; mCheatButtonOff is shown in its place
     * when no coin is left or help has just been used.
     */
    private TextView mCheatButton;
    private TextView mCheatButtonOff;
    private TextView mSkipQuestionButton;

    /**
     * Checks the typed answer; its click listener is bound again in displayQuestion for each
     * question.
     */
    private TextView mOkeButton;

    private TextView mHintButton;
    private ToggleButton tgbutton;

    /**
     * Made visible only by a correct answer on the last question.
     */
    private TextView mCompleteButton;

    //Finger
    private TextView mFingerA0;
    /**
     * Together with mFingerA0, these fields are 36 views in rows A to F, each indexed 0 to 5;
     * fingerShow makes one view per row visible for a letter and fingerHide hides all of them.
     */
    private TextView mFingerA1;
    private TextView mFingerA2;
    private TextView mFingerA3;
    private TextView mFingerA4;
    private TextView mFingerA5;

    private TextView mFingerB0;
    private TextView mFingerB1;
    private TextView mFingerB2;
    private TextView mFingerB3;
    private TextView mFingerB4;
    private TextView mFingerB5;

    private TextView mFingerC0;
    private TextView mFingerC1;
    private TextView mFingerC2;
    private TextView mFingerC3;
    private TextView mFingerC4;
    private TextView mFingerC5;

    private TextView mFingerD0;
    private TextView mFingerD1;
    private TextView mFingerD2;
    private TextView mFingerD3;
    private TextView mFingerD4;
    private TextView mFingerD5;

    private TextView mFingerE0;
    private TextView mFingerE1;
    private TextView mFingerE2;
    private TextView mFingerE3;
    private TextView mFingerE4;
    private TextView mFingerE5;

    private TextView mFingerF0;
    private TextView mFingerF1;
    private TextView mFingerF2;
    private TextView mFingerF3;
    private TextView mFingerF4;
    private TextView mFingerF5;


    /**
     * First character the player typed, set on each OK press with non-empty input.
     */
    protected String firstLetter; //HURUF PERTAMA KETIKAN USER
    /**
     * First character of the expected answer; fingerShow and the OK listener compare against it.
     */
    private String firstLetterAns1; //HURUF PERTAMA JAWABAN

    /**
     * Loaded in onCreate after the first question is shown; animBounce replays on the question
     * text when moving on, animFadeIn reveals the hint.
     */
    Animation animBounce, animSlideDownFromTop, animFadeIn, animFadeOut, animSlideDown, animSlideUpDown;
    private Animation animFade;

    EditText eText;
    /**
     * Expected answer of the current question; the OK listener reads it at click time and
     * cheatingGame copies it into the field.
     */
    private String answerText;

    private TextView mNextQuestionButton;
    /**
     * Local copy of the COINS_VALUE preference, read again from preferences before each use rather
     * than trusted between calls.
     */
    private int mCoins;


    /**
     * Bound to the answer field by its resource id in onCreate.
     */
    CustomKeyboard mCustomKeyboard;
    Vibrator vibe;
    private TextView mQuestionText;
    private TextView mQuestionDescriptionText;
    private ScrollView mQuestionScrollView;
    private TextView mCategoryName;

    Button btn;

    private TextView mViewHeader;
    private LinearLayout.LayoutParams mAnswerButtonLayout;
    /**
     * Start value of the score animation: the score before the latest correct answer.
     */
    private int mCurrentScore;

    private ImageView ivBackground;

    /**
     * Images cycled by changeBackground; the first entry is skipped on the first call because
     * index starts at 1.
     */
    private static final int[] BACKGROUND = {
            R.drawable.gradient_blue,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.gradient_white
    };


    /**
     * Progress label set by displayQuestion, e.g. "Game ke:" followed by "3 dari 10".
     */
    private TextView soalKe;


    private String APP_LOG_NAME = "TELMI";
    boolean resumeHasRun;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.games_question_satukata);

        // The keyboard is attached by resource ids, so the layout must be set before this line.
        mCustomKeyboard = new CustomKeyboard(this, R.id.customkeyboard, R.xml.custom_keyboard);
        mCustomKeyboard.registerEditText(R.id.edittext);

        ivBackground = findViewById(R.id.iv_background);

        resumeHasRun = false;

        //Sound effects
        createSoundPool();
        // Each load returns an id later passed to play; mSoundPool already exists because
        // createSoundPool ran just above.
        maxlevel = mSoundPool.load(this, R.raw.maxlevel, PRIORITY);
        minlevel = mSoundPool.load(this, R.raw.minlevel, PRIORITY);
        sfxBenar3 = mSoundPool.load(this, R.raw.benar3, PRIORITY);
        sfxSalah3 = mSoundPool.load(this, R.raw.salah3, PRIORITY);
        sfxSelect = mSoundPool.load(this, R.raw.a1_select, PRIORITY);
        sfxPlay = mSoundPool.load(this, R.raw.play, PRIORITY);

        // Get category ID
        Intent i = getIntent();
        // The same key is written back into the summary intent so the category travels with the
        // result.
        mCategoryId = i.getIntExtra("CAT_5_DASAR", 0);
        Log.i(APP_LOG_NAME, "Getting question for category ID " + mCategoryId);

        mAnswerButtonLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels: 30 on each side and 20 on top.
        mAnswerButtonLayout.setMargins(30, 20, 30, 0);

        mViewHeader = findViewById(R.id.viewHeader);
        mCategoryName = findViewById(R.id.cat);
        mQuestionScrollView = findViewById(R.id.questionScrollView);
        mQuestionText = findViewById(R.id.questionText);
        mQuestionDescriptionText = findViewById(R.id.questionDescriptionText);
        mNextQuestionButton = findViewById(R.id.nextQuestionButton);
        mSkipQuestionButton = findViewById(R.id.passButton);
        mCheatButton = findViewById(R.id.cheatButton);
        mCheatButtonOff = findViewById(R.id.cheatButtonOff);
        mCompleteButton = findViewById(R.id.completeButton);
        mOkeButton = findViewById(R.id.okeButton);
        mHintButton = findViewById(R.id.hintButton);
        edt = findViewById(R.id.edittext);
        mCharCounts = findViewById(R.id.charCounts);
        mAnimFirstLetter = findViewById(R.id.anim_first_letter);
        soalKe = findViewById(R.id.soalke);

        //Finger
        mFingerA0 = findViewById(R.id.a0);
        mFingerA1 = findViewById(R.id.a1);
        mFingerA2 = findViewById(R.id.a2);
        mFingerA3 = findViewById(R.id.a3);
        mFingerA4 = findViewById(R.id.a4);
        mFingerA5 = findViewById(R.id.a5);

        mFingerB0 = findViewById(R.id.b0);
        mFingerB1 = findViewById(R.id.b1);
        mFingerB2 = findViewById(R.id.b2);
        mFingerB3 = findViewById(R.id.b3);
        mFingerB4 = findViewById(R.id.b4);
        mFingerB5 = findViewById(R.id.b5);

        mFingerC0 = findViewById(R.id.c0);
        mFingerC1 = findViewById(R.id.c1);
        mFingerC2 = findViewById(R.id.c2);
        mFingerC3 = findViewById(R.id.c3);
        mFingerC4 = findViewById(R.id.c4);
        mFingerC5 = findViewById(R.id.c5);

        mFingerD0 = findViewById(R.id.d0);
        mFingerD1 = findViewById(R.id.d1);
        mFingerD2 = findViewById(R.id.d2);
        mFingerD3 = findViewById(R.id.d3);
        mFingerD4 = findViewById(R.id.d4);
        mFingerD5 = findViewById(R.id.d5);

        mFingerE0 = findViewById(R.id.e0);
        mFingerE1 = findViewById(R.id.e1);
        mFingerE2 = findViewById(R.id.e2);
        mFingerE3 = findViewById(R.id.e3);
        mFingerE4 = findViewById(R.id.e4);
        mFingerE5 = findViewById(R.id.e5);

        mFingerF0 = findViewById(R.id.f0);
        mFingerF1 = findViewById(R.id.f1);
        mFingerF2 = findViewById(R.id.f2);
        mFingerF3 = findViewById(R.id.f3);
        mFingerF4 = findViewById(R.id.f4);
        mFingerF5 = findViewById(R.id.f5);
        //Finger

        //Character counter
        edt.addTextChangedListener(mTextEditorWatcher);

        //All CAPS Edittext
        edt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //Default COINS
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Coins default to 10 when the preference has never been written.
        mCoins = pref.getInt("COINS_VALUE", 10);


        // Create the data sources
        mQuestionData = new SK_DAO_QuestionData_01(this);
        mAnswerData = new SK_DAO_AnswerData(this);

        // Get all questions from database for this category
        mQuestions = mQuestionData.getQuestionsByCategoryId(mCategoryId);

        // Get just the keys (IDs) and put them in a separate list
        mQuestionIndexList = new ArrayList<Integer>();
        // Copies the keys into a list so they can be shuffled; any order the map had is discarded
        // by the shuffle.
        for (int questionId : mQuestions.keySet()) {
            mQuestionIndexList.add(questionId);
        }

        // Now randomize the questions
        Collections.shuffle(mQuestionIndexList);

        // At most 10 questions per game
        if (mQuestionIndexList.size() > 10) {
            // subList gives a view of the first ten shuffled ids, so a category of 25 questions
            // becomes a round of 10 chosen at random.
            mQuestionIndexList = mQuestionIndexList.subList(0, 10);
        }

        // With fewer than ten questions the round has that many; with none, no question is
        // displayed and only an error is logged.
        mTotalQuestions = mQuestionIndexList.size();
        Log.w(APP_LOG_NAME, "Total questions: " + mTotalQuestions);

        // Display the first question
        if (mTotalQuestions > 0) {
            // Runs before the sound toggle, vibrator and animations below are set up; the display
            // path does not use them directly, only the click handlers it binds do, and those fire
            // later.
            displayNextQuestion();
        } else {
            Log.e(APP_LOG_NAME, "No questions found for category ID " + mCategoryId);
        }


        //Default Sound
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        tgbutton = findViewById(R.id.toggleButton2);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Clearing all three texts leaves only the toggle's background to show its state.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        SharedPreferences pref1 = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // The sound switch defaults to on when SETTINGS has no stored value.
        tgbutton.setChecked(pref1.getBoolean("toggleButton", true));

        // Saves the new state with commit on each click; every sound path reads
        // tgbutton.isChecked() itself, so the change applies at once.
        tgbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Volume OFF/ON
                if (tgbutton.isChecked()) {
                    SharedPreferences settings = SK__QuestionActivity.this.getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("toggleButton", true);
                    editor.commit();
                } else {
                    SharedPreferences settings = SK__QuestionActivity.this.getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("toggleButton", false);
                    editor.commit();
                }
            }
        });


        //Animate Load - Unload Page
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUpDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_down);
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animFade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        // All animations are loaded from the application context and reused across questions.
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_down);

        // Fill headers


        headerCategory();
        // Shows the starting score of 0 points, since no answer has been counted yet.
        headerScore();

    }

    int index = 1;

    /**
     * Shows BACKGROUND[index] and advances index, wrapping at the end: the first call shows bg_1
     * and moves index to 2; after the last image index is 10, equal to the length, so the next
     * call resets it to 0, shows the first image and leaves index at 1.
     */
    public void changeBackground(View view) {
        if (index == BACKGROUND.length) {
            index = 0;
            ivBackground.setImageResource(BACKGROUND[index++]);
        } else {
            ivBackground.setImageResource(BACKGROUND[index++]);
        }
    }

    /**
     * Loads an id-to-category map and shows the name of the current category; the category id must
     * be a key of that map, because the looked-up value is used without a null check.
     */
    public void headerCategory() {
        mCategoryData = new SK_DAO_CategoryData(this);
        Map<Integer, Category> categories = mCategoryData.getCategoriesById();
        Category currentCategory = categories.get(mCategoryId);
        String categoryName = currentCategory.getName();
        mCategoryName.setText(categoryName);
    }

    /**
     * Builds the header from the jawaban_benar string and the score, correct answers times ten,
     * formatted with the default locale's integer format: 4 correct answers give 40.
     */
    public void headerScore() {
        String headerText = getString(R.string.jawaban_benar) + " "
                + NumberFormat.getIntegerInstance().format(mCorrectAnswers * 10);
        mViewHeader.setText(headerText);
    }


    //Sound System Load
    protected void createSoundPool() {
        // The SoundPool builder API exists from Lollipop on; older devices use the deprecated
        // constructor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            createNewSoundPool();
        }else{
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        // Game usage with sonification content tells the audio system these are short interface
        // sounds.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        // Up to MAX_STREAM simultaneous sounds on the music stream, the stream whose volume keys
        // onCreate hands to this activity.
        mSoundPool = new SoundPool(MAX_STREAM,AudioManager.STREAM_MUSIC,SRC_QUALITY);
    }
    //Sound System Load

    public void dialogFinishGame() {
        // Asks whether to end the round and is shown from onBackPressed. Accepting plays an end
        // sound, opens the summary with the round's counters and finishes this activity; declining
        // only dismisses the dialog and play continues.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_finish_game);
        dialog.show();
        //Decline: close the dialog and keep playing
        Button declineButton = dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound FX
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
                    // Seven or more correct answers (70 points) play maxlevel, fewer play
                    // minlevel; with sound off neither plays.
                    mSoundPool.play(maxlevel, 1, 1, 1, 0, 1f);
                } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
                    mSoundPool.play(minlevel, 1, 1, 1, 0, 1f);
                }

                // Extras carry the category, the round length and both counters; questionsAnswered
                // includes skipped questions.
                Intent i = new Intent(SK__QuestionActivity.this, SK__SummaryActivity.class);
                i.putExtra("CAT_5_DASAR", mCategoryId);
                i.putExtra("totalQuestions", mTotalQuestions);
                i.putExtra("correctAnswers", mCorrectAnswers);
                i.putExtra("questionsAnswered", mQuestionsAnswered);
                startActivity(i);
                dialog.dismiss();

                // finish removes the round from the back stack, so leaving the summary does not
                // return to it.
                SK__QuestionActivity.this.finish();
            }

        });
    }


    public void dialogStopGame(View v) {
        // Same dialog, buttons and accept behaviour as dialogFinishGame, but takes a View so it
        // matches the signature of a click handler.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_finish_game);
        dialog.show();
        //Decline: close the dialog and keep playing
        Button declineButton = dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound FX
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
                    // Same 70-point threshold as in dialogFinishGame.
                    mSoundPool.play(maxlevel, 1, 1, 1, 0, 1f);
                } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
                    mSoundPool.play(minlevel, 1, 1, 1, 0, 1f);
                }

                Intent i = new Intent(SK__QuestionActivity.this, SK__SummaryActivity.class);
                i.putExtra("CAT_5_DASAR", mCategoryId);
                i.putExtra("totalQuestions", mTotalQuestions);
                i.putExtra("correctAnswers", mCorrectAnswers);
                i.putExtra("questionsAnswered", mQuestionsAnswered);
                startActivity(i);

                dialog.dismiss();
                // Dismissing before finish closes the dialog window along with the activity it
                // belongs to.
                SK__QuestionActivity.this.finish();
            }

        });
    }


    /**
     * Fills the answer field with the expected answer and spends one coin. The stored count is
     * read again, decremented and saved with apply: 10 stored coins become 9 and both labels read
     * "Help 9". mCoins keeps the value read before the decrement. The balance is checked only by
     * the visibility logic, which shows this button when at least one coin is stored.
     */
    public void cheatingGame(View v) {

        // Sound FX
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }

        // The field's length and all-caps filters also apply to text set this way, so the inserted
        // answer passes through the current question's cap.
        edt.setText(answerText);

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        mCoins = saved_values.getInt("COINS_VALUE", 10);
        editor.putInt("COINS_VALUE", mCoins - 1);
        editor.apply();

        mCheatButton.setText("Help " + (mCoins - 1));
        mCheatButtonOff.setText("Help " + (mCoins - 1));
        // Swapping to the off button blocks a second purchase on the same question;
        // displayQuestion shows the live button again for the next one.
        mCheatButton.setVisibility(View.GONE);
        mCheatButtonOff.setVisibility(View.VISIBLE);

    }


    /**
     * Reveals the current question's description and swaps the hint button for skip. Skip appears
     * only when mNextQuestionIndex is below the list size, i.e. the question on screen is not the
     * last; on question 10 of 10 both buttons end up hidden.
     */
    public void dialogHint(View v) {

        // Sound FX
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }

        mQuestionDescriptionText.setText("Hint: " + mCurrentQuestion.getDescription());
        mQuestionDescriptionText.setVisibility(View.VISIBLE);
        mQuestionDescriptionText.startAnimation(animFadeIn);
        if (mNextQuestionIndex < mQuestionIndexList.size()) {
            mHintButton.setVisibility(View.GONE);
            mSkipQuestionButton.setVisibility(View.VISIBLE);
        } else {
            mHintButton.setVisibility(View.GONE);
            mSkipQuestionButton.setVisibility(View.GONE);
        }
    }

    //Vibrate phone when wrong answer
    public void vibrate() {
        // Vibrates for 30 ms; called only for a wrong answer while sound is on.
        vibe.vibrate(30);
    }


    /**
     * Only onTextChanged does work: it shows the new length, so typing a third letter shows 3 and
     * clearing the field shows 0.
     */
    private TextWatcher mTextEditorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mCharCounts.setText(String.valueOf(s.length()));
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };


    /**
     * Display the next question.
     */
    public void displayNextQuestion() {

        // Clears the letter views and the result colour left by the previous question before the
        // next one is loaded.
        fingerHide();
        edt.setBackgroundResource(R.drawable.bg_shape_black);

        // Each question starts scrolled to the top so long question texts begin at their first
        // line.
        mQuestionScrollView.scrollTo(0, 0);

        // Advances mNextQuestionIndex; callers reach this only while a question remains, per the
        // button rules.
        mCurrentQuestion = getNextQuestion();

        mLetter = mCurrentQuestion.getText().substring(0, 1);

        // The first character of the question text is a digit giving the answer length, and it
        // caps what the field accepts. For a question text "5 ...", maxLetters is 5 and a sixth
        // typed letter is dropped. Only one digit is read, so lengths run 0 to 9. A text that does
        // not begin with a digit makes parseInt throw NumberFormatException.
        int maxLetters = Integer.parseInt(mLetter);

        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLetters),
                new InputFilter.AllCaps()});
        // The help label is set before displayQuestion and set again after it from a fresh read.
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        mCoins = saved_values.getInt("COINS_VALUE", 10);
        mCheatButton.setText("Help " + mCoins);

        // Increments mQuestionsAnswered, clears the field and binds the OK listener for this
        // question.
        displayQuestion(mCurrentQuestion);

        mNextQuestionButton.setVisibility(View.GONE);
        mQuestionDescriptionText.setVisibility(View.GONE);

        // Both branches show the hint and hide skip; on the last question the complete button is
        // hidden too, since only a correct answer shows it.
        if (mNextQuestionIndex < mQuestionIndexList.size()) {
            mHintButton.setVisibility(View.VISIBLE);
            mSkipQuestionButton.setVisibility(View.GONE);
        } else {
            mHintButton.setVisibility(View.VISIBLE);
            mSkipQuestionButton.setVisibility(View.GONE);
            mCompleteButton.setVisibility(View.GONE);
        }

        // Repeats the coin-based visibility already applied in displayQuestion, using a fresh read
        // of the preference.
        mCoins = saved_values.getInt("COINS_VALUE", 10);
        if (mCoins >= 1) {
            mCheatButton.setVisibility(View.VISIBLE);
            mCheatButtonOff.setVisibility(View.GONE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        } else {
            mCheatButton.setVisibility(View.GONE);
            mCheatButtonOff.setVisibility(View.VISIBLE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        }
    }

    /**
     * Moves past the current question without scoring it, doing the same steps as
     * displayNextQuestion plus a sound and the bounce animation. The skip button is shown only
     * after a hint on a question that is not the last, so getNextQuestion has an id left when
     * reached that way. mQuestionsAnswered still rises, because displayQuestion counts every shown
     * question.
     */
    public void skipNextQuestion(View v) {

        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, 1, 0, 1f);
        }

        fingerHide();
        edt.setBackgroundResource(R.drawable.bg_shape_black);
        mQuestionText.startAnimation(animBounce);

        mQuestionScrollView.scrollTo(0, 0);

        mCurrentQuestion = getNextQuestion();

        mLetter = mCurrentQuestion.getText().substring(0, 1);

        // Same one-digit answer-length cap as in displayNextQuestion, read from the new question's
        // text.
        int maxLetters = Integer.parseInt(mLetter);
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLetters),
                new InputFilter.AllCaps()});
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        mCoins = saved_values.getInt("COINS_VALUE", 10);
        mCheatButton.setText("Help " + mCoins);

        displayQuestion(mCurrentQuestion);

        mNextQuestionButton.setVisibility(View.GONE);
        mQuestionDescriptionText.setVisibility(View.GONE);

        // Same visibility rules as displayNextQuestion: hint visible, skip hidden until the hint
        // is used.
        if (mNextQuestionIndex < mQuestionIndexList.size()) {
            mHintButton.setVisibility(View.VISIBLE);
            mSkipQuestionButton.setVisibility(View.GONE);
        } else {
            mHintButton.setVisibility(View.VISIBLE);
            mSkipQuestionButton.setVisibility(View.GONE);
            mCompleteButton.setVisibility(View.GONE);
        }

        // Coin-based help visibility, as in displayNextQuestion.
        mCoins = saved_values.getInt("COINS_VALUE", 10);
        if (mCoins >= 1) {
            mCheatButton.setVisibility(View.VISIBLE);
            mCheatButtonOff.setVisibility(View.GONE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        } else {
            mCheatButton.setVisibility(View.GONE);
            mCheatButtonOff.setVisibility(View.VISIBLE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        }
    }

    /**
     * Returns the next question (and increments the internal index for the next
     * call).
     */
    private Question getNextQuestion() {
        // Throws IndexOutOfBoundsException once mNextQuestionIndex reaches the list size; the
        // button visibility rules keep calls below that bound.
        int nextQuestionId = mQuestionIndexList.get(mNextQuestionIndex);
        Log.i(APP_LOG_NAME, "Got next question ID: " + nextQuestionId);

        // An id with no entry in the map yields null, which is logged and returned.
        Question question = mQuestions.get(nextQuestionId);
        if (question == null) {
            Log.w(APP_LOG_NAME, "Next question is null.");
        }

        // Incremented after the lookup, so it now equals the 1-based number of the returned
        // question.
        mNextQuestionIndex++;

        // Resets the header colour that animatedScore turns yellow after a correct answer.
        mViewHeader.setTextColor(Color.WHITE);

        return question;
    }


    /**
     * Runs right after mCorrectAnswers is incremented, so it counts from the previous score to the
     * new one over one second, rewriting the header on each frame: the fourth correct answer
     * animates 30 up to 40.
     */
    public void animatedScore() {
        final String headerText = getString(R.string.jawaban_benar) + " ";
        mViewHeader.setText(headerText);
        mViewHeader.setTextColor(Color.YELLOW);

        mCurrentScore = mCorrectAnswers * 10 - 10;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mCurrentScore, mCorrectAnswers * 10);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mViewHeader.setText(headerText + animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    /**
     * Makes one view in each of rows A to F visible for the expected answer's first letter, with
     * one branch per letter A to Z, each turning on six views. The branches are separate ifs, but
     * distinct strings let at most one match; any other first character, lowercase included, shows
     * nothing. It only turns views on, so fingerHide is called when a question is loaded.
     */
    public void fingerShow() {

        if (firstLetterAns1.equals("A")) {
            Log.i(APP_LOG_NAME, "FINGER: A");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE1.setVisibility(View.VISIBLE);
            mFingerF0.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("B")) {
            Log.i(APP_LOG_NAME, "FINGER: B");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD1.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("C")) {
            Log.i(APP_LOG_NAME, "FINGER: C");
            mFingerA1.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC1.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("D")) {
            Log.i(APP_LOG_NAME, "FINGER: D");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB1.setVisibility(View.VISIBLE);
            mFingerC1.setVisibility(View.VISIBLE);
            mFingerD1.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("E")) {
            Log.i(APP_LOG_NAME, "FINGER: E");
            mFingerA1.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC1.setVisibility(View.VISIBLE);
            mFingerD1.setVisibility(View.VISIBLE);
            mFingerE1.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("F")) {
            Log.i(APP_LOG_NAME, "FINGER: F");
            mFingerA2.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC2.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF2.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("G")) {
            Log.i(APP_LOG_NAME, "FINGER: G");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD2.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF3.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("H")) {
            Log.i(APP_LOG_NAME, "FINGER: H");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE3.setVisibility(View.VISIBLE);
            mFingerF3.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("I")) {
            Log.i(APP_LOG_NAME, "FINGER: I");
            mFingerA4.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE2.setVisibility(View.VISIBLE);
            mFingerF3.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("J")) {
            Log.i(APP_LOG_NAME, "FINGER: J");
            mFingerA5.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("K")) {
            Log.i(APP_LOG_NAME, "FINGER: K");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC1.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF0.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("L")) {
            Log.i(APP_LOG_NAME, "FINGER: L");
            mFingerA3.setVisibility(View.VISIBLE);
            mFingerB3.setVisibility(View.VISIBLE);
            mFingerC3.setVisibility(View.VISIBLE);
            mFingerD3.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF0.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("M")) {
            Log.i(APP_LOG_NAME, "FINGER: M");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB4.setVisibility(View.VISIBLE);
            mFingerC4.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE1.setVisibility(View.VISIBLE);
            mFingerF4.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("N")) {
            Log.i(APP_LOG_NAME, "FINGER: N");
            mFingerA5.setVisibility(View.VISIBLE);
            mFingerB0.setVisibility(View.VISIBLE);
            mFingerC0.setVisibility(View.VISIBLE);
            mFingerD4.setVisibility(View.VISIBLE);
            mFingerE4.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("O")) {
            Log.i(APP_LOG_NAME, "FINGER: O");
            mFingerA1.setVisibility(View.VISIBLE);
            mFingerB5.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD0.setVisibility(View.VISIBLE);
            mFingerE2.setVisibility(View.VISIBLE);
            mFingerF2.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("P")) {
            Log.i(APP_LOG_NAME, "FINGER: P");
            mFingerA0.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC2.setVisibility(View.VISIBLE);
            mFingerD4.setVisibility(View.VISIBLE);
            mFingerE4.setVisibility(View.VISIBLE);
            mFingerF4.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("Q")) {
            Log.i(APP_LOG_NAME, "FINGER: Q");
            mFingerA5.setVisibility(View.VISIBLE);
            mFingerB5.setVisibility(View.VISIBLE);
            mFingerC1.setVisibility(View.VISIBLE);
            mFingerD1.setVisibility(View.VISIBLE);
            mFingerE2.setVisibility(View.VISIBLE);
            mFingerF3.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("R")) {
            Log.i(APP_LOG_NAME, "FINGER: R");
            mFingerA2.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC2.setVisibility(View.VISIBLE);
            mFingerD2.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("S")) {
            Log.i(APP_LOG_NAME, "FINGER: S");
            mFingerA2.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE0.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("T")) {
            Log.i(APP_LOG_NAME, "FINGER: T");
            mFingerA1.setVisibility(View.VISIBLE);
            mFingerB1.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF3.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("U")) {
            Log.i(APP_LOG_NAME, "FINGER: U");
            mFingerA5.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE2.setVisibility(View.VISIBLE);
            mFingerF2.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("V")) {
            Log.i(APP_LOG_NAME, "FINGER: V");
            mFingerA5.setVisibility(View.VISIBLE);
            mFingerB5.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE1.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("W")) {
            Log.i(APP_LOG_NAME, "FINGER: W");
            mFingerA3.setVisibility(View.VISIBLE);
            mFingerB2.setVisibility(View.VISIBLE);
            mFingerC3.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("X")) {
            Log.i(APP_LOG_NAME, "FINGER: X");
            mFingerA4.setVisibility(View.VISIBLE);
            mFingerB5.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE4.setVisibility(View.VISIBLE);
            mFingerF1.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("Y")) {
            Log.i(APP_LOG_NAME, "FINGER: Y");
            mFingerA1.setVisibility(View.VISIBLE);
            mFingerB4.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }
        if (firstLetterAns1.equals("Z")) {
            Log.i(APP_LOG_NAME, "FINGER: Z");
            mFingerA2.setVisibility(View.VISIBLE);
            mFingerB4.setVisibility(View.VISIBLE);
            mFingerC5.setVisibility(View.VISIBLE);
            mFingerD5.setVisibility(View.VISIBLE);
            mFingerE5.setVisibility(View.VISIBLE);
            mFingerF5.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides all 36 letter views; GONE also removes the space they take in the layout.
     */
    public void fingerHide() {

        mFingerA0.setVisibility(View.GONE);
        mFingerA1.setVisibility(View.GONE);
        mFingerA2.setVisibility(View.GONE);
        mFingerA3.setVisibility(View.GONE);
        mFingerA4.setVisibility(View.GONE);
        mFingerA5.setVisibility(View.GONE);

        mFingerB0.setVisibility(View.GONE);
        mFingerB1.setVisibility(View.GONE);
        mFingerB2.setVisibility(View.GONE);
        mFingerB3.setVisibility(View.GONE);
        mFingerB4.setVisibility(View.GONE);
        mFingerB5.setVisibility(View.GONE);

        mFingerC0.setVisibility(View.GONE);
        mFingerC1.setVisibility(View.GONE);
        mFingerC2.setVisibility(View.GONE);
        mFingerC3.setVisibility(View.GONE);
        mFingerC4.setVisibility(View.GONE);
        mFingerC5.setVisibility(View.GONE);

        mFingerD0.setVisibility(View.GONE);
        mFingerD1.setVisibility(View.GONE);
        mFingerD2.setVisibility(View.GONE);
        mFingerD3.setVisibility(View.GONE);
        mFingerD4.setVisibility(View.GONE);
        mFingerD5.setVisibility(View.GONE);

        mFingerE0.setVisibility(View.GONE);
        mFingerE1.setVisibility(View.GONE);
        mFingerE2.setVisibility(View.GONE);
        mFingerE3.setVisibility(View.GONE);
        mFingerE4.setVisibility(View.GONE);
        mFingerE5.setVisibility(View.GONE);

        mFingerF0.setVisibility(View.GONE);
        mFingerF1.setVisibility(View.GONE);
        mFingerF2.setVisibility(View.GONE);
        mFingerF3.setVisibility(View.GONE);
        mFingerF4.setVisibility(View.GONE);
        mFingerF5.setVisibility(View.GONE);
    }

    /**
     * Displays the given question's data in the View.
     */
    private void displayQuestion(Question question) {

        // Clearing first means no text from the previous question remains; the watcher resets the
        // count to 0.
        edt.setText("");
        // Counted when a question is shown, not when it is answered, so skipped questions are
        // included.
        mQuestionsAnswered++;

        // OK is shown again because a correct answer hid it on the previous question.
        mOkeButton.setVisibility(View.VISIBLE);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        mCoins = pref.getInt("COINS_VALUE", 10);
        // One or more stored coins show the live help button, none show the off button; both
        // labels carry the count.
        if (mCoins >= 1) {
            mCheatButton.setVisibility(View.VISIBLE);
            mCheatButtonOff.setVisibility(View.GONE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        } else {
            mCheatButton.setVisibility(View.GONE);
            mCheatButtonOff.setVisibility(View.VISIBLE);
            mCheatButton.setText("Help " + mCoins);
            mCheatButtonOff.setText("Help " + mCoins);
        }

        // A null question skips all answer handling and falls through to the placeholder text.
        if (question != null) {
            // Get answers to the question
            mAnswers = mAnswerData.getAnswersByQuestionId(question.getQuestionId());

            // Randomize answers
            List<Integer> answerIndexList = new ArrayList<Integer>();
            for (int answerId : mAnswers.keySet()) {
                answerIndexList.add(answerId);
            }
            // Shuffling decides which answer the loop below visits last.
            Collections.shuffle(answerIndexList);

            mQuestionText.setText(question.getText());

            // mNextQuestionIndex is already advanced, so 1 marks the first question and the list
            // size the last; a one-question round shows the first label because that check comes
            // first. Otherwise the third of ten shows "Game ke:" then "3 dari 10".
            if (mNextQuestionIndex == 1) {
                soalKe.setText("Game\nPertama");
            } else if (mNextQuestionIndex == mQuestionIndexList.size()) {
                soalKe.setText("Game\nTerakhir");
            } else {
                soalKe.setText("Game ke:\n" + mNextQuestionIndex + " dari " + mTotalQuestions);
            }

            if (mAnswers != null) {
                // Every pass overwrites answerText, firstLetterAns1 and the OK button's listener. After
                // the loop, the answer that gets checked is the last one in shuffled order.
                for (int answerId : answerIndexList) {
                    Log.i(APP_LOG_NAME, "ANSWER ID " + answerId);
                    Answer answer = mAnswers.get(answerId);
                    // Answer text must be non-empty, since substring(0, 1) needs at least one
                    // character.
                    answerText = answer.getText();
                    firstLetterAns1 = answerText.substring(0, 1);

                    // Called once per answer with no hiding in between, so each answer's letter
                    // pattern is turned on.
                    fingerShow();

                    Log.i(APP_LOG_NAME, "OKE value: " + answerText);

                    // The listener reads the answerText and firstLetterAns1 fields at click time
                    // instead of capturing them, so it compares against the values left by the
                    // last pass.
                    mOkeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //JAWABAN DARI EDITTEXT ANDA
                            String eText = edt.getText().toString();
                            // matches("") is true only for empty text; an empty submission just
                            // shows an error on the field and nothing is scored.
                            if (eText.matches("")) {
                                edt.setError("Tulis jawabanmu bro!");
                            } else {

                                // Non-empty input guarantees at least one character here.
                                firstLetter = eText.substring(0, 1);

                                Log.i(APP_LOG_NAME, "eText value: " + eText);

                                Log.i(APP_LOG_NAME, "HURUF PERTAMA JAWABAN: " + firstLetterAns1);
                                Log.i(APP_LOG_NAME, "HURUF PERTAMA KETIKAN: " + firstLetter);

                                // A wrong first letter only flashes the first-letter view with the
                                // fade animation; the full answer is still judged below.
                                if (!firstLetterAns1.equals(firstLetter)) {
                                    //ANIMATION FIRST LETTER AUTO CORRECT
                                    Log.i(APP_LOG_NAME, "HURUF PERTAMA TIDAK SAMA: " + firstLetterAns1 + "dan" + firstLetter);
                                    mAnimFirstLetter.setVisibility(View.VISIBLE);
                                    mAnimFirstLetter.startAnimation(animFade);
                                    mAnimFirstLetter.setVisibility(View.INVISIBLE);

                                }

                                // Exact, case-sensitive match. Typed input is forced to upper case
                                // and capped in length, so only an upper-case answer within the
                                // cap can be matched by typing.
                                if (eText.equals(answerText)) {
                                    // Sound FX
                                    if (tgbutton.isChecked()) {
                                        mSoundPool.play(sfxBenar3, 1, 1, 1, 0, 1f);
                                    }

                                    edt.setBackgroundResource(R.drawable.bg_shape_jawaban_benar);
                                    // OK is hidden in both branches below, so one question adds at
                                    // most one correct answer.
                                    mCorrectAnswers += 1;

                                    // More questions remain, so offer next; on the last question
                                    // offer complete. Every other action button is hidden either
                                    // way.
                                    if (mNextQuestionIndex < mQuestionIndexList.size()) {
                                        mNextQuestionButton.setVisibility(View.VISIBLE);
                                        mOkeButton.setVisibility(View.GONE);
                                        mSkipQuestionButton.setVisibility(View.GONE);
                                        mHintButton.setVisibility(View.GONE);
                                        mCheatButton.setVisibility(View.GONE);
                                        mCheatButtonOff.setVisibility(View.GONE);
                                    } else {
                                        mCompleteButton.setVisibility(View.VISIBLE);
                                        mOkeButton.setVisibility(View.GONE);
                                        mSkipQuestionButton.setVisibility(View.GONE);
                                        mHintButton.setVisibility(View.GONE);
                                        mCheatButton.setVisibility(View.GONE);
                                        mCheatButtonOff.setVisibility(View.GONE);
                                    }

                                    // Animates from the previous score to the new one, since the
                                    // counter was just incremented.
                                    animatedScore();
                                } else {
                                    // Sound FX
                                    if (tgbutton.isChecked()) {
                                        mSoundPool.play(sfxSalah3, 1, 1, 1, 0, 1f);

                                        // Vibration is tied to the sound switch: with sound off
                                        // there is neither sound nor vibration.
                                        vibrate();
                                    }
                                    // The red background marks the miss; the field stays editable
                                    // and OK stays visible for another try.
                                    edt.setBackgroundResource(R.drawable.bg_shape_jawaban_salah);

                                    // Keeps the next or complete button hidden after a miss, so
                                    // the round cannot advance on a wrong answer.
                                    if (mNextQuestionIndex < mQuestionIndexList.size()) {
                                        mNextQuestionButton.setVisibility(View.GONE);
                                    } else {
                                        mCompleteButton.setVisibility(View.GONE);
                                        mSkipQuestionButton.setVisibility(View.GONE);
                                    }

                                }

                            }
                        }
                    });
                }
            }
            // Returning here keeps the placeholder text below for the null case only.
            return;
        }
        // Shown when getNextQuestion found no question for the id.
        mQuestionText.setText("Null question.");
    }

    /**
     * Visible only after a correct answer on a question that is not the last, so another id is
     * available; the bounce plays after the new question text is set.
     */
    public void nextQuestionButtonClickHandler(View v) {

        // Sound FX
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, 1, 0, 1f);
        }

        displayNextQuestion();
        mQuestionText.startAnimation(animBounce);
    }

    /**
     * Ends the round from the complete button shown after a correct answer on the last question.
     * It uses the same 70-point sound threshold as the dialogs but sends only category,
     * questionsAnswered and correctAnswers, without totalQuestions.
     */
    public void completeButtonClickHandler(View v) {
        // Play sound
        if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
            mSoundPool.play(maxlevel, 1, 1, 1, 0, 1f);
        } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
            mSoundPool.play(minlevel, 1, 1, 1, 0, 1f);
        }


        Intent i = new Intent(this, SK__SummaryActivity.class);
        i.putExtra("CAT_5_DASAR", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);
        startActivity(i);
        finish();
    }

    /**
     * Overloads that take an AdView; the system calls the no-argument lifecycle methods, so these
     * run only when code calls them, and each also calls the matching superclass lifecycle method.
     * Resume starts the activity before the ad.
     */
    public void onResume(AdView adView) {
        super.onResume();
        adView.resume();
    }

    /**
     * Pauses the ad before the activity, the reverse of the resume order.
     */
    public void onPause(AdView adView) {
        adView.pause();
        super.onPause();
    }

    /**
     * Destroys the ad before the activity is torn down.
     */
    public void onDestroy(AdView adView) {
        adView.destroy();
        super.onDestroy();

    }

    /**
     * System lifecycle callbacks that add nothing beyond the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Closes the question and answer sources; the null checks cover a destroy that happens before
     * onCreate created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mQuestionData != null) {
            mQuestionData.close();
        }

        if (mAnswerData != null) {
            mAnswerData.close();
        }
    }

    /**
     * Replaces the default back behaviour: super is not called, so the activity stays until the
     * dialog's accept button finishes it.
     */
    @Override
    public void onBackPressed() {
        dialogFinishGame();

        // Sound FX
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxSelect, 1, 1, 1, 0, 1f);
        }

    }
}
