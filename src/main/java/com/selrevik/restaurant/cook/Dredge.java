/*
 * Runs one food-preparation station where a food is turned through four picture frames by right
 * swipes. Each frame, the cooking screen's caller passes a food type to Cook, which walks through
 * the tutorial steps, attaches a swipe listener once, and hands off to MeatAction. The touch
 * listener raises a flag, and MeatAction consumes it to advance state from 1 to 4. At 4,
 * MeatAction plays smoke, the finished badge and the bell. CookDone copies the progress pointer
 * into the current order's DredgeScore and resets everything, while Trash resets without scoring.
 */
package com.selrevik.restaurant.cook;

import static com.badlogic.gdx.math.Interpolation.sineIn;
import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.ReProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

public class Dredge {

	/**
	 * Food type codes passed to Cook and MeatAction; type 5 reuses the Fish frames exactly like
	 * type 2.
	 */
	public static final int DREDGEMEAT = 1;
	public static final int DREDGEFISH_SNACK = 2;
	public static final int DREDGECHICKENLEG = 3;
	public static final int DREDGEONION = 4;
	public static final int DREDGEFISH_DISH = 5;

	private Group dredgeGroup;
	private TextureAtlas DredgeAtals;
	/**
	 * Each food has four frames; a frame is hidden by being out of the group or squashed to
	 * x-scale 0, and one is shown at full width.
	 */
	private SimpleImage[] Meat;
	private SimpleImage[] Fish;
	private SimpleImage[] Chickenleg;
	private SimpleImage[] Onion;
	private SimpleImage[] Smoke;
	private InputListener listener;
	/**
	 * Set by the swipe listener and cleared by MeatAction once it advances a frame, so one swipe
	 * moves exactly one step.
	 */
	private boolean isDragger;
	private boolean isCookDone;
	/**
	 * Keeps setListener from adding the same listener to moveGroup more than once per cook.
	 */
	private boolean isAddListener;
	/**
	 * Makes the finished badge and done effect start only once per cook, even though MeatAction
	 * keeps running after state reaches 4.
	 */
	private boolean isAddDone;
	private SimpleImage Done;
	private ReProgress progress;
	private DoneEffect doneEffect;
	private SimpleImage hintImage;

	/**
	 * 1-based index of the frame now showing; each accepted swipe hides frame state-1, shows frame
	 * state, then increments, so it goes 1, 2, 3, 4.
	 */
	private int state;

	private DailyBonus.StartEffect[] stars;
	/**
	 * Seconds the first-visit star effect has been running; 0 means the stars have not been
	 * spawned yet.
	 */
	private float timeToShowHint;

	public Dredge(Group group) {
		dredgeGroup = group;
		DredgeAtals = Assets.cooking();
		Meat = new SimpleImage[4];
		Fish = new SimpleImage[4];
		Chickenleg = new SimpleImage[4];
		Onion = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			Meat[i] = new SimpleImage(DredgeAtals, "meat"
					+ StringUtils.toString(i + 1));
			Fish[i] = new SimpleImage(DredgeAtals, "fish"
					+ StringUtils.toString(i + 1));
			Chickenleg[i] = new SimpleImage(DredgeAtals, "chi"
					+ StringUtils.toString(i + 1));
			Onion[i] = new SimpleImage(DredgeAtals, "onion"
					+ StringUtils.toString(i + 1));
		}
		progress = new ReProgress();
		Smoke = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			Smoke[i] = new SimpleImage(DredgeAtals, "s");
			Smoke[i].setOrigin(30, 32);
			dredgeGroup.addActor(Smoke[i]);
		}
		listener = new InputListener() {
			// X of the last touchDown, kept across calls so touchUp can measure the swipe.
			float temX;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (CookingAreaScreen.currentState != 7) {
					// Returning false outside station state 7 means scene2d will not send the
					// matching touchUp for this touch.
					return false;
				}
				temX = x;
				// Returning true is what makes scene2d deliver touchUp for this pointer.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (CookingAreaScreen.currentState != 7) {
					return;
				}
				// a swipe to the right of more than 80 units turns the food
				if (x - temX > 80) {
					isDragger = true;
				} else {
					isDragger = false;
				}
			}

		};

		Done = new SimpleImage(Assets.cooking(), "d");
		Done.setPosition(300, 220);
		Done.setOrigin(47, 36);
		doneEffect = new DoneEffect();

		hintImage = new SimpleImage(Assets.cooking(), "hint1");
		hintImage.setPosition(420, 100);
		dredgeGroup.addActor(hintImage);

		init();
		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0;
	}

	/**
	 * Full reset for a new cook; the listener flag is only cleared here, so callers that attached
	 * it also call clearListener first.
	 */
	public void init() {
		initPosition();
		for (int i = 0; i < 4; i++) {
			Smoke[i].addAction(alpha(0));
			Smoke[i].setScale(0.2f);
		}
		Smoke[0].setPosition(172, 217);
		Smoke[1].setPosition(244, 217);
		Smoke[2].setPosition(316, 217);
		Smoke[2].setVisible(false);
		Smoke[3].setPosition(242, 20);
		state = 1;
		isCookDone = false;
		isDragger = false;
		isAddListener = false;
		hintImage.setVisible(false);
		progress.clearAllActions();
		// Removes any progress pointer from a previous cook so addActorsToGroup can add it again.
		progress.removeCurrentPointer(dredgeGroup);
		initValue();
	}

	/**
	 * Detaches every frame and squashes it to x-scale 0 so the frame delay(0.3f, scaleTo(1, 1))
	 * later stretches it open; for example Meat[2] sits at x 48 + 72*2 = 192.
	 */
	public void initPosition() {
		for (int i = 0; i < 4; i++) {
			Meat[i].remove();
			Meat[i].setPosition(48 + 72 * i, 80f);
			Meat[i].setOrigin(82, 0);
			Meat[i].setScale(0, 1);

			Fish[i].remove();
			Fish[i].setPosition(88 + 58 * i, 80f);
			Fish[i].setOrigin(68, 0);
			Fish[i].setScale(0, 1);

			Chickenleg[i].remove();
			Chickenleg[i].setPosition(88 + 64 * i, 80f);
			Chickenleg[i].setOrigin(74, 0);
			Chickenleg[i].setScale(0, 1);

			Onion[i].remove();
			Onion[i].setPosition(90 + 56 * i, 90f);
			Onion[i].setOrigin(66, 0);
			Onion[i].setScale(0, 1);

			Smoke[i].addAction(alpha(0));
			Smoke[i].setScale(0.2f);
		}
	}

	/**
	 * Puts the progress pointer back at 1 and hides the badge with alpha 0 and scale 0, so the
	 * next finish can fade it in from nothing.
	 */
	public void initValue() {
		progress.pointerPosition = 1;
		progress.isGroupHaveAddAction = false;
		progress.isGroupHaveAddActors = false;
		Done.addAction(alpha(0));
		Done.setScale(0f);
		isAddDone = false;
	}

	/**
	 * Called repeatedly with 0 or a food type; with 0, only the progress colour is updated.
	 */
	public void Cook(int type) {
		if (type > 0) {
			// Tutorial gates: until hint 40 is seen, only the star intro runs, and while hint 42
			// is unset the station does nothing.
			if (!DiningAreaScreen.user.Hint[40]) {
				getStars();
				return;
			}
			if (!DiningAreaScreen.user.Hint[42]) {
				return;
			}
			// The listener is attached on the first cooking call after reset, and the swipe hand
			// hint is shown again until hint 43 is done.
			if (!isAddListener) {
				setListener();
				if (!DiningAreaScreen.user.Hint[43]) {
					ChooseFoods.hint.getHandAction(dredgeGroup, 140, 50, 6);
				}
			}
			MeatAction(type);
			// Once cooking is finished, the progress actions are cleared so its animation stops,
			// but it stays in the group.
			if (isCookDone) {
				progress.clearAllActions();
			}
			progress.addActorsToGroup(dredgeGroup, true);
		}
		progress.ChangeColor(dredgeGroup);
	}

	/**
	 * Called each frame while hint 40 is unset; it spawns eight stars on the first call, then
	 * after just over one second of frame time, it shows hint 7 and marks hint 40 seen.
	 */
	public void getStars() {
		// After the first call the timer is above 0, so the stars are spawned only once per intro.
		if (timeToShowHint == 0) {
			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == null) {
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				dredgeGroup.addActor(stars[i]);
				// Each star starts at a random x and y in 0 to 369, with start delays of 0, 0.07,
				// 0.14 seconds and so on.
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i * 0.07f);
			}
			CookingAreaScreen.ButtonState = 0;
			CookingAreaScreen.isDrag = false;
		}
		timeToShowHint += Gdx.graphics.getDeltaTime();
		if (timeToShowHint > 1) {
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 7);
			DiningAreaScreen.user.Hint[40] = true;
			timeToShowHint = 0;
		}
	}

	public void MeatAction(int type) {
		if (type > 0) {
			// While still on the first frame, makes sure frame 0 of the chosen food is in the
			// group at full width and shows the swipe hint only in station state 7.
			if (state == 1) {
				if (CookingAreaScreen.currentState == 7) {
					hintImage.setVisible(true);
				} else {
					hintImage.setVisible(false);
				}
				switch (type) {
				case 1:
					if (Meat[0].getParent() == null) {
						Meat[0].setScale(1, 1);
						dredgeGroup.addActor(Meat[0]);
					}
					break;

				case 2:
					if (Fish[0].getParent() == null) {
						Fish[0].setScale(1, 1);
						dredgeGroup.addActor(Fish[0]);
					}
					break;

				case 3:
					if (Chickenleg[0].getParent() == null) {
						Chickenleg[0].setScale(1, 1);
						dredgeGroup.addActor(Chickenleg[0]);
					}
					break;
				case 4:
					if (Onion[0].getParent() == null) {
						Onion[0].setScale(1, 1);
						dredgeGroup.addActor(Onion[0]);
					}
					break;

				case 5:
					if (Fish[0].getParent() == null) {
						Fish[0].setScale(1, 1);
						dredgeGroup.addActor(Fish[0]);
					}
					break;

				default:
					break;
				}
			}
			// A swipe is consumed only while not finished; the frame indices used are at most
			// state = 3, so index 3 is the highest reached.
			if (isDragger) {
				if (!isCookDone) {
					switch (type) {
					case 1:
						// Example with state 1: frame 0 squashes out over 0.3 s while frame 1 is
						// added and opens to full width after the same 0.3 s, so the two do not
						// overlap.
						Meat[state - 1].setScale(1, 1);
						Meat[state - 1].addAction(scaleTo(0, 1, 0.3f, sineOut));
						dredgeGroup.addActor(Meat[state]);
						Meat[state].addAction(delay(0.3f, scaleTo(1, 1)));
						break;
					case 2:
						Fish[state - 1].setScale(1, 1);
						Fish[state - 1].addAction(scaleTo(0, 1, 0.3f, sineOut));
						dredgeGroup.addActor(Fish[state]);
						Fish[state].addAction(delay(0.3f, scaleTo(1, 1)));
						break;

					case 3:
						Chickenleg[state - 1].setScale(1, 1);
						Chickenleg[state - 1].addAction(scaleTo(0, 1, 0.3f,
								sineOut));
						dredgeGroup.addActor(Chickenleg[state]);
						Chickenleg[state].addAction(delay(0.3f, scaleTo(1, 1)));
						break;

					case 4:
						Onion[state - 1].setScale(1, 1);
						Onion[state - 1].addAction(scaleTo(0, 1, 0.3f, sineOut));
						dredgeGroup.addActor(Onion[state]);
						Onion[state].addAction(delay(0.3f, scaleTo(1, 1)));
						break;

					case 5:
						Fish[state - 1].setScale(1, 1);
						Fish[state - 1].addAction(scaleTo(0, 1, 0.3f, sineOut));
						dredgeGroup.addActor(Fish[state]);
						Fish[state].addAction(delay(0.3f, scaleTo(1, 1)));
						break;

					default:
						break;
					}
					if (Gdx.app.getType() == Application.ApplicationType.Android)
						Doodle.activity.playSound(Audios.getSound(10));
					// Advancing before the state checks means state 3 follows the second swipe and
					// state 4 the third.
					state++;
					isDragger = false;

					if (!DiningAreaScreen.user.Hint[43]) {
						ChooseFoods.hint.getHandAction(dredgeGroup, 140, 50, 6);
					}

					// After the second swipe, one small smoke puff rises from the left spot,
					// fading in, growing to 0.6 and fading out.
					if (state == 3) {
						Smoke[0].addAction(delay(
								0.3f,
								sequence(alpha(1),
										scaleTo(0.6f, 0.6f, 0.5f, sineOut),
										alpha(0, 1, sineOut))));
					}

					// The third swipe finishes the cook; the first time this happens, the swipe
					// tutorial is closed and screen buttons and dragging are released.
					if (state == 4) {
						
						isCookDone = true;
						if(!DiningAreaScreen.user.Hint[43])
						{
							DiningAreaScreen.user.Hint[43] = true;
							
							ChooseFoods.hint.remove();
							
							CookingAreaScreen.ButtonState = -1;
							CookingAreaScreen.isDrag = true;
						}
						// The three end puffs start at 0.3, 0.4 and 0.5 seconds, each fading in,
						// growing to full size and fading out over one second.
						for (int i = 1; i < 4; i++) {
							float delay = 0.3f;
							Smoke[i].addAction(delay(
									delay + (i - 1) * 0.1f,
									sequence(alpha(1),
											scaleTo(1, 1, 0.5f, sineOut),
											alpha(0, 1, sineOut))));
						}
						if (!isAddDone) {
							dredgeGroup.addActor(Done);
							
							// The badge fades and grows in over 0.8 s, then, from 0.8 s, fades and
							// shrinks away over 1.6 s.
							Done.addAction(alpha(1, 0.8f, sineOut));
							Done.addAction(scaleTo(1, 1, 0.8f, sineOut));
							Done.addAction(delay(0.8f, alpha(0, 1.6f, sineIn)));
							Done.addAction(delay(0.8f,
									scaleTo(0, 0, 1.6f, sineIn)));
							isAddDone = true;
							
							
							
							// A completed done effect is taken out and re-added so it is drawn on
							// top, then reset to replay.
							if(doneEffect.isComplete())
							{
								dredgeGroup.removeActor(doneEffect);
							}
							dredgeGroup.addActor(doneEffect);
							doneEffect.reset();
							doneEffect.setPosition(150, 150);
							hintImage.setVisible(false);
							if(CookingAreaScreen.currentState == 7 && !CookingAreaScreen.isBellUping)
							{
								Restaurant.game.getCookingAreaScreen().getUpBell();
							}
							// Marks the bell as raised by this station; CookDone and Trash clear
							// it.
							CookingAreaScreen.isAtDredgeBellGetUp = true;
							
						}
					}
				}
			}

		}
	}

	/**
	 * Ends a finished cook: the badge is removed, the progress pointer value is stored as the
	 * DredgeScore of the order at indexDredge, then the listener is removed and all state is
	 * reset.
	 */
	public void CookDone() {
		CookingAreaScreen.isAtDredgeBellGetUp  = false;
		dredgeGroup.removeActor(Done);
		progress.reset(dredgeGroup);
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexDredge).score.DredgeScore = progress.pointerPosition;
		progress.pointerPosition = 1;
		clearListener();
		init();
	}
	/**
	 * Discards the food: same reset as CookDone but no score is written to the order.
	 */
	public void Trash()
	{
		CookingAreaScreen.isAtDredgeBellGetUp  = false;
		progress.reset(dredgeGroup);
		progress.pointerPosition = 1;
		clearListener();
		init();
	}


	public boolean IsCookDone() {
		return isCookDone;
	}

	/**
	 * Attaches the swipe listener to the screen's moveGroup, not to dredgeGroup, so swipes
	 * anywhere in that group count.
	 */
	public void setListener() {
		isAddListener = true;
		Restaurant.game.getCookingAreaScreen().moveGroup.addListener(listener);
	}

	public void clearListener() {
		isAddListener = false;
		Restaurant.game.getCookingAreaScreen().moveGroup
				.removeListener(listener);
	}

}
