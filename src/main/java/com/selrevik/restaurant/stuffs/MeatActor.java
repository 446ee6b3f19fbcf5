/*
 * Draws a pan item whose sprite depends on two side indices, up and down, with a looping smoke
 * overlay. setMeatState picks the food type by code and must run before draw, getImage or
 * setCurrentFrame, since those read the MeatAnimation it creates. getState sets the indices and
 * ClickEvent swaps them.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class MeatActor extends Actor{

	private TextureAtlas PanAtlas;
	private MeatAnimation meatAnimation;
	private Animation smokeAnimation;
	private TextureRegion[][] MeatRegion;
	private TextureRegion[][] BeefSteakRegion;
	private TextureRegion[][] FishSteakRegion;
	private TextureRegion[][] EggRegion;
	private TextureRegion[][] BatterRegion;
	private TextureRegion[] SmokeRegion;
	private TextureRegion currentMeatFrame;
	private TextureRegion currentSmokeFrame;
	public float stateTime_smoke;
	public int up;
	public int down;

	public MeatActor() {
		PanAtlas = Assets.cooking();
		MeatRegion=new TextureRegion[5][5];
		BeefSteakRegion=new TextureRegion[5][5];
		FishSteakRegion=new TextureRegion[5][5];
		EggRegion=new TextureRegion[5][5];
		BatterRegion=new TextureRegion[5][5];
		SmokeRegion = new TextureRegion[4];
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				// Plain meat frames are named by number 1 to 25 and steaks add a prefix; egg and
				// batter rows repeat the same five frames in every row.
				MeatRegion[i][j]=Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
				BeefSteakRegion[i][j]=PanAtlas.findRegion("b"+StringUtils.toString(i * 5 + j + 1));
				FishSteakRegion[i][j]=PanAtlas.findRegion("f"+StringUtils.toString(i * 5 + j + 1));
				EggRegion[i][j]=PanAtlas.findRegion("om"+StringUtils.toString(j + 4));
				BatterRegion[i][j]=PanAtlas.findRegion("ba"+StringUtils.toString(j + 7));
			}
		}
		for (int i=0;i<4;i++)
			SmokeRegion[i] = PanAtlas.findRegion("smoke"+StringUtils.toString(i + 1));
		// Four smoke frames at 0.2s each make a 0.8s loop.
		smokeAnimation = new Animation(0.2f, SmokeRegion);
		stateTime_smoke = 0;
		down=0;
		up=0;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime_smoke+=Gdx.graphics.getDeltaTime();
		currentMeatFrame=meatAnimation.getFrame(up, down);
		batch.draw(currentMeatFrame,getX(),getY(),getWidth(),getHeight());
		currentSmokeFrame=smokeAnimation.getKeyFrame(stateTime_smoke,true);
		// The smoke is drawn offset 20 right and 30 up, at the same size as the meat.
		batch.draw(currentSmokeFrame, getX() + 20,getY() + 30,getWidth(),getHeight());
	}

	/**
	 * Turns 1-based side values into 0-based indices, swapping them for odd j: getState(2, 4, 1)
	 * gives up 1 and down 3, while j of 0 would give down 1 and up 3.
	 */
	public void getState(int down,int up,int j){
		if (j % 2 == 0) {
			this.down=down-1;
			this.up=up-1;
		} else {
			this.up=down-1;
			this.down=up-1;
		}
	}

	// flips the meat by swapping the up and down sides
	public void ClickEvent(){
		LogUtils.log(this,"click meat");
		// Swaps without a temporary: with up 1 and down 3, down becomes 4, up becomes 3, then down
		// becomes 1.
		down=up+down;
		up=down-up;
		down=down-up;
	}
	public SimpleImage getImage() {
		return meatAnimation.getImage(up,down);
	}

	public void setCurrentFrame() {
		currentMeatFrame=meatAnimation.getFrame(up, down);		
	}

	/**
	 * Codes 31 to 38 choose the grid. Row 0 of that grid becomes the animation's key frames, and
	 * the new MeatAnimation picks its own grid from the same code. Other codes keep the previous
	 * animation.
	 */
	public void setMeatState(int StateCode) {
		switch(StateCode){
			case 31:
				meatAnimation=new MeatAnimation(1f, MeatRegion[0]);
				break;
			case 32:
				meatAnimation=new MeatAnimation(1f, BeefSteakRegion[0]);
				break;
			case 33:
				meatAnimation=new MeatAnimation(1f, FishSteakRegion[0]);
				break;
			case 34:
				meatAnimation=new MeatAnimation(1f, EggRegion[0]);
				break;
			case 35:
				meatAnimation=new MeatAnimation(1f, EggRegion[0]);
				break;
			case 36:
				meatAnimation=new MeatAnimation(1f, BatterRegion[0]);
				break;
			case 37:
				meatAnimation=new MeatAnimation(1f, BatterRegion[0]);
				break;
			case 38:
				meatAnimation=new MeatAnimation(1f, BatterRegion[0]);
				break;
		}
		meatAnimation.setMeatState(StateCode);
	}
}
