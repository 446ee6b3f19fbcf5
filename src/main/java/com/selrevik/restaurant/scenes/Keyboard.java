/*
 * An on-screen keyboard group of 29 Buttons, whose atlas regions are named "1" to "29" and whose
 * ids are 1 to 29. The background is stretched 400 times horizontally, and an "undone" image sits
 * on the last key. init() places the keys in rows, and afterwards id is 29, which initDone()
 * relies on to reach the last button.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.StringUtils;

public class Keyboard extends Group{

	/**
	 * Counts up while the constructor assigns button ids, then is reused by init() as the array
	 * cursor.
	 */
	private int id=1;
	private TextureAtlas UserInfoAtlas=Assets.user();
	private SimpleImage bg=new SimpleImage(UserInfoAtlas, "UB");
	public SimpleImage undone=new SimpleImage(UserInfoAtlas, "DoG");
	private  Buttons[] btns_;
	public Keyboard() {
		bg.setScale(400, 1);
		addActor(bg);
		btns_=new Buttons[29];
		for (int i = 0; i < 29; i++) {
			btns_[i]=new Buttons(UserInfoAtlas, StringUtils.toString(i+1), id++);
			addActor(btns_[i]);
		}
		addActor(undone);
		init();
	}
	public void init(){
		id=0;
		bg.setPosition(0, 0);
		// The cursor advances once per call, so the order of calls fixes each key's position: ten
		// keys in the top row, nine in the second, eight in the third and two in the bottom row.
		btns_[id++].setPosition(21, 155);btns_[id++].setPosition(91,155);btns_[id++].setPosition(163, 155);btns_[id++].setPosition(238, 155);btns_[id++].setPosition(313, 155);btns_[id++].setPosition(391, 155);btns_[id++].setPosition(465, 155);
		btns_[id++].setPosition(541, 155);btns_[id++].setPosition(610, 155);btns_[id++].setPosition(685, 155);
		btns_[id++].setPosition(46, 101);btns_[id++].setPosition(125, 101);btns_[id++].setPosition(199, 101);btns_[id++].setPosition(275, 101);btns_[id++].setPosition(349, 101);
		btns_[id++].setPosition(422, 101);btns_[id++].setPosition(496, 101);btns_[id++].setPosition(569, 101);btns_[id++].setPosition(645, 101);
		btns_[id++].setPosition(70,51);btns_[id++].setPosition(151,51);btns_[id++].setPosition(225, 51);btns_[id++].setPosition(296, 51);btns_[id++].setPosition(372, 51);
		btns_[id++].setPosition(446, 51);btns_[id++].setPosition(522, 51);btns_[id++].setPosition(600, 51);
		btns_[id++].setPosition(46, 5);
		btns_[id++].setPosition(566, 5);
		// The undone image is placed on the 29th key at (566, 5) and, being added after the
		// buttons, is drawn over it.
		undone.setPosition(566,5);
	}
	public void initDone(){
		// Uses id - 1, which is 28 after init(), so it re-initialises the last key.
		btns_[id-1].init();
	}
}
