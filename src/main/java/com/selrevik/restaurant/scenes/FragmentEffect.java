/*
 * Debris particles that fly, fall and spin until they leave the screen. create() takes an instance
 * from the libGDX pool, sets its start position, velocity, spin and region, and adds it to a
 * parent group. Each act() applies gravity through the Physics helpers, and the particle detaches
 * itself and returns to the pool once it is out of bounds.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/** 碎片特效.
 */
public class FragmentEffect extends Actor implements Pool.Poolable {
	/**
	 * Works out to -1920 pixels per second squared.
	 */
	public static final float gravity = -80.0f * 24.0f; // 重力加速度
	private TextureRegion region;
	private float vx, vy; // [x,y] 速度分量(pixels/sec)
	private float vw; // 角速度(degrees/sec)
	private float radius; // 物体半径(使用对角线)
	
	
	/**
	 * Picks random speeds: vx in -320..320, vy in -240..640 and spin in -900..900 degrees per
	 * second.
	 */
	public static void create(Group parent, TextureRegion region, float x, float y) {
		create(parent, region, x, y, MathUtils.random(-320, 320), MathUtils.random(-240, 640), MathUtils.random(-900, 900));
	}
	
	public static void create(Group parent, TextureRegion region, float x, float y, float vx, float vy, float vw) {
		FragmentEffect entity = Pools.obtain(FragmentEffect.class);
		entity.setX(x);
		entity.setY(y);
		entity.setVelocity(vx, vy, vw);
		entity.setRotation(0.0f);
		entity.setRegion(region);
		parent.addActor(entity);
	}
	
	public void setVelocity(float vx, float vy, float vw) {
		this.vx = vx;
		this.vy = vy;
		this.vw = vw;
	}
	
	public void setRegion(TextureRegion region) {
		this.region = region;
		int width = region.getRegionWidth();
		int height = region.getRegionHeight();
		// Uses the full diagonal as the off-screen margin. A 30 by 40 region gives 50.
		radius = (float) Math.sqrt(width * width + height * height);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// 更新位置
		translate(Physics.s(vx, delta), Physics.s(vy, gravity, delta));
		
		// 更新速度
		vy = Physics.v(vy, gravity, delta);
		
		// 更新旋转角度
		rotate(vw * delta);
		
		// The bounds are left, right (a width of 800) and bottom only; the particle may rise above
		// the top and still fall back.
		if (getX() < -radius || getX() > (800.0f + radius) || getY() < -radius) {
			remove();
			Pools.free(this);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (getRotation() == 0.0f) {
			// X and Y are treated as the region's centre. The rotated branch also pivots around
			// that centre.
			batch.draw(region, getX() - Math.abs(region.getRegionWidth()) / 2.0f, getY() - Math.abs(region.getRegionHeight()) / 2.0f, Math.abs(region.getRegionWidth()), Math.abs(region.getRegionHeight()));
		} else {
			batch.draw(region, 
					getX() - Math.abs(region.getRegionWidth()) / 2.0f, 
					getY() - Math.abs(region.getRegionHeight()) / 2.0f, 
					Math.abs(region.getRegionWidth()) / 2.0f, Math.abs(region.getRegionHeight()) / 2.0f, 
					Math.abs(region.getRegionWidth()), Math.abs(region.getRegionHeight()), 
					1.0f, 1.0f, getRotation());
		}
	}
	
	@Override
	public void reset() {
		// Only the region is cleared; position, velocity and rotation are set again by create().
		region = null;
	}
	
}
