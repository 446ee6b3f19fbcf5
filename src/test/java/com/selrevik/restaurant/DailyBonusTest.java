package com.selrevik.restaurant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.device.PhoneHost;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.stuffs.User;

/**
 * The daily bonus: the time server's answer, a second or so after each start, decides on the
 * main menu whether a new day's bonus is shown; claiming pays DailyBonus.Money and advances the
 * streak, and a gap of two days or more starts the streak again.
 */
public class DailyBonusTest extends GameTest {
	private static final long DAY = 24 * 60 * 60;

	@Test
	public void newDayShowsTheBonusClaimPaysAndAdvancesGapRestartsSameDayShowsNothing() {
		// First start: the server's answer marks a new day, but a first game on day 1 gets no bonus.
		long today = System.currentTimeMillis() / 1000 / DAY;
		runUntil(MainMenuScreen.class, 10);
		assertEquals("the server time in seconds", today, user().preTime / DAY);
		assertTrue(MainMenuScreen.isGetDailyBonus);
		assertNull("a bonus on the very first game", menu().dailyBonus.getParent());

		// Yesterday days 1 and 2 were claimed.
		user().preTime -= DAY;
		user().currentDay = 3;
		user().isGetDayMoney[0] = user().isGetDayMoney[1] = true;
		restart();
		assertTrue("no bonus on a new day", menu().dailyBonus.getParent() != null);
		claimToday();
		assertEquals(200 + DailyBonus.Money[2], user().Coins);
		assertEquals(4, user().currentDay);
		assertArrayEquals(new boolean[] { true, true, true, false, false, false, false }, user().isGetDayMoney);
		assertEquals(today, user().preTime / DAY);

		// A day missed: the streak starts again at day 1.
		user().preTime -= 2 * DAY;
		restart();
		assertTrue("no bonus after a gap", menu().dailyBonus.getParent() != null);
		assertEquals(1, user().currentDay);
		assertArrayEquals(new boolean[7], user().isGetDayMoney);
		claimToday();
		assertEquals(200 + DailyBonus.Money[2] + DailyBonus.Money[0], user().Coins);
		assertEquals(2, user().currentDay);

		// Back the same day: nothing to claim.
		restart();
		assertFalse(MainMenuScreen.isGetDailyBonus);
		assertNull("a second bonus the same day", menu().dailyBonus.getParent());
	}

	/** To the background (the game saves) and a new start as after the process ended. */
	private void restart() {
		phone.stop();
		MainMenuScreen.isGetDailyBonus = false; // a static of the ended process
		phone = PhoneHost.launch();
		runUntil(MainMenuScreen.class, 10);
		phone.run(0.5f); // the dialog opens
	}

	/** Taps the current day's item; the reward is paid when its star burst ends. */
	private void claimToday() {
		Actor[] days = field(menu().dailyBonus, "Days");
		Vector2 middle = days[user().currentDay - 1].localToStageCoordinates(new Vector2(55, 78));
		phone.tap(middle.x, middle.y);
		assertTrue("the bonus dialog did not close",
				phone.runUntil(() -> menu().dailyBonus.getParent() == null, 4));
	}

	private static MainMenuScreen menu() {
		return Restaurant.game.getMainMenuScreen();
	}

	private static User user() {
		return DiningAreaScreen.user;
	}
}
