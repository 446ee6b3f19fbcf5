/*
 * A vertical timer gauge. A white line climbs 72 px, from y 5 to 77, over TotalTime, while the
 * current pointer climbs 18 px per TotalTime / 4. ChangeColor swaps blue for yellow, then green,
 * then red as each one reaches its target, and is not called by this class. init rebuilds the
 * children and actions; startProgress starts or continues, and stopProgress pauses by storing new
 * moveTo actions for the remaining distance.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.selrevik.restaurant.assets.Assets;

public class Progress extends Group {
	
	private TextureAtlas CookingAtlas = Assets.cooking();
	private SimpleImage progress = new SimpleImage(CookingAtlas, "pro2");
	private SimpleImage whiteline = new SimpleImage(CookingAtlas, "w1");
	public SimpleImage redPointer = new SimpleImage(CookingAtlas, "pr1");
	public SimpleImage bluePointer = new SimpleImage(CookingAtlas, "pb1");
	public SimpleImage greenPointer = new SimpleImage(CookingAtlas, "pg1");
	public SimpleImage yellowPointer = new SimpleImage(CookingAtlas, "py1");
	/**
	 * Slot 0 moves the white line and slots 1–4 move the four pointers; stopProgress replaces them
	 * with shorter ones so the next startProgress continues rather than restarts.
	 */
	private MoveToAction[] actions = new MoveToAction[5];
	public float TotalTime;
	private boolean isFirstAddAcitons;
	private float tempPointerPosition;
	public int pointerState;
	
	public Progress(){
		setTouchable(null);
		// Set before init because init builds the durations from it; setTime only affects actions
		// built later by init or stopProgress.
		TotalTime = 20;
		init();
	}
	
	public void init(){
		clearAllActions();
		// clear() removes every child, so yellow, green and red come back only through
		// ChangeColor.
		clear();
		pointerState = 1;
		tempPointerPosition = 0f;
		isFirstAddAcitons = true;
		progress.setPosition(0,0);
		whiteline.setPosition(3,5);
		bluePointer.setPosition(-8, 2);
		yellowPointer.setPosition(-8, 20);
		greenPointer.setPosition(-8,38);
		redPointer.setPosition(-8,56);
		// Pointers start at y 2, 20, 38 and 56 and target 20, 38, 56 and 74, each moving 18 px in
		// a quarter of TotalTime, matching the white line's 72 px in TotalTime.
		actions[0] = Actions.moveTo(3, 77, TotalTime);
		actions[1] = Actions.moveTo(-8, 20, TotalTime/4);
		actions[2] = Actions.moveTo(-8, 38, TotalTime/4);
		actions[3] = Actions.moveTo(-8, 56, TotalTime/4);
		actions[4] = Actions.moveTo(-8, 74, TotalTime/4);
		addActor(progress);
		addActor(whiteline);
		addActor(bluePointer);
	}

	public void clearAllActions(){
		whiteline.clearActions();
		greenPointer.clearActions();
		yellowPointer.clearActions();
		bluePointer.clearActions();
		redPointer.clearActions();
	}
	
	public void ChangeColor(){
		// pointerState records the showing pointer, so startProgress and stopProgress act on that
		// one only.
		if(bluePointer.getY() == 20){
			removeActor(bluePointer);
			bluePointer.setPosition(-8, 7);
			addActor(yellowPointer);
			pointerState = 2;
		}
		if(yellowPointer.getY() == 38){
			removeActor(yellowPointer);
			yellowPointer.setPosition(-8, 25);
			addActor(greenPointer);
			pointerState = 3;
		}
		if(greenPointer.getY() == 56){
			removeActor(greenPointer);
			greenPointer.setPosition(-8, 43);
			addActor(redPointer);
			pointerState = 4;
		}
		if(whiteline.getY() == 74){
			redPointer.clearActions();
		}
	}
	
	public void startProgress(){
		// Does nothing once the white line has reached 77 or the red pointer 74.
		if(whiteline.getY() != 77 && redPointer.getY() != 74){
			whiteline.addAction(actions[0]);
			// The first call attaches all four pointer actions at once; later calls reattach only
			// the current pointer's stored action.
			if(isFirstAddAcitons){
				bluePointer.addAction(actions[1]);
				yellowPointer.addAction(actions[2]);
				greenPointer.addAction(actions[3]);
				redPointer.addAction(actions[4]);
				isFirstAddAcitons = false;
			}else{
				if(pointerState == 1) bluePointer.addAction(actions[1]);
				if(pointerState == 2) yellowPointer.addAction(actions[2]);
				if(pointerState == 3) greenPointer.addAction(actions[3]);
				if(pointerState == 4) redPointer.addAction(actions[4]);
			}
		}
	}
	
	public void stopProgress(){
		if(whiteline.getY() != 77 && redPointer.getY() != 74){
			whiteline.clearActions();
			// The white line covers 72 px in TotalTime, so with TotalTime 20 and y 41 the call
			// gives (77 - 41) / 72 * 20 = 10 s.
			float time = (77-whiteline.getY())/72*TotalTime;
			actions[0] = Actions.moveTo(3, 77,time);
			if(pointerState == 1){
				bluePointer.clearActions();
				tempPointerPosition = bluePointer.getY();
				// Each pointer covers 18 px in TotalTime / 4; blue at y 11 with TotalTime 20 gives
				// (20 - 11) / 18 * 20 / 4 = 2.5 s.
				time = (20-tempPointerPosition)/18*TotalTime/4;
				actions[1] = Actions.moveTo(-8, 20,time);
			}
			if(pointerState == 2){
				yellowPointer.clearActions();
				tempPointerPosition = yellowPointer.getY();
				time = (38-tempPointerPosition)/18*TotalTime/4;
				actions[2] = Actions.moveTo(-8, 38,time);
			}
			if(pointerState == 3){
				greenPointer.clearActions();
				tempPointerPosition = greenPointer.getY();
				time = (56-tempPointerPosition)/18*TotalTime/4;
				actions[3] = Actions.moveTo(-8,56,time);
			}
			if(pointerState == 4){
				redPointer.clearActions();
				tempPointerPosition = redPointer.getY();
				time = (74-tempPointerPosition)/18*TotalTime/4;
				actions[4] = Actions.moveTo(-8,74,time);
			}
		}
	}
	
	public void setTime(float time){
		TotalTime = time;
	}
}
