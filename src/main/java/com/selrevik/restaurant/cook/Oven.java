/*
 * Drives an oven station in a scene2d group. A tapped knob starts or stops a Progress bar, while
 * Cook, called repeatedly with the food kind and advanced by frame delta time, animates the door
 * glass, the light and the food images. The constructor builds every image, then runs init,
 * setListener and addActors in that order. Knob listeners and Cook share the flags isCooking and
 * isStopCook, the timer lightTime, and several statics of CookingAreaScreen and DiningAreaScreen.
 * CookDone scores the result into the order at CookingAreaScreen.indexOven and resets; Trash
 * resets without scoring.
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
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.Progress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Oven {

	/**
	 * Food kinds passed to Cook; any other nonzero kind still animates the door but adds no food
	 * images.
	 */
	public static int PIZZA=1;
	public static int CAKE=2;
	
	/**
	 * Let each greater-than threshold in changePizzaState and changeCakeState swap images only
	 * once per item; reset sets them back to true.
	 */
	boolean once_1=true,once_2=true,once_3=true;

	private Group ovenGroup;

	private TextureAtlas OvenAtlas;
	private SimpleImage firstGlass,secondGlass,thirdGlass,firstKnob,secondKnob,Light,upGlass;
	private SimpleImage[] Pizza;
	/**
	 * Two cakes side by side, five stages each; all five images of a row use the same region name,
	 * ca1 or ca2.
	 */
	private SimpleImage[][] Cake;
	private SimpleImage Plate;
	private Progress progress;
	private SimpleImage hintImage;

	/**
	 * True while the knob is on; Cook then lowers the door and brightens the light.
	 */
	public boolean isCooking;
	/**
	 * True after the knob is turned off; Cook then dims the light and raises the door.
	 */
	private boolean isStopCook;
	/**
	 * False until Cook first opens the door for a new item.
	 */
	private boolean isStuffAtOven;
	/**
	 * True until the food images and progress bar are placed, once the door is fully open.
	 */
	private boolean isFirstAddStuff;

	public boolean isCookDone;
	private boolean isStartedCook;
	/**
	 * Score written to the order, derived from progress.pointerState.
	 */
	private int ovenResult;

	/**
	 * Seconds since the knob last changed, summed from frame delta times; it picks the glass frame
	 * and the light alpha.
	 */
	private float lightTime;

	public Oven(Group ovenGroup) {

		this.ovenGroup = ovenGroup;
		OvenAtlas = Assets.cooking();
		firstGlass = new SimpleImage(OvenAtlas,"o5");
		firstGlass.setSize(firstGlass.getWidth()*1.5f, firstGlass.getHeight()*1.5f);
		secondGlass=new SimpleImage(OvenAtlas,"o6");
		secondGlass.setSize(secondGlass.getWidth()*1.5f, secondGlass.getHeight()*1.5f);
		thirdGlass = new SimpleImage(OvenAtlas,"o7");
		thirdGlass.setSize(thirdGlass.getWidth()*1.5f, thirdGlass.getHeight()*1.5f);
		firstKnob = new SimpleImage(OvenAtlas,"o3");
		secondKnob=new SimpleImage(OvenAtlas,"o4");
		Light = new SimpleImage(OvenAtlas,"o2");
		upGlass =new SimpleImage(OvenAtlas,"o8");
		upGlass.setSize(upGlass.getWidth()*1.5f, upGlass.getHeight()*1.5f);

		Pizza=new SimpleImage[6];
		Cake=new SimpleImage[2][5];

		for(int i = 0;i<6;i++){
			Pizza[i]=new SimpleImage(OvenAtlas,"p"+StringUtils.toString(i+1));
			Pizza[i].setSize(Pizza[i].getWidth()*1.5f, Pizza[i].getHeight()*1.5f);
		}

		for(int i =0;i<2;i++)
			for(int j =0;j<5;j++)
				Cake[i][j]=new SimpleImage(OvenAtlas,"ca"+StringUtils.toString(i+1));

		Plate=new SimpleImage(OvenAtlas,"pbg");
		progress = new Progress();
		progress.setPosition(360, 160);
		// Added to the group before the glass images, so it sits at child index 0 and food
		// inserted at index 1 draws above it but under the glass.
		hintImage = new SimpleImage(Assets.cooking(),"hint9");
		hintImage.setPosition(437, 100);
		ovenGroup.addActor(hintImage);

		// Order matters: init sets visibility on the images just built, and addActors adds them
		// after the hint image.
		this.init();
		this.setListener();
		this.addActors();
	}

	public void addActors(){
		firstGlass.setPosition(10, 20);
		// This origin makes the Y scale in getUpGlass and getDownGlass fold the door toward local
		// y 272 rather than toward the bottom.
		firstGlass.setOrigin(0, 272);
		secondGlass.setPosition(10, 20);
		thirdGlass.setPosition(10, 20);
		firstKnob.setPosition(343, 20);
		secondKnob.setPosition(343, 23);
		// A centred origin makes the pulse grow around the knob's middle.
		secondKnob.setOrigin(secondKnob.getWidth()/2,secondKnob.getHeight()/2);
		Light.setPosition(77, 321);
		upGlass.setPosition(10, 275);
		ovenGroup.addActor(firstGlass);
		ovenGroup.addActor(secondGlass);
		ovenGroup.addActor(thirdGlass);
		ovenGroup.addActor(firstKnob);
		ovenGroup.addActor(secondKnob);
		ovenGroup.addActor(Light);
		ovenGroup.addActor(upGlass);
	}

	public void init(){
		this.ovenResult=0;
		this.lightTime = 0;
		this.isCooking =false;
		this.isStopCook=false;
		this.isStuffAtOven=false;
		this.isFirstAddStuff=true;
		this.isCookDone=false;
		this.isStartedCook=false;
		this.firstKnob.setVisible(true);
		this.secondKnob.setVisible(false);
		this.secondGlass.setVisible(false);
		this.thirdGlass.setVisible(false);
		this.Light.addAction(Actions.alpha(0));
		this.upGlass.setVisible(false);
		this.hintImage.setVisible(false);
	}

	public void setListener() {

		firstKnob.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			
				// With ovenState 0 the tap only logs and turns nothing on.
				if (CookingAreaScreen.ovenState != 0) {
					// Returning false leaves the touch unhandled, so the oven cannot start until
					// Cook has set hint 44.
					if (!DiningAreaScreen.user.Hint[44]) {
						return false;
					}
					// A Y scale strictly between 0 and 1 means the door is still animating; the
					// tap is consumed but ignored.
					if (firstGlass.getScaleY() != 0&&firstGlass.getScaleY() != 1) {
						return true;
					}
					firstKnob.setVisible(false);
					secondKnob.setVisible(true);
					isCooking = true;
					isCookDone=false;
					isStopCook=false;
					lightTime =0f;
					progress.startProgress();
					if (!isStartedCook) {
						isStartedCook=true;
					}
					// If the guiding hint is still shown, it is removed and buttons (ButtonState
					// -1) and dragging are released, undoing the lock set in Cook.
					if (ChooseFoods.hint.getParent() != null) {
						ChooseFoods.hint.remove();
						CookingAreaScreen.ButtonState = -1;
						CookingAreaScreen.isDrag = true;
					}
					if(CookingAreaScreen.currentState==9&&CookingAreaScreen.isBellUping){
						Restaurant.game.getCookingAreaScreen().getDownBell();
					}
					CookingAreaScreen.isAtOvenBellGetUp=false;
					// If the pointer state is already 3 or more on a restart, the knob pulses at
					// once instead of waiting for changePizzaState or changeCakeState.
					if(progress.pointerState>=3) secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.3f,Interpolation.sineOut), Actions.scaleTo(1, 1,0.3f,Interpolation.sineIn))));

					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(26));
					}
				}
				else{
					LogUtils.log(this, "pick a food to cook");
				}
				return true;
			}
		});
		
		secondKnob.addListener(new InputListener() {	
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {	
				if(firstGlass.getScaleY()!=0&&firstGlass.getScaleY()!=1){
					return true;
				}
				// Clears the forever pulse and restores scale 1, so the hidden knob does not carry
				// its pulse into the next start.
				secondKnob.clearActions();
				secondKnob.setScale(1);
				firstKnob.setVisible(true);
				secondKnob.setVisible(false);
				isStopCook=true;
				isCooking = false;
				// Restarting lightTime at 0 gives stopCook its 0.15 s half-lit frame before the
				// door lifts.
				lightTime = 0f;
				progress.stopProgress();
				if(CookingAreaScreen.currentState==9&&!CookingAreaScreen.isBellUping){
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
				CookingAreaScreen.isAtOvenBellGetUp=true;
				Audios.stopSound(26);
				return true;
			}
		});

	}

	public void Cook(int kind) {

		// Kind 0 means nothing is in the oven, and the call does nothing.
		if (kind != 0) {
			if (CookingAreaScreen.currentState == 9) {
				if (!hintImage.isVisible()) {
					hintImage.setVisible(true);
				}
			} else {
				hintImage.setVisible(false);
			}
			// First use only: marks hint 44 shown and locks buttons and dragging until the knob is
			// first turned on.
			if (!DiningAreaScreen.user.Hint[44]) {
				DiningAreaScreen.user.Hint[44] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 550, 70, 66,
						77, false, 9);
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
			}
			// Example: with the knob on, lightTime goes 0.4, 0.55, 0.7; nothing changes below 0.5,
			// the second glass and half light show at 0.55, and the third glass and full light
			// from 0.65.
			if (isCooking && !isStopCook) {
				lightTime += Gdx.graphics.getDeltaTime();
				getDownGlass();
				startCook();
			}
			// When stopped, the half-lit second glass shows for 0.15 s, then the first glass
			// returns and the door starts lifting.
			if (isStopCook && !isCooking) {
				lightTime += Gdx.graphics.getDeltaTime();
				stopCook();
				if (lightTime >= 0.15) {
					getUpGlass();
				}
			}
			if(kind==Oven.PIZZA) changePizzaState();
			if(kind==Oven.CAKE) changeCakeState();
			progress.ChangeColor();
			// Opens the door once per item; getUpGlass only starts from a fully closed door.
			if (!isStuffAtOven) {
				getUpGlass();
				isStuffAtOven = true;
			}
			if (firstGlass.getScaleY() == 0) {
				upGlass.setVisible(true);
			} else {
				upGlass.setVisible(false);
			}
			// Food and progress bar are added only after the door finishes opening (Y scale 0),
			// and once per item. Index 1 keeps the pizza or plate above the hint and under the
			// glass; the two cakes go to indices 2 and 3.
			if (firstGlass.getScaleY() == 0 && isFirstAddStuff) {
				ovenGroup.addActor(progress);
				if(kind==Oven.PIZZA){
					ovenGroup.addActorAt(1, Pizza[0]);
					Pizza[0].setPosition(60, 40);
				}
				else if(kind==Oven.CAKE){
					ovenGroup.addActorAt(1, Plate);
					Plate.setPosition(45, 60);
					ovenGroup.addActorAt(2, Cake[0][0]);
					Cake[0][0].setPosition(70, 85);
					ovenGroup.addActorAt(3, Cake[1][0]);
					Cake[1][0].setPosition(190, 85);
				}
				isFirstAddStuff = false;
			}
		}		
	}
	
	public void changePizzaState(){
		// Pizza stages: blue pointer at 20 gives stage 2, yellow above 29 stage 3, yellow at 38
		// stage 4, green above 47 stage 5, green at 56 stage 6. Equality checks run on every call
		// while the pointer rests there; the once flags stop the greater-than ones repeating.
		if(progress.bluePointer.getY()==20){
			ovenGroup.removeActor(Pizza[0]);
			ovenGroup.addActorAt(1, Pizza[1]);
			Pizza[1].setPosition(60, 38);
		}
		if(progress.yellowPointer.getY()>29&&once_1){
			once_1=false;
			ovenGroup.removeActor(Pizza[1]);
			ovenGroup.addActorAt(1, Pizza[2]);
			Pizza[2].setPosition(60, 38);
		}
		if(progress.yellowPointer.getY()==38){
			ovenGroup.removeActor(Pizza[2]);
			ovenGroup.addActorAt(1, Pizza[3]);
			Pizza[3].setPosition(60, 38);
			// Starts the knob pulse at stage 4 only if no action is already on the knob, so pulses
			// never stack.
			if(secondKnob.getActions().size==0) secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.3f,Interpolation.sineOut), Actions.scaleTo(1, 1,0.3f,Interpolation.sineIn))));
		}
		if(progress.greenPointer.getY()>47&&once_2){
			once_2=false;
			ovenGroup.removeActor(Pizza[3]);
			ovenGroup.addActorAt(1, Pizza[4]);
			Pizza[4].setPosition(60, 38);
		}
		if(progress.greenPointer.getY()==56){
			ovenGroup.removeActor(Pizza[4]);
			ovenGroup.addActorAt(1, Pizza[5]);
			Pizza[5].setPosition(60, 38);
		}
	}
	
	public void changeCakeState(){
		// Same pointer rules as changePizzaState, with four steps: cake stages 2 to 5 appear at
		// blue 20, yellow 38, green above 47 and green 56. Each step swaps the left and right cake
		// together at indices 2 and 3.
		if(progress.bluePointer.getY()==20){
			ovenGroup.removeActor(Cake[0][0]);
			ovenGroup.removeActor(Cake[1][0]);
			ovenGroup.addActorAt(2, Cake[0][1]);
			ovenGroup.addActorAt(3, Cake[1][1]);
			Cake[0][1].setPosition(70, 85);
			Cake[1][1].setPosition(190, 85);
		}
		if(progress.yellowPointer.getY()==38){
			ovenGroup.removeActor(Cake[0][1]);
			ovenGroup.removeActor(Cake[1][1]);
			ovenGroup.addActorAt(2, Cake[0][2]);
			ovenGroup.addActorAt(3, Cake[1][2]);
			Cake[0][2].setPosition(70, 85);
			Cake[1][2].setPosition(190, 85);
			if(secondKnob.getActions().size==0) secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.3f,Interpolation.sineOut), Actions.scaleTo(1, 1,0.3f,Interpolation.sineIn))));
		}
		if(progress.greenPointer.getY()>47&&once_3){
			once_3=false;
			ovenGroup.removeActor(Cake[0][2]);
			ovenGroup.removeActor(Cake[1][2]);
			ovenGroup.addActorAt(2, Cake[0][3]);
			ovenGroup.addActorAt(3, Cake[1][3]);
			Cake[0][3].setPosition(70, 85);
			Cake[1][3].setPosition(190, 85);
		}
		if(progress.greenPointer.getY()==56){
			ovenGroup.removeActor(Cake[0][3]);
			ovenGroup.removeActor(Cake[1][3]);
			ovenGroup.addActorAt(2, Cake[0][4]);
			ovenGroup.addActorAt(3, Cake[1][4]);
			Cake[0][4].setPosition(70, 85);
			Cake[1][4].setPosition(190, 85);
		}
	}
	
	public void startCook() {
		// Between 0.5 and 0.65 s after the knob turned on: middle glass, with the light at half
		// alpha.
		if (lightTime < 0.65 && lightTime >= 0.5) {
			firstGlass.setVisible(false);
			secondGlass.setVisible(true);
			thirdGlass.setVisible(false);
			Light.addAction(Actions.alpha(0.5f));

		}
		if (lightTime >= 0.65) {
			firstGlass.setVisible(false);
			secondGlass.setVisible(false);
			thirdGlass.setVisible(true);
			Light.addAction(Actions.alpha(1));
		}
	}

	public void stopCook() {
		// Below 0.15 s after turning off, the middle glass shows half lit; from then on, the
		// closed-door glass with the light off.
		if (lightTime < 0.15) {
			firstGlass.setVisible(false);
			secondGlass.setVisible(true);
			thirdGlass.setVisible(false);
			Light.addAction(Actions.alpha(0.5f));
		}
		if (lightTime >= 0.15) {
			firstGlass.setVisible(true);
			secondGlass.setVisible(false);
			thirdGlass.setVisible(false);
			Light.addAction(Actions.alpha(0));
		}

	}

	public void getUpGlass() {
		// Starts only from a fully closed door, so calling it every frame does not restart the 0.5
		// s scale action.
		if (firstGlass.getScaleY() == 1) {
			firstGlass.addAction(Actions.scaleTo(1, 0,0.5f));
		}
	}
	public void getDownGlass() {
		// Starts only from a fully open door (Y scale 0), for the same reason.
		if(firstGlass.getScaleY()==0)
		{
			firstGlass.addAction(Actions.scaleTo(1, 1,0.5f));
		}
	}

	public void CookDone() {
		// A visible first knob means the oven is off; scoring happens only then, otherwise the
		// call only logs.
		if (firstKnob.isVisible()) {
			this.bindingResultToOrder();
			this.reset();
		} else
			LogUtils.log(this, "turn off the oven");
	}

	public boolean isStartedCook() {
		return isStartedCook;
	}

	public void bindingResultToOrder() {
		// Pointer state 4 scores 4; any other state scores 4 minus the state, so state 1 gives 3
		// and state 3 gives 1.
		if (progress.pointerState == 4) {
			ovenResult = progress.pointerState;
		} else {
			ovenResult = 4 - progress.pointerState;
		}
		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexOven).score.OvenScore=this.ovenResult;
	}
	
	public boolean IsCookDone() {
		return this.isCookDone;
	}

	/**
	 * Discards the item without writing any score.
	 */
	public void Trash() {
		this.reset();
	}

	/**
	 * Removes every food image and the progress bar, then init clears the flags. upGlass and
	 * isCookDone are set after init because init resets both of them.
	 */
	public void reset(){
		CookingAreaScreen.isAtOvenBellGetUp=false;
		for(int i =0;i<6;i++) ovenGroup.removeActor(Pizza[i]);
		for(int i =0;i<2;i++)
			for(int j =0;j<5;j++)
				ovenGroup.removeActor(Cake[i][j]);
		ovenGroup.removeActor(Plate);
		progress.init();
		ovenGroup.removeActor(progress);
		this.init();
		upGlass.setVisible(true);
		isCookDone=true;
		once_1=true;
		once_2=true;
		once_3=true;
	}

}
