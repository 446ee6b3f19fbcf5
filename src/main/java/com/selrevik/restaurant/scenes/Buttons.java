/*
 * Scene2d actor that draws one atlas region as a tappable button and animates its scale when
 * pressed and released. Each constructor sizes the actor from the named region, then installs a
 * ClickListener. Its touchDown changes the scale and plays sound 1, and its touchUp restores the
 * scale and fires a pooled ClickEvent on the listener actor, which is how owners learn of a click.
 * Buttons built with RECTBUTTON or SQUAREBUTTON also pulse forever while idle, and init restarts
 * that pulse. Drawing skips buttons that lie off screen and tints the region with the actor color.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.utils.LogUtils;

public class Buttons extends Actor {

	public final String name;
	/**
	 * Caller-chosen identifier; in the pulsing constructor, id 4 combined with RECTBUTTON silences
	 * the press sound.
	 */
	public final int id;
	/**
	 * Values for isAlwaysMoving: 1 pulses with unequal x and y scale (0.95 by 1.03), 2 pulses
	 * uniformly to 0.95, and any other value means no idle pulse.
	 */
	public static final int RECTBUTTON = 1;
	public static final int SQUAREBUTTON = 2;
	protected final ClickListener clickListener;

	private TextureRegion textureRegion;
	/**
	 * True between a handled touchDown and the next touchUp, so a repeated touchDown neither
	 * restarts the press animation nor replays the sound.
	 */
	private boolean isAddAcitons;
	public int isAlwaysMoving = 0;

	/**
	 * These are static, so changing them affects every button; ElasticTime is the press and
	 * release time in seconds, and AlwaysTime is each half of the idle pulse, so one full pulse
	 * takes 2.4 s.
	 */
	public static Interpolation tem = Interpolation.elasticOut;
	public static float ElasticTime = 1f;
	public static float AlwaysTime = 0.6f * 2;

	/**
	 * Clearing first stops any press animation or earlier pulse, so repeated calls never stack two
	 * forever actions; the pulse chosen follows the current isAlwaysMoving field.
	 */
	public void init() {
		clearActions();
		setScale(1f);
		if (isAlwaysMoving == RECTBUTTON) {
			addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		} else if (isAlwaysMoving == SQUAREBUTTON) {
			addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}
	}

	/**
	 * @param textureAtlas
	 *            使用该类时加这张图集
	 * @param name
	 *            使用哪一张图片（对应图集里的图片名）
	 * @param id
	 *            按钮的标识
	 */
	public Buttons(TextureAtlas textureAtlas, String name, int id) {
		this.id = id;
		this.name = name;
		this.textureRegion = textureAtlas.findRegion(name);
		if (textureRegion == null) {
			LogUtils.log(this, "name: " + name);
		}
		// Sizes the actor to the region and centers its origin; a missing region is only logged by
		// name, and the actor keeps its default size.
		getSize();
		isAddAcitons = false;
		isAlwaysMoving = 0;

		clickListener = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isAddAcitons) {
					clearActions();
					// clearActions cancels a release animation still running, then the button
					// shrinks elastically to 80% over ElasticTime.
					addAction(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem));
					isAddAcitons = true;
					Doodle.activity.playSound(Audios.getSound(1));
				}
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// This override does no hit test, so every release fires ClickEvent wherever the
				// pointer is lifted.
				clearActions();
				addAction(Actions.scaleTo(1f, 1f, ElasticTime, tem));
				isAddAcitons = false;
				// The event is taken from the libGDX pool and returned right after fire, so
				// handlers must not keep a reference to it.
				ClickEvent e = Pools.obtain(ClickEvent.class);
				event.getListenerActor().fire(e);
				Pools.free(e);
			}
		};
		addListener(clickListener);
	}

	public Buttons(TextureAtlas textureAtlas, String name, int id, int isAlwaysMoving) {
		this.id = id;
		this.name = name;
		this.textureRegion = textureAtlas.findRegion(name);
		if (textureRegion == null) {
			LogUtils.log(this, "name: " + name);
		}
		getSize();
		isAddAcitons = false;
		this.isAlwaysMoving = isAlwaysMoving;
		if (isAlwaysMoving == RECTBUTTON) {
			this.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		} else if (isAlwaysMoving == SQUAREBUTTON) {
			this.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}

		// This listener captures the constructor argument isAlwaysMoving, not the field, so later
		// writes to the public field change init but not these press and release animations.
		clickListener = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!isAddAcitons) {
					clearActions();
					if (isAlwaysMoving == RECTBUTTON) {
						// Press: elastic shrink to 0.8, then the idle pulse scaled by 0.8, e.g.
						// RECTBUTTON swings between 0.76 by 0.824 and 0.8; in any other mode the
						// button just stops, with no scale action.
						addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem),
								Actions.forever(Actions.sequence(
										Actions.scaleTo(0.95f * 0.8f, 1.03f * 0.8f, AlwaysTime, Interpolation.sineOut),
										Actions.scaleTo(0.8f, 0.8f, AlwaysTime, Interpolation.sineOut)))));
					} else if (isAlwaysMoving == SQUAREBUTTON) {
						addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem),
								Actions.forever(Actions.sequence(
										Actions.scaleTo(0.95f * 0.8f, 0.95f * 0.8f, AlwaysTime, Interpolation.sineOut),
										Actions.scaleTo(0.8f, 0.8f, AlwaysTime, Interpolation.sineOut)))));
					}
					isAddAcitons = true;
					// a moving rect button with id 4 plays no click sound
					if (isAlwaysMoving == RECTBUTTON && Buttons.this.id == 4) {

					} else {
						Doodle.activity.playSound(Audios.getSound(1));

					}
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				clearActions();
				if (isAlwaysMoving == RECTBUTTON) {
					// Release: elastic return to full size, then the idle pulse starts again.
					addAction(Actions.sequence(Actions.scaleTo(1f, 1f, ElasticTime, tem),
							Actions.forever(Actions.sequence(
									Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),
									Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut)))));
				} else if (isAlwaysMoving == SQUAREBUTTON) {
					addAction(Actions.sequence(Actions.scaleTo(1f, 1f, ElasticTime, tem),
							Actions.forever(Actions.sequence(
									Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),
									Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut)))));
				}
				isAddAcitons = false;
				ClickEvent e = Pools.obtain(ClickEvent.class);
				event.getListenerActor().fire(e);
				Pools.free(e);
			}
		};
		addListener(clickListener);
	}

	/**
	 * Plain variant: a press sets scale 1.1 at once and a release sets 1; with no guard flag,
	 * every touchDown plays the sound.
	 */
	public Buttons(TextureAtlas textureAtlas, String name, int id, boolean scale) {
		this.id = id;
		this.name = name;
		this.textureRegion = textureAtlas.findRegion(name);
		getSize();
		clickListener = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1.1f);
				Doodle.activity.playSound(Audios.getSound(1));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScale(1f);
				ClickEvent e = Pools.obtain(ClickEvent.class);
				event.getListenerActor().fire(e);
				Pools.free(e);

			}
		};
		addListener(clickListener);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		this.drawTexture(batch, parentAlpha, textureRegion);
	}

	/**
	 * Adds the actor's y to that of every ancestor up to the root, ignoring ancestor scale and
	 * rotation; a null actor gives 0.
	 */
	private float getStageY(final Actor actor) {
		if (actor == null)
			return 0;
		return actor.getParent() == null ? actor.getY() : (actor.getY() + getStageY(actor.getParent()));
	}

	private float getStageX(final Actor actor) {
		if (actor == null)
			return 0;
		return actor.getParent() == null ? actor.getX() : (actor.getX() + getStageX(actor.getParent()));
	}

	/**
	 * Draws the given region, or this button's own region when null, tinted by the actor color
	 * with its alpha multiplied by parentAlpha.
	 */
	protected void drawTexture(SpriteBatch batch, float parentAlpha, TextureRegion textureRegion) {
		// skip drawing when the button lies entirely off the 800x480 screen
		if (getStageY(this) > 480 || (getStageY(this) + getHeight()) < 0 || getStageX(this) > 800
				|| getStageX(this) + getWidth() < 0)
			return;
		if (textureRegion == null)
			textureRegion = this.textureRegion;
		// Saves the batch tint as packed bits so it can be restored after drawing.
		final Color currentColor = batch.getColor();
		final float currentPackedColor = currentColor.toFloatBits();
		final Color actorColor = this.getColor();
		batch.setColor(actorColor.r, actorColor.g, actorColor.b, actorColor.a * parentAlpha);
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		float rotation = getRotation();
		// At scale 1 with no rotation the simple draw is used; otherwise the region is scaled and
		// rotated about the origin, which getSize puts at the center.
		if (scaleX == 1 && scaleY == 1 && rotation == 0)
			batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
		else
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX,
					scaleY, rotation);
		batch.setColor(currentPackedColor);
	}

	/**
	 * A 120x60 region, for example, gives size 120x60 and origin (60, 30); nothing changes when
	 * the region is null.
	 */
	private void getSize() {
		if (this.textureRegion != null) {
			this.setWidth(this.textureRegion.getRegionWidth());
			this.setHeight(this.textureRegion.getRegionHeight());
			this.setOrigin(this.textureRegion.getRegionWidth() / 2f, this.textureRegion.getRegionHeight() / 2f);

		}
	}

	/**
	 * Swaps the region without resizing, so the new region is drawn into the current width, height
	 * and origin.
	 */
	public void setReigon(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

}
