/*
 * Actor that draws one TextureRegion straight to the SpriteBatch, sized to the region. It skips
 * the draw when its position, summed up the parent chain, puts it outside an 800 by 480 area. The
 * region is shared from another image, looked up in an atlas, or passed in; a missing region is
 * logged rather than thrown. getStageX and getStageY supply the absolute position the visibility
 * test needs.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.utils.LogUtils;

/**
 * 原生图像，输出效率高
 */
public class SimpleImage extends Actor
{
	public boolean isDrawing;
	private TextureRegion textureRegion;

	/** copy指向同一个实例 */
	public SimpleImage( SimpleImage simpleImage )
	{
		// Size is taken from the shared region; a null region is only logged and leaves width and
		// height at 0.
		textureRegion = simpleImage.textureRegion;
		getSize();
		if ( textureRegion == null )
			LogUtils.log( this, "textureRegion == null1" );
	}

	public SimpleImage( com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas, String regionName )
	{
		textureRegion = textureAtlas.findRegion( regionName );
		if ( textureRegion == null )
		{
			LogUtils.log( this, "textureRegion == null2, name: " + regionName );
		}
		getSize();
	}

	public SimpleImage( TextureRegion textureRegion )
	{
		this.textureRegion = textureRegion;
		if ( textureRegion == null )
			LogUtils.log( this, "textureRegion == null3" );
		getSize();
	}

	@Override
	public void draw( SpriteBatch spriteBatch, float alpha )
	{
		drawTexture( spriteBatch, alpha, textureRegion );
	}
	
	/**
	 * Adds the actor's y to every ancestor's y recursively, ignoring scale and rotation. Example:
	 * y 25 inside a group at y 100 whose parent is at 0 gives 125.
	 */
	public float getStageY( Actor actor )
	{
		if ( actor == null )
		{
			return 0;
		}
		if ( actor.getParent() == null )
		{
			return actor.getY();
		}
		return actor.getY() + getStageY( actor.getParent() );
	}
	
	public float getStageX( Actor actor )
	{
		if ( actor == null )
		{
			return 0;
		}
		if ( actor.getParent() == null )
		{
			return actor.getX();
		}
		return actor.getX() + getStageX( actor.getParent() );
	}
	
	protected void drawTexture( SpriteBatch spriteBatch, float alpha,
			TextureRegion region )
	{
		// Skips the draw when the unscaled bounds lie wholly outside 0 to 800 by 0 to 480;
		// isDrawing records the result of the latest draw.
		if ( this.getStageY( this ) > 480 || this.getStageY( this ) + this.getHeight() < 0 || this.getStageX( this ) > 800 || this.getStageX( this ) + this.getWidth() < 0 )
		{
			isDrawing = false;
		}
		else
		{
			isDrawing = true;
			// The batch colour is saved as packed bits and restored after drawing, so this actor's
			// tint, with the parent alpha multiplied in, does not carry over to later draws.
			float color = spriteBatch.getColor().toFloatBits();
			Color _color = getColor();
			spriteBatch.setColor( _color.r, _color.g, _color.b, _color.a * alpha );
			float scaleX = getScaleX();
			float scaleY = getScaleY();
			float rotation = getRotation();
			// Plain draw when there is no scale or rotation; otherwise scale and rotation are
			// applied about the origin.
			if ( scaleX == 1.0F && scaleY == 1.0F && rotation == 0.0F )
				spriteBatch.draw( region, getX(), getY(), getWidth(),
						getHeight() );
			else
			{
				spriteBatch.draw( region, getX(), getY(), getOriginX(),
						getOriginY(), getWidth(), getHeight(), scaleX, scaleY,
						rotation );
			}
			spriteBatch.setColor( color );
		}
	}

	private void getSize()
	{
		if ( textureRegion != null )
		{
			setWidth( textureRegion.getRegionWidth() );
			setHeight( textureRegion.getRegionHeight() );
		}
	}

	public TextureRegion getRegion()
	{
		return textureRegion;
	}

	public void setRegion( TextureRegion textureRegion )
	{
		// The same region returns at once; a new region resets width and height to its size,
		// overwriting any size set earlier.
		if ( this.textureRegion == textureRegion )
			return;
		this.textureRegion = textureRegion;
		getSize();
	}

}
