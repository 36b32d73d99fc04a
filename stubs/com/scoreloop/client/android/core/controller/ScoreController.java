// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): submitted scores
// are kept in memory for as long as the process runs.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

public class ScoreController extends RequestController {

	/** Every score submitted since ScoreloopManagerSingleton.init. */
	public static final List<Score> SUBMITTED = new ArrayList<Score>();

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(Score score) {
		SUBMITTED.add(score);
		answer();
	}
}
