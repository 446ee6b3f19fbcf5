/*
 * The Android activity that registers itself in Doodle.activity, measures device RAM from
 * /proc/meminfo, starts the Restaurant game and keeps the screen on. A background thread plays
 * queued sounds one by one at 0.4 volume, 100 ms apart, and playSound feeds it when sound is
 * enabled. Pause, resume and focus changes update two flags, and music runs only when the activity
 * is both unpaused and focused.
 */
package com.selrevik.restaurant;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrevik.restaurant.assets.Audios;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class RestaurantActivity extends DoodleGame {
	public enum Quality {
		HIGH_QUALITY, LOW_QUALITY
	}

	public long totalMemory = 0;
	private static final String MENORY_INFO_PATH = "/proc/meminfo";
	private static final int WIDTH_MIN = 400;
	private static final int HEIGHT_MIN = 600;
	/**
	 * Megabytes of RAM needed for high quality.
	 */
	private static final long HIGH_QUALITY_MIN_MEMORY = 300;
	/**
	 * Shifting right by 10 divides by 1024, turning kB into MB.
	 */
	private static final int TO_KB_SHIFT_BIT = 10;
	private boolean paused = false;
	private boolean focused = true;
	/**
	 * With a capacity of 10, offer drops extra sounds instead of blocking the caller.
	 */
	private final BlockingQueue<Sound> queue = new ArrayBlockingQueue<Sound>(10);
	private Runnable soundPlayer = new Runnable() {
		public void run() {
			while (true) {
				try {
					// take blocks until a sound arrives; an interrupt ends the thread.
					consume(queue.take());
				} catch (InterruptedException e) {
					System.out.println(e.getMessage());
					break;
				}
			}
		}

		private void consume(Sound sound) {
			try {
				if (sound != null)
					sound.play(0.4f);
				// The sleep spaces queued sounds at least 100 ms apart.
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before the game starts so game code, such as the mini game, can reach playSound.
		Doodle.activity = this;
		
		initTotalMemory();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		initialize(new Restaurant(), cfg);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		new Thread(soundPlayer).start();
	}

	/**
	 * Reads only the first line. For example, "MemTotal: 2048000 kB" becomes 2048000 >> 10 = 2000
	 * MB. Any failure, such as a missing file, a null line or no 'k', leaves -1.
	 */
	public void initTotalMemory() {
		String str1 = null;
		// 获得内存大小
		BufferedReader br = null;
		try {
			// 用FileReader 读取
			br = new BufferedReader(new FileReader(MENORY_INFO_PATH), 8);
			// 只读取第一行，获得包含总大小的字符串
			str1 = br.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// 获得数字字符串（单位是Kb），并将其转换成MB单位
		try {
			totalMemory = (Integer.parseInt(str1.substring(str1.indexOf(':') + 1, str1.indexOf('k'))
					.trim()) >> TO_KB_SHIFT_BIT);
		} catch (Exception e) {
			totalMemory = -1;
			e.printStackTrace();
		}
	}

	public Quality getQuality() {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// An unknown memory size (-1) does not force low quality; screen size alone decides then.
		// For example, 480x800 with 256 MB gives low quality.
		if ((width < WIDTH_MIN) || (height < HEIGHT_MIN)
				|| (totalMemory >= 0 && totalMemory < HIGH_QUALITY_MIN_MEMORY)) {
			return Quality.LOW_QUALITY;
		} else {
			return Quality.HIGH_QUALITY;
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		updateAudios();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		updateAudios();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		focused = hasFocus;
		updateAudios();
		super.onWindowFocusChanged(hasFocus);
	}

	public void playSound(Sound sound) {
		if (!Restaurant.state.sound) {
			return;
		}

		try {
			// Stops any playing instance of the sound before queuing it again, except for
			// Audios.getSound(42). Failures are logged only when they carry a message.
			if (!sound.equals(Audios.getSound(42)))
				sound.stop();
		} catch (Exception e) {
			if (e.getMessage() != null)
				Log.e("playSound", "playSound(): " + e.getMessage());
		}
		queue.offer(sound);
	}

	private void updateAudios() {
		if (!this.paused && this.focused) {
			Audios.resume();
		} else {
			Audios.pause();
		}
	}
}
