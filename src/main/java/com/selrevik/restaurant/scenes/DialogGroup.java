/*
 * Base for pop-up groups. open fades in while pulsing to 1.15 scale and back, and close runs the
 * same pulse while fading out, so a subclass can wait for alpha to reach 0 to know a close has
 * finished.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public class DialogGroup extends Group{
	public static float fadeOutTime = 0.1f;
	
	public void open(){
		this.setScale(1,1);
		this.clearActions();
		ParallelAction action = Actions.parallel(Actions.fadeIn(0.1f),Actions.sequence(Actions.scaleTo(1.15f, 1.15f,0.1f),Actions.scaleTo(1, 1,0.1f)));
		action.restart();
		this.addAction(action);
	}
	
	public void close(){
		this.clearActions();
		// Each phase takes fadeOutTime*1.3 = 0.13 s.
		ParallelAction action = Actions.parallel(Actions.fadeOut(fadeOutTime*1.3f),Actions.sequence(Actions.scaleTo(1.15f, 1.15f,fadeOutTime*1.3f),Actions.scaleTo(1, 1,fadeOutTime*1.3f)));
		action.restart();
		this.addAction(action);
	}

}
