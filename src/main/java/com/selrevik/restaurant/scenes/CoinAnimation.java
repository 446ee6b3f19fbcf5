/*
 * Flies eight coin images from one spot to the fixed point (10, 435), staggering their appearance.
 * Each show method places the coins with random jitter and queues appear, move and hide actions.
 * act then watches coin 0 to play the coin sound, and when the last coin lands it closes the day
 * if every customer is done and removes this group from its parent.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.screens.DiningAreaScreen;

import java.util.Random;

public class CoinAnimation extends Group {

	private SimpleImage[] Coin;
	public static final int MaxCoinCount = 8;
	public static final float MoveTime = 0.3f;
	public static final float AlphaTime = 0.05f;
	private Random random;
	public CoinAnimation() {
		setTransform(false);
		random = new Random();
		Coin = new SimpleImage[MaxCoinCount];
		for (int i = 0; i < MaxCoinCount; i++) {
			Coin[i] = new SimpleImage(Assets.constant(), "c");
			Coin[i].setTouchable(null);
			addActor(Coin[i]);
			// Coins start fully transparent until a show method fades them in.
			Coin[i].setColor(Coin[i].getColor().r, Coin[i].getColor().g, Coin[i].getColor().b, 0);
		}

	}

	/**
	 * 
	 * @param index
	 *            位置序号
	 * @param dy
	 *            y方向偏移
	 */
	public void showCoinAnimation(int index, float dy) {
		for (int i = 0; i < MaxCoinCount; i++) {
			// Example: index 5 is column 1, row 1, giving x = 353 minus 0..39 and y = 239 minus
			// 0..19 plus dy.
			Coin[i].setPosition(83 + (index % 4) * 120 + (index / 4) * 70 + 20 - random.nextInt(40) + 60,
					(index / 4) * 70 + 79 + 10 - random.nextInt(20) + 80 + dy);

			Coin[i].setScale(0);
			// Coin i grows and fades in over 0.05*i s, so coin 0 appears at once and coin 7 after
			// 0.35 s; each then flies for 0.3 s and is hidden on arrival.
			Coin[i].addAction(Actions.sequence(
					Actions.parallel(Actions.scaleTo(1, 1, AlphaTime * i), Actions.alpha(1, AlphaTime * i)),
					Actions.moveTo(10, 435, MoveTime, Interpolation.sineIn),
					Actions.alpha(0)));
		}
	}

	public void showAnimation(float x, float y) {
		for (int i = 0; i < MaxCoinCount; i++) {
			// Same flight without the scale-up; x is jittered over x-19..x+20 and y over
			// y-9..y+10.
			Coin[i].setPosition(20 + x - random.nextInt(40), (y + 10) - random.nextInt(20));
			Coin[i].addAction(Actions.sequence(Actions.alpha(1, AlphaTime * i, Interpolation.sineOut),
					Actions.moveTo(10, 435, MoveTime, Interpolation.sineIn), Actions.alpha(0)));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Plays sound 4 on any frame where coin 0 sits at the target while still visible.
		if (Coin[0].getY() == 435 && Coin[0].getColor().a != 0) {
			Doodle.activity.playSound(Audios.getSound(4));
		}
		if (Coin[MaxCoinCount - 1].getY() == 435 && Coin[MaxCoinCount - 1].getColor().a != 0) {
			// Hiding the last coin first keeps this block from running again on later frames.
			Coin[MaxCoinCount - 1].setColor(Coin[MaxCoinCount - 1].getColor().r, Coin[MaxCoinCount - 1].getColor().g,
					Coin[MaxCoinCount - 1].getColor().b, 0);
			/* 关店 */
			if (DiningAreaScreen.user.day.getTotalDoneCustomersCount() == DiningAreaScreen.user.day.totalCustomers) {
				// When every customer of the day is done, the dining area is shown if needed,
				// darkened, given the close group, and the day is closed.
				if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
					Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
				}
				Restaurant.game.getDiningAreaScreen().getDark();
				Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().closeGroup);
				Restaurant.game.getDiningAreaScreen().closeGroup.open();
				DiningAreaScreen.user.day.closeDay();
			}

			this.remove();

		}
	}
}
