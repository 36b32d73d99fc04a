/*
 * Wraps Scoreloop controllers to submit a game score and look up rankings, storing the ranks on
 * the application object. Every request reports back to this observer, and
 * requestControllerDidReceiveResponse tells the controllers apart by identity. Submitting a score
 * chains into loading the current user's global rank into rankAll, while getRankingForScore sets
 * rankGame for a given score value.
 */
package com.dalrovel;

import android.app.Activity;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

public class ScoreManager implements RequestControllerObserver {
	Activity act;
	/**
	 * Each controller is created with this as observer, so all responses come back to the same
	 * callback; separate ranking instances keep the user lookup and the score lookup apart.
	 */
	final ScoreController scoreController = new ScoreController(this);
	final RankingController globalRankingController = new RankingController(this);
	final RankingController globalRankingControllerForScore = new RankingController(this);
	final RankingController todaysRankingControllerForScore = new RankingController(this);

	final ScoresController scoresController = new ScoresController(this);
	
	public ScoreManager(Activity act) {
		this.act=act;
		
		globalRankingController.setSearchList(SearchList.getGlobalScoreSearchList());
		globalRankingControllerForScore.setSearchList(SearchList.getGlobalScoreSearchList());
		todaysRankingControllerForScore.setSearchList(SearchList.getTwentyFourHourScoreSearchList());
		
		// Mode 0 matches the mode set on each Score built here and the mode passed in the
		// user-rank lookup.
		scoresController.setMode(0);
	}

	public void printScores() {
		scoresController.setSearchList(SearchList.getTwentyFourHourScoreSearchList());
		// Loads scores around the current user from the last 24 hours.
		scoresController.loadRangeForUser(Session.getCurrentSession().getUser());
	}
	
	public void uploadScore(double scoreToUpload) {
		Score myScore = new Score(scoreToUpload,null);
		myScore.setMode(0); //the game has no modes.
		
		scoreController.submitScore(myScore); //complete score to scorecontroller
	}
	
	public void getRankingForScore(double score) {
		Score newScore = new Score(score,null);
		newScore.setMode(0); //same mode as the submitted scores
		
		globalRankingControllerForScore.loadRankingForScore(newScore);
	}
	
	@Override
	public void requestControllerDidFail(RequestController requestController, Exception exception) {
		
	}

	@Override
	public void requestControllerDidReceiveResponse(RequestController requestController) {
		// Compared by reference: after a submission succeeds, the user's global rank in mode 0 is
		// requested, and its response lands in the next branch.
		if (requestController == scoreController) {
			globalRankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), 0);
		} else if (requestController == globalRankingController) {
			getApp().rankAll = globalRankingController.getRanking().getRank();
		} else if (requestController == globalRankingControllerForScore) {
			getApp().rankGame = globalRankingControllerForScore.getRanking().getRank();
		}
	}

	/**
	 * Reaches the application through the stored activity, so act must stay non-null while
	 * requests are pending.
	 */
	private MyApplication getApp() {
		return (MyApplication) act.getApplication();
	}
	
}
