/*
 * Four per-day tallies, one for each result grade from perfect to poor.
 */
package com.fenvirix.legend.tycoon.pro.data;

public class Day {
	public int PerfectCount, GreatCount, OkCount, PoorCount;
}
