/*
 * Drives the drink station, where four drink slots each have a DrinkAnimation and a flashing
 * highlight marks the slot chosen in the shared static LightPosition. Cook is called each frame
 * with four entries; any nonzero entry runs the star intro until hint 26 is seen and plays that
 * slot's animation once hint 27 is set. showLight then positions and animates the highlight over
 * the slot LightPosition selects, with 0 meaning no slot. CookDone writes the selected slot's
 * result into the matching order score and clears the selection, while Trash clears it without
 * scoring.
 */
package com.selrevik.restaurant.cook;

import static com.selrevik.restaurant.stuffs.DrinkAnimation.LightPosition;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.DrinkAnimation;
import com.selrevik.restaurant.utils.StringUtils;

public class Drinks {
	public static final int GRAPE = 1;
	public static final int LEMON = 2;
	public static final int COKE = 3;
	public static final int ORANGE = 4;
	
	/**
	 * Three frames of the highlight over the selected slot, cycled every 0.2 s by LightAnimation.
	 */
	private SimpleImage[] Light = new SimpleImage[3];
	/**
	 * Four frames of the upper highlight, cycled every 0.2 s on a 0.8 s loop.
	 */
	private SimpleImage[]  light_up = new SimpleImage[4];
	
	
	public DrinkAnimation[] drinkAnimation = new DrinkAnimation[4];
	private float LightTime = 0;
	private float light_upTime = 0;
	/**
	 * Last seen LightPosition, used to restart both highlight cycles from their first frame when
	 * the selection changes.
	 */
	private int tempLightPosition = LightPosition;
	
	private Group  DrinkGroup;
	/**
	 * Seconds the star intro has been running; 0 means the stars have not been spawned.
	 */
	private float timeToshowHint;
	private DailyBonus.StartEffect[] stars;
	
	public Drinks(Group group)
	{
		stars = new DailyBonus.StartEffect[8];
		DrinkGroup  =  group;
		init(group);
		timeToshowHint  =0;
	}
	
	/**
	 * Builds every highlight frame and one DrinkAnimation per slot, adding them all hidden to the
	 * group.
	 */
	public  void init(Group group)
	{
		for(int i  =0  ;i< 4  ;i++)
		{
			if(i < 3)
			{
				Light[i]  = new SimpleImage(Assets.cooking(),"light"+StringUtils.toString(i+1));
				Light[i].setSize(88, 165);
				Light[i].setTouchable(null);
				group.addActor(Light[i]);
				Light[i].setVisible(false);
			}
			light_up[i]   =  new SimpleImage(Assets.cooking(),"lt"+StringUtils.toString(i+1));
			light_up[i].setTouchable(null);
			light_up[i].setVisible(false);
			group.addActor(light_up[i]);
			drinkAnimation[i]   =  new DrinkAnimation(group);
		
		}
		
	}
	
	public  void   Cook(int[] type)
	{
		for(int  i = 0  ;i< 4  ;i++)
		{
			// Slot bounds are set again on every call, before any animation is started.
			drinkAnimation[i].setBounds(20, 40, 98, 126);
		}
		showLight();
		
		for(int i  =0  ;i< 4  ;i++)
		{

			// Each nonzero entry calls getStars separately, so two active slots advance the intro
			// timer twice in one frame.
			if(type[i] != 0)
			{
				if (!DiningAreaScreen.user.Hint[26]) {
					getStars();
				}
				if (DiningAreaScreen.user.Hint[27]) {
					drinkAnimation[i].getAnimation(i + 1);
				}
			}

			
		}
	}
	
	public void getStars()
	{
		if(timeToshowHint == 0)
		{
			for(int i  = 0 ;i< stars.length  ;i++)
			{
				if(stars[i]  ==  null)
				{
					stars[i]  = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				DrinkGroup.addActor(stars[i]);
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i*0.07f);
			}
			CookingAreaScreen.ButtonState  =0;
			CookingAreaScreen.isDrag  = false;
			
		}
		timeToshowHint += Gdx.graphics.getDeltaTime();
		if(timeToshowHint > 1)
		{
			// Shows hint 4 after just over one second of accumulated time and marks hint 26 seen,
			// so Cook stops calling this.
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 4);
			DiningAreaScreen.user.Hint[26]  =true;
			timeToshowHint = 0;
		}
	}
	
	 public void  showLight()
	 {
		 // While a hint is up in station state 4, or before hint 28 is set, the highlight is
		 // hidden and both timers are reset.
		 if((ChooseFoods.hint.getParent() != null  && CookingAreaScreen.currentState  ==4) || !DiningAreaScreen.user.Hint[28] )
		 {
			 LightTime    =   0;
			 light_upTime = 0;
			 for(int i = 0  ;i<3  ;i++)
			 {
				 Light[i].setVisible(false);
			 }
			 for(int i  =0  ;i< 4  ;i++)
			 {
				 light_up[i].setVisible(false);
			 }
			 return;
		 }
		 if(LightPosition  != 0)
		 {
			 // When the selection moves, everything is hidden and the timers restart so the new
			 // slot begins on frame 0.
			 if(tempLightPosition != LightPosition )
			 {
				 tempLightPosition  = LightPosition;
				 
				 LightTime   =   0;
				 light_upTime = 0;
				 for(int i = 0  ;i<3  ;i++)
				 {
					 Light[i].setVisible(false);
				 }
				 for(int i  =0  ;i< 4  ;i++)
				 {
					 light_up[i].setVisible(false);
				 }
				 
			 }
			 // Slots are 84 units apart; for example LightPosition 3 puts the highlight at x 22 +
			 // 84*2 = 190.
			 Light[0].setPosition(22 + 84* (LightPosition -1), 40);
			 Light[1].setPosition(22 + 84* (LightPosition -1), 40);
			 Light[2].setPosition(22 + 84* (LightPosition -1), 40);
			 
			 // The upper frames stack downward from y 306: 259, 242 and 235.
			 light_up[0].setPosition(32 + 84* (LightPosition -1), 306);
			 light_up[1].setPosition(32 + 84* (LightPosition -1), light_up[0].getY() -47);
			 light_up[2].setPosition(32 + 84* (LightPosition -1), light_up[1].getY() -17);
			 light_up[3].setPosition(32 + 84* (LightPosition -1), light_up[2].getY() -7);
			 
			 LightAnimation();
		 }
		 else
		 {
			 LightTime    =   0;
			 light_upTime = 0;
			 for(int i = 0  ;i<3  ;i++)
			 {
				 Light[i].setVisible(false);
			 }
			 for(int i  =0  ;i< 4  ;i++)
			 {
				 light_up[i].setVisible(false);
			 }
		 }
	
	 }
	 
	 /**
	  * Advances both timers by frame time; Light shows frame 0, 1, 2 at 0, 0.2, 0.4 s and wraps at
	  * 0.6 s, while light_up shows frames 0 to 3 and wraps at 0.8 s.
	  */
	 public void  LightAnimation()
	 {
		 LightTime  += Gdx.graphics.getDeltaTime();
		 // Showing frame 0 also hides frame 2, which was left visible at the end of the previous
		 // loop.
		 if(LightTime < 0.2)
		 {
			 Light[0].setVisible(true);
			 Light[2].setVisible(false);
		 }
		 if(LightTime >= 0.2)
		 {
			 Light[1].setVisible(true);
			 Light[0].setVisible(false);
		 }
		 if(LightTime >= 0.4)
		 {
			 Light[2].setVisible(true);
			 Light[1].setVisible(false);
		 }
		 if(LightTime >= 0.6)
		 {
			 LightTime  =0;
		 }
		 light_upTime  += Gdx.graphics.getDeltaTime();
		 
		 if(light_upTime < 0.2)
		 {
			 light_up[0].setVisible(true);
			 light_up[3].setVisible(false);
		 }
		 if(light_upTime >= 0.2)
		 {
			 light_up[1].setVisible(true);
			 light_up[0].setVisible(false);
		 }
		 if(light_upTime >= 0.4)
		 {
			 light_up[2].setVisible(true);
			 light_up[1].setVisible(false);
		 }
		 if(light_upTime >= 0.6)
		 {
			 light_up[3].setVisible(true);
			 light_up[2].setVisible(false);
		 }
		 if(light_upTime >= 0.8)
		 {
			 light_upTime  =0;
		 }
		 
		 
		 
	 }
	 /**
	  * Finishes the selected slot; the result must be written before init and before LightPosition
	  * is cleared, because bindingResultToOrder reads both.
	  */
	 public  void  CookDone()
	 {
		 if(LightPosition != 0)
		 {
			 drinkAnimation[LightPosition -1].CookDone(LightPosition);
			 bindingResultToOrder();
			 drinkAnimation[LightPosition -1].init();
			 LightPosition  = 0;
			 timeToshowHint   =0;
		 }
	 }
	 
	 /**
	  * Copies the selected slot's result into the matching field, Grape, Lemon, Coke or Orange, of
	  * the order whose index CookingAreaScreen.indexDrinks holds for that slot.
	  */
	 public void   bindingResultToOrder()
	 {
		try {
			switch (LightPosition) {
			case 1:
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(
						CookingAreaScreen.indexDrinks[LightPosition - 1]).score.GrapeScore = drinkAnimation[LightPosition - 1].result;
				break;
			case 2:
				Restaurant.game.getCookingAreaScreen().orderList
						.getOrder(CookingAreaScreen.indexDrinks[1]).score.LemonScore = drinkAnimation[LightPosition - 1].result;
				break;
			case 3:
				Restaurant.game.getCookingAreaScreen().orderList
						.getOrder(CookingAreaScreen.indexDrinks[2]).score.CokeScore = drinkAnimation[LightPosition - 1].result;
				break;
			case 4:
				Restaurant.game.getCookingAreaScreen().orderList
						.getOrder(CookingAreaScreen.indexDrinks[3]).score.OrangeScore = drinkAnimation[LightPosition - 1].result;
				break;
			}
		} catch (Exception e) {
			if (e.getMessage() != null)
				Log.e("Drinks", "bindingResultToOrder: " + e.getMessage());
		}
	 }
	 
	 
	 
	 
	 /**
	  * Discards the selected drink: the same reset as CookDone, but no score reaches the order.
	  */
	 public  void   Trash()
	 {
		 if(LightPosition!= 0)
		 {
			 drinkAnimation[LightPosition -1].CookDone(LightPosition);
			 drinkAnimation[LightPosition -1].init();
			 LightPosition  = 0;
			 timeToshowHint   =0;
		 }
	 }
	
}
