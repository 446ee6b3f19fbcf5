/*
 * Shows a three-page catalogue of 42 food cards, with arrow buttons to page through them, a back
 * button and a page indicator. The constructor builds every card from parallel index tables and
 * lays them out 15 per page. update() marks cards as obtained from the current user's unlocked
 * foods. Each card flips between a front face (image and name) and a back face (restaurant and
 * lock status) when touched, and only one other flipped card is turned back at a time. All input
 * arrives through handle(), which this stage registers on itself.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class FoodsStage extends Stage implements EventListener {
	/**
	 * Ids passed to the three Buttons; handle() switches on them to tell the buttons apart.
	 */
	public static final int BACK = 2536;
	public static final int NEXT = 2535;
	public static final int PRE = 2534;
	private SimpleImage BG;
	private Buttons btn_back;
	private Buttons btn_next;
	private FoodItem[] foodItems;
	private SimpleImage focus_white;
	private SimpleImage[] focus_black;
	private Buttons btn_pre;
	private Group[] FoodItemGroups;
	/**
	 * Doubles as the one-based index of the visible page group, so FoodItemGroups[state - 1] is
	 * always the one on stage.
	 */
	public int state;// state from 1 to 3;
	/**
	 * The tables up to indexOfRestaurant are indexed by card number 0..41, and each supplies one
	 * constructor argument to FoodItem.
	 */
	private final int[] indexOfImage = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			27, 28, 29, 12, 13, 15, 16, 22, 23, 24, 25, 26, 17, 18, 19, 20, 21,
			44, 42, 44, 41, 42, 44, 48, 49, 50, 42, 43, 45, 45, 44 };
	/**
	 * Passed to FoodItem minus one, so the many zero entries arrive at Foods.getImage as -1.
	 */
	private final int[] indexOfInclude = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 23, 24, 24, 24, 23,
			22, 26, 25, 24, 22, 24, 23, 22, 25 };
	/**
	 * Maps a position in the user's floor and food grid to a card number; update() indexes it as
	 * (floor name - 11) * 6 + slot.
	 */
	private final int[]indexOfFood_5={7, 20, 5, 15, 0, 23, 17, 1, 19, 16, 2, 24, 14, 30, 3, 28, 4, 29, 18, 21, 31, 22, 32, 33, 26, 25, 35, 34, 27, 36, 37, 39, 6, 41, 38, 10, 40, 8, 9, 11, 12, 13};
	private final int[] indexOfName = { 4, 7, 10, 14, 16, 2, 32, 0, 37, 38, 35,
			39, 40, 41, 12, 3, 9, 6, 18, 8, 1, 19, 21, 5, 11, 25, 24, 28, 15,
			17, 13, 20, 22, 23, 27, 26, 29, 30, 34, 31, 36, 33 };
	private final int[] indexOfRestaurant = { 0, 1, 1, 2, 2, 0, 5, 0, 6, 6, 5,
			6, 6, 6, 2, 0, 1, 1, 3, 1, 0, 3, 3, 0, 1, 4, 4, 4, 2, 2, 2, 3, 3, 3,
			4, 4, 4, 5, 5, 5, 6, 5 };
	public FoodsStage() {
		super(800, 480, false, Restaurant.game.spriteBatch);
		addListener(this);
		BG = new SimpleImage(Assets.user(), "BG");
		BG.setSize(800, 480);
		addActor(BG);

		FoodItemGroups = new Group[3];
		for (int i = 0; i < 3; i++) {
			FoodItemGroups[i] = new Group();
		}
		// Layout example: card 22 is on page 22 / 15 = 1 in slot 7, so column 7 % 5 = 2 gives x
		// 240 and row 7 / 5 = 1 gives y 260 - 130 = 130. Pages hold 15, 15 and 12 cards.
		foodItems = new FoodItem[42];
		for (int i = 0; i < 42; i++) {
			foodItems[i] = new FoodItem(i, indexOfImage[i],
					indexOfInclude[i] - 1, indexOfName[i], indexOfRestaurant[i]);
			foodItems[i].setPosition(((i % 15) % 5) * 120,
					260 - ((i % 15) / 5) * 130);
			FoodItemGroups[i / 15].addActor(foodItems[i]);
		}
		for (int i = 0; i < 3; i++) {
			FoodItemGroups[i].setPosition(98, 30);
		}
		// Only the first page is attached at start; the others are attached and detached by NEXT
		// and PRE.
		addActor(FoodItemGroups[0]);
		btn_pre = new Buttons(Assets.cooking(), "left", PRE);
		addActor(btn_pre);
		btn_pre.setPosition(18, 220);
		btn_next = new Buttons(Assets.cooking(), "r", NEXT);
		addActor(btn_next);
		btn_next.setPosition(728, 220);
		btn_back = new Buttons(Assets.user(), "Re", BACK);
		addActor(btn_back);
		btn_back.setPosition(5, 386);
		// The three dark dots sit at x 358, 378 and 398, and the white marker starts on the first
		// and moves 20 pixels per page change, so it tracks state.
		state = 1;
		focus_black = new SimpleImage[3];
		focus_white = new SimpleImage(Assets.user(), "b5");
		for (int i = 0; i < 3; i++) {
			focus_black[i] = new SimpleImage(Assets.user(), "b6");
			focus_black[i].setPosition(358 + 20 * i, 7);
			addActor(focus_black[i]);
		}
		focus_white.setPosition(358, 7);
		addActor(focus_white);

	}

	/**
	 * Walks every available floor and its six food slots. Example: floor name 12, slot 1 gives
	 * index (12 - 11) * 6 + 1 = 7, and indexOfFood_5[7] = 1, so card 1 is shown as obtained.
	 */
	public void update() {
		for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
			for (int j = 0; j < 6; j++) {
				if (!DiningAreaScreen.user.isLockFood[i][j]) {
					foodItems[indexOfFood_5[((DiningAreaScreen.user.AvailableFLoorName[i])-11)*6+j]].changeToGetState();
				}
			}
		}
	}

	@Override
	public boolean handle(Event event) {
		// Only click events whose target is a Buttons are consumed here; a click on anything else
		// returns false so it keeps propagating.
		if (event instanceof ClickEvent) {
			if (!(event.getTarget() instanceof Buttons)) {
				return false;
			} else {
				Buttons btn = ((Buttons) event.getTarget());
				switch (btn.id) {
				case BACK:
					MainMenuScreen.isShowFoodStage = false;
					Restaurant.game.getMainMenuScreen().show();
					break;
				case NEXT:
					// On the last page NEXT is stopped and returns false without changing pages;
					// PRE does the same on the first page.
					if (state == 3) {
						event.stop();
						return false;
					}
					// Swaps the page groups, then fades the new one in from alpha 0 to 1 over 0.3
					// s. state is bumped after the swap because the indices are computed from its
					// old value.
					FoodItemGroups[state - 1].remove();
					addActor(FoodItemGroups[state]);
					FoodItemGroups[state].addAction(Actions.sequence(
							Actions.alpha(0), Actions.alpha(1, 0.3f,
									Interpolation.sineOut)));
					state++;
					focus_white.setPosition(focus_white.getX() + 20, 7);
					break;
				case PRE:
					if (state == 1) {
						event.stop();
						return false;
					}
					// With state s, page s - 1 is removed and page s - 2, the previous one, is
					// attached.
					FoodItemGroups[state - 1].remove();
					addActor(FoodItemGroups[state - 2]);
					FoodItemGroups[state - 2].addAction(Actions.sequence(
							Actions.alpha(0), Actions.alpha(1, 0.3f,
									Interpolation.sineOut)));
					state--;
					focus_white.setPosition(focus_white.getX() - 20, 7);
					break;

				default:
					break;
				}
			}
			// Reached for any button click not returned early, including ids outside the three
			// known ones.
			event.stop();
			return true;

		} else if (event instanceof InputEvent) {
			return handleInput((InputEvent) event);
		} else {
			return false;
		}
	}

	/**
	 * A key-up of the device back key or Escape leaves the stage the same way as the back button.
	 */
	private boolean handleInput(InputEvent event) {
		if (event.getType() == Type.keyUp
				&& (event.getKeyCode() == Keys.BACK
						|| event.getKeyCode() == Keys.ESCAPE)) {
			MainMenuScreen.isShowFoodStage = false;
			Restaurant.game.getMainMenuScreen().show();
			return true;
		}
		return false;
	}

	/**
	 * Flips back the first card other than i that shows its back face, with the delayed quick
	 * flip, and then stops searching.
	 */
	public void changeAllSide(int i) {
		for (int j = 0; j < 42; j++) {
			if (j != i) {
				if (foodItems[j].state == FoodItem.BACK) {
					foodItems[j].changeSide(true);
					break;
				}
			}
		}
	}

	/**
	 * A 112-pixel-wide card whose front and back groups are swapped mid-flip. state records which
	 * face is or will be shown.
	 */
	public class FoodItem extends Group {
		public static final int FRONT = 1;
		public static final int BACK = 2;
		private SimpleImage[] BGs;
		private Group FrontGroup;
		private Group BackGroup;
		private Group FoodImage;
		private Font[] nameFont;
		private SimpleImage hasGet;
		private int state;
		private int indexInAllFoods;
		private SimpleImage restaurantImage;
		private Font font_IsLocked;

		public FoodItem(int i, int indexOfImage, int indexOfInclude, int ind,
				int restaurantIndex) {
			// The origin at the card's centre makes the horizontal scale-to-zero flip collapse
			// toward the middle.
			setOrigin(56, 62);
			indexInAllFoods = i;
			BGs = new SimpleImage[3];
			for (int j = 0; j < 3; j++) {
				BGs[j] = new SimpleImage(Assets.user(), "b"
						+ StringUtils.toString(j + 1));
			}
			FrontGroup = new Group();
			BackGroup = new Group();
			FrontGroup.addActor(BGs[0]);
			// The image is scaled to 0.675 and centred on the 112-pixel card by using its scaled
			// width.
			FoodImage = Foods.getImage(indexOfImage, indexOfInclude);
			FoodImage.setScale(0.67499995f);
			FoodImage
					.setPosition((112 - FoodImage.getWidth()
							* FoodImage.getScaleX()) / 2, 40);
			FrontGroup.addActor(FoodImage);
			nameFont = new Font[2];
			// Each name line starts at scale 0.5 and shrinks in 0.03 steps until it is narrower
			// than 108 pixels. It is then centred, with line j placed at y 40 - 20j.
			for (int j = 0; j < 2; j++) {
				nameFont[j] = new Font(Foods.foodsName[ind][j]);
				nameFont[j].setScale(0.5f);
				while (nameFont[j].getFontWidth() >= 108) {
					nameFont[j].setScale(nameFont[j].getScaleX() - 0.03f);
				}
				nameFont[j].setColor(255, 255, 255);
				nameFont[j].setFontPosition((112 - nameFont[j].getFontWidth()) / 2, 40 - j * 20);
				FrontGroup.addActor(nameFont[j]);
			}
			// If the second line holds the single-space literal (compared by reference), that line
			// is dropped and the first is re-centred lower at y 25.
			if (nameFont[1].getString()==" ") {
				nameFont[1].remove();
				nameFont[0].setFontPosition((112 - nameFont[0].getFontWidth()) / 2, 25);
			}
			hasGet = new SimpleImage(Assets.uncompress(), "d3");
			hasGet.setScale(0.5f);
			state = 1;
			addActor(FrontGroup);
			BackGroup.addActor(BGs[2]);
			// The restaurant image name is "ct" plus restaurantIndex + 3. The image shrinks in 0.1
			// steps until its width is at most 108, and it is then centred at y 74.
			restaurantImage = new SimpleImage(Assets.shopchoosewaiter(), "ct"+StringUtils.toString(restaurantIndex+3));
			while(restaurantImage.getWidth()*restaurantImage.getScaleX()>108) restaurantImage.setScale(restaurantImage.getScaleX()-0.1f);
			restaurantImage.setPosition((112-restaurantImage.getWidth()*restaurantImage.getScaleX())/2, 74);
			BackGroup.addActor(restaurantImage);
			font_IsLocked = new Font("LOCKED");
			font_IsLocked.setScale(0.5f);
			font_IsLocked.setColor(216, 189, 199);
			font_IsLocked.setFontPosition((112 - font_IsLocked.getFontWidth()) / 2, 35);
			BackGroup.addActor(font_IsLocked);
			addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Touches are ignored while a flip is running, that is whenever the card is
					// not at full horizontal scale.
					if (getScaleX() != 1)
						return false;
					// A card showing its back just flips. A card showing its front first has
					// another flipped card turned back, then flips itself.
					if (state == FoodItem.BACK) {
						changeSide(false);
					} else {
						changeAllSide(indexInAllFoods);
						changeSide(false);
					}
					return true;
				}
			});
		}

		/**
		 * Puts the obtained background at child index 0 so it stays behind the food image. It adds
		 * the badge and turns the back-face text into a re-centred "UNLOCKED".
		 */
		public void changeToGetState() {
			BGs[0].remove();
			FrontGroup.addActorAt(0, BGs[1]);
			hasGet.setPosition(70, 40);
			FrontGroup.addActor(hasGet);
			font_IsLocked.setString("UNLOCKED");
			font_IsLocked.setColor(100, 179, 15);
			font_IsLocked.setFontPosition((112 - font_IsLocked.getFontWidth()) / 2, 35);
		}

		/**
		 * Finishes a flip: once the scale-down reaches exactly 0, it starts scaling back to 1 over
		 * 0.2 s and attaches the face matching the already toggled state.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if (this.getScaleX() == 0.0f) {
				addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
				if (state == BACK) {
					FrontGroup.remove();
					addActor(BackGroup);
				} else {
					BackGroup.remove();
					addActor(FrontGroup);
				}
			}
		}

		/**
		 * The state is toggled immediately and the face swap is left to draw(). A quick flip waits
		 * 0.3 s before collapsing.
		 */
		public void changeSide(boolean quick) {
			if (state == FRONT) {
				state = BACK;
			} else {
				state = FRONT;
			}
			if (quick) {
				this.addAction(Actions.delay(0.3f,
						Actions.scaleTo(0, 1, 0.2f, Interpolation.sineIn)));
			} else {
				this.addAction(Actions.scaleTo(0, 1, 0.2f,
						Interpolation.sineIn));
			}
		}

	}

}
