/*
 * Caches decimal strings of ints in an IntMap, so repeated values return the same String without
 * building a new one.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.utils.IntMap;

public class StringUtils {

    private static IntMap<String> intCache = new IntMap<String>(1024);

    public static String toString(int value) {
        String s = intCache.get(value);
        if (s == null) {
            s = String.valueOf(value);
            intCache.put(value, s);
        }
        return s;
    }
}
