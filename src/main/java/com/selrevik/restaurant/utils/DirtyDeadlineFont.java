/*
 * Renders text as a scene2d actor through the shared dirty font from Assets, placed by its public
 * x and y fields instead of the actor position. Before each draw it writes this actor's scale, RGB
 * tint and alpha onto the shared font, then draws one line or wraps to drawWidth.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;

public class DirtyDeadlineFont extends Actor{

	public float x;
	public float y;
	
	private String str;
	private float red,green,blue;
	private boolean isSetAlpha;
	

	public DirtyDeadlineFont(String str, float x, float y){
		this.str = str;
		this.x = x;
		this.y = y;
		drawWidth =0;
		isSetAlpha = false;
		
		this.setTouchable(null);
		

	}
	
	public DirtyDeadlineFont(float x, float y){
		this.x = x;
		this.y = y;
		this.str = new String();
		drawWidth=0;
		isSetAlpha =false;
		this.setTouchable(null);
		

	}
	
	public DirtyDeadlineFont(String str){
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
		Assets.font_dirty().setScale(getScaleX());
		if(!isSetAlpha){
			Assets.font_dirty().setColor(red/256, green/256, blue/256, this.getParent().getColor().a);
		}else{
			Assets.font_dirty().setColor(red/256, green/256, blue/256, this.getColor().a);
		}
		// A drawWidth of 0 means a single unwrapped line; any other value is the wrap width passed
		// to drawWrapped.
		if(drawWidth==0){
			Assets.font_dirty().draw(batch, str, x, y);
		}else{
			Assets.font_dirty().drawWrapped(batch, str, x, y,drawWidth);
		}
		
	}
	private int drawWidth;
	public void setFontWidth(int width){
		drawWidth = width;
	}
	public void setAlpha(){
		// After this call, draw takes alpha from this actor's own colour instead of its parent's.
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
		return Assets.font_dirty().getBounds(str).width;
	}
	/**
	 * Sets this actor's scale on the shared font first, so the measured width matches the drawn
	 * text.
	 */
	public float getFontWidth(){
		Assets.font_dirty().setScale(getScaleX());
		return Assets.font_dirty().getBounds(str).width;
	}

}
