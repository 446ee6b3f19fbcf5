/*
 * A level-up dialog nested in the dining-area screen, which reads and updates the shared static
 * user. Opening it adds a dim mask and backing panel, fills in the level, rank badge and reward
 * amounts, and staggers fade-in and scale animations, with a longer sequence when the level
 * reaches a new rank. Clicking the claim button applies the same rewards the dialog showed, then
 * closes it. Each draw call then plays the particle effects, and once the dialog has fully faded
 * out it removes itself and switches screens based on the level.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	/**
	 * Static, so every dialog instance reads and writes the same user record; it must be set
	 * before a dialog is opened or clicked.
	 */
	public static User user;
	public Group constantGroup = new Group();
	/**
	 * Its particleEffect is the template copied by the LevelUpGroup constructor, so it must be
	 * non-null before a LevelUpGroup is created or the constructor throws a NullPointerException.
	 */
	private OpenGroup Open;

	public class LevelUpGroup extends DialogGroup implements EventListener {

		private SimpleImage Title;
		private SimpleImage levelUpImage;

		private Buttons claim;

		/**
		 * Set after the first claim so further clicks return false and cannot grant rewards twice;
		 * draw clears it once the fade-out ends.
		 */
		private boolean isClose;
		/**
		 * Read only in draw: for ticket-granting levels, the fade-out ends on the main menu
		 * turntable only when this is true.
		 */
		private boolean isToTurntable;

		/**
		 * Holds the reward row (background, icons, label and amounts) so the whole row can be
		 * faded with one alpha action.
		 */
		private Group rewardsGroup;

		private Font font_Level;
		private Font font_Rewards;

		private SimpleImage ticket;
		private Font font_Ticket;

		private RectBG rectBG;
		private SimpleImage Mask;
		private SimpleImage[] clouds = new SimpleImage[4];

		private SimpleImage textBG;
		private SimpleImage Light;

		private Font font_Money;
		private SimpleImage coin;

		private Font font_Diamond;
		private SimpleImage diamond;

		/**
		 * Entries 0 to 3 sparkle around the level-up image; entries 4 and 5 burst at the rank
		 * badge when a new rank is reached.
		 */
		private ParticleEffect[] particle = new ParticleEffect[6];

		public LevelUpGroup() {

			this.addListener(this);
			// Pivot at the centre of an 800 by 480 area, so scaling or rotating the group happens
			// about that point.
			this.setOrigin(800 / 2, 480 / 2);

			rewardsGroup = new Group();
			addActor(rewardsGroup);

			textBG = new SimpleImage(Assets.constant(), "d9");
			textBG.setBounds(129, 110, 542, 82);
			textBG.addAction(Actions.alpha(0.5f));
			rewardsGroup.addActor(textBG);

			Light = new SimpleImage(Assets.uncompress(), "dl2");
			Light.setOrigin(Light.getWidth() / 2, Light.getHeight() / 2);
			Light.setScale(1.6f);
			Light.setPosition(400 - Light.getWidth() / 2, 160);
			Light.addAction(Actions.alpha(0.2f));
			// Rotates to -360 over 10 seconds, then snaps back to 0 in 0.01 seconds, giving a
			// continuous spin.
			Light.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360, 10), Actions.rotateTo(0f, 0.01f))));
			addActor(Light);

			for (int i = 0; i < 4; i++) {
				clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
				addActor(clouds[i]);
			}
			clouds[0].setScale(0.6f);clouds[0].setRotation(-5);
			clouds[0].setPosition(52, 320);

			clouds[1].setScale(0.6f);clouds[1].setRotation(5);
			clouds[1].setPosition(830 - clouds[1].getWidth(), 300);

			clouds[2].setPosition(93, 243);
			clouds[3].setPosition(545, 243);

			// Even clouds drift 52 pixels left and back, odd clouds 52 pixels right and back, each
			// leg taking 30 seconds; the target positions are fixed when the action is built, so
			// each cloud oscillates around where it was placed.
			for (int i = 0; i < 4; i++) {
				if(i % 2 == 0)
				clouds[i].addAction(Actions.forever(Actions.sequence(Actions.moveTo(clouds[i].getX() - 52 , clouds[i].getY(), 30.0f), Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30.0f))));
				else
				clouds[i].addAction(Actions.forever(Actions.sequence(Actions.moveTo(clouds[i].getX() + 52 , clouds[i].getY(), 30.0f), Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30.0f))));
			}

			levelUpImage = new SimpleImage(Assets.constant(), "lu");
			levelUpImage.setPosition(400 - levelUpImage.getWidth() / 2, 330);
			levelUpImage.setOrigin(levelUpImage.getWidth() / 2, levelUpImage.getHeight() / 2);
			addActor(levelUpImage);

			coin = new SimpleImage(Assets.constant(), "c");
			coin.setPosition(423, 137);
			rewardsGroup.addActor(coin);

			diamond = new SimpleImage(Assets.constant(), "d");
			diamond.setPosition(coin.getX() + 95, 133);
			rewardsGroup.addActor(diamond);

			ticket = new SimpleImage(Assets.constant(), "t5");
			ticket.setPosition(diamond.getX() + 95, 125);
			rewardsGroup.addActor(ticket);

			claim = new Buttons(Assets.constant(), "cla", 893);
			claim.setScale(0.85f);
			claim.setPosition(400 - claim.getWidth() / 2, 60);
			addActor(claim);

			font_Level = new Font("LEVEL 1");
			font_Level.setScale(1.0f);
			font_Level.setAlpha();
			font_Level.setColor(213, 103, 102);
			font_Level.setFontPosition(344, 215);
			addActor(font_Level);

			font_Rewards = new Font("REWARDS:");
			font_Rewards.setScale(0.8f);
			font_Rewards.setColor(199, 144, 143);
			font_Rewards.setFontPosition(200, 164);
			rewardsGroup.addActor(font_Rewards);

			font_Money = new Font("+500");
			font_Money.setScale(1.0f);
			font_Money.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Money);

			font_Diamond = new Font("+1");
			font_Diamond.setScale(1.0f);
			font_Diamond.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Diamond);

			font_Ticket = new Font("+2");
			font_Ticket.setScale(1.0f);
			font_Ticket.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Ticket);

			Title = new SimpleImage(Assets.floor(), "u1");
			Title.setOrigin(Title.getWidth() / 2, Title.getHeight() / 2);
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			addActor(Title);

			// Each effect is a separate copy of the template, so the six can start, stop and
			// finish independently.
			for (int i = 0; i < 6; i++) {
				particle[i] = new ParticleEffect(Open.particleEffect);
			}
			particle[0].setPosition(levelUpImage.getX() + 30, levelUpImage.getY() + 60);
			particle[3].setPosition(levelUpImage.getX() + 270, levelUpImage.getY() + 60);
			particle[1].setPosition(levelUpImage.getX() + 110, levelUpImage.getY() + 75);
			particle[2].setPosition(levelUpImage.getX() + 190, levelUpImage.getY() + 75);

			particle[4].setPosition(Title.getX() + 30, Title.getY() + 80);
			particle[5].setPosition(Title.getX() + 90, Title.getY() + 80);

			isClose = false;
			isToTurntable = false;
		}

		@Override
		public boolean handle(Event event) {
			// Only clicks whose target is a Buttons instance count; in this group that is only the
			// claim button.
			if (event instanceof ClickEvent) {
				if (event.getTarget() instanceof Buttons) {
					if (isClose == true)
						return false;
					// Levels below 2 grant nothing. Level 2 gives 25 coins; otherwise coins are
					// ((L-1)(L-2)*10+50)*1.5 truncated, then integer-divided by L, e.g. L=3:
					// 70*1.5=105, 105/3=35; L=5: 170*1.5=255, 255/5=51. This must stay identical
					// to the amount updateData shows.
					if (user.Level - 2 >= 0) {
						if (user.Level == 2)
							user.Coins += 25;
						else
							user.Coins += ((int) (((float) ((user.Level - 1) * (user.Level - 2) * 10 + 50) * 1.5f)) / user.Level);
						user.Diamonds += 1;
						// A ticket is granted at levels 5, 8 and 10 or above; open, updateData and
						// draw all test the same condition.
						if (user.Level >= 10) {
							user.TicketCount++;
						} else if (user.Level == 5) {
							user.TicketCount++;
						} else if(user.Level == 8) {
							user.TicketCount++;
						}
					}
					// Clearing the flag stops the dialog from being shown again for this level;
					// close starts the fade-out that draw watches for.
					user.showLevelUp = false;
					close();
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					// Stops the click from reaching other listeners once it has been handled here.
					event.stop();
					isClose = true;
					return true;
				}
			}
			return false;
		}

		@Override
		public void open() {
			// The mask and panel are rebuilt on every open and inserted at indices 0 and 1, so
			// they draw behind all the other children.
			this.addActorAt(0, Mask = getMask(0.6f));
			rectBG = getRect(644, 383);
			rectBG.setPosition(79, 49);
			this.addActorAt(1, rectBG);

			// The ticket icon and amount are re-attached or detached on each open, so the reward
			// row shows a ticket only on ticket-granting levels.
			if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
				rewardsGroup.addActor(ticket);
				rewardsGroup.addActor(font_Ticket);
			} else {
				font_Ticket.remove();
				ticket.remove();
			}
			super.open();

			// Runs after super.open so the animations it queues are not overridden by the base
			// opening setup.
			updateData();
			if(Gdx.app.getType() == Application.ApplicationType.Android)
				Doodle.activity.playSound(Audios.getSound(11));
			if(Restaurant.showAD)
				Doodle.showFeatureView();

			// Four calls to getFragment spaced 200 pixels apart along y=400, added to
			// constantGroup.
			getFragment(constantGroup, 20, 100, 400);
			getFragment(constantGroup, 20, 300, 400);
			getFragment(constantGroup, 20, 500, 400);
			getFragment(constantGroup, 20, 700, 400);
		}

		public void updateData() {
			font_Level.setString("LEVEL " + StringUtils.toString(user.Level));
			if (user.Level == 2)
				font_Money.setString("+" + 25);
			else
				font_Money.setString("+" + StringUtils.toString(((int) (((float) ((user.Level - 1) * (user.Level - 2) * 10 + 50) * 1.5f)) / user.Level)));
			// Each amount is right-aligned 5 pixels left of its icon, and the rewards label sits 5
			// pixels left of the coin amount, so the row stays aligned for any number width.
			font_Money.setFontPosition(coin.getX() - font_Money.getFontWidth() - 5, 166);
			font_Rewards.setFontPosition(font_Money.x - 5 - font_Rewards.getFontWidth(), 164);

			font_Diamond.setString("+1");
			font_Diamond.setFontPosition(diamond.getX() - font_Diamond.getFontWidth(), 166);

			if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
				font_Ticket.setString("+" + 1);
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			} else {
				font_Ticket.setString("+" + 0);
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			}

			// Highest rank whose level requirement the user has reached
			int posY = 0;
			// Falls back to posY 0 when no threshold is met; the badge region name is "u" followed
			// by posY+1, so it ranges from u1 to u8.
			for (int i = 7; i >= 0; i--) {
				if (user.Level >= UserInfoScreen.LevelForUpgrade[i]) {
					posY = i;
					break;
				}
			}
			Title.setRegion(Assets.floor().findRegion("u" + StringUtils.toString(posY + 1)));
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			Title.setScale(1);

			// Previous actions are cleared and the image is reset to scale 0, so every open
			// replays the elastic pop, which starts 0.2 seconds later and lasts 0.5 seconds.
			levelUpImage.clearActions();
			levelUpImage.setScale(0.f);
			levelUpImage.addAction(Actions.delay(0.2f, Actions.scaleTo(1f, 1f, 0.5f, Interpolation.elasticOut)));

			boolean isComplete = false;
			// An exact threshold match means a new rank: the badge starts at 1.5x scale,
			// transparent and 40 pixels higher, then after 0.8 seconds fades in, shrinks and drops
			// to rest in 0.2 seconds while particles 4 and 5 start.
			for (int i = 0; i < 8; i++) {
				if (user.Level == UserInfoScreen.LevelForUpgrade[i]) {
					isComplete = true;
					Title.setScale(1.5f);
					Title.addAction(Actions.alpha(0));
					Title.setPosition(400 - Title.getWidth() / 2, Title.getY() + 40);
					Title.addAction(Actions.delay(0.8f, 
							Actions.parallel(Actions.alpha(1f),
							Actions.scaleTo(1f, 1f, 0.2f, Interpolation.sineIn),
							Actions.moveTo(400 - Title.getWidth() / 2, 225, 0.2f, Interpolation.sineIn))));
					particle[4].start();
					particle[5].start();
					if(Gdx.app.getType() == Application.ApplicationType.Android)
						Doodle.activity.playSound(Audios.getSound(12));
					break;
				}
			}
			// On a new rank the light, level text, rewards and button appear at 1.0, 1.0, 1.5 and
			// 1.8 seconds, leaving time for the badge animation; otherwise the badge fades in
			// first and the rest follow at 0.6, 0.9, 1.2 and 1.5 seconds.
			if (isComplete == true) {
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(1.0f, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0f));
				font_Level.addAction(Actions.delay(1.0f, Actions.alpha(1f, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0f));
				rewardsGroup.addAction(Actions.delay(1.5f, Actions.alpha(1f, 0.6f)));
				claim.addAction(Actions.alpha(0f));
				claim.addAction(Actions.delay(1.8f, Actions.alpha(1f, 0.4f)));
			} else {
				Title.addAction(Actions.alpha(0f));
				Title.addAction(Actions.delay(0.6f, Actions.alpha(1f, 0.6f)));
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(0.6f, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0f));
				font_Level.addAction(Actions.delay(0.9f, Actions.alpha(1f, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0f));
				rewardsGroup.addAction(Actions.delay(1.2f, Actions.alpha(1f, 0.6f)));
				claim.addAction(Actions.alpha(0f));
				claim.addAction(Actions.delay(1.5f, Actions.alpha(1f, 0.4f)));
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < 4; i++) {
				// The elasticOut scale overshoots past 1, and during that time particles 0 to 3
				// are restarted whenever they finish; after it settles, each particle only plays
				// out its current run.
				if (levelUpImage.getScaleX() > 1.0f || particle[i].isComplete() == false) {
					if (particle[i].isComplete())
						particle[i].start();
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			for (int i = 4; i < 6; i++) {
				// Badge particles are drawn only once the badge has settled at scale 1 and full
				// alpha, and they are never restarted, so they play a single burst.
				if (Title.getScaleX() == 1.0f && particle[i].isComplete() == false && Title.getColor().a == 1.0f)
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
			}
			// While closing, the reward row and level text are set each frame to the dialog's
			// alpha, overriding their own delayed fade-ins so they fade out with everything else.
			if (isClose) {
				rewardsGroup.addAction(Actions.alpha(getColor().a));
				font_Level.addAction(Actions.alpha(getColor().a));
			}
			// Cleanup runs only when the alpha is exactly 0: it detaches the mask, panel and
			// dialog and re-arms claiming. Ticket levels then go to the main menu turntable when
			// isToTurntable is set; other levels go to the loading screen with day.state set to 1.
			if (getColor().a == 0) {
				Mask.remove();
				rectBG.remove();
				remove();
				isClose = false;

				if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
					if (isToTurntable) {
						Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
						Restaurant.game.getMainMenuScreen().getTurntable(1);
					}
				} else {
					Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
					user.day.state = 1;
				}
			}
		}
	}
}
