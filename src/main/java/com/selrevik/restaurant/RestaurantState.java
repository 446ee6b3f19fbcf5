/*
 * Holds the user's progress and the music and sound settings, saved as a JSON string under key
 * "state" in the "save" preferences. load falls back to a fresh state when nothing is saved, the
 * result is null, or parsing fails. It then installs the state as Restaurant.state and lets
 * loadData rewind half-finished hint groups and share the user with DiningAreaScreen. save first
 * takes the user back from that screen, then serialises and flushes.
 */
package com.selrevik.restaurant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.LogUtils;

public class RestaurantState {
	public User user;
	public boolean music;
	public boolean sound;


	private static Json json = new Json();

	static {
		json.setOutputType(JsonWriter.OutputType.json);
		// With prototypes off, every field is written, even those equal to their default values.
		json.setUsePrototypes(false); // ! IMPORTANT !
		// Saved keys with no matching field are skipped instead of failing the load.
		json.setIgnoreUnknownFields(true);
	}


	public RestaurantState() {
		user = new User();
		music = true;
		sound = true;
		
	}
	
	public static void load() {
		LogUtils.log("load", "load user info");
		RestaurantState state = null;

		Preferences prefs = Gdx.app.getPreferences("save");
		String jsonSaved = prefs.getString("state");
		// A missing key yields the default string, which this treats as no save.
		if (jsonSaved != null && jsonSaved.length() > 0) {
			try {
				LogUtils.log(RestaurantState.class, "Loaded: " + jsonSaved);
				state = RestaurantState.fromJson(jsonSaved);
				if (state == null) {
					LogUtils.log(RestaurantState.class, "Loaded nothing");
					state = new RestaurantState();
				}
			} catch (Exception e) {
				LogUtils.log(RestaurantState.class, "Load state failed, create a new one instead", e);
				state = new RestaurantState();
			}
		} else {
			LogUtils.log(Restaurant.class, "No saved state");
			state = new RestaurantState();
		}
		
		// Assigned before loadData so the global holds the same object that loadData adjusts.
		Restaurant.state = state;
		state.loadData();
		
		LogUtils.log("load", "loaded user info");
		
	}

	

	public static void save() {
		Restaurant.state.update();
		String json = RestaurantState.toJson(Restaurant.state);
		LogUtils.log(RestaurantState.class, "save: " + json);

		Preferences prefs = Gdx.app.getPreferences("save");
		prefs.putString("state", json);
		prefs.flush();
	}

	public static String toJson(RestaurantState state) {
		return json.toJson(state);
	}

	public static RestaurantState fromJson(String jsonSaved) {
		return json.fromJson(RestaurantState.class, jsonSaved);
	}


	/**
	 * Each block clears a hint group whose first flag is set but whose last is not. For example,
	 * Hint[20] true and Hint[25] false clear 20–25 and set CurrentHint to 15. The first block
	 * clears 0–19 whenever Hint[19] is unset.
	 */
	private void loadData() {

		if ((!user.Hint[19])) {
			for (int i = 0; i < 20; i++) {
				user.Hint[i] = false;
			}
			user.CurrentHint = 0;
		}
		if (user.Hint[20] && (!user.Hint[25])) {
			for (int i = 20; i < 26; i++) {
				user.Hint[i] = false;
			}
			user.CurrentHint = 15;
		}
		if (user.Hint[58] && (!user.Hint[64])) {
			for (int i = 58; i < 65; i++) {
				user.Hint[i] = false;
			}
			user.CurrentHint = 45;
		}

		if (user.Hint[29] && (!user.Hint[33])) {
			for (int i = 29; i < 34; i++) {
				user.Hint[i] = false;
			}
		}

		if (user.Hint[34] && (!user.Hint[36])) {
			for (int i = 34; i < 37; i++) {
				user.Hint[i] = false;
			}
		}

		if (user.Hint[40] && (!user.Hint[43])) {
			for (int i = 40; i < 44; i++) {
				user.Hint[i] = false;
			}
		}

		if (user.Hint[39] && (!user.Hint[66])) {
			user.Hint[39] = false;
			user.Hint[65] = false;
			user.Hint[66] = false;
		}

		// The screen and this state share one User object.
		DiningAreaScreen.user = user;
	}

	private void update() {
		// Takes back the screen's user, which may have been replaced since loading.
		user = DiningAreaScreen.user;
	}

}
