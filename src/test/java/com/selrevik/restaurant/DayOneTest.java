package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.selrevik.restaurant.cook.Chopping;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;

/**
 * A new player's first day: the tutorial lets the first customer in, a waiter takes the COLD
 * SANDWICH order, the player cooks it (bacon sliced, lettuce peeled, tomato sliced), serves it and
 * collects the money from the desk.
 */
public class DayOneTest extends GameTest {
	@Test
	public void theFirstCustomerIsServedCookedForAndPays() {
		DiningAreaScreen dining = toDiningArea();
		boolean[] hint = DiningAreaScreen.user.Hint;
		passBanner(dining); // "DAY 1"
		continueUntil(() -> hint[3]); // the welcome texts and the first floor's stars
		assertSame("the first floor's stars lead to the next text", dining.constantGroup, ChooseFoods.hint.getParent());
		touchToContinue(); // "become a hot restaurant": the first customer comes in
		Floor floor = dining.floors[0];
		assertTrue("no customer sat down", phone.runUntil(() -> hint[4], 30));
		FlashPlayer customer = this.<List<FlashPlayer>>field(floor, "CustomersInSide").get(0);
		assertTrue("walked in and sat", customer.getTimePosition() >= Floor.TimeToChangeToBeforeChair);
		tap(this.<Buttons[]>field(floor, "Talk")[customer.SeatPosition]);
		assertEquals("a waiter takes the order", 0, customer.whichWaiter);
		assertTrue("the patience text pauses the floors", DiningAreaScreen.isPaused);
		float waiterStart = floor.waiterFlash[0].getTimePosition();
		touchToContinue();
		assertFalse(DiningAreaScreen.isPaused);
		assertTrue("no order", phone.runUntil(() -> hint[6], 30));
		assertEquals(1, OrderList.orderList.size());
		assertTrue("the waiter walks over", floor.waiterFlash[0].getTimePosition() > waiterStart);
		phone.tap(754, 428); // to the kitchen (801)
		runUntil(CookingAreaScreen.class, 2);
		phone.tap(272, 442); // the order
		phone.run(0.5f);
		phone.tap(95, 316); // BACON
		for (int i = 0; i < 30 && !hint[9]; i++) // sliced with downward strokes
			phone.drag(450, 300, 450, 150, 0.1f);
		assertTrue("the bacon is not sliced", hint[9]);
		phone.run(1); // the OK bell comes up
		phone.tap(732, 85); // OK
		assertTrue(phone.runUntil(() -> hint[10], 5));
		touchToContinue(); // "Nice job!", then the hand on the LETTUCE row
		assertEquals(133, CookingAreaScreen.ButtonState);
		phone.tap(95, 259); // LETTUCE
		phone.run(0.5f);
		assertEquals(Chopping.LETTUCE_DISH, CookingAreaScreen.choppingState);

		Chopping chopping = Restaurant.game.getCookingAreaScreen().chopping;
		Object lettuce = field(chopping, "lettuce");
		FlashPlayer[] leaves = field(lettuce, "lettuceFlash");
		phone.drag(450, 200, 300, 200, 0.1f); // to the left: nothing
		phone.run(0.5f);
		assertEquals("a left swipe peeled a leaf", 0, leaves[0].getTimePosition(), 0);
		phone.drag(300, 200, 450, 200, 0.1f); // to the right: the first leaf comes off
		List<Float> times = new ArrayList<Float>();
		assertTrue("the leaf's flash did not end", phone.runUntil(() -> {
			times.add(leaves[0].getTimePosition());
			return leaves[0].getIsEnd();
		}, 2));
		assertTrue("did not start from 0: " + times, times.get(0) < 0.05f);
		for (int i = 1; i < times.size() - 1; i++)
			assertTrue("time went back: " + times, times.get(i) > times.get(i - 1));
		assertTrue("stopped before its end: " + times, times.get(times.size() - 2) >= leaves[0].flashElement.endTime);
		assertFalse(leaves[0].isPlaying());
		assertFalse(chopping.IsCookDone(Chopping.LETTUCE_DISH));

		for (int i = 1; i < 7; i++)
			phone.drag(300, 200, 450, 200, 0.1f);
		phone.run(0.2f);
		assertTrue("seven leaves peeled but not done", chopping.IsCookDone(Chopping.LETTUCE_DISH));
		assertTrue("no hand on the OK bell", hint[12] && CookingAreaScreen.ButtonState == 4);

		phone.tap(732, 85); // OK
		assertTrue(phone.runUntil(() -> hint[13], 5));
		phone.tap(95, 202); // TOMATO
		for (int i = 0; i < 30 && !hint[14]; i++)
			phone.drag(450, 300, 450, 150, 0.1f);
		assertTrue("the tomato is not sliced", hint[14]);
		phone.run(1);
		phone.tap(732, 85); // OK: the order is complete and its dish is shown
		assertTrue(phone.runUntil(() -> OrderList.orderList.get(0).isOrderDone, 5));
		phone.run(1);
		phone.tap(400, 240); // the dish goes out
		assertTrue("the customer does not eat", customer.isStartEating);
		continueUntil(() -> hint[16]); // "Good job!", then the hand on the way back
		phone.tap(754, 428); // to the dining area (1)
		runUntil(DiningAreaScreen.class, 2);

		LabelButton money = this.<LabelButton[]>field(floor, "Money")[customer.SeatPosition];
		assertTrue("no money on the desk", phone.runUntil(money::isVisible, 30));
		int coins = DiningAreaScreen.user.Coins;
		tap(money);
		assertFalse(money.isVisible());
		assertTrue("the money was not collected", DiningAreaScreen.user.Coins > coins);
		assertEquals(1, DiningAreaScreen.user.day.getTotalDoneCustomersCount());
		continueUntil(() -> hint[19]);
		assertEquals("the tutorial is over", -1, DiningAreaScreen.ButtonState);
	}

	private void touchToContinue() {
		phone.run(1);
		phone.tap(400, 240);
	}

	/** Touch to continue until the tutorial gets where it should. */
	private void continueUntil(BooleanSupplier reached) {
		for (int i = 0; i < 20 && !reached.getAsBoolean(); i++) {
			phone.run(1);
			if (!reached.getAsBoolean())
				phone.tap(400, 240);
		}
		assertTrue("the tutorial did not get there", reached.getAsBoolean());
	}
}
