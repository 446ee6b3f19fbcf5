package com.selrevik.restaurant.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.selrevik.restaurant.flash.FlashLayer.KeyFrame;
import com.selrevik.restaurant.scenes.TextureAtlas;

/**
 * One player's state for one layer: the region it draws (which changeRegion may swap) and the
 * frame for the current time. The shared FlashLayer is only read.
 */
public class LayerPlayer {

	public final FlashLayer layer;
	private final FlashPlayer player;
	/** The region as loaded, restored by defaultRegion. */
	private final TextureRegion loadedRegion;
	private TextureRegion region;
	private boolean selected = true;

	// the frame: offset, turn, scale and opacity at the last time given
	float x, y, rotation, scale = 1, alpha = 1;

	public LayerPlayer(FlashLayer layer, TextureAtlas atlas, FlashPlayer player) {
		this.layer = layer;
		this.player = player;
		loadedRegion = find(atlas, layer.regionName);
		region = loadedRegion;
		frame(0);
	}

	private static TextureRegion find(TextureAtlas atlas, String name) {
		if (atlas == null || name == null) {
			return null;
		}
		TextureRegion found = atlas.findRegion(name);
		if (found == null && Gdx.app != null) {
			Gdx.app.error("LayerPlayer", "no region " + name + " in the atlas");
		}
		return found;
	}

	/** Sets the frame from the absolute time, so the time may jump either way. */
	public void updataLayer(float runTime) {
		frame(runTime);
	}

	/** Reverse play: the frame depends only on the time, as in updataLayer. */
	public void updataLayerBack(float runTime, boolean isStopAtStart) {
		frame(runTime);
	}

	public void reset() {
		frame(0);
	}

	public void resetBack() {
		frame(player.flashElement.endTime);
	}

	private void frame(float time) {
		KeyFrame[] keys = layer.keys;
		if (keys == null || keys.length == 0) {
			x = y = rotation = 0;
			scale = alpha = 1;
			return;
		}
		int last = keys.length - 1;
		if (time <= keys[0].time) {
			set(keys[0], keys[0], 0);
		} else if (time >= keys[last].time) {
			set(keys[last], keys[last], 0);
		} else {
			int i = 0;
			while (keys[i + 1].time <= time) {
				i++;
			}
			set(keys[i], keys[i + 1], (time - keys[i].time) / (keys[i + 1].time - keys[i].time));
		}
	}

	private void set(KeyFrame a, KeyFrame b, float f) {
		x = a.x + (b.x - a.x) * f;
		y = a.y + (b.y - a.y) * f;
		rotation = a.rotation + (b.rotation - a.rotation) * f;
		scale = a.scale + (b.scale - a.scale) * f;
		alpha = a.alpha + (b.alpha - a.alpha) * f;
	}

	public void drawLayer(SpriteBatch batch, float px, float py) {
		draw(batch, px, py, 0, 1, 1);
	}

	/** Draws the layer with the whole player turned and scaled about its position. */
	public void drawLayer(SpriteBatch batch, float px, float py, float rotation, float scaleX,
			float scaleY) {
		draw(batch, px, py, rotation, scaleX, scaleY);
	}

	/** Draws the last frame of the clip. */
	public void drawLayerEnd(SpriteBatch batch, float px, float py) {
		frame(player.flashElement.endTime);
		draw(batch, px, py, 0, 1, 1);
	}

	public void drawLayerEnd(SpriteBatch batch, float px, float py, float rotation,
			float scaleX, float scaleY) {
		frame(player.flashElement.endTime);
		draw(batch, px, py, rotation, scaleX, scaleY);
	}

	private void draw(SpriteBatch batch, float px, float py, float turn, float scaleX,
			float scaleY) {
		if (region == null || !selected || alpha <= 0) {
			return;
		}
		float w = layer.width > 0 ? layer.width : region.getRegionWidth();
		float h = layer.height > 0 ? layer.height : region.getRegionHeight();
		float cx = (layer.x + x) * scaleX;
		float cy = (layer.y + y) * scaleY;
		if (turn != 0) {
			float cos = MathUtils.cosDeg(turn);
			float sin = MathUtils.sinDeg(turn);
			float rx = cx * cos - cy * sin;
			cy = cx * sin + cy * cos;
			cx = rx;
		}
		// The batch colour already carries the player's fade; the layer's own alpha is multiplied in.
		float r = 1, g = 1, b = 1, a = 1;
		if (alpha < 1) {
			Color color = batch.getColor();
			r = color.r;
			g = color.g;
			b = color.b;
			a = color.a;
			batch.setColor(r, g, b, a * alpha);
		}
		batch.draw(region, px + cx, py + cy, 0, 0, w, h, scale * scaleX, scale * scaleY,
				rotation + turn);
		if (alpha < 1) {
			batch.setColor(r, g, b, a);
		}
	}

	/** Draws the atlas region newRegionName wherever this layer, as loaded, draws oldRegionName. */
	public void changeRegion(TextureAtlas atlas, String newRegionName, String oldRegionName) {
		if (oldRegionName != null && oldRegionName.equals(layer.regionName)) {
			swap(atlas, newRegionName);
		}
	}

	/** Draws the atlas region newRegionName in this layer, whatever it drew before. */
	public void changeRegion(TextureAtlas atlas, String newRegionName) {
		swap(atlas, newRegionName);
	}

	/** changeRegion for each pair of names with the same index. */
	public void changeRegion(TextureAtlas atlas, String[] newRegionName, String[] oldRegionName) {
		for (int i = 0; i < newRegionName.length && i < oldRegionName.length; i++) {
			changeRegion(atlas, newRegionName[i], oldRegionName[i]);
		}
	}

	/** As the pair form, with extraName appended to each new name. */
	public void changeRegion(TextureAtlas atlas, String[] newRegionName, String[] oldRegionName,
			String extraName) {
		for (int i = 0; i < newRegionName.length && i < oldRegionName.length; i++) {
			changeRegion(atlas, newRegionName[i] + extraName, oldRegionName[i]);
		}
	}

	private void swap(TextureAtlas atlas, String newRegionName) {
		TextureRegion found = find(atlas, newRegionName);
		// A missing region leaves the layer as it is rather than blank.
		if (found != null) {
			region = found;
		}
	}

	/** Keeps the layer shown only if its loaded region is one of the names; null shows it again. */
	public void selectRegion(String[] tag) {
		if (tag == null) {
			selected = true;
			return;
		}
		selected = false;
		for (String name : tag) {
			if (name != null && name.equals(layer.regionName)) {
				selected = true;
			}
		}
	}

	/** Undoes every changeRegion and selectRegion: the layer draws what it was loaded with. */
	public void defaultRegion() {
		region = loadedRegion;
		selected = true;
	}
}
