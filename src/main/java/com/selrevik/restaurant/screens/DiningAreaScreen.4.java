/*
 * Runs the restaurant's dining area: a vertical stack of up to seven floors inside moveGroup,
 * scrolled by moving that group to a fixed offset per floor. The day opens with getOpenAnimation,
 * which starts customers on one floor; getFloor or setFloor scroll the view, and each scroll
 * refreshes the arrows pointing at other floors that need a waiter or a money tap. Unlocking a
 * floor goes through unlockFloor and getUnLockFloorStars, which shows its title. Clear resets
 * everything at day end. The code shares the static user and the chooseFoodsGroup customer counts;
 * floor arrays are 0-based, while currentFloor and getFloor take 1-based numbers where 0 means the
 * top view.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Both the screen and a drag listener, so the same object handles dragging the floor stack.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {
	/**
	 * The door images keep their height and shrink in width to zero over 0.8 seconds. Customers
	 * start only on the lowest-indexed floor with a customer count above zero. If no floor has
	 * customers, FirstFloorToGetCustomer keeps its previous value.
	 */
	public void getOpenAnimation() {
		leftDoor.setScale(1);
		rightDoor.setScale(1);
		leftDoor.addAction(Actions.scaleTo(0, 1, 0.8f));
		rightDoor.addAction(Actions.scaleTo(0, 1, 0.8f));
		Floor.isPlayCustomerAtFirstFloor = true;
		for(int i = 0; i < 7; i++) {
			if(chooseFoodsGroup.getFloorCustomerCount(i) > 0) {
				FirstFloorToGetCustomer = i;
				floors[i].playCustomerAtFirstFloor();
				break;
			}
		}
	}
	
	/**
	 * During a gourmet event the view jumps to FoodieEventFloor (0-based, hence +1). Otherwise it
	 * takes the first floor that is neither auto-managed nor closed, falling back to the last
	 * available floor. Floors with customers get their customer timer reset to
	 * Floor.getCustomersFrequency. A floor with zero waiters keeps its previous isGetCustomers
	 * value.
	 */
	public void setRandomPlayInAvailableFloor() {
		if(!isStartGourmetEvent) {
			for(int i = 0; i < user.AvailableFloor; i++)
				if(i == user.AvailableFloor -1) {
					getFloor(i + 1);
					break;
				}
				else if(!user.isAutoManager[i] && CloseFloorGroup[i].getParent() == null){
					getFloor(i + 1);
					break;
				}
		} else 
			getFloor(FoodieEventFloor + 1);
		for(int i = 0; i < user.AvailableFloor; i ++)
			for(int j = 0; j < user.waiter_num[i]; j++)
				if(chooseFoodsGroup.getFloorCustomerCount(i) > 0){
					floors[i].isGetCustomers = true;
					floors[i].getCustomersTime = Floor.getCustomersFrequency;
				}
				else
					floors[i].isGetCustomers = false;
	}
	
	public void loadFlashes(int CurrentFloorNum) {
		// Indices past the seven floors the loops here use are ignored.
		if(CurrentFloorNum >= 7)
			return;
		floors[CurrentFloorNum].addFlashes();
	}
	
	/**
	 * AvailableFloor is raised first, so AvailableFloor - 1 is the new floor: going from 2 to 3
	 * floors flashes index 2 and removes its lock. Floor labels in the food chooser are then shown
	 * only for unlocked floors.
	 */
	public void unlockFloor() {
		user.AvailableFloor++;
		floors[user.AvailableFloor - 1].addFlashes();
		LockGroup[user.AvailableFloor - 1].remove();
		for(int i = 0; i < 7; i ++) {
			if(i < user.AvailableFloor){
				chooseFoodsGroup.labelButtons[i].setVisible(true);
				chooseFoodsGroup.labelStrings[i][0].setVisible(true);
				chooseFoodsGroup.labelStrings[i][1].setVisible(true);
			}
			else{
				chooseFoodsGroup.labelButtons[i].setVisible(false);
				chooseFoodsGroup.labelStrings[i][0].setVisible(false);
				chooseFoodsGroup.labelStrings[i][1].setVisible(false);
			}
		}
	}
	
	public void getFloorTitle() {
		// A style of 0 is treated as 11, the first style code.
		if(chooseFloorStyle.UnlockState == 0)
			chooseFloorStyle.UnlockState = 11;
		Font font;
		SimpleImage image1, image2, image3;
		font = new Font(" ");
		// StyleStr is indexed by style code minus 11, so codes 11..17 map to the seven names.
		// Codes 14 and 15 (DRINK BAR, DESSERT BAR) get no " RESTAURANT" suffix.
		if(chooseFloorStyle.UnlockState != 15 && chooseFloorStyle.UnlockState != 14)
			font.setString(StyleStr[chooseFloorStyle.UnlockState-11] + " RESTAURANT");
		else 
			font.setString(StyleStr[chooseFloorStyle.UnlockState-11]);
		// The title is centred on x = 400 above the newest floor's wood strip.
		font.setFontPosition(400 - font.getFontWidth()/2, middleWood[user.AvailableFloor-1].getY() + 35);
		font.setColor(225, 127, 65);
		font.setScale(0.9f);
		// Three images form a plaque behind the text: a left cap, a middle piece stretched to the
		// text width, and a right cap placed after it.
		image1 = new SimpleImage(Assets.floorBG2(), "xb1");
		image1.setPosition(font.x - 10, font.y - 27);
		titleGroup.addActor(image1);
		image2 = new SimpleImage(Assets.floorBG2(), "xb2");
		titleGroup.addActor(image2);
		image2.setPosition(image1.getX() + image1.getWidth(), image1.getY());
		image2.setWidth(font.getFontWidth());
		image3 = new SimpleImage(Assets.floorBG2(), "xb3");
		image3.setPosition(image2.getX() + image2.getWidth(), image1.getY());
		titleGroup.addActor(image3);
		titleGroup.addActor(font);
		setWaiterCount();
		checkIsCanBuyWaiter();
	}
	
	/**
	 * Builds titles for every unlocked floor only when the title group is empty, so repeated calls
	 * add no duplicates. The plaque here starts 20 left of the text and its middle is 20 wider
	 * than the text, unlike getFloorTitle.
	 */
	public void resetFloorTitle() {
		if(titleGroup.getChildren().size == 0) {
			Font font;
			SimpleImage image1, image2, image3;
			for(int i=0; i<user.AvailableFloor; i++) {
				font = new Font(" ");
				if(user.AvailableFLoorName[i] != 15 && user.AvailableFLoorName[i] != 14)
					font.setString(StyleStr[user.AvailableFLoorName[i] - 11] + " RESTAURANT");
				else
					font.setString(StyleStr[user.AvailableFLoorName[i] - 11]);
				font.setFontPosition(400 - font.getFontWidth()/2, middleWood[i].getY() + 35);
				font.setColor(179, 104, 56);
				font.setScale(0.9f);
				image1 = new SimpleImage(Assets.floorBG2(), "xb1");
				image1.setPosition(font.x - 20, font.y - 27);
				titleGroup.addActor(image1);
				image2 = new SimpleImage(Assets.floorBG2(), "xb2");
				titleGroup.addActor(image2);
				image2.setPosition(image1.getX() + image1.getWidth(), image1.getY());
				image2.setWidth(font.getFontWidth() + 20);
				image3 = new SimpleImage(Assets.floorBG2(), "xb3");
				image3.setPosition(image2.getX() + image2.getWidth(), image1.getY());
				titleGroup.addActor(image3);
				titleGroup.addActor(font);
			}
			setWaiterCount();
		}
	}
	
	/**
	 * Waiter groups are attached for unlocked floors and detached for the rest, with each level
	 * label shown as "LV." plus the floor's waiter level.
	 */
	public void setWaiterCount(){
		for(int i = 0; i < 7; i++)
			if(i < user.AvailableFloor){
				FloorGroup.addActor(waiterGroup[i]);
				font_WaiterLevel[i].setString("LV."+StringUtils.toString(user.WaiterLevel[i]));
			}
			else
				waiterGroup[i].remove();
	}
	
	/**
	 * Animated scroll: floor n moves the stack to y = -410 - (n - 1) * 387, so floor 3 gives
	 * -1184, while 0 returns to the top.
	 */
	public void getFloor(int nextFloor) {
		if(nextFloor == 0)
			moveGroup.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out));
		else
			moveGroup.addAction(Actions.moveTo(0, -410 - (nextFloor - 1)*387, 0.5f, Interpolation.pow2Out));
		currentFloor = nextFloor;
		checkIsCurrentFloorNeedWaiter();
		checkIsCurrentFloorNeedClickMoney();
		// This is a tutorial step, active while hint 58 is set and hint 59 is not. Floor 1 clears
		// the hint overlay. Floor 4 shows hint 21, marks hints 59 and 60 and disables dragging
		// until Clear restores it.
		if(user.Hint[58] && !user.Hint[59]) {
			if(nextFloor == 1){
				ChooseFoods.hint.rectBG.remove();
				ChooseFoods.hint.GenderGroup.remove();
			}
			else if(nextFloor == 4) {
				user.Hint[59] = true;
				ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 21);
				user.Hint[60] = true;
				isDrag = false;
			} 
		}
		// For an unlocked floor above the first that has no stocked food and is not closed, the
		// reminder image appears under the coin display and fades out over 8 seconds. Otherwise it
		// is removed.
		if(nextFloor > 1 && nextFloor <= user.AvailableFloor  && !user.isFloorStockFood[nextFloor -1] && CloseFloorGroup[nextFloor - 1].getParent() == null ) {
			constantGroup.addActorBefore(coinGroup, OpenNextDayImage);
			OpenNextDayImage.clearActions();
			OpenNextDayImage.setColor(OpenNextDayImage.getColor().r, OpenNextDayImage.getColor().g, OpenNextDayImage.getColor().b, 1);
			OpenNextDayImage.addAction(Actions.alpha(0, 8));
		}
		else 
			OpenNextDayImage.remove();
	}
	/**
	 * Instant version of getFloor, with the same offsets, but without the tutorial steps or the
	 * stock reminder.
	 */
	public void setFloor(int nextFloor) {
		if(nextFloor == 0)
			moveGroup.setPosition(0, 0);
		else
			moveGroup.setPosition(0, -410 - (nextFloor - 1)*387);
		currentFloor = nextFloor;
		checkIsCurrentFloorNeedWaiter();
		checkIsCurrentFloorNeedClickMoney();
	}
	
	/**
	 * Plays the unlock effects on the newest floor: a sound, its title, three fragment bursts at x
	 * 200, 400 and 600, and 15 star effects. The stars are created on first use and reused
	 * afterwards.
	 */
	public void getUnLockFloorStars() {
		Doodle.activity.playSound(Audios.getSound(16));
		getFloorTitle();
		getFragment(moveGroup, 20, 200, floors[user.AvailableFloor - 1].getY() + 280);
		getFragment(moveGroup, 20, 400, floors[user.AvailableFloor - 1].getY() + 280);
		getFragment(moveGroup, 20, 600, floors[user.AvailableFloor - 1].getY() + 280);
		for(int i = 0; i < 15; i ++) {
			if(stars_unlockFloor[i] == null)
				stars_unlockFloor[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
			moveGroup.addActor(stars_unlockFloor[i]);
			stars_unlockFloor[i].setPosition(floors[user.AvailableFloor - 1].getX(), floors[user.AvailableFloor - 1].getY());
			stars_unlockFloor[i].getStarsAnimation(Foods.random.nextInt(600), Foods.random.nextInt(300), Foods.random.nextInt(6)*0.1f);
			stars_unlockFloor[i].setRegion(Assets.constant().findRegion("star"));
		}
		if(user.AvailableFloor == 1)
			isUnlockFirstFloor = true;
		else
			isUnlockFirstFloor = false;
		// The else belongs to the inner if. With more than one floor and the food button hidden,
		// the stock reminder is shown fading over 8 seconds.
		if(user.AvailableFloor > 1 )
			if(chooseFoodButton.isVisible())
				isUnlockFirstFloor = true;
			else {
				constantGroup.addActor(OpenNextDayImage);
				OpenNextDayImage.clearActions();
				OpenNextDayImage.setColor(OpenNextDayImage.getColor().r, OpenNextDayImage.getColor().g, OpenNextDayImage.getColor().b, 1);
				OpenNextDayImage.addAction(Actions.alpha(0, 8));
			}
	}
	
	public void addOrder(int type, int num, boolean isSlef) {
		Restaurant.game.getCookingAreaScreen().orderList.addOrder(type, num, isSlef);
	}

	/**
	 * End-of-day reset. Each dialog is closed only if it is on stage (it has a parent).
	 * buyWaiterDialog is checked for null because it may never have been created.
	 */
	public void Clear() {
		for(int i = 0; i < user.AvailableFloor; i++)
			floors[i].Clear();
		Floor.isPlayCustomerAtFirstFloor = false;
		ExclamationMark.setVisible(false);
		waitFloorTime = 0;
		isUnlockFirstFloor = false;
		isDrag = true;
		ButtonState = -1;
		NeedWaiterUp.remove();
		NeedWaiterDown.remove();
		NeedClickMoneyDown.remove();
		NeedClickMoneyUp.remove();
		if(Shop.getParent() != null)
			Shop.back();
		if(buyWaiterDialog != null)
			buyWaiterDialog.back();
		if(chooseFoodsGroup.getParent() != null)
			chooseFoodsGroup.back();
		if(levelUp.getParent() != null)
			levelUp.close();
		if(unlockFloorDialog.getParent() != null)
			unlockFloorDialog.close();
		if(chooseFloorStyle.getParent() != null)
			chooseFloorStyle.close();
		if(buyFloorSuccessDialog.getParent() != null)
			buyFloorSuccessDialog.close();
		if(noStockUpDialog.getParent() != null)
			noStockUpDialog.close();
		if(trainingDialog.getParent() != null)
			trainingDialog.close();
		// Close every available floor, keeping it drawn below the previous floor's waiter group
		for(int i = 0; i < user.AvailableFloor; i++) {
			if(i > 0 && waiterGroup[i-1].getParent() != null) {
				FloorGroup.addActorBefore(waiterGroup[i-1], CloseFloorGroup[i]);
				CloseFloorGroup[i].addActor(CloseImage[i]);
			}
			else {
				FloorGroup.addActor(CloseFloorGroup[i]);
				CloseFloorGroup[i].addActor(CloseImage[i]);
			}
		}
	}
	
	/**
	 * When the food chooser is open, the coin and diamond groups are re-added so they sit on top.
	 * The shop is then inserted just below the coin group in either case, so the currency stays
	 * visible over it.
	 */
	public void showShop(int state){
		if(chooseFoodsGroup.getParent() != null) {
			constantGroup.addActor(coinGroup);
			constantGroup.addActor(diamondGroup);
			constantGroup.addActorBefore(coinGroup, Shop);
		}
		else {
			constantGroup.addActorBefore(coinGroup, Shop);
		}
		Shop.show();
		Shop.resetShop(state);
	}
	
	/**
	 * The cooking screen's waiter mark is hidden first, then shown if any unlocked floor needs a
	 * waiter.
	 */
	public void checkIsNeedWaiter() {
		Restaurant.game.getCookingAreaScreen().ExclamationMark_Waiter.setVisible(false);
		for(int i = 0; i < user.AvailableFloor; i++)
			if(floors[i].isNeedWaiter()) {
				Restaurant.game.getCookingAreaScreen().ExclamationMark_Waiter.setVisible(true);
				break;
			}
	}
	
	/**
	 * An up arrow is shown for a needy floor with a higher index than the current one, and a down
	 * arrow for a lower one. At the top view (currentFloor 0) every needy floor gives the up
	 * arrow. Re-adding the same image means at most one arrow per direction.
	 */
	public void checkIsCurrentFloorNeedWaiter() {
		NeedWaiterUp.remove();
		NeedWaiterDown.remove();
		for(int i = 0; i < user.AvailableFloor; i++)
			if(floors[i].isNeedWaiter() && i != currentFloor - 1) {
				if(currentFloor - 1 < i)
					constantGroup.addActor(NeedWaiterUp);
				else if(currentFloor - 1 > i)
					constantGroup.addActor(NeedWaiterDown);
			}
	}
	
	public void checkIsShowExclamationMark_Money() {
		Restaurant.game.getCookingAreaScreen().ExclamationMark_Money.setVisible(false);
		for(int i = 0; i < user.AvailableFloor; i++)
			if(floors[i].isNeedShowMoney()) {
				Restaurant.game.getCookingAreaScreen().ExclamationMark_Money.setVisible(true);
				break;
			}
	}
	
	/**
	 * Same arrow logic as the waiter check, but driven by floors whose money needs collecting.
	 */
	public void checkIsCurrentFloorNeedClickMoney() {
		NeedClickMoneyDown.remove();
		NeedClickMoneyUp.remove();
		for(int i = 0; i < user.AvailableFloor; i++)
			if(floors[i].isNeedShowMoney() && i != currentFloor - 1) {
				if(currentFloor - 1 < i)
					constantGroup.addActor(NeedClickMoneyUp);
				else if(currentFloor - 1 > i)
					constantGroup.addActor(NeedClickMoneyDown);
			}
	}
	
	/**
	 * Locked floors sit under the previous floor's waiter group when that group is shown. Train
	 * state 1 drops the lock and keeps the level title, state 3 shows the lock, and any other
	 * state places the training group above user.TrainFloor.
	 */
	public void checkLockGroup() {
		for(int i = 0; i < 7; i++) {
			if(i < user.AvailableFloor)
				LockGroup[i].remove();
			else {
				if(i > 0 && waiterGroup[i-1].getParent() != null)
					FloorGroup.addActorBefore(waiterGroup[i-1], LockGroup[i]);
				else {
					FloorGroup.addActor(LockGroup[i]);
					waiterGroup[i].remove();
				}
				if(user.trainState[i] == 1)
					Lock[i].remove();
				else {
					LevelTitle[i].remove();
					LevelTitleFont[i].remove();
					if(user.trainState[i] == 3)
						LockGroup[i].addActor(Lock[i]);
					else {
						FloorGroup.addActor(TrainGroup);
						TrainGroup.setPosition(314, floors[user.TrainFloor].getHeight() + floors[user.TrainFloor].getY() + 90);
					}
				}
			}
		}
		btn_train.remove();
		LevelTitleLight.remove();
		// The training button and its glow appear only after at least three restaurant history
		// steps, and not while training is underway.
		if(user.RestaurantHistory < 3)
			return;
		// Show the training button on the first locked floor that can be trained
		for(int i = user.AvailableFloor; i < 7; i++) {
			if(user.trainState[i] == 1) {
				FloorGroup.addActor(btn_train);
				btn_train.setPosition(LevelTitle[i].getX() + LockGroup[i].getX() - 20, LevelTitle[i].getY() - btn_train.getHeight() - 5 + LockGroup[i].getY());
				moveGroup.addActor(LevelTitleLight);
				LevelTitleLight.setPosition(LevelTitle[i].getX() - 22 + LockGroup[i].getX(), LevelTitle[i].getY() - 7 + LockGroup[i].getY());
				break;
			}
		}
		if(user.isTraining) {
			btn_train.remove();
			LevelTitleLight.remove();
		}
	}
	
	public static boolean isStartGourmetEvent;
	/**
	 * 0-based floor index; -1 when no event floor is set.
	 */
	public static int FoodieEventFloor = -1;
	public static int FirstFloorToGetCustomer = 0;
	private boolean isUnlockFirstFloor;
	private float waitFloorTime;
	
	/**
	 * Indexed by floor style code minus 11.
	 */
	public static final String[] StyleStr = {"FAST FOOD","FRENCH","ITALIAN","DRINK BAR","DESSERT BAR", "JAPANESE", "CHINESE"};
	public Group constantGroup = new Group();
	/**
	 * Holds all floors; scrolling works by repositioning this group.
	 */
	public Group moveGroup;
	private SimpleImage[] middleWood;
	private SimpleImage leftDoor, rightDoor;
	private Group[] waiterGroup;
	private Font[] font_WaiterLevel;
	private Group titleGroup;
	public Buttons chooseFoodButton;
	private Group FloorGroup;
	public Floor floors[];
	
	private Group[] LockGroup;
	private Buttons[] Lock;
	private SimpleImage[] LevelTitle;
	private Font[] LevelTitleFont;
 	public static int ButtonState = -1;
	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage;
	/**
	 * 1-based floor number, with 0 meaning the top view; the arrow checks compare floor indices
	 * against currentFloor - 1.
	 */
	public int currentFloor;
	public CoinGroup coinGroup;
	public DiamondGroup diamondGroup;
	public ChooseFoods chooseFoodsGroup;
	private DailyBonus.StartEffect[] stars_unlockFloor;
	public SimpleImage ExclamationMark;
	private UnLockFloorDialog unlockFloorDialog;
	private ChooseFloorStyle chooseFloorStyle;
	private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;
	public TrainingSchoolDialog trainingDialog;
	/**
	 * Static, so the tutorial step in getFloor can disable dragging screen-wide; Clear resets it
	 * to true.
	 */
	public static boolean isDrag = true;
	
	/**
	 * Reminder image that fades out over 8 seconds when a floor has no stocked food.
	 */
	private SimpleImage OpenNextDayImage;
	public ShopGroup Shop;
	private LevelUpGroup levelUp;
	public BuyWaiterDialog buyWaiterDialog;
	public NoStockUpFoodDialog noStockUpDialog;
	private SimpleImage NeedWaiterDown, NeedWaiterUp;
	private SimpleImage NeedClickMoneyDown, NeedClickMoneyUp;
	private Group TrainGroup;
	public Buttons btn_train;
	public static User user;
	private SimpleImage LevelTitleLight;
}
