/*
 * Stand-in for the ad and game-centre library's listener types (not served by any registry
 * reached here).
 */
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
	public interface GetServerTimeListener {
		void onServerTimeRecived(long pretime);
	}

	public interface FullScreenCloseListener {
		void onFullSCreenClosed();
	}
}
