package com.selrevik.restaurant.flash;

import com.badlogic.gdx.math.Vector2;

/** Playback controls of an animation; FlashPlayer implements them. */
public interface Flash {

	void play();

	void setLooping(boolean isLooping);

	boolean isLooping();

	void pause();

	void stop();

	void setPosition(Vector2 position);

	Vector2 getPosition();

	boolean isPlaying();

	float getTimePosition();
}
