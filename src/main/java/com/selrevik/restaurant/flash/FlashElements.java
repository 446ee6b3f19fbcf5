package com.selrevik.restaurant.flash;

/**
 * One parsed animation file. The asset manager keeps a single instance per file and every player
 * built from it reads the same object, so nothing may change it after parsing; per-player state
 * lives in LayerPlayer.
 */
public class FlashElements {

	/** Number of layers; layers[0] is drawn on top. */
	public int layersNumer;
	public FlashLayer[] layers;
	/** Clip length in seconds, on the same scale as FlashPlayer's run time. */
	public float endTime;
	public float width;
	public float height;
}
