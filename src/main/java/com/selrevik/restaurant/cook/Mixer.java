/*
 * Drives the milk-mixing station of the cooking area: a machine group holding the mixer frames,
 * the on/off button and a gauge pointer slides down over a bowl of milk, the player switches it on
 * and off, and the pointer's final x position becomes the order's mixer score. Cook(MILK) is meant
 * to be called every frame; it slides the machine in, runs the tutorial steps and advances either
 * the start or the stop animation, depending on the flags the two button listeners set. CookDone
 * scores the result and reset restores everything, but only after the machine has been switched
 * off. Tutorial progress is read from and written to DiningAreaScreen.user.Hint.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Mixer {
	private TextureAtlas	MixerAtlas	= Assets.cooking();					// machine assets
	private Group			MachineGroup	= new Group();						// machine stuff group
	/**
	 * Five animation frames; only one is meant to be visible at a time, and frame 0 is the idle
	 * frame.
	 */
	private SimpleImage[]		Mixers		= new SimpleImage[5];				// machine mixes animations
	private SimpleImage		BG;												// machine BackGround
	private SimpleImage[]		On_Off;											// machine button on and off
	private SimpleImage		pointer;											// pointer
	private SimpleImage[]		Milk;												// milk images
	private SimpleImage		Bowl;												// bowl
	private SimpleImage		hintImage;										// hint image
	/**
	 * Item code compared in Cook; any other item value makes Cook do nothing.
	 */
	public static int		MILK			= 1;
	private int			mixerResult;											// result
	private boolean		isCookDone;											// check cooking state
	/**
	 * Set by the on button and cleared by the off button; it is the exact opposite of isStopMixing
	 * after either button has been pressed.
	 */
	public boolean		isStartMixing;										// check mixer mixing state
	private boolean		isStopMixing;										// check stop process
	private boolean		isPointerToLeft;									// check pointer direction
	private boolean		isStartedCook;										// check cooking started command
	private float			pointerX;											// pointerX
	/**
	 * Kept as a double because it is computed with Math.sqrt in getPointerAnimation and cast to
	 * float only when the pointer is placed.
	 */
	private double			pointerY;											// pointerY
	private DailyBonus.StartEffect[] stars;											// stars
	private float			timeToShowHint;									// time to show hint
	/**
	 * Seconds accumulated from frame deltas; startMixing and stopMixing each use it as their own
	 * timeline, and each button press resets it to 0.
	 */
	float			MixingTime;										// mixing time
	/**
	 * initial all variables
	 */
	public Mixer(Group MixerGroup) {
		for (int i = 0; i < 5; i++) {
			Mixers[i] = new SimpleImage(Assets.cooking(), "mix" + StringUtils.toString(i + 1));
			MachineGroup.addActor(Mixers[i]);
		}
		BG = new SimpleImage(MixerAtlas, "bg");
		MachineGroup.addActor(BG);
		On_Off = new SimpleImage[2];
		for (int i = 0; i < 2; i++) {
			On_Off[i] = new SimpleImage(MixerAtlas, "t" + StringUtils.toString(i + 1));
			MachineGroup.addActor(On_Off[i]);
		}
		pointer = new SimpleImage(MixerAtlas, "p");
		MachineGroup.addActor(pointer);
		// The milk images are added to the outer group rather than the machine group, so they stay
		// put while the machine slides.
		Milk = new SimpleImage[6];
		for (int i = 0; i < 6; i++) {
			Milk[i] = new SimpleImage(MixerAtlas, "mi" + StringUtils.toString(i + 1));
		}
		Bowl = new SimpleImage(MixerAtlas, "bowl");
		MixerGroup.addActor(Bowl);
		MixerGroup.addActor(Milk[0]);
		MixerGroup.addActor(Milk[1]);
		MixerGroup.addActor(Milk[4]);
		MixerGroup.addActor(Milk[5]);
		MixerGroup.addActor(MachineGroup);
		// Added after the machine group so Milk[2] and Milk[3] draw on top of the machine, while
		// Milk 0, 1, 4 and 5 draw beneath it.
		MixerGroup.addActor(Milk[2]);
		MixerGroup.addActor(Milk[3]);
		// Starts 400 units up; Cook slides it to y 0, and reset slides it back, and several checks
		// test for exactly 0 or 400.
		MachineGroup.setPosition(0, 400);
		hintImage = new SimpleImage(Assets.cooking(), "hint9");
		hintImage.setPosition(378, 100);
		MixerGroup.addActor(hintImage);
		init();
		initPosition();
		setListener();
		// Slots are filled lazily by getStars, so entries stay null until the first tutorial star
		// effect.
		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0;
	}

	/**
	 * init
	 */
	public void init() {
		On_Off[0].setVisible(true);
		On_Off[1].setVisible(false);
		hintImage.setVisible(false);
		for (int i = 0; i < 5; i++) {
			if (i == 0)
				Mixers[i].setVisible(true);
			else
				Mixers[i].setVisible(false);
		}
		isStartMixing = false;
		isStopMixing = false;
		MixingTime = 0;
		// Pointer start of the arc; bindingResultToOrder scores x 89 as 4, so an untouched run
		// gives a 4.
		pointerX = 89;
		pointerY = 255;
		isPointerToLeft = true;
		mixerResult = 0;
		isCookDone = false;
		isStartedCook = false;
	}

	/**
	 * init position
	 */
	public void initPosition() {
		BG.setPosition(69, 235);
		On_Off[0].setPosition(150, 265);
		On_Off[1].setPosition(150, 265);
		// Centre origin so the pulsing scale action grows the button around its middle.
		On_Off[1].setOrigin(On_Off[1].getWidth()/2, On_Off[1].getHeight()/2);
		Mixers[0].setPosition(140, 80);
		Mixers[1].setPosition(138, 80);
		Mixers[2].setPosition(138, 80);
		Mixers[3].setPosition(133, 80);
		Mixers[4].setPosition(133, 80);
		pointer.setPosition(pointerX, (float) pointerY);
		Bowl.setPosition(42, -10);
		Milk[0].setPosition(64, 57);
		Milk[1].setPosition(64, 57);
		Milk[2].setPosition(84, 60);
		Milk[3].setPosition(84, 60);
		Milk[4].setPosition(64, 57);
		Milk[5].setPosition(64, 57);
		for (int i = 0; i < 6; i++)
			Milk[i].setVisible(false);
	}

	/**
	 * set on/off button's open and close actions
	 */
	public void setListener() {
		On_Off[0].addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Rejects the touch until the tutorial step recorded in Hint[39] is done, so the
				// event is not handled.
				if (!DiningAreaScreen.user.Hint[39])
					return false;
				// One-time tutorial hint shown on the first press of the on button.
				if (!DiningAreaScreen.user.Hint[65]) {
					DiningAreaScreen.user.Hint[65] = true;
					ChooseFoods.hint.remove();
					DiningAreaScreen.user.CurrentHint = 25;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 366 - 125, 160, 125,
							false, 22);
					ChooseFoods.hint.removeHand();
					ChooseFoods.hint.removeMask();
					LogUtils.log(this,"get wait hint");
				}
				On_Off[0].setVisible(false);
				On_Off[1].setVisible(true);
				MixingTime = 0;
				isStartMixing = true;
				isStopMixing = false;
				if (!isStartedCook)
					isStartedCook = true;
				// State 6 appears to be the mixer step; starting the machine lowers the bell if it
				// is up.
				if (CookingAreaScreen.currentState == 6 && CookingAreaScreen.isBellUping == true) {
					Restaurant.game.getCookingAreaScreen().getDownBell();
				}
				CookingAreaScreen.isAtMixerBellGetUp = false;
				// If the pointer is already past 160, the on button starts pulsing right away, as
				// getPointerAnimation would when the pointer crosses 160.
				if (pointerX > 160 && On_Off[1].getScaleX() == 1)
					On_Off[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.3F,
							Interpolation.sineOut), Actions.scaleTo(1F, 1F, 0.3F, Interpolation.sineIn))));
				// Sound 25 is only played on Android, and it loops while the Hint[66] tutorial
				// step is unfinished.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					Doodle.activity.playSound(Audios.getSound(25));
					if(!DiningAreaScreen.user.Hint[66])Audios.loopSound(25);
				}
				return true;
			}
		});
		On_Off[1].addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The off button ignores touches until getPointerAnimation has set Hint[66], which
				// happens once the pointer passes x 160.
				if(!DiningAreaScreen.user.Hint[66])return false;
				// Ends the tutorial lock: ButtonState 0 and isDrag false were set by Cook during
				// the tutorial.
				if (CookingAreaScreen.ButtonState == 0 && pointerX > 160) {
					CookingAreaScreen.ButtonState = -1;
					CookingAreaScreen.isDrag = true;
					ChooseFoods.hint.remove();
				}
				On_Off[1].setVisible(false);
				On_Off[0].setVisible(true);
				MixingTime = 0;
				isStopMixing = true;
				isStartMixing = false;
				Milk[2].setVisible(false);
				Milk[3].setVisible(false);
				// Mirror of the on listener: stopping raises the bell in state 6 and flags it for
				// the screen.
				if (CookingAreaScreen.currentState == 6 && CookingAreaScreen.isBellUping == false) {
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
				CookingAreaScreen.isAtMixerBellGetUp = true;
				// Removes the forever pulse and restores scale 1, which is the condition the pulse
				// checks need before a new pulse can be added.
				On_Off[1].clearActions();
				On_Off[1].setScale(1F);
				Audios.stopSound(25);
				return true;
			}
		});
	}

	/**
	 * get pointer's animations include change position and state
	 */
	public void getPointerAnimation() {
		// Places the pointer with the values from the previous call, so the drawn position trails
		// the computed one by one step.
		pointer.setPosition(pointerX, (float) pointerY);
		// Moves 0.3 units per call, not scaled by frame time, along the arc y = 255 -
		// sqrt((x-89)(252-x))/4; for example x 170.5 gives sqrt(81.5*81.5)/4 = 20.375, so y is
		// about 234.6, while x 89 gives y 255; once x passes 249 the flag clears and the pointer
		// stops moving.
		if (pointerX < 249 && isPointerToLeft) {
			pointerX += 0.3F;
			// pointer follows an arc over the gauge
			pointerY = 255 - Math.sqrt((pointerX - 89) * (252 - pointerX)) * 20.0 / 80.0;
		}
		if (pointerX > 249)
			isPointerToLeft = false;
		// Pulses the on-state button when the pointer crosses the 160 to 161 window, but only
		// while its scale is exactly 1.
		if (pointerX < 161 && pointerX > 160 && On_Off[1].getScaleX() == 1)
			On_Off[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.3F, Interpolation.sineOut),
					Actions.scaleTo(1F, 1F, 0.3F, Interpolation.sineIn))));
		// First time the pointer passes 160, marks Hint[66] and shows the hint that points at the
		// button.
		if(!DiningAreaScreen.user.Hint[66] && pointerX > 160){
			DiningAreaScreen.user.Hint[66] = true;
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 355, 335,
					65, 55, true, 6);
		}
	}

	/**
	 * Cook method include cook animation 
	 * @param item
	 */
	public void Cook(int item) {
		// Per-frame driver; the hint image appears only while the screen is in state 6.
		if (item == MILK) {
			if (CookingAreaScreen.currentState == 6) {
				if (hintImage.isVisible() == false)
					hintImage.setVisible(true);
			} else
				hintImage.setVisible(false);
			// The exact 400 check holds only until the slide begins to move the group, so the
			// moveTo is added once per descent.
			if (MachineGroup.getY() == 400) {
				MachineGroup.addAction(Actions.moveTo(0, 0, 1F, Interpolation.sineOut));
				Milk[0].setVisible(true);
			}
			// Tutorial branch: locks the screen's buttons and dragging, then runs getStars each
			// frame once the machine has fully landed at y 0.
			if(!DiningAreaScreen.user.Hint[39]){
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
				if(MachineGroup.getY() == 0)getStars();
			}
			// The stop animation only runs until frame 0 is showing again, which is the last step
			// of stopMixing.
			if (isStartMixing && !isStopMixing) {
				startMixing();
			} else if (isStopMixing && !isStartMixing && !Mixers[0].isVisible()) {
				stopMixing();
			}
		}
	}

	/**
	 * On the first call (timer 0), places the 8 star effects at random points from 0 to 369 with
	 * delays staggered by 0.07 s; after more than 1 s of accumulated frames it shows the button
	 * hint and sets Hint[39], which ends the tutorial branch in Cook.
	 */
	public void getStars() {
		if (timeToShowHint == 0) {
			for (int i = 0; i < stars.length; i++) {
				if (stars[i] == null)
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				MachineGroup.addActor(stars[i]);
				stars[i].getStarsAnimation(Foods.random.nextInt(370),
						Foods.random.nextInt(370), i * 0.07F);
			}
		}
		if ((timeToShowHint += Gdx.graphics.getDeltaTime()) > 1){
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 355, 335,
					65, 55, false, 6);
			DiningAreaScreen.user.Hint[39]=true;
			timeToShowHint=0;
		}
	}

	/**
	 * start mix
	 */
	public void startMixing() {
		// Timeline: before 0.2 s show milk, then frames 1, 2, 3 and 4 in 0.1 to 0.2 s steps, then
		// frame 3 again.
		if ((MixingTime += Gdx.graphics.getDeltaTime()) < 0.2f) {
			Milk[0].setVisible(true);
		}
		if (MixingTime > 0.2f && MixingTime <= 0.4f) {
			Mixers[0].setVisible(false);
			Mixers[1].setVisible(true);
			Milk[4].setVisible(false);
			Milk[5].setVisible(false);
		} else if (MixingTime > 0.4f && MixingTime <= 0.5) {
			Mixers[1].setVisible(false);
			Mixers[2].setVisible(true);
		} else if (MixingTime > 0.5 && MixingTime <= 0.6f) {
			Mixers[2].setVisible(false);
			Mixers[3].setVisible(true);
		} else if (MixingTime > 0.6f && MixingTime <= 0.7f) {
			Mixers[3].setVisible(false);
			Mixers[4].setVisible(true);
			Milk[0].setVisible(false);
			Milk[1].setVisible(true);
			Milk[2].setVisible(true);
		} else if (MixingTime > 0.7f && MixingTime <= 0.8f) {
			Mixers[4].setVisible(false);
			Mixers[3].setVisible(true);
			Milk[1].setVisible(false);
			Milk[0].setVisible(true);
			Milk[2].setVisible(false);
			// The pointer advances only in the 0.7 to 0.8 s window, so it moves during about half
			// of each loop.
			getPointerAnimation();
		} else if (MixingTime > 0.8f) {
			// Wrapping to 0.6 repeats the frame 4 and frame 3 stages as a 0.2 s loop for as long
			// as the machine runs.
			MixingTime = 0.6f;
		}
	}

	/**
	 * stop mix
	 */
	public void stopMixing() {
		// Nothing changes during the first 0.1 s; then frames 2, 1 and 0 play back, with Milk[4]
		// and Milk[5] shown.
		if ((MixingTime += Gdx.graphics.getDeltaTime()) > 0.1f && MixingTime <= 0.2f) {
			Mixers[4].setVisible(false);
			Mixers[3].setVisible(false);
			Mixers[2].setVisible(true);
			Milk[4].setVisible(true);
		} else if (MixingTime > 0.2f && MixingTime <= 0.4f) {
			Mixers[2].setVisible(false);
			Mixers[1].setVisible(true);
		} else if (MixingTime > 0.4f && MixingTime <= 0.7f) {
			Mixers[1].setVisible(false);
			Mixers[0].setVisible(true);
			Milk[5].setVisible(true);
		}
	}

	public boolean isCookDone() {
		return isCookDone;
	}

	/**
	 * to bind the cooking result and show the result for animation on Score Progess
	 */
	public void CookDone() {
		// On_Off[0] visible means the machine is switched off, which is required before the result
		// can be scored.
		if (On_Off[0].isVisible() == true) {
			bindingResultToOrder();
			reset();
			if (MachineGroup.getY() == 0)
				MachineGroup.addAction(Actions.moveTo(0, 400, 1F, Interpolation.sineOut));
		} else {
			// Still running: the result is not scored and isCookDone reports false.
			LogUtils.log(this, "turn off the machine");
			isCookDone = false;
		}
	}

	public boolean isStartedCook() {
		return isStartedCook;
	}

	/**
	 * bind cooking result to orderList
	 */
	public void bindingResultToOrder() {
		// Zones mirror around the middle of the gauge: 89 to 113 or 232 to 255 gives 4, 113 to 130
		// or 215 to 232 gives 3, 130 to 155 or 190 to 215 gives 2, 155 to 190 gives 1; for example
		// x 170 gives 1 and x 240 gives 4.
		if ((pointerX >= 89 && pointerX <= 113) || (pointerX > 232 && pointerX <= 255)) {
			mixerResult = 4;
		}
		if((pointerX > 113 && pointerX <= 130) || (pointerX > 215 && pointerX <= 232)) {
			mixerResult = 3;
		}
		if((pointerX > 130 && pointerX <= 155) || (pointerX > 190 && pointerX <= 215)) {
			mixerResult = 2;
		}
		if(pointerX > 155 && pointerX <= 190) {
			mixerResult = 1;
		}
		// Writes into the order at CookingAreaScreen.indexMixer, so that index has to be set
		// before CookDone.
		Restaurant.game.getCookingAreaScreen().orderList.getOrder( CookingAreaScreen.indexMixer).score.MixerScore = mixerResult;
	}

	/**
	 * Trash
	 */
	public void Trash() {
		// Stops the possibly looping mixer sound before resetting.
		Audios.stopSound(25);
		reset();
	}

	/**
	 * Clears the bell flag, restores initial flags and positions, marks cooking done and slides
	 * the machine back up if it is down.
	 */
	public void reset() {
		CookingAreaScreen.isAtMixerBellGetUp = false;
		init();
		initPosition();
		isCookDone = true;
		if (MachineGroup.getY() == 0)
			MachineGroup.addAction(Actions.moveTo(0, 400, 1F, Interpolation.sineOut));
	}
}
