/*
 * Runs a blender mini-game as a scene2d group. The constructor builds every sprite, resets it
 * through init, attaches the two knob listeners and stacks the sprites into a private draw list.
 * Cook adds Gdx.graphics.getDeltaTime to its counters on each call, so it works as a per-frame
 * update for the ICE or BLUEBERRIES recipe. It drops the ingredients in, and while the on-knob has
 * set isCooking it picks knife frames, water levels, juice colours and the pointer's arc. CookDone
 * turns the pointer's final X into a one-to-four score, stores it on the current juicing order,
 * and then calls reset, which returns all state through init.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Juicing extends Group {
	private TextureAtlas JuicingAtlas = Assets.cooking();
	private SimpleImage Foundation = new SimpleImage(JuicingAtlas, "j3");
	private SimpleImage Pointer = new SimpleImage(JuicingAtlas, "j2");
	private SimpleImage Container = new SimpleImage(JuicingAtlas, "j4");//水箱
	private SimpleImage partContainer = new SimpleImage(JuicingAtlas, "j5");// 刀轴的遮挡部分
	private SimpleImage firstKnob = new SimpleImage(JuicingAtlas, "j7");// 旋钮
	private SimpleImage secondKnob = new SimpleImage(JuicingAtlas, "j8");// 旋钮（开启状态）
	private SimpleImage Lid = new SimpleImage(JuicingAtlas, "j6");//盖子
	private SimpleImage juicingBG = new SimpleImage(Assets.cooking(),"jbg");
	private SimpleImage[] knief;// 刀的旋转效果
	/**
	 * Shared source for every randomised sprite position and bounce height in this class; it is
	 * created in the constructor before init first uses it.
	 */
	private Random random = null;
	private SimpleImage[] BigIce;// 大冰块
	private SimpleImage[] Water;// 水
	private SimpleImage[] SmallIce;// 小冰块
	private SimpleImage[] WaterDot;// 水滴
	private SimpleImage[] Milk;// 牛奶
	private SimpleImage[] Juice;
	private Color juiceColor;
	private ParticleEffect juiceParticle;// 果汁爆浆
	/**
	 * Twenty copies of the juiceParticle template, drawn only while isPlayParticle is set.
	 */
	private ParticleEffect[] JuiceParticle;// 果汁爆浆
	private SimpleImage[] fragment;// 果肉
	/**
	 * Draw list kept apart from the Group's own child list. drawChildren paints only what is in
	 * here, in this order, so each addActor call below is paired with an add or insert here. The
	 * Group's list still runs actions and receives touches.
	 */
	private final SnapshotArray<Actor> children = new SnapshotArray<Actor>(
			true, 4, Actor.class);
	private SimpleImage[] Blueberries;// 蓝莓
	private double PointerY;
	/**
	 * The pointer's X starts at 103 and only grows. getResult turns it into the score, and the
	 * knob pulse depends on it as well.
	 */
	private float PointerX;
	/**
	 * Despite the name, this stays true while the pointer is still moving right. It is cleared
	 * once X reaches 305, which freezes the pointer.
	 */
	private boolean isPointerToLeft;// 指针方向朝左
	private boolean isAddActions;// 蓝莓动作
	public boolean isCooking;// 是否开始搅拌果汁
	private boolean isCookDone;// 时候搅拌完成
	/**
	 * One-shot flag used by both getBigIceDown and getMilkDown, so the lid fade-out and the
	 * ingredient setup run only on the first Cook call after init.
	 */
	private boolean isGroupHaveAddActor;
	private float juicingTime;// 果汁动画事件
	private float cookTime;// 搅拌时间（点击旋钮后开始计时)
	private boolean blueberriesMoveAction;
	private boolean isPlayParticle;
	private float kniefTime;// 刀的运动
	private float milkTime;
	private float iceTime;
	/**
	 * Length in seconds of one juice or milk animation frame; init sets it to 0.1.
	 */
	private float frequent;// 动画帧切换的频率
	/**
	 * Starting juice colour as 0-255 channels. changeJuiceColor lowers these per frame and divides
	 * them by 256 to get a Color.
	 */
	int r = 249, g = 223, b = 255;
	/**
	 * Flipped after each jitter frame in Cook. Move then alternates between a tall random height
	 * and a low one, so the ice appears to bounce.
	 */
	boolean tem = true;// 冰块的位置改变的Boolean
	/*
	 * 搅拌果汁的状态
	 */
	public static final int BLUEBERRIES = 1, ICE = 2;
	/**
	 * The recipe passed to the most recent Cook call. isGetDown reads it to choose its landing
	 * test.
	 */
	private int juicingState;
	private SimpleImage hintImage;
	/**
	 * Last score from getResult; init sets it back to zero.
	 */
	private int juicingResult;
	/**
	 * Order matters: hintImage must exist before init hides it, and init must run before addActors
	 * so positions and visibility are set before stacking.
	 */
	public Juicing() {
		
		juicingBG.setSize(juicingBG.getWidth()*1.5f, juicingBG.getHeight()*1.5f);
		// Put at index 0 of both lists so the background is drawn behind everything else.
		addActorAt(0, juicingBG);
		children.add(juicingBG);
		knief = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			knief[i] = new SimpleImage(JuicingAtlas, "k" + StringUtils.toString(i+1));
		}

		random = new Random();
		BigIce = new SimpleImage[5];
		Water = new SimpleImage[5];
		SmallIce = new SimpleImage[6];
		WaterDot = new SimpleImage[4];
		for (int i = 0; i < 6; i++) {
			if (i < 5) {
				BigIce[i] = new SimpleImage(JuicingAtlas, "ice1");
				Water[i] = new SimpleImage(JuicingAtlas, "wat"
						+ StringUtils.toString(i + 1));
			}
			// Only four drops; lice1 and lice2 alternate by index parity.
			if (i < 4) WaterDot[i] = new SimpleImage(JuicingAtlas,
					"lice" + StringUtils.toString(i % 2 + 1));
			SmallIce[i] = new SimpleImage(JuicingAtlas, "ice2");
		}
		Milk = new SimpleImage[2];
		Juice = new SimpleImage[6];
		Blueberries = new SimpleImage[6];
		for (int i = 0; i < 6; i++) {
			Juice[i] = new SimpleImage(JuicingAtlas, "a"
					+ StringUtils.toString(i + 1));
			Juice[i].setVisible(false);
			Blueberries[i] = new SimpleImage(JuicingAtlas, "j1");
			if (i < 2) {
				Milk[i] = new SimpleImage(JuicingAtlas, "mil"
						+ StringUtils.toString(i + 1));
			}
		}

		// Lifts Milk[0]'s origin to 2 units above its bottom edge. getMilkDown later scales it
		// 190-fold vertically about this point.
		Milk[0].setOriginY(2);
		juiceColor = new Color();
		juiceParticle = new ParticleEffect();
		juiceParticle.load(Gdx.files.internal("particle/juice.p"),
				Gdx.files.internal("particle/"));
		JuiceParticle = new ParticleEffect[20];
		fragment = new SimpleImage[20];
		for (int i = 0; i < 20; i++) {
			// Each copy starts at a random point in the 190-239 by 120-169 area, the same area
			// used for the fragments.
			JuiceParticle[i] = new ParticleEffect(juiceParticle);
			JuiceParticle[i].setPosition(random.nextInt(50) + 190,
					random.nextInt(50) + 120);
			JuiceParticle[i].reset();
			fragment[i] = new SimpleImage(JuicingAtlas, "l");
			fragment[i].setPosition(random.nextInt(50) + 190,
					random.nextInt(50) + 120);
			// Purple tint in 0-1 floats, dividing 0-255 values by 256.
			fragment[i].setColor(201 / 256f, 114 / 256f, 247 / 256f, 1);
		}
		hintImage = new SimpleImage(Assets.cooking(), "hint9");
		hintImage.setPosition(450, 100);
		addActor(hintImage);
		children.add(hintImage);
		init();
		setListener();
		addActors();
	}

	/**
	 * Puts all sprites, timers, colours and the pointer back to the start. It is called from the
	 * constructor and from reset. It leaves juicingState, tem and the lid's alpha as they are.
	 */
	public void init() {
		knief[0].setVisible(true);
		knief[1].setVisible(false);
		knief[2].setVisible(false);
		knief[3].setVisible(false);
		firstKnob.setVisible(true);
		secondKnob.setVisible(false);
		Pointer.setVisible(false);
		hintImage.setVisible(false);
		isPointerToLeft = true;
		isCooking = false;
		isCookDone = false;
		isGroupHaveAddActor = false;
		kniefTime = 0;
		juicingResult = 0;
		juicingTime = 0;
		cookTime = 0;
		isPlayParticle = false;
		milkTime = 0;
		frequent = 0.1f;
		isAddActions = false;
		iceTime = 0;
		r = 249;
		g = 223;
		b = 255;
		blueberriesMoveAction = false;
		isStartedCook = false;
		PointerX = 103;
		PointerY = 280;

		for (int i = 0; i < 6; i++) {
			Juice[i].setVisible(false);
			Juice[i].setColor(255, 255, 255, 1);
			if (i < 5) {
				// Actions.alpha(0) has no duration, so the big ice becomes transparent on the
				// group's next act rather than at once.
				BigIce[i].addAction(Actions.alpha(0));
				Water[i].setVisible(false);
			}
			// Blueberries get new random start points each round: x in 144-251 and y in 200-279.
			Blueberries[i].setPosition(random.nextInt(108) + 144,
					random.nextInt(80) + 200);
			Blueberries[i].setVisible(false);
			Blueberries[i].addAction(Actions.alpha(1));

		}
		for (int i = 0; i < 6; i++) {
			SmallIce[i].setVisible(false);
		}
		Milk[0].setVisible(false);
		Milk[0].setScaleY(1);
		Milk[1].setVisible(false);
		// Returns the falling milk piece to its start height. getMilkDown compares its Y against
		// 87, so this re-arms that check.
		Milk[1].setPosition(200, 465);
		for (int i = 0; i < 20; i++) {
			JuiceParticle[i].setPosition(random.nextInt(50) + 190,
					random.nextInt(50) + 120);
			fragment[i].setPosition(random.nextInt(50) + 190,
					random.nextInt(50) + 120);
			fragment[i].setRotation(random.nextInt(360));
			fragment[i].setVisible(false);
		}
		// Big-ice start heights. Index 3 at y 180 already satisfies isGetDown's limit of 188; the
		// other four have to fall.
		BigIce[0].setPosition(208, 280);
		BigIce[1].setPosition(180, 250);
		BigIce[2].setPosition(200, 200);
		BigIce[3].setPosition(160, 180);
		BigIce[4].setPosition(195, 220);
		WaterDot[0].setPosition(160, 220);
		WaterDot[1].setPosition(200, 200);
		WaterDot[2].setPosition(230, 210);
		WaterDot[3].setPosition(195, 230);
		for (int i = 0; i < 4; i++) {
			WaterDot[i].setVisible(false);
		}
	}

	/**
	 * Wires the on-knob (firstKnob) and the off-knob (secondKnob); only one of the two is visible
	 * at a time.
	 */
	public void setListener() {
		firstKnob.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
			    // A non-zero juicingState on the screen means a recipe is loaded; otherwise the
			    // touch only logs.
			    if(CookingAreaScreen.juicingState  != 0){
			    	// Returning false leaves the touch unhandled until Cook sets Hint[46] after
			    	// the ingredients land. This code never clears the flag, so later rounds are
			    	// not held back by it.
			    	if (!DiningAreaScreen.user.Hint[46])
						return false;
					firstKnob.setVisible(false);
					secondKnob.setVisible(true);
					isCooking = true;
					isCookDone = false;
					isStartedCook=true;
					// 是否显示提示
					if (ChooseFoods.hint.getParent() != null) {
						ChooseFoods.hint.remove();
						children.removeValue(ChooseFoods.hint, false);
						CookingAreaScreen.ButtonState = -1;
						CookingAreaScreen.isDrag = true;
					}
					// If the pointer has already passed X 185, the off-knob starts pulsing at
					// once. Otherwise getPointerAnimation starts the pulse when the pointer
					// crosses 185-186.
					if(PointerX >185 ){
						if(secondKnob.getScaleX() == 1){
							secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
									Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn) )
						     ));
						
						
						}
					}
					if (CookingAreaScreen.currentState == 11) {
						if (CookingAreaScreen.isBellUping) {
							(Restaurant.game.getCookingAreaScreen()).getDownBell();
							
						}
					}
					CookingAreaScreen.isAtJuicingBellGetUp = false;
					// The sound is played only on Android; the off-knob stops it with
					// Audios.stopSound(29).
					if(Gdx.app.getType() == Application.ApplicationType.Android){
						Doodle.activity.playSound(Audios.getSound(29));
					}
			    }else{
			    	 LogUtils.log(Oven.class, "pick a food to cook");
			    }
			
				return true;
			}

		});
		// Turns the machine off: swaps the knobs back, clears isCooking so Cook's timers stop, and
		// removes the pulse and resets the scale so the scaleX == 1 checks can trigger again.
		secondKnob.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				firstKnob.setVisible(true);
				secondKnob.setVisible(false);
				isCooking = false;
				secondKnob.clearActions();
				secondKnob.setScale(1.0f);
				 if (CookingAreaScreen.currentState == 11) {
					if (!CookingAreaScreen.isBellUping) {
						(Restaurant.game.getCookingAreaScreen()).getUpBell();
						
					}
				}
				 CookingAreaScreen.isAtJuicingBellGetUp = true;
				Audios.stopSound(29);
				// 是否显示提示
				if (ChooseFoods.hint.getParent() != null) {
					ChooseFoods.hint.remove();
				}
				return true;
			}
		});
	}

	/**
	 * Builds the back-to-front order: foundation, knife frames, partContainer, Container, both
	 * knobs, Lid, Pointer. The liquids and ingredients are then slotted in before partContainer,
	 * so they are drawn above the knife but under the container parts.
	 */
	public void addActors() {
		Foundation.setPosition(113, -10);
		Container.setPosition(85, 77);
		partContainer.setPosition(113, 258);
		Lid.setPosition(113, 258);
		firstKnob.setPosition(187, 7);
		secondKnob.setPosition(187, 7);
		secondKnob.setOrigin(secondKnob.getWidth() / 2, secondKnob.getHeight() / 2);
		secondKnob.clearActions();
		knief[0].setPosition(161, 88);
		knief[1].setPosition(163, 88);
		knief[2].setPosition(161, 93);
		knief[3].setPosition(169, 91);
		Pointer.setPosition(PointerX, (float) PointerY);
		addActor(Foundation);
		children.add(Foundation);
		for (int i = 0; i < 4; i++) {
			addActor(knief[i]);
			children.add(knief[i]);
		}
		addActor(partContainer);
		children.add(partContainer);
		addActor(Container);
		children.add(Container);
		addActor(firstKnob);
		children.add(firstKnob);
		addActor(secondKnob);
		children.add(secondKnob);
		addActor(Lid);
		children.add(Lid);
		addActor(Pointer);
		children.add(Pointer);
		Milk[0].setPosition(200, 478);
		Milk[1].setPosition(200, 465);
		for (int i = 0; i < 6; i++) {
			SmallIce[i].setPosition(random.nextInt(48) + 160,
					random.nextInt(30) + 88);
		}
		// Each insert goes just before partContainer, so items inserted later are drawn in front
		// of earlier ones: milk, juice, fragments, blueberries, water drops, then water levels.
		addActorBefore(partContainer, Milk[0]);
		children.insert(children.indexOf(partContainer, false), Milk[0]);

		addActorBefore(partContainer, Milk[1]);
		children.insert(children.indexOf(partContainer, false), Milk[1]);
		Juice[0].setPosition(140, 77);
		Juice[1].setPosition(137, 77);
		Juice[2].setPosition(136, 77);
		Juice[3].setPosition(124, 77);
		Juice[4].setPosition(120, 77);
		Juice[5].setPosition(120, 77);
		Water[0].setPosition(156, 80);
		Water[1].setPosition(153, 80);
		Water[2].setPosition(147, 80);
		Water[3].setPosition(142, 80);
		Water[4].setPosition(138, 80);
		for (int i = 0; i < 6; i++) {
			addActorBefore(partContainer, Juice[i]);
			children.insert(children.indexOf(partContainer, false), Juice[i]);
		}
		for (int i = 0; i < 20; i++) {
			addActorBefore(partContainer, fragment[i]);
			children.insert(children.indexOf(partContainer, false), fragment[i]);
		}
		for (int i = 0; i < 6; i++) {
			addActorBefore(partContainer, Blueberries[i]);
			children.insert(children.indexOf(partContainer, false),
					Blueberries[i]);
		}
		for (int i = 0; i < 4; i++) {
			addActorBefore(partContainer, WaterDot[i]);
			children.insert(children.indexOf(partContainer, false), WaterDot[i]);
		}
		for (int i = 0; i < 5; i++) {
			addActorBefore(partContainer, Water[i]);
			children.insert(children.indexOf(partContainer, false), Water[i]);
		}

	}

	// 搅拌
	public void Cook(int state) {
		// Stored first, because isGetDown below decides by juicingState.
		juicingState = state;
		if (state == ICE) {
			if(CookingAreaScreen.currentState == 11){
				if(!hintImage.isVisible()){
					hintImage.setVisible(true);
				}
			}else{
				hintImage.setVisible(false);
			}
			// 冰块下落动画
			getBigIceDown();
			// The first time the ice has landed, sets Hint[46], which unlocks the on-knob, and
			// shows the shared hint.
			if (isGetDown() && !DiningAreaScreen.user.Hint[46]) {
					DiningAreaScreen.user.Hint[46] = true;
					ChooseFoods.hint.getHint(Restaurant.game
							.getCookingAreaScreen().constantGroup, 398, 80, 58,
							45, false, 11);
			}
			// The ice only churns when the machine is on and every big cube is down. iceTime
			// counts only those frames.
			if (isCooking && isGetDown()) {
				iceTime += Gdx.graphics.getDeltaTime();
				// For the first second the big cubes jump around. From 1 to 5 seconds they fade
				// out and the six small cubes jump instead.
				if (iceTime < 1) {
					for (int i = 0; i < 5; i++) {
						Move(BigIce[i], 1);
					}
					tem = !tem;
				} else if (iceTime >= 1 && iceTime < 5) {
					for (int i = 0; i < 6; i++) {
						if (i < 5) {
							BigIce[i].addAction(Actions.alpha(0));

						}
						Move(SmallIce[i], 2);
					}
					tem = !tem;

				}
				// The score pointer starts moving after 3 seconds of blending ice.
				if (iceTime > 3) {
					getPointerAnimation();// 指针动画
				}
				getWater();// 水
				getKniefAnimation();// 刀的旋转

			}

		} else if (state == BLUEBERRIES) {
			if(CookingAreaScreen.currentState == 11){
				if(!hintImage.isVisible()){
					hintImage.setVisible(true);
				}
			}else{
				hintImage.setVisible(false);
			}
			getMilkDown();
			// isGetDown here means more than 1.5 s of milkTime. That comes after the 0.5 s pour,
			// and after the blueberries are dropped at about 1.1 s.
			if (isGetDown()) {
				if (!DiningAreaScreen.user.Hint[46]) {
					DiningAreaScreen.user.Hint[46] = true;
					ChooseFoods.hint.getHint(Restaurant.game
							.getCookingAreaScreen().constantGroup, 398, 80, 58,
							45, false, 11);
				}
				// The lid fades back in once, after its fade-out from getMilkDown has reached
				// zero.
				if (Lid.getColor().a == 0) {
					Lid.addAction(Actions.alpha(1, 0.5f, Interpolation.sineOut));
				}
				if (isCooking) {
					juicingTime += Gdx.graphics.getDeltaTime();
					// While blending, the fragments are hidden and scattered again every frame, so
					// their fall starts fresh when the machine is switched off.
					for (int i = 0; i < 20; i++) {
						fragment[i].setVisible(false);
						fragment[i].setPosition(random.nextInt(50) + 190,
								random.nextInt(50) + 120);
					}
					// Swaps between juice frames 4 and 5 every 0.1 s, then wraps juicingTime back
					// to zero.
					if (juicingTime < frequent) {

						setJuiceVisible(4);
					} else if (juicingTime >= frequent
							&& juicingTime < 2 * frequent) {

						setJuiceVisible(5);

					} else if (juicingTime >= 2 * frequent) {
						juicingTime = 0;
					}
					changeJuiceColor();
					// cookTime is advanced inside changeJuiceColor. After 2 s the particles and
					// the pointer start.
					if (cookTime > 2) {
						isPlayParticle = true;
						getPointerAnimation();
					}
					// Queued once per round: the berries sink to y 120 over 2 s and fade out over
					// 1 s.
					if (!blueberriesMoveAction) {
						for (int i = 0; i < 6; i++) {
							Blueberries[i].addAction(Actions.moveTo(
									Blueberries[i].getX(), 120, 2));
							Blueberries[i].addAction(Actions.alpha(0, 1));
						}
						blueberriesMoveAction = true;
					}
				} else {
					// Machine off: the still frame 3 is shown. Fragments only fall once
					// changeJuiceColor has hidden the blueberries, after cookTime passes 2.
					isPlayParticle = false;
					setJuiceVisible(3);
					if (!Blueberries[0].isVisible()) {
						// 关闭搅拌机后，果肉碎片下落
						for (int i = 0; i < getResult()*5; i++) {
							fragment[i].setVisible(true);
							if (fragment[i].getY() > 90) {
								fragment[i].setPosition(fragment[i].getX(),
										fragment[i].getY() - 0.5f);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * iceTime is split into one-second windows. Window k, for k from 1 to 5, shows water level
	 * k-1. In the first four windows, drop k-1 also appears and slides to y 120.
	 */
	public void getWater() {
		if (iceTime > 1 && iceTime <= 2) {
			setWaterVisible(0);
			WaterDot[0].setVisible(true);
			// The drop's slide is queued only while it is still at its init height of 220. The
			// other drops likewise check their own start heights.
			if (WaterDot[0].getY() == 220) {
				WaterDot[0].addAction(Actions.moveTo(WaterDot[0].getX(), 120,
						3));
			}
		} else if (iceTime > 2 && iceTime <= 3) {

			setWaterVisible(1);
			WaterDot[1].setVisible(true);
			if (WaterDot[1].getY() == 200) {
				WaterDot[1].addAction(Actions.moveTo(WaterDot[1].getX(), 120,
						3));
			}
		} else if (iceTime > 3 && iceTime <= 4) {
			setWaterVisible(2);
			WaterDot[2].setVisible(true);
			if (WaterDot[2].getY() == 210) {
				WaterDot[2].addAction(Actions.moveTo(WaterDot[2].getX(), 120,
						3));
			}
		} else if (iceTime > 4 && iceTime <= 5) {
			setWaterVisible(3);
			WaterDot[3].setVisible(true);
			if (WaterDot[3].getY() == 230) {
				WaterDot[3].addAction(Actions.moveTo(WaterDot[3].getX(), 120,
						3));
			}
		} else if (iceTime > 5 && iceTime <= 6) {
			// In the last window the small ice is hidden, so only the water remains.
			setWaterVisible(4);
			for (int i = 0; i < 6; i++) {
				SmallIce[i].setVisible(false);
			}
		}
	}

	/**
	 * Shows exactly one water level frame. Any n outside 0-4 hides them all.
	 */
	public void setWaterVisible(int n) {
		for (int i = 0; i < 5; i++) {
			if (i == n) {
				Water[i].setVisible(true);
			} else {
				Water[i].setVisible(false);
			}
		}
	}

	/**
	 * Adds this frame's delta to cookTime, so it is called only while blending. It maps one-second
	 * windows from 1 to 7 s onto steadily darker purples.
	 */
	public void changeJuiceColor() {
		cookTime += Gdx.graphics.getDeltaTime();
		// 桑葚色
		if (cookTime > 1 && cookTime <= 2) {
			juiceColor.set(r / 256f, g / 256f, b / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);
			}
		} else if (cookTime > 2 && cookTime <= 3) {
			// Steps each channel once per call until it reaches its floor. From 249, 223, 255, six
			// calls bring r to 225 and g to 169, and two calls bring b to 253.
			if (r > 225) {
				r -= 4;
			}
			if (g > 169)
				g -= 9;
			if (b > 253)
				b -= 1;
			juiceColor.set(r / 256f, g / 256f, b / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);
				// From 2 s on the blueberries are hidden. Cook uses that hidden state to start the
				// fragment fall.
				Blueberries[i].setVisible(false);
			}
		} else if (cookTime > 3 && cookTime <= 4) {
			// From here on the colours are fixed steps rather than per-frame changes.
			juiceColor.set(221 / 256f, 160 / 256f, 252 / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);

			}
		} else if (cookTime > 4 && cookTime <= 5) {
			juiceColor.set(217 / 256f, 151 / 256f, 251 / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);

			}
		} else if (cookTime > 5 && cookTime <= 6) {
			juiceColor.set(213 / 256f, 142 / 256f, 250 / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);

			}
		} else if (cookTime > 6 && cookTime <= 7) {
			juiceColor.set(209 / 256f, 132 / 256f, 249 / 256f, 1);
			for (int i = 0; i < 6; i++) {
				Juice[i].setColor(juiceColor);

			}
		}
	}

	/**
	 * On the first call the lid fades out and the milk is poured: Milk[0] stretches and Milk[1]
	 * slides to y 87, both over 0.5 s.
	 */
	public void getMilkDown() {
		if (!isGroupHaveAddActor) {

			Lid.addAction(Actions.alpha(0, 0.5f, Interpolation.sineOut));
			Milk[0].setVisible(true);
			Milk[1].setVisible(true);
			Milk[0].addAction(Actions.scaleTo(1, 190, 0.5f,
					Interpolation.sineOut));
			Milk[1].addAction(Actions.moveTo(200, 87, 0.5f,
					Interpolation.sineOut));
			isGroupHaveAddActor = true;
		}
		// Exact compare: MoveToAction ends exactly on 87, so milkTime starts counting only when
		// the pour has finished.
		if (Milk[1].getY() == 87) {
			milkTime += Gdx.graphics.getDeltaTime();
			// Juice frames 0 and 1 alternate three times, then 2 and 1 alternate, in 0.1 s steps.
			// Between 1.1 and 1.2 s the milk is hidden, frame 3 stays and the berries drop.
			if (milkTime < frequent) {
				setJuiceVisible(0);
			}
			if (milkTime >= frequent && milkTime < 2 * frequent) {
				setJuiceVisible(1);
			}
			if (milkTime >= 2 * frequent && milkTime < 3 * frequent) {
				setJuiceVisible(0);
			}
			if (milkTime >= 3 * frequent && milkTime < 4 * frequent) {
				setJuiceVisible(1);
			}
			if (milkTime >= 4 * frequent && milkTime < 5 * frequent) {
				setJuiceVisible(0);
			}
			if (milkTime >= 5 * frequent && milkTime < 6 * frequent) {
				setJuiceVisible(1);
			}
			if (milkTime >= 6 * frequent && milkTime < 7 * frequent) {
				setJuiceVisible(2);
			}
			if (milkTime >= 7 * frequent && milkTime < 8 * frequent) {
				setJuiceVisible(1);
			}
			if (milkTime >= 8 * frequent && milkTime < 9 * frequent) {
				setJuiceVisible(2);
			}
			if (milkTime >= 9 * frequent && milkTime < 10 * frequent) {
				setJuiceVisible(1);
			}
			if (milkTime >= 10 * frequent && milkTime < 11 * frequent) {
				setJuiceVisible(2);
			}
			if (milkTime >= 11 * frequent && milkTime < 12 * frequent) {
				Milk[0].setVisible(false);
				Milk[1].setVisible(false);
				setJuiceVisible(3);
				getBlueberries();
			}
		}
	}

	/**
	 * Guarded by isAddActions so each berry gets one drop: it falls to y 185 in 0.2 s, then
	 * rebounds to a random height between 146 and 185 in 0.3 s.
	 */
	public void getBlueberries() {
		if (!isAddActions) {
			for (int i = 0; i < 6; i++) {
				Blueberries[i].setVisible(true);

				Blueberries[i].addAction(Actions.sequence(Actions.moveTo(
						Blueberries[i].getX(), 185, 0.2f,
						Interpolation.sineIn), Actions.moveTo(
						Blueberries[i].getX(),
						185 - random.nextInt(40), 0.3f,
						Interpolation.sineOut)));

			}
			isAddActions = true;
		}
	}

	/**
	 * Shows exactly one of the six juice frames.
	 */
	public void setJuiceVisible(int n) {
		for (int i = 0; i < 6; i++) {
			if (i == n) {
				Juice[i].setVisible(true);
			} else {
				Juice[i].setVisible(false);

			}
		}
	}

	/**
	 * Landing test used by Cook. For ICE it is true once all five big cubes are at y 188 or lower.
	 * For BLUEBERRIES it is true after 1.5 s of milkTime.
	 */
	public boolean isGetDown() {
		if (juicingState == ICE) {
			for (int i = 0; i < 5; i++) {
				if (BigIce[i].getY() > 188) {
					return false;
				}
			}
			return true;
		} else if (juicingState == BLUEBERRIES) {
			boolean timeToTrash = milkTime > 1.5 ? true : false;
			return timeToTrash;
		}
		// For any other juicingState, including zero, it reports landed.
		return true;
	}

	// 刀的旋转动画
	public void getKniefAnimation() {
		// Cycles four knife frames at 0.02 s each, so a full turn takes 0.08 s before kniefTime
		// wraps to zero.
		kniefTime += Gdx.graphics.getDeltaTime();
		if (kniefTime < 0.02) {
			setKniefVisible(0);
		}
		if (kniefTime >= 0.02 && kniefTime < 0.04) {
			setKniefVisible(1);
		}
		if (kniefTime >= 0.04 && kniefTime < 0.06) {
			setKniefVisible(2);
		}
		if (kniefTime >= 0.06 && kniefTime < 0.08) {
			setKniefVisible(3);
		}
		if (kniefTime >= 0.08) {
			kniefTime = 0;
		}
	}

	/**
	 * Shows exactly one knife frame.
	 */
	public void setKniefVisible(int n) {
		for (int i = 0; i < 4; i++) {
			if (i == n) {
				knief[i].setVisible(true);
			} else {
				knief[i].setVisible(false);
			}
		}
	}

	/**
	 * Each call moves the pointer 0.3 to the right and sets Y on a shallow arc. The pointer is
	 * drawn at the position from before that step.
	 */
	public void getPointerAnimation() {
		Pointer.setVisible(true);
		Pointer.setPosition(PointerX, (float) PointerY);
		if (PointerX < 305 && isPointerToLeft) {
			PointerX += 0.3f;
			// At X 103 the square-root term is zero, so Y is 280. At the midpoint 205.5 it is
			// sqrt(102.5*102.5) = 102.5, times 17/102, or about 17.1, so Y is about 262.9.
			PointerY = 280 - Math.sqrt((PointerX - 103) * (308 - PointerX))
					* 17 / 102;
		}
		// When 305 is reached the pointer stops for the rest of the round, because nothing ever
		// sets the flag back.
		if (PointerX >= 305) {
			isPointerToLeft = false;
		}
		// Only a few 0.3 steps land inside 185-186. The scaleX == 1 test keeps a second forever
		// pulse from being stacked on one that is already running.
		if(PointerX < 186 && PointerX > 185  && secondKnob.getScaleX() == 1){
			secondKnob.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
					Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.sineIn) )
		     ));
		}
	}

	/**
	 * On the first call the lid fades out and the ice is slotted into the draw list just before
	 * Water[0], so the ice appears behind the water level sprites.
	 */
	public void getBigIceDown() {
		if (!isGroupHaveAddActor) {
			Lid.addAction(Actions.alpha(0, 0.5f, Interpolation.sineOut));
			for (int i = 0; i < 6; i++) {
				// Removes old entries first, so ice re-inserted after init is not drawn twice.
				if (i < 5) children.removeValue(BigIce[i], false);
				children.removeValue(SmallIce[i], false);
			}
			addActorBefore(Water[0], BigIce[0]);
			children.insert(children.indexOf(Water[0], false), BigIce[0]);
			for (int i = 0; i < 5; i++) {
				BigIce[i].addAction(Actions.alpha(1, 0.5f, Interpolation.sineOut));
				if (i > 0) {
					// A cube that sits higher than the previous one is drawn behind it; otherwise
					// it goes in just before Water[0]. Small ice gets the same treatment below.
					if (BigIce[i].getY() > BigIce[i - 1].getY()) {
						addActorBefore(BigIce[i - 1], BigIce[i]);
						children.insert(children.indexOf(BigIce[i - 1], false),
								BigIce[i]);
					} else {
						addActorBefore(Water[0], BigIce[i]);
						children.insert(children.indexOf(Water[0], false),
								BigIce[i]);
					}
				}
			}
			addActorBefore(Water[0], SmallIce[0]);
			children.insert(children.indexOf(Water[0], false), SmallIce[0]);
			for (int i = 0; i < 6; i++) {
				if (i > 0) {
					if (SmallIce[i].getY() > SmallIce[i - 1].getY()) {
						addActorBefore(SmallIce[i - 1], SmallIce[i]);
						children.insert(children.indexOf(SmallIce[i - 1], false),
								SmallIce[i]);
					} else {
						addActorBefore(Water[0], SmallIce[i]);
						children.insert(children.indexOf(Water[0], false),
								SmallIce[i]);
					}

				}
			}
			isGroupHaveAddActor = true;

		}
		// Runs once the lid's alpha has reached zero. Starting the fade back in stops this check
		// from matching again, and the cubes begin to fall.
		if (Lid.getColor().a == 0) {
			Lid.addAction(Actions.alpha(1, 0.5f, Interpolation.sineOut));
			for (int i = 0; i < 5; i++) {
				getDown(BigIce[i]);
			}
		}

	}

	/**
	 * Drop at a random landing height of 88-117 over 0.3 s, bounce up by 0-99 over 0.2 s, then
	 * settle back on the landing point over 0.15 s.
	 */
	public void getDown(SimpleImage d) {
		MoveToAction mta = Actions.moveTo(d.getX(),
				random.nextInt(30) + 88, 0.3f, Interpolation.sineIn);
		d.addAction(Actions.sequence(
				mta,
				Actions.moveTo(mta.getX(),
						mta.getY() + random.nextInt(100), 0.2f,
						Interpolation.sineOut),
				Actions.moveTo(mta.getX(), mta.getY(), 0.15f,
						Interpolation.sineIn)));
	}

	/**
	 * Places a cube at a random X of 160-207 and a random Y starting at 88. Type 1 (big ice) rises
	 * up to 99 above that, other types up to 49, and when tem is false the rise is at most 9.
	 */
	public void Move(SimpleImage d, int type) {
		d.setVisible(true);
		if (type == 1) {
			if (tem) {
				d.setPosition(random.nextInt(48) + 160,
						random.nextInt(100) + 88);
			} else {
				d.setPosition(random.nextInt(48) + 160,
						random.nextInt(10) + 88);
			}
		} else {
			if (tem) {
				d.setPosition(random.nextInt(48) + 160,
						random.nextInt(50) + 88);
			} else {
				d.setPosition(random.nextInt(48) + 160,
						random.nextInt(10) + 88);
			}

		}

	}

	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha) {
		// Only the private list is painted, in its stored order. Particles come after it, so they
		// are drawn on top of every sprite.
		Actor[] actors = children.begin();
		int n = children.size;
		for (int i = 0; i < n; i++) {
			Actor actor = actors[i];
			if (!actor.isVisible())
				continue;
			actor.draw(batch, parentAlpha);
		}
		if (isPlayParticle) {
			for (int i = 0; i < 20; i++) {
				// The frame's delta time advances each effect, and an effect is reset when it
				// completes, so the splash keeps looping while isPlayParticle is on.
				JuiceParticle[i].draw(batch, Gdx.graphics.getDeltaTime());
				if (JuiceParticle[i].isComplete()) {
					JuiceParticle[i].reset();
				}
			}
		}
	}

	public void Trash() {
		reset();
	}

	public void CookDone() {
		// Scoring needs the machine switched off and the pointer already shown. That means iceTime
		// passed 3 or cookTime passed 2 in an earlier Cook call.
		if (firstKnob.isVisible() && Pointer.isVisible()) {
			bindingResultToOrder();
			reset();
		} else {
			LogUtils.log(this, "turn off the machine or not cook down");
		}

	}

	/**
	 * Set when the on-knob is accepted and cleared by init.
	 */
	private boolean isStartedCook;
	public boolean isStartedCook() {
		return isStartedCook;
	}

	/**
	 * Writes the score into the order that CookingAreaScreen.indexJuicing points to in the
	 * screen's orderList.
	 */
	public void bindingResultToOrder() {
		juicingResult = getResult();
		Restaurant.game.getCookingAreaScreen().orderList
				.getOrder(CookingAreaScreen.indexJuicing).score.JuicingScore = juicingResult;
	}

	// 搅拌结果（1-4星）
	public int getResult() {
		// The middle of the arc scores lowest: X up to 125 or above 275 gives 4, 125-155 and
		// 255-275 give 3, 155-186 and 224-255 give 2, and 186-224 gives 1. For example, a pointer
		// at 200 scores 1 and one stopped at 305 scores 4.
		if (PointerX <= 125 || PointerX > 275) {
			juicingResult = 4;// 4星
		}
		if (PointerX > 125 && PointerX <= 155 || PointerX > 255
				&& PointerX <= 275) {
			juicingResult = 3;// 3星
		}
		if (PointerX > 155 && PointerX <= 186 || PointerX > 224
				&& PointerX <= 255) {
			juicingResult = 2;// 2星
		}
		if (PointerX > 186 && PointerX <= 224) {
			juicingResult = 1;// 1星
		}
		return juicingResult;
	}

	public boolean IsCookDone() {
		return isCookDone;
	}

	public void reset() {
		CookingAreaScreen.isAtJuicingBellGetUp=false;
		init();
		// Set after init, which clears it, so IsCookDone reports true until the on-knob is pressed
		// again.
		isCookDone = true;
	}

}
