// Stand-in for the Scoreloop leaderboard service (a game's server, not rebuilt): the one user of
// this device.
package com.scoreloop.client.android.core.model;

public class User {
}
