/*
 * Plays a multi-layer keyframe animation by holding one LayerPlayer per layer of a FlashElements
 * and drawing them from the last index down to index 0. It also carries per-character game state
 * for dining-area customers and waiters. Each frame the caller advances runTime with updateRunTime
 * or updateRunTimeBack, then calls a drawFlash variant, which passes runTime to each layer's
 * update and draw calls. Once a non-looping run reaches endTime, isEnd switches every draw to each
 * layer's end frame. State moves between play, pause and stop through play, rePlay, pause and
 * stop, and forward playback notifies listener. Role-specific methods swap texture regions on
 * fixed layer indices to vary hair, eyes, clothes, mouth and hands.
 */
package com.selrevik.restaurant.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class FlashPlayer implements Flash {

	/**
	 * Role codes stored in Role by setRole. The appearance methods switch on them because each
	 * role's animation puts its hair, mouth and hand parts on different layer indices.
	 */
	public static final int GIRL = 1;
	public static final int BOY = 2;
	public static final int WOMAN = 3;
	public static final int MAN = 4;
	public static final int WAITER = 5;
	public static final int FOODIE = 6;
	
	public int Role;

	public  float TimeToWait;
	public int SeatPosition;
	public int BlinkInterval = 0;
	public boolean isOrder = false;
	public float TimeToTalk = 0;
	public int whichWaiter = -1;
	public int whichCustomer = -1;
	public int waiterStartTime = 0;
	public boolean isPlayWaiter = false;
	public boolean isAngry = false;

	/**
	 * While true, drawFlash(SpriteBatch, int, boolean) adds the frame delta to AutoTime. Once
	 * AutoTime passes AutoTimeToEat, eating starts a single time.
	 */
	public boolean isCountAutoTime = false;
	/**
	 * Static, so one value of 20 seconds is shared by every player.
	 */
	public static float AutoTimeToEat = 20;
	public float AutoTime = 0;
	public boolean isVirtual = false;

	/**
	 * Static number of runTime seconds after which first-floor and virtual customers start fading
	 * in drawFlash(boolean, int, SpriteBatch).
	 */
	public static float disappearTime = 6f;

	public boolean isStartEating;

	/**
	 * Index into user.isGetSnowWaiter and DiningAreaScreen.FloorBG; set only by setRole.
	 */
	private int floor_num;// 第几家店

	public boolean isToDeskForward = false;
	public boolean isGetWaiter = true;
	public boolean isAddOrder = false;

	/** 透明度，取值范围0-1 **/
	public float alphaMultiplier = 1;
	/**
	 * Passed to nothing in this class.
	 */
	public Vector2 rotate = new Vector2(0, 0);

	/**
	 * Draw calls render in play or pause, but runTime advances only in play, so pause freezes the
	 * current frame on screen.
	 */
	final static int play = 0, pause = 1, stop = 2;
	/** 是否连续，true为连续播放， false为只播放一次 **/
	private boolean isLooping;
	/** 播放状态标记，对应play、pause、stop **/
	private int state;
	/** 是否播放到最后的一帧画面，true为到了 **/
	boolean isEnd;
	/** 每层动画播放器 **/
	public LayerPlayer[] layerPlayer;
	/** 动画原型 **/
	public final FlashElements flashElement;
	/**
	 * Kept so the copy constructors can build another player on the same atlas.
	 */
	TextureAtlas texture;
	/** 是否在画面内 **/
	boolean inScreen;
	// 是否判断返回事件
	boolean isResponeTimeEvent;
	// 返回时间
	float responseTime;

	/**
	 * Starts stopped, like every constructor, so nothing draws until play or rePlay is called.
	 */
	public FlashPlayer(FlashElements flash, TextureAtlas texture,
			Vector2 position, boolean isLooping) {
		this(flash, texture, position, isLooping, false);
	}

	/**
	 * Copy constructor that loops. It shares flashElement and texture and gets its own position
	 * vector. Playback state, listener and game fields start fresh.
	 */
	public FlashPlayer(FlashPlayer f) {
		this(f.flashElement, f.texture, f.position, true);
	}

	/**
	 * Same as the copy constructor above but plays once; the boolean only selects this overload.
	 */
	public FlashPlayer(FlashPlayer f, boolean unused) {
		this(f.flashElement, f.texture, f.position, false);
	}

	public FlashPlayer(FlashElements flash, TextureAtlas texture,
			Vector2 position) {
		this(flash, texture, position, false);
	}

	public FlashPlayer(FlashElements flash, TextureAtlas texture,
			Vector2 position, boolean isLooping, boolean inScreen) {
		this.flashElement = flash;
		this.texture = texture;
		this.isLooping = isLooping;
		this.inScreen = inScreen;
		this.state = stop;
		// Layer players are built with a reference to this player before position is assigned.
		initLayerPlayer(flash, texture);

		// Copies the vector, so later setPosition calls do not move the caller's Vector2.
		this.position = new Vector2(position);
	}

	public FlashPlayer(Fanimation flash, TextureAtlas texture,
			Vector2 position) {
		this(flash, texture, position, false);
	}

	public FlashPlayer(Fanimation flash, TextureAtlas texture,
			Vector2 position, boolean isLooping) {
		this(flash, texture, position, isLooping, false);
	}

	public FlashPlayer(Fanimation flash, TextureAtlas texture,
			Vector2 position, boolean isLooping, boolean inScreen) {
		this(flash.flashElement, texture, position, isLooping, inScreen);
	}

	/**
	 * 由内部对象名字创建
	 * 
	 * @param flash
	 * @param texture
	 * @param position
	 * @param isLooping
	 *            是否循环播放
	 */
	public FlashPlayer(String flash, TextureAtlas texture, Vector2 position,
			boolean isLooping, boolean inScreen) {
		// Resolves the animation by name through Fanimation2.getFanimation, then uses its
		// flashElement.
		this(Fanimation2.getFanimation(flash), texture, position, isLooping,
				inScreen);
	}

	/**
	 * 由内部对象名字创建
	 * 
	 * @param flash
	 * @param texture
	 * @param position
	 * @param isLooping
	 */
	public FlashPlayer(String flash, TextureAtlas texture, Vector2 position,
			boolean isLooping) {
		this(Fanimation2.getFanimation(flash), texture, position, isLooping);
	}

	/**
	 * 由内部对象名字创建
	 * 
	 * @param flash
	 * @param texture
	 * @param position
	 */
	public FlashPlayer(String flash, TextureAtlas texture, Vector2 position) {
		this(Fanimation2.getFanimation(flash), texture, position);
	}

	private void initLayerPlayer(FlashElements flash, TextureAtlas texture) {
		// layerPlayer[i] plays flash.layers[i], so the fixed indices used by the appearance
		// methods name layers of this animation and assume it has at least that many layers.
		layerPlayer = new LayerPlayer[flash.layersNumer];
		for (int i = 0; i < flash.layersNumer; i++) {
			layerPlayer[i] = new LayerPlayer(flash.layers[i], texture, this);
		}
	}

	public void drawFlash(SpriteBatch spriteBatch) {
		drawFlash(spriteBatch, position);
	}

	public void drawFlash(SpriteBatch spriteBatch, Vector2 position) {
		drawFlash(spriteBatch, position.x, position.y);
	}

	/**
	 * Does not advance time; the caller must call updateRunTime first. Drawing from the last index
	 * to 0 leaves layer 0 on top.
	 */
	public void drawFlash(SpriteBatch spriteBatch, float px, float py) {
		// The batch colour is touched only when translucent and reset to opaque white afterwards.
		// With alpha 1, any tint the caller set stays in effect.
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, alphaMultiplier);
		}
		// 从最底层开始绘制
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(spriteBatch, px, py);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(spriteBatch, px, py);
				}
			}
		}
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	public void drawFlashRotation(SpriteBatch spriteBatch, float rotation,
			float scaleX, float scaleY) {
		drawFlashRotation(spriteBatch, position, rotation, scaleX, scaleY);
	}

	public void drawFlashRotation(SpriteBatch spriteBatch, Vector2 position,
			float rotation, float scaleX, float scaleY) {
		drawFlashRotation(spriteBatch, position.x, position.y, rotation,
				scaleX, scaleY);
	}

	public void drawFlashRotation(SpriteBatch spriteBatch, float px, float py,
			float rotation, float scaleX, float scaleY) {
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, alphaMultiplier);
		}
		// 从最底层开始绘制
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(spriteBatch, px, py, rotation,
							scaleX, scaleY);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(spriteBatch, px, py, rotation,
							scaleX, scaleY);
				}
			}
		}
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	public void drawFlashRotation(SpriteBatch spriteBatch, float rotation,
			float scaleX, float scaleY, boolean isForceEnd) {
		drawFlashRotation(spriteBatch, position, rotation, scaleX, scaleY,
				isForceEnd);
	}

	public void drawFlashRotation(SpriteBatch spriteBatch, Vector2 position,
			float rotation, float scaleX, float scaleY, boolean isForceEnd) {
		drawFlashRotation(spriteBatch, position.x, position.y, rotation,
				scaleX, scaleY, isForceEnd);
	}

	/**
	 * isForceEnd draws every layer's end frame without updating it, even when isEnd is false.
	 */
	public void drawFlashRotation(SpriteBatch spriteBatch, float px, float py,
			float rotation, float scaleX, float scaleY, boolean isForceEnd) {
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, alphaMultiplier);
		}
		// 从最底层开始绘制
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd || isForceEnd) {
					layerPlayer[i].drawLayerEnd(spriteBatch, px, py, rotation,
							scaleX, scaleY);
				} else {
					layerPlayer[i].updataLayer(runTime);
					layerPlayer[i].drawLayer(spriteBatch, px, py, rotation,
							scaleX, scaleY);
				}
			}
		}
		if (alphaMultiplier != 1) {
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	public void drawFlash(SpriteBatch spriteBatch, float rotation,
			boolean isForwardback, float speed) {
		drawFlash(spriteBatch, position, rotation, isForwardback, speed);
	}

	public void drawFlash(SpriteBatch spriteBatch, Vector2 position,
			float rotation, boolean isForwardback, float speed) {
		drawFlash(spriteBatch, position.x, position.y, rotation, isForwardback,
				speed);
	}

	// 和倒播，快放结合；
	public void drawFlash(SpriteBatch spriteBatch, float px, float py,
			float rotation, boolean isForwardback, float speed) {
		// 从最底层开始绘制
		if (state == play || state == pause) {
			for (int i = layerPlayer.length - 1; i >= 0; i--) {
				if (isEnd) {
					layerPlayer[i].drawLayerEnd(spriteBatch, px, py);
				} else {
					if (isForwardback) {
						// Passes true only when the player is in screen mode and not looping.
						layerPlayer[i].updataLayerBack(runTime, inScreen
								&& isLooping == false);
					} else {
						layerPlayer[i].updataLayer(runTime);
					}
					layerPlayer[i].drawLayer(spriteBatch, px, py);
				}
			}
		}
	}

	/**
	 * The wrap check runs before the add. For example, with endTime 2, runTime 1.99 and delta
	 * 0.05, runTime becomes 2.04. The next call sees that it is at least 2, resets it to 0 and
	 * fires playerEnd without adding that call's delta.
	 */
	public void updateRunTime(float delta) {
		if (state == play) {
			if (runTime >= flashElement.endTime) {
				runTime = 0;
				// When not looping, isEnd is set. The state drops to stop unless inScreen is set.
				// With inScreen set, the player stays in play, runTime keeps counting from 0, and
				// playerEnd fires again every endTime seconds while draws hold the end frame.
				if (!isLooping) {
					isEnd = true;
					if (!inScreen) {
						state = stop;
					}
					listener.playerEnd();
				} else {
					for (int i = layerPlayer.length - 1; i >= 0; i--) {
						layerPlayer[i].reset();
					}
					listener.playerEnd();
				}
			} else {
				runTime += delta;
			}
			// Runs on the wrap frame too, with runTime already 0.
			lisenterResponeTimeEvent(runTime);
		}
	}

	public void updateRunTime(float delta, float speed) {
		// For example, delta 0.016 at speed 2 advances 0.032 seconds.
		updateRunTime(delta * speed);
	}

	/**
	 * Mirrors updateRunTime but wraps to endTime and resets layers with resetBack. It never calls
	 * the listener or the response-time check.
	 */
	public void updateRunTimeBack(float delta) {// 倒播
		if (state == play) {
			if (runTime <= 0) {
				runTime = flashElement.endTime;
				if (!isLooping) {
					isEnd = true;
					if (!inScreen) {
						state = stop;
					}
				} else {
					for (int i = layerPlayer.length - 1; i >= 0; i--) {
						layerPlayer[i].resetBack();
					}
				}
			} else {
				runTime -= delta;
			}
		}
	}

	public void updateRunTimeBack(float delta, float speed) {
		updateRunTimeBack(delta * speed);
	}

	@Override
	public void play() {
		// Resumes from the current runTime without resetting layers; use rePlay to start over.
		state = play;
		isEnd = false;
	}

	/**
	 * Also clears any pending response event, so setResponseTime must be called after rePlay, not
	 * before.
	 */
	public void rePlay() {
		state = play;
		isEnd = false;
		runTime = 0;
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].reset();
		}
		initResponseParamer();
	}

	public void setInScreen(boolean inScreen) {
		this.inScreen = inScreen;
	}

	public boolean getInScreen(boolean inScreen) {
		return this.inScreen;
	}

	@Override
	public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;
	}

	@Override
	public boolean isLooping() {
		return isLooping;
	}

	@Override
	public void pause() {
		// Has no effect from stop, so a stopped player stays stopped.
		if (state == play) {
			state = pause;
		}
	}

	@Override
	public void stop() {
		// Resets runTime but leaves isEnd and the layer players as they are.
		state = stop;
		runTime = 0;
	}

	public Vector2 position;

	@Override
	public void setPosition(Vector2 position) {
		// Copies into the existing vector. getPosition returns that same live vector, so changing
		// it moves the player.
		this.position.set(position);
	}

	public void setPosition(float x, float y) {
		this.position.set(x, y);
	}

	@Override
	public Vector2 getPosition() {
		return position;
	}

	@Override
	public boolean isPlaying() {
		return (state == play);
	}

	private float runTime = 0;

	@Override
	public float getTimePosition() {
		return runTime;
	}

	public boolean getIsEnd() {
		return isEnd;
	}

	public float getWidth() {
		return flashElement.width;
	}

	public float getHeight() {
		return flashElement.height;
	}

	public LayerPlayer findLayerPlayer(String subName) {
		// Returns the first layer whose layerName equals subName, or null if none matches. subName
		// must not be null.
		LayerPlayer name = null;
		for (int i = 0; i < flashElement.layersNumer; i++) {
			if (subName.equals(layerPlayer[i].layer.layerName)) {
				name = layerPlayer[i];
				break;
			}
		}
		return name;
	}

	public void changeRegion(TextureAtlas texture, String newRegionName) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			// Each LayerPlayer decides whether its own region is affected.
			layerPlayer[i].changeRegion(texture, newRegionName);
		}
	}

	public void changeRegion(TextureAtlas texture, String[] newRegionName,
			String[] oldRegionName) {
		// Does nothing when either array is null or their lengths differ. The arrays are paired by
		// index.
		if (newRegionName != null && oldRegionName != null) {
			if (newRegionName.length == oldRegionName.length) {
				for (int i = 0; i < flashElement.layersNumer; i++) {
					layerPlayer[i].changeRegion(texture, newRegionName,
							oldRegionName);
				}
			}
		}
	}
	public void changeRegion(TextureAtlas texture, String[] newRegionName,
			String[] oldRegionName,String extraName) {
		if (newRegionName != null && oldRegionName != null) {
			if (newRegionName.length == oldRegionName.length) {
				for (int i = 0; i < flashElement.layersNumer; i++) {
					layerPlayer[i].changeRegion(texture, newRegionName,
							oldRegionName,extraName);
				}
			}
		}
	}
	

	public void changeRegion(TextureAtlas texture, String newRegionName,
			String olsRegionName) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].changeRegion(texture, newRegionName, olsRegionName);
		}
	}

	public void selectRegion(String[] tag) {
		for (int i = 0; i < flashElement.layersNumer; i++) {
			layerPlayer[i].selectRegion(tag);
		}
	}

	// 播放时间超过 responseTime 后触发一次 responeTimeEvent
	public void setResponseTime(float responseTime) {
		this.responseTime = responseTime;
		isResponeTimeEvent = true;
	}

	private void initResponseParamer() {
		responseTime = 0;
		isResponeTimeEvent = false;
	}

	private void lisenterResponeTimeEvent(float timeProcess) {
		// For example, with responseTime 0.5, the first frame at runTime 0.52 fires
		// responeTimeEvent and clears responseTime to 0, so it cannot fire again until re-armed.
		if (responseTime > 0 && timeProcess > responseTime
				&& isResponeTimeEvent) {
			listener.responeTimeEvent();
			initResponseParamer();
		}
	}

	/**
	 * No-op default so updateRunTime can call it unguarded. Replace the field to receive
	 * callbacks, and keep it non-null.
	 */
	public FlashListener listener = new FlashListener() {

		@Override
		public void playerEnd() {
		}

		@Override
		public void responeTimeEvent() {
		}
	};

	/**
	 * Must be called before the role-based appearance methods and drawFlash(boolean, int,
	 * SpriteBatch), which read Role and floor_num.
	 */
	public void setRole(int i, int floor_num) {
		Role = i;
		this.floor_num = floor_num;
	}

	public void setWaiterTime(int wt) {
		waiterStartTime = wt;
	}

	public Random random = new Random();

	/**
	 * Clears per-visit state so the player can be reused for another customer.
	 */
	public void reset() {
		BlinkInterval = 0;
		isStartEating = false;
		isOrder = false;
		TimeToTalk = 0;

		waiterStartTime = 0;
		whichCustomer = -1;
		// Reset uses -2 and -3 here, while a fresh instance starts with -1.
		whichWaiter = -2;
		SeatPosition = -3;
		isPlayWaiter = false;
		// Called while isAngry may still be true, so the angry mouth regions are restored first.
		// The following isAngry = false is then redundant but harmless.
		toHappy();

		isAngry = false;

		AutoTime = 0;
		isCountAutoTime = false;
		isVirtual = false;
		isToDeskForward = false;
		isGetWaiter = true;
		isAddOrder = false;
	}

	public void setTimeToWait(float TimeToWait) {
		this.TimeToWait = TimeToWait;
	}

	// =======================随机生成出现顾客衣服，发型et

	public void setRandomHair(int index) {
		// Index 0, and also index 1 for BOY and WOMAN, picks an alternate atlas region for the
		// hair layers. Any other index restores the defaults. WAITER and FOODIE are left
		// unchanged.
		switch (Role) {
		case GIRL:
			if (index == 0) {
				layerPlayer[7].changeRegion(Assets.floor(), "girl10",
						"Girl-Hair-01");
				layerPlayer[13].changeRegion(Assets.floor(), "girl11",
						"Girl-Hair-02");
			} else {
				layerPlayer[7].defaultRegion();
				layerPlayer[13].defaultRegion();
			}
			break;
		case BOY:
			if (index == 0) {
				layerPlayer[7].changeRegion(Assets.floor(), "boy10",
						"Boy-Hair-01");
			} else if (index == 1) {
				layerPlayer[7].changeRegion(Assets.floor(), "boy11",
						"Boy-Hair-01");
			} else {
				layerPlayer[7].defaultRegion();
			}
			break;
		case WOMAN:
			if (index == 0) {
				layerPlayer[8].changeRegion(Assets.floor(), "wo11",
						"Woman-Hair-01");
				layerPlayer[14].changeRegion(Assets.floor(), "wo12",
						"Woman-Hair-02");
			} else if (index == 1) {
				layerPlayer[8].changeRegion(Assets.floor(), "wo13",
						"Woman-Hair-01");
				layerPlayer[14].changeRegion(Assets.floor(), "wo14",
						"Woman-Hair-02");
			} else {
				layerPlayer[8].defaultRegion();
				layerPlayer[14].defaultRegion();
			}
			break;
		case MAN:
			if (index == 0) {
				layerPlayer[8].changeRegion(Assets.floor(), "man10",
						"Man-Hair-01");
			} else {
				layerPlayer[8].defaultRegion();
			}
			break;
		}

	}

	public void setRandomEyes(int index) {
		// Applies to any role, on layers 2 and 1.
		if (index == 0) {
			layerPlayer[2].changeRegion(Assets.floor(), "eye1", "Girl-eye-01");
			layerPlayer[1].changeRegion(Assets.floor(), "eye2", "Girl-eye-B01");
		} else if (index == 1) {
			layerPlayer[2].changeRegion(Assets.floor(), "eye3", "Girl-eye-01");
			layerPlayer[1].changeRegion(Assets.floor(), "eye4", "Girl-eye-B01");
		} else {
			layerPlayer[2].defaultRegion();
			layerPlayer[1].defaultRegion();
		}
	}

	public void setRandomClothes(int index) {// 衣服有变
		// Index 0 restores layer 10's default for every role. Any other index swaps in the role
		// prefix followed by StringUtils.toString(index). WAITER and FOODIE keep their clothes.
		if (index == 0) {// 默认什么也不变--
			layerPlayer[10].defaultRegion();
		} else {
			switch (Role) {
			case GIRL:
				layerPlayer[10].changeRegion(Assets.floor(), "girl"
						+ StringUtils.toString(index), "Girl-Clothes-01");
				break;
			case BOY:
				layerPlayer[10].changeRegion(Assets.floor(), "boy"
						+ StringUtils.toString(index), "Boy-Clothes-01");
				break;
			case WOMAN:
				layerPlayer[10].changeRegion(Assets.floor(), "wo"
						+ StringUtils.toString(index), "Woman-Clothes-10");
				break;
			case MAN:
				layerPlayer[10].changeRegion(Assets.floor(), "man"
						+ StringUtils.toString(index), "Man-Clothes-01");
				break;
			case WAITER:
				break;
			}
		}
	}

	public void drawFlash(SpriteBatch spriteBatch, int i, boolean isBack) {
		// Unlike the other draw methods, this always sets the batch colour, using opaque white
		// when alpha is 1.
		if (alphaMultiplier != 1f) {
			spriteBatch.setColor(1, 1, 1, alphaMultiplier);
		} else {
			spriteBatch.setColor(1, 1, 1, 1);
		}

		// AutoTime does not accumulate while DiningAreaScreen.isPaused, so pausing delays eating.
		if (!DiningAreaScreen.isPaused) {
			if (isCountAutoTime) {
				AutoTime += Gdx.graphics.getDeltaTime();
				if (AutoTime > AutoTimeToEat) {
					// isStartEating makes this fire only once until reset: it jumps runTime to 19
					// seconds and adds one to the day's PerfectCount.
					if (!isStartEating) {
						isStartEating = true;
						setTimePosition(19.0f);
						DiningAreaScreen.user.day.PerfectCount++;
					}
				}
			}
		}
		// 从最底层开始绘制
		if (state == play || state == pause) {
			for (int j = layerPlayer.length - 1; j >= 0; j--) {
				if (isEnd) {
					layerPlayer[j].drawLayerEnd(spriteBatch, position.x,
							position.y);
				} else {
					drawFlash(isBack, j, spriteBatch);
				}
			}
		}
		if (alphaMultiplier != 1f) {
			spriteBatch.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Updates and draws a single layer j. It chooses between a first-floor showcase customer, a
	 * virtual customer, and a normal one.
	 */
	public void drawFlash(boolean isBack, int j, SpriteBatch spriteBatch) {
		// The fade happens inside the per-layer call, so alpha drops 0.002 per layer per frame.
		// With 16 layers that is 0.032 per frame, so going from 1 to below 0.2 takes 25 frames.
		// Alpha then returns to 1, the flag clears, and another floor is picked.
		if (Floor.isPlayCustomerAtFirstFloor) {
			layerPlayer[j].updataLayer(runTime);
			if (Restaurant.game.currentScreen
					.equals(Restaurant.game.getDiningAreaScreen())) {
				layerPlayer[j].drawLayer(spriteBatch, position.x, position.y);
			}

			if (runTime > disappearTime) {
				alphaMultiplier -= 0.002f;
				if (alphaMultiplier < 0.2) {
					alphaMultiplier = 1;
					Floor.isPlayCustomerAtFirstFloor = false;
					Restaurant.game.getDiningAreaScreen()
							.setRandomPlayInAvailableFloor();
				}
			}
		} else if (isVirtual) {
			layerPlayer[j].updataLayer(runTime);
			if (Restaurant.game.currentScreen
					.equals(Restaurant.game.getDiningAreaScreen())) {
				layerPlayer[j].drawLayer(spriteBatch, position.x, position.y);
			}

			if (runTime > disappearTime) {
				// Unlike the branch above, this fade has no lower bound or reset here.
				alphaMultiplier -= 0.002f;
			}

		} else {
			if (isBack) {
				layerPlayer[j].updataLayerBack(runTime, inScreen
						&& isLooping == false);
			} else {
				layerPlayer[j].updataLayer(runTime);
			}

			// 服务员隐藏不需要显示的发型层
			if (Role == WAITER) {
				// When the snow waiter is owned on this floor, layers 6 and 14 are hidden.
				// Otherwise a second waiter hides layers 5 and 13, which toSnowWaiter reskins.
				if (DiningAreaScreen.user.isGetSnowWaiter[floor_num]) {// 已经拥有
					if (j == 6 || j == 14) {
						return;
					}
				} else {
					if (isSecondWaiter && (j == 5 || j == 13)) {
						return;
					}
				}

			}

			if (Restaurant.game.currentScreen
					.equals(Restaurant.game.getDiningAreaScreen())) {
				if (!isVirtual) {
					// Draws only while this floor's background reports that it is drawing.
					if (Restaurant.game.getDiningAreaScreen().FloorBG[floor_num].isDrawing) {
						layerPlayer[j].drawLayer(spriteBatch, position.x,
								position.y);
					}
				} else {
					if (Restaurant.game.getDiningAreaScreen().currentFloor == 0) {
						layerPlayer[j].drawLayer(spriteBatch, position.x,
								position.y);
					}
				}
			}
		}
	}

	private boolean isSecondWaiter = false;

	/**
	 * Read only in drawFlash(boolean, int, SpriteBatch) to hide two hair layers.
	 */
	public void SetSecondWaiter(boolean is) {
		isSecondWaiter = is;

	}

	public void toSnowWaiter() {
		// Any other role is left untouched.
		if (Role != WAITER) {
			return;
		}
		layerPlayer[9].changeRegion(Assets.floor(), "wa4", "Waiter-Foot-01");
		layerPlayer[15].changeRegion(Assets.floor(), "wa5", "Waiter-Foot-02");
		layerPlayer[1].changeRegion(Assets.floor(), "wa2", "Waiter-eye-01");
		layerPlayer[2].changeRegion(Assets.floor(), "wa3", "Waiter-eye-02");
		layerPlayer[10].changeRegion(Assets.floor(), "wa1", "Waiter-Clothes-01");
		layerPlayer[5].changeRegion(Assets.floor(), "w6",
				"Waiter-Hair-b01");
		layerPlayer[13].changeRegion(
				Assets.floor(), "w7", "Waiter-Hair-b02");
	}

	/**
	 * Moves the playhead without resetting layers or isEnd.
	 */
	public void setTimePosition(float runTime) {
		this.runTime = runTime;
	}

	public void toAngry() {
		// isAngry makes repeat calls no-ops. WAITER and FOODIE only get the flag set.
		if (!isAngry) {
			switch (Role) {
			case GIRL:
			case BOY:
				layerPlayer[6].changeRegion(Assets.floor(), "an",
						"Girl-Mouth-01");
				layerPlayer[5].changeRegion(Assets.floor(), "an",
						"Girl-Mouth-02");
				break;
			case WOMAN:
				layerPlayer[7].changeRegion(Assets.floor(), "an",
						"Woman-Mouth-01");
				layerPlayer[6].changeRegion(Assets.floor(), "an",
						"Woman-Mouth-02");
				break;
			case MAN:
				layerPlayer[7].changeRegion(Assets.floor(), "an",
						"Man-Mouth-01");
				layerPlayer[6]
						.changeRegion(Assets.floor(), "an", "Man-Mouth-02");
				break;
			case WAITER:
				break;
			}
			isAngry = true;
		}
	}

	public void toDrinkHand(boolean isDrink) {
		// FOODIE uses layers 10, 0 and 6. GIRL uses 14, 3 and 4. Every other role uses 12, 3 and
		// 4. false restores those same layers.
		if (isDrink) {
			if (this.Role == GIRL) {
				layerPlayer[14].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[3].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[4].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			} else if (this.Role == FOODIE) {
				layerPlayer[10].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[0].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[6].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			} else {
				layerPlayer[12].changeRegion(Assets.floor(), "Girl-Hand-B02-K");
				layerPlayer[3].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
				layerPlayer[4].changeRegion(Assets.floor(), "Girl-Hand-B01-K");
			}
		} else {
			if (this.Role == GIRL) {
				layerPlayer[14].defaultRegion();
				layerPlayer[3].defaultRegion();
				layerPlayer[4].defaultRegion();
			} else if (this.Role == FOODIE) {
				layerPlayer[10].defaultRegion();
				layerPlayer[0].defaultRegion();
				layerPlayer[6].defaultRegion();
			} else {
				layerPlayer[12].defaultRegion();
				layerPlayer[3].defaultRegion();
				layerPlayer[4].defaultRegion();
			}
		}
	}

	public void toHappy() {
		if (isAngry) {
			// Every role other than GIRL and BOY restores layers 7 and 6, including WAITER and
			// FOODIE, whose regions toAngry did not change.
			if (this.Role == GIRL || this.Role == BOY) {
				layerPlayer[6].defaultRegion();
				layerPlayer[5].defaultRegion();
			} else {
				layerPlayer[7].defaultRegion();
				layerPlayer[6].defaultRegion();
			}
			isAngry = false;
		}
	}

}
