/*
 * Drives one full start of the game in a host: the loading screen, the main menu, the name screen,
 * the dining area and the kitchen. Along the way it checks that every file loadAll queues is
 * loaded and that no region lookup logged a miss. Going to the background must write a save that
 * the next launch reads back. queuedByLoadAll rebuilds the expected file list by hand and reads
 * the sound names from Audios by reflection.
 */
package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.Context;

import com.badlogic.gdx.utils.IntMap;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.device.PhoneHost;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.LoadingScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.UserInfoScreen;

/** The start up to the kitchen, and the save on the way to the background. */
public class GameStartTest extends GameTest {

	@Test
	public void startLoadsMenuNameDiningKitchenWithEveryRegionAndSavesOnBackground() throws Exception {
		assertTrue("the loading screen shows first", screen() instanceof LoadingScreen);
		runUntil(MainMenuScreen.class, 10);
		// Zero queued assets shows the loading screen waited for the whole queue, and the loop
		// below then checks each expected file by name.
		assertEquals("left the loading screen with files still queued", 0, Assets.manager.getQueuedAssets());
		for (String file : queuedByLoadAll())
			assertTrue(file + " not loaded", Assets.manager.isLoaded(file));

		// A player who has finished the day-1 tutorial, so no hint holds the kitchen button.
		for (int i = 0; i < 20; i++)
			DiningAreaScreen.user.Hint[i] = true;
		DiningAreaScreen dining = toDiningArea(); // Play -> the name screen -> a boy named QW -> Next
		assertEquals("Play came from the main menu", 1, UserInfoScreen.preScreen);
		assertEquals("QW", DiningAreaScreen.user.Name);
		assertEquals(1, DiningAreaScreen.user.Gender);

		passBanner(dining); // "DAY 1"
		phone.tap(754, 428); // cooking-area button 801
		runUntil(CookingAreaScreen.class, 2);

		Set<String> missing = new TreeSet<String>();
		// Any log line starting with one of these three prefixes counts as a region lookup that
		// found nothing. The TreeSet sorts the lines and drops repeats, so the failure message
		// lists each miss once.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg != null && (item.msg.startsWith("textureRegion == null") || item.msg.startsWith("name: ")
					|| item.msg.startsWith("no region ")))
				missing.add(item.tag + ": " + item.msg);
		assertTrue("regions asked for but missing: " + missing, missing.isEmpty());

		phone.stop();
		String saved = phone.activity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("state", "");
		assertTrue("nothing saved", saved.startsWith("{"));
		phone = PhoneHost.launch(); // the next start loads what was saved
		assertEquals("QW", DiningAreaScreen.user.Name);
		// Expected to be 2 after this second launch, counted on top of what the first launch
		// saved.
		assertEquals(2, DiningAreaScreen.user.CreatGameCount);
		assertTrue("the finished tutorial was not kept", DiningAreaScreen.user.Hint[19]);
	}

	/** The ten atlases, three fonts, seven lettuce leaves and every sound that Assets.loadAll queues. */
	@SuppressWarnings("unchecked")
	private static List<String> queuedByLoadAll() throws ReflectiveOperationException {
		List<String> files = new ArrayList<String>();
		for (String atlas : new String[] { "Constant", "Main", "Floor", "FloorBG", "FloorBG2", "User", "Cooking",
				"MiniGame", "UnCompress", "ShopChooseWaiter" })
			files.add("atlas/" + atlas + ".atlas");
		files.add("font/f.fnt");
		files.add("font/alger.fnt");
		files.add("font/dirtydeadline.fnt");
		for (int i = 1; i <= 7; i++)
			files.add("flash/Leaves" + i + ".xml");
		// filenameMap is a private static field of Audios, so it is read by reflection with a null
		// instance; each value is a sound file path that loadAll queues.
		java.lang.reflect.Field sounds = Audios.class.getDeclaredField("filenameMap");
		sounds.setAccessible(true);
		for (String sound : ((IntMap<String>) sounds.get(null)).values())
			files.add(sound);
		return files;
	}
}
