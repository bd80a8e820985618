/*
 * Robolectric tests of the menu's buttons and dialogs: the rate prompt before play, sharing,
 * rating, the page link, sending a question, the side screens, Back and the nickname change in
 * Settings. Dialog buttons are pressed through shadows. The intents the screens start are read
 * rather than run, except where follow opens the next screen to check what it shows.
 */
package com.calrevo.abc5dasar;

import static com.calrevo.abc5dasar.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevo.abc5dasar.help.Help_MainActivity;
import com.calrevo.abc5dasar.play.SK__QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static MainActivity menu() {
        return start(MainActivity.class, new Intent());
    }

    private static void rateButton(int which) {
        // Idling the main looper runs the work the click posted before the assertions read its
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent inside a chooser. */
    private static Intent chosen(Intent chooser) {
        // Fails unless the intent is a chooser, then returns the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void playShowsRatePromptOnFirstPressesElseTheChallenge() {
        // The first play press shows the rate prompt, and its positive button opens the store page
        // from DataManager.appurl.
        prefs().edit().putString("NICK_NAME_VALUE", "SITI").putInt("CAT_5_DASAR", 2).commit();
        MainActivity menu = menu();
        click(menu, R.id.playButton);
        rateButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(DataManager.appurl, started(menu).getDataString());

        // The second press shows the challenge dialog with the saved nickname. Accepting starts a
        // round at the saved level 2 and finishes the menu.
        click(menu, R.id.playButton);
        assertEquals("Hi, SITI!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.playerName)).getText());
        clickInDialog(R.id.challengeButton);
        Intent round = started(menu);
        assertEquals(SK__QuestionActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(2, round.getIntExtra("CAT_5_DASAR", 0));
        assertTrue(menu.isFinishing());

        // A third press, from a new menu, shows the rate prompt again. Its neutral button goes on
        // to the challenge dialog.
        menu = menu();
        click(menu, R.id.playButton);
        rateButton(AlertDialog.BUTTON_NEUTRAL);
        // The press counter lives in the myPrefs file, read here directly, and counts presses
        // across menu instances.
        assertEquals(3, menu.getSharedPreferences("myPrefs", 0).getInt("RATE_COUNTER", 0));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.challengeButton));
    }

    @Test
    public void shareOpensChooserAndEarnsACoin() {
        MainActivity menu = menu();
        // Accepting the share dialog opens a chooser whose text holds the store link, and it adds
        // one coin: 10 becomes 11.
        click(menu, R.id.shareScoreButton);
        clickInDialog(R.id.acceptButton);
        Intent share = chosen(started(menu));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.calrevo.abc5dasar"));
        assertEquals(11, prefs().getInt("COINS_VALUE", 10));
        // A new menu reads the saved coins.
        assertEquals("11", text(menu(), R.id.Coin));
    }

    @Test
    public void rateOpensStoreOrFeedbackMail() {
        MainActivity menu = menu();
        click(menu, R.id.rateButton);
        clickInDialog(R.id.acceptButton);
        // Accepting opens the store's market page. Declining opens a plain-text mail to the
        // feedback address.
        assertEquals("market://details?id=com.calrevo.abc5dasar", started(menu).getDataString());
        click(menu, R.id.rateButton);
        clickInDialog(R.id.declineButton);
        Intent mail = chosen(started(menu));
        assertArrayEquals(new String[]{DataManager.emailfeedback}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("text/plain", mail.getType());
    }

    @Test
    public void facebookOpensThePageOrCloses() {
        MainActivity menu = menu();
        click(menu, R.id.facebookButton);
        clickInDialog(R.id.declineButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(menu));
        click(menu, R.id.facebookButton);
        clickInDialog(R.id.acceptButton);
        assertTrue(started(menu).getDataString().startsWith("fb://page/"));
    }

    @Test
    public void sendAQuestionRefusesEmptyFieldsAndMailsBoth() throws Exception {
        MainActivity menu = menu();
        click(menu, R.id.kirimsoalButton);
        // Accepting this dialog finishes the menu and opens KirimSoal.
        clickInDialog(R.id.acceptButton);
        assertTrue(menu.isFinishing());
        KirimSoal send = (KirimSoal) follow(menu);
        EditText soal = send.findViewById(R.id.questionText), jawaban = send.findViewById(R.id.edittext);

        // With both fields empty, only the question field gets an error.
        click(send, R.id.kirimsoalButton);
        assertEquals("Tulis soalmu!", soal.getError());
        soal.setText("5 huruf: hewan berbelalai");
        click(send, R.id.kirimsoalButton);
        assertEquals("Tulis jawabannya!", jawaban.getError());
        // Nothing is started while either field is empty.
        assertNull(started(send));
        jawaban.setText("GAJAH");
        click(send, R.id.kirimsoalButton);
        Intent mail = chosen(started(send));
        assertArrayEquals(new String[]{DataManager.emailfeedback}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Soal: 5 huruf: hewan berbelalai\nJawaban: GAJAH", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Back from KirimSoal starts the menu again.
        send.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(send));
    }

    @Test
    public void sideScreensOpenAndSettingsClosesTheMenu() throws Exception {
        MainActivity menu = menu();
        // bgame opens a market search. About and Help open on top of the menu, which stays alive.
        // Settings finishes the menu.
        click(menu, R.id.bgame);
        assertEquals("market://search?q=pub:ExampleStudio", started(menu).getDataString());
        click(menu, R.id.aboutButton);
        assertTrue(follow(menu) instanceof AboutActivity);
        click(menu, R.id.helpButton);
        assertTrue(follow(menu) instanceof Help_MainActivity);
        assertFalse(menu.isFinishing());
        click(menu, R.id.settingsButton);
        assertTrue(follow(menu) instanceof Settings);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity menu = menu();
        menu.onBackPressed();
        // Accepting opens a store developer page. Declining starts nothing, but the menu finishes
        // in both cases.
        clickInDialog(R.id.acceptButton);
        assertTrue(started(menu).getDataString().startsWith("http://play.google.com/store/apps/dev?id="));
        assertTrue(menu.isFinishing());

        menu = menu();
        menu.onBackPressed();
        clickInDialog(R.id.declineButton);
        assertNull(started(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsChangesTheNicknameAndBackReturnsToMenu() throws Exception {
        Settings settings = start(Settings.class, new Intent());
        // The nickname button in Settings opens TutorialMain. The typed name is saved and greeted
        // on the screen that opens next.
        click(settings, R.id.playernameButton);
        TutorialMain tutorial = (TutorialMain) follow(settings);
        type(tutorial, "RINA");
        click(tutorial, R.id.playernameButton);
        assertEquals("Welcome, RINA!", text(follow(tutorial), R.id.nickName));

        settings = start(Settings.class, new Intent());
        // Back from Settings starts the menu.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(settings));
    }
}
