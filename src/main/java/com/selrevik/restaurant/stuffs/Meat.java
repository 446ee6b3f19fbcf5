/*
 * Drives the on-screen cooking in one pan slot, using a Group of oil, meat, bowl and progress
 * actors that repeated calls to Cook build and refresh. setMeatState must run before Cook, because
 * it sets MeatState, the one- or two-sided progress mode and the five texture regions. Cook plays
 * a short pre-cook animation for some states (egg frames for 34–35, butter then batter frames for
 * 36–38) and then hands off to startCook. startCook adds the actors once and wires a tap listener
 * that flips the two-sided meats (31–33). On every later call, ChangeColor swaps textures as the
 * progress pointers advance and raises the bell when the food is done. RemoveGroup pauses the
 * progress, clears the actors and listeners, and calls init so the same instance can cook again.
 */
package com.selrevik.restaurant.stuffs;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.MeatProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * @discrip 烤肉
 */
public class Meat {
	/**
	 * Captured once, when the class is initialised, from that frame's delta time, so the length of
	 * each batter frame is tied to one frame's time at that moment rather than being a fixed
	 * number of seconds.
	 */
	private static float BatterFrequent = Gdx.graphics.getDeltaTime();
	//拍粉的间隔
	private static float ButterFrequent = 0.06f;
	/**
	 * Extra vertical lift for the bowl and the first four batter frames only; the last two batter
	 * frames are placed without it.
	 */
	private static int offest = 80;

	private Group PanGroup;
	public MeatProgress progress;
	private TextureAtlas PanAtlas;
	private boolean IsMeatClicked;
	//花生油
	private SimpleImage downOil,UpOil;
	//蛋
	private SimpleImage[] Egg;
	//肉
	private SimpleImage meat;
	/**
	 * Seconds accumulated from frame deltas: meatUpAndDownTime during a flip, the others during
	 * the egg, batter and butter animations; init zeroes all but meatUpAndDownTime, which
	 * startCook resets after each flip.
	 */
	private float meatUpAndDownTime,EggTime,BatterTime,ButterTime;
	private SimpleImage[] Batter;
	private SimpleImage[] Butter;
	//碗
	private SimpleImage bowl;
	//肉的状态
	private int MeatState,clickMeatCount;
	//四个面板是否重复添加到Actor
	private boolean IsGroupHaveAddActors,IsStartMeatUpAndDownTime,IsPanGroupAddMeatGroup,isAddOil;
	/**
	 * Rebuilt on every accepted tap, because the target y depends on the slot row and on whether
	 * the meat is the smaller state-33 piece.
	 */
	private MoveToAction getUpAction,getDownAction;
	private RotateToAction getUpRotateAction;
	private RepeatAction downOilRepeatAction, upOilRepeatAction;
	private SequenceAction downOilSequenceAction, upOilSequenceAction;
	private SequenceAction getUpActions,getDownActions;
	public static float ProgressTotalTime = 40;
	/**
	 * Five textures, one per doneness stage, loaded by setMeatState and reloaded on each flip;
	 * ChangeColor and startCook pick entries from it by pointer position or by up/down.
	 */
	private TextureRegion[] regions;
	/**
	 * indexOfBellGetUp is the slot from the latest Cook call and is used as the index into the
	 * shared bell flags. up and down hold the 1–5 stage last shown for each side; init resets both
	 * to 1.
	 */
	private int indexOfBellGetUp,up,down;
	/**
	 * Holds every actor for this slot, so RemoveGroup can drop all of them with one clear().
	 */
	private Group MeatGroup;
	/**
	 * The caller's group is kept as the parent; MeatGroup is attached to it only later, on the
	 * first Cook call.
	 */
	public Meat(Group group) {
		PanGroup = group;
		MeatGroup = new Group();
		PanAtlas = Assets.cooking();
		IsMeatClicked = false;
		downOil = new SimpleImage(PanAtlas,"poi1");
		UpOil = new SimpleImage(PanAtlas,"poi2");
		meat = new SimpleImage(Assets.cooking(),"b10");
		progress = new MeatProgress(); 
		progress.setParent(3);
		progress.setScale(0.7f);
		progress.setTime(ProgressTotalTime);
		Egg = new SimpleImage[3];
		for (int i = 0; i < Egg.length; i++) {
			int index=i + 1;
			Egg[i]=new SimpleImage(PanAtlas, "om" + StringUtils.toString(index));
			Egg[i].setScale(0.7f);
		}
		Batter = new SimpleImage[6];
		Butter = new SimpleImage[4];
		// One loop fills both arrays; the i < Butter.length guard stops at four, giving names
		// ba1..ba6 and bu1..bu4.
		for (int i = 0; i < Batter.length; i++) {
			int index=i + 1;
			Batter[i]=new SimpleImage(PanAtlas, "ba" + StringUtils.toString(index));
			if(i < Butter.length){
				Butter[i]=new SimpleImage(PanAtlas, "bu" + StringUtils.toString(index));
			}
		}
		//碗放肉的
		bowl = new SimpleImage(PanAtlas,"bowl2");
		// Origin at the bottom centre, so the rotations applied in getBatterDown tip the bowl
		// about its base.
		bowl.setOrigin(bowl.getWidth()/2, 0);
		regions = new TextureRegion[5];
		// Called last because init hides the egg, batter, butter and bowl images created above.
		init();
	}
	public void init(){
		// Built anew on every init because the previous cycle's actions are cleared from the oil
		// images in RemoveGroup.
		downOilRepeatAction = Actions.forever(downOilSequenceAction=Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f)));
		// Starts with fadeIn where downOil starts with fadeOut, so the two oil images alternate
		// every 0.1 s.
		upOilRepeatAction = Actions.forever(upOilSequenceAction=Actions.sequence(Actions.fadeIn(0.1f),Actions.fadeOut(0.1f)));
		IsGroupHaveAddActors = false;
		clickMeatCount = 0;
		meatUpAndDownTime = 0;
		IsStartMeatUpAndDownTime = false;
		
		IsPanGroupAddMeatGroup=false;
		EggTime = 0;
		for (int i = 0; i < Egg.length; i++) {
			Egg[i].setVisible(false);
		}
		
		BatterTime = 0;
		ButterTime = 0;
		bowl.setVisible(false);
		for (int i = 0; i < Batter.length; i++) {
			Batter[i].setVisible(false);
			if(i < Butter.length){
				Butter[i].setVisible(false);
			}
		}
		
		isAddOil = false;
		up = 1;
		down = 1;
	}

	/**
	 * @methodname: Cook
	 * @discrip: 烹饪
	 */
	public void Cook(int index) {
		/* 判断有没起火 */
		indexOfBellGetUp=index;
		try {
			// The pan counts as on fire when the pointer of the side now cooking passes its limit:
			// UpPointer past 167 while state is 1, or DownPointer past 185 while state is 2. The
			// order is looked up through the slot's entry in indexPan.
			if (progress.UpPointer.getX() > 167 && progress.state == 1|| progress.DownPointer.getX() > 185 && progress.state == 2) {
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[index]).isPanFire = true;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[index]).addFireMark();
			}  
			else {
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[index]).isPanFire = false;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[index]).removeFireMark();
			}
		} catch (Exception e) {
			// Any exception from the lookup is swallowed so the frame continues; it is logged only
			// when it carries a message.
			if(e.getMessage()!=null){
				Log.e("Meat","cook: "+e.getMessage());
			}
		}
	
		// Runs on the first Cook call after init; only the image sets this state needs go into
		// MeatGroup before the group is attached.
		if(IsPanGroupAddMeatGroup== false){
			//如果是鸡蛋的话，就是加入鸡蛋
			if (MeatState == 34|| MeatState == 35) {
				for (int i = 0; i < Egg.length; i++) {
					MeatGroup.addActor(Egg[i]);
				}
			}
			//加入奶油，倒入面糊
			if (MeatState == 36|| MeatState == 37|| MeatState == 38) {
				MeatGroup.addActor(bowl);
				for (int i = 0; i < Batter.length; i++) {
					MeatGroup.addActor(Batter[i]);
					if(i < Butter.length){
						MeatGroup.addActor(Butter[i]);
					}
				}
			}
			PanGroup.addActor(MeatGroup);
			IsPanGroupAddMeatGroup=true;
		}
		if (MeatState == 34|| MeatState == 35) {
			getEggDown(index);
		}
		else if (MeatState == 36|| MeatState == 37|| MeatState == 38) {
			// Butter runs first for 4 × 0.06 = 0.24 s. getButter shows its last frame from 0.18 s,
			// and after 0.24 s every call hides Butter[3] and advances the batter instead.
			if (ButterTime < ButterFrequent*4) {
				getButter(index);
			}else{
				getBatterDown(index);
				Butter[3].setVisible(false);
				
				
				// One-sided batter states get their oil here, after the butter, because startCook
				// skips the oil for states 36–38.
				if(isAddOil == false){
					downOil.setPosition(34+20 + index%2*180, 201-40 - index/2*140);
					UpOil.setPosition(34+20 + index%2*180, 201-40 - index/2*140);
					downOil.addAction(downOilRepeatAction);
					UpOil.addAction(upOilRepeatAction);
					MeatGroup.addActor(downOil);
					MeatGroup.addActor(UpOil);	
					isAddOil = true;
				}
			}
		}
		else {
			startCook(index);
		}
		
	}
	
	/**
	 * Each call adds one frame delta and shows one butter frame per 0.06 s band. For example, at
	 * ButterTime 0.13 it hides Butter[1] and shows Butter[2]; from 0.18 onward Butter[3] stays up.
	 */
	public void getButter(int index){
		ButterTime += Gdx.graphics.getDeltaTime();
		if(ButterTime < ButterFrequent){
			Butter[0].setVisible(true);
			Butter[0].setPosition(34+60 + index%2*180, 201-5 - index/2*140);
		}else if(ButterTime >= ButterFrequent && ButterTime < ButterFrequent*2){
			Butter[0].setVisible(false);
			Butter[1].setVisible(true);
			Butter[1].setPosition(34+52 + index%2*180, 201-10 - index/2*140);
		}else if(ButterTime >= ButterFrequent*2 && ButterTime < ButterFrequent*3){
			Butter[1].setVisible(false);
			Butter[2].setVisible(true);
			Butter[2].setPosition(34+30 + index%2*180, 201-22 - index/2*140);
		}else if(ButterTime >= ButterFrequent*3){
			Butter[2].setVisible(false);
			Butter[3].setVisible(true);
			Butter[3].setPosition(34+18 + index%2*180, 201-32 - index/2*140);
		}
	}
	
	/**
	 * Frames 0–3 last one BatterFrequent each, frame 4 lasts four and frame 5 lasts two, while the
	 * bowl tilts from 45° to 100°. Only after ten intervals does it hide everything and start
	 * cooking. At exactly ten intervals no branch matches, so that call does nothing.
	 */
	public void getBatterDown(int index){
		BatterTime += Gdx.graphics.getDeltaTime();
		if (BatterTime < BatterFrequent) {
			Batter[0].setPosition(68+63 + index%2*180, 267+42+offest - index/2*140);
			bowl.setPosition(68+60 + index%2*180, 267+offest - index/2*140);
			Batter[0].setVisible(true);
			bowl.setVisible(true);
		} else if (BatterTime >= BatterFrequent && BatterTime < BatterFrequent * 2) {
			Batter[1].setPosition(68+30 + index%2*180, 267-30+offest - index/2*140);
			Batter[1].setVisible(true);
			Batter[0].setVisible(false);
			bowl.setRotation(45);
		}
		 else if (BatterTime >= BatterFrequent * 2 && BatterTime < BatterFrequent * 3) {
			Batter[2].setPosition(68+40 + index%2*180, 267-105+offest - index/2*140);
			Batter[2].setVisible(true);
			Batter[1].setVisible(false);
			bowl.setRotation(85);
		} 
		 else if (BatterTime >= BatterFrequent * 3 && BatterTime < BatterFrequent * 4) {
			Batter[3].setPosition(68+40 + index%2*180, 267-150+offest - index/2*140);
			Batter[3].setVisible(true);
			Batter[2].setVisible(false);
			bowl.setRotation(90);
		} 
		 else if (BatterTime >= BatterFrequent * 4 && BatterTime < BatterFrequent * 8) {
			Batter[4].setPosition(48+20+3 + index%2*180, 217-30 - index/2*140);
			Batter[4].setVisible(true);
			Batter[3].setVisible(false);
			bowl.setRotation(100);
		}
		else if (BatterTime >= BatterFrequent * 8 && BatterTime < BatterFrequent * 10) {
			// The last frame also gets explicit bounds, matching the 99×82 size that startCook
			// later gives the food image.
			Batter[5].setBounds(48+20+3 + index%2*180, 217-40 - index/2*140,99,82);
			Batter[5].setVisible(true);
			Batter[4].setVisible(false);
		} else if (BatterTime > BatterFrequent * 10) {
			Batter[0].setVisible(false);
			Batter[1].setVisible(false);
			Batter[2].setVisible(false);
			Batter[3].setVisible(false);
			Batter[4].setVisible(false);
			Batter[5].setVisible(false);
			bowl.setVisible(false);
			startCook(index);
		}
	}
	
	/**
	 * Three egg frames fall at 0.1 s, 0.1 s and 0.05 s. From 0.25 s on, each call hides them and
	 * runs startCook, which is what keeps the cooking going on later frames.
	 */
	public void getEggDown(int index){
		EggTime += Gdx.graphics.getDeltaTime();
		if (EggTime < 0.1f) {
			Egg[0].setPosition(28+20+20 + index%2*180, 217-40+60+30 - index/2*140);
			Egg[0].setVisible(true);
		} else if (EggTime >= 0.1f && EggTime < 0.2f) {
			Egg[1].setPosition(28+20+9 + index%2*180, 217-40+40+30 - index/2*140);
			Egg[1].setVisible(true);
			Egg[0].setVisible(false);
		} else if (EggTime >= 0.2f && EggTime < 0.25f) {
			Egg[2].setPosition(28+20-10 + index%2*180, 217-40+30 - index/2*140);
			Egg[2].setVisible(true);
			Egg[1].setVisible(false);
		} else if (EggTime >= 0.25f) {
			Egg[0].setVisible(false);
			Egg[1].setVisible(false);
			Egg[2].setVisible(false);
			startCook(index);
		}
	}
	
	/**
	 * Runs on every frame of cooking: the first call does the one-time setup, and every call
	 * updates the texture, the flip timing and the size.
	 */
	public void startCook(final int index){
		if (!IsGroupHaveAddActors) {
			// 点了肉块再出来油,默认是上部分
			progress.state = 1;
			if (MeatState != 36&& MeatState != 38&& MeatState != 37) {
				downOil.setPosition(34+20 + index%2*180, 201-40 - index/2*140);
				UpOil.setPosition(34+20 + index%2*180, 201-40 - index/2*140);
				downOil.addAction(downOilRepeatAction);
				UpOil.addAction(upOilRepeatAction);
				MeatGroup.addActor(downOil);
				MeatGroup.addActor(UpOil);	 								
				LogUtils.log(this, "Add oil");
			}
			// 加入香脆肉条
			if (MeatState == 33) {
				// State 33 uses a smaller, slightly offset image; the size is enforced again at
				// the end of every call.
				meat.setBounds(71+10 + index%2*180, 177+1-index/2*140, 78, 79);
			} else {
				meat.setBounds(61+10 + index%2*180, 177-index/2*140, 99, 82);
			}
			meat.setOrigin(meat.getWidth()/2, meat.getHeight()/2);
			MeatGroup.addActor(meat);
			meat.setRotation(0);
			LogUtils.log(this, "Add Meat");
			
			// The sizzle sound plays only on Android; it is also looped only while Hint[33] is
			// false.
			if(Gdx.app.getType() == Application.ApplicationType.Android){
				Doodle.activity.playSound(Audios.getSound(24));
				if(!DiningAreaScreen.user.Hint[33]){
					Audios.loopSound(24);
				}
			}
			progress.setPosition(18+20+3 + index%2*180, 217-75 - index/2*140);
			MeatGroup.addActor(progress);
			// reset() runs before startUpSide so the bar starts from zero for this pan.
			progress.reset();
			progress.startUpSide();
			IsGroupHaveAddActors = true;	
			// Added once per cooking cycle; RemoveGroup clears the listeners so a later cycle does
			// not stack a second one. Every path returns false, so the tap is never reported as
			// handled.
			meat.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					// In ButtonState 0, a tap proceeds only when the upper side reports result 1,
					// and the lower side either reports 1 or its pointer has not moved past x 18.
					if(CookingAreaScreen.ButtonState==0){
						if(progress.getUpSideResult()!=1){
							return false;
						}
						if(progress.getDownSideResult()!=1&&progress.DownPointer.getX()>18){
							return false;
						}
					}
					// focusMeat is 1-based. A tap on a slot that is not focused only moves the
					// focus there, so flipping needs a second tap.
					if(Pan.focusMeat == index + 1){
						// 31~33 是需要翻面的肉
						if(MeatState == 31
								|| MeatState == 32
										|| MeatState == 33){
							// The IsStartMeatUpAndDownTime check rejects taps during a flip
							// already under way.
							if (meat.isVisible() && IsStartMeatUpAndDownTime == false) {
								if(MeatState== 33){
									getUpAction = Actions.moveTo(meat.getX(), 228-index/2*140, 0.12f);
									getDownAction = Actions.moveTo(meat.getX(), 178-index/2*140, 0.2f);
								}else{
									getUpAction = Actions.moveTo(meat.getX(), 218-index/2*140, 0.12f);
									getDownAction = Actions.moveTo(meat.getX(), 177-index/2*140, 0.2f);
								}
								// The lift (0.12 s), turn (0.08 s) and drop (0.2 s) add up to 0.4
								// s, the same time startCook waits before resuming the progress.
								getUpRotateAction = Actions
										.rotateTo(90, 0.08f);
								getUpActions = Actions.sequence(getUpAction,getUpRotateAction);
								getDownActions = Actions.sequence(getDownAction);
								meat.clearActions();
								meat.addAction(Actions.sequence(getUpActions,getDownActions));
								IsStartMeatUpAndDownTime = true;
								IsMeatClicked = true;
								clickMeatCount ++;	
								switch (MeatState) {
								case 31:
									if (progress.state == 1){
										for (int i = 0; i < 5; i++) {
											// The five names for the side being turned start at
											// (stage − 1) × 5 + 1. For example, up = 3 gives names
											// 11 to 15, with a "b" or "f" prefix for states 32 and
											// 33.
											regions[i] = Assets.cooking().findRegion(StringUtils.toString((up - 1) * 5 + i + 1));									
										} 
									}
						                											
									else {
										for (int i = 0; i < 5; i++) {
											regions[i] = Assets.cooking().findRegion(StringUtils.toString((down - 1) * 5 + i + 1));
										}																												
									}
									break;
								case 32:
									if (progress.state == 1){
										for (int i = 0; i < 5; i++) {
											regions[i] = Assets.cooking().findRegion("b"+ StringUtils.toString((up - 1) * 5 + i + 1));									
										} 															
										}									          											
								else {
										for (int i = 0; i < 5; i++) {
											regions[i] = Assets.cooking().findRegion("b"+ StringUtils.toString((down - 1) * 5 + i + 1));
										}																												
									}
									break;
								case 33:
									if (progress.state == 1){
										for (int i = 0; i < 5; i++) {
											regions[i] = Assets.cooking().findRegion("f"+ StringUtils.toString((up - 1) * 5 + i + 1));									
										} 
									}
						                											
									else {
										for (int i = 0; i < 5; i++) {
											regions[i] = Assets.cooking().findRegion("f"+ StringUtils.toString((down - 1) * 5 + i + 1));
										}																												
									}
									break;
								}
								// state is toggled after the region reload, so the reload above
								// used the side that was cooking before the flip.
								if(progress.state == 2){
									progress.state = 1;
								}else{
									progress.state = 2;
								}	
							}
						}
					}else{
						Pan.focusMeat = index + 1;
					}
					// Tutorial step: while Hint[31] is set and Hint[32] is not, the hint is
					// redrawn at the pan and the hint counter goes back two steps.
					if(DiningAreaScreen.user.Hint[31]&&!DiningAreaScreen.user.Hint[32]){
						ChooseFoods.hint.remove();
						DiningAreaScreen.user.CurrentHint-=2;
						ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false, 22);
						ChooseFoods.hint.removeHand();
						ChooseFoods.hint.removeMask();
					}
					return false;
				}
			});
		}
		/* 改变厚度的图片 */
		ChangeColor();
		if (MeatState == 31
				|| MeatState == 32
				|| MeatState == 33) {
			// IsMeatClicked is set by the listener, so the pause happens on the first frame after
			// a flip starts.
			if (IsMeatClicked) {
				RemoveActions();
				IsMeatClicked = false;
			}
			// 翻面过程中计时,结束后让进度条继续
			if (IsStartMeatUpAndDownTime) {
				meatUpAndDownTime += Gdx.graphics.getDeltaTime();
			}
			// Once 0.4 s has passed, AddActions resumes the progress and clears the flip flag,
			// which lets ChangeColor update the textures again.
			if (meatUpAndDownTime >= 0.4) {
				AddActions();
				meatUpAndDownTime = 0;
				IsStartMeatUpAndDownTime = false;
			}
			// rotateTo ends at exactly 90, so this test matches when the turn finishes. The
			// texture is then swapped and the rotation set back to 0, so the meat drops flat.
			if (meat.getRotation() == 90) {
				if (progress.state == 2)
					meat.setRegion(regions[down-1]);
				else
					meat.setRegion(regions[up-1]);
				meat.setRotation(0);
			}		
		}
		if(MeatState == 33){
			meat.setSize(78, 79);
		}else{
			meat.setSize(99, 82);
		}
	}

	/**
	 * @methodname: RemoveActions
	 * @discrip: 翻面的时候需要处理相应的Action，让对应的进度条先暂停
	 */
	public void RemoveActions() {
		// clickMeatCount is odd after the first flip, third flip and so on, which pauses the upper
		// side; after even flips the lower side is paused instead.
		if (clickMeatCount % 2 == 0) {
			progress.pauseDownSide();
		} else if (clickMeatCount % 2 == 1){
			progress.pauseUpSide();
		}
	}

	/**
	 * @methodname: AddActions
	 * @discrip: 翻面结束时让进度条又动起来
	 */
	public void AddActions() {
		// Mirrors RemoveActions: after an odd number of flips the lower side resumes, and after an
		// even number the upper side resumes.
		if (clickMeatCount % 2 == 0) {
			progress.resumeUpSide();
		} else if (clickMeatCount % 2 == 1){
			progress.resumeDownSide();
		}
	}

	/**
	 * @methodname: checkDownBell
	 * @discrip: 熟了的话就升起铃铛
	 */
	public void checkDownBell(){
		// For two-sided food, the lower pointer must reach x 95, the start of lower-side stage 4.
		// When that pointer is hidden (one-sided food), the bell is due at once.
		if(progress.DownPointer.isVisible()){
			if(progress.DownPointer.getX()>=95){
				// The bell is raised only while currentState is 3 and it is not already rising,
				// but this slot's flag is set either way, so RemoveGroup can raise the bell again
				// later.
				if(CookingAreaScreen.currentState==3 && !CookingAreaScreen.isBellUping) Restaurant.game.getCookingAreaScreen().getUpBell();
				CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp]=true;
			}
		}else{
			if(CookingAreaScreen.currentState==3 && !CookingAreaScreen.isBellUping) Restaurant.game.getCookingAreaScreen().getUpBell();
			CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp]=true;
		}
	}

	/**
	 * @methodname: ChangeColor
	 * @discrip: 根据进度改变肉的图片
	 */
	public void ChangeColor() {
		if (MeatState != 31&& MeatState != 32
				&& MeatState != 33) {
			if (progress.getUpSideResult() == 1) {
				// One-sided tutorial step: marks hints 31 and 32 together, pauses the upper side
				// and sets ButtonState to 4.
				if(DiningAreaScreen.user.Hint[30]&&!DiningAreaScreen.user.Hint[32]){
					DiningAreaScreen.user.Hint[32]=true;
					DiningAreaScreen.user.Hint[31]=true;
					DiningAreaScreen.user.CurrentHint++;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, false,21);	
					progress.pauseUpSide();
					CookingAreaScreen.ButtonState=4;
					
				}
				checkDownBell();
			}
			// For one-sided food only stages 2–5 are chosen here, at x 21/51/77/111; below 21 the
			// image stays on the regions[0] texture that setMeatState set.
			if (progress.UpPointer.getX() > 21 && progress.UpPointer.getX() <= 51) {
				meat.setRegion(regions[1]);								
			}
			else if (progress.UpPointer.getX() > 51 && progress.UpPointer.getX() <= 77) {
				meat.setRegion(regions[2]);
			} else if (progress.UpPointer.getX() > 77
					&& progress.UpPointer.getX() <= 111) {
				meat.setRegion(regions[3]);
			} else if (progress.UpPointer.getX() > 111) {
				meat.setRegion(regions[4]);
			}
		} else {
			if (progress.getUpSideResult() == 1) {
				if(DiningAreaScreen.user.Hint[30]&&!DiningAreaScreen.user.Hint[31]){								//		状态30 点击肉片结束
					DiningAreaScreen.user.Hint[31]=true;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false,24);		//		翻面的提示
					progress.pauseUpSide();
				}
				checkDownBell();
			}
			if (progress.getDownSideResult() == 1) {
				if(DiningAreaScreen.user.Hint[31]&&!DiningAreaScreen.user.Hint[32]){
					DiningAreaScreen.user.Hint[32]=true;
					DiningAreaScreen.user.CurrentHint++;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0, 176, 170, false,21);	
					progress.pauseDownSide();
					progress.pauseUpSide();
					CookingAreaScreen.ButtonState=4;
				}
				// With both sides done, the bell also needs the upper pointer at x 77 or more.
				if(progress.UpPointer.getX()>=77){
					if(CookingAreaScreen.currentState==3 && !CookingAreaScreen.isBellUping) Restaurant.game.getCookingAreaScreen().getUpBell();
					CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp]=true;
				}								
			}
			// Texture updates are skipped during a flip so the swap in startCook is not
			// overwritten. up and down record the stage for the next region reload.
			if (IsStartMeatUpAndDownTime == false) {
				if (progress.state == 1) {
					if (progress.UpPointer.getX() <= 21) {
						meat.setRegion(regions[0]);
						up =1;
					}  else if (progress.UpPointer.getX() > 21&& progress.UpPointer.getX() <= 51) {
						meat.setRegion(regions[1]);
						up=2;								
					} else if (progress.UpPointer.getX() > 51
							&& progress.UpPointer.getX() <= 77) {
						meat.setRegion(regions[2]);
						up=3;
					} else if (progress.UpPointer.getX() > 77
							&& progress.UpPointer.getX() <= 111) {
						meat.setRegion(regions[3]);
						up=4;
					} else if (progress.UpPointer.getX() > 111) {
						meat.setRegion(regions[4]);
						up=5;
					}
				} else {
					//下面肉块的改变
					if (progress.DownPointer.getX() <= 39) {
						meat.setRegion(regions[0]);
						down=1;
					}  else if (progress.DownPointer.getX() > 39
							&& progress.DownPointer.getX() <= 69) {
						meat.setRegion(regions[1]);
						down=2;								
					} else if (progress.DownPointer.getX() > 69
							&& progress.DownPointer.getX() <= 95) {
						meat.setRegion(regions[2]);
						down=3;
					} else if (progress.DownPointer.getX() > 95
							&& progress.DownPointer.getX() <= 129) {
						meat.setRegion(regions[3]);
						down=4;
					} else if (progress.DownPointer.getX() > 129) {
						meat.setRegion(regions[4]);
						down=5;
					}
				}
			}
		}
	}

	/**
	 * @methodname: RemoveGroup
	 * @discrip: 结束后重置并移除图片
	 */
	public void RemoveGroup() {
		progress.setTime(ProgressTotalTime);
		CookingAreaScreen.isAtMeatBellGetUp[indexOfBellGetUp]=false;
		// After clearing this slot's flag, the bell is raised again if any of the four slots is
		// still waiting on it.
		for (int i = 0; i < 4; i++) {
			if(CookingAreaScreen.isAtMeatBellGetUp[i] == true){
				Restaurant.game.getCookingAreaScreen().getUpBell();
				break;
			}
		}
		cleanImageActions();
		downOil.clearActions();
		UpOil.clearActions();
		init();
		// Listeners go before the group clear, so the next startCook adds exactly one flip
		// listener to the reused meat image.
		meat.clearListeners();
		MeatGroup.clear();
		// The looping sizzle stops only when none of the four pans is in use.
		if(Items.isPanUsed[0] == false && Items.isPanUsed[1] == false && Items.isPanUsed[2] == false && Items.isPanUsed[3] == false) Audios.stopSound(24);
	}
	
	/**
	 * @methodname: cleanImageActions
	 * @discrip: 暂停两面的进度条
	 */
	public void cleanImageActions(){
		progress.pauseDownSide();
		progress.pauseUpSide();
	}

	/**
	 * Must run before Cook: it sets MeatState, makes 31–33 two-sided and 34–38 one-sided, and
	 * loads the five stage textures, showing the first one. Any other value changes MeatState and
	 * shows the texture already in regions[0].
	 */
	public void setMeatState(int state) {
		MeatState = state;
		switch (state) {
		case 31: {
			progress.setTwoSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion(StringUtils.toString(i + 1));
			}
		}
			break;
		case 32: {			
			progress.setTwoSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion("b"+StringUtils.toString(i + 1));
			}
		}
			break;
		case 33: {
			progress.setTwoSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion("f"+StringUtils.toString(i + 1));
			}
		}
			break;
		case 34: {
			progress.setOneSide();
			for (int i = 0; i < 5; i++) {
				// Egg states use names om4 to om8; om1 to om3 are the falling-egg frames built in
				// the constructor.
				regions[i] = Assets.cooking().findRegion("om"+StringUtils.toString(i + 4));
			}
		}
			break;
		case 35: {
			progress.setOneSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion("om"+StringUtils.toString(i + 4));
			}
		}
			break;
		case 36: {
			progress.setOneSide();
			for (int i = 0; i < 5; i++) {
				// Batter states use names ba7 to ba11, continuing after the six pouring frames ba1
				// to ba6.
				regions[i] = Assets.cooking().findRegion("ba"+StringUtils.toString(i + 7));
			}
		}
			break;
		case 37: {
			progress.setOneSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion("ba"+StringUtils.toString(i + 7));
			}
		}
			break;
		case 38: {
			progress.setOneSide();
			for (int i = 0; i < 5; i++) {
				regions[i] = Assets.cooking().findRegion("ba"+StringUtils.toString(i + 7));
			}
		}
			break;
		}
		meat.setRegion(regions[0]);
	}
}
