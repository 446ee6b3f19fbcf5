/*
 * Builds a modal dialog background: a full 800 by 480 backdrop with a 440 by 290 panel at (180,
 * 65), with the panel's origin at its centre for scaling.
 */
package com.selrevik.restaurant.scenes;

import com.selrevik.restaurant.assets.Assets;

public class GreenDialogBG extends DialogGroup{
	private SimpleImage BG;
	private RectBG rectBG;
	public GreenDialogBG() {
		BG=new SimpleImage(Assets.constant(), "m");
		BG.setBounds(0, 0, 800, 480);
		addActor(BG);
		rectBG=new RectBG(Assets.uncompress().findRegion("gdc"), Assets.uncompress().findRegion("gde"), Assets.uncompress().findRegion("gdb"), 440, 290, 30);
		addActor(rectBG);
		rectBG.setPosition(180, 65);
		rectBG.setOrigin(440/2f, 290/2f);
	}
}
