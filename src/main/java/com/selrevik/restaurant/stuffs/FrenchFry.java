/*
 * Runs one of two fryer slots in the cooking area. The constructor builds the basket images, the
 * stage images, a NormalProgress timer and the hint images. setFryState must choose the stage set
 * before cookFrenchFry runs each frame to place, animate and advance the dish. Swipe listeners on
 * the two basket images lower or raise the basket, which resumes or pauses the timer, starts or
 * stops the oil frames and updates the bell flags on CookingAreaScreen. CookDone or reset empties
 * the slot so the next dish rebuilds it, and the static focus fields are shared by both slots.
 */
package com.selrevik.restaurant.stuffs;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.NormalProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class FrenchFry {
	public Group thisPartGroup;
	private Group animationGroup;
	private float touchDownY;
	private float touchUpY;
	/**
	 * 1 for the left slot (index 0) and 2 for the right, matching LEFT and RIGHT; it is also the
	 * child index for the basket images and, minus one, this slot's entry in
	 * CookingAreaScreen.indexFry.
	 */
	private int indexOfBellGetUp;
	private boolean IsCookDone;
	private boolean IsGroupHaveAddActors;
	private boolean getDown;
	private boolean getUp;
	private float animationTime;
	/**
	 * Index into tempFries of the stage image now shown, 0 to 3; the touch handlers rescale that
	 * image.
	 */
	private int cookState;
	//SimpleImage
	private TextureAtlas FryAtlas;
	public SimpleImage kitchware;
	private SimpleImage downKitchware;
	private SimpleImage firstOil;
	private SimpleImage secondOil;
	private SimpleImage[] tempFries;
	private SimpleImage[] Chickenleg;
	private SimpleImage[] Fish;
	private SimpleImage[] Onion;
	private SimpleImage[] Meat;
	private SimpleImage[] Fry;

	//NormalProgress
	public NormalProgress progress;
	public boolean isStartedCook;
	/**
	 * Dish code set by setFryState; 51 and 57 use the fry images and get their own position and
	 * scale.
	 */
	public int state;
	private boolean[] isShowHintImage;
	private SimpleImage[] hintImage;
	public static int focusLightPosition;// 1 = left, 2 = right
	/**
	 * focusLightPosition minus one, taken just before init zeroes it, so it is 0 or 1, or -1 when
	 * no slot had focus.
	 */
	public static int temFocus;
	public static int LEFT = 1;
	public static int RIGHT = 2;
	/**
	 * Static, so init on either slot clears both flags and lets the next cookFrenchFry of each
	 * side take the focus again.
	 */
	private static boolean IsInitLeftfocusLight;
	private static boolean IsInitRightfocusLight;

	public FrenchFry(Group mainGroup, int index){
		indexOfBellGetUp = index + 1;
		FryAtlas = Assets.cooking();
		thisPartGroup = new Group();	
		animationGroup = new Group();	

		kitchware = new SimpleImage(FryAtlas,"fbg");		
		kitchware.setPosition(15 + index*200, -80);
		downKitchware = new SimpleImage(FryAtlas,"fbg");		
		downKitchware.setPosition(23 + index*200, -73);		
		
		// Both images go to the same child index, so downKitchware ends up just before kitchware
		// and is drawn beneath it.
		mainGroup.addActorAt(this.indexOfBellGetUp, kitchware);
		mainGroup.addActorAt(this.indexOfBellGetUp, downKitchware);
		mainGroup.addActor(thisPartGroup);

		firstOil = new SimpleImage(FryAtlas,"foil1");
		secondOil = new SimpleImage(FryAtlas,"foil2");

		Chickenleg = new SimpleImage[4];
		Fish = new SimpleImage[4];
		Onion = new SimpleImage[4];
		Meat = new SimpleImage[4];
		Fry = new SimpleImage[4];
		// Fry[0] and Fry[1] both use "fren1"; Fry[0] keeps scale 1 while the three later stages
		// start at 0.8.
		Fry[0] = new SimpleImage(FryAtlas,"fren1");
		for(int i = 0; i < Fry.length; i++){
			Chickenleg[i] = new SimpleImage(FryAtlas,"chic" + StringUtils.toString(i + 1));
			Fish[i] = new SimpleImage(FryAtlas,"fi" + StringUtils.toString(i + 1));
			Onion[i] = new SimpleImage(FryAtlas,"fon" + StringUtils.toString(i + 1));
			Meat[i] = new SimpleImage(FryAtlas,"fm" + StringUtils.toString(i + 1));
			// Fry is filled one slot ahead, so on the last pass only the other four sets get an
			// image.
			if(i < Fry.length - 1){
				Fry[i + 1] = new SimpleImage(FryAtlas,"fren" + StringUtils.toString(i + 1));
				Fry[i + 1].setScale(0.8f);
			}	
			Chickenleg[i].setTouchable(null);
			Fish[i].setTouchable(null);
			Onion[i].setTouchable(null);
			Meat[i].setTouchable(null);
			Fry[i].setTouchable(null);
		}		

		progress = new NormalProgress();
		// Replaced by 20 or 45 in addActorsToGroup before cooking starts.
		progress.setTime(58);
		progress.setParent(1);

		isShowHintImage = new boolean[2];
		hintImage = new SimpleImage[2];
		hintImage[0] = new SimpleImage(Assets.cooking(), "hint7");
		hintImage[0].setTouchable(null);
		hintImage[1] = new SimpleImage(Assets.cooking(), "hint5");
		hintImage[1].setTouchable(null);
		if(index == 0){
			hintImage[0].setPosition(60, 180);
			hintImage[1].setPosition(60, 180);
		}else{
			hintImage[0].setPosition(263, 180);
			hintImage[1].setPosition(263, 180);
		}
		mainGroup.addActor(hintImage[0]);
		mainGroup.addActor(hintImage[1]);

		init();		
	}	

	public void init(){	
		animationGroup.setTouchable(null);
		firstOil.setTouchable(null);
		secondOil.setTouchable(null);		
		kitchware.setVisible(true);	
		downKitchware.setVisible(false);
		hintImage[0].setVisible(false);
		hintImage[1].setVisible(false);
		isShowHintImage[0] = false;
		isShowHintImage[1] = false;
		IsGroupHaveAddActors = false;
		animationTime = 0;
		getDown = false;
		getUp = false;		
		focusLightPosition = 0;
		IsInitLeftfocusLight = false;
		IsInitRightfocusLight = false;
		IsCookDone = false;
		isStartedCook = false;
		// Touch handlers rescale the current stage image, so the stage images go back to their
		// lowered scale here before the next dish.
		for(int i = 0; i < 3; i++){
			Fry[i + 1].setScale(0.8f);
			Chickenleg[i + 1].setScale(1);
			Fish[i + 1].setScale(1);
			Onion[i + 1].setScale(1);
			Meat[i + 1].setScale(1);
		}	
		cookState = 0;
	}	

	/**
	 * Per-frame entry; tempFries must already be set by setFryState, since positioning, grouping
	 * and the stage steps all index into it.
	 */
	public void cookFrenchFry(int index){
		setFrenchFryPosition(index);
		addActorsToGroup(index);
		getFrenchFryAnimation();
		changeFriesState();

		//set focusLightPosition
		if(!IsInitLeftfocusLight && index == 0){
			focusLightPosition = FrenchFry.LEFT;
			IsInitLeftfocusLight = true;
		}
		if(!IsInitRightfocusLight && index == 1){
			focusLightPosition = FrenchFry.RIGHT;
			IsInitRightfocusLight = true;
		}

		//show hint
		if(CookingAreaScreen.currentState == 1){	
			if(isShowHintImage[0]){
				hintImage[0].setVisible(true);
			}else{
				hintImage[0].setVisible(false);
			}
			if(isShowHintImage[1]){
				hintImage[1].setVisible(true);
			}else{
				hintImage[1].setVisible(false);
			}	
		}else{
			if(hintImage[0].isVisible()) hintImage[0].setVisible(false);
			if(hintImage[1].isVisible()) hintImage[1].setVisible(false);
		}
	}

	public void changeFriesState(){
		//mark the order when the food is burning
		try {
			// Fire is marked only while the basket is down (kitchware hidden) and the pointer is
			// past 167; raising the basket clears it on the next frame.
			if(progress.Pointer.getX() > 167 
					&& kitchware.isVisible() == false){
				Restaurant.game.getCookingAreaScreen().orderList
				.getOrder(CookingAreaScreen.indexFry
						[this.indexOfBellGetUp - 1]).isFryFire = true;	
				Restaurant.game.getCookingAreaScreen().orderList
				.getOrder(CookingAreaScreen.indexFry
						[this.indexOfBellGetUp - 1]).addFireMark();		
			}else{				
				Restaurant.game.getCookingAreaScreen().orderList
				.getOrder(CookingAreaScreen.indexFry
						[this.indexOfBellGetUp - 1]).isFryFire = false;
				Restaurant.game.getCookingAreaScreen().orderList
				.getOrder(CookingAreaScreen.indexFry
						[this.indexOfBellGetUp - 1]).removeFireMark();	

			}	
		} catch (Exception e) {
			if(e.getMessage() != null){
				Log.e("FrenchFry", "changeFriesState: " + e.getMessage());
			}
		}
		// Each swap checks that the outgoing image still has a parent, so it runs once; the new
		// image goes before animationGroup so the oil frames draw over the food.
		if(progress.getResult() == 3 && tempFries[0].getParent() != null){
			tempFries[0].remove();
			thisPartGroup.addActorBefore(animationGroup, tempFries[1]);
			cookState = 1;
		}
		if(progress.getResult() == 2 && tempFries[1].getParent() != null){
			tempFries[1].remove();
			thisPartGroup.addActorBefore(animationGroup, tempFries[2]);
			cookState = 2;
		}
		// The first time this result is seen, the hint 34 tutorial is shown and the timer paused.
		if(progress.getResult() == 1){
			if(DiningAreaScreen.user.Hint[34] == false){
				DiningAreaScreen.user.Hint[34] = true;
				ChooseFoods.hint.getHint
				(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 1);
				progress.pause();
			}
			if(!isShowHintImage[0] && kitchware.isVisible() == false){
				isShowHintImage[0] = true;
			}		
				
		}	
		// The last stage follows the pointer instead of the result, at 111, the same mark touchUp
		// uses to choose hintImage[0].
		if(progress.Pointer.getX() > 111 && tempFries[2].getParent() != null){
			tempFries[2].remove();
			thisPartGroup.addActorBefore(animationGroup, tempFries[3]);
			cookState = 3;
		}	
	}

	public void setFrenchFryPosition(int index){
		progress.setPosition(5 + index*200, -45);
		// Example: index 1 with state 56 puts every Meat image at (258, 58), while fries at 51 or
		// 57 go to (225, 30).
		if(state == 57 || state == 51){
			for(int i = 0; i < tempFries.length; i++){
				tempFries[i].setPosition(25 + index*200, 30);
			}			
		}else if(state == 56){
			for(int i = 0; i < tempFries.length; i++){
				tempFries[i].setPosition(58 + index*200, 58);
			}
		}else{
			for(int i = 0; i < tempFries.length; i++){
				tempFries[i].setPosition(40 + index*200, 35);
			}
		}
		firstOil.setPosition(28 + index*200, 25);
		secondOil.setPosition(28 + index*200, 25); 
	}

	public void addActorsToGroup(int index){
		// Runs once per dish because init clears the flag; CookDone and reset empty the groups, so
		// everything is added back here.
		if(!IsGroupHaveAddActors){
			thisPartGroup.addActorAt(index + 2, progress);
			firstOil.setVisible(false);
			animationGroup.addActor(firstOil);
			animationGroup.addActor(secondOil);
			// Draw order in thisPartGroup becomes food, then oil frames, then the progress bar on
			// top.
			thisPartGroup.addActorBefore(progress, animationGroup);
			thisPartGroup.addActorBefore(animationGroup, tempFries[0]);
			// Raised-basket scale is 0.9 for fries and 1.1 otherwise; lowering shrinks to 0.8 or
			// 1.
			if(state == 57 || state == 51){
				tempFries[0].setScale(0.9f); 
			}else{
				tempFries[0].setScale(1.1f);
			}			
			secondOil.setVisible(false);
			IsGroupHaveAddActors = true;
			setListener(kitchware, index);
			// Earlier listeners are dropped so a new dish does not stack a second handler;
			// kitchware loses its own through kitchware.clear in CookDone and reset.
			downKitchware.clearListeners();
			setListener(downKitchware, index);
			isShowHintImage[0] = false;
			isShowHintImage[1] = true;
			// Until hint 35 is done, a hand prompt is shown and the dish gets a 20 timer instead
			// of 45.
			if(DiningAreaScreen.user.Hint[35] == false){
				ChooseFoods.hint.getHandAction(thisPartGroup, 150, 150, 1);
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
				progress.setTime(20);
			}else{
				progress.setTime(45);
			}
		}
	}

	public void getFrenchFryAnimation(){
		// The clock only advances while the basket is down.
		if(getDown){
			animationTime += Gdx.graphics.getDeltaTime();
		}
		// The frames alternate every 0.1: firstOil from 0.1 and secondOil from 0.2, then at 0.3
		// the clock drops back to 0.1. With 0.03 per frame, firstOil shows from the fourth frame
		// (0.12) and secondOil from the seventh (0.21).
		if(animationTime >= 0.1 && animationTime < 0.2){
			firstOil.setVisible(true);
			secondOil.setVisible(false);
		}
		if(animationTime >= 0.2 && animationTime < 0.3){
			secondOil.setVisible(true);
			firstOil.setVisible(false);
		}
		if(animationTime >= 0.3){
			animationTime = 0.1f;
		}
		// Raising resets the clock and hides both frames.
		if(getUp){
			animationTime = 0.1f;
			secondOil.setVisible(false);
			firstOil.setVisible(false);
		}
	}
	public void setListener(Actor actor, final int index){
		actor.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The y is kept for comparing at touchUp; touching either basket of a slot moves
				// the focus light to that slot (1 or 2).
				touchDownY = y;
				focusLightPosition = index + 1;
				return true;
			}
			public void touchDragged (InputEvent event, float x, float y, int pointer) {
			}
			public void touchUp(InputEvent event,float x, float y,int pointer,int button){
				touchUpY = y;
				// Scene2d y grows upward, so an up value below the down value is a downward swipe,
				// which lowers a raised basket.
				if(kitchware.isVisible() == true && touchUpY < touchDownY){
					// While hint 34 is done but hint 36 is not, lowering is ignored.
					if(DiningAreaScreen.user.Hint[34] == true && DiningAreaScreen.user.Hint[36] == false){
						return;
					}
					if(Gdx.app.getType() == Application.ApplicationType.Android){
						Doodle.activity.playSound(Audios.getSound(28));
						if(DiningAreaScreen.user.Hint[36] == false){
							Audios.loopSound(28);
						}
					}
					kitchware.setVisible(false);
					downKitchware.setVisible(true);
					if(state == 51 || state == 57){
						tempFries[cookState].setScale(0.8f); 
					}else{
						tempFries[cookState].setScale(1);
					}		
					getDown = true;
					getUp = false;
					if(Gdx.app.getType() == Application.ApplicationType.Android){
						Doodle.activity.playSound(Audios.getSound(7));
					}
					// Lowering resumes the timer and counts fire time.
					progress.isCountFireTime = true;					
					progress.resume();
					if(isStartedCook == false){
						isStartedCook = true;
					}
					isShowHintImage[1] = false;	
					// Past 111 the dish is at its last stage, so hintImage[0] shows instead of
					// hintImage[1].
					if(progress.Pointer.getX() > 111){
						isShowHintImage[0] = true;
					}else{
						isShowHintImage[0] = false;
					}
					if(DiningAreaScreen.user.Hint[34] == false){
						DiningAreaScreen.user.CurrentHint = 25;
						ChooseFoods.hint.getHint
						(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false, 22);
						ChooseFoods.hint.rectBG.setPosition(ChooseFoods.hint.rectBG.getX(), ChooseFoods.hint.rectBG.getY() + 300 );
						ChooseFoods.hint.removeHand();
						ChooseFoods.hint.removeMask();
					}
					// Lowering clears this side's bell flag and, in state 1, drops the bell if it
					// is up.
					if(indexOfBellGetUp == FrenchFry.LEFT){
						CookingAreaScreen.isAtLeftFryBellGetUp = false;
					}else{
						CookingAreaScreen.isAtRightFryBellGetUp = false;
					}
					if(CookingAreaScreen.currentState == 1	
					&& CookingAreaScreen.isBellUping){
						Restaurant.game.getCookingAreaScreen().getDownBell();
					}
				}
				// An upward swipe raises a lowered basket; it is blocked until hint 34 is done,
				// and the first raise after that completes hint 35.
				if(kitchware.isVisible() == false && touchUpY > touchDownY){		
					if(DiningAreaScreen.user.Hint[34] == false){
						return;
					}
					if(DiningAreaScreen.user.Hint[34] == true && DiningAreaScreen.user.Hint[35] == false){
						DiningAreaScreen.user.Hint[35] = true;	
						CookingAreaScreen.ButtonState = 4;
						ChooseFoods.hint.getHint
						(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, true, 21);
					}					
					if(state == 51 || state == 57){
						tempFries[cookState].setScale(0.9f); 
					}else{
						tempFries[cookState].setScale(1.1f);
					}	
					kitchware.setVisible(true);		
					downKitchware.setVisible(false);
					getUp = true;
					getDown = false;
					progress.isCountFireTime = false;
					if(Gdx.app.getType() == Application.ApplicationType.Android){					
						Doodle.activity.playSound(Audios.getSound(7));	
					}
					// Raising pauses the timer, raises the bell in state 1 if it is not already
					// up, sets this side's flag and stops the looped sound 28.
					progress.pause();
					if(CookingAreaScreen.currentState == 1
					&& CookingAreaScreen.isBellUping == false){
						Restaurant.game.getCookingAreaScreen().getUpBell();
					}
					if(indexOfBellGetUp == FrenchFry.LEFT){
						CookingAreaScreen.isAtLeftFryBellGetUp = true;
					}else{
						CookingAreaScreen.isAtRightFryBellGetUp = true;
					}
					Audios.stopSound(28);
					isShowHintImage[0] = false;
					// hintImage[1] shows again only while the pointer is below 77.
					if(progress.Pointer.getX() < 77){
						isShowHintImage[1] = true;
					}else{
						isShowHintImage[1] = false;
					}
				}
			}
		});
	}

	/**
	 * Only a raised basket can finish; a lowered one makes this a no-op. temFocus is read before
	 * init zeroes focusLightPosition, and IsCookDone is set after init because init clears it.
	 * Clearing kitchware drops its listener, so the next dish adds it again. The bell then stays
	 * up only if the other side's basket is up.
	 */
	public void CookDone(){
		if(kitchware.isVisible()){
			Restaurant.game.getCookingAreaScreen().orderList
			.getOrder(CookingAreaScreen.indexFry
					[this.indexOfBellGetUp - 1]).isFryFire = false;
			Restaurant.game.getCookingAreaScreen().orderList
			.getOrder(CookingAreaScreen.indexFry
					[this.indexOfBellGetUp - 1]).removeFireMark();
			temFocus = focusLightPosition - 1;
			init();	
			kitchware.clear();
			animationGroup.clear();
			thisPartGroup.clear();
			IsCookDone = true;
			progress.reset();
			if(indexOfBellGetUp == FrenchFry.LEFT){
				CookingAreaScreen.isAtLeftFryBellGetUp = false;	
				if(CookingAreaScreen.isAtRightFryBellGetUp){
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			}else{
				CookingAreaScreen.isAtRightFryBellGetUp = false;
				if(CookingAreaScreen.isAtLeftFryBellGetUp){
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			}
		}			
	}

	/**
	 * Same teardown as CookDone, but with no basket check and no fire-mark or bell update.
	 */
	public void reset(){
		temFocus = focusLightPosition - 1;
		init();	
		kitchware.clear();
		animationGroup.clear();
		thisPartGroup.clear();
		IsCookDone = true;
		progress.reset();
	}

	public boolean getIsCookDone(){
		return IsCookDone;
	}

	/**
	 * 51 and 57 both map to fries, and 54 and 58 both to fish. Other codes keep the previous set,
	 * and the code is logged only while no set has ever been chosen.
	 */
	public void setFryState(int state){
		this.state = state;
		switch (this.state) {
		case 52:
			tempFries = Chickenleg;
			break;
		case 51:
			tempFries = Fry;
			break;
		case 54:
			tempFries = Fish;
			break;
		case 55:
			tempFries = Onion;
			break;
		case 56:
			tempFries = Meat;
			break;
		case 57:
			tempFries = Fry;
			break;
		case 58:
			tempFries = Fish;
			break;
		default:
			break;
		}
		
		if(tempFries == null) {
			LogUtils.log(this, "button id: " + state);
		}
	}
}
