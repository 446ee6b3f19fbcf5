package com.selrevik.restaurant;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Screen;
import com.selrevik.restaurant.device.PhoneHost;

/**
 * The start: runs the game on the stand-in phone and plays a touch script.
 *
 * <pre>
 * mvn -q test -Dtest=Phone -Dplay=scripts/first-run.txt
 * </pre>
 *
 * One action a line, in the game's 800x480 coordinates with y up: {@code wait SECONDS},
 * {@code tap X Y}, {@code drag X1 Y1 X2 Y2 SECONDS}, {@code back}, {@code pause}, {@code resume};
 * {@code #} starts a comment. Each action is printed, followed by the game's log, and the game's
 * screen whenever it has changed. The run ends by sending the app to the background, so the game
 * saves and logs its state ({@code save: {json}}). Without a script it plays the first seconds and
 * stops. With {@code -Ddata=FILE} the phone keeps the app's data in FILE: a saved game there (the JSON
 * that the game saves under {@code state}) is in the app's preferences before it starts, and the game's
 * saved state is written back at the end. Plain {@code mvn test} does not run it (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	private static final List<String> WITHOUT_SCRIPT = Collections.singletonList("wait 8");
	private Screen screen;

	@Test
	public void play() throws IOException {
		String script = option("play");
		boolean given = script != null;
		List<String> lines = given ? Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8) : WITHOUT_SCRIPT;
		// The whole script is checked before the game starts.
		List<String> actions = new ArrayList<>();
		List<Consumer<PhoneHost>> steps = new ArrayList<>();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			String action = line.replaceFirst("#.*", "").trim();
			if (action.isEmpty())
				continue;
			try {
				steps.add(parse(action.split("\\s+")));
			} catch (IllegalArgumentException e) { // also NumberFormatException
				throw new IllegalArgumentException(script + ":" + (i + 1) + ": " + e.getMessage() + ": " + line, e);
			}
			actions.add(action);
		}
		String data = option("data");
		Path file = data == null ? null : Paths.get(data);
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		if (file != null && Files.exists(file))
			saved.edit().putString("state", new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim()).commit();
		System.out.println("> start" + (given ? " (script " + script + ")" : " (no script: -Dplay=FILE plays one)"));
		PhoneHost phone = PhoneHost.launch();
		phone.keepPhonePace();
		showScreen();
		for (int i = 0; i < steps.size(); i++) {
			System.out.println("> " + actions.get(i));
			steps.get(i).accept(phone);
			showScreen();
		}
		System.out.println("> to the background (pause, stop)");
		phone.stop();
		String state = saved.getString("state", "");
		if (file != null && !state.isEmpty()) {
			Files.write(file, state.getBytes(StandardCharsets.UTF_8));
			System.out.println("> saved game written to " + file);
		}
	}

	/** A -D option of the run, or null when it is not given (pom.xml then passes "${name}" on). */
	private static String option(String name) {
		String value = System.getProperty(name, "").trim();
		return value.isEmpty() || value.startsWith("${") ? null : value;
	}

	/** Prints the game's screen whenever it has changed. */
	private void showScreen() {
		Screen now = Restaurant.game == null ? null : Restaurant.game.getScreen();
		if (now != screen && now != null)
			System.out.println("> screen: " + now.getClass().getSimpleName());
		screen = now;
	}

	/** The action of one script line, its numbers checked. */
	private static Consumer<PhoneHost> parse(String[] words) {
		String name = words[0];
		float[] n = new float[words.length - 1];
		for (int i = 0; i < n.length; i++)
			n[i] = Float.parseFloat(words[i + 1]);
		if (name.equals("wait") && n.length == 1)
			return phone -> phone.run(n[0]);
		if (name.equals("tap") && n.length == 2)
			return phone -> phone.tap(n[0], n[1]);
		if (name.equals("drag") && n.length == 5)
			return phone -> phone.drag(n[0], n[1], n[2], n[3], n[4]);
		if (name.equals("back") && n.length == 0)
			return PhoneHost::back;
		if (name.equals("pause") && n.length == 0)
			return PhoneHost::pause;
		if (name.equals("resume") && n.length == 0)
			return PhoneHost::resume;
		throw new IllegalArgumentException("unknown action or wrong number of arguments");
	}
}
