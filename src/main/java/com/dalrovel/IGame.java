/*
 * Declares setters for today's and global ranks, each overall and per game.
 */
package com.dalrovel;

interface IGame {

	void setTodaysRank(int rank);
	void setTodaysRankForGame(int rank);

	void setGlobalRank(int rank);
	void setGlobalRankForGame(int rank);

}
