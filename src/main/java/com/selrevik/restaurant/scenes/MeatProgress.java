/*
 * Draws a gauge with two pointers that slide right along one background under scene2d move
 * actions, each reaching its end stop in `time` seconds. Callers start, pause, resume and reset
 * each pointer on its own, read a score band 0–4 from each pointer's x, and set `state` to name
 * the pointer that is moving. While that pointer rests at its end stop and the dining screen is
 * not paused, act counts up to 6 seconds and then calls getFire(3) on the cooking screen. A
 * flashing fire image appears once a pointer passes its last scoring band.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

// 有两条标尺的标尺类
public class MeatProgress extends Group {

	/**
	 * Seconds for a full run from start to end stop; the resume methods scale it by the share of
	 * the 186 px track still left.
	 */
	public float					time			= 2f;	// 指针到达边框的耗时
	/**
	 * Compared with UP and DOWN in act to pick which pointer's end stop drives the burn timer and
	 * fire image; this class never sets it.
	 */
	public int						state;					// 当前哪个指针在移动
	public SimpleImage				UpPointer;				// 上指针
	public SimpleImage				DownPointer;			// 下指针
	public static final int			DOWN			= 2;
	public static final int			UP				= 1;
	private SimpleImage				BG;						// 背景
	/**
	 * Only the value 3 is checked, and it gates only the upper pointer's burn timer.
	 */
	private int						parent;					// 标尺的父类ID
	private TextureAtlas ornamentAtlas = Assets.cooking();	// 标尺装饰的
																// TextureAtlas对象
	private float					fireTime;

	private SimpleImage				Fire;

	/**
	 * The lower pointer is rotated 180 and starts 18 px right of the upper one, so its end stop
	 * (204) and band edges are the upper pointer's values plus 18.
	 */
	public MeatProgress() {
		setTouchable(null);
		BG = new SimpleImage(ornamentAtlas, "pb");
		UpPointer = new SimpleImage(ornamentAtlas, "p");
		DownPointer = new SimpleImage(ornamentAtlas, "p");
		DownPointer.setRotation(180);
		addActor(BG);
		addActor(UpPointer);
		addActor(DownPointer);
		UpPointer.setPosition(0, 20);
		DownPointer.setPosition(18, 20);
		Fire = new SimpleImage(Assets.cooking(), "fire1");
		Fire.setScale(0.4f);
		Fire.setPosition(200, 8);
		// Each cycle waits 0.3 s, fades out over 0.5 s, fades back in over 0.5 s and repeats
		// forever; the image stays hidden until a pointer passes its last band.
		Fire.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f,
				Actions.alpha(0f, 0.5f, Interpolation.sineIn)),
				Actions.alpha(1f, 0.5f, Interpolation.sineOut))));
		Fire.setVisible(false);
		addActor(Fire);
	}

	public void setParent(int parentID) {
		parent = parentID;
	}

	/**
	 * 上方指针开始移动
	 */
	public void startUpSide() {
		// Moves over the full `time` whatever the current x is, so use resumeUpSide to continue
		// from mid-track at the same speed.
		UpPointer.addAction(Actions.moveTo(186, UpPointer.getY(), time));
	}

	/**
	 * 下方指针开始移动
	 */
	public void startDownSide() {
		DownPointer.addAction(Actions.moveTo(204, DownPointer.getY(), time));
	}

	/**
	 * 暂停上方指针的移动
	 */
	public void pauseUpSide() {
		UpPointer.clearActions();
		// The fire image here follows the lower pointer's position, shown only when it lies beyond
		// its last scoring band at x 185.
		if (DownPointer.getX() > 185) {
			Fire.setVisible(true);
		} else Fire.setVisible(false);
	}

	/**
	 * 暂停下方指针移动
	 */
	public void pauseDownSide() {
		DownPointer.clearActions();
		if (UpPointer.getX() > 167) {
			Fire.setVisible(true);
		} else Fire.setVisible(false);
	}

	/**
	 * 继续上方指针的移动
	 */
	public void resumeUpSide() {
		UpPointer.clearActions();
		// Scales the duration by remaining distance over the 186 px track to keep the speed
		// steady; with time 2 and x 93 the call gives (186 - 93) / 186 * 2 = 1 s.
		UpPointer.addAction(Actions.moveTo(186, UpPointer.getY(), (186 - UpPointer
				.getX()) / 186 * time));
	}

	/**
	 * 继续下方指针的移动
	 */
	public void resumeDownSide() {
		DownPointer.clearActions();
		// The lower track also spans 186 px (18 to 204), so the divisor is the same; x 111 with
		// time 2 gives (204 - 111) / 186 * 2 = 1 s.
		DownPointer
				.addAction(Actions.moveTo(204, DownPointer.getY(),
						(204 - DownPointer.getX()) / 186 * time));
	}

	/**
	 * 将指针恢复到原有的位置
	 */
	public void reset() {
		// Clearing actions before moving stops a running moveTo from pulling the pointer back
		// toward its end stop on the next act.
		UpPointer.clearActions();
		UpPointer.setPosition(0, 20);
		DownPointer.clearActions();
		DownPointer.setPosition(18, 20);
		Fire.setVisible(false);
	}

	/**
	 * 获得上方指针所在区域的结果（0～3），指针越出两端时返回4
	 */
	public int getUpSideResult() {
		// Bands are symmetric about x 94: (77,111] scores 1, (51,77] or (111,137] scores 2,
		// (21,51] or (137,167] scores 3, and anything outside (21,167] scores 4; x 120 gives 2.
		if (UpPointer.getX() <= 21 || UpPointer.getX() > 167) {
			return 4;
		}

		if ((UpPointer.getX() > 21 && UpPointer.getX() <= 51)
				|| (UpPointer.getX() > 137 && UpPointer.getX() <= 167)) {
			return 3;
		}
		if ((UpPointer.getX() > 51 && UpPointer.getX() <= 77)
				|| (UpPointer.getX() > 111 && UpPointer.getX() <= 137)) {
			return 2;
		}
		if (UpPointer.getX() > 77 && UpPointer.getX() <= 111) {
			return 1;
		}
		return 0;
	}

	/**
	 * 获得下方指针所在区域的结果（0～3），指针越出两端时返回4
	 */
	public int getDownSideResult() {
		// The same bands shifted right by 18 to match the lower pointer's start, so x 138 gives 2
		// and x 190 gives 4.
		if (DownPointer.getX() <= 39 || DownPointer.getX() > 185) {
			return 4;
		}

		if ((DownPointer.getX() > 39 && DownPointer.getX() <= 69)
				|| (DownPointer.getX() > 155 && DownPointer.getX() <= 185)) {
			return 3;
		}
		if ((DownPointer.getX() > 69 && DownPointer.getX() <= 95)
				|| (DownPointer.getX() > 129 && DownPointer.getX() <= 155)) {
			return 2;
		}
		if (DownPointer.getX() > 95 && DownPointer.getX() <= 129) {
			return 1;
		}
		return 0;
	}

	/**
	 * 设置指针到达边框的耗时
	 * 
	 * @param time 耗时
	 */
	public void setTime(float time) {
		this.time = time;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The timer runs only while the moving pointer sits at its end stop: the upper one counts
		// only when parent is 3, the lower one for any parent. Any other frame sets fireTime back
		// to 0, so the 6 s count starts over.
		if (((parent == 3 && UpPointer.getX() >= 186 && state == UP)
				|| (DownPointer.getX() >= 204 && state == DOWN))
				&& !DiningAreaScreen.isPaused) {
			if (fireTime < 6f && !FireExtinguish.isOnFire) {
				// Adds the frame time from Gdx.graphics rather than the delta argument, and adds
				// nothing while FireExtinguish.isOnFire is set.
				fireTime += Gdx.graphics.getDeltaTime();
				// getFire runs once per stay at the end stop, because fireTime stops growing after
				// it passes 6.
				if (fireTime >= 6f) {
					Restaurant.game.getCookingAreaScreen().getFire(3);
				}
			}
		} else {
			fireTime = 0f;
		}

		// act only ever shows the fire; it is hidden again by reset or by a pause method.
		if (UpPointer.getX() > 167 && !Fire.isVisible() && state == UP) {
			Fire.setVisible(true);
		}
		if (DownPointer.getX() > 185 && !Fire.isVisible() && state == DOWN) {
			Fire.setVisible(true);
		}

	}

	/**
	 * Only hides the lower pointer; its actions still run if it is started.
	 */
	public void setOneSide() {
		DownPointer.setVisible(false);
	}

	public void setTwoSide() {
		DownPointer.setVisible(true);
	}

}
