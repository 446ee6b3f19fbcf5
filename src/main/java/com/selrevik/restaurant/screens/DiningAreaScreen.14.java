/*
 * Runs the dining-area screen's start-of-day sequence. OpenGroup raises a background band, slides
 * in the "DAY" letter images and the day number built from digit images, and bursts a particle
 * effect as each one pulses. It also picks a food-critic or cleaner special event from the day
 * count. The static flags, FoodieEventFloor, ButtonState, isDrag and the static user pass that
 * state to the rest of the screen. Once the animations settle, draw attaches a touch listener; a
 * touch calls back(), which slides everything away, and when the band is back at its start draw
 * removes the group and starts the chosen event or hint.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	/**
	 * Set by openDay when the day count is a multiple of 4 and no gourmet event was chosen; draw
	 * reads it after closing to call startCleanerEvent.
	 */
	public static boolean isStartClearEvent = false;
	public static boolean isStartGourmetEvent = false;
	/**
	 * A negative value means no floor has been chosen; openDay picks a random index in [0,
	 * AvailableFloor) only while it is negative, so a floor already chosen is kept.
	 */
	public static int FoodieEventFloor = -1;
	/**
	 * Written together with ButtonState when a hint is shown after the opening closes (ButtonState
	 * 0 or 807).
	 */
	public static boolean isDrag = true;
	public static int ButtonState = -1;
	public Buttons chooseFoodButton;
	/**
	 * 
	 * 层
	 */
	public Floor floors[];
	public Group constantGroup = new Group();
	public Group moveGroup;

	/**
	 * openDay reads RestaurantHistory, day.totalCustomers, AvailableFloor, CleanerEvent and Hint
	 * from here, so it must be assigned before the opening is shown.
	 */
	public static User user;

	/**
	 * Draws a looping star effect at a fixed point, only while the choose-food button is visible.
	 */
	public class Particle extends Actor {
		private ParticleEffect starParticle = new ParticleEffect();

		public Particle() {
			starParticle.load(Gdx.files.internal("particle/stars.p"),
					Gdx.files.internal("particle/"));
			starParticle.setPosition(105.0f, 60.0f);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if (chooseFoodButton.isVisible()) {
				// When moveGroup has been dragged off y 0 the effect is reset instead of drawn, so
				// it starts from the beginning when the group returns; a hidden button neither
				// draws nor resets it.
				if (moveGroup.getY() == 0) {
					starParticle
							.draw(batch, Gdx.graphics.getDeltaTime());
					if (starParticle.isComplete()) {
						starParticle.reset();
					}
				} else {
					starParticle.reset();
				}
			}
		}
	}

	/**
	 * 开始今天画面
	 */
	public class OpenGroup extends Group {
		/**
		 * draw attaches this listener once the intro animations reach their end point, so touches
		 * before then do nothing.
		 */
		private InputListener listener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				back();
				return true;
			}
		};

		private SimpleImage Mask = new SimpleImage(Assets.constant(), "m");

		private Group BGGroup;
		private SimpleImage[] BG;
		private Group textGroup_up;
		private Group textGroup_down;
		private SimpleImage text_D;
		private SimpleImage text_A;
		private SimpleImage text_Y;
		private SimpleImage text_TargetImage;
		private SimpleImage text_DayCount[];
		private Font text_TargetServerCount_Font;

		public ParticleEffect particleEffect;
		/**
		 * particle[0~2] = "D","A","Y";<br>
		 * particle[3~7] = DAYCOUNT;
		 */
		private ParticleEffect particle[];
		/**
		 * Set by back(); while true, draw strips listeners each frame and waits for BGGroup to
		 * return to y -134 before removing the group.
		 */
		private boolean isOpen;
		/**
		 * 天数的位数
		 */
		public int countOfBits;

		private SimpleImage Foodie;
		private SimpleImage Cleaner;
		private SimpleImage Mark;
		private Font font_SpecialEvent[];

		public OpenGroup() {
			Mask.setBounds(0, 0, 800, 480);
			Mask.addAction(Actions.alpha(0.1f));
			addActor(Mask);

			BGGroup = new Group();
			BG = new SimpleImage[8];
			// Eight copies of the same image laid edge to edge form the band, parked at y -134,
			// the position back() returns it to and draw waits for.
			for (int i = 0; i < 8; i++) {
				BG[i] = new SimpleImage(Assets.constant(), "o1");
				BG[i].setPosition(i * BG[i].getWidth(), 0);
				BGGroup.addActor(BG[i]);
			}
			addActor(BGGroup);
			BGGroup.setPosition(0, -134);
			textGroup_up = new Group();
			textGroup_down = new Group();
			text_D = new SimpleImage(Assets.constant(), "o2");
			text_D.setPosition(70, 30);
			// Bottom-centre origins make the letter pulses grow upward from the baseline; each
			// letter overlaps the one before by 5 px.
			text_D.setOrigin(text_D.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_D);
			text_A = new SimpleImage(Assets.constant(), "o3");
			text_A.setPosition(text_D.getX() + text_D.getWidth() - 5, text_D.getY());
			text_A.setOrigin(text_A.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_A);
			text_Y = new SimpleImage(Assets.constant(), "o4");
			text_Y.setPosition(text_A.getX() + text_A.getWidth() - 5, text_D.getY());
			text_Y.setOrigin(text_Y.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_Y);

			text_TargetImage = new SimpleImage(Assets.constant(), "o15");
			textGroup_down.addActor(text_TargetImage);

			// Both text groups wait at x 800 and slide in to x 200 in openDay.
			textGroup_up.setPosition(800.0f, 175.0f);
			addActor(textGroup_up);

			textGroup_down.setPosition(800.0f, 175.0f);
			textGroup_down.setOrigin(200.0f, 0);
			addActor(textGroup_down);

			// Six reusable digit slots; openDay detaches and refills them for each new day number.
			text_DayCount = new SimpleImage[6];
			for (int i = 0; i < 6; i++) {
				text_DayCount[i] = new SimpleImage(Assets.constant(), "o5");
				text_DayCount[i].setOrigin(text_DayCount[i].getWidth() / 2.0f, 0);
			}

			text_TargetServerCount_Font = new Font("1");
			text_TargetServerCount_Font.setColor(231.0f, 219.0f,
					37.0f);
			text_TargetServerCount_Font.setScale(1.2f);
			textGroup_down.addActor(text_TargetServerCount_Font);

			// particle
			particleEffect = new ParticleEffect();
			particleEffect.load(Gdx.files.internal("particle/day.p"),
					Gdx.files.internal("particle/"));
			particle = new ParticleEffect[8];
			for (int i = 0; i < 8; i++) {
				// Each letter and digit gets its own copy of the loaded effect, so their bursts
				// run independently.
				particle[i] = new ParticleEffect(particleEffect);
			}
			// Particles are drawn in batch coordinates, so positions add the rest offset of
			// textGroup_up (x 200, y 175); for text_D at x 70 the burst sits at 270 plus half its
			// width.
			particle[0].setPosition(text_D.getX() + 200.0f + text_D.getWidth()
					/ 2.0f, textGroup_up.getY() + text_D.getY()
					+ text_D.getHeight() / 2.0f);
			particle[1].setPosition(text_A.getX() + 200.0f + text_A.getWidth()
					/ 2.0f, textGroup_up.getY() + text_A.getY()
					+ text_A.getHeight() / 2.0f);
			particle[2].setPosition(text_Y.getX() + 200.0f + text_Y.getWidth()
					/ 2.0f, textGroup_up.getY() + text_Y.getY()
					+ text_Y.getHeight() / 2.0f);

			isOpen = false;
			countOfBits = 0;

			Foodie = new SimpleImage(Assets.constant(), "sf");
			Foodie.setPosition(350.0f, 15.0f);
			Foodie.setOrigin(Foodie.getWidth() / 2.0f, Foodie.getHeight() / 2.0f);
			Cleaner = new SimpleImage(Assets.constant(), "scl");
			Cleaner.setPosition(350.0f, 15.0f);
			Cleaner.setOrigin(Cleaner.getWidth() / 2.0f, Cleaner.getHeight() / 2.0f);
			Mark = new SimpleImage(Assets.floor(), "ex");
			Mark.setPosition(20.0f, 60.0f);
			font_SpecialEvent = new Font[2];
			for (int i = 0; i < 2; i++) {
				font_SpecialEvent[i] = new Font(" ");
				font_SpecialEvent[i].setScale(0.6f);
				font_SpecialEvent[i].setAlpha();
			}
		}

		/**
		 * Only acts while the listener is attached. Both text groups overshoot to x 220, then
		 * leave to the left within 0.4 s; the band waits 0.6 s, then drops back to y -134.
		 */
		public void back() {
			if (getListeners().contains(listener, false)) {
				textGroup_up.addAction(Actions.sequence(Actions.moveTo(220.0f, textGroup_up.getY(),0.2f, Interpolation.sineOut),
						Actions.moveTo(-600.0f, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				textGroup_down.addAction(Actions.sequence(Actions.moveTo(220.0f, textGroup_up.getY(), 0.2f, Interpolation.sineOut),
						Actions.moveTo(-450.0f, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				BGGroup.addAction(Actions.delay(0.6f, Actions.moveTo(
						BGGroup.getX(), -134.0f, 0.3f, Interpolation.sineOut)));
				isOpen = true;
			}
		}

		public void openDay() {
			// Sound is played through Doodle.activity only on Android.
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				Doodle.activity.playSound(Audios
						.getSound(13));
			}
			// Timeline: band rises in 0.3 s, upper text enters at 0.3 s and lower at 0.5 s,
			// letters pulse at 1.0/1.1/1.2 s and the lower group at 1.5 s; each pulse drives a
			// particle burst in draw.
			BGGroup.addAction(Actions.moveTo(0.0f, 150.0f, 0.3f,
					Interpolation.sineOut));
			textGroup_up.setPosition(800.0f, 175.0f);
			textGroup_up.addAction(Actions.delay(0.3f, Actions.moveTo(200.0f,
					textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.setPosition(800.0f, 175.0f);
			textGroup_down
					.addAction(Actions.delay(0.5f, Actions.moveTo(200.0f,
							textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.addAction(Actions
					.delay(1.5f, Actions.sequence(Actions.scaleTo(1.2f, 1.2f,
							0.15f, Interpolation.sineIn), Actions.scaleTo(1.0f,
							1.0f, 0.15f, Interpolation.sineOut))));
			text_D.addAction(Actions.delay(1.0f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_A.addAction(Actions.delay(1.1f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_Y.addAction(Actions.delay(1.2f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			// Removes the previous digits so a shorter number leaves no stale ones behind.
			for (int i = 0; i < 6; i++) {
				text_DayCount[i].remove();
			}
			countOfBits = 0;
			int count = user.RestaurantHistory;
			// Counts decimal digits, e.g. 123 → 12 → 1 → 0 gives 3; a day count of 0 gives 0
			// digits.
			while (count != 0) {
				count /= 10;
				countOfBits++;
			}
			int daycount = user.RestaurantHistory;
			// Extracts digits most significant first: for 123, 123/100 = 1 leaves 23, 23/10 = 2
			// leaves 3, and the last step takes 3 % 10 = 3; digit d uses region "o" + (d + 5), so
			// 0 → "o5" and 9 → "o14".
			for (int i = 0; i < countOfBits; i++) {
				int temp = 0;
				if (countOfBits != i + 1) {
					temp = daycount / (int) Math.pow(10, countOfBits - i - 1);
				} else {
					temp = daycount % 10;
				}
				text_DayCount[i].setRegion(Assets.constant().findRegion(
						"o" + StringUtils.toString(temp + 5)));
				// Digits are spaced 43 px apart, starting 40 px past "Y" and shifted 10 px left
				// per extra digit; their pulses start at 1.3 s + 0.1 s each, right after "Y".
				text_DayCount[i].setPosition(
						text_Y.getX() + text_Y.getWidth() + 40.0f + i * 43
								- (countOfBits - 1) * 10, text_Y.getY());
				particle[i + 3].setPosition(
						text_DayCount[i].getX() + 200.0f
								+ text_DayCount[i].getWidth() / 2.0f,
						textGroup_up.getY() + text_DayCount[i].getY()
								+ text_DayCount[i].getHeight() / 2.0f);
				textGroup_up.addActor(text_DayCount[i]);
				text_DayCount[i].addAction(Actions.delay(1.1f + i * 0.1f
						+ 0.2f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f,
						0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1,
						0.1f, Interpolation.sineOut))));
				if (countOfBits != i + 1) {
					daycount %= (int) Math.pow(10, countOfBits - i - 1);
				}
			}
			// Every fifth day starts the food-critic event: the Foodie icon pops in at 1.8 s and
			// the two title lines fade in at 1.9 s beside it, with the Mark image added.
			if (user.RestaurantHistory % 5 == 0) {
				isStartGourmetEvent = true;
				text_TargetServerCount_Font.setString("1");
				if (FoodieEventFloor < 0) {
					FoodieEventFloor = Foods.random
							.nextInt(user.AvailableFloor);
				}
				Cleaner.remove();
				textGroup_up.addActor(Foodie);
				Foodie.setScale(0.0f);
				Foodie.clearActions();
				Foodie.addAction(Actions.delay(1.8f,
						Actions.scaleTo(1.0f, 1.0f, 0.3f,
								Interpolation.elasticOut)));
				font_SpecialEvent[0].setString("FOOD");
				font_SpecialEvent[1].setString("CRITIC");
				for (int i = 0; i < 2; i++) {
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction(Actions.sequence(
							Actions.alpha(0.0f), Actions.delay(1.9f,
									Actions.alpha(1.0f, 0.2f,
											Interpolation.sineOut))));
					font_SpecialEvent[i].setColor(255.0f, 249.0f, 58.0f);
					font_SpecialEvent[i].setFontPosition(Foodie.getX()
							+ Foodie.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			} else {
				isStartGourmetEvent = false;
			}
			if (!isStartGourmetEvent) {
				text_TargetServerCount_Font.setString(StringUtils
						.toString(user.day.totalCustomers));
				// Counts below 10 sit at x 215 and wider ones at x 195, so two digits stay roughly
				// centred; during the gourmet event the count always sits at x 215.
				if (user.day.totalCustomers < 10) {
					text_TargetServerCount_Font.setFontPosition(215.0f,
							30.0f);
				} else {
					text_TargetServerCount_Font.setFontPosition(195.0f,
							30.0f);
				}
			} else {
				text_TargetServerCount_Font.setString(StringUtils
						.toString(user.day.totalCustomers));
				text_TargetServerCount_Font.setFontPosition(215.0f,
						30.0f);
			}

			// Resets each open floor's customer timer; floors must hold at least AvailableFloor
			// entries.
			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].getCustomersTime = Floor.getCustomersFrequency;
			}
			if (user.RestaurantHistory > 3 && user.Hint[55]) {
				user.Hint[55] = false;
			}
			// A day that is a multiple of both 4 and 5 (e.g. 20) gets only the gourmet event,
			// because that branch runs first and this check excludes it.
			if (user.RestaurantHistory % 4 == 0 && !isStartGourmetEvent) {
				isStartClearEvent = true;
				Foodie.remove();
				textGroup_up.addActor(Cleaner);
				Cleaner.setScale(0.0f);
				Cleaner.clearActions();
				Cleaner.addAction(Actions.delay(1.8f,
						Actions.scaleTo(1.0f, 1.0f, 0.3f,
								Interpolation.elasticOut)));
				// CleanerEvent 3 selects the rat wording; every other value gets the
				// health-examination wording.
				if (user.CleanerEvent == 3) {
					font_SpecialEvent[0].setString("RAT");
					font_SpecialEvent[1].setString("INFESTATION");
				} else {
					font_SpecialEvent[0].setString("HEALTH");
					font_SpecialEvent[1].setString("EXAMINATION");
				}
				for (int i = 0; i < 2; i++) {

					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction(Actions.sequence(
							Actions.alpha(0.0f), Actions.delay(1.9f,
									Actions.alpha(1.0f, 0.2f,
											Interpolation.sineOut))));
					font_SpecialEvent[i].setColor(31.0f, 80.0f, 240.0f);
					font_SpecialEvent[i].setFontPosition(Cleaner.getX()
							+ Cleaner.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			}
			if (!isStartClearEvent && !isStartGourmetEvent) {
				Foodie.remove();
				Cleaner.remove();
				Mark.remove();
				// Adding and then removing each title font leaves it detached whatever its
				// previous parent was.
				for (int i = 0; i < 2; i++) {
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].remove();
				}
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// A letter's burst runs while the letter is pulsing above scale 1 and keeps going
			// until the burst completes; it restarts only after completion.
			if (text_D.getScaleX() > 1 || !particle[0].isComplete()) {
				if (particle[0].isComplete()) {
					particle[0].start();
				}
				particle[0].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_A.getScaleX() > 1 || !particle[1].isComplete()) {
				if (particle[1].isComplete()) {
					particle[1].start();
				}
				particle[1].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_Y.getScaleX() > 1 || !particle[2].isComplete()) {
				if (particle[2].isComplete()) {
					particle[2].start();
				}
				particle[2].draw(batch, Gdx.graphics.getDeltaTime());
			}
			// The tap listener is attached once the event icon has scaled back to exactly 1 after
			// its pop-in, or, with no event, once the last digit starts its pulse.
			if (isStartGourmetEvent) {
				if (Foodie.getScaleX() == 1.0f) {
					this.addListener(listener);
				}
			} else if (isStartClearEvent) {
				if (Cleaner.getScaleX() == 1.0f) {
					this.addListener(listener);
				}
			} else {
				if (text_DayCount[countOfBits - 1].getScaleX() > 1) {
					this.addListener(listener);
				}
			}
			for (int i = 3; i < countOfBits + 3; i++) {
				if (text_DayCount[i - 3].getScaleX() > 1
						|| !particle[i].isComplete()) {
					if (particle[i].isComplete()) {
						particle[i].start();
					}
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			// While closing, listeners are removed every frame so further taps cannot restart
			// back().
			if (isOpen) {
				clearListeners();
			}
			if (isOpen) {
				// The exact comparison works because moveTo ends exactly on its target of -134.
				if (BGGroup.getY() == -134.0f) {
					isOpen = false;
					remove();
					if (isStartClearEvent) {
						startCleanerEvent();
					}
					// After removal, first-run hints are shown in turn: hint 0 on the first
					// opening, hint 20 on day 2 with a highlighted rectangle and floor 0 selected,
					// and hint 58 on day 3 unless AvailableFloor is 7.
					if (!user.Hint[0]) {
						user.CurrentHint = 0;
						ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,
								22);
						user.Hint[0] = true;
						ButtonState = 0;
						isDrag = false;
					}
					if (user.RestaurantHistory == 2 && !user.Hint[20]) {
						getFloor(0);
						user.Hint[20] = true;
						ChooseFoods.hint.getHint(constantGroup,
								105.0f,
								40.0f, 126.0f, 141.0f,
								false, 21);
						ButtonState = 807;
						isDrag = false;
					}
					if (user.RestaurantHistory == 3 && !user.Hint[58]
							&& user.AvailableFloor != 7) {
						getFloor(0);
						user.Hint[58] = true;
						user.CurrentHint = 45;
						ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,
								21);
						ButtonState = 0;
						isDrag = true;
					}
					// Then customers start arriving for the critic day, or on a day with no event
					// checkBuyFirstFloor runs.
					if (isStartGourmetEvent) {
						StartCommingCustomer();
					}
					if (!isStartGourmetEvent && !isStartClearEvent) {
						checkBuyFirstFloor();
					}
				}
			}
		}
	}

}
