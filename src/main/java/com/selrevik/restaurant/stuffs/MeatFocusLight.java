/*
 * Shows a four-frame blinking light over one of four pan slots laid out in a 2 by 2 grid. Each
 * call to getFocusLight moves all four frames to the slot and adds them to the group on the first
 * call. It then advances a 0.4s cycle in which one frame is visible per 0.1s.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.utils.StringUtils;

public class MeatFocusLight extends Actor{
	public SimpleImage[] LightImage;
	public boolean IsHaveAddActor;
	private float statetime;
	public MeatFocusLight() {
		LightImage = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			LightImage[i] = new SimpleImage(Assets.uncompress(),"pl"+StringUtils.toString(i+1));
			LightImage[i].setTouchable(null);
			LightImage[i].setScale(1.2f);
		}
		statetime = 0;
		IsHaveAddActor = false;
	}
	
	public void getFocusLight(Group cookingGroup, int id) {
		// x is 36 plus 180 for odd ids, and y is 149 minus 140 for ids 2 and 3, so id 3 gives
		// (216, 9).
		LightImage[0].setPosition(id%2*180+34+20-6-12, 201-id/2*140-40-2-10);
		LightImage[1].setPosition(id%2*180+34+20-6-12, 201-id/2*140-40-2-10);
		LightImage[2].setPosition(id%2*180+34+20-6-12, 201-id/2*140-40-2-10);
		LightImage[3].setPosition(id%2*180+34+20-6-12, 201-id/2*140-40-2-10);
		if (!IsHaveAddActor) {
			// Added in reverse order so frame 0 ends up on top of the others.
			cookingGroup.addActor(LightImage[3]);
			cookingGroup.addActor(LightImage[2]);
			cookingGroup.addActor(LightImage[1]);
			cookingGroup.addActor(LightImage[0]);
			IsHaveAddActor = true;
		}
		// cycles through the four light frames, 0.1s each
		statetime += Gdx.graphics.getDeltaTime();
		if (statetime < 0.1) {
			LightImage[0].setVisible(true);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(false);
		}
		if (statetime >=0.1 && statetime < 0.2) {
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(true);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(false);
		}
		if (statetime >= 0.2 && statetime < 0.3) {
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(true);
			LightImage[3].setVisible(false);
		}
		if (statetime >= 0.3 && statetime < 0.4) {
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(true);
		}
		// On the call that reaches 0.4s none of the ranges above match, so the last frame stays
		// shown for that call.
		if (statetime >= 0.4)
			statetime = 0;
	}
}
