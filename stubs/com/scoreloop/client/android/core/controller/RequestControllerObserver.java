// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): the observer that
// each request answers.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {

	void requestControllerDidFail(RequestController requestController, Exception exception);

	void requestControllerDidReceiveResponse(RequestController requestController);
}
