package com.selrevik.restaurant;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.device.PhoneHost;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.UserInfoScreen;

/**
 * The game launched on the stand-in phone for each test, and the taps a player makes on the way
 * into the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected PhoneHost phone;

	@Before
	public void launch() {
		phone = PhoneHost.launch();
	}

	@After
	public void toBackground() {
		phone.stop();
	}

	protected Screen screen() {
		return Restaurant.game.getScreen();
	}

	protected void runUntil(Class<? extends Screen> screen, float seconds) {
		assertTrue("no " + screen.getSimpleName() + " within " + seconds + " s",
				phone.runUntil(() -> screen.isInstance(screen()), seconds));
		phone.run(0.2f);
	}

	/** Taps the middle of an actor wherever it stands on the stage. */
	protected void tap(Actor actor) {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		phone.tap(middle.x, middle.y);
	}

	/** A field of the game that the game keeps to itself. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Taps the day's opening banner once it takes taps; it slides away. */
	protected void passBanner(DiningAreaScreen dining) {
		Group banner = field(dining, "Open");
		assertTrue(phone.runUntil(() -> banner.getListeners().size > 0, 10));
		phone.tap(400, 240);
		assertTrue("the banner has gone", phone.runUntil(() -> banner.getParent() == null, 5));
	}

	/** From the launch through the main menu's Play, a boy named QW and Next, into the dining area. */
	protected DiningAreaScreen toDiningArea() {
		runUntil(MainMenuScreen.class, 10);
		phone.tap(647, 279); // Play
		runUntil(UserInfoScreen.class, 2);
		phone.tap(87, 182); // the boy
		phone.run(1.5f);
		phone.tap(56, 179); // Q
		phone.tap(126, 179); // W
		phone.tap(756, 423); // Next
		runUntil(DiningAreaScreen.class, 10);
		return Restaurant.game.getDiningAreaScreen();
	}
}
