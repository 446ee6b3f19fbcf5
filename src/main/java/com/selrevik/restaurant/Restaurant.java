/*
 * Root libGDX game: create builds the sprite batch, an 800x480 camera, the assets and the saved
 * state, then shows the loading screen. Screens are created lazily by the getters and cached in
 * fields, and setScreen tracks the current one and plays a sound on a change. pause saves state
 * and remembers a non-loading screen. resume reloads assets and goes back through the loading
 * screen with isPause set.
 */
package com.selrevik.restaurant;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.debug.RestaurantDebug;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.LoadingScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.UserInfoScreen;
import com.selrevik.restaurant.utils.LogUtils;

public class Restaurant extends Game {
	public static Restaurant game;
	public static RestaurantState state;
	public static final boolean DEBUG = false;

	public MainMenuScreen mainMenuScreen;
	public LoadingScreen loadingScreen;
	public UserInfoScreen userInfoScreen;
	public DiningAreaScreen diningAreaScreen;
	public CookingAreaScreen cookingAreaScreen;
	public RestaurantDebug debug;
	public Screen preScreen;
	public Screen currentScreen;
	public SpriteBatch spriteBatch;
	public OrthographicCamera camera;
	public static boolean showAD = false;

	@Override
	public void create() {
		LogUtils.log(this, "creat game");
		game = this;
		TimeUtils.nanoTime();

		spriteBatch = new SpriteBatch();

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		// Statics outlive the Game instance, so old assets are released before init; state must be
		// loaded before the user fields below are touched.
		Assets.dispose();
		Assets.init();
		RestaurantState.load();
		DiningAreaScreen.user.CreatGameCount++;// 游戏启动次数

		Assets.loadAll();

		loadingScreen = new LoadingScreen();
		setScreen(loadingScreen);

		// The back key is delivered to the game instead of closing the activity.
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render() {
		// Audios.refresh runs each frame after the active screen has rendered.
		super.render();
		Audios.refresh();
	}

	@Override
	public void pause() {
		super.pause();
		RestaurantState.save();

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		LogUtils.log(this, "pause");

		// The loading screen is never stored as preScreen, so resume only reroutes when another
		// screen was active.
		if (!currentScreen.equals(loadingScreen)) {
			preScreen = currentScreen;
		}

	}

	@Override
	public void resume() {
		game = this;
		Assets.reload();

		LogUtils.log(this, "resume");

		super.resume();
		if (preScreen != null && !preScreen.equals(loadingScreen)) {
			getLoadingScreen().isPause = true;
			setScreen(getLoadingScreen());
		}

	}

	@Override
	public void dispose() {
		super.dispose();

		if (loadingScreen != null)
			loadingScreen.dispose();

		if (mainMenuScreen != null)
			mainMenuScreen.dispose();

		if (userInfoScreen != null)
			userInfoScreen.dispose();

		if (diningAreaScreen != null)
			diningAreaScreen.dispose();

		if (cookingAreaScreen != null)
			cookingAreaScreen.dispose();

		LogUtils.log(this, "dispose all");
	}

	/**
	 * Also creates the dining area screen if needed, so it exists once the main menu is reachable.
	 */
	public MainMenuScreen getMainMenuScreen() {
		if (mainMenuScreen == null) {
			mainMenuScreen = new MainMenuScreen();
			LogUtils.log(this, "new mainMenuScreen");
		}
		if (diningAreaScreen == null) {
			diningAreaScreen = new DiningAreaScreen();
			LogUtils.log(this, "new DiningAreaScreen");
		}
		return mainMenuScreen;
	}

	public LoadingScreen getLoadingScreen() {
		if (loadingScreen == null) {
			loadingScreen = new LoadingScreen();
			LogUtils.log(this, "new loading");
		}
		return loadingScreen;
	}

	public UserInfoScreen getUserInfoScreen() {
		if (userInfoScreen == null) {
			userInfoScreen = new UserInfoScreen();
			LogUtils.log(this, "new userinfo");
		}

		return userInfoScreen;
	}

	public DiningAreaScreen getDiningAreaScreen() {
		if (diningAreaScreen == null) {
			diningAreaScreen = new DiningAreaScreen();
			LogUtils.log(this, "new DiningAreaScreen");
		}
		return diningAreaScreen;
	}

	public CookingAreaScreen getCookingAreaScreen() {
		if (cookingAreaScreen == null) {
			cookingAreaScreen = new CookingAreaScreen();
			LogUtils.log(this, "new CookingAreaScreen");
		}
		return cookingAreaScreen;
	}

	@Override
	public void setScreen(Screen screen) {
		// super switches screens first. The sound plays only when a different, non-null screen is
		// replaced on Android, so the very first setScreen is silent.
		super.setScreen(screen);	
		if (currentScreen != null && !currentScreen.equals(screen)
				&& Gdx.app.getType() == Application.ApplicationType.Android) {
			Doodle.activity.playSound(Audios.getSound(2));
		} 
		currentScreen = screen;
	}
}
