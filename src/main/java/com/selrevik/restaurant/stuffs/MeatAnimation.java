/*
 * Holds five 5 by 5 grids of pan frames and serves a frame for an up and down index from whichever
 * grid the state code selects. The key frames passed to the constructor go to Animation, while
 * getFrame and getImage read only the selected grid, so setMeatState must run first.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

public class  MeatAnimation extends Animation{
	private TextureAtlas PanAtlas;
	private TextureRegion[][] Region;
	private TextureRegion[][] MeatRegion;
	private TextureRegion[][] BeefSteakRegion;
	private TextureRegion[][] FishSteakRegion;
	private TextureRegion[][] EggRegion;
	private TextureRegion[][] BatterRegion;
	public MeatAnimation(float frameDuration, TextureRegion[] keyFrames) {
		super(frameDuration, keyFrames);
		PanAtlas = Assets.cooking();
		MeatRegion=new TextureRegion[5][5];
		BeefSteakRegion=new TextureRegion[5][5];
		FishSteakRegion=new TextureRegion[5][5];
		EggRegion=new TextureRegion[5][5];
		BatterRegion=new TextureRegion[5][5];
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				MeatRegion[i][j]=Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
				BeefSteakRegion[i][j]=PanAtlas.findRegion("b"+StringUtils.toString(i * 5 + j + 1));
				FishSteakRegion[i][j]=PanAtlas.findRegion("f"+StringUtils.toString(i * 5 + j + 1));
				EggRegion[i][j]=PanAtlas.findRegion("om"+StringUtils.toString(j + 4));
				BatterRegion[i][j]=PanAtlas.findRegion("ba"+StringUtils.toString(j + 7));
			}
		}
	}

	/**
	 * Both indices must be 0 to 4.
	 */
	public TextureRegion getFrame(int up,int down){
		return Region[up][down];
	}

	/**
	 * Builds a new image on every call.
	 */
	public SimpleImage getImage(int up,int down){
		return new SimpleImage(Region[up][down]);
	}

	/**
	 * Egg codes 34 and 35 share a grid, as do batter codes 36 to 38; other codes leave the
	 * selection unchanged.
	 */
	public void setMeatState(int StateCode){
		switch(StateCode){
			case 31:
				Region=MeatRegion;
				break;
			case 32:
				Region = BeefSteakRegion;
				break;
			case 33:
				Region = FishSteakRegion;
				break;
			case 34:
				Region = EggRegion;
				break;
			case 35:
				Region = EggRegion;
				break;
			case 36:
				Region = BatterRegion;
				break;
			case 37:
				Region = BatterRegion;
				break;
			case 38:
				Region = BatterRegion;
				break;
		}
	}
}
