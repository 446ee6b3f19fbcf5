/*
 * Each test opens one day of the dining area with openDay and drives it through taps, drags and
 * frames on the launched phone. Game state is read from statics such as DiningAreaScreen.user,
 * isPaused and SpecialEvent.eventState, and private members are read through field. The tests open
 * day 4 for the rat event and day 5 for the critic; the other tests use days 2 and 3.
 */
package com.selrevik.restaurant.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.GameTest;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.stuffs.User;

/** A day in the dining area, from its opening banner to its summary. */
public class DiningAreaTest extends GameTest {

	@Test
	public void anAutoManagedFloorServesTheWholeDayAndClosesIt() {
		// The waiter level and auto manager are set on the first floor before Play, so that floor
		// serves customers without taps.
		DiningAreaScreen dining = openDay(2, user -> {
			user.WaiterLevel[0] = 4;
			user.isAutoManager[0] = true;
		});
		User user = DiningAreaScreen.user;
		stockUpAll(dining);
		// The user starts with 5 diamonds, as in StoreTest, so paying 2 leaves 3.
		assertEquals("stocking everything costs 2 diamonds", 3, user.Diamonds);
		phone.run(1);
		// Leaving for the kitchen shows that serving continues while the dining area is not on
		// screen.
		tap(this.<Actor>field(dining, "toCookingArean"));
		assertTrue(screen() instanceof CookingAreaScreen);
		assertTrue("customers are served while the kitchen is shown",
				phone.runUntil(() -> user.day.getTotalDoneCustomersCount() > 0, 60));
		// Allows up to 300 s of frames (18750 at 16 ms) for the day to end.
		assertTrue(phone.runUntil(() -> dining.closeGroup.getParent() != null, 300));
		assertSame("the last coin brings the summary up in the dining area", dining, screen());
		assertEquals(user.day.totalCustomers, user.day.getTotalDoneCustomersCount());
		// Every customer must have been served perfectly, not only served.
		assertEquals(user.day.totalCustomers, user.day.PerfectCount);
		// 200 is the coin count the user starts with.
		assertTrue(user.Coins > 200);
		assertEquals("the summary is up", 3, user.day.state);
	}

	@Test
	public void theBackKeyPausesTheFloorsAndContinueResumesThem() {
		DiningAreaScreen dining = openDay(2, user -> { });
		stockUpAll(dining);
		List<FlashPlayer> inside = field(dining.floors[0], "CustomersInSide");
		// Takes the customer who came in last once the list is not empty.
		assertTrue(phone.runUntil(() -> !inside.isEmpty() && !Floor.isPlayCustomerAtFirstFloor, 15));
		FlashPlayer customer = inside.get(inside.size() - 1);

		phone.back();
		assertTrue(DiningAreaScreen.isPaused);
		assertTrue(dining.isContainPauseStage());
		float time = customer.getTimePosition();
		phone.run(1);
		// A delta of 0 asks for exact equality, so the animation must not advance at all.
		assertEquals("the customer stands still", time, customer.getTimePosition(), 0);

		// Continue belongs to the pause stage, which the back key put up.
		tap(this.<Actor>field(dining.pauseStage, "Continue"));
		assertFalse(DiningAreaScreen.isPaused);
		assertFalse(dining.isContainPauseStage());
		phone.run(1);
		assertTrue(customer.getTimePosition() > time);
	}

	@Test
	public void aShopVisitFromTheMenuBoardLetsTheDayStart() {
		// One diamond is fewer than the 2 that STOCK UP ALL costs, which is what sends the board
		// to the gem shop.
		DiningAreaScreen dining = openDay(2, user -> user.Diamonds = 1);
		stockUpAll(dining); // too few diamonds: the gem shop opens over the board
		assertNotNull(dining.Shop.getParent());
		tap(this.<Actor>field(dining.Shop, "back"));
		assertTrue(phone.runUntil(() -> dining.Shop.getParent() == null, 2));
		// Stocks only the first food of the first floor by hand before Enter.
		tap(this.<Actor>field(this.<ChooseFoods.FoodsGroup[]>field(dining.chooseFoodsGroup, "floorFoods")[0].FoodsItems[0], "StockUp"));
		tap(dining.chooseFoodsGroup.Enter);
		assertTrue("the first customer comes in", phone.runUntil(() -> DiningAreaScreen.user.day.comeInCustomers[0] > 0, 15));
	}

	@Test
	public void aCleanerDayPlaysItsMiniGameAndGivesTheFloorsBack() {
		DiningAreaScreen dining = openDay(4, user -> { });
		SpecialEvent event = field(dining, "specialEvent");
		Stage miniGameStage = field(dining, "MiniGameStage");
		// The cleaner's panel is a direct child of the mini game stage's root.
		assertSame("the cleaner's panel", miniGameStage.getRoot(), event.getParent());
		assertEquals(SpecialEvent.RAT, SpecialEvent.eventState);

		tap(this.<Actor>field(event, "Ok"));
		phone.run(1);
		Group rats = field(dining, "beatRatsGame");
		assertNull(event.getParent());
		assertSame(miniGameStage.getRoot(), rats.getParent());

		// The same panel comes back when the mini game ends, now showing the result.
		assertTrue("time runs out", phone.runUntil(() -> event.getParent() != null, 30));
		assertEquals(SpecialEvent.RATRESULT, SpecialEvent.eventState);
		assertTrue(phone.runUntil(() -> this.<Actor>field(event.resultGroup, "claim").getParent() != null, 10));
		phone.run(0.5f);
		tap(this.<Actor>field(event.resultGroup, "claim"));
		phone.run(0.5f);
		assertNull(rats.getParent());
		assertFalse(DiningAreaScreen.isStartClearEvent);
		// After the claim, the mini game stage is no longer among the stages drawn and input
		// returns to the dining stage.
		assertFalse(this.<com.badlogic.gdx.utils.Array<Stage>>field(dining, "visibleStages").contains(miniGameStage, true));
		assertSame(field(dining, "stage"), Gdx.input.getInputProcessor());
	}

	@Test
	public void aCriticDayShowsTheCriticsPanelWhenTheCriticOrders() {
		DiningAreaScreen dining = openDay(5, user -> { });
		Floor floor = dining.floors[DiningAreaScreen.FoodieEventFloor];
		FlashPlayer critic = floor.foodieFlash;
		Buttons[] talk = field(floor, "Talk");
		// SeatPosition stays negative until the critic sits; the && keeps talk from being indexed
		// with it before then.
		assertTrue("the critic sits and waits", phone.runUntil(() -> critic.SeatPosition >= 0 && talk[critic.SeatPosition].isVisible(), 30));
		tap(talk[critic.SeatPosition]);
		SpecialEvent event = field(dining, "specialEvent");
		assertTrue(phone.runUntil(() -> event.getParent() != null, 10));
		assertEquals(SpecialEvent.GOURMET, SpecialEvent.eventState);
		assertEquals("the critic orders three dishes", 3, OrderList.orderList.size());
		// The critic's panel pauses the floors until Ok is tapped.
		assertTrue(DiningAreaScreen.isPaused);

		tap(this.<Actor>field(event, "Ok"));
		assertTrue(phone.runUntil(() -> event.getParent() == null, 2));
		assertFalse(DiningAreaScreen.isPaused);
		assertSame(field(dining, "stage"), Gdx.input.getInputProcessor());
	}

	@Test
	public void theWaiterLightAndTheLockMarkShowWhatCanBePaid() {
		// Marks the second floor as trained, so its lock mark depends only on coins and diamonds.
		DiningAreaScreen dining = openDay(2, user -> user.trainState[1] = DiningAreaScreen.NotNeedTrain);
		User user = DiningAreaScreen.user;
		Actor light = this.<Actor[]>field(dining, "waiterLight")[0];
		Actor mark = this.<Actor[]>field(dining, "LockMark")[1];
		assertFalse("200 coins do not pay the 500 of waiter level 2", light.isVisible());
		assertNull("nor the 2000 coins and 10 diamonds of the next floor", mark.getParent());

		user.Coins = 2000;
		user.Diamonds = 10;
		// 0.2 s rounds to 13 frames, enough for the game to read the new amounts.
		phone.run(0.2f);
		assertTrue(light.isVisible());
		assertNotNull(mark.getParent());
	}

	@Test
	public void noCoinsAndNoDiamondsShowAsZero() {
		// These counts are statics, so they keep their values from earlier tests in the same JVM.
		CoinGroup.CoinCount = 0; // as in a new process
		DiamondGroup.DiamondCount = 0;
		DiningAreaScreen dining = openDay(2, user -> {
			user.Coins = 0;
			user.Diamonds = 0;
		});
		assertEquals("0", this.<Label>field(dining.coinGroup, "label").getText().toString());
		assertEquals("0", this.<Label>field(dining.diamondGroup, "label").getText().toString());
	}

	@Test
	public void theProfileShowsAllEightTitleBadgesOnTheScreen() {
		DiningAreaScreen dining = openDay(2, user -> { });
		tap(this.<Actor>field(dining.exp, "gender"));
		runUntil(UserInfoScreen.class, 5);
		UserInfoScreen profile = (UserInfoScreen) screen();
		for (String badges : new String[] { "Achievement", "unGetAchievement", "hasGetAchievement" })
			for (Actor badge : this.<Actor[]>field(profile, badges)) {
				// The badge's bottom-right corner in stage coordinates; 800 is the stage width.
				Vector2 right = badge.localToStageCoordinates(new Vector2(badge.getWidth(), 0));
				assertTrue(badges + " ends at " + right.x, right.x <= 800);
			}
	}

	@Test
	public void trainingRaisesTheLevelOverItsTimeAndOpensTheLock() {
		DiningAreaScreen dining = openDay(3, user -> { });
		User user = DiningAreaScreen.user;
		for (int i = 0; i < 2; i++) { // up to the second floor, still locked
			phone.drag(400, 400, 400, 150, 0.3f);
			phone.run(1);
		}
		tap(dining.btn_train);
		phone.run(1);
		assertNotNull(dining.trainingDialog.getParent());
		tap(this.<Actor>field(dining.trainingDialog, "btn_Yes"));
		phone.run(1);
		assertTrue(user.isTraining);
		assertEquals(DiningAreaScreen.Training, user.trainState[1]);
		// 5 starting diamonds less 4 leaves 1.
		assertEquals("4 diamonds for levels 1 to 5", 1, user.Diamonds);
		// Four levels, from 1 to 5, at 30 s each make 120 s.
		assertEquals("30 s a level", 120, user.totalTrainTime);

		// Moving the start back by 10000 ms makes the game count ten seconds of training without
		// running them as frames.
		user.firstTrainTime -= 10_000; // ten seconds of training pass
		phone.run(0.5f);
		assertEquals("a tenth of the way: 10 x ceil(575 / 120) XP", 2, user.Level);

		// Moves the start back by the whole 120 s, so training is due to finish on the next frame.
		user.firstTrainTime -= user.totalTrainTime * 1000L;
		phone.run(0.5f);
		assertFalse(user.isTraining);
		assertEquals(DiningAreaScreen.NotNeedTrain, user.trainState[1]);
		assertEquals(5, user.Level);
		assertNotNull("the lock of the second floor opens", this.<Actor[]>field(dining, "Lock")[1].getParent());
	}

	/** A player named QW past every tutorial on the given day, through the day's opening banner. */
	private DiningAreaScreen openDay(int day, java.util.function.Consumer<User> setup) {
		// The user is changed on the main menu, before Play, so that Play goes straight to the
		// dining area rather than through the profile screen.
		runUntil(MainMenuScreen.class, 10);
		User user = DiningAreaScreen.user;
		user.Name = "QW";
		user.RestaurantHistory = day;
		Arrays.fill(user.Hint, true);
		// setup runs after the defaults above, so it can override any of them.
		setup.accept(user);
		phone.tap(647, 279); // Play
		runUntil(DiningAreaScreen.class, 10);
		DiningAreaScreen dining = Restaurant.game.getDiningAreaScreen();
		passBanner(dining);
		// One more second after the banner has gone, before the test goes on.
		phone.run(1);
		return dining;
	}

	/** The menu board, then STOCK UP ALL. */
	private void stockUpAll(DiningAreaScreen dining) {
		tap(dining.chooseFoodButton);
		phone.run(1);
		assertNotNull(dining.chooseFoodsGroup.getParent());
		// No frames follow the tap; each caller checks the outcome itself.
		tap(this.<Actor>field(dining.chooseFoodsGroup, "StockUpAll"));
	}
}
