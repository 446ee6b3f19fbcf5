/*
 * Static bridge from the game to the Android side: ad and promotion requests are posted as
 * numbered messages to the Platform handler, getRect sizes a banner area in the game's 800x480
 * virtual coordinates, and Rate opens the store listing. Doodle.activity must be set before any
 * method other than showFeatureView and getRect is called.
 */
package com.selrevik.restaurant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.utils.LogUtils;

public class Doodle {
	public static RestaurantActivity activity;
	public static int minWidth;
	public static int minHeight;
	public static Rect rect;
	public static final int minWidth_dp = 320;
	public static final int minHeight_dp = 50;
	public static final int maxWidth = 420;
	public static final int maxHeight = 73;

	public static void showFeatureView() {
		Message msg = Message.obtain(Platform.getHandler(Platform.getActivity()), 5, getRect());
		Platform.getHandler(Platform.getActivity()).sendMessage(msg);
	}

	/**
	 * The rectangle is computed once and cached, so later screen-size changes are not picked up.
	 * Example: a 1600x960 screen at density 2 gives ratios of 2, minWidth 322 and minHeight 52,
	 * both within the maxima, so the result is (190, 407, 610, 480). A larger minimum width is
	 * centred horizontally, and a larger minimum height grows upward from the bottom edge at 480.
	 */
	public static Rect getRect() {
		if (rect == null) {
			rect = new Rect();
			float ratioW = Gdx.graphics.getWidth() / 800f;
			float ratioH = Gdx.graphics.getHeight() / 480f;
			float density = Gdx.graphics.getDensity();
			minWidth = (int) (density * minWidth_dp / ratioW) + 2;
			minHeight = (int) (density * minHeight_dp / ratioH) + 2;
			int paddingW=190;
			int paddingH=407;
			int right = minWidth > maxWidth ? (800 + minWidth) / 2 : 800 - paddingW;			
			int top = minHeight > maxHeight ? 480 - minHeight : paddingH;
			int left = minWidth > maxWidth ? (800 - minWidth) / 2 : paddingW;
			rect.set(left, top, right, 480);
		}
		return rect;
	}

	public static void closeFeatureView() {
		Platform.getHandler(Doodle.activity).sendEmptyMessage(6);
	}

	public static void showFullScreen_Small(boolean isReward) {
		if (isReward) {
			Message msg = Platform.getHandler(Doodle.activity).obtainMessage(17, Boolean.valueOf(true));
			Platform.getHandler(Doodle.activity).sendMessage(msg);
		} else {
			Platform.getHandler(Doodle.activity).sendEmptyMessage(9);
		}
	}

	public static void closeFullScreen_Small() {
		Platform.getHandler(Doodle.activity).sendEmptyMessage(16);
	}

	public static void Rate() {
		// If no app can handle the market URI, the exception is logged and nothing else happens.
		final Uri u = Uri.parse("market://details?id=" + activity.getPackageName());
		final Intent i = new Intent(Intent.ACTION_VIEW, u);
		try {
			Doodle.activity.startActivity(i);
		} catch (final ActivityNotFoundException e) {
			LogUtils.error("doRate", "Rating failed", e);
		}
	}

	public static void MoreGame() {
		Platform.getHandler(Doodle.activity).sendEmptyMessage(2);

	}
}
