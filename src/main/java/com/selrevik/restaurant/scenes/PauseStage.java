/*
 * Builds the 800×480 pause overlay on the game's shared sprite batch. A mask sits behind a group
 * holding a title image, music and sound switches with their labels, and continue and main-menu
 * buttons that carry the CONTINUE and MAINMENU codes. init resets both buttons and sets each
 * switch from Restaurant.state's music and sound flags, so the overlay matches the current
 * settings.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;

public class PauseStage extends Stage {
	public static final int CONTINUE = 902;
	/** 返回到主菜单 */
	public static final int MAINMENU = 903;

	private TextureAtlas UIAtlas = Assets.constant();
	private Group PauseGroup = new Group();
	private SimpleImage mask;
	private SimpleImage pauseImage;
	private SwitchButton switchSound;
	private SimpleImage Sound;
	private SwitchButton switchMusic;
	private SimpleImage Music;
	private Buttons Continue;
	private Buttons Mainmenu;

	public PauseStage() {
		// A fixed 800×480 virtual size with keepAspectRatio false; the positions below are in
		// these units.
		super(800f, 480f, false, Restaurant.game.spriteBatch);
		PauseGroup.setTransform(false);
		mask = new SimpleImage(UIAtlas, "m");
		mask.setScale(80f, 48f);
		mask.setPosition(0, 0);
		// The mask is added to the stage before PauseGroup, so it draws beneath the group's
		// controls.
		addActor(mask);
		pauseImage = new SimpleImage(Assets.constant(), "pa");
		// Centers the title on x 400 using the image's own width.
		pauseImage.setPosition(400 - pauseImage.getWidth() / 2, 355);
		PauseGroup.addActor(pauseImage);
		switchSound = new SwitchButton();
		switchSound.setPosition(373, 220);
		switchSound.setParent(4);
		PauseGroup.addActor(switchSound);
		Sound = new SimpleImage(UIAtlas, "so");
		Sound.setPosition(224, 214);
		PauseGroup.addActor(Sound);
		switchMusic = new SwitchButton();
		switchMusic.setPosition(373, 295);
		switchMusic.setParent(3);
		PauseGroup.addActor(switchMusic);
		Music = new SimpleImage(UIAtlas, "mu");
		Music.setPosition(224, 289);
		PauseGroup.addActor(Music);
		Continue = new Buttons(Assets.uncompress(), "co", CONTINUE,
				1);
		Continue.setPosition(429, 85);
		PauseGroup.addActor(Continue);
		Mainmenu = new Buttons(Assets.uncompress(), "tm", MAINMENU,
				1);
		Mainmenu.setPosition(224, 85);
		PauseGroup.addActor(Mainmenu);
		addActor(PauseGroup);
		PauseGroup.setPosition(0, 0);
	}

	/**
	 * Copies the stored music and sound flags into the switches, so the switches match the current
	 * settings each time this runs.
	 */
	public void init() {
		Continue.init();
		Mainmenu.init();
		if (Restaurant.state.music) {
			switchMusic.setON();
		} else {
			switchMusic.setOFF();
		}
		if (Restaurant.state.sound) {
			switchSound.setON();
		} else {
			switchSound.setOFF();
		}
	}

}
