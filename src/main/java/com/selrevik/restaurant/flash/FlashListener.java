package com.selrevik.restaurant.flash;

/** Told by a FlashPlayer when its clip ends and when its response time has passed. */
public interface FlashListener {

	void playerEnd();

	void responeTimeEvent();
}
