/*
 * Adds the two stored challenge scores and writes the sum under TOP_SCORE. It reads default
 * preferences through its own Activity context, so scoreChallenge only works after the activity
 * exists.
 */
package com.calrevo.abc5dasar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ScoreManager extends Activity {
	
	private int mScoreChallenge1;
	private int mScoreChallenge2;
	private int mTopScore;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	
	}
	
	public void scoreChallenge(){

		SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(ScoreManager.this);
		mScoreChallenge1 = saved_values.getInt("CH_SCORE1", 0);
		mScoreChallenge2 = saved_values.getInt("CH_SCORE2", 0);
		// For example, stored scores of 30 and 45 give 75; missing keys count as 0.
		mTopScore = mScoreChallenge1 + mScoreChallenge2;
		SharedPreferences.Editor editor = saved_values.edit();
		editor.putInt("TOP_SCORE", mTopScore);
		editor.apply();
	}
	
}
