/*
 * Holds two four-slot int arrays, score and items, both starting at zero.
 */
package com.selrevik.restaurant.order;

public class DrinksAndSoups{
	public int[] score = new int[4];
	public int[] items = new int[4];
}
