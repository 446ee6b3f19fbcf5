/*
 * The dining-area screen of a restaurant game, built on libGDX: the class is both a Screen and a
 * DragListener and holds the scene2d groups, images, buttons and dialogs for the floors, waiters,
 * lock overlays, training school, mini-games and shop. Game-wide flags and price tables are
 * static, so every screen and every instance reads and writes the same values. Only the nested
 * Particle actor carries behaviour here: it loops a star effect under the choose-food button while
 * the view is not scrolled.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.OrderAnimation;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.WarnMessage;

public class DiningAreaScreen extends DragListener implements Screen, EventListener{
	//------场景控制
	public static final int NeedTrain = 1, Training = 2, NotNeedTrain = 3;

	/**
	 * Seven names at indices 0 to 6, the same length as FloorCostOfCoin, FloorCostOfDiamond and
	 * WaiterLevelUpCost, so any index used across these tables must stay in that range.
	 */
	public static final String[] StyleStr = { "FAST FOOD", "FRENCH", "ITALIAN", "DRINK BAR", "DESSERT BAR", "JAPANESE",
			"CHINESE" };

	/**
	 * Inner, non-static class, so each Particle is bound to an outer screen instance and reads its
	 * chooseFoodButton and moveGroup fields when drawing.
	 */
	public class Particle extends Actor{
		private ParticleEffect starParticle;

		public Particle() {
			starParticle = new ParticleEffect();
			// Each Particle loads its own copy of the effect file, taking images from the particle
			// directory.
			starParticle.load(Gdx.files.internal("particle/stars.p"), Gdx.files.internal("particle/"));
			// The position is in batch coordinates and draw never reads the actor's own x or y, so
			// moving the actor does not move the stars.
			starParticle.setPosition(105, 60);
		}
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			if(chooseFoodButton.isVisible()){
				// An exact float compare: any nonzero offset, such as 0.5 during a scroll, counts
				// as moved and restarts the effect, so it begins fresh on return to the rest
				// position.
				if(moveGroup.getY()==0){
					starParticle.draw(batch, Gdx.graphics.getDeltaTime());
					// Resetting on completion makes a one-shot effect repeat indefinitely. When
					// the button is hidden, nothing runs and the effect stays frozen where it was.
					if (starParticle.isComplete())
						starParticle.reset();
				}
				else
					starParticle.reset();
			}
		}
	}

	// -------变量-----------
	public static boolean isStartClearEvent = false, isStartGourmetEvent = false;
	/**
	 * Static, so the same User object is shared by everything that reads this field, and it
	 * survives re-creation of the screen.
	 */
	public static User user;
    /**
     * Parallel to FloorCostOfDiamond by index: index 3 costs 5000 coins or 30 diamonds.
     */
    public static int[] FloorCostOfCoin = { 500, 2000, 3000, 5000, 10000, 18000, 25000 };
    public static int[] FloorCostOfDiamond = { 5, 10, 20, 30, 40, 50, 60 };
    /**
     * Seven rows of three values. From one row to the next the first two values double and the
     * third grows by 20, for example {1000, 2000, 40} followed by {2000, 4000, 60}.
     */
    public static int[][] WaiterLevelUpCost = {
	    { 500, 1000, 20 }, { 1000, 2000, 40 }, { 2000, 4000, 60 }, { 4000, 8000, 80 }, { 8000, 16000, 100 },
	    { 16000, 32000, 120 }, { 32000, 64000, 140 }
	};


	
	/***
	 * 餐厅场景的按钮索引
	 */
	public static final int TOCOOKINGAREA = 801, PAUSE = 802, FLOOR = 803, OK = 804,BACK = 805, SHOP = 806, CHOOSEFOOD = 807 , 
	TRAINSCHOOL = 808,BUY = 4563, BUYWAITER = 3256;
	/**
	 * 游戏入口的暂停游戏
	 */
	public static boolean isPaused = false;
	/**
	 * 美食家到达的楼层
	 */
	public static int FoodieEventFloor = -1;
	/**
	 * 是否显示点钱的提示
	 */
	public static boolean isShowClickMoneyHint = false;
	public static boolean isShowNoStockUpDialog = false;
	/**
	 * Static, so the value outlives a single screen instance and is seen by every reader of the
	 * field.
	 */
	public static float MoveGroupY = 0;
	/**
	 * 优雅的进入restaurant
	 */
	public static boolean isResume = false;
	public static boolean isDrag = true;
	/**
	 * 按钮的状态，点击时改变
	 */
	public static int ButtonState = -1;
	
	/**
	 * Starts at 0, the first index of the floor arrays.
	 */
	public static int FirstFloorToGetCustomer = 0;
	
	private SuperManGroup SuperMan;
	public boolean isCloseEvent;
	private boolean isUnlockFirstFloor;

	private SpecialEvent specialEvent;

	public static final int MAX_StarsCount = 15;
	private Particle starParticle;
	
	
	private float waitFloorTime;
	
	private boolean isCountLastOneTime = false;
	private float lastOneTime = 0;
	
	
	/**
	 * 整体移动的缓冲区域
	 */
	public Group constantGroup = new Group();


	/**
	 * 整体形式所在的平面
	 */
	public Group moveGroup;




	private Group BGGroup;
	// 右侧楼层背景
	public SimpleImage[] FloorBG;
	// 最中间木条
	private SimpleImage[] middleWood;
	// 最中间亮条
	private SimpleImage[] Light;
	// //最左边棕色背景
	private SimpleImage[] bg;
	// 最右边Restaurant，米色背景
	private SimpleImage[] rightBg;
	// 楼层外部图

	private Group[] floorNumImageGroup;
	// 楼层

	private SimpleImage[] floorNumImage;
	// 楼层字体
	private Font[] floorNumImage_font;

	// 云

	private SimpleImage[] Clouds;
	// 太阳

	private SimpleImage Sun;
	// 紫帘

	private SimpleImage topRoof;
	// 门的左帘

	private SimpleImage leftDoor;
	// 门的右帘

	private SimpleImage rightDoor;
	// 上面的标题

	private SimpleImage titleAtTop;

	private Group[] waiterGroup;
	
	// 出车处和底部背景
	private SimpleImage[] BG_left;
	private SimpleImage[] BG_middle;
	private SimpleImage[] BG_right;
	// 出车处购买waiter按钮
	private Buttons[] btn_buywaiter;// 购买服务小姐
	private SimpleImage[] AutoImage;// Auto操作的图片
	private SimpleImage[] waiterLight;// 服务小姐的权限
	private Font[] font_WaiterLevel;


	private Group titleGroup;

	public Buttons chooseFoodButton;
	
	
	private Group FloorGroup;
	
	public Floor[] floors;

	private Group[] LockGroup;
	private Buttons[] Lock;

	private SimpleImage[] LockMark;

	private SimpleImage[] LockBG;

	private SimpleImage[] LevelTitle;

	private Font[] LevelTitleFont;
	//----------closeFloors

	private Group[] CloseFloorGroup;
	private SimpleImage[] CloseImage;
	private SimpleImage[] CloseBG;
	
	private OpenGroup Open;
	public CloseGroup closeGroup;
	
	
	
	private Stage stage;
	private Stage MiniGameStage;
	public PauseStage pauseStage;


	private Buttons pause;
	private Buttons shop_btn;
	/**
	 * Holds several Stage objects that can be shown together, such as the main stage, the
	 * mini-game stage and the pause stage.
	 */
	private Array<Stage> visibleStages;
	private Buttons toCookingArean;
	// 菜单

	private SimpleImage carte;
    
	private Font carte_font_day, carte_font_day_num, carte_font_customers;
	
	/**
	 * Public and mutable, so code outside the class can change which floor is current.
	 */
	public int currentFloor;
    private int totalFloor;
    
    public CoinGroup coinGroup;
    public DiamondGroup diamondGroup;
    public ChooseFoods chooseFoodsGroup;
    public CoinAnimation[] coinAnimations;
    public OrderAnimation[] orderAnimations;
	
	private DailyBonus.StartEffect[] stars_unlockFloor;
	
    public SimpleImage ExclamationMark;
    public Experience exp;
    public Dragger dragger;
    
    private BeatRats beatRatsGame;
    private WashDishes washDishes;
    
    
    
    private UnLockFloorDialog unlockFloorDialog;
	
    private ChooseFloorStyle chooseFloorStyle;
    
    private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;
    public TrainingSchoolDialog trainingDialog;
    private SimpleImage OpenNextDayImage;
    private WarnMessage message;
    public ShopGroup Shop;
    private LevelUpGroup levelUp;
    public BuyWaiterDialog buyWaiterDialog;
    public NoStockUpFoodDialog noStockUpDialog;
    
    
	private SimpleImage NeedWaiterDown, NeedWaiterUp;
	private SimpleImage NeedClickMoneyDown, NeedClickMoneyUp;
	
	public RectBG rect1,rect2;
	public SimpleImage mask1,mask2;
	

	private Group TrainGroup;
	private SimpleImage house;
	public Buttons btn_train;
	
	
	private SimpleImage LevelTitleLight;
	private SimpleImage colon;
	private SimpleImage[] Time;
	private Group XP_Group_train;
	private SimpleImage XP_bg_train;
	private SimpleImage XP_left_train;
	private SimpleImage XP_middle_train;
	
	private int PastTrainTime;
	
	/**
	 * Texture atlas regions held as a LibGDX Array.
	 */
	private Array<TextureAtlas.AtlasRegion> regions;
	
}
