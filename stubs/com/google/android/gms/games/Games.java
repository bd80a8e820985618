// Stand-in for Google Play Games' leaderboards: the best score of each leaderboard is kept in
// memory, and the leaderboard "screen" is an Intent that names the leaderboard and carries it.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final class Leaderboards {

        private static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
        private static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
        private static final String EXTRA_SCORE = "score";

        private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = sBestScores.get(leaderboardId);
            if (best == null || score > best) {
                sBestScores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            intent.putExtra(EXTRA_SCORE, sBestScores.get(leaderboardId));
            return intent;
        }
    }
}
