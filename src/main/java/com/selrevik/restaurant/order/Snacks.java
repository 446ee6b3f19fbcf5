/*
 * Holds two four-slot int arrays, score and items, which start at zero.
 */
package com.selrevik.restaurant.order;

public class Snacks {
	public int[] score = new int[4];
	public int[] items = new int[4];// 半成品
	public Snacks(){
		
	}
}
