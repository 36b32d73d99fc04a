// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): the list of the
// user's scores, which the stand-in holds in ScoreController.SUBMITTED.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.User;

public class ScoresController extends RequestController {

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	/** The app has one mode, so the stand-in keeps no modes apart. */
	public void setMode(Integer mode) {
	}

	public void loadRangeForUser(User user) {
		answer();
	}
}
