/*
 * Declares the dining-area screen's shared state and two modal dialogs it shows over
 * constantGroup. The shared state is the static user plus the per-style unlock prices and names.
 * ChooseFloorStyle lists seven restaurant styles, marks the ones the user already owns, and
 * records the chosen style as an id from 11 to 17 in UnlockState before opening unlockFloorDialog.
 * TrainingSchoolDialog works out a training time and a diamond price from the user's current and
 * target levels, then either trains or opens the shop. Both dialogs build a fresh mask and
 * background on every open, remove them once their fade reaches zero alpha, and call
 * checkIsNeedPause both on open and on teardown.
 */
package com.selrevik.restaurant.screens;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen  extends DragListener implements Screen, EventListener {
	
	public static User user;
	/**
	 * Indexed by style id minus 11, parallel to FloorCostOfDiamond and StyleStr; row i of
	 * ChooseFloorStyle shows entry i of each.
	 */
	public static int[] FloorCostOfCoin			= {500, 2000,	  3000, 5000,  10000, 18000,  25000};
	public static int[] FloorCostOfDiamond	    = { 5,   10,	    20,    30,     40,    50,    60};
	public static final String[] StyleStr       = { "FAST FOOD", "FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR", "JAPANESE", "CHINESE"};
	private UnLockFloorDialog unlockFloorDialog;

	public Group constantGroup = new Group();
	public CoinGroup coinGroup;
	public Experience exp;	
	public int currentFloor;
	/**
	 * Static, so every instance shares it; TrainingSchoolDialog.close sets it back to true when it
	 * shows hint 24.
	 */
	public static boolean isDrag = true;
	
	public class ChooseFloorStyle extends DialogGroup implements EventListener{
		private SimpleImage Mask;
		private RectBG rectBG;
		public final int OKID = 4568;
		public final int CANCELID = 4567;
		
		private Group NotBGGroup;
		private Font title;
		private SimpleImage Light;
		private SimpleImage[] Line;
		private SimpleImage[] haveGet;
		private Font[] StyleFont; 
		private Font[] CoinFont; 
		private SimpleImage[] coin;
		private SimpleImage[] diamond;
		private Font[] DiamondFont;	
		
		private Buttons Ok;
		private Buttons Cancel;
		// selected floor style id; style ids start at 11
		public int UnlockState;
		public int MinCost ;
		
		public ChooseFloorStyle(){
			setOrigin(400, 240);
			this.addListener(this);
			NotBGGroup = new Group();
			title = new Font("Select the type of restaurant:", 215, 462);
			title.setScale(0.8f);
			title.setColor(255, 247, 223);
			NotBGGroup.addActor(title);
			Light = new SimpleImage(Assets.constant(), "lig");
			Light.setPosition(230, 338);
			NotBGGroup.addActor(Light);
			Line = new SimpleImage[7];
			haveGet = new SimpleImage[7];
			StyleFont = new Font[7];
			CoinFont = new Font[7];
			coin = new SimpleImage[7];
			diamond = new SimpleImage[7];
			DiamondFont = new Font[7];
			// Rows are 45 units apart with row 0 at the top, so row i's line sits at y = 390 - 45i
			// (row 2 at 300). Coin and diamond labels are right-aligned by subtracting their
			// measured widths.
			for(int i = 0; i < 7; ++i){
				Line[i] = new SimpleImage(Assets.shopchoosewaiter(), "l");
				Line[i].setRotation(270);
				Line[i].setPosition(202, 390 - i * 45);
				NotBGGroup.addActor(Line[i]);
				haveGet[i] = new SimpleImage(Assets.uncompress(), "d3");
				haveGet[i].setPosition(537, 370 - i * 45);
				haveGet[i].setVisible(false);
				StyleFont[i] = new Font(StyleStr[i]);
				StyleFont[i].setScale(0.8f);
				StyleFont[i].setFontPosition(226, 415 - i * 45);
				StyleFont[i].setColor(115, 64, 33);
				NotBGGroup.addActor(StyleFont[i]);
				CoinFont[i] = new Font(StringUtils.toString(FloorCostOfCoin[i]));
				CoinFont[i].setScale(0.8f);
				CoinFont[i].setFontPosition(540 - CoinFont[i].getFontWidth() - 60, 415 - i * 45);
				CoinFont[i].setColor(115, 64, 33);
				DiamondFont[i] = new Font(StringUtils.toString(FloorCostOfDiamond[i]));
				DiamondFont[i].setScale(0.8f);
				DiamondFont[i].setFontPosition(540 - DiamondFont[i].getFontWidth() + 15, 415 - i * 45);
				DiamondFont[i].setColor(115, 64, 33);
				// The coin and diamond icons and the cost labels are not added here; reset adds
				// them on each open so that owned rows can drop them again.
				coin[i] = new SimpleImage(Assets.constant(), "c");
				coin[i].setScale(0.6f);
				coin[i].setPosition(485, 395 - i * 45);
				diamond[i] = new SimpleImage(Assets.uncompress(), "d");
				diamond[i].setScale(0.6f);
				diamond[i].setPosition(560, 393 - i * 45);
	
			}

			
			// The haveGet markers are added after the lines and style labels so they draw on top
			// of them.
			for(int i = 0;i < 7; ++i){
				NotBGGroup.addActor(haveGet[i]);
			}
			Ok = new Buttons(Assets.constant(), "ok", OKID);
			Ok.setPosition(419, 19);
			NotBGGroup.addActor(Ok);
			Cancel = new Buttons(Assets.constant(), "can", CANCELID);
			Cancel.setPosition(233, 19);
			NotBGGroup.addActor(Cancel);

			UnlockState = 0;			
			NotBGGroup.setScale(0.9f);
			NotBGGroup.setPosition(30, 15);
			this.addActor(NotBGGroup);			
			MinCost = 1;
		}
		@Override
		public void open(){
			// Mask and rectBG are created fresh on every open and inserted at index 0 so they draw
			// beneath the content; draw() removes them after the fade-out, so repeated opens never
			// stack copies.
			this.addActorAt(0,Mask = getMask(0.6f));
			rectBG = getRect(411, 428);
			rectBG.setPosition(194, 8);
			NotBGGroup.addActorAt(0, rectBG);
			super.open();
			Cancel.init();
			Ok.init();
			reset();
			checkIsNeedPause();
		}
		@Override
		public boolean handle(Event event) {
			if(event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
				if (((Buttons) event.getTarget()).id == OKID) {
					// Inserts unlockFloorDialog just before coinGroup in constantGroup, so the
					// coin display stays drawn above it; UnlockState still holds the chosen style
					// id.
					constantGroup.addActorBefore(coinGroup,unlockFloorDialog);
					unlockFloorDialog.open();
					unlockFloorDialog.setText();
					close();
				} else
					back();
				event.stop();
				return true;
			} else if(event instanceof InputEvent) {
				InputEvent e = (InputEvent)event;
				if ( e.getType() == InputEvent.Type.touchDown) {
					// The tests use stage coordinates against a 411-unit width and the line Y
					// values. A touch at or above row 0's line minus 10 selects row 0 with no
					// upper limit; otherwise row i+1 covers [Line[i+1].y - 10, Line[i].y - 10).
					// Owned rows, those with haveGet visible, are ignored and leave Light and
					// UnlockState unchanged.
					if(e.getStageX() >= rectBG.getX() && e.getStageX() <= rectBG.getX() + 411){
						if(e.getStageY() >= Line[0].getY() - 10 && !haveGet[0].isVisible()){ 
							Light.setVisible(true);
							Light.setY(Line[0].getY() - 5);
							UnlockState = 11;
						}
						else{
							// Example with lines at 390, 345 and 300: a touch at y = 320 fails row
							// 0 (which needs 380 or more), fails i = 0 (which needs 335 or more),
							// and matches i = 1. Row 2 is then lit at y 295 and UnlockState
							// becomes 13; setting i to 6 ends the loop.
							for(int i = 0; i < 6; ++i){
								if(e.getStageY() < Line[i].getY() - 10 && e.getStageY() >= Line[i + 1].getY() - 10 && !haveGet[i + 1].isVisible()){
									Light.setVisible(true);
									Light.setY(Line[i + 1].getY() - 5);
									UnlockState = 12 + i;
									i = 6;
								}
							}
						}
					}
					// touchDown is consumed and returns true; other input events are stopped but
					// return false.
					event.stop();
					return true;
				}else	
					event.stop();
				return false;
			}
			else	
				event.stop();
			return false;		
		}
		public void back(){
			close();
			// Runs once: only when hint 52 has been seen and 53 has not. It marks 53, then shows
			// hint 53 if the user can afford style index 1 in both coins and diamonds, otherwise
			// hint 54.
			if(!user.Hint[53] && user.Hint[52]){
				user.Hint[53] = true;
				if(user.Coins >= FloorCostOfCoin[1] && user.Diamonds >= FloorCostOfDiamond[1])
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,53);
				else
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,54);
			}
		}
		public void reset(){
			// Restores every row to the unowned state, re-adding the cost actors that an earlier
			// reset may have removed.
			for(int i = 0; i < 7; ++i){
				NotBGGroup.addActor(CoinFont[i]);
				NotBGGroup.addActor(coin[i]);
				NotBGGroup.addActor(DiamondFont[i]);
				NotBGGroup.addActor(diamond[i]);
				haveGet[i].setVisible(false);
				StyleFont[i].setColor(115, 64, 33);
			}	
			// The first AvailableFloor entries of AvailableFLoorName are style ids; subtracting 11
			// gives the row. For example, id 13 strips the ITALIAN row's prices, shows its haveGet
			// marker and turns its label orange.
			for(int i = 0; i < 7; ++i){
				if(i < user.AvailableFloor){
					haveGet[user.AvailableFLoorName[i] - 11 ].setVisible(true);
					StyleFont[user.AvailableFLoorName[i] - 11 ].setColor(240, 155, 14);
					CoinFont[user.AvailableFLoorName[i] - 11 ].remove();
					coin[user.AvailableFLoorName[i] - 11 ].remove();
					DiamondFont[user.AvailableFLoorName[i] - 11 ].remove();
					diamond[user.AvailableFLoorName[i] - 11 ].remove();
					haveGet[user.AvailableFLoorName[i] - 11 ].setVisible(true);
				}		
			}
			
			for(int i = 0; i < 6; ++i){
				if(!haveGet[i + 1].isVisible()){
					Light.setY(Line[i].getY() - 52);
					UnlockState = 12 + i;
					i = 6;
				}
			}
		}
		@Override
		public void draw(SpriteBatch batch,float d){
			super.draw(batch,d);
			// Copies the dialog's alpha onto NotBGGroup so the content fades together with the
			// dialog.
			NotBGGroup.setColor( NotBGGroup.getColor().r,
					NotBGGroup.getColor().g,
					NotBGGroup.getColor().b,
					this.getColor().a);	
			// Zero alpha means the fade-out has finished, so the dialog detaches its per-open
			// actors and itself.
			if(this.getColor().a == 0){
				Mask.remove();
				rectBG.remove();
				remove();
				checkIsNeedPause();
			}
		}
	}

	
	public class TrainingSchoolDialog extends DialogGroup implements EventListener{
		public int floor_num;
		public static final int TRAINING_YES = 778;
		public static final int TRAINING_NO = 779;
		
		private Font Title;
		private RectBG textBG;
		private SimpleImage house;
		private SimpleImage arrow;
		private SimpleImage LevelTitle;
		
		private Font font_time;
		private Font font_cost;	
		private Font font_text;
		
		private Buttons btn_Yes;
		private Buttons btn_No;
		
		private SimpleImage Diamond;
		private int cost;
		
		private SimpleImage mask;
		private RectBG rectBG;
		
		public TrainingSchoolDialog(){
			setOrigin(400, 240);
			this.addListener(this);
			Title = new Font("TRAINING SCHOOL");
			Title.setScale(1.3f);
			Title.setColor(255, 210, 0);
			Title.setFontPosition(400 - Title.getFontWidth() / 2, 424);
			this.addActor(Title);
			
			textBG = new RectBG(Assets.constant().findRegion("d10"), Assets.constant().findRegion("d11"), Assets.constant().findRegion("d9"), 203, 70, 12);
			textBG.setPosition(300,210);
			this.addActor(textBG);
			
			house = new SimpleImage(Assets.floor(),"ts");
			house.setPosition(172,212);
			this.addActor(house);
			
			
			arrow = new SimpleImage(Assets.constant(),"oh");
			arrow.setRotation(-90);
			arrow.setPosition(380,330);
			arrow.addAction(Actions.forever(Actions.sequence(Actions.moveTo(arrow.getX()+20, arrow.getY(), 0.5f), Actions.moveTo(arrow .getX()-20, arrow.getY(), 0.5f))));		
			this.addActor(arrow);
			
			LevelTitle = new SimpleImage(Assets.floor(),"u2");
			LevelTitle.setPosition(481,244);
			this.addActor(LevelTitle);
			
			font_time = new Font("Time:50s");
			font_time.setScale(0.7f);
			font_time.setColor(132, 53, 25);
			font_time.setFontPosition(330, 270);
			this.addActor(font_time);
			
			font_cost = new Font("Cost:5000");
			font_cost.setScale(0.7f);
			font_cost.setColor(132, 53, 25);
			font_cost.setFontPosition(330, 240);
			this.addActor(font_cost);
			
			font_text = new Font("Wanna upgrade quicker? Take some professional trainings here, you will upgrade in a very short time!");
			font_text.setScale(0.6f);
			font_text.setColor(179, 106, 54);
			font_text.setFontPosition(233, 197);
			font_text.setFontWidth(350);
			this.addActor(font_text);
			
			btn_Yes = new Buttons(Assets.main(), "exit4", TRAINING_YES);
			btn_Yes.setPosition(418, 70);
			this.addActor(btn_Yes);
			
			btn_No = new Buttons(Assets.main(), "exit3", TRAINING_NO);
			btn_No.setPosition(236, 70);
			this.addActor(btn_No);
			
			
			Diamond = new SimpleImage(Assets.constant(), "d");
			Diamond.setScale(0.6f);
			this.addActor(Diamond);
			
		}
		@Override
		public void open(){
			// floor_num, taken from user.TrainFloor, indexes UserInfoScreen.LevelForUpgrade to get
			// the target level.
			floor_num = user.TrainFloor;
			this.addActorAt(0,mask = getMask(0.6f));
			rectBG = getRect(505, 320);
			rectBG.setPosition(143, 60);
			this.addActorAt(1,rectBG);
			

			btn_No.init();
			btn_Yes.init();
			btn_Yes.setScale(0.75f);
			btn_No.setScale(0.75f);
			
			// The level badge region is picked from the outer screen's currentFloor, not from
			// floor_num.
			LevelTitle.setRegion(Assets.floor().findRegion("u"+StringUtils.toString(currentFloor)));
			
			
			// Allows 30 seconds per level still to climb: going from level 5 to a target of 8
			// gives 90 s. The result is stored on user, as is exp_distance below.
			user.totalTrainTime = (UserInfoScreen.LevelForUpgrade[floor_num] - user.Level)*30;
			font_time.setString("Time:" + StringUtils.toString(user.totalTrainTime) +"s");
			// exp_distance is the total exp needed to reach the target level minus the total exp
			// of the current level and the exp already held.
			user.exp_distance = getTotalExp(UserInfoScreen.LevelForUpgrade[floor_num]) - getTotalExp(user.Level) - user.Exp;
			// Below level 5 the cost is 5 - Level diamonds (level 2 gives 3). At levels 5 to 9 it
			// is one diamond per 300 remaining exp, truncated (1500 gives 5). From level 10 it is
			// one per 600.
			if(user.Level < 5)
				cost = 5 - user.Level;
			else if(user.Level >=5 && user.Level < 10)
				cost = user.exp_distance / 300;
			else
				cost = user.exp_distance / 600;
			font_cost.setString("Cost:" + StringUtils.toString(cost));
			// Places the diamond icon just right of the measured cost text.
			Diamond.setPosition(font_cost.getFontWidth() + font_cost.x + 1, font_cost.y - 22);
			super.open();
			checkIsNeedPause();
		}
		@Override
		public boolean handle(Event event) {
			if(event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
				switch(((Buttons)event.getTarget()).id) {
				case TRAINING_YES:
					// Without enough diamonds the shop opens with argument 213 and the dialog
					// stays open; otherwise the dialog closes, trains and logs an analytics event
					// with the floor number. Either way the Yes button's scale is reset to 0.75.
					if(user.Diamonds < cost){
						showShop(2 * 100 + 13);	
					}
					else{
						close();
						trainAtFloor();
						Doodle.activity.flurryEvent_onBuyTrainingSchool(floor_num);
					}
					
					btn_Yes.setScale(0.75f);
					break;
				case TRAINING_NO:
					close();
					break;
				}
			}
			// Always returns false, so no event is reported as handled here.
			return false;
		}
		@Override
		public void close(){
			super.close();
			// While hint 63 is seen and 64 is not, closing points hint 24 at exp.gender. Adding
			// exp's own offset turns the gender icon's position into the coordinates passed to
			// getHint. Dragging is then re-enabled.
			if(user.Hint[63] && !user.Hint[64]){
				ChooseFoods.hint.getHint(constantGroup, exp.gender.getX() + exp.getX(),exp.gender.getY() + exp.getY(), exp.gender.getWidth(), exp.gender.getHeight(), false,24);
				isDrag = true;
			}
		}
		
		@Override
		public void draw(SpriteBatch batch , float d){
			super.draw(batch, d);
			// Same teardown as in ChooseFloorStyle: once fully faded, the mask, the background and
			// the dialog are removed.
			if(this.getColor().a == 0){
				mask.remove();
				rectBG.remove();
				remove();
				checkIsNeedPause();
			}
		}
	}
}
