/*
 * Shows the player's diamond total with an icon and a buy button, and polls
 * DiningAreaScreen.user.Diamonds on every draw. When the total differs from the static cached
 * DiamondCount and is non-negative, the dining screen's dependent checks rerun and the label
 * counts to the new value over 0.5 s. The cache is then updated, so this happens once per change.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class DiamondGroup extends Group{
	public static int DiamondCount;
	
	private BitmapFont font;
	private SimpleImage Diamond;
	private SimpleImage Text;
	private Buttons plusDiamond;
	private String diamondString;
	private Label label;
	public final static int PLUSDIAMOND = 934;
	public DiamondGroup() {
		// With transform off, the group's own scale and rotation are not applied to its children.
		this.setTransform(false);
		font = Assets.font();
		Diamond = new SimpleImage(Assets.constant(),"d");
		Diamond.setPosition(-5, -5);
		this.addActor(Diamond);
		
		Text = new SimpleImage(Assets.constant(),"cc");
		Text.setPosition(39, 3);
		this.addActor(Text);
		
		plusDiamond = new Buttons(Assets.uncompress(),"pd",PLUSDIAMOND);
		plusDiamond.setPosition(179,  4);
		this.addActor(plusDiamond);
		
		// The label starts from the static cache, which every DiamondGroup shares.
		diamondString = String.valueOf(DiamondCount);
		
		label = new Label(diamondString,new Label.LabelStyle(font, new Color(0, 0, 0, 1.0f)));
		label.setFontScale(0.7f);
		this.addActor(label);
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha){
		label.setFontScale(0.7f);
		super.draw(batch, parentAlpha);
		if(DiningAreaScreen.user.Diamonds!=DiamondCount && DiningAreaScreen.user.Diamonds>=0){
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkMark();
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkIsNeedNewLogo();
			Restaurant.game.getDiningAreaScreen().checkLockMark();
			Restaurant.game.getDiningAreaScreen().checkIsCanBuyWaiter();
			label.addAction(IntChnageAcion.intChange(DiningAreaScreen.user.Diamonds, 0.5f));
			DiamondCount = DiningAreaScreen.user.Diamonds;
		}
		// Repositioned every frame because the text height can change while the number animates; y
		// is 29 minus the text height.
		label.setPosition(48, 14-label.getTextBounds().height +15);
	}
	
	
	public void initButton(){
		plusDiamond.init();
	}
}
