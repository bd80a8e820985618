/*
 * Checks how the summary screen turns a finished round into saved progress and where its buttons
 * lead. Each test builds the screen from a round intent, lets it save, then reads the default
 * preferences or the intent it started. Together the tests fix the pass mark, the score per answer
 * and the level cap. They also check that the top level only rises and that a recreated screen
 * saves once.
 */
package com.calrevo.abc5dasar;

import static com.calrevo.abc5dasar.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.calrevo.abc5dasar.play.SK__QuestionActivity;
import com.calrevo.abc5dasar.play.SK__SummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * The level travels under CAT_5_DASAR, the same key the saved level uses. Every round has 10
     * questions and each correct answer is worth 10 points, so 7 correct gives 70.
     */
    private static Intent round(int level, int correctAnswers) {
        return new Intent().putExtra("CAT_5_DASAR", level).putExtra("correctAnswers", correctAnswers)
                .putExtra("questionsAnswered", 10);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(SK__SummaryActivity summary, int id) {
        return summary.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void passingRoundRaisesLevelAndTopLevelAndAddsScore() {
        // The round's 70 is added to the stored 50, giving 120. Seven of 10 passes level 1,
        // raising both the level and the top level to 2.
        prefs().edit().putInt("ALL_TOP_SCORE", 50).commit();
        SK__SummaryActivity summary = start(SK__SummaryActivity.class, round(1, 7));
        assertEquals("Skor: 70\n7 benar dari 10 soal", text(summary, R.id.scoreText));
        assertTrue(shown(summary, R.id.nextlevelText));
        assertEquals(120, prefs().getInt("ALL_TOP_SCORE", 0));
        assertEquals(2, prefs().getInt("CAT_5_DASAR", 1));
        assertEquals(2, prefs().getInt("ALL_TOP_LEVEL", 1));

        // A fresh menu reads the same preferences and shows the new totals.
        MainActivity menu = start(MainActivity.class, new Intent());
        assertEquals("120", text(menu, R.id.TopScoreText));
        assertEquals("2", text(menu, R.id.LevelText));
    }

    @Test
    public void failingRoundAddsScoreAndKeepsLevel() {
        // Six of 10 fails, so the pass mark lies between 6 and 7, yet the 60 points still count.
        SK__SummaryActivity summary = start(SK__SummaryActivity.class, round(1, 6));
        assertTrue(shown(summary, R.id.minlevelText));
        assertFalse(shown(summary, R.id.nextlevelText));
        assertEquals(60, prefs().getInt("ALL_TOP_SCORE", 0));
        // Robolectric gives each test empty preferences, so contains shows that neither level key
        // was written.
        assertFalse(prefs().contains("CAT_5_DASAR"));
        assertFalse(prefs().contains("ALL_TOP_LEVEL"));
    }

    @Test
    public void lastLevelIsNeverPassedBeyond() {
        // Level 3 is the cap: a perfect round there keeps both levels at 3 but still adds its 100
        // points.
        prefs().edit().putInt("CAT_5_DASAR", 3).putInt("ALL_TOP_LEVEL", 3).commit();
        start(SK__SummaryActivity.class, round(3, 10));
        assertEquals(3, prefs().getInt("CAT_5_DASAR", 0));
        assertEquals(3, prefs().getInt("ALL_TOP_LEVEL", 0));
        assertEquals(100, prefs().getInt("ALL_TOP_SCORE", 0));
    }

    @Test
    public void replayingALowerLevelKeepsTheHigherTopLevel() {
        prefs().edit().putInt("ALL_TOP_LEVEL", 3).commit();
        // Passing level 1 sets the level to 2, but the top level keeps its higher 3 and never
        // drops.
        start(SK__SummaryActivity.class, round(1, 9));
        assertEquals(2, prefs().getInt("CAT_5_DASAR", 0));
        assertEquals(3, prefs().getInt("ALL_TOP_LEVEL", 0));
    }

    @Test
    public void recreatedSummaryDoesNotSaveTheRoundTwice() {
        ActivityController<SK__SummaryActivity> summary =
                Robolectric.buildActivity(SK__SummaryActivity.class, round(1, 8)).setup();
        summary.recreate();
        assertEquals(80, prefs().getInt("ALL_TOP_SCORE", 0));
    }

    @Test
    public void playAgainAndMainMenuOpenTheirScreens() {
        SK__SummaryActivity summary = start(SK__SummaryActivity.class, round(1, 8));
        // Play again opens the question screen at the next level, 2 after passing level 1, and
        // finishes the summary.
        click(summary, R.id.playAgainButton);
        Intent again = started(summary);
        assertEquals(SK__QuestionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("CAT_5_DASAR", 0));
        assertTrue(summary.isFinishing());

        // A round with 0 correct, where both the main-menu button and the back key lead to the
        // menu.
        summary = start(SK__SummaryActivity.class, round(2, 0));
        click(summary, R.id.mainMenuButton);
        assertEquals(MainActivity.class.getName(), startedClass(summary));
        summary = start(SK__SummaryActivity.class, round(2, 0));
        summary.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(summary));
    }

    @Test
    public void scoreChallengeStoresTheSumOfBothChallenges() {
        prefs().edit().putInt("CH_SCORE1", 30).putInt("CH_SCORE2", 45).commit();
        // Only create() runs here, and the activity is then used directly.
        ScoreManager scores = Robolectric.buildActivity(ScoreManager.class).create().get();
        // The flag that a device checks after onCreate: unset, it throws SuperNotCalledException.
        assertTrue(ReflectionHelpers.<Boolean>getField(scores, "mCalled"));
        // The two challenge scores, 30 and 45, are summed into TOP_SCORE as 75.
        scores.scoreChallenge();
        assertEquals(75, prefs().getInt("TOP_SCORE", 0));
    }
}
