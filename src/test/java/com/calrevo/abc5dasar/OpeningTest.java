/*
 * Robolectric tests of the first screens: the splash's choice between tutorial and menu, entering
 * the nickname on the custom keyboard, the saved figures shown on the menu, and the sound switch.
 * Clock time is moved forward by idling the main looper. Outcomes are read from the started
 * intents, the preferences and the views.
 */
package com.calrevo.abc5dasar;

import static com.calrevo.abc5dasar.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.text.NumberFormat;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpeningTest {


    /**
     * Starts a splash, moves the clock 5 seconds on and returns the class of the activity the
     * splash started.
     */
    private String splashOpens() {
        SplashScreen splash = start(SplashScreen.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return startedClass(splash);
    }

    @Test
    public void splashOpensTutorialOnFirstRunThenMenu() {
        assertEquals(TutorialMain.class.getName(), splashOpens());
        // The first-run flag is a boolean keyed by the game_version string resource in the
        // settings preferences. Once it is false, the splash opens the menu.
        settings().edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.game_version), false).commit();
        assertEquals(MainActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashLeftDuringCountdownOpensNothing() {
        // Pausing the splash before its countdown ends means no screen is started.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(started(splash));
    }

    @Test
    public void nicknameTypedOnKeyboardIsSavedAndOpensMenu() throws Exception {
        TutorialMain tutorial = start(TutorialMain.class, new Intent());
        // '<' deletes the letter before it, so the X is removed and the four-letter name is saved.
        // The first-run flag is also cleared, so later launches skip the tutorial.
        type(tutorial, "SITIX<");
        click(tutorial, R.id.playernameButton);
        assertEquals("SITI", prefs().getString("NICK_NAME_VALUE", null));
        assertFalse(settings().getBoolean(RuntimeEnvironment.getApplication().getString(R.string.game_version), true));
        assertEquals(MainActivity.class.getName(), startedClass(tutorial));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void keyboardStopsAtTenLetters() throws Exception {
        TutorialMain tutorial = start(TutorialMain.class, new Intent());
        // Twelve letters are typed, and the field's cap keeps the first ten.
        type(tutorial, "ABCDEFGHIJKL");
        assertEquals("ABCDEFGHIJ", text(tutorial, R.id.edittext));
    }

    @Test
    public void emptyNicknameIsRefused() {
        TutorialMain tutorial = start(TutorialMain.class, new Intent());
        click(tutorial, R.id.playernameButton);
        // An empty name shows an error, starts nothing and saves nothing.
        assertEquals("Ketikkan nama panggilanmu!", ((EditText) tutorial.findViewById(R.id.edittext)).getError());
        assertNull(started(tutorial));
        assertFalse(prefs().contains("NICK_NAME_VALUE"));
    }

    @Test
    public void menuShowsSavedFigures() {
        prefs().edit().putInt("ALL_TOP_SCORE", 1250).putInt("COINS_VALUE", 7).putInt("ALL_TOP_LEVEL", 3)
                .putString("NICK_NAME_VALUE", "SITI").commit();
        MainActivity menu = start(MainActivity.class, new Intent());
        // The top score goes through the locale's integer format, for example "1,250" in English
        // locales.
        assertEquals(NumberFormat.getIntegerInstance().format(1250), text(menu, R.id.TopScoreText));
        assertEquals("7", text(menu, R.id.Coin));
        assertEquals("3", text(menu, R.id.LevelText));
        assertEquals("Welcome, SITI!", text(menu, R.id.nickName));
    }

    @Test
    public void soundSwitchSavesItsSettingOnMenuAndSettings() {
        MainActivity menu = start(MainActivity.class, new Intent());
        // A press on the menu saves false under "toggleButton" and shows a toast. A press on the
        // Settings switch sets it back to true.
        click(menu, R.id.toggleButton);
        assertFalse(settings().getBoolean("toggleButton", true));
        assertEquals("Sound Off", ShadowToast.getTextOfLatestToast());

        Settings screen = start(Settings.class, new Intent());
        click(screen, R.id.toggleButton);
        assertTrue(settings().getBoolean("toggleButton", false));
        assertEquals("Sound ON", ShadowToast.getTextOfLatestToast());
    }
}
