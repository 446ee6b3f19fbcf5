/*
 * Draws text through the shared default font from Assets, like the other font actors, but skips
 * drawing when the actor lies outside an 800 by 480 area. That test uses the actor position summed
 * up its parent chain, while the text itself is drawn at the x and y fields; setFontPosition and
 * setFontY keep both in step.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class Font extends Actor{

	public float x;
	public float y;
	
	private String str;
	private float red,green,blue;
	private boolean isSetAlpha;
	

	public Font(String str, float x, float y){
		this.str = str;
		this.x = x;
		this.y = y;
		drawWidth =0;
		isSetAlpha = false;
		this.setTouchable(null);
		
		
	}
	
	public Font(float x, float y){
		this.x = x;
		this.y = y;
		this.str = new String();
		drawWidth=0;
		isSetAlpha =false;
		this.setTouchable(null);
		
		
	}
	
	public Font(String str){
		this.str = str;
		this.x = 0.0f;
		this.y = 0.0f;
		drawWidth =0;
		isSetAlpha =false;
		this.setTouchable(null);
	}
	/**
	 * Sums Y over this actor and every ancestor, giving the position in root coordinates;
	 * getStageX does the same for X.
	 */
	private float getStageY(Actor actor) {
		if (actor.getParent() == null)
			return actor.getY();
		else
			return actor.getY() + getStageY(actor.getParent());
	}
	private float getStageX(Actor actor) {
		if (actor.getParent() == null)
			return actor.getX();
		else
			return actor.getX() + getStageX(actor.getParent());
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Culls off-screen text: with a height of 0, a stage Y of 500 exceeds 480 and nothing is
		// drawn.
		if(getStageY(this)>480||getStageY(this)+this.getHeight()<0
				||getStageX(this)>800||getStageX(this)+this.getWidth()<0){
			return;
		}
		Assets.font().setScale(getScaleX());
		if(!isSetAlpha){
			Assets.font().setColor(red/256, green/256, blue/256, this.getParent().getColor().a);
		}else{
			Assets.font().setColor(red/256, green/256, blue/256, this.getColor().a);
		}
		if(drawWidth==0){
			Assets.font().draw(batch, str, x, y);
		}else{
			Assets.font().drawWrapped(batch, str, x, y,drawWidth);
		}
		
	}
	private int drawWidth;
	public void setFontWidth(int width){
		drawWidth = width;
	}
	public void setAlpha(){
		isSetAlpha = true;
	}
	public void setAlphaToZero(){
		// Zeroes this actor's own colour alpha, which hides the text only once setAlpha has
		// switched draw to that alpha.
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b,0.0f);
	}
	public void setColor(float r, float g, float b){
		this.red = r;
		this.green = g;
		this.blue = b;
	
	}
	public void setString(String s){
		if(s == str) return;
		str = s;
	}
	public String getString(){
		return str;
	}
	public void setFontPosition(float x, float y){
		this.x = x;
		this.y = y;
		this.setX(x);
		this.setY(y);
	}
	public void setFontY(float y){
		this.y = y;
		this.setY(y);
	}
	public float getStringLength(){
		return Assets.font().getBounds(str).width;
	}
	public float getFontWidth(){
		Assets.font().setScale(getScaleX());
		return Assets.font().getBounds(str).width;
	}

}
