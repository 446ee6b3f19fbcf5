/*
 * Settings dialog with music and sound switches, a back button, and a credits button that opens a
 * nested credits dialog. The group listens to its own click events and acts on the id of the
 * Buttons that was hit: closing itself, opening the credits or closing them. Both dialogs put a
 * mask and a background rectangle under their content when opened. When drawn at zero alpha, they
 * detach those and themselves. Each open of the settings dialog resets the switches from
 * Restaurant.state, and the switches write any change back there.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.Font;

public class SettingGroup extends DialogGroup implements EventListener
{
	/**
	 * Ids given to the Buttons so handleClick can tell them apart.
	 */
	public static final int				BACK			= 475;
	public static final int				CREDITS			= 476;
	public static final int				BACK_CREDITS	= 477;
	
	private TextureAtlas				UIAtlas;
	private RectBG						rectBG;
	private SimpleImage					mask;
	
	private SwitchButton				switchMusic;
	private SwitchButton				switchSound;
	public	CreditsDilaog				Credits;

	private SimpleImage					Setting;
	private SimpleImage					Music;
	private SimpleImage					Sound;
	private SimpleImage					Line;
	
	private SimpleImage					PM;
	private SimpleImage					EN;
	private SimpleImage					QA;
	private SimpleImage					AR;

	private Buttons						Back;
	private Buttons						btn_Credits;
	
	public class CreditsDilaog extends DialogGroup
	{
		private SimpleImage			title;
		private SimpleImage			Pm;
		private SimpleImage			En;
		private SimpleImage			Qa;
		private SimpleImage			Ar;

		private SimpleImage			mask;
		private RectBG				rectBG;

		private Buttons				Back;

		private Font[]				font_name;
		private Font[]				font_job;

		public CreditsDilaog()
		{
			// The origin is the centre of the 800 by 480 area that SimpleImage culls against.
			setOrigin( 400f, 240f );
			
			title = new SimpleImage( UIAtlas, "cr6" );
			title.setPosition( 400 - title.getWidth() / 2f, 403 );
			addActor( title );

			Pm = new SimpleImage( UIAtlas, "cr2" );
			Pm.setPosition( 200, 237 );
			addActor( Pm );

			En = new SimpleImage( UIAtlas, "cr3" );
			En.setPosition( 464, 243 );
			addActor( En );

			Qa = new SimpleImage( UIAtlas, "cr4" );
			Qa.setPosition( 200, 134 );
			addActor( Qa );

			Ar = new SimpleImage( UIAtlas, "cr5" );
			Ar.setPosition( 464, 132 );
			addActor( Ar );
	
			Back = new Buttons( Assets.constant(), "sx", BACK_CREDITS );
			Back.setPosition( 642, 347 );
			addActor( Back );
			
			font_name = new Font[4];
			font_job = new Font[4];
			// Each label is created with a placeholder string, then given its text and position
			// below.
			for ( int i = 0; i < 4; i++ )
			{
				font_name[i] = new Font( " " );
				font_name[i].setScale( 0.7f );
				font_name[i].setColor( 253, 113, 0 );
				addActor( font_name[i] );

				font_job[i] = new Font( " " );
				font_job[i].setScale( 0.7f );
				font_job[i].setColor( 157, 46, 1 );
				addActor( font_job[i] );
			}
			
			font_job[0].setString( "Product Manager" );
			font_job[0].setFontPosition( 281, 318 );
			font_name[0].setString( "Mila" );
			font_name[0].setFontPosition( 281, 288 );

			font_job[1].setString( "Engineer" );
			font_job[1].setFontPosition( 550, 318 );
			font_name[1].setString( "Tobin" );
			font_name[1].setFontPosition( 550, 288 );

			font_job[2].setString( "Quality Assurance" );
			font_job[2].setFontPosition( 276, 213 );
			font_name[2].setString( "Corra" );
			font_name[2].setFontPosition( 281, 183 );

			font_job[3].setString( "Artist" );
			font_job[3].setFontPosition( 550, 213 );
			font_name[3].setString( "Dane" );
			font_name[3].setFontPosition( 550, 183 );
		}
		
		@Override
		public void open()
		{
			// The mask at index 0 and the background at index 1 sit under all the content; both
			// are fetched on every open and taken off again in draw.
			addActorAt( 0, mask = Restaurant.game.getDiningAreaScreen().getMask( 1.0f ) );
			rectBG = Restaurant.game.getDiningAreaScreen().getRect( 535, 304 );
			rectBG.setPosition( 150, 88 );
			addActorAt( 1, rectBG );

			super.open();
		}
		
		@Override
		public void draw( SpriteBatch spriteBatch, float alpha )
		{
			super.draw( spriteBatch, alpha );
			// Once the dialog's alpha is 0, it detaches the mask, the background and itself, so
			// the next open starts from a fresh parent.
			if ( getColor().a == 0 )
			{
				mask.remove();
				rectBG.remove();
				remove();
			}
		}
	}
	
	public SettingGroup()
	{
		// The group listens to itself, so one handler serves every button inside it.
		addListener( this );
		setOrigin( 400f, 240f );
		UIAtlas = Assets.main();
		
		switchMusic = new SwitchButton();
		switchMusic.setPosition( 385, 301 );
		// Tells each switch which setting in Restaurant.state it writes.
		switchMusic.setParent( SwitchButton.MUSIC );
		switchSound = new SwitchButton();
		switchSound.setPosition( 385, 226 );
		switchSound.setParent( SwitchButton.SOUND );
		
		Music = new SimpleImage( Assets.constant(), "mu" );
		Music.setPosition( 225, 293 );
		Sound = new SimpleImage( Assets.constant(), "so" );
		Sound.setPosition( 225, 218 );
		Setting = new SimpleImage( UIAtlas, "sw" );
		Setting.setPosition( 400 - Setting.getWidth() / 2f, 400 );

		Back = new Buttons( Assets.constant(), "sx", BACK );
		Back.setPosition( 576, 345 );
		Line = new SimpleImage( Assets.shopchoosewaiter(),	"l" );
		// Turned -90 degrees about its bottom-left origin, the 15 by 380 strip lies flat, covering
		// x 207 to 587 and y 185 to 200.
		Line.setRotation( -90 );
		Line.setBounds( 207, 200, 15, 380 );
		
		btn_Credits = new Buttons( UIAtlas, "cr1", CREDITS );
		// Centred on x 400, the middle of the 800 wide layout.
		btn_Credits.setPosition( 400 - btn_Credits.getWidth() / 2f, 108 );

		PM = new SimpleImage( UIAtlas, "cr2" );
		PM.setScale( 0.6f );
		PM.setRotation( 10 );
		PM.setPosition( 250, 110 );

		EN = new SimpleImage( UIAtlas, "cr3" );
		EN.setScale( 0.6f );
		// EN is placed relative to the credits button; the other three small images use fixed
		// positions.
		EN.setPosition( btn_Credits.getX() + 156, 123 );

		QA = new SimpleImage( UIAtlas, "cr4" );
		QA.setScale( 0.6f );
		QA.setPosition( 282, 128 );

		AR = new SimpleImage( UIAtlas, "cr5" );
		AR.setScale( 0.6f );
		AR.setRotation( -10 );
		AR.setPosition( 510, 117 );
		
		addActor( switchMusic );
		addActor( switchSound );
		addActor( Sound );
		addActor( Music );
		addActor( Setting );
		addActor( Back );
		addActor( Line );
		addActor( btn_Credits );
		addActor( PM );
		addActor( EN );
		addActor( AR );
		addActor( QA );

		// Built once and kept; it is attached only when the credits button is clicked.
		Credits = new CreditsDilaog();
	}
	
	@Override
	public boolean handle( Event event )
	{
		if ( event instanceof ClickEvent )
		{
			return handleClick( (ClickEvent) event );
		}
		return false;
	}
	
	public boolean handleClick( ClickEvent event )
	{
		// Only Buttons carry an id; clicks on any other target still reach event.stop().
		if ( event.getTarget() instanceof Buttons )
		{
			switch (((Buttons) event.getTarget()).id)
			{
				case BACK:
					close();
					break;
				case CREDITS:
					// Credits is made a child before open(), so its mask, its background and its
					// Back button's BACK_CREDITS click all come through this group.
					addActor( Credits );
					Credits.open();
					break;
				case BACK_CREDITS:
					Credits.close();
				default:
					break;
			}
		}
		// Stops the event so a click on this dialog goes no further, whatever was hit.
		event.stop();
		return false;
	}
	@Override
	public void open()
	{
		// The mask here uses 0.6 against 1.0 for the credits dialog; both are inserted below the
		// content.
		addActorAt( 0, mask = Restaurant.game.getDiningAreaScreen().getMask( 0.6f ) );
		rectBG = Restaurant.game.getDiningAreaScreen().getRect( 432, 298 );
		rectBG.setPosition( 184, 91 );
		addActorAt( 1, rectBG );
		super.open();
		// The switches are synced from the saved settings on every open, after super.open().
		if ( Restaurant.state.music )
		{
			switchMusic.setON();
		}
		else
		{
			switchMusic.setOFF();
		}
		if ( Restaurant.state.sound )
		{
			switchSound.setON();
		}
		else
		{
			switchSound.setOFF();
		}
	}

	@Override
	public void draw( SpriteBatch spriteBatch, float alpha )
	{
		super.draw( spriteBatch, alpha );
		// Same clean-up as the credits dialog: at alpha 0 the mask, the background and the dialog
		// are removed.
		if ( getColor().a == 0 )
		{
			mask.remove();
			rectBG.remove();
			remove();
		}
	}

}
