/*
 * Draws a bordered box of size w by h inside a Group from three regions: one corner and one edge
 * region, each copied four times and turned in 90 degree steps, plus an inside region stretched
 * over the middle. The constructor creates and lays out the nine pieces; setBound later moves and
 * resizes the same pieces for a new size.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class RectBG extends Group
{
	private SimpleImage[]	DialogCorner	= new SimpleImage[4];
	private SimpleImage[]	DialogEdge		= new SimpleImage[4];
	private SimpleImage		DialogInside;
	
	public RectBG( TextureRegion corner, TextureRegion edge, TextureRegion inside, float w, float h, int borderWidth )
	{
		int i = 0;
		for ( i = 0; i < 4; i++ )
		{
			DialogCorner[i] = new SimpleImage( corner );
			DialogEdge[i] = new SimpleImage( edge );
		}
		DialogInside = new SimpleImage( inside );
		
		for ( i = 0; i < 4; i++ )
		{
			// Rotation is about each actor's origin, by default its bottom-left corner, so piece i
			// turns 90*i degrees counterclockwise; the positions below anchor each piece at the
			// point it turns about.
			DialogCorner[i].setRotation( 90 * i );
			addActor( DialogCorner[i] );
			DialogEdge[i].setRotation( 90 * i );
			addActor( DialogEdge[i] );
		}
		
		DialogCorner[0].setPosition( 0, h - borderWidth );
		// Edges use their width as length and borderWidth as thickness; edges 1 and 3 are turned a
		// quarter, so their length comes from h. Example: w 432, h 298, borderWidth 20 gives a top
		// edge 392 long at y 278 and an inside of 392 by 258 at (20, 20).
		DialogEdge[0].setBounds( borderWidth, h - borderWidth, w - 2 * borderWidth, borderWidth );
		
		DialogCorner[1].setPosition( borderWidth, 0 );
		DialogEdge[1].setBounds( borderWidth, borderWidth, h - 2 * borderWidth, borderWidth );
		
		DialogCorner[2].setPosition( w, borderWidth );
		DialogEdge[2].setBounds( w - borderWidth, borderWidth, w - 2 * borderWidth, borderWidth );
		
		DialogCorner[3].setPosition( w - borderWidth, h );
		DialogEdge[3].setBounds( w - borderWidth, h - borderWidth, h - 2 * borderWidth, borderWidth );
		
		DialogInside.setBounds( borderWidth, borderWidth, w - 2 * borderWidth, h - 2 * borderWidth );
		// Added last, so the inside is drawn over the border pieces where they overlap.
		addActor( DialogInside );
	}
	
	/**
	 * Repeats the constructor's layout on the existing pieces for a new size; the two must stay in
	 * step.
	 */
	public void setBound( float w, float h, float borderWidth )
	{
		DialogCorner[0].setPosition( 0, h - borderWidth );
		DialogEdge[0].setBounds( borderWidth, h - borderWidth, w - 2 * borderWidth, borderWidth );
		
		DialogCorner[1].setPosition( borderWidth, 0 );
		DialogEdge[1].setBounds( borderWidth, borderWidth, h - 2 * borderWidth, borderWidth );
		
		DialogCorner[2].setPosition( w, borderWidth );
		DialogEdge[2].setBounds( w - borderWidth, borderWidth, w - 2 * borderWidth, borderWidth );
		
		DialogCorner[3].setPosition( w - borderWidth, h );
		DialogEdge[3].setBounds( w - borderWidth, h - borderWidth, h - 2 * borderWidth, borderWidth );
		
		DialogInside.setBounds( borderWidth, borderWidth, w - 2 * borderWidth, h - 2 * borderWidth );
	}
}
