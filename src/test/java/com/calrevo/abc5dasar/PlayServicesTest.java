/*
 * Checks in Robolectric how the menu and settings screens use the Play services client and the ad
 * banner. Signing in hides the menu's account buttons and swaps the settings buttons. Leaderboard
 * buttons submit the stored top score and top level, then open a leaderboard intent that carries
 * the best score. A leaderboard button pressed before signing in only connects. Each test starts
 * its screen through Screens.start, presses views with Screens.click, then reads view visibility,
 * the client's connection state or the intent started for a result.
 */
package com.calrevo.abc5dasar;

import static com.calrevo.abc5dasar.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    /**
     * findViewById gives null for an id that is not in the screen's layout, so this would throw
     * rather than report a visibility.
     */
    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void menuSignInHidesButtonsAndSubmitsScoresToLeaderboards() {
        // Seeds the default preferences with a known top score and top level, so the leaderboard
        // intents below must carry 990 and 3.
        prefs().edit().putInt("ALL_TOP_SCORE", 990).putInt("ALL_TOP_LEVEL", 3).commit();
        MainActivity menu = start(MainActivity.class, new Intent());
        // On the menu, signing in hides both account buttons, unlike Settings, which shows
        // sign-out instead.
        click(menu, R.id.sign_in_button);
        assertEquals(View.GONE, visibility(menu, R.id.sign_in_button));
        assertEquals(View.GONE, visibility(menu, R.id.sign_out_button));

        click(menu, R.id.scoreButton);
        // Leaderboards are started for a result, so they are read with
        // getNextStartedActivityForResult. The intent names the leaderboard by its string resource
        // and carries the best submitted score as a long.
        IntentForResult topScore = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(menu.getString(R.string.leaderboard_top_score), topScore.intent.getStringExtra("leaderboardId"));
        assertEquals(990, topScore.intent.getLongExtra("score", 0));
        click(menu, R.id.topLevelButton);
        // The top level goes to its own leaderboard, and the intent's score is the stored
        // ALL_TOP_LEVEL, 3.
        assertEquals(3, shadowOf(menu).getNextStartedActivityForResult().intent.getLongExtra("score", 0));
    }

    @Test
    public void leaderboardButtonsSignInFirst() {
        MainActivity menu = start(MainActivity.class, new Intent());
        // With no prior sign-in, the button only connects: no leaderboard is started, but the
        // client ends up connected and sign-in is hidden.
        click(menu, R.id.topLevelButton);
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertTrue(menu.getApiClient().isConnected());
        assertEquals(View.GONE, visibility(menu, R.id.sign_in_button));
    }

    @Test
    public void settingsSignInAndOutSwapTheButtons() {
        Settings settings = start(Settings.class, new Intent());
        // Settings starts signed out with only sign-in visible, and each click then swaps the two
        // buttons.
        assertEquals(View.GONE, visibility(settings, R.id.sign_out_button));
        click(settings, R.id.sign_in_button);
        assertEquals(View.GONE, visibility(settings, R.id.sign_in_button));
        assertEquals(View.VISIBLE, visibility(settings, R.id.sign_out_button));
        click(settings, R.id.sign_out_button);
        assertEquals(View.VISIBLE, visibility(settings, R.id.sign_in_button));
        assertEquals(View.GONE, visibility(settings, R.id.sign_out_button));
        // Signing out also disconnects the client, not just the buttons.
        assertFalse(settings.getApiClient().isConnected());
    }

    @Test
    public void adBannerStaysHiddenAsNoAdLoads() {
        MainActivity menu = start(MainActivity.class, new Intent());
        // No ad loads in these tests, so the banner keeps its hidden state.
        assertEquals(View.GONE, visibility(menu, R.id.adView));
    }
}
