// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): the session of
// this device's one user.
package com.scoreloop.client.android.core.model;

public class Session {

	private static final Session CURRENT = new Session();

	private final User user = new User();

	public static Session getCurrentSession() {
		return CURRENT;
	}

	public User getUser() {
		return user;
	}
}
