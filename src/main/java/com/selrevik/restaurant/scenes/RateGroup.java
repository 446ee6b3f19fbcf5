/*
 * Builds a full-screen rating prompt: a mask, a rectangular panel, a text image, later and rate
 * buttons that carry the LATER and RATE codes, and two character figures whose eye images blink
 * forever. open plays an elastic pop-in of both figures from scale 0.5 to 0.8 and re-initialises
 * the later button.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.assets.Assets;

public class RateGroup extends Group {

	private Group BoyGroup, GirlGroup;
	private SimpleImage BoyImage, BoyEyes, GirlImage, GirlEyes;
	private SimpleImage Mask;
	private Buttons btn_rate, btn_later;
	private SimpleImage text;

	private RectBG rectBG;

	public static final int LATER = 467;

	public static final int RATE = 468;

	public RateGroup() {

		Mask = new SimpleImage(Assets.constant(), "m");
		// Covers the full 800×480 area and is added first, so every other child draws above it.
		Mask.setBounds(0, 0, 800, 480);
		addActor(Mask);

		rectBG = new RectBG(Assets.constant().findRegion("dc"), Assets
				.constant().findRegion("de"), Assets.constant().findRegion(
				"dm"), 483, 332, 27);
		// With a width of 483, x 158 puts the panel's center at 399.5, about the middle of 800.
		rectBG.setPosition(158, 70);
		addActor(rectBG);

		text = new SimpleImage(Assets.constant(), "r1");
		// Centers the text on x 400 using its own width.
		text.setPosition(400 - text.getWidth() / 2, 172);
		addActor(text);

		btn_later = new Buttons(Assets.constant(), "r2", LATER);
		btn_later.setPosition(243, 80);
		addActor(btn_later);

		btn_rate = new Buttons(Assets.constant(), "r3", RATE);
		btn_rate.setPosition(421, 80);
		addActor(btn_rate);

		BoyGroup = new Group();
		BoyImage = new SimpleImage(Assets.constant(), "bo");
		BoyImage.setTouchable(null);
		BoyGroup.addActor(BoyImage);
		BoyEyes = new SimpleImage(Assets.constant(), "be");
		BoyEyes.setTouchable(null);
		BoyEyes.setPosition(100, 285);
		// Each cycle fades the eye image out in 0.05 s, holds it hidden for 1.8 s and fades it
		// back in over 0.05 s, so it is fully opaque only at the moment one cycle ends and the
		// next begins.
		BoyEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f,
				0.05f), Actions.delay(1.8f), Actions.alpha(1f, 0.05f))));
		BoyGroup.addActor(BoyEyes);

		GirlGroup = new Group();
		GirlImage = new SimpleImage(Assets.constant(), "gi");
		GirlImage.setTouchable(null);
		GirlGroup.addActor(GirlImage);
		GirlEyes = new SimpleImage(Assets.constant(), "ge");
		GirlEyes.setTouchable(null);
		GirlEyes.setPosition(70, 258);
		// A 1.6 s hold instead of 1.8 s lets the two figures' blinks drift out of step.
		GirlEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f,
				0.05f), Actions.delay(1.6f), Actions.alpha(1f, 0.05f))));
		GirlGroup.addActor(GirlEyes);

		BoyGroup.setPosition(2, 0);
		GirlGroup.setPosition(581, 0);

		addActor(BoyGroup);
		addActor(GirlGroup);
	}

	public void open() {
		GirlGroup.setScale(0.5f);
		// elasticOut overshoots past 0.8 and settles back, which gives the bounce.
		GirlGroup.addAction(Actions.scaleTo(0.8f, 0.8f, 0.8f, Interpolation.elasticOut));
		BoyGroup.setScale(0.5f);
		BoyGroup.addAction(Actions.scaleTo(0.8f, 0.8f, 0.8f, Interpolation.elasticOut));
		btn_later.init();

	}
}
