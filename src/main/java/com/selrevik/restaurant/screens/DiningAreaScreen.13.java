/*
 * Runs the end-of-day summary on the dining area screen, reading everything from the shared static
 * user. CloseGroup.open switches to this screen, may show a rate prompt and an ad, then calls
 * updateData, which fills in the day number, star rating and summary counters and schedules
 * staggered fade-in actions. The content group notBGGroup is detached at the start; act
 * re-attaches it once the background has faded in, and raises it to the front when the first star
 * appears. handle and back send button presses and the back key to the rate prompt, the level-up
 * group, the loading screen or the main menu. Each path that leaves the summary first zeroes every
 * alpha and removes the group.
 */
package com.selrevik.restaurant.screens;

import android.util.Log;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen,EventListener{
	/**
	 * Static and shared with the rest of the screen, so every summary value comes from the current
	 * state of this one user object.
	 */
	public static User user;
	/**
	 * Reset to -1 by CloseGroup.act once the summary content has been raised to the front.
	 */
	public static int ButtonState = -1;
	public Group constantGroup = new Group();
	private Group BGGroup;
	public Floor[] floors;
	private OpenGroup Open;
	private Buttons toCookingArean;
	private LevelUpGroup levelUp;

	// Shows the end-of-day summary, runs its star and counter animations,
	// and handles the buttons that leave the screen.
	public class CloseGroup extends Group implements EventListener
	{
		/**
		 * Set by getStars from the day's XP ratio, always 1 to 5, and reset to 0 at the end of
		 * open.
		 */
		private int starCount;
		private Group notBGGroup;
		private Group BGGroup;
		private Buttons btn_main,btn_next;
		private SimpleImage[] stars = new SimpleImage[5];
		private SimpleImage text_D,text_A,text_Y;

		/**
		 * One slot per decimal digit of RestaurantHistory, so getDay can show at most six digits.
		 */
		private SimpleImage[] text_DayCount = new SimpleImage[6];

		private SimpleImage order;
		private Font font_orders_constant,font_orders;
		private SimpleImage coin;
		private Font font_income_constant,font_income;
		
		private SimpleImage customer ;
		
				private Font font_customerlost_constant, font_customerlost;
				private SimpleImage xp;
				private Font font_xp;
		private Group XP_Group;
		private SimpleImage XP_middle;
		private ResultEffect[] resultEffects = new ResultEffect[4];
		private Group BoyGroup,GirlGroup;
		/**
		 * Indexed like the day counters in getSummary: 0 perfect, 1 great, 2 ok, 3 poor.
		 */
		private Font[] font_result = new Font[4];
		
		private RateGroup Rate;
		/**
		 * Subtracted from every scheduled delay; it is 0.5 when the rate prompt opens and 0
		 * otherwise.
		 */
		private float delayTime;
		public void open()
		{
			Log.e("doodleads","dining area open");
			// The summary can be opened from another screen, so switch only when this screen is
			// not already current.
			if(!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
			if (ChooseFoods.hint.getParent() != null) {
				ChooseFoods.hint.remove();
			}
			// Stops every unlocked floor from taking customers while the summary is shown.
			for(int i=0;i<user.AvailableFloor;i++)
			{
				floors[i].isGetCustomers = false;
			}
			
			
			delayTime = 0;
			// The rate prompt only appears on restaurant days 3, 7 and 11 for a user who has not
			// rated yet. notBGGroup is removed here and comes back through the 467 or 468 buttons
			// or through act.
			if(( user.RestaurantHistory == 3 || user.RestaurantHistory == 7 || user.RestaurantHistory == 11) && !user.isRate)
			{
				this.addActor(Rate);
				Rate.open();
				notBGGroup.remove();
				delayTime = 0.5f;
				
			}
			Log.e("doodleads","dining area user.RestaurantHistory "+user.RestaurantHistory);
			// A small full-screen ad is shown on even-numbered days when ads are enabled.
			if(user.RestaurantHistory%2==0 && Restaurant.showAD)
			{
				Doodle.showFullScreen_Small(false);
				Log.e("doodleads","dining area showFullScreen_Small");
			}
			
			
			// Only the group matching the user's gender is attached. It starts at scale 0.5 and
			// transparent, then after 1 - delayTime seconds fades in while scaling to 0.7 with an
			// elastic bounce over 0.8 s.
			if(user.Gender == 2)
			{
				BoyGroup.remove();
				
				GirlGroup.clearActions();
				GirlGroup.setScale(0.5f);
				GirlGroup.addAction(Actions.parallel(Actions.alpha(0),Actions.delay(1-delayTime,Actions.parallel(Actions.alpha(1),
						Actions.scaleTo(0.7f, 0.7f, 0.8f,Interpolation.elasticOut)))));
				GirlGroup.setPosition(650f, 0);
				notBGGroup.addActor(GirlGroup);
			}
			else
			{
				GirlGroup.remove();
				BoyGroup.clearActions();
				BoyGroup.setScale(0.5f);
				BoyGroup.addAction(Actions.parallel(Actions.alpha(0),Actions.delay(1-delayTime,Actions.parallel(Actions.alpha(1),
						Actions.scaleTo(0.7f, 0.7f, 0.8f,Interpolation.elasticOut)))));
				BoyGroup.setPosition(630f, 0);
				notBGGroup.addActor(BoyGroup);
			}
			
			// Starts the background fully transparent and fades it in over 0.5 s. act waits for
			// alpha 1 before re-attaching notBGGroup.
			BGGroup.setColor(BGGroup.getColor().r, BGGroup.getColor().g, BGGroup.getColor().b, 0);
			BGGroup.addAction(Actions.alpha(1,0.5f,Interpolation.sineOut));
			notBGGroup.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(0.5f-delayTime,
					Actions.alpha(1,0.3f,Interpolation.sineOut))));

			// The buttons are initialised and data is filled before day.state becomes 3 and the
			// cooking-area button is hidden.
			btn_next.init();
			btn_main.init();
			updateData();
			user.day.state = 3;
			toCookingArean.setVisible(false);
			starCount = 0;
			if(Restaurant.showAD)
				Doodle.showFeatureView();
		}
		
		/**
		 * getDay, getStars and getSummary each both set values and queue their own animations, so
		 * calling this again stacks a second set of actions.
		 */
		public void updateData()
		{
			getDay();
			
			getStars();
			getSummary();
		}
		
		/**
		 * Prepares for the next open by making every animated element transparent, so its delayed
		 * alpha actions fade in from zero again. Removing notBGGroup lets act re-attach it later.
		 */
		public void setAllAlphaToZero()
		{
			font_orders.setAlphaToZero();
			font_orders_constant.setAlphaToZero();
			font_income.setAlphaToZero();
			order.setColor(order.getColor().r, order.getColor().g, order.getColor().b, 0f);
			font_income_constant.setAlphaToZero();
			coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 0f);
			font_customerlost.setAlphaToZero();
			font_customerlost_constant.setAlphaToZero();
			
			customer.setColor(customer.getColor().r, customer.getColor().g, customer.getColor().b, 0f);
			font_xp.setAlphaToZero();
			xp.setColor(xp.getColor().r, xp.getColor().g, xp.getColor().b, 0f);
			XP_Group.setColor(XP_Group.getColor().r, XP_Group.getColor().g, XP_Group.getColor().b, 0f);
			btn_main.setColor(btn_main.getColor().r, btn_main.getColor().g, btn_main.getColor().b, 0f);
			btn_next.setColor(btn_next.getColor().r, btn_next.getColor().g, btn_next.getColor().b, 0f);
			for(int i=0;i<5;i++)
			{
				stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 0f);
				if(i<4)
				{
					resultEffects[i].setColor(resultEffects[i].getColor().r, resultEffects[i].getColor().g, 
							resultEffects[i].getColor().b, 0f);
					font_result[i].setAlphaToZero();
				}
			}
			
			
			notBGGroup.remove();
		}
		
		public void getSummary()
		{
			// On every fifth day the orders figure shows the fixed string "3" instead of the day's
			// customer count.
			if( user.RestaurantHistory %5 == 0)
			{
				font_orders.setString("3");
			}
			else
				font_orders.setString(StringUtils.toString( user.day.totalCustomers));
			font_income.setString("+"+StringUtils.toString(user.day.Income));
			font_customerlost.setString(StringUtils.toString( user.day.lostCustomers));
			// A negative Exp already carries its own minus sign, so the "+" prefix is only added
			// for zero or positive values.
			if( user.day.Exp>=0)
				font_xp.setString("+"+StringUtils.toString( user.day.Exp));
			else
				font_xp.setString(StringUtils.toString( user.day.Exp));
			
			
			font_result[0].setString(StringUtils.toString( user.day.PerfectCount));
			font_result[1].setString(StringUtils.toString( user.day.GreatCount));
			font_result[2].setString(StringUtils.toString( user.day.OkCount));
			font_result[3].setString(StringUtils.toString( user.day.PoorCount));
			
			// Rows fade in 0.2 s apart: orders at 1.4 s, income at 1.6 s, lost customers at 1.8 s
			// and XP at 2.0 s, each shortened by delayTime.
			font_orders.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			font_orders_constant.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			order.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			
			font_income.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			font_income_constant.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			coin.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			
			font_customerlost.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			font_customerlost_constant.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			customer.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			
			font_xp.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			xp.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			XP_Group.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			// The bar starts from the scale saved for the day, and a scale of 50 is treated as a
			// full bar.
			XP_middle.setScaleX(user.day.MiddleXPScaleX);
			// After a level-up the bar fills to 50, snaps to 0, then grows to the new progress.
			// For example, Exp 30 with expForUpgrade 60 ends at 30*50/60 = 25.
			if(user.Level > user.day.Level){
				XP_middle.addAction(Actions.delay(2.4f-delayTime, Actions.sequence(Actions.scaleTo(50, 1,0.3f),
					Actions.scaleTo(0, 1), Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1,0.2f))));
			
			}
			else{
				XP_middle.addAction(Actions.delay(2.4f-delayTime, Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1,0.5f)));
			
			}
			
			
			for(int i=0;i<4;i++)
			{
				// The result effects get a fixed 2.9 s value that is not shortened by delayTime,
				// unlike the fonts around them.
				resultEffects[i].getAction(2.9f);
				font_result[i].addAction(Actions.delay(3.3f-delayTime, Actions.alpha(1,0.4f)));
			}
			
			
			btn_main.addAction(Actions.delay(3.8f-delayTime,Actions.alpha(1,0.4f)));
			btn_next.addAction(Actions.delay(3.8f-delayTime,Actions.alpha(1,0.4f)));
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// notBGGroup is inserted at index 0, behind the other children, as soon as the
			// background's alpha reaches 1.
			if(notBGGroup.getParent()==null && BGGroup.getColor().a == 1)addActorAt(0,notBGGroup);
			// When the first star is over 0.1 alpha and notBGGroup is still the first child, it is
			// moved up. If the rate prompt is attached it goes just below the prompt, otherwise to
			// the top.
			if(notBGGroup.getParent() != null &&stars[0].getColor().a>0.1f 
					&& getChildren().get(0).equals(notBGGroup))
			{
				DiningAreaScreen.ButtonState = -1;
				if(Rate.getParent() != null)addActorBefore(Rate, notBGGroup);
				else addActor(notBGGroup);
			}
		}
		
		
		
		/**
		 * The rating comes from Exp / Max_XP: exactly 1 gives 5, at least 0.7 gives 4, at least
		 * 0.4 gives 3, at least 0.2 gives 2, and anything else gives 1. For example, 35 / 50 = 0.7
		 * gives 4 stars.
		 */
		public void getStars()
		{
			starCount = 1;
			
			if((float)user.day.Exp /user.day.Max_XP==1)
			{
				starCount=5;
			}
			else if((float)user.day.Exp /user.day.Max_XP>=0.7f && (float)user.day.Exp /user.day.Max_XP<1)
				{
				starCount = 4;
				}
			else if((float)user.day.Exp /user.day.Max_XP>=0.4f && (float)user.day.Exp /user.day.Max_XP<0.7f)
				{
				starCount = 3;
				}
			else if((float)user.day.Exp /user.day.Max_XP>=0.2f && (float)user.day.Exp /user.day.Max_XP<0.4f)
				{
				starCount = 2;
				}
				else{
				starCount = 1;
				}
			
			// Each case falls through to play sounds 33 up to 33 + starCount - 1, one per star.
			switch(starCount)
			{
			case 1:Doodle.activity.playSound(Audios.getSound(33));break;
			case 2:Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));break;
			case 3:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));break;
			case 4:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));
			Doodle.activity.playSound(Audios.getSound(36));break;
			case 5:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));
			Doodle.activity.playSound(Audios.getSound(36));
			Doodle.activity.playSound(Audios.getSound(37));break;
			}
			
			// Each shown star starts at y 347 and scale 1.2. After 0.5 + i * 0.1 s it flickers its
			// X scale three times, then drops to y 327 while settling to scale 1, so the stars
			// land one after another.
			for(int i=0;i<5;i++)
			{
				if(i<starCount){
					stars[i].setVisible(true);
					stars[i].clearActions();
					stars[i].setScale(1.2f);
					stars[i].setPosition(stars[i].getX(), 347);
					

					stars[i].addAction(Actions.delay((0.5f + i * 0.1f), 
							Actions.sequence(Actions.alpha(1), 
							 	Actions.scaleTo(0, 1.2f, 0.02f),Actions.scaleTo(1.2f, 1.2f,0.03f),
								Actions.scaleTo(0, 1.2f, 0.04f),Actions.scaleTo(1.2f, 1.2f,0.05f),
								Actions.scaleTo(0, 1.2f, 0.06f),Actions.scaleTo(1.2f, 1.2f,0.07f),
								Actions.parallel(Actions.moveTo(stars[i].getX(), 327, 0.1f, Interpolation.sineIn),
							   Actions.scaleTo(1, 1, 0.1f, Interpolation.sineIn)))));
				}
				else{
					stars[i].setVisible(false);
				}
			}
		
		}
		
		public void getDay()
		{
			// Digits from a previous open are detached first, because the new day may have fewer
			// digits.
			for(int i=0;i<6;i++)
				text_DayCount[i].remove();
			int temp = user.RestaurantHistory;
			Open.countOfBits = 0;
			// Counts the decimal digits, so 123 gives 3. A value of 0 gives no digits, and nothing
			// is shown.
			while (temp != 0) {
			    temp /= 10;
			    Open.countOfBits++;
			}
			temp = user.RestaurantHistory;
			int j;
			// Digits are taken from the most significant end, with 5 added to each to build the
			// region name. For 123: 123 / 100 = 1 gives "o6", the remainder 23 / 10 = 2 gives
			// "o7", and the last digit 3 % 10 = 3 gives "o8".
			for(int i=0;i<Open.countOfBits;i=j)
			{
				j = i+1;
				if(Open.countOfBits != j)
				{
				    text_DayCount[i].setRegion( Assets.constant().findRegion("o" + StringUtils.toString(temp / (int) Math.pow(10, Open.countOfBits - j) + 5)));
				}
				else
			    text_DayCount[i].setRegion( Assets.constant().findRegion("o" + StringUtils.toString(temp % 10 + 5)));
				notBGGroup.addActor(text_DayCount[i]);
				if(Open.countOfBits != j)
				    temp = temp % (int) Math.pow(10, Open.countOfBits - j);
			}
			
			// The layout depends on the digit count: one digit sits under A, two sit side by side
			// starting halfway across D, three sit under D, A and Y. Longer numbers shrink by 0.2
			// per extra digit.
			if(Open.countOfBits == 1)
				text_DayCount[0].setPosition(text_A.getX(), text_A.getY()-text_DayCount[0].getHeight());
			else if(Open.countOfBits == 2){
				text_DayCount[0].setPosition(text_D.getX()+text_D.getWidth()/2, text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_DayCount[0].getX()+text_DayCount[0].getWidth(), text_DayCount[0].getY());
			}
			else if(Open.countOfBits == 3)
			{
				text_DayCount[0].setPosition(text_D.getX(), text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_A.getX(), text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[2].setPosition(text_Y.getX(), text_A.getY()-text_DayCount[0].getHeight());
			}
			else
			{
				for(int i=0;i<Open.countOfBits;i++)
				{
					text_DayCount[i].setScale(1-(Open.countOfBits-3)*0.2f);
					text_DayCount[i].setPosition(text_D.getX()+text_DayCount[i].getWidth()*text_DayCount[i].getScaleX(), text_A.getY()-text_DayCount[0].getHeight());
				}
			}
			
		}
		
		@Override
		public boolean handle(Event event) {
			// Only clicks whose target is a Buttons are handled. Any such click is stopped and
			// reported as handled, even when its id matches no case.
			if(event instanceof ClickEvent && event.getTarget() instanceof Buttons)
			{
				switch(((Buttons) event.getTarget()).id)
				{
				// Closes the rate prompt for good by setting isRate before the rate call, then
				// puts the summary content back.
				case 468:
					addActor(notBGGroup);
					Rate.remove();
					user.isRate = true;
					if(Restaurant.showAD)
						Doodle.Rate();
					break;
				case 467:
					Rate.remove();
					addActor(notBGGroup);
					break;
				// Both branches start the next day with openDay. After a level-up, the level-up
				// group opens in constantGroup with isToTurntable set; otherwise the loading
				// screen follows, with day.state set to 1.
				case 3450:
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					setAllAlphaToZero(); this.remove();Open.countOfBits = 0;if(user.Level > user.day.Level)
						{
						user.day.openDay();
						constantGroup.addActor(levelUp);levelUp.open();levelUp.isToTurntable = true;}
					else{	
						user.day.openDay();
						Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());user.day.state = 1;
					}
					break;
				// Starts the next day and returns to the main menu.
				case 3949:
					setAllAlphaToZero(); this.remove();Open.countOfBits = 0;
					user.day.openDay();
					Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					break;
				}
				event.stop();
				return true;
			}
		
			return false;
		}

		/**
		 * The back key closes the topmost layer first: the small full-screen ad, then the rate
		 * prompt. Only when neither is showing does it clear the summary and go to the main menu.
		 */
		public void back() {
			if(Restaurant.showAD && Platform.isFullScreenSmallShowing()){
				Doodle.closeFullScreen_Small();
				return;
			}
			if(Rate.getParent() != null)
			{
				Rate.remove();
				addActor(notBGGroup);
				return;
			}
			if(Restaurant.showAD)
				Doodle.closeFeatureView();
			setAllAlphaToZero(); this.remove();Open.countOfBits = 0;
			Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
		
			
		}
	}
}
