/*
 * Runs a frame-driven drink-making animation for one of four drink slots in a shared group. The
 * caller invokes getAnimation every frame with the slot number; the first call adds the cup,
 * fifteen drink frames and the slot's five fruit frames to the group. Each later call advances two
 * timers that switch frame visibility, update result and, in the 5–6 second window, flag the
 * slot's bell in CookingAreaScreen. CookDone clears that flag and removes the frames. init resets
 * the timers and the setup guard, so it must run before the slot is animated again.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

public class DrinkAnimation extends Actor {
	private Color color;
	private TextureAtlas DrinksAtlas = Assets.cooking();
	/**
	 * Guards the one-time setup in getAnimation. Only init resets it; CookDone does not.
	 */
	private boolean IsGroupHaveAddActor;
	public boolean IsCookDone;
	public SimpleImage cup;
	public int result;
	private Group DrinksGroup;
	private int indexOfBellUp;
	private float upDrinksTime;
	public float downDrinksTime;
	/**
	 * Rows 0 to 3 hold the g, lemon, coke and oran frames, five each, and are chosen by drinkState
	 * - 1.
	 */
	private SimpleImage[][] fruitImage;
	private SimpleImage[] drinksImage;
	/**
	 * Static, so every instance shares it. A touch on any visible cup writes its slot number here.
	 */
	public static int LightPosition;

	public DrinkAnimation(Group drinksGroup) {
		DrinksGroup = drinksGroup;
		cup = new SimpleImage(DrinksAtlas, "cup");
		cup.setVisible(false);
		fruitImage = new SimpleImage[4][5];
		for (int i = 0; i < 5; i++) {
			fruitImage[0][i] = new SimpleImage(DrinksAtlas, "g"
					+ StringUtils.toString(i + 1));
		}
		for (int i = 0; i < 5; i++) {
			fruitImage[1][i] = new SimpleImage(DrinksAtlas, "lemon"
					+ StringUtils.toString(i + 1));
		}
		for (int i = 0; i < 5; i++) {
			fruitImage[2][i] = new SimpleImage(DrinksAtlas, "coke"
					+ StringUtils.toString(i + 1));
		}
		for (int i = 0; i < 5; i++) {
			fruitImage[3][i] = new SimpleImage(DrinksAtlas, "oran"
					+ StringUtils.toString(i + 1));
		}
		drinksImage = new SimpleImage[15];
		for (int i = 0; i < 15; i++) {
			drinksImage[i] = new SimpleImage(DrinksAtlas, "DW"
					+ StringUtils.toString(i + 1));
		}
		// init zeroes the timers, so a new object starts its animation from the first frame.
		init();
	}

	public void init() {
		upDrinksTime = 0;
		downDrinksTime = 0;
		color = new Color();
		IsGroupHaveAddActor = false;
		IsCookDone = false;
		result = 3;
	}

	/**
	 * drinkState must be 1 to 4, since drinkState - 1 indexes fruitImage rows and the bell flag
	 * array. Any other value leaves the tint unchanged and fails on the fruit row.
	 */
	public void getAnimation(final int drinkState) {
		indexOfBellUp = drinkState - 1;
		// Both timers add the frame delta, so stage lengths are in seconds rather than frames.
		upDrinksTime = upDrinksTime + Gdx.graphics.getDeltaTime();
		downDrinksTime = downDrinksTime + Gdx.graphics.getDeltaTime();
		switch (drinkState) {
		case 1:
			color.set(0.46484375f, 0.0078125f, 0.63671875f, 1);
			break;
		case 2:
			color.set(0.953125f, 0.83203125f, 0f, 1);
			break;
		case 3:
			color.set(0.65234375f, 0.13671875f, 0.0546875f, 1);
			break;
		case 4:
			color.set(0.99609375f, 0.421875f, 0f, 1);
			break;
		}
		// All fifteen drink frames share the slot's tint.
		for (int i = 0; i < 15; i++) {
			drinksImage[i].setColor(color);
		}
		if (!IsGroupHaveAddActor) {
			Doodle.activity.playSound(Audios.getSound(21));
			IsCookDone = false;
			DrinksGroup.addActor(cup);
			cup.setVisible(true);
			// Slots sit 84 units apart. For example, slot 3 puts the cup at x = 27 + 168 = 195.
			cup.setPosition(27 + 84 * (drinkState - 1), 40);
			// drinkState is captured from this call, so the listener always reports the slot the
			// cup was first set up for.
			cup.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (cup.isVisible()) {
						LightPosition = drinkState;
					}
					return true;
				}
			});
			// Some frames add drinkState - 1 to the slot offset. For example, slot 2 places frame
			// 0 at 57 + 84 + 1 = 142.
			drinksImage[0].setPosition(57 + 84 * (drinkState - 1) + drinkState
					- 1, 170);
			drinksImage[1].setPosition(57 + 84 * (drinkState - 1) + drinkState
					- 1, 132);
			drinksImage[2].setPosition(47 + 84 * (drinkState - 1) + drinkState
					- 1, 128);
			drinksImage[3].setPosition(40 + 84 * (drinkState - 1), 128);
			drinksImage[4].setPosition(36 + 84 * (drinkState - 1), 128);
			drinksImage[5].setPosition(32 + 84 * (drinkState - 1), 128);
			drinksImage[6].setPosition(31 + 84 * (drinkState - 1), 128);
			drinksImage[7].setPosition(31 + 84 * (drinkState - 1), 87);
			drinksImage[8].setPosition(17 + 1 + 84 * (drinkState - 1), 39);
			drinksImage[9].setPosition(18 + 1 + 84 * (drinkState - 1), 39);
			drinksImage[10].setPosition(16 + 1 + 84 * (drinkState - 1), 39);
			drinksImage[11].setPosition(28 + 1 + 84 * (drinkState - 1), 54);
			drinksImage[12].setPosition(30 + 84 * (drinkState - 1), 62);
			drinksImage[13].setPosition(28 + 84 * (drinkState - 1), 47);
			drinksImage[14].setPosition(31 + 84 * (drinkState - 1), 128);
			fruitImage[drinkState - 1][0].setPosition(40 + 84 * (drinkState - 1)
					+ drinkState - 1, 132);
			switch (drinkState) {
			case 2:
				fruitImage[drinkState - 1][1].setPosition(40 + 84
						* (drinkState - 1) + drinkState - 1, 132);
				break;
			default:
				fruitImage[drinkState - 1][1].setPosition(41 + 84
						* (drinkState - 1) + drinkState - 1, 132);
				break;
			}
			fruitImage[drinkState - 1][2].setPosition(43 + 84 * (drinkState - 1)
					+ drinkState - 1, 132);
			fruitImage[drinkState - 1][3].setPosition(31 + 84 * (drinkState - 1)
					+ drinkState - 1, 130);
			fruitImage[drinkState - 1][4].setPosition(31 + 84 * (drinkState - 1)
					+ drinkState - 1, 130);

			for (int i = 0; i < 15; i++) {
				DrinksGroup.addActor(drinksImage[i]);
				// The drink frames are added after the cup and lie above it. With no touchable
				// setting they are skipped by hit detection, so touches reach the cup.
				drinksImage[i].setTouchable(null);
			}
			for (int i = 0; i < 5; i++) {
				DrinksGroup.addActor(fruitImage[drinkState - 1][i]);
			}
			IsGroupHaveAddActor = true;
		}
		// The first 0.1 seconds show only frame 0 and hide all fruit.
		if (upDrinksTime < 0.1)// 00--> 0.1
		{
			drinksImage[0].setVisible(true);
			drinksImage[1].setVisible(false);
			for (int i = 2; i < 15; i++) {
				drinksImage[i].setVisible(false);
			}
			for (int i = 0; i < 5; i++) {
				fruitImage[drinkState - 1][i].setVisible(false);
			}
		}
		if ((upDrinksTime >= 0.1) && (upDrinksTime < 0.2))// 0.1-->0.2
		{
			drinksImage[0].setVisible(false);
			drinksImage[1].setVisible(true);
			setFruitImageVisiblity(0, drinkState);
		}
		if ((upDrinksTime >= 0.2) && (upDrinksTime < 0.3))// 0.2-->0.3
		{
			setFruitImageVisiblity(1, drinkState);
		}
		if ((upDrinksTime >= 0.3) && (upDrinksTime < 0.4))// 0.3-->0.4
		{
			setFruitImageVisiblity(2, drinkState);
		}
		// Resetting to 0.1 rather than 0 makes fruit frames 0, 1 and 2 cycle every 0.1 seconds
		// without replaying the opening stage.
		if (upDrinksTime >= 0.4) {
			upDrinksTime = 0.1f;
		}
		// The ranges share endpoints, so at exactly 3.0 seconds both this stage and the next one
		// run in the same frame.
		if ((downDrinksTime >= 2) && (downDrinksTime <= 3))
		{
			drinksImage[2].setVisible(true);
			result = 2;
		}
		if ((downDrinksTime >= 3) && (downDrinksTime <= 4))
		{
			setDrinksImageVisiblity(2);
		}
		if ((downDrinksTime >= 4) && (downDrinksTime <= 5))
		{
			setDrinksImageVisiblity(3);
		}	
		if ((downDrinksTime >= 5) && (downDrinksTime <= 6))
		{
			setDrinksImageVisiblity(4);
			result = 1;
			// Raises the bell only when the cooking screen is in state 4 and a bell is not already
			// rising.
			if (CookingAreaScreen.currentState == 4&&!CookingAreaScreen.isBellUping) {
				Restaurant.game.getCookingAreaScreen().getUpBell();
			}
			CookingAreaScreen.isAtDrinksBellGetUp[indexOfBellUp] = true;
			// Shows hint 21 once: only when hint 27 has been seen and hint 28 has not, then marks
			// hint 28 as seen.
			if (DiningAreaScreen.user.Hint[27]&&!DiningAreaScreen.user.Hint[28]) {
				ChooseFoods.hint.getHint(
						Restaurant.game.getCookingAreaScreen().constantGroup,
						644, 0, 176, 170, false, 21);
				DiningAreaScreen.user.Hint[28] = true;
				CookingAreaScreen.ButtonState = -1;
				CookingAreaScreen.isDrag = true;
			}
			// While the hint is attached, the timer is pinned at 5, so the animation holds in this
			// stage until CookDone removes the hint.
			if (ChooseFoods.hint.getParent() != null) {
				downDrinksTime = 5;
			}
		}
		if ((downDrinksTime >= 6) && (downDrinksTime <= 7))
		{
			setDrinksImageVisiblity(5);
		}
		if ((downDrinksTime >= 7) && (downDrinksTime <= 7.1))
		{
			setDrinksImageVisiblity(6);
			result = 4;
		}
		if ((downDrinksTime >= 7.1) && (downDrinksTime <= 7.2))
		{
			setDrinksImageVisiblity(7);
		}
		// From 7.2 to 7.3 seconds only frame 9 of frames 8 to 10 shows. The next stage swaps it
		// for frame 10.
		if ((downDrinksTime >= 7.2) && (downDrinksTime <= 7.3))
		{
			drinksImage[9].setVisible(true);
			drinksImage[10].setVisible(false);
			drinksImage[8].setVisible(false);
		}
		if ((downDrinksTime >= 7.3) && (downDrinksTime <= 7.4))
		{
			setDrinksImageVisiblity(9);
		}
		// Resetting to 7.2 makes frames 9 and 10 alternate every 0.1 seconds until CookDone.
		if (downDrinksTime >= 7.4) {
			downDrinksTime = 7.2f;
		}
	}

	/**
	 * Hides frame index and shows frame index + 1, so index may be at most 13.
	 */
	public void setDrinksImageVisiblity(int index) {
		drinksImage[index].setVisible(false);
		drinksImage[index + 1].setVisible(true);
	}

	/**
	 * Touches only fruit frames 0 to 2 of the slot's row and shows only the one at index.
	 */
	public void setFruitImageVisiblity(int index, int drinkState) {
		for (int i = 0; i < 3; i++) {
			if (i == index)
				fruitImage[drinkState - 1][i].setVisible(true);
			else
				fruitImage[drinkState - 1][i].setVisible(false);
		}

	}

	/**
	 * drinkState should match the slot passed to getAnimation. Fruit removal uses it, while the
	 * bell flag uses the stored indexOfBellUp.
	 */
	public void CookDone(int drinkState) {
		if (ChooseFoods.hint.getParent() != null) {
			ChooseFoods.hint.removeHint();
		}
		CookingAreaScreen.isAtDrinksBellGetUp[indexOfBellUp] = false;
		// After this slot's flag is cleared, the bell is raised again if any other slot still has
		// its flag set.
		for (int i = 0; i < 4; i++) {
			if (CookingAreaScreen.isAtDrinksBellGetUp[i]) {
				Restaurant.game.getCookingAreaScreen().getUpBell();
				break;
			}
		}
		IsCookDone = true;
		for (int i = 0; i < 15; i++) {
			DrinksGroup.removeActor(drinksImage[i]);
			drinksImage[i].setVisible(false);
		}
		for (int i = 0; i < 5; i++) {
			DrinksGroup.removeActor(fruitImage[drinkState - 1][i]);
		}
		// The cup stays in the group with its listener. The listener checks isVisible, so a hidden
		// cup leaves LightPosition unchanged.
		cup.setVisible(false);
	}
}
