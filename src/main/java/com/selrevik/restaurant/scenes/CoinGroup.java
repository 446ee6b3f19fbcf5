/*
 * Shows the player's coins: a coin icon, a caption image, a plus button with id PLUSCOIN and a
 * black count label. Each draw compares the user's Coins with the static CoinCount. On a
 * nonnegative change it has the dining screen recheck marks, logos, locks and waiter purchase,
 * animates the label to the new value over 0.5 s, and records the new count.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class CoinGroup extends Group {

	private SimpleImage Coin, Text;
	private BitmapFont font;
	private TextureAtlas UIAtlas;
	private Label label;
	private String coinString;

	private Buttons plusCoin;

	public static final int PLUSCOIN = 901;

	public CoinGroup() {
		setTransform(false);
		UIAtlas = Assets.constant();
		font = Assets.font();

		Coin = new SimpleImage(UIAtlas, "c");
		Coin.setPosition(0, 0);
		addActor(Coin);

		Text = new SimpleImage(UIAtlas, "cc");
		Text.setPosition(39, 3);
		addActor(Text);

		plusCoin = new Buttons(UIAtlas, "pc", PLUSCOIN);
		plusCoin.setPosition(179, 4);
		addActor(plusCoin);

		coinString = String.valueOf(CoinCount);
		label = new Label(coinString,
				new Label.LabelStyle(font, new Color(0, 0, 0, 1)));
		label.setFontScale(0.7f);
		addActor(label);
	}

	/**
	 * Last total shown, shared by all instances; it starts at 0, so the first draw refreshes
	 * unless the user has 0 coins.
	 */
	public static int CoinCount = 0;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		label.setFontScale(0.7f);
		super.draw(batch, parentAlpha);
		if (DiningAreaScreen.user.Coins != CoinCount) {
			if (DiningAreaScreen.user.Coins >= 0) {
				Restaurant.game.getDiningAreaScreen().chooseFoodsGroup
						.checkMark();
				Restaurant.game.getDiningAreaScreen().chooseFoodsGroup
						.checkIsNeedNewLogo();
				Restaurant.game.getDiningAreaScreen().checkLockMark();
				Restaurant.game.getDiningAreaScreen()
						.checkIsCanBuyWaiter();
				label.addAction(IntChnageAcion.intChange(DiningAreaScreen.user.Coins, 0.5f));
				CoinCount = DiningAreaScreen.user.Coins;
			}
		}

		// Places the label at y = 29 minus the text height, e.g. y 9 for 20-pixel-tall text.
		label.setPosition(48, 14 - label.getTextBounds().height + 15);

	}

	/**
	 * Clears the plus button's actions and scale and restarts any idle pulse its isAlwaysMoving
	 * selects.
	 */
	public void initButton() {
		plusCoin.init();
	}
}
