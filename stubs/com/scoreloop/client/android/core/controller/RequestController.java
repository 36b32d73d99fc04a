// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): a request
// answers its observer at once, on the caller's thread.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.SearchList;

public abstract class RequestController {

	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** The stand-in keeps one list of all scores, so every search list reads that list. */
	public void setSearchList(SearchList searchList) {
	}

	void answer() {
		observer.requestControllerDidReceiveResponse(this);
	}
}
