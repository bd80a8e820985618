/*
 * Robolectric tests that play SK__QuestionActivity and SK__SummaryActivity through their views
 * with the Screens helpers. Expected values come from the same database that the DAO classes read,
 * not from hard-coded answers. The question on screen is matched by its text to a row of its
 * level, and its answer is then found through the question id. Values written to the preferences
 * beforehand set the starting level and the coins.
 */
package com.calrevo.abc5dasar;

import static com.calrevo.abc5dasar.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrevo.abc5dasar.models.Answer;
import com.calrevo.abc5dasar.models.Question;
import com.calrevo.abc5dasar.play.SK_DAO_AnswerData;
import com.calrevo.abc5dasar.play.SK_DAO_QuestionData_01;
import com.calrevo.abc5dasar.play.SK__QuestionActivity;
import com.calrevo.abc5dasar.play.SK__SummaryActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    /**
     * Ids of the 36 finger views, six rows a–f of six each. The tests count the visible ones and
     * add up the numbers they show.
     */
    private static final int[] FINGERS = {
            R.id.a0, R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5,
            R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5,
            R.id.e0, R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.f0, R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5};

    /** Starts a round as the menu does, at the saved level. */
    private SK__QuestionActivity roundFromMenu() throws Exception {
        MainActivity menu = start(MainActivity.class, new Intent());
        menu.startTebakKata();
        // The round is the screen the menu started, so its level comes from the saved CAT_5_DASAR,
        // not from the test.
        return (SK__QuestionActivity) follow(menu);
    }

    private SK__QuestionActivity round(int level) {
        // Skips the menu and passes the level straight in as the extra.
        return start(SK__QuestionActivity.class, new Intent().putExtra("CAT_5_DASAR", level));
    }

    /** The question on screen, read through the game's data sources. */
    private static Question question(Activity round, int level) {
        String text = text(round, R.id.questionText);
        // The question text identifies the row. A text that does not belong to this level throws,
        // which also checks that the round shows the right level.
        for (Question question : new SK_DAO_QuestionData_01(round).getQuestionsByCategoryId(level).values()) {
            if (question.getText().equals(text)) {
                return question;
            }
        }
        throw new AssertionError("not a question of level " + level + ": " + text);
    }

    private static String answer(Activity round, int level) {
        // Takes the first answer in the map. dataSourcesKeepCategoriesAndQuestionsApart asserts
        // that each question has exactly one.
        return new SK_DAO_AnswerData(round).getAnswersByQuestionId(question(round, level).getQuestionId())
                .values().iterator().next().getText();
    }

    private static int drawable(View view) {
        // An ImageView is checked by its image and any other view by its background.
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
                .getCreatedFromResId();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void roundStartsAtSavedLevelWithFingersAndLetterCap() throws Exception {
        // Level 2 is saved before the menu opens, so the round must show level 2's category name.
        prefs().edit().putInt("CAT_5_DASAR", 2).commit();
        SK__QuestionActivity round = roundFromMenu();
        assertEquals("Benda di Sekitar", text(round, R.id.cat));
        assertEquals("Skor: 0", text(round, R.id.viewHeader));
        assertEquals("Game\nPertama", text(round, R.id.soalke));
        String answer = answer(round, 2);

        int fingers = 0, shownViews = 0;
        for (int id : FINGERS) {
            if (shown(round, id)) {
                shownViews++;
                // The numbers on the six visible fingers add up to the alphabet position of the
                // answer's first letter. For example, an answer starting with 'C' gives 3.
                fingers += Integer.parseInt(text(round, id));
            }
        }
        assertEquals(6, shownViews);
        assertEquals(answer.charAt(0) - 'A' + 1, fingers);

        // The three extra letters are dropped, so the field's letter cap equals the answer's
        // length.
        type(round, answer + "XYZ");
        assertEquals(answer, text(round, R.id.edittext));
        assertEquals(String.valueOf(answer.length()), text(round, R.id.charCounts));
    }

    @Test
    public void okChecksEmptyWrongAndRightAnswers() throws Exception {
        SK__QuestionActivity round = round(1);
        EditText field = round.findViewById(R.id.edittext);
        click(round, R.id.okeButton);
        assertEquals("Tulis jawabanmu bro!", field.getError());

        String answer = answer(round, 1);
        // Changes only the first letter, to Q or to X when the answer already starts with Q. The
        // guess is wrong but has the right length.
        type(round, (answer.charAt(0) == 'Q' ? "X" : "Q") + answer.substring(1));
        click(round, R.id.okeButton);
        assertEquals(R.drawable.bg_shape_jawaban_salah, drawable(field));
        // A wrong answer vibrates for 30 ms, turns the field's background to the wrong-answer
        // shape and keeps Next hidden.
        assertEquals(30, shadowOf((Vibrator) round.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(shown(round, R.id.nextQuestionButton));

        // The question text starts with a single digit for the letter count, so answers have at
        // most nine letters. Nine '<' presses therefore empty the field before the right answer is
        // typed.
        type(round, "<<<<<<<<<" + answer);
        click(round, R.id.okeButton);
        assertEquals(R.drawable.bg_shape_jawaban_benar, drawable(field));
        // The score and the Next button only appear once a second of clock time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skor: 10", text(round, R.id.viewHeader));
        assertTrue(shown(round, R.id.nextQuestionButton));
        assertFalse(shown(round, R.id.okeButton));
    }

    @Test
    public void roundPlayedToItsEndOpensSummaryAndMenuShowsIt() throws Exception {
        SK__QuestionActivity round = roundFromMenu();
        // A round has ten questions. Next is pressed after each one except the last, where only
        // completeButton ends the round.
        for (int question = 1; question <= 10; question++) {
            type(round, answer(round, 1));
            click(round, R.id.okeButton);
            if (question < 10) {
                click(round, R.id.nextQuestionButton);
            }
        }
        assertEquals("Game\nTerakhir", text(round, R.id.soalke));
        assertFalse(shown(round, R.id.nextQuestionButton));
        click(round, R.id.completeButton);
        Intent summary = started(round);
        assertEquals(SK__SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(10, summary.getIntExtra("correctAnswers", 0));
        assertEquals(10, summary.getIntExtra("questionsAnswered", 0));

        // The summary runs with the exact intent the round sent: 10 correct × 10 = 100. That
        // reaches 70 and category 2 exists, so level 2 opens.
        SK__SummaryActivity summaryScreen = start(SK__SummaryActivity.class, summary);
        click(summaryScreen, R.id.mainMenuButton);
        Activity menu = follow(summaryScreen);
        // ALL_TOP_SCORE starts at 0, so after this round the menu shows 0 + 100.
        assertEquals("100", text(menu, R.id.TopScoreText));
        assertEquals("2", text(menu, R.id.LevelText));
    }

    @Test
    public void hintShowsDescriptionThenSkipMovesOnWithoutScoring() {
        SK__QuestionActivity round = round(3);
        // Nine passes reach the tenth question. Each hint shows "Hint: " plus the description and
        // makes the pass button visible.
        for (int question = 1; question < 10; question++) {
            click(round, R.id.hintButton);
            assertEquals("Hint: " + question(round, 3).getDescription(), text(round, R.id.questionDescriptionText));
            assertTrue(shown(round, R.id.passButton));
            click(round, R.id.passButton);
        }
        assertEquals("Game\nTerakhir", text(round, R.id.soalke));
        // Passing never adds to the score.
        assertEquals("Skor: 0", text(round, R.id.viewHeader));
        click(round, R.id.hintButton);
        // On the last question the hint no longer offers a pass.
        assertFalse(shown(round, R.id.passButton));
    }

    @Test
    public void helpSpendsACoinToFillInTheAnswer() {
        SK__QuestionActivity round = round(1);
        // The help button fills in the answer and spends one coin: the default 10 drops to 9.
        click(round, R.id.cheatButton);
        assertEquals(answer(round, 1), text(round, R.id.edittext));
        assertEquals(9, prefs().getInt("COINS_VALUE", 10));
        assertTrue(shown(round, R.id.cheatButtonOff));

        // With 0 coins, a new round starts with only the disabled help button shown.
        prefs().edit().putInt("COINS_VALUE", 0).commit();
        round = round(1);
        assertFalse(shown(round, R.id.cheatButton));
        assertTrue(shown(round, R.id.cheatButtonOff));
    }

    @Test
    public void changeBackgroundCyclesThroughTheBackgrounds() {
        SK__QuestionActivity round = round(1);
        ImageView background = round.findViewById(R.id.iv_background);
        // The first press shows bg_1 and the tenth press shows gradient_blue.
        round.changeBackground(null);
        assertEquals(R.drawable.bg_1, drawable(background));
        for (int press = 2; press <= 10; press++) {
            round.changeBackground(null);
        }
        assertEquals(R.drawable.gradient_blue, drawable(background));
    }

    @Test
    public void stopAndBackAskBeforeOpeningTheSummary() {
        SK__QuestionActivity round = round(1);
        // Back only opens the stop dialog. Declining closes it without starting anything.
        round.onBackPressed();
        clickInDialog(R.id.declineButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(round));

        // The stop button, accepted, sends totalQuestions 10 and correctAnswers 0 to the summary
        // and finishes the round.
        round.dialogStopGame(null);
        clickInDialog(R.id.acceptButton);
        Intent summary = started(round);
        assertEquals(SK__SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(10, summary.getIntExtra("totalQuestions", 0));
        assertEquals(0, summary.getIntExtra("correctAnswers", -1));
        assertTrue(round.isFinishing());
    }

    @Test
    public void dataSourcesKeepCategoriesAndQuestionsApart() {
        // The round serves only as a Context for the database.
        Context context = round(1);
        Set<Integer> seen = new HashSet<Integer>();
        for (int level = 1; level <= 3; level++) {
            Map<Integer, Question> questions = new SK_DAO_QuestionData_01(context).getQuestionsByCategoryId(level);
            assertEquals(10, questions.size());
            for (Question question : questions.values()) {
                // add returns false when a question id repeats, including across levels.
                assertTrue(seen.add(question.getQuestionId()));
                Map<Integer, Answer> answers = new SK_DAO_AnswerData(context).getAnswersByQuestionId(question.getQuestionId());
                assertEquals(1, answers.size());
                // The first character of the question text is the answer's length. For example,
                // "5…" needs a five-letter answer.
                assertEquals(question.getText().charAt(0) - '0', answers.values().iterator().next().getText().length());
            }
        }
        assertTrue(new SK_DAO_QuestionData_01(context).getQuestionsByCategoryId(4).isEmpty());
    }
}
