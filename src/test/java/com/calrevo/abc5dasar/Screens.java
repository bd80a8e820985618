/*
 * Shared helpers for the Robolectric tests that reach the app's two preference stores and start a
 * screen fully set up. They also follow the intent one screen started into the next, and drive
 * views by clicking them or keying the custom keyboard. The helpers keep no state of their own.
 * Reading a started intent takes it off Robolectric's record, so started, startedClass and follow
 * each use one up.
 */
package com.calrevo.abc5dasar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: start screens as the app joins them, type on the letter keyboard, press buttons. */
final class Screens {

    /**
     * The default preferences, where the tests find scores and levels such as ALL_TOP_SCORE and
     * CAT_5_DASAR.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * A separate store named SETTINGS, opened with mode 0, the private mode.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views exist and their
        // listeners are set before a test clicks them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent that the screen started last, or null. */
    static Intent started(Activity screen) {
        // Takes the intent off Robolectric's record, so a second call does not return it again.
        return shadowOf(screen).getNextStartedActivity();
    }

    static String startedClass(Activity screen) {
        Intent intent = started(screen);
        // Gives null when nothing was started; otherwise the intent must name an explicit
        // component.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts the screen that the given screen opened. */
    static Activity follow(Activity screen) throws Exception {
        Intent intent = started(screen);
        // Starts the named class with that same intent, so its extras reach the new screen. Throws
        // a NullPointerException if nothing was started.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Presses the keys of the letter keyboard; '<' is the delete key. */
    static void type(Activity screen, String keys) throws Exception {
        KeyboardView keyboard = screen.findViewById(R.id.customkeyboard);
        // KeyboardView's getter for its action listener is not public, so it is called by
        // reflection to reach the listener the screen set.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keyListener =
                (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char key : keys.toCharArray()) {
            // Other characters go through as their own char code, so 'A' sends 65, and no key
            // codes array is passed.
            keyListener.onKey(key == '<' ? Keyboard.KEYCODE_DELETE : key, null);
        }
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void clickInDialog(int id) {
        // Acts on the dialog shown most recently.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        // Casts, so the id must name a TextView or a subclass of it.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
