package com.fenvirix.legend.tycoon.pro.scenes;

/**
 * Holds the one tutorial hint that the kitchen's parts share.
 */
public class ChooseFoods {
	public static Hint hint;
}
