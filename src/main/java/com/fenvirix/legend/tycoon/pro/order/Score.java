/*
 * Holds one score per drink, preparation step and cooking device, with four values each for fry
 * and pan. init zeroes every field and gives both arrays new storage, so calling it resets an
 * existing Score.
 */
package com.fenvirix.legend.tycoon.pro.order;

public class Score{
	public int GrapeScore, LemonScore, CokeScore, OrangeScore;
	public int DredgeScore, MixerScore;
	public int ChoppingScore;
	public int JuicingScore;
	public int[]FryScore, PanScore;
	public int OvenScore;
	public int StockpotScore;
	public int OrnamentScore;
	
	public Score() {
		init();
	}

	public void init() {
		GrapeScore = 0;
		LemonScore = 0;
		CokeScore = 0;
		OrangeScore = 0;
		ChoppingScore = 0;
		FryScore = new int[4];
		PanScore = new int[4];
		OvenScore = 0;
		DredgeScore = 0;
		JuicingScore = 0;
		MixerScore = 0;
		StockpotScore = 0;
		OrnamentScore = 0;
	}
}
