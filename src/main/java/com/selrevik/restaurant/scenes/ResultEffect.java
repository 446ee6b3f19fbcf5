/*
 * Shows a result image chosen by id that, after a delay, drops into place while shrinking to
 * normal size, then plays a particle effect and one sound. getAction arms the animation and sets
 * both play flags. draw, called every frame, waits for the image's scale to reach 1, plays the
 * sound once and draws the effect until it completes.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.utils.StringUtils;

public class ResultEffect extends Group
{
	private ParticleEffect	particle	= new ParticleEffect();
	
	public boolean			isPlayParticle;
	public boolean			isPlaySound;
	
	private SimpleImage		resultImage;
	
	public ResultEffect( int id )
	{
		// The effect file and the result image are both picked by id, so each id needs a
		// particle/<id>.p file and an image named r plus the id in the uncompress atlas.
		particle.load( Gdx.files.internal( "particle/" + StringUtils.toString( id ) + ".p" ), Gdx.files.internal( "particle/" ) );
		resultImage = new SimpleImage( Assets.uncompress(), "r" + StringUtils.toString( id ) );
		addActor( resultImage );
		setWidth( resultImage.getWidth() );
		isPlayParticle = false;
	}
	
	@Override
	public void draw( SpriteBatch spriteBatch, float alpha )
	{
		// Particle and sound wait until the scale-down has ended at exactly 1; the particle is
		// drawn before the children, so it appears behind the image.
		if ( resultImage.getScaleX() == 1 && isPlayParticle )
		{
			if ( isPlaySound )
			{
				Doodle.activity.playSound( Audios.getSound( 6 ) );
				isPlaySound = false;
			}
			
			// The effect advances only while it is drawn, by the frame's delta time.
			particle.draw( spriteBatch, Gdx.graphics.getDeltaTime() );
			
			if ( particle.isComplete() )
			{
				isPlayParticle = false;
			}
		}
		
		super.draw( spriteBatch, alpha );
	}
	
	public void getAction( float time )
	{
		// After the delay, the group's alpha is set to 1 at once.
		addAction( Actions.delay( time, Actions.alpha( 1 ) ) );
		particle.setPosition( getX() + 25, getY() + 30 );
		particle.reset();
		resultImage.clearActions();
		// The image starts enlarged and 25 units up; after the delay it drops to (0, 0) and
		// shrinks to scale 1 in 0.3 s, which releases the particle and sound in draw.
		resultImage.setScale( 1.3f );
		resultImage.setPosition( 0, 25 );
		resultImage.addAction( Actions.delay( time, Actions.parallel( Actions.moveTo( 0, 0, 0.3f, Interpolation.sineIn ), Actions.scaleTo( 1.0f, 1.0f, 0.3f, Interpolation.sineIn ) ) ) );
		isPlayParticle = true;
		isPlaySound = true;
	}
	
	public void setRegion( TextureRegion region )
	{
		resultImage.setRegion( region );
	}
	
}
