/*
 * Draws a string as a scene2d actor with the shared Alger font from Assets, at its own x and y
 * fields rather than the actor position. Each draw pushes this actor's scale, RGB tint and an
 * alpha onto that shared font before rendering, either on one line or wrapped to a set width.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class AlgerFont extends Actor{

	public float x;
	public float y;
	
	private String str;
	private float red,green,blue;
	private boolean isSetAlpha;
	

	public AlgerFont(String str, float x, float y){
		this.str = str;
		this.x = x;
		this.y = y;
		drawWidth =0;
		isSetAlpha = false;
		
		this.setTouchable(null);
		

	}
	
	public AlgerFont(float x, float y){
		this.x = x;
		this.y = y;
		this.str = new String();
		drawWidth=0;
		isSetAlpha =false;
		this.setTouchable(null);
		

	}
	
	public AlgerFont(String str){
		this.str = str;
		this.x = 0.0f;
		this.y = 0.0f;
		drawWidth =0;
		isSetAlpha =false;
		this.setTouchable(null);

	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Assets.font_alger().setScale(getScaleX());
		// Until setAlpha is called, opacity comes from the parent's colour, so the actor needs a
		// parent when drawn; channels are divided by 256, so a value of 128 gives 0.5.
		if(!isSetAlpha){
			Assets.font_alger().setColor(red/256, green/256, blue/256, this.getParent().getColor().a);
		}else{
			Assets.font_alger().setColor(red/256, green/256, blue/256, this.getColor().a);
		}
		if(drawWidth==0){
			Assets.font_alger().draw(batch, str, x, y);
		}else{
			Assets.font_alger().drawWrapped(batch, str, x, y,drawWidth);
		}
		
	}
	private int drawWidth;
	public void setFontWidth(int width){
		drawWidth = width;
	}
	public void setAlpha(){
		isSetAlpha = true;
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
	}
	public void setFontY(float y){
		this.y = y;
	}
	public float getStringLength(){
		// Measured at whatever scale the shared font last had, unlike getFontWidth, which applies
		// this actor's scale first.
		return Assets.font_alger().getBounds(str).width;
	}
	public float getFontWidth(){
		Assets.font_alger().setScale(getScaleX());
		return Assets.font_alger().getBounds(str).width;
	}

}
