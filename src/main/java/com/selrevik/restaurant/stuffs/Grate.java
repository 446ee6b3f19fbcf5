/*
 * Runs a grating mini-game in which five pieces are shown one after another and the player drags
 * vertically to grate each one. Cook builds the scene once and attaches a drag listener to the
 * shared group. Each drag step moves the current piece inside a clamped vertical band and adds the
 * distance to yOffset. Once yOffset passes Distance, that piece's finished image is shown and the
 * next piece takes its place. After the fifth piece, isCookDone turns true. CookDone removes the
 * listeners and calls init, so Cook must run again before the next round.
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

public class Grate {
	private boolean IsGroupHaveAddActors;
	private boolean isCookDone;
	/**
	 * One flag per piece, set once that piece has been taken off the group; init replaces it with
	 * a fresh all-false array.
	 */
	boolean[] isAddActor;
	/**
	 * Overwritten on every drag event, so each drag step is measured from the previous event, not
	 * from the press.
	 */
	private float touchDownY;
	//比较像素值
	private float yOffset=0;
	//保存图片索引值
	private int index=0;
	//保存一个距离
	private float Distance=140;
	//各种成员
	private Group ChoppingGroup;
	private TextureAtlas ChoppingAtals;
	private Group GrateGroup;
	private SimpleImage Blade;
	private SimpleImage[] Cheese;
	private SimpleImage CheeseDone[];
	/**
	 * All actors are built once here and reused in every round; init only detaches and clears
	 * them.
	 */
	public Grate(Group group) {
		this.ChoppingGroup =group;
		this.ChoppingAtals=Assets.cooking();
		GrateGroup=new Group();
		Blade=new SimpleImage(ChoppingAtals, "cb");
	
		Cheese=new SimpleImage[5];
		CheeseDone=new SimpleImage[5];
		for(int i=0;i<5;i++){
			Cheese[i]=new SimpleImage(ChoppingAtals,"che"+StringUtils.toString(i+1));
			CheeseDone[i]=new SimpleImage(ChoppingAtals, "cd");
		}
	
		init();
	}
	public void init() {
		ChoppingGroup.removeActor(GrateGroup);
		GrateGroup.clear();
		isAddActor=new boolean[5];//false是没有加入，true是加入
		isCookDone=false;
		IsGroupHaveAddActors = false;
		//初始化索引
		yOffset=0;
		index=0;
		//初始化距离
		Distance=200;
	}

	/**
	 * Repeated calls do nothing until init clears the flag. The hidden finished images are added
	 * before the blade and the pieces, so scene2d draws them underneath.
	 */
	public void Cook(int choppingState) {
		if (!IsGroupHaveAddActors) {
			for (int i = 0; i < 5; i++) {
				//先设置完成的干酪图片
				GrateGroup.addActor(CheeseDone[i]);
				CheeseDone[i].setVisible(false);
			}
			CheeseDone[0].setPosition(130, 73);
			CheeseDone[1].setPosition(110, 93);
			CheeseDone[2].setPosition(110, 53);
			CheeseDone[3].setPosition(150, 93);
			CheeseDone[4].setPosition(150, 53);
			//干酪添加
			GrateGroup.addActor(Blade);
			Blade.setPosition(130, 43);
			ChoppingGroup.addActor(GrateGroup);
			GrateGroup.addActor(Cheese[0]);
			Cheese[0].setPosition(160, 200);
			setListener();
			// Runs after the actors are added and only swaps their textures.
			setRegion(choppingState);
			IsGroupHaveAddActors = true;
		}
	}

	public void setRegion(int choppingState) {
		// States 31 and 32 keep the constructor's textures, while 33 and 34 use other sets; any
		// other value leaves the textures unchanged.
		switch (choppingState) {
		case 31:
			for (int i = 0; i < 5; i++) {
				Cheese[i].setRegion(ChoppingAtals.findRegion("che"+StringUtils.toString(i + 1)));
				CheeseDone[i].setRegion(ChoppingAtals.findRegion("cd"));
			}
			break;
		case 32:
			for (int i = 0; i < 5; i++) {
				Cheese[i].setRegion(ChoppingAtals.findRegion("che"+StringUtils.toString(i + 1)));
				CheeseDone[i].setRegion(ChoppingAtals.findRegion("cd"));
			}
			break;
		case 33:
			for (int i = 0; i < 5; i++) {
				Cheese[i].setRegion(ChoppingAtals.findRegion("cu"+StringUtils.toString(i + 1)));
				CheeseDone[i].setRegion(ChoppingAtals.findRegion("cu6"));
			}
			break;
		case 34:
			for (int i = 0; i < 5; i++) {
				Cheese[i].setRegion(ChoppingAtals.findRegion("cc"+StringUtils.toString(i + 1)));
				CheeseDone[i].setRegion(ChoppingAtals.findRegion("cc6"));
			}
			break;
		}
	}

	public void setListener() {
		ChoppingGroup.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				touchDownY=y;
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
									 int pointer) {
				// The proposed Y is the current Y minus this step's drag, and it is accepted only
				// within [130, 200-index*5]. For example, the upper limit is 200 for the first
				// piece and 180 for the fifth. X shifts by half the step, so the piece moves
				// diagonally.
				if ((Cheese[index].getY()-(touchDownY-y)<=200-index*5)
						&&
						(Cheese[index].getY()-(touchDownY-y)>=130)) {
					Cheese[index].addAction(Actions.moveTo(Cheese[index].getX() +
							(touchDownY - y)/2,Cheese[index].getY()-(touchDownY-y),0.01f,Interpolation.sineOut));
					//手机专用开始切的音效
					if(yOffset==0&&Gdx.app.getType()== Application.ApplicationType.Android){
						Doodle.activity.playSound(Audios.getSound(23));
					}
					// The sound repeats each time the total crosses a multiple of 40. For example,
					// if yOffset is 35 and a 10 px step arrives, it becomes 45, the step count
					// goes from 0 to 1, and the sound plays.
					int lastStep=(int)(yOffset/40);
					yOffset+=Math.abs(touchDownY-y);
					//每40像素播放一次
					if ((int)(yOffset/40)>lastStep&&Gdx.app.getType()== Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(23));
					}
				}
				//最后一块擦完
				if (yOffset>Distance&&index==4&&!isAddActor[4]) {
					GrateGroup.removeActor(Cheese[4]);
					isAddActor[4]=true;
					isCookDone=true;
					CheeseDone[4].setVisible(true);
				}
				//换下一块
				if (yOffset>Distance&&index<4) {
					CheeseDone[index].setVisible(true);
					if (!isAddActor[index]) {
						float tempX=Cheese[index].getX();
						float tempY=Cheese[index].getY();

						GrateGroup.removeActor(Cheese[index]);
						GrateGroup.addActor(Cheese[index+1]);

						// Pieces 1 to 3 appear 4 px down and left of the previous piece, while
						// piece 4 takes exactly the spot of piece 3.
						if (index<3) {
							tempX-=4;
							tempY-=4;
						}
						Cheese[index+1].setPosition(tempX, tempY);
						isAddActor[index]=true;
					}
					//索引自增
					index++;
					Distance=Distance-15;
					yOffset=0;
				}
				touchDownY=y;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {

			}
		});
	}

	public void CookDone() {
		// Removes every listener on the shared group, not only the one that setListener added.
		ChoppingGroup.clearListeners();
		GrateGroup.clear();
		init();
	}

	public boolean isCookDone() {
		return isCookDone;
	}

	/**
	 * Returns true regardless of state.
	 */
	public boolean isCooking() {
		return true;
	}
}
