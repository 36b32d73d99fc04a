// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): set up and torn
// down once per process; the scores live in memory meanwhile.
package com.scoreloop.client.android.ui;

import android.content.Context;

import com.scoreloop.client.android.core.controller.ScoreController;

public class ScoreloopManagerSingleton {

	public static void init(Context context, String gameSecret) {
		ScoreController.SUBMITTED.clear();
	}

	public static void destroy() {
		ScoreController.SUBMITTED.clear();
	}
}
