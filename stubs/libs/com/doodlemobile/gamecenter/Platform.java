/*
 * Stand-in for the ad and game-centre library (not served by any registry reached here).
 * No ad is ever loaded: the handler only logs each message the game sends it (2 more games,
 * 5 banner with its Rect, 6 close banner, 9 small full-screen ad, 16 close it, 17 rewarded one).
 * getServerTime stands in for the game's time server: after a round trip of a second it
 * posts this machine's clock, in seconds, to the registered listener on the main thread.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
	private static final String TAG = "Platform";
	private static Activity activity;
	private static Handler handler;
	private static Resources.GetServerTimeListener serverTimeListener;
	private static Resources.FullScreenCloseListener fullScreenCloseListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity host, boolean fullScreen, boolean featureView) {
		activity = host;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler(Activity host) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					Log.i(TAG, "message " + msg.what + (msg.obj == null ? "" : " " + msg.obj));
				}
			};
		}
		return handler;
	}

	public static void getServerTime() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (serverTimeListener != null)
					serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
			}
		}, 1000);
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
		serverTimeListener = listener;
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
		fullScreenCloseListener = listener;
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static boolean isFullScreenSmallIsReady() {
		return false;
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
