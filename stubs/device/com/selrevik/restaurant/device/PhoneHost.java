/*
 * Stand-in for the phone's side of a running game: launches an activity as Android would and then
 * plays the GL thread (renderer callbacks, one frame per 16 ms of Robolectric's clock; at the start also
 * at least 16 ms of the machine's clock, as on a phone), the
 * touchscreen, the back key and the app's trips to the background. Used by the start (Phone) and by
 * the tests. Coordinates are the game's: 800x480, y up.
 *
 *   PhoneHost phone = PhoneHost.launch();   // RestaurantActivity: onCreate, create(), first frame
 *   phone.run(6);                           // six seconds of frames
 *   phone.tap(647, 279);                    // Play on the main menu: down, a frame, up, a frame
 *   phone.stop();                           // to the background: pause (the game saves), stop
 */
package com.selrevik.restaurant.device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.selrevik.restaurant.RestaurantActivity;

public final class PhoneHost {
	/** The game's coordinate space (y up) and the frame step. */
	public static final float WIDTH = 800, HEIGHT = 480;
	public static final int FRAME_MILLIS = 16;

	private final ActivityController<? extends AndroidApplication> controller;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> defaultOf(method.getReturnType()));
	private boolean paused, stopped, phonePace;
	private long downTime, frameStart;

	/** Starts RestaurantActivity like the launcher does. */
	public static PhoneHost launch() {
		return launch(RestaurantActivity.class);
	}

	/** Starts any libGDX activity: onCreate..onResume, surface created and sized (create()), one frame. */
	public static PhoneHost launch(Class<? extends AndroidApplication> activity) {
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		return new PhoneHost(Robolectric.buildActivity(activity).setup());
	}

	private PhoneHost(ActivityController<? extends AndroidApplication> controller) {
		this.controller = controller;
		controller.windowFocusChanged(true);
		graphics = (AndroidGraphics) controller.get().getGraphics();
		graphics.onSurfaceCreated(gl, null);
		surfaceChanged();
		frame();
	}

	public AndroidApplication activity() {
		return controller.get();
	}

	public ActivityController<? extends AndroidApplication> controller() {
		return controller;
	}

	public AndroidGraphics graphics() {
		return graphics;
	}

	/** From now on each frame takes at least 16 ms of the machine's clock, as on a phone (the start). */
	public void keepPhonePace() {
		phonePace = true;
	}

	/** One frame: 16 ms pass on the main looper, then the GL thread draws (not while paused). */
	public void frame() {
		if (phonePace) {
			long rest = frameStart + FRAME_MILLIS - System.currentTimeMillis();
			if (rest > 0)
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			frameStart = System.currentTimeMillis();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		if (!paused)
			graphics.onDrawFrame(gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** Frames for the given number of seconds (rounded to whole frames). */
	public void run(float seconds) {
		frames(Math.round(seconds * 1000 / FRAME_MILLIS));
	}

	/** Frames until the condition holds (checked before each frame); false if maxSeconds pass first. */
	public boolean runUntil(BooleanSupplier condition, float maxSeconds) {
		for (int i = Math.round(maxSeconds * 1000 / FRAME_MILLIS); !condition.getAsBoolean(); i--) {
			if (i <= 0)
				return false;
			frame();
		}
		return true;
	}

	public void touchDown(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchMove(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void touchUp(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Touch down, a frame, touch up, a frame. */
	public void tap(float x, float y) {
		touchDown(x, y);
		frame();
		touchUp(x, y);
		frame();
	}

	/** Touch down at (x1, y1), move in a straight line to (x2, y2) over the given seconds, touch up. */
	public void drag(float x1, float y1, float x2, float y2, float seconds) {
		touchDown(x1, y1);
		frame();
		int steps = Math.max(1, Math.round(seconds * 1000 / FRAME_MILLIS));
		for (int i = 1; i <= steps; i++) {
			touchMove(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		touchUp(x2, y2);
		frame();
	}

	/** The back key, pressed and released. */
	public void back() {
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		frame();
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		frame();
	}

	public void key(int action, int keyCode) {
		long now = SystemClock.uptimeMillis();
		controller.get().dispatchKeyEvent(new KeyEvent(now, now, action, keyCode, 0));
	}

	/** The app loses the foreground (onPause): the game's pause() runs on the GL thread stand-in. */
	public void pause() {
		if (paused)
			return;
		withGlThread(controller::pause);
		controller.windowFocusChanged(false);
		paused = true;
	}

	/** Sends the app to the background: pause, then stop. Never destroys (onDestroy ends the process). */
	public void stop() {
		pause();
		if (!stopped)
			controller.stop();
		stopped = true;
	}

	/** Back to the foreground: (restart,) onResume, the surface again after a stop, focus, a frame. */
	public void resume() {
		if (!paused)
			return;
		if (stopped)
			controller.restart();
		controller.resume();
		if (stopped)
			surfaceChanged();
		controller.windowFocusChanged(true);
		paused = stopped = false;
		frame();
	}

	public boolean isPaused() {
		return paused;
	}

	private void surfaceChanged() {
		View view = graphics.getView();
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	private void touch(int action, float x, float y) {
		View view = graphics.getView();
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		float px = origin[0] + x / WIDTH * view.getWidth();
		float py = origin[1] + (HEIGHT - y) / HEIGHT * view.getHeight();
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, px, py, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * AndroidGraphics.pause()/destroy() wait until the GL thread has drawn a frame with the
	 * package-private pause/destroy flag up; a helper thread plays that part while lifecycle runs.
	 */
	private void withGlThread(Runnable lifecycle) {
		AtomicBoolean done = new AtomicBoolean();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread glThread = new Thread(() -> {
			try {
				while (!done.get()) {
					if (flag("pause") || flag("destroy"))
						graphics.onDrawFrame(gl);
					else
						Thread.sleep(1);
				}
			} catch (Throwable e) {
				failure.set(e);
			}
		}, "GL thread stand-in");
		glThread.start();
		try {
			lifecycle.run();
		} finally {
			done.set(true);
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (failure.get() != null)
			throw new IllegalStateException("the game failed on the GL thread", failure.get());
	}

	private boolean flag(String name) throws ReflectiveOperationException {
		Field field = AndroidGraphics.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getBoolean(graphics);
	}

	private static Object defaultOf(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == String.class)
			return "";
		if (type == float.class)
			return 0f;
		if (type == void.class || !type.isPrimitive())
			return null;
		return type == long.class ? (Object) 0L : (Object) 0;
	}
}
