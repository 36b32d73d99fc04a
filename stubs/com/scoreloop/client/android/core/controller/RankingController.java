// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): a rank is 1 plus
// the number of stored scores above the score asked about.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.User;

public class RankingController extends RequestController {

	private Ranking ranking;

	public RankingController(RequestControllerObserver observer) {
		super(observer);
	}

	public void loadRankingForScore(Score score) {
		ranking = new Ranking(rankOf(score.getResult()));
		answer();
	}

	/** Every stored score is the one user's, so the user's best is the best stored score. */
	public void loadRankingForUserInGameMode(User user, Integer mode) {
		double best = Double.NEGATIVE_INFINITY;
		for (Score score : ScoreController.SUBMITTED) {
			best = Math.max(best, score.getResult());
		}
		ranking = new Ranking(rankOf(best));
		answer();
	}

	public Ranking getRanking() {
		return ranking;
	}

	private static int rankOf(double result) {
		int rank = 1;
		for (Score score : ScoreController.SUBMITTED) {
			if (score.getResult() > result) {
				rank++;
			}
		}
		return rank;
	}
}
