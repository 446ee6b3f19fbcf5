package com.selrevik.restaurant.debug;

/**
 * Debug helper slot of Restaurant (Restaurant.debug); the game creates none.
 */
public class RestaurantDebug {
}
