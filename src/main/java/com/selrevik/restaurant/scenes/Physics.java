/*
 * Static constant-velocity and constant-acceleration formulas: distance travelled, time to reach a
 * target velocity, and velocity after a given time.
 */
package com.selrevik.restaurant.scenes;

public class Physics {
	public static float s(float velocity, float time) {
		return velocity * time;
	}

	public static float s(float velocity, float acceleration,
			float time) {
		return velocity * time + acceleration * .5f * time * time;
	}

	/**
	 * Zero acceleration divides by zero and gives an infinite or NaN float.
	 */
	public static float t(float velocity,
			float velocityTarget, float acceleration) {
		return (velocityTarget - velocity) / acceleration;
	}

	public static float v(float velocity, float acceleration,
			float time) {
		return velocity + acceleration * time;
	}

}
