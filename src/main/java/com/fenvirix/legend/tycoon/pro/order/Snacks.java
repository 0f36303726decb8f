/*
 * Holds four snack items and four matching scores, both zero-filled on construction.
 */
package com.fenvirix.legend.tycoon.pro.order;

public class Snacks{
	public int items[];
	public int score[];
	public Snacks() {
		score = new int[4];
		items = new int[4];
	}
}
