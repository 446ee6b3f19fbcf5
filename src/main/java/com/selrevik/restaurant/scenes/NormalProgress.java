/*
 * A single-pointer gauge that works like the two-pointer one: the pointer moves to x 186 in `time`
 * seconds and is paused, resumed at the same speed, reset and scored 0–4 by fixed x bands. act
 * runs a 6 second burn countdown at the end stop that calls getFire with the parent ID. It also
 * keeps the flashing fire image matched to whether the pointer is past x 167.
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

/**
 * 正常的标尺类
 */
public class NormalProgress extends Group {
	private TextureAtlas			ornamentAtlas	= Assets.cooking();		// 标尺装饰的
																			// TextureAtlas对象
	public SimpleImage				Pointer;	// 指针
	public float					time	= 2f;	// 指针到达边框的耗时
	/**
	 * The values 1 and 8 enable the burn timer, with 1 also needing isCountFireTime, and the value
	 * is passed on to getFire.
	 */
	private int						parent;	// 标尺的父类ID
	private float					fireTime;		// 指针停在末端后的计时
	private SimpleImage				BG;		// 背景
	/**
	 * When parent is 1, this flag gates both the burn countdown and the fire image.
	 */
	public boolean					isCountFireTime;	// 是否要计算烧焦时间（打火前提）

	public SimpleImage				Fire;

	public NormalProgress() {
		setTouchable(null);
		BG = new SimpleImage(ornamentAtlas, "pb");
		Pointer = new SimpleImage(ornamentAtlas, "p");
		addActor(BG);
		addActor(Pointer);
		Pointer.setPosition(0, 20);
		fireTime = 0;
		isCountFireTime = false;
		Fire = new SimpleImage(Assets.cooking(), "fire1");
		Fire.setScale(0.4f);
		Fire.setPosition(200, 8);
		Fire.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f,
				Actions.alpha(0f, 0.5f, Interpolation.sineIn)),
				Actions.alpha(1f, 0.5f, Interpolation.sineOut))));
		Fire.setVisible(false);
		addActor(Fire);
	}

	/**
	 * 设置标尺的父亲id
	 * 
	 * @param parentID 父类id
	 */
	public void setParent(int parentID) {
		parent = parentID;
	}

	/**
	 * 指针开始移动
	 */
	public void start() {
		Pointer.addAction(Actions.moveTo(186, Pointer.getY(), time));
	}

	/**
	 * 暂停指针的移动
	 */
	public void pause() {
		// Hiding the fire lasts only until the next act, which shows it again if the pointer is
		// past x 167 and the parent rules allow it.
		Pointer.clearActions();
		Fire.setVisible(false);
	}

	/**
	 * 继续指针的移动
	 */
	public void resume() {
		Pointer.clearActions();
		// Remaining distance over the 186 px track keeps the speed steady; x 46.5 with time 2
		// gives (186 - 46.5) / 186 * 2 = 1.5 s.
		Pointer.addAction(Actions.moveTo(186, Pointer.getY(),
				(186 - Pointer.getX()) / 186 * time));
		// Shows the fire at once instead of waiting for the next act.
		if (Pointer.getX() > 167) Fire.setVisible(true);
	}

	/**
	 * 将指针恢复到原有的位置
	 */
	public void reset() {
		Pointer.clearActions();
		Pointer.setPosition(0, 20);
		Fire.setVisible(false);
	}

	/**
	 * 获得指针所在区域的结果（0～3），指针越出两端时返回4
	 */
	public int getResult() {
		// (77,111] scores 1, (51,77] or (111,137] scores 2, (21,51] or (137,167] scores 3, and
		// outside (21,167] scores 4; x 40 gives 3 and x 170 gives 4.
		if (Pointer.getX() <= 21 || Pointer.getX() > 167) {
			return 4;
		}
		if ((Pointer.getX() > 21 && Pointer.getX() <= 51)
				|| (Pointer.getX() > 137 && Pointer.getX() <= 167)) {
			return 3;
		}
		if ((Pointer.getX() > 51 && Pointer.getX() <= 77)
				|| (Pointer.getX() > 111 && Pointer.getX() <= 137)) {
			return 2;
		}
		if (Pointer.getX() > 77 && Pointer.getX() <= 111) {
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
		// Counts only for parent 8, or parent 1 with the flag set, while the pointer is at its end
		// stop and the dining screen is not paused; any other frame resets the count.
		if (((parent == 1 && isCountFireTime) || parent == 8)
				&& Pointer.getX() >= 186 && !DiningAreaScreen.isPaused) {
			if (fireTime < 6f && !FireExtinguish.isOnFire) {
				fireTime += Gdx.graphics.getDeltaTime();
				// Runs once per stay, because fireTime stops growing once it reaches 6 and does
				// not count while FireExtinguish.isOnFire is set.
				if (fireTime >= 6f) {
					Restaurant.game.getCookingAreaScreen().getFire(parent);
				}
			}
		} else {
			fireTime = 0f;
		}
		// Fire visibility is worked out again every frame from the pointer's x, with parent 1 kept
		// hidden unless the burn count is enabled.
		if (Pointer.getX() > 167) {
			Fire.setVisible(true);
			if (parent == 1 && !isCountFireTime) {
				Fire.setVisible(false);
			}
		} else {
			if (Fire.isVisible())
				Fire.setVisible(false);
		}
	}
}
