/*
 * On/off toggle built from two label images with one of two switch images between them. A click
 * flips state, shows the matching switch image, and writes either Restaurant.state.music, updating
 * music playback, or Restaurant.state.sound, depending on the kind set with setParent. setON and
 * setOFF change only the picture and state, so callers use them to show saved settings without
 * writing them.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;

public class SwitchButton extends Group
{
	public static final int		ON			= 1;
	public static final int		OFF			= 2;
	
	public static final int		MUSIC		= 3;
	public static final int		SOUND		= 4;
	
	private int					MusicOrSound;
	private TextureAtlas		UIAtlas		= Assets.constant();
	
	private SimpleImage			on_switch;
	private SimpleImage			off_switch;
	private SimpleImage			on_text		= new SimpleImage( UIAtlas, "swi1" );
	private SimpleImage			off_text;
	
	/**
	 * 1 means ON; the state starts ON, but no switch image is shown until setON or setOFF is
	 * called.
	 */
	public int					state		= 1;
	
	protected final ClickListener	clickListener;
	
	public SwitchButton()
	{
		on_text.setPosition( 0, 14 );
		addActor( on_text );
		on_switch = new SimpleImage( UIAtlas, "swi4" );
		on_switch.setPosition( on_text.getWidth() + 4, 0 );
		off_switch = new SimpleImage( UIAtlas, "swi2" );
		// Both switch images share one x, so swapping them changes the picture in place.
		off_switch.setPosition( on_switch.getX(), 0 );
		off_text = new SimpleImage( UIAtlas, "swi3" );
		off_text.setPosition( off_switch.getX() + off_switch.getWidth() + 4, 14 );
		addActor( off_text );
		clickListener = new ClickListener()
		{
			@Override
			public boolean touchDown( InputEvent event, float x, float y, int pointer, int button )
			{
				// Returning true claims the touch, so touchUp is delivered to this listener.
				return true;
			}
			
			@Override
			public void touchUp( InputEvent event, float x, float y, int pointer, int button )
			{
				state = (state == ON ? OFF : ON);
				if ( state == OFF )
				{
					addActor( off_switch );
					on_switch.remove();
				}
				else
				{
					addActor( on_switch );
					off_switch.remove();
				}
				// If setParent was never called, MusicOrSound is 0 and a click changes only the
				// picture.
				if ( MusicOrSound == MUSIC )
				{
					Restaurant.state.music = (state == ON ? true : false);
					Audios.updateMusicState();
				}
				else if ( MusicOrSound == SOUND )
				{
					Restaurant.state.sound = (state == ON ? true : false);
				}
			}
		};
		addListener( clickListener );
	}
	
	/**
	 * Sets the display and state without writing Restaurant.state, for syncing with saved
	 * settings.
	 */
	public void setOFF()
	{
		addActor( off_switch );
		on_switch.remove();
		state = 2;
	}
	
	public void setON()
	{
		addActor( on_switch );
		off_switch.remove();
		state = 1;
	}
	
	public void setParent( int MusicOrSound )
	{
		this.MusicOrSound = MusicOrSound;
	}

}
