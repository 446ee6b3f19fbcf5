/*
 * Runs the dining-area side of each restaurant day and the player's level and training progress.
 * getOpenDay clears this screen and the cooking screen, sets per-floor customer limits, then uses
 * the restaurant history, day state and stocked floors to pick one path: the first-day tutorial, a
 * gourmet event, the food chooser, or opening the stocked floors to customers. addExp and
 * reduceExp change experience and can raise the level several times in one call. trainAtFloor
 * starts a timed training session that updateTime advances and TrainEnd completes. Most state
 * lives on the shared static user object or in static flags.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.FragmentEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;
import com.selrevik.restaurant.utils.WarnMessage;

/**
 * 
 * 吃饭的地方
 * 
 * 
 */

public class DiningAreaScreen extends DragListener implements Screen, EventListener {

	
	/**
	 * Set to true on every fifth day; getOpenDay reads it in its opening branch to keep the food
	 * chooser hidden and the event floor stocked.
	 */
	public static boolean isStartGourmetEvent= false;
	
	public static User user;

	
	/**
	 * Unlock prices indexed by floor; checkBuyFirstFloor reads index 1 while only one floor is
	 * available.
	 */
	public static int[] FloorCostOfCoin = new int[] {500, 2000, 3000, 5000, 10000, 18000, 25000};
	public static int[] FloorCostOfDiamond = new int[] {5, 10, 20, 30, 40, 50, 60};
	
	/**
	 * Stays -1 until a gourmet event assigns it the first stocked floor index.
	 */
	public static int FoodieEventFloor= -1;
	public static boolean isShowNoStockUpDialog= false;
	public static boolean isDrag= true;
	/**
	 * getOpenDay and checkBuyFirstFloor set this together with isDrag = false whenever they show a
	 * hint.
	 */
	public static int ButtonState=-1;

	/**
	 * Both are reset at the end of every getOpenDay.
	 */
	private boolean isCountLastOneTime = false;
	private float lastOneTime = 0.0f;

	public Group constantGroup = new Group();
	
	public Buttons chooseFoodButton;
	
	private SimpleImage leftDoor;
	private SimpleImage rightDoor;

	private Group[] waiterGroup;
	
	private Group FloorGroup;
	public Floor[] floors;


	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage;
	private Buttons[] Lock;


	
	private OpenGroup Open;


	private Stage stage;
	private Stage MiniGameStage;
	private Array<Stage> visibleStages;
	

	private Buttons toCookingArean;

	public ChooseFoods chooseFoodsGroup;
	
	public Experience exp;
	public TrainingSchoolDialog trainingDialog;
	
	
	private WarnMessage message;
	

	private LevelUpGroup levelUp;
	
	public NoStockUpFoodDialog noStockUpDialog;

	
	private SimpleImage[] Time;
	private Group TrainGroup;
	private SimpleImage XP_middle_train;
	/**
	 * Whole seconds since user.firstTrainTime, recomputed in updateTime.
	 */
	private int PastTrainTime;

	private Array<TextureAtlas.AtlasRegion> regions;
	

	
	/**
	 * Clearing both screens and running setFloorParameter first means the floors opened below
	 * start from fresh limits and timers.
	 */
	public void getOpenDay() {
		
		Clear();

	
		Restaurant.game.getCookingAreaScreen().Clear();
	

		setFloorParameter();
		
		checkLockGroup();
		checkLockMark();
		checkIsCanBuyWaiter();
		
		// Each available floor gets its closed overlay. If the previous floor's waiter group is
		// attached, the overlay is inserted before that group in FloorGroup's child order instead
		// of being appended.
		for (int i = 0; i < user.AvailableFloor; i++) {
			if(i>0){
				if(waiterGroup[i-1].getParent()!=null){
					FloorGroup.addActorBefore(waiterGroup[i-1], CloseFloorGroup[i]);

					CloseFloorGroup[i].addActor(CloseImage[i]);
					continue;
					}
			}
			
			FloorGroup.addActor(CloseFloorGroup[i]);
			CloseFloorGroup[i].addActor(CloseImage[i]);
		}
		
		// First-day path: floor 0 is always stocked and its overlay removed, so customers can come
		// without choosing food.
		if (user.RestaurantHistory == 1) {

			toCookingArean.setVisible(true);

			CloseFloorGroup[0].remove();
			chooseFoodButton.setVisible(false);

			leftDoor.setScaleX(1.0f);
			rightDoor.setScaleX(1.0f);
			
			user.isFloorStockFood[0]=true;

			user.day.getTotalCustomers();
			if (user.day.state == 2){
				// If hint 19 has not been reached, hints 0 to 19 and CurrentHint are reset so the
				// tutorial restarts; otherwise floor 1 opens at once.
				if (!user.Hint[19]){
					for(int i=0;i<20;i++){
						user.Hint[i] = false;
					}
					user.CurrentHint = 0;
				}else{
					setFloor(1);
					floors[0].isGetCustomers = true;	
				}
				
				if (!user.Hint[0]) {
					ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,
							22);
					user.Hint[0] = true;
					ButtonState = 0;
					isDrag = false;
					setFloor(0);
				}
			}
		}
		else {
			if (user.day.state == 2) {
				// Returning from the mini game: it is swapped back for the main stage, which also
				// takes input again.
				if(visibleStages.contains(MiniGameStage, false)){
					visibleStages.removeValue(MiniGameStage, false);
					if(!visibleStages.contains(stage, false)){
						visibleStages.add(stage);
					}
					Gdx.input.setInputProcessor(stage);
				}
				boolean isStockFood= false;
				for (int i = 0; i < user.AvailableFloor; i++){
					if(user.isFloorStockFood[i]){
						isStockFood=true;
						break;
						}
				}
				LogUtils.log(this, "isStockUpFood: "+isStockFood);
				
				// first to check for gourmet event.
				
				if(user.RestaurantHistory % 5 ==0){
					isStartGourmetEvent= true;

					for (int i = 0; i < user.AvailableFloor; i++){
						if(user.isFloorStockFood[i]){
							FoodieEventFloor= i;
							break;
							}
						}
					 
					getFoodieFlash();
					
					user.isFloorStockFood[FoodieEventFloor]= true;
					user.day.getTotalCustomers();
					
					chooseFoodButton.setVisible(false);


					leftDoor.setScaleX(0.0f);
					rightDoor.setScaleX(0.0f);

					
					toCookingArean.setVisible(true);
							
					setFloor(FoodieEventFloor+1);
					checkWhichFloorClose();
					
					floors[FoodieEventFloor].isGetCustomers= true;					
					Foods.isGetAllFood= true;
					
					
				}else{
					// With nothing stocked, the doors stay closed and the chooser is shown; on day
					// two hint 21 is shown once.
					if (!isStockFood) {
						// to let player select foods

						setFloor(0);
						chooseFoodButton.setVisible(true);

						leftDoor.setScaleX(1.0f);
						rightDoor.setScaleX(1.0f);

						
						toCookingArean.setVisible(false);
						if (user.RestaurantHistory == 2 && !user.Hint[20]) {
							getFloor(0);
							user.Hint[20] = true;
							ChooseFoods.hint.getHint(constantGroup, 105, 40,
									126, 141, false, 21);

							ButtonState = 807;
							isDrag = false;
						}

					}

					else {

						// to let customers enter on the stocked floors
						chooseFoodButton.setVisible(false);

						leftDoor.setScaleX(0.0f);
						rightDoor.setScaleX(0.0f);


						toCookingArean.setVisible(true);
	
					
						// setFloor is called with i + 1 for each stocked floor i, and only those
						// floors take customers.
						for (int i = 0; i < user.AvailableFloor; i++){
							if (user.isFloorStockFood[i]) {
								setFloor(i + 1);
								floors[i].isGetCustomers = true;		

								}

						}
						user.day.getTotalCustomers();
						checkWhichFloorClose();

					}

				}			
				

			}

			// Runs for all seven floors, whatever AvailableFloor is. Waiter levels 2 and 3 give
			// auto ordering only, and level 4 adds auto managing when isAutoManager allows it.
			// Other levels leave the floor's settings as they were.
			for (int i = 0; i < 7; i++) {
				if (user.WaiterLevel[i] == 3 || user.WaiterLevel[i] == 2) {
					floors[i].setAutoOrder(true);

					floors[i].setAutoManage(false);
				} 
				
				else if (user.WaiterLevel[i] == 4) {
					floors[i].setAutoOrder(true);

					if (user.isAutoManager[i]) {
						floors[i].setAutoManage(true);
					}
					else{
						floors[i].setAutoManage(false);
					}
				}
				
			}

			
			
		}

		// In states 1 and 3, a pending level-up dialog is shown first and the state is left as it
		// is. Otherwise the opening runs and the state moves to 2.
		if (user.day.state == 1 || user.day.state == 3) {
			if (user.showLevelUp) {
				levelUp.remove();
				constantGroup.addActor(levelUp);
				levelUp.open();
				levelUp.isToTurntable=true;
			} 
			else {
				constantGroup.addActor(Open);
				Open.openDay();
				if (user.RestaurantHistory == 1 && user.Hint[0]) {
					user.isFloorStockFood[0]=true;
					setFloor(1);
					}

				chooseFoodsGroup.cancelSaveStockedFood();
				
				

				if (user.RestaurantHistory > 1) {
					
					if(isStartGourmetEvent){
						chooseFoodButton.setVisible(false);
						user.isFloorStockFood[FoodieEventFloor]= true;		
						Foods.isGetAllFood= true;						
						user.day.getTotalCustomers();
					}
					else{
						chooseFoodButton.setVisible(true);
					}
					
					setFloor(0);
					
					leftDoor.setScaleX(1.0f);
					rightDoor.setScaleX(1.0f);

					
				
				}
				user.day.state = 2;
			}
		}
		
		

		// Floor 0's closed overlay is removed while hint 2 has not been seen.
		if(!user.Hint[2]){
			CloseFloorGroup[0].remove();
		}
		

		updateDayFont();
		isCountLastOneTime= false;
		lastOneTime=0;
	}
	
	public void checkBuyFirstFloor(){
		// Needs one floor, at least 2000 coins and 10 diamonds, history above 3 and level at least
		// 5. Hint 51 is shown once and only while Lock[2] is attached.
		if ( user.AvailableFloor == 1 && user.Coins >= FloorCostOfCoin[1] && user.Diamonds >= FloorCostOfDiamond[1] && user.RestaurantHistory >3 && user.Level>=5){
			if (!user.Hint[51] && Lock[2].getParent() != null) {
				getFloor(2);
				user.Hint[51] = true;
				ChooseFoods.hint.getHint(constantGroup, 401, 0, 0, 0, false,
						51);
				isDrag = false;
				ButtonState = 0;

			}
		}
	}
	
	public void setFloorParameter(){
		
		int Frequency;
		// Worked values: history 5 gives frequency 16 - 2*2 = 12; history 8 gives 16 - 10 - 2 = 4;
		// history 9 gives 16 - 12 - 2 = 2. From history 10 on, Frequency is 10/5 + 1 = 3, reaching
		// 5 at history 20, where the cap below limits it to 4.
		if (user.RestaurantHistory <= 2) {
			Floor.getCustomersFrequency = 1;
			Frequency = 1;
		} 
		else if (user.RestaurantHistory < 10) {
			Floor.getCustomersFrequency = 16 - (user.RestaurantHistory - 3) * 2;
			if (user.RestaurantHistory == 8 || user.RestaurantHistory == 9) {
				Floor.getCustomersFrequency -= 2;
			}
			Frequency = 2;
		}
		else { 
			Frequency = user.RestaurantHistory / 5 + 1;
			Floor.getCustomersFrequency = 2;
		}
		
		
		
		if (Frequency > 4) {
			for (int i = 0; i < user.AvailableFloor; i++) 
			{
				floors[i].Max_CustomersAtFloor = 4;
			}
		} else {
			for (int i = 0; i < user.AvailableFloor; i++) 
			{
				floors[i].Max_CustomersAtFloor = Frequency;
			}
		}
		
		
		// special for low quality Android
		if(Gdx.app.getType()== Application.ApplicationType.Android){
			// On low-quality Android devices, any limit above 2 is lowered to 2.
			if (Doodle.activity.getQuality()== RestaurantActivity.Quality.LOW_QUALITY && Frequency >2) {
				for (int i = 0; i < user.AvailableFloor; i++) 
				{
					floors[i].Max_CustomersAtFloor = 2;
				}
			}
			
		}
		
		for (int i = 0; i < user.AvailableFloor; i++) 
		{
			floors[i].getCustomersTime = Floor.getCustomersFrequency;
		}
		
		
		// From day 6 on, every food is made available.
		if (user.RestaurantHistory >= 6) {
			Foods.isGetAllFood = true;
		}
		
		
		isShowNoStockUpDialog= false;


	}
	
	
	
	public void getFragment(Group group,int num,float x, float y){

		// Spawns num fragments, each offset by a random 12 to 48 on both axes. If num is zero or
		// negative, nothing spawns.
		while(--num >=0){
			FragmentEffect.create(group, regions.random(), MathUtils.random(12.0f, 48.0f) + x, MathUtils.random(12.0f, 48.0f) + y);
		}
		
		
	}
	
	public void addExp(int amount, boolean isAddToDay) 
	{
		user.Exp += amount;
		
		if(isAddToDay){
			user.day.Exp+=amount;
		}
		
		
		// On day one, when all but one customer are done, experience is raised to the threshold so
		// the level-up always happens.
		if(user.RestaurantHistory == 1){
			if(user.day.getTotalDoneCustomersCount() == user.day.totalCustomers -1){
				if(user.Exp < user.expForUpgrade){
					user.Exp = user.expForUpgrade;
				}
				
			}
		}
 
		// Loops so that one large gain can pass several levels. Each new threshold is
		// ((L*(L-1)*10)+50)*1.5: 105 at level 2 and 165 at level 3.
		while (user.Exp >= user.expForUpgrade)
		{
			user.showLevelUp=true;
			
			user.Level++;
			
			Doodle.activity.flurryEvent_onUserLevel(user.Level);
			
			user.Exp -= user.expForUpgrade;
			user.expForUpgrade = (int) ((user.Level * (user.Level - 1) * 10 + 50) * 1.5f);
			exp.isLevelUp= false;

			// Outside training, finds the band i with LevelForUpgrade[i] <= Level <
			// LevelForUpgrade[i+1], marks trainState[i] as 3 and sets TrainFloor to i + 1. Index i
			// + 1 reaches 7, so LevelForUpgrade needs eight entries.
			if (!user.isTraining) 
			{
				for (int i = 1; i < 7; i++)
				{

					if (user.Level>=UserInfoScreen.LevelForUpgrade[i] && user.Level < UserInfoScreen.LevelForUpgrade[i + 1])
					{
						
						user.trainState[i] = 3;	
						
						checkLockGroup();
						checkLockMark();
						
						user.TrainFloor = i + 1;
						
						
						break;

					}
				}

				
			}

		}
		
		
		exp.updateEXP();
	}
	/**
	 * Both totals are clamped at zero, and the level never drops.
	 */
	public void reduceExp(int amount) 
	{
		user.Exp -= amount;
		
		user.day.Exp -= amount;
		
		if (user.Exp<0){
			user.Exp=0;
		}
		
		if (user.day.Exp<0){
			user.day.Exp=0;
		}
		
		exp.updateEXP();
	}
	
	/**
	 * Charges the dialog's diamond cost, restarts the timer, marks the floor as training (state 2)
	 * and shows the timer 90 units above that floor's top.
	 */
	public void trainAtFloor()
	{
		user.Diamonds -= trainingDialog.cost;
		
		getTrainTime();

		user.trainState[user.TrainFloor] = 2;
		user.isTraining = true;
		
		checkLockGroup();
		checkLockMark();
		
		TrainGroup.setPosition(314, floors[user.TrainFloor].getHeight()+floors[user.TrainFloor].getY() + 90);
		FloorGroup.addActor(TrainGroup);
	}
	public void getTrainTime() 
	{
		user.firstTrainTime = System.currentTimeMillis();
		
		XP_middle_train.setScaleX(0.0f);
		XP_middle_train.clearActions();
		// The bar grows from 0 to 50 in x over totalTrainTime seconds.
		XP_middle_train.addAction(Actions.scaleTo(50.0f,1.0f,user.totalTrainTime));
		
		PastTrainTime = 0;
		user.pre_pastTrainTime = 0;
		
		
	}
	
	public void updateTime() {
		
		// The millisecond difference is cast and then divided, so the result is truncated to whole
		// seconds.
		PastTrainTime = (int) (System.currentTimeMillis() - user.firstTrainTime)/1000;
		
		if ( PastTrainTime >= user.totalTrainTime) 
		{
			
			TrainEnd();
		}
		else
		{
			// Catches up every second missed since the last call. Each one adds ceil(exp_distance
			// / totalTrainTime) while the level is still below the floor's target.
			if(user.pre_pastTrainTime !=PastTrainTime){
				for(int i=0;i<PastTrainTime -user.pre_pastTrainTime;i++){
					if(user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]){

						addExp((int) Math.ceil(user.exp_distance/user.totalTrainTime) ,false);

					}
				}			
				user.pre_pastTrainTime = PastTrainTime;
			}
			
			
			// Splits the remaining seconds into m m : s s digits, each shifted by 5 in the region
			// name. For 125 seconds left: seconds 125%60 = 5 gives digits 0 and 5, and minutes 2
			// gives digits 0 and 2.
			Time[3].setRegion(Assets.constant().findRegion("o"+StringUtils.toString((user.totalTrainTime -PastTrainTime)%60%10+5)));
			Time[2].setRegion(Assets.constant().findRegion("o"+StringUtils.toString((user.totalTrainTime -PastTrainTime)%60/10+5)));
			Time[1].setRegion(Assets.constant().findRegion("o"+StringUtils.toString((user.totalTrainTime -PastTrainTime)/60%10+5)));
			Time[0].setRegion(Assets.constant().findRegion("o"+StringUtils.toString((user.totalTrainTime -PastTrainTime)/60/10+5)));

			
		}
		
	
	}
	/**
	 * Gives exactly the experience still missing to reach the floor's target level, then marks the
	 * floor as trained (state 3) and moves TrainFloor on by one.
	 */
	public void TrainEnd() 
	{
		TrainGroup.remove();
		
		if(user.Level < UserInfoScreen.LevelForUpgrade[user.TrainFloor]){
			addExp( getTotalExp(UserInfoScreen.LevelForUpgrade[user.TrainFloor]) - getTotalExp(user.Level) -user.Exp ,false);
		}
		
		
		user.trainState[user.TrainFloor] = 3;
		user.totalTrainTime =0;
		user.isTraining = false;

		checkLockGroup();
		checkLockMark();
	
		user.exp_distance=0;
		user.TrainFloor++;
	}
	
	public void showMessage(String str) {
		message.setMessage(str);
		constantGroup.addActor(message);
	}
	
	public void showNoStockUpDialog(){
		// Shows the dialog at most once each time the flag is set, because opening it clears the
		// flag.
		if (isShowNoStockUpDialog){
			constantGroup.addActor(noStockUpDialog);
			noStockUpDialog.open();
			isShowNoStockUpDialog= false;
		}
	}
	
	
	/**
	 * Total experience needed to reach a level from level 1: 0 for level 1, 50 for level 2, and
	 * for level 3, 50 + ((1*2*10)+50)*1.5 = 155. Each added term matches the threshold addExp
	 * sets.
	 */
	public int getTotalExp(int level) {
		if(level ==1){
			return 0;
		}
		else if(level ==2){
			return 50;
		}
		else{

			int Exp=50;
			for (int i = 2; i < level; i++) {	

				Exp+=(int) (((i-1)*i*10 + 50)*1.5f);
			}
			
			return Exp;
		}
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}
}
