package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.flash.FlashElements;
import com.selrevik.restaurant.flash.FlashPlayer;

/** The animation players the customers and waiters rest on (flash/), with the game's own data. */
public class FlashTest extends GameTest {

	@Test
	public void playersDrawByAbsoluteTimeKeepTheirOwnRegionsAndLastPastTheTimesTheFloorsUse() {
		toDiningArea(); // the second loading brings the customers and waiters
		Frames batch = new Frames();
		try {
			FlashElements girl = Assets.girlXml();

			// Played on from the start, then sent back as the floors do (e.g. to 12.1 s while waiting).
			FlashPlayer played = customer(girl);
			for (int i = 0; i < 80; i++) {
				played.updateRunTime(0.25f);
				batch.of(played);
			}
			List<String> late = batch.of(played);
			played.setTimePosition(4);
			List<String> fresh = batch.at(customer(girl), 4);
			assertEquals("jumping back did not draw the earlier frame", fresh, batch.of(played));
			assertNotEquals(late, fresh);
			assertNotEquals("the customer does not walk", batch.at(customer(girl), 0), fresh);

			// One player's swapped hair: not on another player of the same data, not in the data.
			FlashPlayer styled = customer(girl), other = customer(girl);
			styled.setRandomHair(0); // Girl-Hair-01 -> girl10, Girl-Hair-02 -> girl11
			assertTrue(batch.at(styled, 10).contains("girl10"));
			assertFalse(batch.at(styled, 10).contains("Girl-Hair-01"));
			assertTrue("the swap reached another player", batch.at(other, 10).contains("Girl-Hair-01"));
			assertFalse(batch.at(other, 10).contains("girl10"));
			assertEquals("the swap changed the shared data", "Girl-Hair-01", girl.layers[7].regionName);
			assertTrue(batch.at(customer(girl), 10).contains("Girl-Hair-01"));
			styled.setRandomHair(2); // back to the default hair
			assertEquals("defaultRegion did not undo the swap", batch.at(other, 10), batch.at(styled, 10));
		} finally {
			batch.dispose();
		}

		// Customers are put at 24.4 s to leave and waiters are timed against 11 s; their clips go on.
		for (FlashElements customer : new FlashElements[] { Assets.girlXml(), Assets.boyXml(), Assets.womanXml(),
				Assets.manXml(), Assets.foodieXml() })
			assertFalse("a customer's clip ends before it leaves", endsAfter(customer, 24.4f));
		assertFalse("the waiter's clip ends before 11 s", endsAfter(Assets.waiterXml(), 11));
	}

	private static boolean endsAfter(FlashElements data, float time) {
		FlashPlayer player = customer(data);
		player.setTimePosition(time);
		player.updateRunTime(0.1f);
		return player.getIsEnd();
	}

	/** A player as Floor builds one for a customer on the first floor, playing. */
	private static FlashPlayer customer(FlashElements data) {
		FlashPlayer player = new FlashPlayer(data, Assets.floor(), new Vector2(270, 105), false);
		player.setRole(FlashPlayer.GIRL, 0);
		player.play();
		return player;
	}

	/** Records what a player draws: region name, place, turn and scale of each picture. */
	private static class Frames extends SpriteBatch {
		private final List<String> drawn = new ArrayList<String>();

		List<String> of(FlashPlayer player) {
			drawn.clear();
			player.drawFlash(this);
			return new ArrayList<String>(drawn);
		}

		List<String> at(FlashPlayer player, float time) {
			player.setTimePosition(time);
			return of(player);
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
				float height, float scaleX, float scaleY, float rotation) {
			drawn.add(((AtlasRegion) region).name);
			drawn.add(String.format(Locale.US, "%.2f %.2f %.2f %.2f %.2f %.2f", x, y, width * scaleX, height * scaleY,
					rotation, getColor().a));
		}
	}
}
