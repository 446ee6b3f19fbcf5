/*
 * Holds one int score per cooking step, with FryScore and PanScore as four-slot arrays. The
 * constructor calls init, which zeroes every field.
 */
package com.selrevik.restaurant.order;

public class Score {

	public int GrapeScore;
	public int LemonScore;
	public int CokeScore;
	public int OrangeScore;
	public int ChoppingScore;
	public int[] FryScore;
	public int[] PanScore;
	public int OvenScore;
	public int DredgeScore;
	public int JuicingScore;
	public int MixerScore;
	public int StockpotScore;
	public int OrnamentScore;

	public Score() {
		init();

	}

	/**
	 * Reallocates both arrays, so holders of the old arrays keep the old values.
	 */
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
