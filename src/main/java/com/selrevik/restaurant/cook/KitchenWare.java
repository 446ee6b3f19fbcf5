package com.selrevik.restaurant.cook;

/**
 * Contract for cooking stations. Cook receives the original and current order counts, which
 * checkCount compares to reopen finished slots.
 */
public interface KitchenWare {
	/*
	 * according the order count to execute kitchen ware cooking method(fryCount means original order count, tempCount means
	 * current order count)
	 */
	public void Cook(int fryCount, int tempCount);

	// get the Score from the result and display score on ScoreBar follow by the method of FocusLight
	public void CookDone();

	/*
	 * get all the result from each kitchen ware
	 */
	public void getResult();

	// remove the current result from ScoreBar
	public void Trash();
	/*
	 * this method is use for getting the FocusLight from each kitchen ware 
	 */
	public void getFocusLight();

	/*
	 * check other kitchen ware cooking state
	 */
	public void checkCount(int fryCount);

}
