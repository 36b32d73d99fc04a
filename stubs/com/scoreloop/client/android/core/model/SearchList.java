// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): the stand-in
// keeps one list of all scores, so its search lists do not filter.
package com.scoreloop.client.android.core.model;

public class SearchList {

	public static SearchList getGlobalScoreSearchList() {
		return new SearchList();
	}

	public static SearchList getTwentyFourHourScoreSearchList() {
		return new SearchList();
	}
}
