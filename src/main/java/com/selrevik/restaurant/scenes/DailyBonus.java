/*
 * Builds the seven-day reward dialog: a title, a three-line message box and seven Item tiles. Each
 * tile reads DiningAreaScreen.user.currentDay and isGetDayMoney to show whether it is today's,
 * already claimed, or unavailable. open adds a dimming mask and a backing rectangle beneath
 * everything and plays the DialogGroup pop-in. Once a close fade has dropped alpha to zero, draw
 * detaches the mask, the rectangle and the dialog itself. Touching today's unclaimed tile swaps
 * its reward icon for the claimed badge and starts a shared StartEffect burst, which later may
 * call the main menu's dailyBack and then removes itself.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DailyBonus extends DialogGroup{
	
	public static int[] Money = {100,3,300,400,6,500,10}; // 每天领取的奖励
	
	private Item Days[]; 
	
	private SimpleImage mask;
	private RectBG rectBG;
	
	private SimpleImage title,textBG;
	private Font text[];
	
	private Font fontDay[],fontNum[];
	private static int starCount = 12;
	private static int moveDistance = 40;
	
	private StartEffect star;
	
	private TextureAtlas UIAtlas; 
	
	public static int dailyBonus=0;
	
	public DailyBonus(){
		// Pivot for the scale actions inherited from DialogGroup, so the pop-in pulse grows around
		// this point rather than around the bottom-left corner.
		setOrigin(381f, 215f);
		UIAtlas = Assets.main();
		
		title = new SimpleImage(UIAtlas,"d6");
		title.setPosition(265, 400);
		this.addActor(title);
		
		textBG = new SimpleImage(Assets.constant(),"d9");
		textBG.setBounds(225, 66, 312, 131);
		this.addActor(textBG);
		
		text = new Font[3];
	
		text[0] = new Font("Get the pack of hints for"); 
		text[0].setFontPosition(259, 172); 

	    text[1] = new Font("free by playing the game"); 
	    text[1].setFontPosition( 259 , 142);	
		
	    text[2] = new Font("for 7 consecutive days!"); 
	    text[2].setFontPosition(259 , 112);
	    
	    // All three lines share one tint and the 0.65 scale, and their y positions step down by 30
	    // units (172, 142, 112).
	    for(int i=0; i<3; i++){
	    	text[i].setColor(176,118,72);
	    	text[i].setScale(0.65f);
	    	this.addActor(text[i]);
	    }
	
	    Days = new Item[7];
	    
	    fontDay = new Font[7];
	    fontNum = new Font[7];
	    
	    for(int i=0; i<7; i++){
				Days[i] = new Item(i+1);
				this.addActor(Days[i]);
				
				fontDay[i] = new Font("DAY");
				fontDay[i].setColor(89,17,18);
				fontDay[i].setScale(0.65f);
				this.addActor(fontDay[i]);
				
				fontNum[i] = new Font(StringUtils.toString(i+1));
				fontNum[i].setColor(89,17,18);
				fontNum[i].setScale(0.65f);
				this.addActor(fontNum[i]);
				
				// The first five tiles form a top row at y=213, spaced 120 apart at x = 85, 205,
				// 325, 445 and 565. The DAY label sits 28 units and the number 76 units right of
				// the tile's x, both 150 above it.
				if(i<5){
					Days[i].setPosition(i*120 + 85, 213);
					fontDay[i].setFontPosition(Days[i].getX() + 28, Days[i].getY() + 150);
					fontNum[i].setFontPosition(Days[i].getX() + 76, Days[i].getY() + 150);
				}
		}

		
		// Days six and seven form a lower row at y=54, under the first and fifth tiles, leaving
		// room for the message box (x 225 to 537) between them.
		Days[5].setPosition(85, 54);
		Days[6].setPosition(Days[4].getX(), 54);
		
		fontDay[5].setFontPosition(Days[5].getX() + 28, Days[5].getY() + 150);
		fontNum[5].setFontPosition(Days[5].getX() + 76, Days[5].getY() + 150);
		
		fontDay[6].setFontPosition(Days[6].getX() + 28, Days[6].getY() + 150);
		fontNum[6].setFontPosition(Days[6].getX() + 76, Days[6].getY() + 150);
		
		// One effect instance is shared by all tiles; a touch re-adds it to the dialog and
		// restarts its animation.
		star = new StartEffect();
		
		
		// Sets each tile's background and badge from the saved user state; it is public so it can
		// be rerun when currentDay or the claim flags change.
		init();
	}
	
	
	public void init(){
		for(int i=0; i<7; i++){
			Days[i].init();
		}
	}
	
	@Override
	public void open(){
		// The mask goes in at index 0 and the rectangle at index 1 so both draw beneath the title,
		// text and tiles. They are fetched and inserted on every open because draw detaches them
		// once the dialog has faded out.
		mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f);
		this.addActorAt(0,mask);
		
		rectBG= Restaurant.game.getDiningAreaScreen().getRect(632,355);
		rectBG.setPosition(65,37); 		
		this.addActorAt(1,rectBG);
		
		super.open();
	}
	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		// Alpha is exactly 0 once close's fade-out completes, while open's fade-in ends at 1, so
		// this teardown follows a close. mask and rectBG must already have been set by open.
		if(getColor().a == 0){
			mask.remove();
			rectBG.remove();
			this.remove();
		}
	}
	
	/**
	 * One reward tile for day whichDay (1 to 7). Its backgrounds and icons are placed at fixed
	 * offsets inside a cell 115 units wide.
	 */
	public class Item extends Group{
		private int whichDay;

		private SimpleImage availableBG, unavailableBG; 
		
		private SimpleImage MoneyImage,CountImage;
		private SimpleImage HaveGetThisDayImage;
		
		public Item(final int whichDay){
			this.whichDay = whichDay;
			
			availableBG = new SimpleImage(UIAtlas,"d4");
			this.addActor(availableBG);
			
			unavailableBG = new SimpleImage(UIAtlas,"d5");
			this.addActor(unavailableBG);
			
			// Days 1, 3, 4 and 6 share one reward icon, days 2 and 5 use another one centred
			// horizontally in the 115-wide tile, and day 7 uses a third.
			if(whichDay==3 || whichDay==1 || whichDay==4 || whichDay==6){
				MoneyImage = new SimpleImage(UIAtlas,"d7");
				MoneyImage.setPosition(19, 50);
			}else if(whichDay!=7){
				MoneyImage = new SimpleImage(Assets.shopchoosewaiter(),"gm1");
				MoneyImage.setPosition( (115-MoneyImage.getWidth())/2 + 3 , 63);
			}else{
				MoneyImage = new SimpleImage(Assets.shopchoosewaiter(),"gm3");
				MoneyImage.setScale(0.8f);
				// getWidth ignores the actor's scale, so the 0.8 factor is applied by hand to
				// centre the shrunken icon.
				MoneyImage.setPosition((115-MoneyImage.getWidth()*0.8f)/2 + 3 , 56);
			}
			
			this.addActor(MoneyImage);
			
			HaveGetThisDayImage = new SimpleImage(Assets.uncompress(),"d3");
			HaveGetThisDayImage.setPosition(22,45);
			this.addActor(HaveGetThisDayImage);
			
			// Region names are built from the day number plus 11, so each tile picks its own count
			// artwork.
			CountImage = new SimpleImage(Assets.main(),"d"+StringUtils.toString(whichDay+11));
			CountImage.setPosition( (115 - CountImage.getWidth() )/2,5);
			this.addActor(CountImage);
			
			init();
			
			this.addListener(new InputListener(){
				@Override
				public	boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					// Only today's unclaimed tile reacts: claimed tiles already show the badge,
					// and other days show the unavailable background. The tap changes visibility
					// and starts the burst at the current day's tile, 55 and 78 units into it.
					// Returning false means this listener receives no later touchUp or drag for
					// this touch.
					if(HaveGetThisDayImage.isVisible() ==false && availableBG.isVisible()){
						HaveGetThisDayImage.setVisible(true);
						MoneyImage.setVisible(false);
						
						Item.this.getParent().addActor(star);
						star.getStarsAnimation(Days[DiningAreaScreen.user.currentDay - 1].getX() + 55, Days[DiningAreaScreen.user.currentDay - 1].getY() + 78, 0);				
					}
					
					return false;
				}
			});
		}
		
		public void init(){
			//item 自己知道自己是哪天，所以用whichday
			
			if(whichDay == DiningAreaScreen.user.currentDay){
				availableBG.setVisible(true);
				unavailableBG.setVisible(false);
			}else{
				availableBG.setVisible(false);
				unavailableBG.setVisible(true);
			}
			
			// This check runs second and overrides the first, so a claimed day always shows the
			// available background with the badge, whatever currentDay is.
			if(DiningAreaScreen.user.isGetDayMoney[whichDay - 1]){
				HaveGetThisDayImage.setVisible(true);
				MoneyImage.setVisible(false);
				
				availableBG.setVisible(true);
				unavailableBG.setVisible(false);
			}else{
				HaveGetThisDayImage.setVisible(false);
				MoneyImage.setVisible(true);
			}
		}	
			
	}
	
	/**
	 * A burst of starCount copies of one star image that fly outward from a point and fade. time
	 * marks a running burst and drives its timed cleanup in draw.
	 */
	public class StartEffect extends Group{
		private SimpleImage stars[];

		private float time ;
		
		public StartEffect() {
			super();
			stars = new SimpleImage[starCount];
			for(int i=0; i< starCount; i++){
				stars[i] = new SimpleImage(Assets.main(), "d");
				stars[i].setTouchable(null);
				this.addActor(stars[i]);
			}
			
			time = 0;
		}
		
		
		/**
		 * Tints every star with one of nine preset colours chosen by a single random draw, so a
		 * whole burst shares one colour; the given region replaces each star's image.
		 */
		public void setRegion(TextureRegion region){
			int color = Foods.random.nextInt(9);
			for(int i=0; i< starCount; i++){
				stars[i].setRegion(region);
				switch(color){
				case 0:
					stars[i].setColor(0.99609375f, 0.62890625f, 0.734375f, 1f);
					break;
				case 1:
					stars[i].setColor(0.99609375f, 0.62890625f, 0.9140625f, 1f);
					break;
				case 2:
					stars[i].setColor(0.80078125f, 0.62890625f, 0.99609375f, 1f);
					break;
				case 3:
					stars[i].setColor(0.62109375f, 0.7734375f, 0.98046875f, 1f);
					break;
				case 4:
					stars[i].setColor(0.62109375f, 0.58984375f, 0.9765625f, 1f);
					break;
				case 5:
					stars[i].setColor(0.61328125f, 0.98046875f, 0.7578125f, 1f);
					break;
				case 6:
					stars[i].setColor(0.859375f, 0.98046875f, 0.60546875f, 1f);
					break;
				case 7:
					stars[i].setColor(0.98046875f, 0.96875f, 0.609375f, 1f);
					break;
				case 8: 
					stars[i].setColor(0.99609375f, 0.80859375f, 0.62890625f, 1f);
					break;
				}
			}
		}
		
		public void getStarsAnimation(float x, float y, float delay){
			// Any non-zero time starts the timer in draw; starting at 1 keeps a running burst
			// distinct from the idle value 0.
			time = 1;
			
			// Twelve stars at 30-degree steps cover the full circle. Each grows from scale 0 to 1
			// in 0.3 s while travelling moveDistance along its angle over 0.4 s, then fades out
			// between 0.3 s and 0.6 s. A random start offset of 0, 0.05, 0.1 or 0.15 s is added to
			// delay. For i=3 the angle is 90°, so that star ends at (x, y+40).
			for(int i=0; i<starCount; i++){
				stars[i].setPosition(x, y);
				// Alpha is put back to 1 because the previous burst left every star faded to 0.
				stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 1);
				stars[i].setRotation(i*30);
				
				stars[i].setScale(0);
				stars[i].addAction(Actions.delay(Foods.random.nextInt(4)*0.05f + delay, 
						Actions.parallel(
								Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),
								Actions.moveTo(stars[i].getX() + moveDistance*MathUtils.cosDeg(stars[i].getRotation()), stars[i].getY() + moveDistance*MathUtils.sinDeg(stars[i].getRotation()), 0.4f, Interpolation.sineOut),
								Actions.delay(0.3f, Actions.alpha(0.0f, 0.3f, Interpolation.sineOut)))
								));
			}
		}
		
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			// About 0.5 s after the burst starts (time between 1.5 and 2), the main menu's
			// dailyBack runs if its dailyBonus is attached, and jumping time to 2 stops it from
			// running again. After 2.5 s (time above 3.5) the timer resets and the effect detaches
			// itself.
			if(time != 0){
				time += Gdx.graphics.getDeltaTime();
				
				if(time > 3.5f){
					time = 0;
					this.remove();
				}
				
				if(time>1.5f && time<2){
					if(Restaurant.game.getMainMenuScreen().dailyBonus.getParent()!=null){
						Restaurant.game.getMainMenuScreen().dailyBack();
						time = 2;
					}
				}
			}
		}
	}
	
}
