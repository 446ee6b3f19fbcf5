/*
 * Plays a three-frame light animation over the left or right fryer slot of a cooking group. Each
 * frame, getLeftFoucsLight or getRightFoucsLight moves the same three images to that side, adds
 * them to the group the first time and advances the clock. removeFoucsLightToGroup takes them out
 * and lets the next call add them again.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;

public class FryFocusLight {
	public SimpleImage[] imagesInAnimation;
	/**
	 * True from the first add until removeFoucsLightToGroup, so the images are not added twice.
	 */
	private boolean IsGroupHaveAddActor;
	private float animationTime;
	private TextureAtlas CookingAtlas;

	public FryFocusLight(){
		CookingAtlas = Assets.cooking();
		imagesInAnimation = new SimpleImage[3];
		imagesInAnimation[0] = new SimpleImage(CookingAtlas,"light1");
		imagesInAnimation[1] = new SimpleImage(CookingAtlas,"light2");
		imagesInAnimation[2] = new SimpleImage(CookingAtlas,"light3");
		for(int i = 0; i < imagesInAnimation.length; i ++){
			imagesInAnimation[i].setTouchable(null);
		}
		animationTime = 0;
		IsGroupHaveAddActor = false;
	}

	public void getLeftFoucsLight(Group cookGroup){		
		imagesInAnimation[0].setPosition(3, -5);
		imagesInAnimation[1].setPosition(0, -10);
		imagesInAnimation[2].setPosition(3, -5);
		if(!IsGroupHaveAddActor){
			addFoucsLightToGroup(cookGroup);
			IsGroupHaveAddActor = true;
		}	
		getAnimation();
	}

	public void getRightFoucsLight(Group cookGroup){	
		// The right-side positions are the left ones shifted by 202, close to the 200 spacing
		// FrenchFry uses between slots.
		imagesInAnimation[0].setPosition(205, -5);
		imagesInAnimation[1].setPosition(202, -10);
		imagesInAnimation[2].setPosition(205, -5);
		if(!IsGroupHaveAddActor){
			addFoucsLightToGroup(cookGroup);
			IsGroupHaveAddActor = true;
		}	
		getAnimation();
	}

	public void addFoucsLightToGroup(Group cookGroup){
		cookGroup.addActor(imagesInAnimation[0]);
		cookGroup.addActor(imagesInAnimation[1]);
		cookGroup.addActor(imagesInAnimation[2]);
	}

	public void removeFoucsLightToGroup(Group cookGroup){
		cookGroup.removeActor(imagesInAnimation[0]);
		cookGroup.removeActor(imagesInAnimation[1]);
		cookGroup.removeActor(imagesInAnimation[2]);
		IsGroupHaveAddActor = false;
	}

	/**
	 * Cycles every 0.6: light1 before 0.2, light2 up to 0.4 and light3 up to 0.6, then the clock
	 * resets to 0. The frame that reaches 0.6 changes no visibility, so light3 stays shown. At
	 * 0.25, light2 is visible.
	 */
	public void getAnimation(){
		animationTime += Gdx.graphics.getDeltaTime();
		if(animationTime < 0.2){
			imagesInAnimation[0].setVisible(true);
			imagesInAnimation[1].setVisible(false);
			imagesInAnimation[2].setVisible(false);
		}
		if(animationTime >= 0.2 && animationTime < 0.4){
			imagesInAnimation[1].setVisible(true);
			imagesInAnimation[0].setVisible(false);
			imagesInAnimation[2].setVisible(false);
		}	
		if(animationTime >= 0.4 && animationTime < 0.6){
			imagesInAnimation[2].setVisible(true);
			imagesInAnimation[0].setVisible(false);
			imagesInAnimation[1].setVisible(false);
		}	
		if(animationTime >= 0.6){
			animationTime = 0;
		}	
	}
}
