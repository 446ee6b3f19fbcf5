package com.selrevik.restaurant.cook;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;

/**
 * There are stuffs to show a progress, its value is 0 to 4
 */
public class OrnProgress extends Group {
	public final int			MOVING			= 1;
	public final int			STOP			= 2;
	public static final int		AfterRedToFireTime	= 6;
	/**
	 * offest takes Time (2) at construction. setPointerSpeed changes offest but not Time.
	 */
	public float				Time			= 2;
	public float				offest			= Time;
	public int					state;
	public boolean				isToRight;
	private SimpleImage					BG;
	public SimpleImage					Pointer;
	private TextureAtlas		ornamentAtlas	= Assets.cooking();
	
	public OrnProgress() {
		setTouchable(null);
		BG = new SimpleImage(ornamentAtlas, "pb");
		Pointer = new SimpleImage(ornamentAtlas, "p");
		addActor(BG);
		addActor(Pointer);
		Pointer.setPosition(0, 20);
		state = MOVING;
		isToRight = true;
	}

	/*
	 * move the pointer by offest in its current direction
	 */
	public void start() {
		// Moves one offest per call. Callers need getDirection to bounce between 3 and 186.
		if (isToRight)Pointer.setPosition(Pointer.getX() + offest, Pointer.getY());
		else Pointer.setPosition(Pointer.getX() - offest, Pointer.getY());
	}

	/*
	 * get ornament direction
	 */
	public void getDirection() {
		if (Pointer.getX() >= 186)isToRight = false;
		if (Pointer.getX() <= 3)isToRight = true;
	}

	/*
	 * stop the ornaments from moving
	 */
	public void stop() {
		// Clears only scene2d actions. Movement from start() ends when callers stop calling it.
		Pointer.clearActions();
	}

	/*
	 * reset all
	 */
	public void reset() {
		state = MOVING;
		Pointer.clearActions();
		Pointer.setPosition(0, 20);
	}

	/*
	 * get result to judge the score
	 */
	public int getResult() {
		// Bands are symmetric around the bar's middle: the ends give 4 and 77–111 gives 1.
		if (Pointer.getX() <= 21 || (Pointer.getX() > 167)) {
			return 4;
		}
		if((Pointer.getX() > 21 && Pointer.getX() <= 51)||(Pointer.getX() > 137 && Pointer.getX() <= 167)){
			return 3;
		}
		if((Pointer.getX() > 51 && Pointer.getX() <= 77)||(Pointer.getX() > 111 && Pointer.getX() <= 137)){
			return 2;
		}
		if(Pointer.getX() > 77 && Pointer.getX() <= 111){
			return 1;
		}
		return 0;
	}
	/*
	 * set Pointer speed
	 */
	public void setPointerSpeed(float pointerSpeed){
		this.offest = pointerSpeed;
		}
}
