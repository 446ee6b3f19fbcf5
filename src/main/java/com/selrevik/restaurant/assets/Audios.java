/*
 * Maps integer ids to sound-effect and music file paths and plays them. Sound effects are loaded
 * through Assets' manager and cached per id in soundMap on first lookup. Music is streamed
 * straight through Gdx.audio, one looping track at a time, held in music with its id kept in
 * current. Pause, resume and updateMusicState always build a new track from current instead of
 * reusing the old one, and the music methods check the player's music switch in Restaurant.state.
 * The methods that touch the music state are synchronized on the class.
 */
package com.selrevik.restaurant.assets;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.utils.LogUtils;

public class Audios {
	/**
	 * Music ids key musicnameMap only; they share values with sound ids (1 is both TurntableMusic
	 * and Button) without clashing because the two maps are separate.
	 */
	public static final int MainMenuMusic = 0;
	public static final int TurntableMusic = 1;
	public static final int DiningMusic = 2;
	public static final int CookingMusic = 3;
	public static final int BeatRatsMusic = 4;
	public static final int WashDishesMusic = 5;
	
	/**
	 * Sound ids key filenameMap; they are declared out of order, and each value must stay unique
	 * because a repeated key would replace the earlier path in the map.
	 */
	public static final int Button = 1;
	public static final int ChooseFood = 3;
	public static final int CoinAnimation = 4;
	public static final int CoinClick = 5;
	public static final int FoodResult = 6;
	public static final int Fry_Orn_UpDown = 7;
	public static final int HitMouse_No = 8;
	public static final int HitMouse_Yes = 9;
	public static final int Lettuce_Dredge = 10;
	public static final int NewTitle = 12;
	public static final int OpenDay = 13;
	public static final int RightOk_GetUp = 14;
	public static final int Slice = 15;
	public static final int UnLockFloor = 16;
	public static final int UnLockFood = 17;
	public static final int Wrong = 18;
	public static final int CookEgg = 20;
	public static final int CookDrink = 21;
	public static final int Oven = 26;
	public static final int GrateCheese = 23;
	public static final int Stockpot = 27;
	public static final int Juicing = 29;
	public static final int People = 32;

	public static final int Man = 38;
	public static final int Woman = 39;
	public static final int Girl = 40;
	public static final int Boy = 41;
	public static final int Turntable = 42;
	public static final int ChangeScreen = 2;
	
	public static final int star_1 = 33;
	public static final int star_2 = 34;
	public static final int star_3 = 35;
	public static final int star_4 = 36;
	public static final int star_5 = 37;
	
	public static final int LevelUp = 11;
	public static final int OpenShop = 19;
	public static final int CookMeat = 24;
	public static final int Mixer = 25;
	public static final int Bell = 22;
	public static final int Fry = 28;
	public static final int WashDishes = 30;
	public static final int WashDishesBubble = 31;
	
	public static final int SuperManHello = 43;
	public static final int SuperManMua = 44;
	public static final int SuperManILikeYou = 45;
	public static final int SuperManDontTouchMe = 46;

	/**
	 * Capacity 128 with load factor 1.0 holds all the sound ids without resizing.
	 */
	private static final IntMap<String> filenameMap = new IntMap<String>(128, 1.0f);
	static {
		filenameMap.put(Button, "sound/button_click.ogg");
		filenameMap.put(ChooseFood, "sound/choosefood.ogg");
		filenameMap.put(CoinAnimation, "sound/coin_animation.ogg");
		filenameMap.put(CoinClick, "sound/coin_click.ogg");
		filenameMap.put(FoodResult, "sound/foodresult.ogg");
		filenameMap.put(Fry_Orn_UpDown, "sound/fry_orn_updown.ogg");
		filenameMap.put(HitMouse_No, "sound/hitmouse_no.ogg");
		filenameMap.put(HitMouse_Yes, "sound/hitmouse_yes.ogg");
		filenameMap.put(Lettuce_Dredge, "sound/lettuce_dredge.ogg");
		filenameMap.put(NewTitle, "sound/newtitle.ogg");
		filenameMap.put(OpenDay, "sound/openday.ogg");
		filenameMap.put(RightOk_GetUp, "sound/rightok_getup.ogg");
		filenameMap.put(Slice, "sound/slice.ogg");
		filenameMap.put(UnLockFloor, "sound/unlockfloor.ogg");
		filenameMap.put(UnLockFood, "sound/unlockfood.ogg");
		filenameMap.put(Wrong, "sound/wrong.ogg");
		filenameMap.put(CookEgg, "sound/cookegg.ogg");
		filenameMap.put(CookDrink, "sound/cookdrink.ogg");
		filenameMap.put(Oven, "sound/oven.ogg");
		filenameMap.put(GrateCheese, "sound/gratecheese.ogg");
		filenameMap.put(Stockpot, "sound/stockpot.ogg");
		filenameMap.put(Juicing, "sound/juicing.ogg");
		filenameMap.put(People, "sound/people.ogg");
		filenameMap.put(star_1, "sound/star_1.ogg");
		filenameMap.put(star_2, "sound/star_2.ogg");
		filenameMap.put(star_3, "sound/star_3.ogg");
		filenameMap.put(star_4, "sound/star_4.ogg");
		filenameMap.put(star_5, "sound/star_5.ogg");
		filenameMap.put(Man, "sound/man.ogg");
		filenameMap.put(Woman, "sound/woman.ogg");
		filenameMap.put(Girl, "sound/girl.ogg");
		filenameMap.put(Boy, "sound/boy.ogg");
		filenameMap.put(Turntable, "sound/turntable.ogg");
		filenameMap.put(SuperManHello, "sound/hello.ogg");
		filenameMap.put(SuperManMua, "sound/mua.ogg");
		filenameMap.put(SuperManILikeYou, "sound/ilikeyou.ogg");
		filenameMap.put(SuperManDontTouchMe, "sound/donttouchme.ogg");
		filenameMap.put(ChangeScreen, "sound/changescreen_1.ogg");
		filenameMap.put(LevelUp, "sound/levelup.ogg");
		filenameMap.put(OpenShop, "sound/openshop.ogg");
		filenameMap.put(CookMeat, "sound/cookmeat.ogg");
		filenameMap.put(Mixer, "sound/mixer.ogg");
		filenameMap.put(Bell, "sound/bell.ogg");
		filenameMap.put(Fry, "sound/fry.ogg");
		filenameMap.put(WashDishes, "sound/washdishes.ogg");
		filenameMap.put(WashDishesBubble, "sound/washdishesbubble.ogg");
	}
	
	private static IntMap<Sound> soundMap = new IntMap<Sound>(128, 1.0f);
	private static IntMap<Object> playedSoundMap = new IntMap<Object>(128, 1.0f);
	private static final IntMap<String> musicnameMap = new IntMap<String>(8, 1.0f);
	/**
	 * The single live track; null when stopped, paused or music is off.
	 */
	private static Music music;
	/**
	 * Set by pause when the track was playing and left true until dispose.
	 */
	private static boolean wasPlaying;
	/**
	 * Id of the last requested track, -1 meaning none; playMusic compares against it and the other
	 * music methods rebuild from it.
	 */
	private static int current = -1;
	static
	{
		musicnameMap.put(MainMenuMusic, "music/mainmenu.ogg");
		musicnameMap.put(TurntableMusic, "music/turntable.ogg");
		musicnameMap.put(DiningMusic, "music/floor1.ogg");
		musicnameMap.put(CookingMusic, "music/cooking.ogg");
		musicnameMap.put(BeatRatsMusic, "music/beatrats.ogg");
		musicnameMap.put(WashDishesMusic, "music/washdishes.ogg" );
	}
	
	/**
	 * Only queues the files; getSound can find them once the manager has finished loading.
	 */
	static void loadAll()
	{
		for(String file : filenameMap.values())
		{
			Assets.loadSound(file);
		}
	}

	/**
	 * Clears only the cached Sound references; the Sound objects themselves belong to Assets'
	 * manager, which disposes them. Resetting current to -1 makes the next playMusic start a track
	 * whatever its id.
	 */
	synchronized static void dispose() {
		try {
			soundMap.clear();
			current = -1;
			if (music != null) {
				music.dispose();
				music = null;
			}
			wasPlaying = false;
		} catch (final Exception e) {
			if (e.getMessage() != null) {
				Log.e("Audios", "in pause(): " + e.getMessage());
			}
		}
	}
	
	public static void loopSound( int id )
	{
		if(Restaurant.state.sound)
		{
			// Loops at volume 0.4 and goes straight to Assets, bypassing the soundMap cache; the
			// instance id returned by loop is discarded, so stopSound stops every instance of the
			// sound.
			Assets.getSound( filenameMap.get( id ) ).loop( 0.4f );
		}
	}
	
	public static void stopSound( int id )
	{
		Assets.getSound( filenameMap.get( id ) ).stop();
	}
	
	public static void refresh()
	{
		// Empties playedSoundMap; the size check just skips clearing an already empty map.
		if( playedSoundMap.size > 0 )
		{
			playedSoundMap.clear();
		}
	}
	
	public static Sound getSound(int id)
	{
		Sound s = null;
		try
		{
			// Cache hit returns at once; a miss asks the manager and stores the result for next
			// time.
			s = soundMap.get( id );
			if(null == s)
			{
				s = Assets.getSound( filenameMap.get( id ) );
				soundMap.put(id, s);
			}
		}catch ( Exception e )
		{
			// sound not loaded yet: load it on demand
			String filename = filenameMap.get( id );
			// Reached when Assets.getSound threw for an unloaded file: the file is queued and
			// requested again, and a failure there is not caught here but propagates to the
			// caller.
			Assets.loadSound(filename);
			s = Assets.getSound(filename);	
			soundMap.put(id, s);
		}
		return s;
	}

	public synchronized static void playMusic(final int id) {
		try {
			// A request for the track already current does nothing, so calling this on every
			// screen entry does not restart the music.
			if (current != id) {
				if (music != null) {
					music.dispose();
					music = null;
				}
				if (Restaurant.state.music) {
					music = createMusic(id);
					music.play();
				}
				// current is updated even when music is switched off. For example
				// playMusic(CookingMusic) with music off sets current to 3, and a later
				// updateMusicState with music on plays music/cooking.ogg.
				current = id;
				LogUtils.log("id: " + id, "play music");
			} else {
				LogUtils.log("id: " + id, "current: " + current);
			}
		} catch (final Exception e) {
			if (e.getMessage() != null) {
				Log.e("Audios", "in playMusic(): " + e.getMessage());
			}
		}
	}
	
	/**
	 * Meant for after the music setting changes: it always drops the existing track and starts
	 * current, or the main menu track when none was chosen, only if music is enabled.
	 */
	public synchronized static void updateMusicState() {
		try {
			if (music != null) {
				music.dispose();
				music = null;
			}
			if (Restaurant.state.music) {
				if (current == -1) {
					current = MainMenuMusic;
				}
				music = createMusic(current);
				music.play();
			}
		} catch (final Exception e) {
			if (e.getMessage() != null) {
				Log.e("Audios", "in updateMusicState(): " + e.getMessage());
			}
		}
	}

	public synchronized static void pause() {
		try {
			if (music != null) {
				if (music.isPlaying()) {
					wasPlaying = true;
				}
				// The track is disposed rather than paused, so resume must build a new one from
				// current.
				music.dispose();
				music = null;
			}
		} catch (final Exception e) {
			if (e.getMessage() != null) {
				Log.e("Audios", "in pause(): " + e.getMessage());
			}
		}
	}

	public synchronized static void resume() {
		try {
			// Both conditions are needed, so a track that was stopped or switched off before
			// pausing stays silent; the new track starts from its beginning.
			if (wasPlaying && Restaurant.state.music) {
				if (music != null) {
					music.dispose();
					music = null;
				}
				if (current == -1) {
					current = MainMenuMusic;
				}
				music = createMusic(current);
				music.play();
			}
		} catch (final Exception e) {
			if (e.getMessage() != null) {
				Log.e("Audios", "in resume(): " + e.getMessage());
			}
		}
	}

	private static Music createMusic(final int id) {
		final Music music = Gdx.audio.newMusic(Gdx.files.internal(musicnameMap.get(id)));
		// Looping keeps the track repeating until one of the methods above disposes it.
		music.setLooping(true);
		return music;
	}
}
