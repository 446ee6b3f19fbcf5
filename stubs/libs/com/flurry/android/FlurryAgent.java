/*
 * Stand-in for the Flurry analytics library (not served by any registry reached here): each
 * session call and event is written to the Android log instead of being sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void logEvent(String eventName, Map<String, String> params) {
		Log.i(TAG, eventName + " " + params);
	}
}
