// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): one score.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {

	private final Double result;

	public Score(Double result, Map<String, Object> context) {
		this.result = result;
	}

	public Double getResult() {
		return result;
	}

	/** The app has one mode, so the stand-in keeps no modes apart. */
	public void setMode(Integer mode) {
	}
}
