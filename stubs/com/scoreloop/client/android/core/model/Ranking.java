// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): a rank that a
// RankingController counted.
package com.scoreloop.client.android.core.model;

public class Ranking {

	private final int rank;

	public Ranking(int rank) {
		this.rank = rank;
	}

	public Integer getRank() {
		return rank;
	}
}
