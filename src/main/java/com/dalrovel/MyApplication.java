/*
 * Holds state shared by all activities, starts Scoreloop when the app is created and shuts it down
 * on terminate.
 */
package com.dalrovel;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class MyApplication extends Application {

	/**
	 * 0 for the ranks and -1 for score and percentCorr mean no result yet, and Menu leaves those
	 * lines blank.
	 */
	int rankGame = 0;
	int rankAll = 0;
	double score = -1, percentCorr = -1;
	
	UserSettings usett;
	
	ScoreManager scoreMan;
	
	public GameManager gm;
	
	AdManager adMan;
	
	@Override 
	public void onCreate() {
		super.onCreate();

	    ScoreloopManagerSingleton.init(this, getResources().getString(R.string.score_loop_id));

	    
	}


	@Override 
	public void onTerminate() {
	    super.onTerminate();
	    ScoreloopManagerSingleton.destroy();
	}

	
}
