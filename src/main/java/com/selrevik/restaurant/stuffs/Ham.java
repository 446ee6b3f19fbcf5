/*
 * Runs a slicing mini-game for three ingredient sets: state 21 uses the h images, 22 the od images
 * and 23 the cd images. The first CookHam call picks the image array, shows its first image in a
 * rotatable group and attaches a touch listener that moves a knife image. A downward stroke sets
 * isGetNextImage, and the next CookHam call hands it to getNextImage. That method first draws cut
 * lines and rotates the group, then swaps whole images until the last one, at which point
 * isCookDone is true. CookDone detaches everything and resets through init.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

public class Ham {
	//成员变量
	private boolean IsGroupHaveAddActors;
	//玩家选择的是哪种食材
	private int choppingState;
	private Group ChoppingGroup;
	private TextureAtlas ChoppingAtlas;
	private Group HamGroup;
	private SimpleImage[] HamImage;
	private SimpleImage[] HamCutLine;
	private SimpleImage[] OnionImage;
	private SimpleImage[] OnionCutLine;
	private SimpleImage[] CarrotImage;
	private SimpleImage[] CarrotCutline;
	private SimpleImage[] temImage;
	private SimpleImage KnifeImage;
	/**
	 * These are compared on release to decide whether the stroke went downward.
	 */
	private float touchDownY,touchUpY;
	//决定是否进入下一张图片
	private boolean isGetNextImage;
	/**
	 * cutCount counts processed strokes, and drawImageNum is the index of the image currently
	 * shown in temImage.
	 */
	private int cutCount,drawImageNum;
	public Ham(Group group ){
		this. ChoppingGroup = group;
		this.ChoppingAtlas=Assets.cooking();
		HamGroup=new Group();
		this.HamImage=new SimpleImage[6];
		this.HamCutLine=new SimpleImage[6];
		// The ham cut lines sit 22 px apart, at x = 22, 44 and so on up to 132.
		for(int i=0;i<6;i++){
			HamImage[i]=new SimpleImage(ChoppingAtlas, "h"+StringUtils.toString(i+1));
			HamImage[i].setSize(HamImage[i].getWidth()*3/2, HamImage[i].getHeight()*3/2);
			HamCutLine[i]=new SimpleImage(ChoppingAtlas, "c");
			HamCutLine[i].setPosition(22*(i+1), 10);
		}
		this.OnionImage=new SimpleImage[8];
		this.OnionCutLine=new SimpleImage[6];
		for(int i=0;i<8;i++){
			OnionImage[i]=new SimpleImage(ChoppingAtlas, "od"+StringUtils.toString(i+1));
			OnionImage[i].setSize(OnionImage[i].getWidth()*3/2, OnionImage[i].getHeight()*3/2);
			if (i<6) {
				OnionCutLine[i]=new SimpleImage(ChoppingAtlas, "c");
				// The onion lines are shifted 15 px, giving x = 37 to 147, and are 3 px wide and
				// 131 px tall.
				OnionCutLine[i].setBounds(22*(i+1)+15, 0, 3, 131);
			}
		}
		this.CarrotImage=new SimpleImage[7];
		this.CarrotCutline=new SimpleImage[3];
		for(int i=0;i<7;i++){
			CarrotImage[i]=new SimpleImage(ChoppingAtlas, "cd"+StringUtils.toString(i+1));
			CarrotImage[i].setSize(CarrotImage[i].getWidth()*3/2, CarrotImage[i].getHeight()*3/2);
			if (i<3) {
				CarrotCutline[i]=new SimpleImage(ChoppingAtlas, "c");
				// The carrot uses only three lines, at x = 21, 43 and 65.
				CarrotCutline[i].setBounds(22*i+21, 0, 2, 177);
			}
		}
		this.KnifeImage=new SimpleImage(ChoppingAtlas, "k");
	init();
	initPosition();
	}
	/**
	 * temImage and choppingState are left as they are; the next first CookHam call sets them
	 * again.
	 */
	public void init(){
		ChoppingGroup.removeActor(HamGroup);
		HamGroup.setRotation(0);
		IsGroupHaveAddActors=false;
		isGetNextImage=false;
		cutCount=0;
		drawImageNum=0;
		
	}
	/**
	 * Index 0 is left out because it is placed inside HamGroup. The later images are added
	 * straight to ChoppingGroup, so these coordinates are in that group's space.
	 */
	public void initPosition(){
		HamImage[1].setPosition(76, 103);
		HamImage[2].setPosition(76, 91);
		HamImage[3].setPosition(76, 91);
		HamImage[4].setPosition(76, 88);
		HamImage[5].setPosition(76, 88);
		OnionImage[1].setPosition(83.5f, 81.5f);
		OnionImage[2].setPosition(83.5f, 81.5f);
		OnionImage[3].setPosition(83.5f, 81.5f);
		OnionImage[4].setPosition(83.5f, 80);
		OnionImage[5].setPosition(83.5f, 82.5f);
		OnionImage[6].setPosition(83.5f, 86);
		OnionImage[7].setPosition(83.5f, 86);
		for(int i=0;i<6;i++){
			CarrotImage[i+1].setPosition(83, 100);
		}
	}
	/**
	 * Every call, not only the first, runs getNextImage, so a stroke registered in touchUp takes
	 * effect on the next call. A state other than 21 to 23 leaves temImage as it was.
	 */
	public void CookHam(int choppingState) {
		// 只加载一次
		if (!IsGroupHaveAddActors) {
			if (choppingState == 21) {
				temImage=HamImage;
				HamGroup.setPosition(100, 75);
				HamGroup.setOrigin(78.5f, 101);
			} else if (choppingState == 22) {
				temImage=OnionImage;
				HamGroup.setPosition(85, 80);
				HamGroup.setOrigin(94, 95.5f);
			} else if (choppingState == 23) {
				temImage=CarrotImage;
				HamGroup.setPosition(150, 50);
				HamGroup.setOrigin(48, 115);
			}
			HamGroup.addActor(temImage[0]);
			ChoppingGroup.addActor(HamGroup);
			setListener();
			IsGroupHaveAddActors = true;
			this.choppingState = choppingState;
		}
		getNextImage();
	}

	public void setListener() {
		ChoppingGroup.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				touchDownY=y;
				KnifeImage.setPosition(x-11, y-137);
				ChoppingGroup.addActor(KnifeImage);
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
									 int pointer) {
				
				KnifeImage.setPosition(x-11, y-137);

			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				touchUpY=y;
				// Scene2d's y grows upward, so a lower release point means a downward stroke.
				// Strokes are ignored once the last image is reached.
				if (touchUpY<touchDownY && !isCookDone()) {
					isGetNextImage=true;
					if(Gdx.app.getType()==Application.ApplicationType.Android){
						Doodle.activity.playSound(Audios.getSound(15));
					}
				}
				ChoppingGroup.removeActor(KnifeImage);
			}
		});
	}

	/**
	 * Carrot example: strokes 1 to 3 add lines and stroke 3 starts a 90-degree turn. From stroke 4
	 * on, the group is dropped and images 1 to 6 replace each other in ChoppingGroup. The other
	 * two sets do the same with 6 lines before swapping images.
	 */
	public void getNextImage() {
		if(isGetNextImage){
			cutCount++;
			if (choppingState==23) {
				if (cutCount<4) {
					HamGroup.addActor(CarrotCutline[cutCount-1]);
					if (cutCount==3) {
						HamGroup.addAction(Actions.rotateTo(90, 0.3f, Interpolation.sineOut));
					}
				}else {
					ChoppingGroup.removeActor(HamGroup);
					HamGroup.clear();
					// On the first swap, temImage[0] is inside HamGroup, which was just cleared.
					// After that, the shown image sits directly in ChoppingGroup.
					ChoppingGroup.removeActor(temImage[drawImageNum]);
					// Clamped, so extra strokes keep showing the last image.
					if(drawImageNum<temImage.length-1){
						drawImageNum++;
					}
					ChoppingGroup.addActor(temImage[drawImageNum]);
				}
			}else {
				if (cutCount<7) {
					if (choppingState==22) {
						HamGroup.addActor(OnionCutLine[cutCount-1]);
					}else if(choppingState==21) {
						HamGroup.addActor(HamCutLine[cutCount-1]);
					}
					if (cutCount==6) {
						HamGroup.addAction(Actions.rotateTo(90, 0.3f, Interpolation.sineOut));
					}
				}else {
					ChoppingGroup.removeActor(HamGroup);
					HamGroup.clear();
					ChoppingGroup.removeActor(temImage[drawImageNum]);
					if(drawImageNum<temImage.length-1){
						drawImageNum++;
					}
					ChoppingGroup.addActor(temImage[drawImageNum]);
				}
			}
			isGetNextImage=false;
		}
	}
	
	
	public boolean isCooking(){
		// True once any stroke has been processed.
		return cutCount!=0;
	}
	public void CookDone() {
		ChoppingGroup.clearListeners();
		// While drawImageNum is 0, the current image is still inside HamGroup. Otherwise the image
		// sits alone in ChoppingGroup.
		if(drawImageNum==0){
			ChoppingGroup.removeActor(HamGroup);
			HamGroup.clear();
		}else {
			ChoppingGroup.removeActor(temImage[drawImageNum]);
		}
		
		init();
	}
	public boolean isCookDone() {
		// Needs temImage set by CookHam. Ham finishes at index 5 after 11 strokes, onion at index
		// 7 after 13, and carrot at index 6 after 9.
		if (drawImageNum==(temImage.length-1)) {
			return true;
		}
		return false;
	}
}
