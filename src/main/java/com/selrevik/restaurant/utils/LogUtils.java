/*
 * Forwards messages to the libGDX application logger at debug, info or error level, deriving the
 * tag from whatever object the caller passes. Each level has a plain, a formatted and an exception
 * overload.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class LogUtils {

    /**
     * A null gives "null", a String is used as is, a Class gives its simple name, and any other
     * object gives its class's simple name.
     */
    private static String tag(Object object) {
        String tag;
        if (object == null) {
            tag = "null";
        } else if (object instanceof String) {
            tag = (String) object;
        } else if (object instanceof Class<?>) {
            tag = ((Class<?>) object).getSimpleName();
        } else {
            tag = object.getClass().getSimpleName();
        }
        return tag;
    }
    
    public static void debug(Object object, String message) {
        Gdx.app.debug(tag(object), message);
    }
    
    public static void debug(Object object, String format, Object... args) {
        // Formats with Locale.US so numbers keep a dot separator on every device: "%.2f" with 1.5
        // yields "1.50".
        debug(object, String.format(Locale.US, format, args));
        
    }
    
    public static void debug(Object object, String message, Exception e) {
        Gdx.app.debug(tag(object), message, e);
    }
    
    public static void log(Object object, String message) {
        Gdx.app.log(tag(object), message);
    }
    
    public static void log(Object object, String format, Object... args) {
        log(object, String.format(Locale.US, format, args));
    }
    
    public static void log(Object object, String message, Exception e) {
        Gdx.app.log(tag(object), message, e);
    }
    
    public static void error(Object object, String message) {
        Gdx.app.error(tag(object), message);
    }
    
    public static void error(Object object, String format, Object... args) {
        error(object, String.format(Locale.US, format, args));
    }
    
    public static void error(Object object, String message, Exception e) {
        Gdx.app.error(tag(object), message, e);
    }
    
}
