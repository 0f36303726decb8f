package com.fenvirix.legend.tycoon.pro.data;

/**
 * The player: which tutorial hints are seen (all false for a new player) and today's tallies.
 */
public class User {
	public boolean[] Hint = new boolean[40];
	public int CurrentHint;
	public Day day = new Day();
}
