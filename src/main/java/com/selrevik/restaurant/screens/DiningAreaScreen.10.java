/*
 * Holds the dining-area screen's floor data and the dialog for buying a new restaurant floor. The
 * style names and the coin and diamond price tables are parallel arrays, all read at index
 * UnlockState - 11 of the shared chooseFloorStyle, so states 11 to 17 map to entries 0 to 6. The
 * dialog opens over constantGroup and gets its text from setText. A click either returns to
 * chooseFloorStyle, or charges the static user, records the floor, saves state and shows
 * buyFloorSuccessDialog. Once its fade leaves alpha at zero, draw removes it and its backdrop.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen,
		EventListener {
	public static User user;
	/**
	 * Entry i is the coin price of the style StyleStr[i], so state 11, FAST FOOD, costs 500 coins
	 * and 5 diamonds.
	 */
	public static int[] FloorCostOfCoin = { 500, 2000, 3000, 5000, 10000,
			18000, 25000 };
	public static int[] FloorCostOfDiamond = { 5, 10, 20, 30, 40, 50, 60 };
	public static final String[] StyleStr = { "FAST FOOD", "FRENCH", "ITALIAN",
			"DRINK BAR", "DESSERT BAR", "JAPANESE", "CHINESE" };
	public Group constantGroup = new Group();
	public CoinGroup coinGroup;
	private ChooseFloorStyle chooseFloorStyle;
	private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;

	public class UnLockFloorDialog extends DialogGroup implements EventListener {
		private Buttons reSelect;
		private Buttons Buy;
		private Font coinFont[];
		private RectBG rectBG;
		private SimpleImage Mask;
		/**
		 * The Buy button uses the id RESELECT - 1, so handle tells the two buttons apart by this
		 * one constant.
		 */
		public final int RESELECT = 0X11D4;
		private SimpleImage diamond, coin;

		public UnLockFloorDialog() {
			addListener(this);
			// Sets the pivot used when the dialog is scaled or rotated.
			this.setOrigin(400, 480 / 2);
			reSelect = new Buttons(Assets.constant(), "re", RESELECT);
			reSelect.setPosition(216, 140);
			addActor(reSelect);
			Buy = new Buttons(Assets.constant(), "buy", RESELECT - 1);
			Buy.setPosition(428, 140);
			addActor(Buy);
			diamond = new SimpleImage(Assets.uncompress(), "d");
			diamond.setPosition(465, 236);
			addActor(diamond);
			coin = new SimpleImage(Assets.constant(), "c");
			coin.setPosition(355, 240);
			addActor(coin);
			// Slot 0 keeps the fixed sentence start; slots 1 to 4 are blank until setText fills in
			// the style name, the sentence end, the coin price and the diamond price.
			coinFont = new Font[5];
			coinFont[0] = new Font("Are you sure to open a ");
			coinFont[0].setColor(128, 79, 49);
			coinFont[0].setScale(0.8f);
			addActor(coinFont[0]);
			for (int i = 0; i < 4; i++) {
				coinFont[i + 1] = new Font(" ");
				addActor(coinFont[i + 1]);
			}
		}

		public void open() {
			// The mask and the panel go in at child indexes 0 and 1 so they draw beneath the
			// buttons, icons and text. Each open makes new ones, and draw removes them again.
			this.addActorAt(0, Mask = getMask(0.6f));
			rectBG = getRect(630, 247);
			rectBG.setPosition(89, 114);
			this.addActorAt(1, rectBG);
			super.open();
			Buy.init();
			reSelect.init();
			checkIsNeedPause();

		}

		public void setText() {
			// Needs chooseFloorStyle.UnlockState to be set first; a value outside 11 to 17 would
			// index past the arrays.
			coinFont[1].setString(StyleStr[chooseFloorStyle.UnlockState - 11]);
			coinFont[1].setColor(240, 155, 14);
			coinFont[1].setScale(0.8f);
			coinFont[3].setString(StringUtils
					.toString(FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]));
			coinFont[3].setColor(240, 155, 14);
			coinFont[3].setScale(1.0f);
			coinFont[4].setString(StringUtils
					.toString(FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]));
			coinFont[4].setColor(240, 155, 14);
			coinFont[4].setScale(1.0f);
			coinFont[2].setColor(128, 79, 49);
			coinFont[2].setScale(0.8f);
			// States 14 and 15 (DRINK BAR, DESSERT BAR) end with " ?" and start further right at x
			// 178. States 11 and 16 start at 128, and the rest start at 138.
			if (chooseFloorStyle.UnlockState == 15
					|| chooseFloorStyle.UnlockState == 14) {
				coinFont[2].setString(" ?");
				coinFont[0].setFontPosition(178, 316);
			} else {
				if (chooseFloorStyle.UnlockState == 16
						|| chooseFloorStyle.UnlockState == 11)
					coinFont[0].setFontPosition(128, 316);
				else
					coinFont[0].setFontPosition(138, 316);
				coinFont[2].setString(" Restaurant?");
			}

			// Each part starts where the previous one ends, so the three pieces read as one line
			// at y 316.
			coinFont[1].setFontPosition(
					coinFont[0].x + coinFont[0].getFontWidth(), 316);
			coinFont[2].setFontPosition(
					coinFont[1].x + coinFont[1].getFontWidth(), 316);
			// Right-aligns each price 5 px left of its icon, coin at x 355 and diamond at x 465.
			coinFont[3].setFontPosition(
					coin.getX() - 5 - coinFont[3].getFontWidth(), 270);
			coinFont[4].setFontPosition(
					diamond.getX() - 5 - coinFont[4].getFontWidth(), 270);

		}

		@Override
		public void draw(SpriteBatch sb, float dt) {
			super.draw(sb, dt);
			// Alpha zero marks the end of the fade, so the dialog, mask and panel leave the stage
			// together.
			if (getColor().a == 0) {
				Mask.remove();
				rectBG.remove();
				remove();
				checkIsNeedPause();
			}
		}

		@Override
		public boolean handle(Event e) {
			if (e instanceof ClickEvent && e.getTarget() instanceof Buttons) {
				switch (((Buttons) e.getTarget()).id) {
				case RESELECT:
					back();
					break;
				case RESELECT - 1:
					// Both prices must be met. If not, a coin shortfall is checked first, so a
					// user short of both gets the coin shop.
					if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]
							&& user.Diamonds >= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]) {
						// remainFloor is offset by one more than the price tables, so state 12
						// sets remainFloor[0].
						user.remainFloor[chooseFloorStyle.UnlockState - 11 - 1] = true;
						user.Coins -= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11];
						user.Diamonds -=FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11];
						user.AvailableFLoorName[user.AvailableFloor]=chooseFloorStyle.UnlockState;
						constantGroup.addActor(buyFloorSuccessDialog);
						buyFloorSuccessDialog.open();
						checkIsNeedPause();
						buyFloorSuccessDialog
								.setBuyFloorSuccessString(chooseFloorStyle.UnlockState
										- 11);
						close();
						unlockFloor();
						// Saving comes after every change to user, so the saved state holds the
						// deducted coins and diamonds and the new floor.
						RestaurantState.save();
						checkLockMark();
						break;
					} else if(user.Coins<FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]){
						// coin shop
						showShop(212);
					}else if(user.Diamonds<FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]){
						// diamond shop
						showShop(213);
					}
					break;
				}
				// Any click on a Buttons is consumed here, even one with an unmatched id; other
				// events return false and keep propagating.
				e.stop();
				return true;
			}
			return false;
		}

		public void back() {
			close();
			// Puts chooseFloorStyle back in constantGroup just before coinGroup, so the coin
			// display draws above it.
			constantGroup.addActorBefore(coinGroup, chooseFloorStyle);
			chooseFloorStyle.open();

		}
	}
}
