/*
 * Wraps one static libGDX AssetManager that queues and hands out the game's texture atlases,
 * bitmap fonts, flash animation XML and sounds. init creates the manager and registers the custom
 * loaders; loadAll and loadFlash only queue paths, and assets become usable once update returns
 * true or finishLoading returns. Each accessor fetches by the same path string used when queuing,
 * so a path renamed in one place must be renamed in the other. dispose releases the manager and
 * the Audios caches and nulls the field, after which reload rebuilds it and requeues the loadAll
 * set.
 */
package com.selrevik.restaurant.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.flash.FlashElements;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.scenes.TextureAtlasLoader;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Assets {
	/**
	 * Null before init and after dispose; every load and get method here dereferences it without a
	 * check, so init (or reload) must run first.
	 */
	public static AssetManager manager;
	public static String str = "QWERTYUIOPASDFGHJKLZXCVBNM";
	
	/**
	 * Shared by all three fonts; linear min and mag filtering smooths glyphs when text is drawn
	 * scaled.
	 */
	public static final BitmapFontLoader.BitmapFontParameter fontParamenter = new BitmapFontLoader.BitmapFontParameter();
	static{
		fontParamenter.maxFilter = Texture.TextureFilter.Linear;
		fontParamenter.minFilter = Texture.TextureFilter.Linear;
	}

	/**
	 * The two setLoader calls must come before any FlashElements or TextureAtlas path is queued,
	 * since AssetManager refuses to load a type that has no registered loader.
	 */
	public synchronized static void init() {
		manager = new AssetManager();
		manager.setLoader(FlashElements.class, new FlashElementsLoader(new InternalFileHandleResolver()));
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new InternalFileHandleResolver()));
	}

	/**
	 * Acts only when the manager is null, that is before the first init or after dispose;
	 * otherwise the loaded assets are kept. It requeues what loadAll covers, not the character
	 * animations queued by loadFlash.
	 */
	public synchronized static void reload() {
		if (manager == null) {
			init();
			loadAll();
		}
	}

	/**
	 * Advances the load queue by one step and returns true once every queued asset is loaded, so
	 * callers poll it each frame.
	 */
	public static boolean update() {
		return manager.update();
	}

	public synchronized static void dispose() {
		if (manager != null) {
			try {
				// Audios.dispose runs after this so its cached Sound references, which point into
				// assets just released, are dropped too.
				manager.dispose();
				Audios.dispose();
				LogUtils.log("hehe", "manager.dispose");
			} catch (final Exception e) {
				LogUtils.error(Assets.class, "Dispose AssetManager error", e);
			}
			// Set to null even when dispose threw, so a later reload still builds a fresh manager.
			manager = null;
		}
	}
	
	public static void loadAll()
	{		
		LogUtils.log("load", "load resource");
		
		TextureAtlasLoader.TextureAtlasParameter para = new TextureAtlasLoader.TextureAtlasParameter();
		// On Android with LOW_QUALITY the atlases use RGBA4444, 16 bits per pixel, to cut texture
		// memory; on any other platform or quality para.format is left unset.
		if( Gdx.app.getType() == Application.ApplicationType.Android )
		{
			if( Doodle.activity.getQuality() == RestaurantActivity.Quality.LOW_QUALITY )
			{
				para.format = Pixmap.Format.RGBA4444;
				LogUtils.log( "device: ", "LOW_QUALITY" );
			}else
			{
				LogUtils.log( "device: ", "HIGH_QUALITY" );
			}
		}
		
		manager.load("atlas/Constant.atlas", TextureAtlas.class, para);
		manager.load("atlas/Main.atlas", TextureAtlas.class, para);
		manager.load("atlas/Floor.atlas", TextureAtlas.class, para);
		manager.load("atlas/FloorBG.atlas", TextureAtlas.class, para);
		manager.load("atlas/FloorBG2.atlas", TextureAtlas.class, para);
		manager.load("atlas/User.atlas", TextureAtlas.class, para);
		manager.load("atlas/Cooking.atlas", TextureAtlas.class, para);
		manager.load("atlas/MiniGame.atlas", TextureAtlas.class, para);
		manager.load("atlas/UnCompress.atlas", TextureAtlas.class, para);
		manager.load("atlas/ShopChooseWaiter.atlas", TextureAtlas.class, para);
		manager.load("font/f.fnt", BitmapFont.class, fontParamenter);		
		manager.load("font/alger.fnt", BitmapFont.class, fontParamenter);
		manager.load("font/dirtydeadline.fnt", BitmapFont.class, fontParamenter);
		
		// lettuce leaf animations Leaves1.xml .. Leaves7.xml
		for(int i = 0; i < 7; ++i)
		{
			// lettuceXml applies the same +1 offset, so its valid ids are 0 to 6.
			manager.load("flash/Leaves" + StringUtils.toString(i + 1) + ".xml", FlashElements.class);
		}

		// Queues every sound-effect path on this same manager through loadSound.
		Audios.loadAll();
	}

	/**
	 * Girl and Boy are queued on Android only at HIGH_QUALITY but always on other platforms, so
	 * girlXml and boyXml must only be called when that holds; AssetManager.get throws for an asset
	 * that was never loaded.
	 */
	public static void loadFlash()
	{
		if( Gdx.app.getType() == Application.ApplicationType.Android )
		{
			if( Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY )
			{
				manager.load("flash/Girl.xml", FlashElements.class);
				manager.load("flash/Boy.xml", FlashElements.class);
			}
		}else
		{
			manager.load("flash/Girl.xml", FlashElements.class);
			manager.load("flash/Boy.xml", FlashElements.class);
		}
		
		manager.load("flash/Woman.xml", FlashElements.class);
		manager.load("flash/Man.xml", FlashElements.class);
		manager.load("flash/Waiter.xml", FlashElements.class);
		manager.load("flash/Foodie.xml", FlashElements.class);
	}
	
	public static void finishLoading() {
		// Blocks until the whole queue is loaded.
		manager.finishLoading();
	}

	public static void loadSound(final String fileName) {
		manager.load(fileName, Sound.class);
	}

	public static Sound getSound(final String filename) {
		// Throws when the file is not loaded; Audios.getSound relies on that to fall back to
		// loading on demand.
		return manager.get(filename, Sound.class);
	}
	
	
	public static BitmapFont font() {
		return manager.get("font/f.fnt", BitmapFont.class);
	}

	public static BitmapFont font_alger() {
		return manager.get("font/alger.fnt", BitmapFont.class);
	}
	
	public static BitmapFont font_dirty() {
		return manager.get("font/dirtydeadline.fnt", BitmapFont.class);
	}
	
	public static FlashElements girlXml()
	{
		return manager.get("flash/Girl.xml", FlashElements.class);
	}

	public static FlashElements lettuceXml( int id )
	{
		// For example id 0 resolves to flash/Leaves1.xml and id 6 to flash/Leaves7.xml.
		return manager.get("flash/Leaves" + StringUtils.toString(id + 1) + ".xml", FlashElements.class);
	}
	
	public static FlashElements boyXml()
	{
		return manager.get("flash/Boy.xml", FlashElements.class);
	}
	
	public static FlashElements womanXml()
	{
		return manager.get("flash/Woman.xml", FlashElements.class);
	}
	
	public static FlashElements manXml()
	{
		return manager.get("flash/Man.xml", FlashElements.class);
	}
	
	public static FlashElements waiterXml()
	{
		return manager.get("flash/Waiter.xml", FlashElements.class);
	}
	public static FlashElements foodieXml()
	{
		return manager.get("flash/Foodie.xml", FlashElements.class);
	}
	
	public static TextureAtlas main() {
		return manager.get("atlas/Main.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas uncompress() {
		return manager.get("atlas/UnCompress.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas user() {
		return manager.get("atlas/User.atlas", TextureAtlas.class);
	}

	public static TextureAtlas floor() {
		return manager.get("atlas/Floor.atlas", TextureAtlas.class);
	}	

	public static TextureAtlas floorBG() {
		return manager.get("atlas/FloorBG.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas floorBG2() {
		return manager.get("atlas/FloorBG2.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas cooking() {
		return manager.get("atlas/Cooking.atlas", TextureAtlas.class);
	}	
	
	public static TextureAtlas constant() {
		return manager.get("atlas/Constant.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas mini() {
		return manager.get("atlas/MiniGame.atlas", TextureAtlas.class);
	}
	
	public static TextureAtlas shopchoosewaiter() {
		return manager.get("atlas/ShopChooseWaiter.atlas", TextureAtlas.class);
	}
}
