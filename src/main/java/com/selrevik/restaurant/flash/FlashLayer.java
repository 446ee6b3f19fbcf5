package com.selrevik.restaurant.flash;

/**
 * One layer of an animation: a picture, named by its atlas region, whose lower left corner sits at
 * (x, y) from the player's position plus the offset of its keyframes. Read-only after parsing.
 */
public class FlashLayer {

	public String layerName;
	/** The region drawn as loaded, or null when the layer has no picture of its own. */
	public String regionName;
	public float x, y;
	/** Drawn size; 0 means the region's own size. */
	public float width, height;
	/** Sorted by time; empty when the layer never moves. */
	public KeyFrame[] keys;

	/** Offset, turn, scale and opacity at one time; values between two keyframes are interpolated. */
	public static class KeyFrame {
		public float time;
		public float x, y;
		/** Degrees, counter-clockwise, about the picture's lower left corner. */
		public float rotation;
		/** About the picture's lower left corner. */
		public float scale = 1;
		/** Multiplied into the batch colour's alpha. */
		public float alpha = 1;
	}
}
