/*
 * Holds a reference to one parsed FlashElements, set once at construction.
 */
package com.selrevik.restaurant.flash;

/** Holds a parsed animation. */
public class Fanimation {

	public FlashElements flashElement;

	public Fanimation(FlashElements flashElement) {
		this.flashElement = flashElement;
	}
}
