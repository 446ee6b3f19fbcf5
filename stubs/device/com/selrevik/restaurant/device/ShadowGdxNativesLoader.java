/*
 * Stand-in for libGDX's native library loader (com.badlogic.gdx.utils.GdxNativesLoader) on a phone.
 * No libGDX native library is loaded at all: every libGDX native the game reaches has a pure-Java
 * shadow in this package, so the same run works on any host CPU.
 */
package com.selrevik.restaurant.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.GdxNativesLoader;

@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {
	@Implementation
	protected static void load() {
	}
}
