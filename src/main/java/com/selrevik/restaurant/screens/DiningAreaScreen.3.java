/*
 * Runs the restaurant game's dining-area screen: it lays out the floors, the waiter panels and the
 * day counters, and turns button clicks and back-key presses into dialogs added to constantGroup.
 * Several Stages are kept in visibleStages, and input is moved between the main stage, the
 * mini-game stage used by special events and the pause stage; show() gives input back to whichever
 * of them is on top. Static fields such as ButtonState, isDrag, isPaused and the event flags are
 * shared state that the guards below read. updateDayFont and updateLastOneTime track the day's
 * progress, and the latter closes the day once the wait for the final customer runs too long.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {
	/**
	 * Set when a cleaning event starts; the quit-to-menu button (903) clears it.
	 */
	public static boolean isStartClearEvent = false;
	public static boolean isStartGourmetEvent = false;
	/**
	 * Set to true whenever a special-event dialog or its result dialog is closed; nothing in this
	 * class sets it back to false.
	 */
	public boolean isCloseEvent;
	private SpecialEvent specialEvent;
	/**
	 * Turned on by checkIsLastOne; nothing in this class turns it off, but lastOneTime is reset to
	 * zero whenever the wait conditions fail.
	 */
	private boolean isCountLastOneTime = false;
	private float lastOneTime = 0;
	public Group constantGroup = new Group();
	public static User user;
	public static boolean isPaused = false;
	/**
	 * Floor index used by getFoodieFlash; it must hold a valid floor index before that call.
	 */
	public static int FoodieEventFloor = -1;
	public static boolean isShowNoStockUpDialog = false;
	/**
	 * Click gate: -1 lets every Buttons click through, 0 blocks them all, and a positive value
	 * lets only the button with that id through and then sets the gate to 0, so for example with
	 * 807 one click on 807 works and the next click on anything is ignored.
	 */
	public static int ButtonState = -1;
	/**
	 * These per-floor arrays are indexed 0 to 6, matching the seven-floor loops in checkIsAuto and
	 * checkWhichFloorClose.
	 */
	private Group [] waiterGroup;
	private Buttons [] btn_buywaiter;
	private SimpleImage[] AutoImage;
	private Font[] font_WaiterLevel;
	public Buttons chooseFoodButton;
	private Group FloorGroup;
	public Floor[] floors;
	/**
	 * Per-floor dark overlay shown over unlocked floors that have no stocked food; CloseImage sits
	 * inside it, and CloseBG is faded in by getDark.
	 */
	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage, CloseBG;
	private OpenGroup Open;
	public CloseGroup closeGroup;
	private Stage stage, MiniGameStage;
	public PauseStage pauseStage;
	private Buttons pause, shop_btn;
	/**
	 * Stages drawn this frame; MiniGameStage and pauseStage are added and removed as events and
	 * pausing start and end.
	 */
	private Array<Stage> visibleStages;
	private Buttons toCookingArean;
	private Font carte_font_day,carte_font_day_num,carte_font_customers;
	/**
	 * Compared with AvailableFloor + 1 by button 803, which is the first floor above the unlocked
	 * ones.
	 */
	public int currentFloor;
	public CoinGroup coinGroup;
	public DiamondGroup diamondGroup;
	public ChooseFoods chooseFoodsGroup;
	private BeatRats beatRatsGame;
	private WashDishes washDishes;
	public static boolean isDrag = true;
	private UnLockFloorDialog unlockFloorDialog;
	private ChooseFloorStyle chooseFloorStyle;
	private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;
	public TrainingSchoolDialog trainingDialog;
	public ShopGroup Shop;
	private LevelUpGroup levelUp;
	public BuyWaiterDialog buyWaiterDialog;
	public NoStockUpFoodDialog noStockUpDialog;
	
	
	public void closeGourmetEventDialog(){
		specialEvent.closeGourmet();
		isCloseEvent = true;
	}
	/**
	 * MiniGameStage is added only if absent (identity compare), gets input, and both mini-games
	 * are removed so the event panel shows alone.
	 */
	public void startCleanerEvent(){
		if (!visibleStages.contains(MiniGameStage, false)) {
			visibleStages.add(MiniGameStage);
		}
		Gdx.input.setInputProcessor(MiniGameStage);
		
		beatRatsGame.remove();
		washDishes.remove();
		
		MiniGameStage.addActor(specialEvent);
		specialEvent.showCleaner();
	}
	public void closeCleanerEventDialog(){
		specialEvent.closeCleaner();
		isCloseEvent = true;
	}
	/**
	 * Uses the same stage and input setup as startCleanerEvent but shows the result view, without
	 * removing the mini-games.
	 */
	public void showEventResult(){
		if (!visibleStages.contains(MiniGameStage, false)) {
			visibleStages.add(MiniGameStage);
		}
		Gdx.input.setInputProcessor(MiniGameStage);
		MiniGameStage.addActor(specialEvent);
		specialEvent.showResult();
	}
	/**
	 * Event state 6 resets the dish-washing plates before removing that game, and state 5 removes
	 * both games; every state sets the close flag and restarts music track 2.
	 */
	public void closeResultDialog(){
		isCloseEvent = true;
		if (SpecialEvent.eventState == 6){
			washDishes.initPlates();
			washDishes.remove();
		}else if (SpecialEvent.eventState == 5){
			beatRatsGame.remove();
			washDishes.remove();
		}
		Audios.playMusic(2);
	}
	public void getFoodieFlash(){
		floors[FoodieEventFloor].FoodieEvent();
	}
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		isPaused = false;
		toCookingArean.init();
		pause.init();
		shop_btn.init();
		specialEvent.initButton();
		coinGroup.initButton();
		diamondGroup.initButton();
		resetFloorTitle();
		floors[0].showClickMoneyHint();
		Audios.playMusic(2);
		if(isShowNoStockUpDialog){
			showNoStockUpDialog();
		}
		updateDayFont();
		// The feature view is shown whenever the close dialog, the level-up panel or the pause
		// stage is up.
		if((closeGroup.getParent() != null || levelUp.getParent() != null || isContainPauseStage()) && Restaurant.showAD)
			Doodle.showFeatureView();
		if (visibleStages.contains(MiniGameStage, false)) {
			Gdx.input.setInputProcessor(MiniGameStage);
			// A special-event panel still on the mini-game stage keeps the game paused when the
			// screen returns.
			if(specialEvent.getParent() != null)
				isPaused = true;
		}
		if (isContainPauseStage())
			Gdx.input.setInputProcessor(pauseStage);
		
		checkIsNeedPause();
		checkIsAuto();
		if(user.isGetSnowWaiter[0]){
			floors[0].toSnowWaiter();
		}
		// If coinGroup now has a different parent, both counters are added back to constantGroup
		// so they draw above its dialogs.
		if(!coinGroup.getParent().equals(constantGroup)){
			constantGroup.addActor(coinGroup);
			constantGroup.addActor(diamondGroup);
		}
		LogUtils.log(this, "DiningScreen show()");
	}
	/**
	 * On auto-managed floors the auto icon is placed just before the buy-waiter button in that
	 * floor's panel and the level text is removed; other floors get the reverse.
	 */
	public void checkIsAuto(){
		for(int i = 0 ; i < 7; i++){
			if(user.isAutoManager[i]){
				waiterGroup[i].addActorBefore(btn_buywaiter[i], AutoImage[i]);
				font_WaiterLevel[i].remove();
			}else{
				AutoImage[i].remove();
				waiterGroup[i].addActor(font_WaiterLevel[i]);
			}
		}
	}
	/**
	 * Each number is centred in a 53-unit slot starting at x = 13; a width of 43 gives x = 13 +
	 * (53 - 43) / 2 = 18. The scale then drops by 0.05, and the text moves down 2, until it fits.
	 */
	public void updateDayFont(){
		carte_font_day_num.setString(StringUtils.toString(user.RestaurantHistory));
		carte_font_day_num.setScale(0.8f);
		carte_font_day_num.setFontPosition(13f + ((53-carte_font_day_num.getFontWidth()) / 2), carte_font_day.y - 16);
		while(carte_font_day_num.getFontWidth()> 53){
			carte_font_day_num.setScale(carte_font_day_num.getScaleX() - 0.05f);
			carte_font_day_num.setFontPosition(13f + ((53-carte_font_day_num.getFontWidth()) / 2), carte_font_day_num.y - 2);
		}

		carte_font_customers.setString(StringUtils.toString(user.day.getTotalDoneCustomersCount()) + "/" + StringUtils.toString(user.day.totalCustomers));
		carte_font_customers.setScale(0.7f);
		carte_font_customers.setFontPosition(13f + ((53-carte_font_customers.getFontWidth()) / 2), carte_font_day_num.y - 18);
		// The customers line shrinks until it is at most 50 wide, though it is still centred on
		// the 53-wide slot.
		while(carte_font_customers.getFontWidth()> 50){
			carte_font_customers.setScale(carte_font_customers.getScaleX() - 0.05f);
			carte_font_customers.setFontPosition(13f + ((53-carte_font_customers.getFontWidth()) / 2), carte_font_customers.y - 2);
		}
		checkIsLastOne();
	}
	/**
	 * Starts the last-customer wait only when exactly one customer is left, for example 9 of 10
	 * done, and only after the third day.
	 */
	public void checkIsLastOne(){
		if(user.day.getTotalDoneCustomersCount() == (user.day.totalCustomers - 1) && user.RestaurantHistory > 2){
			isCountLastOneTime = true;
		}
	}
	// Closes the day once the last customer has been awaited for more than 60 seconds
	public void updateLastOneTime(){
		// Time is counted only while no orders are pending, no close or level-up panel is shown
		// and the game is not paused.
		checkIsLastOne();
		if(isCountLastOneTime && OrderList.orderList.size()== 0 && closeGroup.getParent() == null && levelUp.getParent() == null){
				if(!isPaused)
					lastOneTime += Gdx.graphics.getDeltaTime();
				// After 60 seconds every floor is darkened and the close panel is opened. Because
				// closeGroup then has a parent, the next call takes the else branch and resets the
				// timer.
				if(lastOneTime > 60 && closeGroup.getParent() == null){
					getDark();
					constantGroup.addActor(closeGroup);
					Restaurant.game.getDiningAreaScreen().closeGroup.open();
					user.day.closeDay();
				}
		}else{
			lastOneTime = 0f;
		}
	}
	/**
	 * Locked floors and floors with stocked food get no overlay. For an unstocked floor above the
	 * ground floor, the overlay goes just below the waiter panel of the floor beneath it, so that
	 * panel stays visible.
	 */
	public void checkWhichFloorClose(){
		for(int i = 0 ; i < 7; i++){
			if(i > (user.AvailableFloor - 1)){
				CloseFloorGroup[i].remove();
			}else if(user.isFloorStockFood[i]){
				CloseFloorGroup[i].remove();
			}else if(i > 0){
				if(waiterGroup[(i-1)].getParent() != null){
					FloorGroup.addActorBefore(waiterGroup[(i-1)], CloseFloorGroup[i]);
					CloseFloorGroup[i].addActor(CloseImage[i]);
				}else{
					FloorGroup.addActor(CloseFloorGroup[i]);
					CloseFloorGroup[i].addActor(CloseImage[i]);
				}
			}else{
				FloorGroup.addActor(CloseFloorGroup[i]);
				CloseFloorGroup[i].addActor(CloseImage[i]);
			}
		}
	}
	/**
	 * Adds an overlay without its close image to each unlocked floor that lacks one, and fades its
	 * background from fully clear to 0.8 opacity over 0.8 seconds.
	 */
	public void getDark(){
		for(int i = 0 ; i < user.AvailableFloor; i++){
			if(CloseFloorGroup[i].getParent() == null){
				FloorGroup.addActor(CloseFloorGroup[i]);
				CloseImage[i].remove();
				CloseBG[i].addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.8f, 0.8f,Interpolation.sineOut)));
			}
		}
	}
	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent)
			return handleClick((ClickEvent) event);
		if (event instanceof InputEvent)
			return handleInput((InputEvent) event);
		return false;
	}
	private boolean handleInput(InputEvent event){
		// Back or Escape is acted on only on key-up, with no hint on constantGroup, the click gate
		// open (-1) and no special-event panel up.
		if ((event.getType() == InputEvent.Type.keyUp)
				&& ((event.getKeyCode() == Keys.BACK) || (event
						.getKeyCode() == Keys.ESCAPE))&&(ChooseFoods.hint.getParent()!=this.constantGroup)&&(ButtonState==-1)&&(specialEvent.getParent()==null)) {
			// Back closes one layer at a time: first the open or close panel, then the topmost
			// dialog in this fixed order, and pauses only when nothing else is open; while paused
			// it resumes.
			if (Open.getParent()!= null){
				Open.back();
				return true;
			}else if(closeGroup.getParent()!= null){
				closeGroup.back();
				return true;
			}else if (!visibleStages.contains(pauseStage, false)) {
				if (Shop.getParent()!= null){
					Shop.back();
				}else if (trainingDialog.getParent()!= null){
					trainingDialog.close();
				}else if (buyFloorSuccessDialog.getParent()!= null){
					buyFloorSuccessDialog.back();
				}else if (unlockFloorDialog.getParent()!= null){
					unlockFloorDialog.back();
				}else if (chooseFloorStyle.getParent()!= null){
					chooseFloorStyle.back();
				} else if (buyWaiterDialog.getParent()!= null) {
					buyWaiterDialog.back();
				} else if (chooseFoodsGroup.getParent() != null) {
					chooseFoodsGroup.back();
				} else if (noStockUpDialog.getParent() != null) { 
					noStockUpDialog.back();
				} else {
					pause();
					Gdx.input.setInputProcessor(pauseStage);
					// The cooking screen's listener is swapped for this one, so clicks on the
					// pause stage come here.
					pauseStage.removeListener(Restaurant.game.getCookingAreaScreen());
					pauseStage.addListener(this);
					visibleStages.add(pauseStage);
					pauseStage.init();
					if(Restaurant.showAD)
						Doodle.showFeatureView();
				}
			} else {
				visibleStages.removeValue(pauseStage, false);
				if (visibleStages.contains(MiniGameStage, false)) {
					Gdx.input.setInputProcessor(MiniGameStage);
				} else {
					Gdx.input.setInputProcessor(stage);
				}
				resume();
				if(Restaurant.showAD)
					Doodle.closeFeatureView();
			}
			return true;
		}
		return false;
	}
	public boolean handleClick(ClickEvent event) {
		if(event.getTarget() instanceof Buttons) {
			Buttons b = (Buttons) event.getTarget();
			if (ButtonState == 0){
				return false;
			}else if(ButtonState > 0){
				if (ButtonState != b.id)
					return false;
			}
			if(ButtonState == b.id)
				ButtonState = 0;
			// Ids 3256..3262 are the buy-waiter buttons of the seven floors
			if (b.id >= 3256 && b.id <= 3262){
				if (ChooseFoods.hint.getParent()!=null) {
					ChooseFoods.hint.remove();
					ButtonState = -1;
					isDrag = true;
				}
				// Each dialog is inserted just below coinGroup so the counters stay on top. The
				// floor index is id minus 3256, so 3258 opens floor 2.
				constantGroup.addActorBefore(coinGroup,buyWaiterDialog);
				buyWaiterDialog.open(b.id-3256);
				event.stop();
			}else{
				switch (b.id) {
				// Confirms stocking. From day 3 on, the first time some floors are not fully
				// stocked, hint 47 is shown instead of closing the dialog.
				case 846:
					if (user.Hint[25] == true) {
						if (ChooseFoods.hint.getParent()!=null) {
							ChooseFoods.hint.remove();
							ButtonState = -1;
							isDrag = true;
						}
					}
					
					if ((user.RestaurantHistory >= 3) && (!user.Hint[47]) && (!chooseFoodsGroup.isStockUpAll())) {
						user.Hint[47] = true;
						ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 47);
					} else {
						if (user.RestaurantHistory >= 6)
							Foods.isGetAllFood = true;
						if (chooseFoodsGroup.isStockUp()) {
							chooseFoodsGroup.close();
							if ( Gdx.app.getType()==Application.ApplicationType.Android)
								Doodle.activity.playSound(Audios.getSound(3));
							// A floor counts as stocked when the chosen food serves at least one
							// customer there; the day's total is then recounted and shown.
							for (int i = 0; i < user.AvailableFloor; i++) {
								user.isFloorStockFood[i] = (chooseFoodsGroup.getFloorCustomerCount(i) > 0);
							}
							chooseFoodsGroup.saveStockedFood();
							user.day.getTotalCustomers();
							updateDayFont();
						} else {
							showMessage("Please stock up some foods!");
						}
					}
					event.stop();
					break;
				// Stocking everything costs 2 diamonds; with fewer than 2, the shop opens on page
				// 213 instead.
				case 847:
					if (user.Diamonds >= 2) {
						user.Diamonds -= 2;
						chooseFoodsGroup.stockUpAll();
						if (user.RestaurantHistory >= 6)
							Foods.isGetAllFood = true;
						chooseFoodsGroup.close();
						if ( Gdx.app.getType() == Application.ApplicationType.Android)
							Doodle.activity.playSound(Audios.getSound(3));
						for (int i = 0; i < user.AvailableFloor; i++) {
							user.isFloorStockFood[i] = (chooseFoodsGroup.getFloorCustomerCount(i) > 0);
						}
						chooseFoodsGroup.saveStockedFood();
						user.day.getTotalCustomers();
						updateDayFont();
						Doodle.activity.flurryEvent_onClickStockUpAll();
					} else {
						showShop(213);
					}
					event.stop();
					break;
				case 849:
					chooseFoodsGroup.back();
					event.stop();
					break;
				case 850:
					chooseFoodsGroup.setLabelState(chooseFoodsGroup.labelState+721);
					event.stop();
					break;
				case 934:
					showShop(213);
					event.stop();
					break;
				case 801:
					Restaurant.game.setScreen(Restaurant.game.getCookingAreaScreen());
					event.stop();
					break;
				// Matches the pause branch of handleInput, but the pause stage is added before the
				// listeners are swapped.
				case 802:
					pause();
					Gdx.input.setInputProcessor(pauseStage);
					visibleStages.add(pauseStage);
					pauseStage.removeListener(Restaurant.game.getCookingAreaScreen());
					pauseStage.addListener(this);
					pauseStage.init();
					if(Restaurant.showAD)
						Doodle.showFeatureView();
					event.stop();
					break;
				case 803:
					// A new floor can be bought only while viewing the one just above the unlocked
					// floors; otherwise the view jumps there.
					if (currentFloor == user.AvailableFloor + 1) {
						constantGroup.addActorBefore(coinGroup,chooseFloorStyle);
						chooseFloorStyle.open();
						if (ChooseFoods.hint!=null)
							ChooseFoods.hint.remove();
					} else {
						showMessage("Please unlock the floor below!");
						currentFloor = user.AvailableFloor + 1;
						getFloor(currentFloor);
					}
					event.stop();
					break;
				case 806:
					showShop(211);
					Doodle.activity.flurryEvent_onClickShop();
					event.stop();
					break;
				// In the tutorial, when hint 20 has been seen and hint 21 has not, hint 22 is
				// shown as a touch-to-continue highlight with no mask.
				case 807:
					chooseFoodButton.setVisible(false);
					constantGroup.addActorBefore(coinGroup, chooseFoodsGroup);
					chooseFoodsGroup.open();
					if (user.Hint[20] && !user.Hint[21]) {
						user.Hint[21] = true;
						ChooseFoods.hint.remove();
						ChooseFoods.hint.getHint(constantGroup, 598, 200, 190, 50, false, 22);
						ChooseFoods.hint.addTouchToContinueListener();
						ChooseFoods.hint.getTouchToContinueFont();
						ChooseFoods.hint.hintLight.setTouchable(Touchable.enabled);
						ChooseFoods.hint.removeMask();
					}
					event.stop();
					break;
				case 808:
					getTrainDialog();
					event.stop();
					break;
				case 901:
					showShop(212);
					event.stop();
					break;
				// Resume gives input back to the mini-game stage if it is still shown, otherwise
				// to the main stage.
				case 902:
					visibleStages.removeValue(pauseStage, false);
					if (visibleStages.contains(MiniGameStage, false)) {
						Gdx.input.setInputProcessor(MiniGameStage);
					} else {
						Gdx.input.setInputProcessor(stage);
					}
					resume();
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					event.stop();
					break;
				// Leaving for the main menu clears both this screen and the cooking screen and
				// ends any pending cleaning event.
				case 903:
					visibleStages.removeValue(pauseStage, false);
					Gdx.input.setInputProcessor(stage);
					Restaurant.game.setScreen(Restaurant.game
							.getMainMenuScreen());
					Restaurant.game.getCookingAreaScreen().Clear();
					Clear();
					if (isStartClearEvent) {
						isStartClearEvent = false;
					}
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					event.stop();
					break;
				default:
					event.stop();
					break;
				}
			}
			return true;
		} else if(event.getTarget() instanceof LabelButton) {
			LabelButton b = (LabelButton) event.getTarget();
			chooseFoodsGroup.setLabelState(b.id);
			event.stop();
			return true;
		}
		return false;
	}
	/**
	 * The training dialog goes below the counters; the first time, with hint 61 seen and 62 not,
	 * it shows hint 22 and reopens the click gate.
	 */
	public void getTrainDialog(){
		constantGroup.addActorBefore(coinGroup, trainingDialog);
		trainingDialog.open();

		if (user.Hint[61]&&(!user.Hint[62])){
			ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 22);
			user.Hint[62] = true;
			ButtonState = -1;
		}
	}
	/**
	 * Starts a day: it plays the foodie flash if a gourmet event is running, then refreshes the
	 * floor overlays, plays the opening animation and shows the cooking-area button.
	 */
	public void StartCommingCustomer(){
		if(isStartGourmetEvent){
			getFoodieFlash();
		}
		checkWhichFloorClose();
		getOpenAnimation();
		toCookingArean.setVisible(true);
	}
}
