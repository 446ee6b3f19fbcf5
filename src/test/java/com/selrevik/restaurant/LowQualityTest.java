/*
 * Runs the game at a 480x320 mdpi landscape size, then checks the chosen quality, the pixel format
 * of every atlas page from the loading screen through to the dining area, and which customer
 * animations are loaded and set on the first floor.
 */
package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

/** A small phone: the atlases load in RGBA4444 and the girl and boy customers stay out. */
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LowQualityTest extends GameTest {

	@Test
	public void aSmallScreenLoadsLightAtlasesAndFewerCustomers() {
		assertEquals(RestaurantActivity.Quality.LOW_QUALITY, Doodle.activity.getQuality());
		// The loading screen's atlas is checked right after launch, before the taps into the
		// dining area.
		assertFormat(field(Restaurant.game.getLoadingScreen(), "atlas"));
		DiningAreaScreen dining = toDiningArea();
		for (TextureAtlas atlas : new TextureAtlas[] { Assets.constant(), Assets.floor(), Assets.cooking() })
			assertFormat(atlas);
		assertFalse(Assets.manager.isLoaded("flash/Girl.xml"));
		assertTrue(Assets.manager.isLoaded("flash/Woman.xml"));
		assertTrue(dining.floors[0].girlFlash == null && dining.floors[0].womanFlash != null);
	}

	/**
	 * Checks every page of the atlas, not only the first.
	 */
	private static void assertFormat(TextureAtlas atlas) {
		for (Texture page : atlas.getTextures())
			assertEquals(Pixmap.Format.RGBA4444, page.getTextureData().getFormat());
	}
}
