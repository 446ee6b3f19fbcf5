package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Pools;

/**
 * An image sized from its atlas region that fires a ClickEvent on touchUp, as Buttons does, but
 * without the press animation and sound: tabs and the money on the desks.
 */
public class LabelButton extends SimpleImage {
	public final int id;

	public LabelButton(TextureAtlas textureAtlas, String regionName, int id) {
		super(textureAtlas.findRegion(regionName));
		this.id = id;
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				ClickEvent e = Pools.obtain(ClickEvent.class);
				event.getListenerActor().fire(e);
				Pools.free(e);
			}
		});
	}
}
