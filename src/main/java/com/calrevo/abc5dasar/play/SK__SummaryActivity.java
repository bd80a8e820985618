package com.calrevo.abc5dasar.play;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.calrevo.abc5dasar.MainActivity;
import com.calrevo.abc5dasar.R;

import java.text.NumberFormat;

/**
 * Round summary. It shows the round's score and saves the round's result: the score is added to
 * ALL_TOP_SCORE, and a score of 70 or more opens the next level when that level's category exists.
 */
public class SK__SummaryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_summary_satukata);

        Intent i = getIntent();
        int level = i.getIntExtra("CAT_5_DASAR", 1);
        int correctAnswers = i.getIntExtra("correctAnswers", 0);
        int questionsAnswered = i.getIntExtra("questionsAnswered", 0);
        int score = correctAnswers * 10;

        TextView scoreText = findViewById(R.id.scoreText);
        scoreText.setText(getString(R.string.jawaban_benar) + " "
                + NumberFormat.getIntegerInstance().format(score)
                + "\n" + correctAnswers + " benar dari " + questionsAnswered + " soal");

        // 70 is the mark at which the game plays its maxlevel sound.
        if (score >= 70) {
            findViewById(R.id.nextlevelText).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.minlevelText).setVisibility(View.VISIBLE);
        }

        // A recreated screen (savedInstanceState set) has already saved this round.
        if (savedInstanceState == null) {
            SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();
            editor.putInt("ALL_TOP_SCORE", saved_values.getInt("ALL_TOP_SCORE", 0) + score);
            // SK__QuestionActivity cannot show a level with no category, so the last level stays.
            if (score >= 70 && new SK_DAO_CategoryData(this).getCategoriesById().containsKey(level + 1)) {
                editor.putInt("CAT_5_DASAR", level + 1);
                editor.putInt("ALL_TOP_LEVEL", Math.max(saved_values.getInt("ALL_TOP_LEVEL", 1), level + 1));
            }
            editor.apply();
        }
    }

    /**
     * Starts a round at the saved level, as MainActivity.startTebakKata does.
     */
    public void playAgainButtonClickHandler(View view) {
        Intent i = new Intent(this, SK__QuestionActivity.class);
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        i.putExtra("CAT_5_DASAR", saved_values.getInt("CAT_5_DASAR", 1));
        startActivity(i);
        finish();
    }

    public void mainMenuButtonClickHandler(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The menu finished itself when the round started, so it is started again.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
