/*
 * Holds four coin images that start fully transparent and fly from an order slot to (720, 400)
 * while they scale up. showOrderAnimation places the first `count` coins at a slot worked out from
 * index and orderY and starts their staggered action sequences. act waits for the first coin to
 * land at y 400 and then moves a tutorial hint forward one step.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class OrderAnimation extends Group {

	private SimpleImage[]	order;
	static public final float	MoveTime	= 0.6f;

	static public final float	AlphaTime	= 0.2f;

	static public final int MaxCoinCount = 4;

	public OrderAnimation() {
		setTransform(false);
		order = new SimpleImage[MaxCoinCount];
		for (int i = 0; i < MaxCoinCount; i++) {
			order[i] = new SimpleImage(Assets.cooking(), "cr6");
			order[i].setTouchable(null);
			addActor(order[i]);
			order[i].setColor(order[i].getColor().r, order[i].getColor().g,
					order[i].getColor().b, 0f);
		}
	}

	/**
	 * count above MaxCoinCount runs past the array. The slot is column index % 4 at 120 px
	 * spacing, plus 70 px on both axes per row; index 5 gives x = 120 + 163 + 70 = 353 and y = 70
	 * + 179 + orderY. Coin i fades in over AlphaTime * i, so the coins leave 0.2 s apart and coin
	 * 0 leaves at once; the final alpha(0f) hides each coin when it lands.
	 */
	public void showOrderAnimation(int index, int count, float orderY) {
		for (int i = 0; i < count; i++) {
			order[i].setPosition((index % 4) * 120 + 163 + (index / 4) * 70,
					(index / 4) * 70 + 179 + orderY);
			order[i].clearActions();
			order[i].setScale(0.3f);
			order[i].addAction(Actions.sequence(
					Actions.alpha(1f, AlphaTime * i, Interpolation.sineOut),
					Actions.parallel(
							Actions.moveTo(720, 400, MoveTime, Interpolation.sineIn),
							Actions.scaleTo(1f, 1f, MoveTime, Interpolation.sineIn)),
					Actions.alpha(0f)));
		}

	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The exact comparison with 400 works once the move ends on its target. Setting Hint[6]
		// first means this block runs only once.
		if (DiningAreaScreen.user.Hint[5] && DiningAreaScreen.user.Hint[6] == false && order[0].getY() == 400) {
			DiningAreaScreen.user.Hint[6] = true;
			ChooseFoods.hint.remove();
			ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 714, 383, 81, 90, false, 22);
			DiningAreaScreen.ButtonState = 801;
		}
	}
}
