/*
 * Empty scene2d event that Buttons fire when a touch is released.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;

public class ClickEvent extends Event {
}
