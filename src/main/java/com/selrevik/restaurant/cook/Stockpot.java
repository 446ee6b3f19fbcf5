/*
 * Draws and animates a stock pot in the cooking area. The constructor builds the pot, ingredient,
 * soup-frame and smoke images into the given group along with a 40-second progress bar, and init
 * hides them and scatters the ingredients at random. Cook(type) is called over and over, and the
 * frame delta drives its timers: it picks a soup frame set, cycles the frames, jiggles the
 * ingredients inside clamped bounds, and on its first pass starts the alpha fades and the progress
 * bar. It also reads the progress pointer to raise the bell and to fire-mark the order at
 * CookingAreaScreen.indexStockpot. CookDone stores the progress result as that order's score and
 * resets; Trash resets without scoring.
 */
package com.selrevik.restaurant.cook;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.NormalProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Stockpot{

	/**
	 * True once the fades and progress.start() have run for the current batch; init clears it, so
	 * each batch starts them only once even though Cook repeats every frame.
	 */
	public boolean isAddAction;
	
	/**
	 * Type codes for Cook. A value above 5 passes the hint gate but matches no case, so only the
	 * bell and fire checks run for it.
	 */
	public static final int FRENCHONIONSOUP=1;
	public static final int BORSCHT=2;
	public static final int SPAGHETTI=3;
	public static final int DUMPING=4;
	public static final int BROCCOLI=5;

	private TextureAtlas stockpotAtlas = Assets.cooking();
	/**
	 * Timer for the two-frame flicker of soup frames 0 and 1; it wraps at 0.4 s.
	 */
	private float soupTime;
	private Random random = new Random();
	/**
	 * cookTime steps through soup frames 2 to 5, each shown for frequency seconds; a frequency of
	 * 0 turns that cycle off.
	 */
	private float cookTime, frequency;
	private Group stockpotGroup;
	private SimpleImage Pot, Spaghetti;

	/**
	 * CookingSoup points at one of the three soup arrays and is null until Cook picks one, so
	 * soupAnimation, cookAnimation and setVisible need a prior Cook call.
	 */
	private SimpleImage[] Dumpling_Bottom, Broccoli_Bottom, OnionSlice, CheeseFragment,
						 OnionDice, CarrotSlice, Tomato, FrenchOnionSoup, Borscht, SpaghettiSoup,
						 CookingSoup, Smoke;
	
	/**
	 * Holds the onion slices and cheese fragments. It is added to stockpotGroup after the
	 * dumplings and broccoli, so it draws above them.
	 */
	private Group FrenchOnionSoupGroup;
	
	private NormalProgress progress;
	private DailyBonus.StartEffect stars[];
	/**
	 * Seconds elapsed since getStars began its star effect; 0 means the effect has not started.
	 */
	private float timeToShowHint;
	
	/**
	 * Scene2d draws children in the order they are added, so the layers stack from the pot up
	 * through the ingredients, soup frames and smoke, with the progress bar on top.
	 */
	public Stockpot(Group constantGroup){
		stockpotGroup = constantGroup;
		Pot = new SimpleImage(stockpotAtlas, "st");
		stockpotGroup.addActor(Pot);
		Pot.setPosition(12, 42);

		Spaghetti = new SimpleImage(stockpotAtlas, "pa");
		stockpotGroup.addActor(Spaghetti);
		Spaghetti.setPosition(73, 140);
		Dumpling_Bottom = new SimpleImage[20];
		for(int i=0; i<Dumpling_Bottom.length; i++){
			Dumpling_Bottom[i] = new SimpleImage(stockpotAtlas, "dum");
			stockpotGroup.addActor(Dumpling_Bottom[i]);
			// Centring the origin makes the 0.6 scale and init's random rotation pivot on the
			// middle of each piece.
			Dumpling_Bottom[i].setOrigin(Dumpling_Bottom[i].getWidth()/2, Dumpling_Bottom[i].getHeight()/2);
			Dumpling_Bottom[i].setScale(0.6f);
		}
		Broccoli_Bottom = new SimpleImage[20];
		for(int i=0; i<Broccoli_Bottom.length; i++){
			Broccoli_Bottom[i] = new SimpleImage(stockpotAtlas, "bro");
			stockpotGroup.addActor(Broccoli_Bottom[i]);
			Broccoli_Bottom[i].setOrigin(Broccoli_Bottom[i].getWidth()/2, Broccoli_Bottom[i].getHeight()/2);
			Broccoli_Bottom[i].setScale(0.6f);
		}
		
		FrenchOnionSoupGroup = new Group();
		OnionSlice = new SimpleImage[6];
		CheeseFragment = new SimpleImage[6];
		for(int i=0; i<OnionSlice.length; i++){
			OnionSlice[i] = new SimpleImage(stockpotAtlas, "on3");
			FrenchOnionSoupGroup.addActor(OnionSlice[i]);
			// Fragments 2 and 5 use the first cheese image, and the other four use the second.
			if((i+1)%3==0){
				CheeseFragment[i] = new SimpleImage(stockpotAtlas, "chh1");
			}else {
				CheeseFragment[i] = new SimpleImage(stockpotAtlas, "chh2");
			}
			FrenchOnionSoupGroup.addActor(CheeseFragment[i]);
		}
		stockpotGroup.addActor(FrenchOnionSoupGroup);
		OnionDice = new SimpleImage[5];
		CarrotSlice = new SimpleImage[5];
		Tomato = new SimpleImage[5];
		for(int i=0; i<OnionDice.length; i++){
			CarrotSlice[i] = new SimpleImage(stockpotAtlas,  "car");
			stockpotGroup.addActor(CarrotSlice[i]);
			Tomato[i] = new SimpleImage(stockpotAtlas, "to1");
			stockpotGroup.addActor(Tomato[i]);
			if(i%2==1){
				OnionDice[i] = new SimpleImage(stockpotAtlas, "on1");
			}else{
				OnionDice[i] = new SimpleImage(stockpotAtlas, "on2");
			}
			stockpotGroup.addActor(OnionDice[i]);
		}
		FrenchOnionSoup = new SimpleImage[6];
		Borscht = new SimpleImage[6];
		SpaghettiSoup = new SimpleImage[6];
		for(int i=0; i<FrenchOnionSoup.length; i++){
			FrenchOnionSoup[i] = new SimpleImage(stockpotAtlas, "so"+StringUtils.toString(i+1));
			stockpotGroup.addActor(FrenchOnionSoup[i]);
			Borscht[i] = new SimpleImage(stockpotAtlas, "bs"+StringUtils.toString(i+1));
			stockpotGroup.addActor(Borscht[i]);
			SpaghettiSoup[i] = new SimpleImage(stockpotAtlas, "sp"+StringUtils.toString(i+1));
			stockpotGroup.addActor(SpaghettiSoup[i]);
		}
		// Frames 0 and 1 are the flicker pair and keep these positions; init places frames 2 to 5
		// together at (105, 147).
		FrenchOnionSoup[0].setPosition(70, 137);
		FrenchOnionSoup[1].setPosition(65, 137);
		Borscht[0].setPosition(70, 137);
		Borscht[1].setPosition(65, 137);
		SpaghettiSoup[0].setPosition(70, 137);
		SpaghettiSoup[1].setPosition(65, 137);
		Smoke = new SimpleImage[4];
		for(int i=0; i<Smoke.length; i++){
			Smoke[i] = new SimpleImage(Assets.cooking(), "smoke"+StringUtils.toString(i+1));
			stockpotGroup.addActor(Smoke[i]);
			// Smoke[k] is shown together with soup frame k+2 by setVisible.
			Smoke[i].setPosition(88, 200);
			Smoke[i].setScale(1.5f);
		}
		progress = new NormalProgress();
		progress.setParent(8);
		stockpotGroup.addActor(progress);
		progress.setPosition(75, -30);
		progress.setTime(40f);
		// init touches every array, so it must run after all of them are built.
		init();
		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0;
	}

	/**
	 * Returns the pot to its idle state: every frame hidden, timers zeroed, ingredients
	 * re-scattered and made opaque again after Cook's fades.
	 */
	public void init(){
		for(int i=0; i<FrenchOnionSoup.length; i++){
			FrenchOnionSoup[i].setVisible(false);
			Borscht[i].setVisible(false);
			SpaghettiSoup[i].setVisible(false);
			if(i>1){
				FrenchOnionSoup[i].setPosition(105, 147);
				Borscht[i].setPosition(105, 147);
				SpaghettiSoup[i].setPosition(105, 147);
			}
			// Smoke has only four entries, while the soup arrays have six.
			if(i<4){
				Smoke[i].setVisible(false);
			}
		} 
		soupTime = 0;
		cookTime = 0;
		frequency = 0.1f;
		isAddAction = false;
		Spaghetti.setVisible(false);
		// One loop of 20 covers the dumpling and broccoli arrays; the nested guards limit the
		// six-entry and five-entry arrays.
		for(int i=0; i<20; i++){
			Dumpling_Bottom[i].setRotation(random.nextInt(360));
			Dumpling_Bottom[i].setVisible(false);
			// nextInt(120) gives 0 to 119, so x lands in 80..199 and y in 100..219; the first
			// clamp in Cook then pulls pieces into the pot.
			Dumpling_Bottom[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
			Broccoli_Bottom[i].setRotation(random.nextInt(360));
			Broccoli_Bottom[i].setVisible(false);
			Broccoli_Bottom[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
			if(i<6){
				CheeseFragment[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
				CheeseFragment[i].setVisible(false);
				CheeseFragment[i].setRotation(random.nextInt(360));
				CheeseFragment[i].setColor(CheeseFragment[i].getColor().r, CheeseFragment[i].getColor().g, CheeseFragment[i].getColor().b, 1.0f);
				OnionSlice[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
				OnionSlice[i].setVisible(false);
				// Onion slices and tomatoes tilt between -45 and 44 degrees; other pieces take any
				// angle from 0 to 359.
				OnionSlice[i].setRotation(random.nextInt(90)-45);
				OnionSlice[i].setColor(OnionSlice[i].getColor().r, OnionSlice[i].getColor().g, OnionSlice[i].getColor().b, 1.0f);
				if(i<5){
					OnionDice[i].setVisible(false);
					OnionDice[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
					OnionDice[i].setRotation(random.nextInt(360));
					OnionDice[i].setColor(OnionDice[i].getColor().r, OnionDice[i].getColor().g, OnionDice[i].getColor().b, 1.0f);
					CarrotSlice[i].setVisible(false);
					CarrotSlice[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
					CarrotSlice[i].setRotation(random.nextInt(360));
					CarrotSlice[i].setColor(CarrotSlice[i].getColor().r, CarrotSlice[i].getColor().g, CarrotSlice[i].getColor().b, 1.0f);
					Tomato[i].setVisible(false);
					Tomato[i].setPosition(80+random.nextInt(120), 100+random.nextInt(120));
					Tomato[i].setRotation(random.nextInt(90)-45);
					Tomato[i].setColor(Tomato[i].getColor().r, Tomato[i].getColor().g, Tomato[i].getColor().b, 1.0f);
				}
				// Borscht and onion soup frames start at alpha 0.4, where Cook's fade to 1 begins.
				Borscht[i].setColor(Borscht[i].getColor().r, Borscht[i].getColor().g, Borscht[i].getColor().b, 0.4f);
				FrenchOnionSoup[i].setColor(FrenchOnionSoup[i].getColor().r, FrenchOnionSoup[i].getColor().g, FrenchOnionSoup[i].getColor().b, 0.4f);
			}
		}
	}
	
	public void Cook(int type){
		// At 80 or beyond, the bell is raised only in state 8 and only if it is not already
		// rising, but the flag is set whatever the state.
		if(progress.Pointer.getX()>=80){
			if(CookingAreaScreen.currentState == 8){
				if(!CookingAreaScreen.isBellUping){
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			}
			CookingAreaScreen.isAtStockpotBellGetUp = true;
		}
		// Until hint 67 has been seen, any cooking type plays the star effect and then the hint,
		// and no cooking happens. A type of 0 or below skips this gate and also matches no case
		// below.
		if(type>0 && !DiningAreaScreen.user.Hint[67]){
			getStars();
			return;
		}
		// While a hint is on screen, nothing below runs, so timers, jiggling and the fire check
		// all pause.
		if(ChooseFoods.hint.getParent()!=null){
			return;
		}
		// Both catches absorb failures of the order lookup so the animation keeps going; the inner
		// one logs the index that failed.
		try{
			// The fire threshold of 167 lies past the bell threshold of 80, and this block runs on
			// every call while the pointer is past it.
			if(progress.Pointer.getX()>167){
				try{
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).isStockpotFire = true;
					Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).addFireMark();
				}catch(Exception e){
					LogUtils.log(this, "indexStockpot: "+CookingAreaScreen.indexStockpot);
				}
			}
		}catch(Exception e){
			if(e.getMessage()!=null){
				Log.e("Stockpot","cook: "+e.getMessage());
			}
		}
		switch(type){
		case FRENCHONIONSOUP:
			CookingSoup = FrenchOnionSoup;
			soupAnimation();
			cookAnimation();
			// The soup frames fade from 0.4 to 1 over 8 s while the cheese and onion fade to 0.4.
			// Without the flag, new actions would be stacked every frame.
			if(!isAddAction){
				for(int i=0; i<6; i++){
					CookingSoup[i].setColor(CookingSoup[i].getColor().r, CookingSoup[i].getColor().g, CookingSoup[i].getColor().b, 0.4f);
					CookingSoup[i].addAction(Actions.alpha(1.0f, 8f));
					CheeseFragment[i].addAction(Actions.alpha(0.4f, 8f));
					OnionSlice[i].addAction(Actions.alpha(0.4f, 8f));
				}
				isAddAction = true;
				progress.start();
			}
			// During the fade the pieces float in the soup. Once the fade ends with frame 0 at
			// alpha 1, they are hidden.
			if(CookingSoup[0].getColor().a != 1.0f){
				for(int i=0; i<6; i++){
					CheeseFragment[i].setVisible(true);
					// nextInt(3)-1 gives -1, 0 or 1; divided by 2.5 that is a step of -0.4, 0 or
					// 0.4 px per axis per call.
					CheeseFragment[i].setPosition(CheeseFragment[i].getX()+(random.nextInt(3)-1)/2.5f, CheeseFragment[i].getY()+(random.nextInt(3)-1)/2.5f);
					checkSoup(CheeseFragment[i]);
					OnionSlice[i].setVisible(true);
					OnionSlice[i].setPosition(OnionSlice[i].getX()+(random.nextInt(3)-1)/2.5f, OnionSlice[i].getY()+(random.nextInt(3)-1)/2.5f);
					checkSoup(OnionSlice[i]);
				}
			}else{
				for(int i=0; i<6; i++){
					CheeseFragment[i].setVisible(false);
					OnionSlice[i].setVisible(false);
				}
			}
			break;
		case BORSCHT:
			CookingSoup = Borscht;
			soupAnimation();
			cookAnimation();
			if(!isAddAction){
				for(int i=0; i<6; i++){
					CookingSoup[i].setColor(CookingSoup[i].getColor().r, CookingSoup[i].getColor().g, CookingSoup[i].getColor().b, 0.4f);
					CookingSoup[i].addAction(Actions.alpha(1.0f, 8f));
					if(i<5){
						CarrotSlice[i].addAction(Actions.alpha(0.4f, 8f));
						OnionDice[i].addAction(Actions.alpha(0.4f, 8f));
						Tomato[i].addAction(Actions.alpha(0.4f, 8f));
					}
				}
				isAddAction = true;
				progress.start();
			}
			if(CookingSoup[0].getColor().a != 1.0f){
				for(int i=0; i<5; i++){
					CarrotSlice[i].setVisible(true);
					OnionDice[i].setVisible(true);
					Tomato[i].setVisible(true);
					CarrotSlice[i].setPosition(CarrotSlice[i].getX()+(random.nextInt(3)-1)/2.5f, CarrotSlice[i].getY()+(random.nextInt(3)-1)/2.5f);
					checkSoup(CarrotSlice[i]);
					OnionDice[i].setPosition(OnionDice[i].getX()+(random.nextInt(3)-1)/2.5f, OnionDice[i].getY()+(random.nextInt(3)-1)/2.5f);
					checkSoup(OnionDice[i]);
					Tomato[i].setPosition(Tomato[i].getX()+(random.nextInt(3)-1)/2.5f, Tomato[i].getY()+(random.nextInt(3)-1)/2.5f);
					checkSoup(Tomato[i]);
				}
			}else{
				for(int i=0; i<5; i++){
					CarrotSlice[i].setVisible(false);
					OnionDice[i].setVisible(false);
					Tomato[i].setVisible(false);
				}
			}
			break;
		case SPAGHETTI:
			// Spaghetti uses the spaghetti soup frames with no fade and shows the noodle image for
			// the whole cook.
			CookingSoup = SpaghettiSoup;
			soupAnimation();
			cookAnimation();
			if(!isAddAction){
				isAddAction = true;
				progress.start();
			}
			Spaghetti.setVisible(true);
			break;
		case DUMPING:
			CookingSoup = SpaghettiSoup;
			soupAnimation();
			cookAnimation();
			// Dumplings jiggle for the whole cook with no fade, held inside the wider dumpling
			// bounds.
			for(int i=0; i<20; i++){
				Dumpling_Bottom[i].setVisible(true);
				Dumpling_Bottom[i].setPosition(Dumpling_Bottom[i].getX()+(random.nextInt(3)-1)/2.5f, Dumpling_Bottom[i].getY()+(random.nextInt(3)-1)/2.5f);
				checkDumplingAndBroccoli(Dumpling_Bottom[i]);
			}
			if(!isAddAction){
				isAddAction = true;
				progress.start();
			}
			break;
		case BROCCOLI:
			CookingSoup = SpaghettiSoup;
			soupAnimation();
			cookAnimation();
			for(int i=0; i<20; i++){
				Broccoli_Bottom[i].setVisible(true);
				Broccoli_Bottom[i].setPosition(Broccoli_Bottom[i].getX()+(random.nextInt(3)-1)/2.5f, Broccoli_Bottom[i].getY()+(random.nextInt(3)-1)/2.5f);
				checkDumplingAndBroccoli(Broccoli_Bottom[i]);
			}
			if(!isAddAction){
				isAddAction = true;
				progress.start();
			}
			break;
		}
	}
	
	/**
	 * This spans several frames. On the first call (timer at 0), the 8 stars are created once and
	 * re-added, and ButtonState/isDrag are changed. After more than 1 s the hint is shown, hint 67
	 * is marked seen, and the input flags are restored.
	 */
	public void getStars(){		
		if(timeToShowHint == 0){
			for(int i=0; i<stars.length; i++){
				if(stars[i] == null){
					// Each star is an inner-class instance tied to the main menu's daily bonus; it
					// is built once per slot and reused on later runs.
					stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				}
				stockpotGroup.addActor(stars[i]);
				// Stars start at random points from 0 to 369 on each axis, and the i*0.07 delay
				// staggers the eight starts over 0 to 0.49 s.
				stars[i].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370), i*0.07f);
			}
			CookingAreaScreen.ButtonState=0;
			CookingAreaScreen.isDrag=false;
		}
		timeToShowHint += Gdx.graphics.getDeltaTime();
		if(timeToShowHint > 1){
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,0f,0f,0f,0f,false,8);
			DiningAreaScreen.user.Hint[67] = true;
			// Resetting the timer lets a later call replay the stars, though Cook stops routing
			// here once Hint[67] is true.
			timeToShowHint = 0;
			CookingAreaScreen.ButtonState=-1;
			CookingAreaScreen.isDrag=true;
		}
	}
	
	/**
	 * Clamps to x 80..200 and y 145..200. For example, a piece scattered to (90, 110) moves to
	 * (90, 145).
	 */
	public void checkDumplingAndBroccoli(SimpleImage image){
		if(image.getX()>200){
			image.setX(200);
		}
		if(image.getY()>200){
			image.setY(200);
		}
		if(image.getX()<80){
			image.setX(80);
		}
		if(image.getY()<145){
			image.setY(145);
		}
	}
	
	/**
	 * Clamps x to 135..200 and y to at most 200. The lower y limit is 180 for tomatoes, carrot
	 * slices and onion slices, and 170 for the rest. For example, an onion dice at (90, 110)
	 * becomes (135, 170), and a tomato there becomes (135, 180).
	 */
	public void checkSoup(SimpleImage image){			
		if(image.getX()>200){
			image.setX(200);
		}
		if(image.getY()>200){
			image.setY(200);
		}
		if(image.getX()<135){
			image.setX(135);
		}
		if(image.equals(Tomato[0]) || image.equals(CarrotSlice[0]) || image.equals(Tomato[1]) ||
		   image.equals(CarrotSlice[1]) || image.equals(Tomato[2]) || image.equals(CarrotSlice[2])||
		   image.equals(Tomato[3]) || image.equals(CarrotSlice[3]) || image.equals(Tomato[4]) ||
		   image.equals(CarrotSlice[4]) || image.equals(OnionSlice[0]) || image.equals(OnionSlice[1])||
		   image.equals(OnionSlice[2]) || image.equals(OnionSlice[3]) || image.equals(OnionSlice[4])||
		   image.equals(OnionSlice[5])){
			if(image.getY()<180){
				image.setY(180);
			}
		} else {
			if(image.getY()<170){
				image.setY(170);
			}
		}
	}
	
	/**
	 * Shows frame 0 for the first 0.2 s and frame 1 for the next 0.2 s. The call that reaches 0.4
	 * only resets the timer, so frame 1 stays up for that frame.
	 */
	public void soupAnimation(){
		soupTime += Gdx.graphics.getDeltaTime();
		if(soupTime < 0.2){
			CookingSoup[0].setVisible(true);
			CookingSoup[1].setVisible(false);
		}else if(soupTime >= 0.2 && soupTime < 0.4){
			CookingSoup[1].setVisible(true);
			CookingSoup[0].setVisible(false);
		}else if(soupTime >= 0.4){
			soupTime = 0;
		}
	}
	
	/**
	 * With frequency 0.1, a cookTime of 0.25 falls in [0.2, 0.3) and shows frame 4. At 0.4 the
	 * timer resets, and that call changes nothing.
	 */
	public void cookAnimation(){
		if(frequency != 0){
			cookTime += Gdx.graphics.getDeltaTime();
			if(cookTime < frequency){
				setVisible(2);
			}else if(cookTime >= frequency && cookTime < 2*frequency){
				setVisible(3);
			}else if(cookTime >= 2*frequency && cookTime < 3*frequency){
				setVisible(4);
			}else if(cookTime >= 3*frequency && cookTime < 4*frequency){
				setVisible(5);
			}else if(cookTime >= 4*frequency){
				cookTime=0;
			}
		}
	}
	
	/**
	 * Shows soup frame index together with smoke index-2 and hides frames 2 to 5 otherwise; an
	 * index outside 2..5 hides them all.
	 */
	public void setVisible(int index){
		for(int j=2; j<6; j++){
			if(j != index){
				CookingSoup[j].setVisible(false);
				Smoke[j-2].setVisible(false);
			}else{
				Smoke[j-2].setVisible(true);
				CookingSoup[j].setVisible(true);
			}
		}
	}
	
	/**
	 * Unlike Cook, the order lookups here have no try, so a failing lookup escapes to the caller.
	 * The score is read from the progress bar before reset and init run.
	 */
	public void CookDone(){
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).isStockpotFire = false;
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).removeFireMark();
		Audios.stopSound(27);
		CookingAreaScreen.isAtStockpotBellGetUp = false;
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexStockpot).score.StockpotScore = progress.getResult();
		progress.reset();
		init();
	}
	
	/**
	 * Resets the pot and the bell flag but leaves the order's fire mark, the sound and the score
	 * untouched.
	 */
	public void Trash(){
		CookingAreaScreen.isAtStockpotBellGetUp = false;
		progress.reset();
		init();
	}
	
	/**
	 * Always returns true, whatever the pot's state.
	 */
	public boolean IsCookDone(){
		return true;
	}
	
	
}
