/*
 * Shows a red message centred across an 800-unit width at height 400, fading with each draw and
 * removing itself once nearly transparent.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class WarnMessage extends Actor{
	private String message = " ";
	private float alpha = 1.0f;
	public static final int FontScale = 1;
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Assets.font().setScale(FontScale);
		Assets.font().setColor(1.0f* 255/256,1.0f*0/256,1.0f*0/256, alpha);

		// Fades by 0.005 per draw, so from 1.0 it drops below 0.1 after about 180 draws.
		alpha -=0.005;
		Assets.font().draw(batch,message, getMessageX(), 400);
		if(alpha<0.1f){
			this.remove();
		}
	}
	@Override
	public boolean remove() {
		// Alpha is reset only when removal succeeds, so a re-added message starts opaque.
		if(super.remove()){
			this.alpha = 1.0f;
			return true;
		}
		return false;
	}

	public float getMessageX(){
		return (800.0f- Assets.font().getBounds(message).width)/2;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
