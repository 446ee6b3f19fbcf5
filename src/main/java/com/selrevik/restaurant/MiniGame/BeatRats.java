/*
 * A timed tap-the-rat mini game built as a scene2d group. It holds a background, a frame, four
 * reusable rat actors, a smoke burst shown on background taps, and two labels for the time left
 * and the hit count. StartGame resets the counters and launches every rat across the screen. draw
 * then relaunches rats that have finished a run or faded after a hit, and advances the clock while
 * the dining screen is not paused. A hit on the final rat, or the end of the clock, calls
 * getGameResult, which maps the hits to SpecialEvent.result and hides the rats until the next
 * start.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class BeatRats extends Group {

	/**
	 * Number of rat actors created; also the most rats relaunched at once.
	 */
	private static int MAX_RATSCOUNT_InCurrentScreen = 4;
	/**
	 * Hits needed for the best result; the rat listener stops counting once this is reached.
	 */
	public static int TotalCount = 20;
	/**
	 * Seconds each rat's moveTo takes to cross to its off-screen target.
	 */
	private static float RunTime = 1.5f;
	/**
	 * Game length in seconds; RemainTime counts down from it.
	 */
	private static int TotalTime = 25;
	private TextureAtlas gameAtlas = Assets.mini();
	private Random random = new Random();
	private SimpleImage BG;
	private SimpleImage Frame;
	private Rat[] rats;

	private int currentCount;
	private float GameTime;
	private int RemainTime;
	private boolean isGetResult;
	private SimpleImage Smoke;
	private Font TimeString;
	private Font CountString;
	public BeatRats() {
		BG = new SimpleImage(Assets.main(), "gb");
		BG.setSize(800, 480);
		addActor(BG);

		Frame = new SimpleImage(gameAtlas, "fr");
		Frame.setPosition(18, 397);
		Frame.setTouchable(null);
		addActor(Frame);

		rats = new Rat[MAX_RATSCOUNT_InCurrentScreen];
		for (int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i++) {
			rats[i] = new Rat();
		}
		// init only resets the counters, so it can run before the smoke and the labels exist.
		init();

		Smoke = new SimpleImage(Assets.cooking(), "s");
		// A centred origin makes the scale action grow the smoke from its middle.
		Smoke.setOrigin(Smoke.getWidth() / 2, Smoke.getHeight() / 2);
		Smoke.setVisible(false);
		addActor(Smoke);

		// Handles taps that reach the background and plays a smoke puff at the touch point.
		BG.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Clearing first lets a new tap restart the burst instead of queuing it behind the
				// previous fade.
				Smoke.clearActions();
				// Puts the smoke's corner 27 units left of and below the touch point.
				Smoke.setPosition(x - 27, y - 27);
				Smoke.setVisible(true);
				Smoke.setScale(0);
				Smoke.setColor(Smoke.getColor().r, Smoke.getColor().g, Smoke.getColor().b, 1);
				// Full alpha, a growth from scale 0 to 1 in 0.1 s, then a fade to 0 in 0.2 s.
				Smoke.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineOut),
						Actions.alpha(0, 0.2f, Interpolation.sineOut)));

				// Sound is played only on Android, through the activity stored in Doodle.activity.
				if (Gdx.app.getType() == Application.ApplicationType.Android)
					Doodle.activity.playSound(Audios.getSound(8));
				return true;
			}
		});
		
		// Starts as a single space; draw writes the remaining seconds on each unpaused frame.
		TimeString = new Font(" ");
		TimeString.setScale(1);
		TimeString.setColor(176, 41, 48);
		TimeString.setFontPosition(301, 450);
		addActor(TimeString);
		
		// Shows "hits/TotalCount" and is set by StartGame and by every counted hit.
		CountString = new Font(" ");
		CountString.setScale(1);
		CountString.setColor(106, 20, 7);
		CountString.setFontPosition(653, 452);
		addActor(CountString);
	}

	public void init() {
		currentCount = 0;
		RemainTime = TotalTime;
		GameTime = 0f;
		isGetResult = false;

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The game loop runs inside draw and uses the frame delta as its clock.
		if (!isGetResult) {
			if (currentCount < TotalCount) {

				// Relaunches at most as many rats as hits are still missing. For example, 18 hits
				// give 20 - 18 = 2, so only rats 0 and 1 restart.
				for (int i = 0; i < ((MAX_RATSCOUNT_InCurrentScreen > TotalCount - currentCount) ? (TotalCount - currentCount)
						: MAX_RATSCOUNT_InCurrentScreen); i++) {
					// A rat is relaunched once its hit image has faded to alpha 0, or when it
					// stands exactly on an off-screen coordinate. A finished moveTo ends precisely
					// on its target x of -210 or 1010.
					if ((rats[i].isDead && rats[i].rat[2].getColor().a == 0) || rats[i].getX() == -210
							|| rats[i].getX() == 1010 || rats[i].getY() == -210 || rats[i].getY() == 690) {
						initRat(rats[i]);
					}


				}

				if(GameTime<TotalTime)
				{
					if(!DiningAreaScreen.isPaused)
					{
						// Truncation to whole seconds: a GameTime of 3.7 shows 25 - 3 = 22.
						GameTime+=Gdx.graphics.getDeltaTime();
						RemainTime = TotalTime-(int)GameTime;
						TimeString.setString(StringUtils.toString(RemainTime));
					}
				}
				else
				{
					// Sets isGetResult, so on later frames draw goes to the hiding branch instead.
					getGameResult();
				}

			}

		} else {
			for (int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i++)
				rats[i].setVisible(false);
		}

		super.draw(batch, parentAlpha);
	}
	
	public void StartGame() {
		init();
		for (int i = 0; i < MAX_RATSCOUNT_InCurrentScreen; i++) {
			// Placing the rats before Frame draws them under the frame.
			addActorBefore(Frame, rats[i]);
			// Launches each rat first, then init resets its images and touch listener.
			initRat(rats[i]);
			rats[i].init();
		}
		
		CountString.setString(StringUtils.toString(0)+"/"+StringUtils.toString(BeatRats.TotalCount));
		
		Audios.playMusic(4);
	}

	/**
	 * Picks one of four crossings. Each starts at x 800 or 0 in one half of the 480-high screen
	 * and heads for the far side in the other half, taking RunTime. The rotation is the atan of
	 * the vertical drop over 800. For example, case 0 from y 400 to y 100 gives atan(300/800) ≈
	 * 20.6°.
	 */
	public void initRat(final Rat rat) {
		rat.isDead = false;
		rat.setVisible(true);
		switch (random.nextInt(4)) {
		// Right to left, from the upper half down to the lower half.
		case 0: {
			rat.setPosition(800, random.nextInt(240) + 240);
			float y = random.nextInt(240);
			rat.addAction(Actions.moveTo(-210, y, RunTime));
			rat.setRotation((float) Math.toDegrees(Math.atan((rat.getY() - y) / 800)));
			break;
		}
		case 1: {
			rat.setPosition(0, random.nextInt(240) + 240);
			float y = random.nextInt(240);
			rat.addAction(Actions.moveTo(1010, y, RunTime));
			// Left to right, from the upper to the lower half; 180 minus the angle turns the
			// sprite to face right.
			rat.setRotation(180-(float) Math.toDegrees(Math.atan((rat.getY() - y) / 800)));

			break;
		}
		case 2: {
			// Left to right, from the lower to the upper half.
			rat.setPosition(0, random.nextInt(240));
			float y = random.nextInt(240) + 240;
			rat.addAction(Actions.moveTo(1010, y, RunTime));
			rat.setRotation((float) Math.toDegrees(Math.atan((y - rat.getY()) / 800)) + 180);

			break;
		}
		case 3: {
			// Right to left, from the lower to the upper half.
			rat.setPosition(800, random.nextInt(240));
			float y = random.nextInt(240) + 240;
			rat.addAction(Actions.moveTo(-210, y, RunTime));
			rat.setRotation(360 - (float) Math.toDegrees(Math.atan((y - rat.getY()) / 800)));
			break;
		}
		}
	}

	/**
	 * An inner class, so hits update the enclosing game's counter and label directly. Images 0 and
	 * 1 alternate as run frames, image 2 is the fading hit image, and touchDownImage marks the
	 * hit.
	 */
	public class Rat extends Group {
		/**
		 * Length of each run frame; one full leg cycle lasts twice this.
		 */
		public static final float RatRunTime = 0.1f;
		public static final float RatDisappearTime = 1f;
		public SimpleImage[] rat = new SimpleImage[3];
		private SimpleImage touchDownImage;
		private float ratMoveLegTime=0;
		/**
		 * One listener is shared by both run frames, so tapping either frame counts as a hit.
		 */
		private InputListener listener;
		public boolean isDead;

		public Rat() {
			for (int i = 0; i < rat.length; i++) {
				rat[i] = new SimpleImage(gameAtlas, "sm" + StringUtils.toString(i + 1));
				addActor(rat[i]);
			}

			listener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Once TotalCount hits are reached, further taps still claim the touch but add
					// nothing.
					if (currentCount < TotalCount) {
						rat[0].setVisible(false);
						rat[1].setVisible(false);
						rat[2].setVisible(true);
						rat[2].setColor(rat[2].getColor().r, rat[2].getColor().g, rat[2].getColor().b, 1);
						// Fades over 1 s; BeatRats.draw relaunches the rat when alpha reaches 0.
						rat[2].addAction(Actions.alpha(0, 1));
						isDead = true;
						ratMoveLegTime = 0;
						touchDownImage.setVisible(true);

						currentCount++;
						CountString.setString(StringUtils.toString(currentCount)+"/"+StringUtils.toString(BeatRats.TotalCount));
						if (Gdx.app.getType() == Application.ApplicationType.Android)
							Doodle.activity.playSound(Audios.getSound(9));
					}
					
					// Ends the game at once on the final hit instead of waiting for the clock.
					if(currentCount==TotalCount)
					{
						getGameResult();
					}
					return true;
				}
			};
			touchDownImage = new SimpleImage(gameAtlas, "gbe");
			addActor(touchDownImage);
			touchDownImage.setTouchable(null);
			touchDownImage.setPosition(50, 0);
			rat[2].setTouchable(null);
			init();
		}

		public void init() {
			// Clearing before re-adding keeps repeated starts from stacking the listener, which
			// would count one tap several times.
			rat[0].clearListeners();
			rat[1].clearListeners();

			rat[0].addListener(listener);
			rat[1].addListener(listener);
			rat[2].setVisible(false);
			rat[1].setVisible(false);
			rat[0].setVisible(true);
			touchDownImage.setVisible(false);
			isDead = false;
		}

		/**
		 * Uses a 0.2 s cycle: frame 1 for the first 0.1 s, frame 0 for the next 0.1 s, then a
		 * reset. For example, 0.15 s shows frame 0; the reset frame leaves the visibility as it
		 * was.
		 */
		public void move() {
			ratMoveLegTime += Gdx.graphics.getDeltaTime();
			if (ratMoveLegTime < RatRunTime) {
				rat[0].setVisible(false);
				rat[1].setVisible(true);

			} else if (ratMoveLegTime >= RatRunTime && ratMoveLegTime < RatRunTime * 2) {
				rat[0].setVisible(true);
				rat[1].setVisible(false);
			}
			else
			{
				ratMoveLegTime = 0;
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if (!isDead) {
				move();
			} else {
				// Clearing actions stops the moveTo, so a hit rat stays where it was tapped.
				clearActions();
				// Hides the hit mark once the fade brings alpha to 0.22 or below.
				if (rat[2].getColor().a - 0.2f <= 0.02f) {
					touchDownImage.setVisible(false);
				}
			}

			super.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * Maps hits to a result: 0–7 give 4, 8–14 give 3, 15–19 give 2, and exactly TotalCount gives
	 * 1. For example, 12 hits give 3. isGetResult is set first, so draw stops the game from the
	 * next frame.
	 */
	public void getGameResult() {
		isGetResult = true;

		if(currentCount >= 0 && currentCount <= 7)
		{
			SpecialEvent.result = 4;
		}
		else if(currentCount >= 8 && currentCount <= 14)
		{
			SpecialEvent.result = 3;
		}
		else if(currentCount >= 15 && currentCount <= 19)
		{
			SpecialEvent.result = 2;
		}
		else if(currentCount == TotalCount)
		{
			SpecialEvent.result = 1;
			
		}
		
		Restaurant.game.getDiningAreaScreen().showEventResult();
	
	}

}
