/*
 * The dining-area screen of a restaurant game, built on libGDX: the class is both a Screen and a
 * DragListener and holds the scene2d groups, images, buttons and dialogs for the floors, waiters,
 * lock overlays, training school, mini-games and shop. Game-wide flags and price tables are
 * static, so every screen and every instance reads and writes the same values. Only the nested
 * Particle actor carries behaviour here: it loops a star effect under the choose-food button while
 * the view is not scrolled.
 */
package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import android.util.Log;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.doodlemobile.gamecenter.Platform;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.CoinGroup;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.DiamondGroup;
import com.selrevik.restaurant.scenes.FragmentEffect;
import com.selrevik.restaurant.scenes.HintDialog;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.OrderAnimation;
import com.selrevik.restaurant.scenes.PauseStage;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;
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

	/*
	 * Builds a tall restaurant building view of seven stacked floors, each with a background, a waiter
	 * panel, lock and closed overlays and a number tag, plus sky, clouds, doors, roof and a training
	 * house with a timer. Background art goes into BGGroup, while floors, tags, roof and the menu
	 * button go into FloorGroup. Both end up in moveGroup, which a Dragger listens on; HUD pieces such
	 * as the exclamation mark and order animations sit in constantGroup instead. Many positions are
	 * derived from actors made earlier, so the order of steps in the constructor matters.
	 */

    /**
     * Each step builds on the one before it. A reordering can read an array slot that is still
     * null, or an actor whose position is not yet set.
     */
    public DiningAreaScreen() {
        constantGroup = new Group();
        moveGroup = new Group();
        moveGroup.setTransform(false);
        constantGroup.setTransform(false);
        BGGroup = new Group();
        FloorBG = new SimpleImage[7];
        middleWood = new SimpleImage[7];
        Light = new SimpleImage[4];
        bg = new SimpleImage[10];
        rightBg = new SimpleImage[15];
        floorNumImageGroup = new Group[7];
        floorNumImage = new SimpleImage[7];
        floorNumImage_font = new Font[7];
        //初始化
        for (int i = 0; i < 7; i++) {
            FloorBG[i] = new SimpleImage(Assets.floorBG(), "f" + StringUtils.toString(i + 1));
            FloorBG[i].setBounds(64, 468f + 387f * i, 651, 340);
            BGGroup.addActor(FloorBG[i]);
            middleWood[i] = new SimpleImage(Assets.floorBG(), "mi");
            middleWood[i].setPosition(64f, 468f + 387f * i + 340);
            // The first four passes also add bg[3]..bg[6] to the group, interleaved with the floor
            // backgrounds in the same order.
            if (i < 4) {
                bg[i + 3] = new SimpleImage(Assets.floorBG(), "bg" + StringUtils.toString(i + 4));
                BGGroup.addActor(bg[i + 3]);
            }
        }
        for (int i = 0; i < 4; i++) {
            Light[i] = new SimpleImage(Assets.floorBG(), "l" + StringUtils.toString(i + 4));
            // Each light draws over the floor backgrounds added before it, because it is added to
            // the group after them.
            Light[i].setTouchable(null);
            BGGroup.addActor(Light[i]);
        }
        bg[7] = new SimpleImage(Assets.floorBG2(), "bg8");
        BGGroup.addActor(bg[7]);
        bg[8] = new SimpleImage(Assets.floorBG2(), "bg9");
        BGGroup.addActor(bg[8]);
        bg[9] = new SimpleImage(Assets.uncompress(), "bg10");
        BGGroup.addActor(bg[9]);

        // The wood strips are added after every floor background and light, so they draw over
        // both.
        for (int i = 0; i < 7; i++) {
            BGGroup.addActor(middleWood[i]);
        }
        Clouds = new SimpleImage[6];
        Sun = new SimpleImage(Assets.floor(), "su");
        for (int i = 0; i < 6; i++) {
            Clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
            BGGroup.addActor(Clouds[i]);
            // bg[0]..bg[2] are created here, interleaved with the first three clouds; bg[0] comes
            // from a different atlas from the other two.
            if (i < 3) {
                if (i == 0)
                    bg[i] = new SimpleImage(Assets.uncompress(), "bg" + StringUtils.toString(i + 1));
                else
                    bg[i] = new SimpleImage(Assets.floorBG2(), "bg" + StringUtils.toString(i + 1));
                BGGroup.addActor(bg[i]);
            }
        }
        BGGroup.addActor(Sun);
        // Matches the 800x480 stage size set up below.
        bg[0].setSize(800, 480);

        topRoof = new SimpleImage(Assets.floorBG2(), "rf");
        leftDoor = new SimpleImage(Assets.floorBG2(), "dl");
        rightDoor = new SimpleImage(Assets.floorBG2(), "dr");
        titleAtTop = new SimpleImage(Assets.floorBG2(), "bg3");
        // Inserts both doors just below bg[1] in draw order. This works only because bg[1] was
        // already added to BGGroup in the cloud loop above.
        BGGroup.addActorBefore(bg[1], leftDoor);
        BGGroup.addActorBefore(bg[1], rightDoor);
        titleAtTop.setScale(1.2f);

        // The top floor (i=6) starts at 468+387*6=2790 and ends at 3130, so the roof at 3147 sits
        // just above its wood strip.
        topRoof.setPosition(64, 3147f);
        topRoof.setSize(737, 200);
        titleAtTop.setPosition(283, topRoof.getY() + 80);
        leftDoor.setPosition(296, 82f);
        rightDoor.setPosition(398, 82f);
        // Moves the right door's pivot to its bottom-right corner, so any rotation or scale
        // applied to it hinges on its outer edge.
        rightDoor.setOrigin(rightDoor.getWidth(), 0);


        waiterGroup = new Group[7];
        BG_left = new SimpleImage[7];
        BG_middle = new SimpleImage[7];
        BG_right = new SimpleImage[7];
        btn_buywaiter = new Buttons[7];
        AutoImage = new SimpleImage[7];
        waiterLight = new SimpleImage[7];
        font_WaiterLevel = new Font[7];
        for (int i = 0; i < 7; i++) {
            waiterGroup[i] = new Group();
            BG_left[i] = new SimpleImage(Assets.floorBG2(), "xb1");
            waiterGroup[i].addActor(BG_left[i]);
            BG_middle[i] = new SimpleImage(Assets.floorBG2(), "xb2");
            waiterGroup[i].addActor(BG_middle[i]);
            // The middle piece starts at the left piece's right edge and is stretched to 50 wide.
            // The right piece then starts 50 further along.
            BG_middle[i].setPosition(BG_left[i].getX() + BG_left[i].getWidth(), BG_left[i].getY());
            BG_middle[i].setWidth(50);
            BG_right[i] = new SimpleImage(Assets.floorBG2(), "xb3");
            BG_right[i].setPosition(BG_middle[i].getX() + BG_middle[i].getWidth(), BG_left[i].getY());
            // Each floor's button gets its own consecutive id, 3256 through 3262.
            btn_buywaiter[i] = new Buttons(Assets.floorBG2(), "xw", 3256 + i);
            btn_buywaiter[i].setPosition(50, -5);
            waiterGroup[i].addActor(btn_buywaiter[i]);
            AutoImage[i] = new SimpleImage(Assets.floorBG2(), "auto");
            AutoImage[i].setPosition(0, 8);
            waiterLight[i] = new SimpleImage(Assets.uncompress(), "xwb");
            waiterLight[i].setPosition(45, -5);
            waiterLight[i].setScale(1.5f);
            waiterLight[i].setTouchable(null);
            waiterLight[i].setOrigin(waiterLight[i].getWidth() / 2, waiterLight[i].getHeight() / 2);
            // Turns a full circle in 6 seconds, then snaps back to 0 in 0.01 seconds. Since -360
            // and 0 look the same, the loop reads as continuous spinning.
            waiterLight[i].addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360f, 6), Actions.rotateTo(0, 0.01f))));
            font_WaiterLevel[i] = new Font(" ");
            font_WaiterLevel[i].setColor(215, 179, 159);
            font_WaiterLevel[i].setScale(0.6f);
            font_WaiterLevel[i].setFontPosition(BG_left[i].getX() + 5f, BG_left[i].getY() + 25f);
            // Reads middleWood[i]'s position, so the wood strips must be positioned first. Floor
            // 0's panel lands at (610, 813).
            waiterGroup[i].setPosition(615f - 5, middleWood[i].getY() + 5f);
        }
        // Added in a second pass, after the button, so the light and level text draw on top of it.
        for (int i = 0; i < 7; i++) {
            waiterGroup[i].addActor(waiterLight[i]);
            waiterGroup[i].addActor(font_WaiterLevel[i]);
        }

        titleGroup = new Group();
        BGGroup.addActor(titleGroup);
        // The menu button is added to FloorGroup later, so it scrolls with the building rather
        // than staying fixed.
        chooseFoodButton = new Buttons(Assets.floorBG2(), "bm", 807);
        chooseFoodButton.setPosition(105f, 40);
        moveGroup.addActor(BGGroup);

        FloorGroup = new Group();
        floors = new Floor[7];
        LockGroup = new Group[7];
        Lock = new Buttons[7];
        LockMark = new SimpleImage[7];
        LockBG = new SimpleImage[7];
        LevelTitle = new SimpleImage[7];
        LevelTitleFont = new Font[7];
        CloseFloorGroup = new Group[7];
        CloseImage = new SimpleImage[7];
        CloseBG = new SimpleImage[7];
        for (int i = 0; i < 7; i++) {
            // Each Floor gets per-floor string keys and its index, and is placed at the same y as
            // its FloorBG so the two line up.
            floors[i] = new Floor("d" + StringUtils.toString(i + 1), "c" + StringUtils.toString(i + 1), i);
            floors[i].setPosition(64, 468f + 387f * i);//651,340
            FloorGroup.addActor(floors[i]);
            LockGroup[i] = new Group();
            Lock[i] = new Buttons(Assets.floor(), "lock", 803);
            Lock[i].setPosition(250f, 90);
            LockMark[i] = new SimpleImage(Assets.floor(), "ex");
            LockMark[i].setPosition(350, 150);
            LockMark[i].setTouchable(null);
            LockMark[i].setOrigin(LockMark[i].getWidth() / 2, LockMark[i].getHeight() / 2);
            // Swings to -20 degrees and back, 0.2 seconds each way with sine easing, around the
            // centre set on the line above.
            LockMark[i].addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-20f, 0.2f, Interpolation.sineOut), Actions.rotateTo(0, 0.2f, Interpolation.sineOut))));
            LockBG[i] = new SimpleImage(Assets.floor(), "m");
            LockBG[i].setBounds(0, 0, 651, 340);
            // Keeps the image's own colour and only lowers alpha to 0.8, so the floor beneath
            // shows faintly through the lock and close overlays.
            LockBG[i].setColor(LockBG[i].getColor().r, LockBG[i].getColor().g, LockBG[i].getColor().b, 0.8f);
            LevelTitle[i] = new SimpleImage(Assets.floor(), "u" + StringUtils.toString(i + 1));
            LevelTitle[i].setPosition(530, 230);
            LevelTitle[i].setScale(0.7f);
            LevelTitle[i].setTouchable(null);
            LevelTitleFont[i] = new Font("Title required:");
            LevelTitleFont[i].setColor(239, 239, 239);
            LevelTitleFont[i].setFontPosition(500, 335);
            LevelTitleFont[i].setScale(0.7f);
            // Lock and close overlays are only built here. None of them is added to any parent in
            // this constructor.
            LockGroup[i].addActor(LockBG[i]);
            LockGroup[i].addActor(LevelTitle[i]);
            LockGroup[i].addActor(LevelTitleFont[i]);
            LockGroup[i].addActor(Lock[i]);

            CloseFloorGroup[i] = new Group();
            CloseFloorGroup[i].setTransform(false);
            CloseImage[i] = new SimpleImage(Assets.floor(), "close");
            CloseImage[i].setPosition(270, 120);
            CloseBG[i] = new SimpleImage(Assets.floor(), "m");
            CloseBG[i].setBounds(0, 0, 651, 340);
            CloseBG[i].setColor(CloseBG[i].getColor().r, CloseBG[i].getColor().g, CloseBG[i].getColor().b, 0.8f);
            CloseFloorGroup[i].addActor(CloseBG[i]);
            CloseFloorGroup[i].addActor(CloseImage[i]);
        }
        // Fifteen side strips are 187 apart starting at y=470, so the last begins at
        // 470+187*14=3088.
        for (int i = 0; i < 15; i++) {
            rightBg[i] = new SimpleImage(Assets.floorBG(), "rbg");
            rightBg[i].setPosition(713, 470 + 187 * i);
            FloorGroup.addActor(rightBg[i]);
        }

        for (int i = 0; i < 7; i++) {
            floorNumImageGroup[i] = new Group();
            floorNumImage[i] = new SimpleImage(Assets.floorBG(), "fn");
            floorNumImage_font[i] = new Font(StringUtils.toString(i + 1));
            floorNumImage_font[i].setColor(179, 104, 56);
            floorNumImage_font[i].setScale(0.9f);
            floorNumImageGroup[i].addActor(floorNumImage[i]);
            floorNumImageGroup[i].addActor(floorNumImage_font[i]);
            // The number text sits at (10, 29) inside its tag group; the group itself is not given
            // a position here.
            floorNumImage_font[i].setFontPosition(10, 29);
            FloorGroup.addActor(floorNumImageGroup[i]);
        }

        // Added after the floors and tags so the button, roof and title draw above them.
        FloorGroup.addActor(chooseFoodButton);
        FloorGroup.addActor(topRoof);
        FloorGroup.addActor(titleAtTop);
        // moveGroup now holds BGGroup below FloorGroup, so all floor content draws over the
        // background.
        moveGroup.addActor(FloorGroup);

        Open = new OpenGroup();
        closeGroup = new CloseGroup();
        closeGroup.addListener(this);
        // Both stages use a fixed 800x480 size and share the game's one SpriteBatch rather than
        // each making its own.
        stage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        stage.addListener(this);
        MiniGameStage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        MiniGameStage.addListener(this);
        pauseStage = new PauseStage();
        pause = new Buttons(Assets.uncompress(), "pa", 802, 2);
        pause.setPosition(5, 10);
        shop_btn = new Buttons(Assets.constant(), "Sh", 806);
        // Right-aligns the shop button to the 800-wide screen, at the same height as the pause
        // button.
        shop_btn.setPosition(800f - shop_btn.getWidth(), pause.getY());
        shop_btn.scale(0.9f);
        // Holds only the main stage for now; the initial capacity of 3 lets more stages be added
        // without growing the array.
        visibleStages = new Array<>(3);
        visibleStages.add(stage);
        // Main stage input starts as soon as the screen is constructed, not on show().
        Gdx.input.setInputProcessor(stage);
        toCookingArean = new Buttons(Assets.constant(), "tc", 801, 2);

        carte = new SimpleImage(Assets.constant(),"day");
        carte_font_day = new Font("DAY");
        carte_font_day.setColor(185,252,152);
        carte_font_day.setScale(0.6f);
        // Centres "DAY" in a 53-wide slot starting at x=13. A text width of 27 gives (53-27)/2+13
        // = 26.
        carte_font_day.setFontPosition((53 - carte_font_day.getFontWidth()) / 2 + 13, 355);
        carte_font_day_num = new Font("1");
        carte_font_day_num.setColor(185,252,152);
        carte_font_day_num.setScale(0.8f);
        carte_font_customers = new Font("0/1");
        carte_font_customers.setColor(107, 1, 1);
        carte_font_customers.setScale(0.7f);

        // Floor 0 is the starting floor.
        currentFloor = 0;
        totalFloor = 9;
        coinGroup = new CoinGroup();
        diamondGroup = new DiamondGroup();
        chooseFoodsGroup = new ChooseFoods();
        coinAnimations = new CoinAnimation[8];
        orderAnimations = new OrderAnimation[8];
        stars_unlockFloor = new DailyBonus.StartEffect[15];

        ExclamationMark = new SimpleImage(Assets.constant(), "em");
        // Each cycle waits 0.3 s, fades out over 0.5 s, then fades back in over 0.5 s, for a 1.3 s
        // loop that repeats forever.
        ExclamationMark.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)), Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        ExclamationMark.setTouchable(null);
        constantGroup.addActor(ExclamationMark);

        exp = new Experience();
        exp.setPosition(10, 355);
        // Runs while coinAnimations and orderAnimations still hold only nulls, because the loop
        // below fills them afterwards.
        init();
        for (int i = 0; i < 8; i++) {
            coinAnimations[i] = new CoinAnimation();
            orderAnimations[i] = new OrderAnimation();
            constantGroup.addActor(orderAnimations[i]);
        }

        dragger = new Dragger();
        // Drags on moveGroup go to this Dragger, separately from this screen's own DragListener
        // behaviour.
        moveGroup.addListener(dragger);
        beatRatsGame = new BeatRats();
        washDishes = new WashDishes();


        unlockFloorDialog = new UnLockFloorDialog();
        chooseFloorStyle = new ChooseFloorStyle();
        // ShowMaxDialog is an inner class of ChooseFoods, so it needs the chooseFoodsGroup
        // instance created earlier.
        buyFloorSuccessDialog = chooseFoodsGroup.new ShowMaxDialog(true);
        trainingDialog = new TrainingSchoolDialog();
        OpenNextDayImage = new SimpleImage(Assets.constant(), "nextday");
        // Centred on the 800-wide screen at y=320.
        OpenNextDayImage.setPosition(400f - OpenNextDayImage.getWidth() / 2, 320f);

        message = new WarnMessage();
        Shop = new ShopGroup();
        levelUp = new LevelUpGroup();
        buyWaiterDialog = new BuyWaiterDialog();
        noStockUpDialog = new NoStockUpFoodDialog();
        // The Down hints sit at y=0 and the Up hints at 480 minus their height. This places each
        // pair at the bottom and top edges, at x=600 for the waiter hint and x=550 for the money
        // hint, all blinking on the same 1.3 s cycle as the exclamation mark.
        NeedWaiterDown = new SimpleImage(Assets.constant(), "nwd");
        NeedWaiterDown.setPosition(600f, 0);
        NeedWaiterDown.setTouchable(null);
        NeedWaiterDown.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)), Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        NeedWaiterUp = new SimpleImage(Assets.constant(), "nwu");
        NeedWaiterUp.setPosition(600, 480 - NeedWaiterUp.getHeight());
        NeedWaiterUp.setTouchable(null);
        NeedWaiterUp.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)), Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        NeedClickMoneyDown = new SimpleImage(Assets.constant(), "nmd");
        NeedClickMoneyDown.setPosition(550f, 0);
        NeedClickMoneyDown.setTouchable(null);
        NeedClickMoneyDown.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)), Actions.alpha(1, 0.5f, Interpolation.sineOut))));
        NeedClickMoneyUp = new SimpleImage(Assets.constant(), "nmu");
        NeedClickMoneyUp.setPosition(550, 480 - NeedClickMoneyUp.getHeight());
        NeedClickMoneyUp.setTouchable(null);
        NeedClickMoneyUp.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.alpha(0, 0.5f, Interpolation.sineIn)), Actions.alpha(1, 0.5f, Interpolation.sineOut))));

        // Two separate RectBG instances are built from the same three regions and the same
        // arguments.
        rect1 = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"), Assets.constant().findRegion("dm"), 100, 100, 27);
        rect2 = new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"), Assets.constant().findRegion("dm"), 100, 100, 27);
        mask1 = new SimpleImage(Assets.constant(), "m");
        // Both masks cover the whole 800x480 screen.
        mask1.setBounds(0, 0, 800, 480);
        mask2 = new SimpleImage(Assets.constant(), "m");
        mask2.setBounds(0, 0, 800, 480);

        TrainGroup = new Group();
        house = new SimpleImage(Assets.floor(), "ts");
        TrainGroup.addActor(house);
        btn_train = new Buttons(Assets.floor(), "ts3", 808);
        LevelTitleLight = new SimpleImage(Assets.floor(), "ts2");
        LevelTitleLight.setOrigin(LevelTitleLight.getWidth() / 2, LevelTitleLight.getHeight() / 2);
        // Pulses between full size and 1.15 times, 0.8 s each way, around its centre.
        LevelTitleLight.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.8f), Actions.scaleTo(1f, 1f, 0.8f))));
        LevelTitleLight.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false while this hint flag is off lets the touch pass on to other
                // listeners. Once the flag is set, the touch opens the training dialog and stops
                // there.
                if (!user.Hint[61])
                    return false;
                getTrainDialog();
                event.stop();
                return true;
            }
        });
        colon = new SimpleImage(Assets.floor(), "limit4");
        // The colon is placed at the house's horizontal midpoint, 30 below it. The timer digits
        // and XP bar are laid out from this position.
        colon.setPosition(house.getWidth() / 2, -30);
        TrainGroup.addActor(colon);
        Time = new SimpleImage[4];
        // Four digit images form two pairs around the colon. Even slots start at colon.x-61 plus
        // 78 per pair (integer division of i by 2), and each odd slot sits 32 to the right of its
        // even partner. This gives x offsets of -61, -29, +17 and +49 from the colon.
        for (int i = 0; i < 4; i++) {
            Time[i] = new SimpleImage(Assets.constant(), "o9");
            Time[i].setScale(0.6f);
            if (i % 2 == 0) {
                Time[i].setPosition(colon.getX() - 61f + i / 2 * 78, -38);
            } else {
                Time[i].setPosition(Time[i - 1].getX() + 32f, -38);
            }

            TrainGroup.addActor(Time[i]);
        }
        XP_Group_train = new Group();
        XP_bg_train = new SimpleImage(Assets.constant(), "xb");
        XP_Group_train.addActor(XP_bg_train);

        XP_left_train = new SimpleImage(Assets.constant(), "xbb1");
        // The bar fill is inset 3 right and 6 up inside its background.
        XP_left_train.setPosition(XP_bg_train.getX() + 3, XP_bg_train.getY() + 6);
        XP_Group_train.addActor(XP_left_train);
        XP_middle_train = new SimpleImage(Assets.constant(), "xbb2");
        // The middle fill piece starts where the left cap ends.
        XP_middle_train.setPosition(XP_left_train.getX() + XP_left_train.getWidth(), XP_left_train.getY());
        XP_Group_train.addActor(XP_middle_train);

        // The XP bar hangs 51 left of the colon and 60 below the house, under the timer digits at
        // -38.
        XP_Group_train.setPosition(colon.getX() - 51, -60f);
        TrainGroup.addActor(XP_Group_train);
        PastTrainTime = 0;
        // Looks up every region named "fr" in the constant atlas.
        regions = Assets.constant().findRegions("fr");
    }

	/*
	 * Runs the restaurant game's dining-area screen: it lays out the floors, the waiter panels and the
	 * day counters, and turns button clicks and back-key presses into dialogs added to constantGroup.
	 * Several Stages are kept in visibleStages, and input is moved between the main stage, the
	 * mini-game stage used by special events and the pause stage; show() gives input back to whichever
	 * of them is on top. Static fields such as ButtonState, isDrag, isPaused and the event flags are
	 * shared state that the guards below read. updateDayFont and updateLastOneTime track the day's
	 * progress, and the latter closes the day once the wait for the final customer runs too long.
	 */
	
	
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

	/*
	 * Runs the dining-area side of each restaurant day and the player's level and training progress.
	 * getOpenDay clears this screen and the cooking screen, sets per-floor customer limits, then uses
	 * the restaurant history, day state and stocked floors to pick one path: the first-day tutorial, a
	 * gourmet event, the food chooser, or opening the stocked floors to customers. addExp and
	 * reduceExp change experience and can raise the level several times in one call. trainAtFloor
	 * starts a timed training session that updateTime advances and TrainEnd completes. Most state
	 * lives on the shared static user object or in static flags.
	 */
	

	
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
		// 5. Hint 51 is shown once and only while the second floor's lock is attached.
		if ( user.AvailableFloor == 1 && user.Coins >= FloorCostOfCoin[1] && user.Diamonds >= FloorCostOfDiamond[1] && user.RestaurantHistory >3 && user.Level>=5){
			if (!user.Hint[51] && Lock[1].getParent() != null) {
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
		
		// Whole seconds since training started.
		PastTrainTime = (int) ((System.currentTimeMillis() - user.firstTrainTime) / 1000);
		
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

						addExp((int) Math.ceil((float) user.exp_distance/user.totalTrainTime) ,false);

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

	/**
	 * Creates what the constructor declares but does not build, and puts the moving building and the
	 * fixed HUD on the stage. Runs before coinAnimations, orderAnimations and the mini-games exist.
	 */
	public void init() {
		specialEvent = new SpecialEvent();
		SuperMan = new SuperManGroup();
		SuperMan.setPosition(600, 50);
		FloorGroup.addActor(SuperMan);
		starParticle = new Particle();
		FloorGroup.addActorBefore(chooseFoodButton, starParticle);
		// The lock and closed overlays and the number plate of each floor stand with that floor.
		for (int i = 0; i < 7; i++) {
			LockGroup[i].setPosition(floors[i].getX(), floors[i].getY());
			CloseFloorGroup[i].setPosition(floors[i].getX(), floors[i].getY());
			floorNumImageGroup[i].setPosition(7, floors[i].getY() + 290);
		}

		toCookingArean.setPosition(714, 383);
		constantGroup.addActorBefore(ExclamationMark, toCookingArean);
		ExclamationMark.setPosition(toCookingArean.getX() + toCookingArean.getWidth() - ExclamationMark.getWidth(),
				toCookingArean.getY() + toCookingArean.getHeight() - ExclamationMark.getHeight());
		constantGroup.addActor(pause);
		constantGroup.addActor(shop_btn);
		carte.setPosition(8, 300);
		constantGroup.addActor(carte);
		constantGroup.addActor(carte_font_day);
		constantGroup.addActor(carte_font_day_num);
		constantGroup.addActor(carte_font_customers);
		constantGroup.addActor(exp);
		coinGroup.setPosition(10, 435);
		diamondGroup.setPosition(220, 435);
		constantGroup.addActor(coinGroup);
		constantGroup.addActor(diamondGroup);

		stage.addActor(moveGroup);
		stage.addActor(constantGroup);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		MoveGroupY = moveGroup.getY();
		updateLastOneTime();
		if (user.isTraining)
			updateTime();
		if (isCloseEvent)
			closeEvent();
		// Day-1 tutorial: once the first floor's stars have gone, the next text lets the first
		// customer in.
		if (isUnlockFirstFloor && user.Hint[HintDialog.showFirstFloor] && !user.Hint[HintDialog.showBecomeHotRestaurant]
				&& stars_unlockFloor[MAX_StarsCount - 1].getParent() == null) {
			user.Hint[HintDialog.showBecomeHotRestaurant] = true;
			ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, HintDialog.LeftDown);
		}
		// Passers-by walk along the street while the top view is shown.
		if (currentFloor == 0 && !isPaused && !Floor.isPlayCustomerAtFirstFloor && floors[0].isGetCustomers) {
			waitFloorTime += delta;
			if (waitFloorTime > 5) {
				waitFloorTime = 0;
				floors[0].getVirtualCustomerAtFirstFloor();
			}
		}
		for (int i = 0; i < visibleStages.size; i++) {
			visibleStages.get(i).act();
			visibleStages.get(i).draw();
		}
	}

	/**
	 * After an event panel has closed: a cleaner event starts its mini-game, while a closed critic
	 * panel or a claimed result gives the floors back.
	 */
	private void closeEvent() {
		Group panel = SpecialEvent.eventState == SpecialEvent.GOURMET ? specialEvent.Gourmet : specialEvent.Cleaner;
		if (panel.getParent() == specialEvent && panel.getActions().size > 0)
			return;
		isCloseEvent = false;
		specialEvent.remove();
		if (SpecialEvent.eventState == SpecialEvent.RAT) {
			MiniGameStage.addActor(beatRatsGame);
			beatRatsGame.StartGame();
		} else if (SpecialEvent.eventState == SpecialEvent.CLEAR) {
			washDishes.initPlates();
			MiniGameStage.addActor(washDishes);
			Audios.playMusic(Audios.WashDishesMusic);
		} else {
			visibleStages.removeValue(MiniGameStage, false);
			if (!isContainPauseStage())
				Gdx.input.setInputProcessor(stage);
		}
		checkIsNeedPause();
	}

	/**
	 * The floors keep serving while the kitchen is shown, and their timers run on.
	 */
	public void keepDining() {
		for (int i = 0; i < user.AvailableFloor; i++)
			floors[i].keepPlayFlash(Restaurant.game.spriteBatch);
		stage.act();
		updateLastOneTime();
		if (user.isTraining)
			updateTime();
	}

	@Override
	public void pause() {
		isPaused = true;
		for (int i = 0; i < user.AvailableFloor; i++)
			floors[i].pauseWaitFace();
	}

	@Override
	public void resume() {
		if (isPaused)
			for (int i = 0; i < user.AvailableFloor; i++)
				floors[i].restartWaitFace();
		isPaused = false;
	}

	@Override
	public void dispose() {
		stage.dispose();
		MiniGameStage.dispose();
		pauseStage.dispose();
		starParticle.starParticle.dispose();
	}

	public boolean isContainPauseStage() {
		return visibleStages.contains(pauseStage, false);
	}

	/**
	 * Pauses the floors while the pause stage, an event panel or a dialog covers them, and lets
	 * them go on once none does. The menu board is not one of them: its close on ENTER starts the
	 * day without asking again.
	 */
	public void checkIsNeedPause() {
		if (isContainPauseStage() || specialEvent.getParent() != null || Shop.getParent() != null
				|| trainingDialog.getParent() != null || buyFloorSuccessDialog.getParent() != null
				|| unlockFloorDialog.getParent() != null || chooseFloorStyle.getParent() != null
				|| buyWaiterDialog.getParent() != null || noStockUpDialog.getParent() != null || levelUp.getParent() != null)
			pause();
		else
			resume();
	}

	/**
	 * A new full-screen dimming mask on every call, as several dialogs may hold one at once.
	 */
	public SimpleImage getMask(float alpha) {
		SimpleImage mask = new SimpleImage(Assets.constant(), "m");
		mask.setBounds(0, 0, 800, 480);
		mask.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, alpha);
		return mask;
	}

	public RectBG getRect(int w, int h) {
		return new RectBG(Assets.constant().findRegion("dc"), Assets.constant().findRegion("de"), Assets.constant().findRegion("dm"), w, h, 27);
	}

	/**
	 * The light on a floor's waiter button shows while its next waiter level can be paid.
	 */
	public void checkIsCanBuyWaiter() {
		for (int i = 0; i < 7; i++) {
			int level = user.WaiterLevel[i];
			waiterLight[i].setVisible(level < 4 && (level == 3 ? user.Diamonds : user.Coins) >= WaiterLevelUpCost[i][level - 1]);
		}
	}

	/**
	 * The mark on the first locked floor shows while its lock is open and the cheapest style not
	 * yet owned can be paid.
	 */
	public void checkLockMark() {
		for (int i = 0; i < 7; i++)
			LockMark[i].remove();
		int floor = user.AvailableFloor;
		if (floor >= 7 || user.trainState[floor] != NotNeedTrain)
			return;
		for (int style = 0; style < 7; style++) {
			boolean owned = false;
			for (int i = 0; i < floor; i++)
				owned |= user.AvailableFLoorName[i] == style + 11;
			if (!owned) {
				if (user.Coins >= FloorCostOfCoin[style] && user.Diamonds >= FloorCostOfDiamond[style])
					LockGroup[floor].addActor(LockMark[floor]);
				return;
			}
		}
	}

	/**
	 * The critic's counterpart of startCleanerEvent: its panel on the mini-game stage, with input
	 * there.
	 */
	public void startGourmetEvent() {
		if (!visibleStages.contains(MiniGameStage, false)) {
			visibleStages.add(MiniGameStage);
		}
		Gdx.input.setInputProcessor(MiniGameStage);
		MiniGameStage.addActor(specialEvent);
		specialEvent.showGourmet();
	}

	/*
	 * Pages a dining area vertically between floors by dragging a group, and declares the dialogs
	 * shown over it. The inner Dragger moves moveGroup while a finger is down. On release it steps
	 * currentFloor up or down by one, either on a long drag or a short fast fling, and asks getFloor
	 * to settle on the result. A fling's speed comes from an eight-slot ring buffer of recent moves.
	 * The static user and isDrag are shared with the drag code: isDrag gates every drag, and two
	 * user.Hint flags can block positive offsets. The lost-customer dialog shows the unstocked food's
	 * image and name, and takes its layers off once its fade-out reaches zero alpha.
	 */

    private class Dragger extends DragListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                 int button) {
            // Touches on a button are declined so pressing a button never starts a floor drag.
            if (event.getTarget() instanceof Buttons) {
                return false;
            }
            if (isDrag == false) {
                return false;
            }
            // tempY keeps the group's Y at touch time; every later drag offset is added to this
            // snapshot rather than to the group's current position.
            if (super.touchDown(event, x, y, pointer, button)) {
                tempY = moveGroup.getY();

                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);

            // In libGDX the DragListener superclass calls dragStop from touchUp when a drag was in
            // progress, so after a drag getFloor runs once there and again here; after a plain tap
            // it runs only here.
            getFloor(currentFloor);
        }

        /**
         * Clears the speed history so a new gesture never averages in moves from the previous one.
         */
        public void dragStart(InputEvent event, float x, float y, int pointer) {
            startStageY = event.getStageY();
            offset = 0;
            startOffset = 0;
            for (int i = 0; i < deltaY.length; i++) {
                deltaY[i] = 0;
                deltaTime[i] = 0;
            }
            index = 0;
            lastStageY = event.getStageY();
            lastTime = System.currentTimeMillis();

        }

        public void drag(InputEvent event, float x, float y, int pointer) {
            float curStageY = event.getStageY();
            float deltaY = curStageY - startStageY;
            float curOffset = startOffset + deltaY;

            // On floor 8 a negative total offset is ignored and the group is not moved.
            if (currentFloor == 8 && curOffset < 0) {
                return;
            }

            // While Hint[58] is set and Hint[59] is not, positive offsets are ignored.
            if (user.Hint[58] && !user.Hint[59] && curOffset > 0) {
                return;
            }

            // The group only moves while its new Y stays at or below zero. For example, tempY -480
            // with curOffset 300 gives -180 and moves it, but curOffset 600 gives 120 and leaves
            // it. The offset is still recorded either way.
            if (tempY + curOffset <= 0)
                moveGroup.setPosition(moveGroup.getX(), tempY + curOffset);

            offset = curOffset;
            // Each event stores its own step and elapsed time in slot index, which wraps modulo 8,
            // so speed() only sees the last eight moves.
            this.deltaY[index] = curStageY - lastStageY;
            lastStageY = curStageY;
            long curTime = System.currentTimeMillis();
            deltaTime[index] = curTime - lastTime;
            lastTime = curTime;
            index = (index + 1) % this.deltaY.length;
        }

        /**
         * A total offset beyond 170 in either direction steps one floor, clamped to the range 0 to
         * totalFloor-1. A shorter drag steps only as a fling: the finger moved more than 30 with
         * speed() over 480 in the same direction. For example, offset 100 with a 40-unit move at
         * 600 per second goes up a floor. On floor 0 the positive-offset step branches call
         * nothing, leaving the settle to touchUp.
         */
        public void dragStop(InputEvent event, float x, float y, int pointer) {
            if (offset > 0) {
                if (offset > 170) {
                    if (currentFloor > 0) {
                        currentFloor--;
                        getFloor(currentFloor);
                    }
                } else {
                    if ((event.getStageY() - startStageY) > 30 && this.speed() > 480) {
                        if (currentFloor > 0) {
                            currentFloor--;
                            getFloor(currentFloor);
                        }
                    } else {
                        getFloor(currentFloor);
                    }

                }

            } else if (offset < 0) {
                if (offset < -170) {
                    if (currentFloor < totalFloor - 1) {
                        currentFloor++;
                    }
                    getFloor(currentFloor);

                } else {
                    if ((event.getStageY() - startStageY) < -30 && this.speed() < -480) {
                        if (currentFloor < totalFloor - 1) {
                            currentFloor++;
                        }
                        getFloor(currentFloor);

                    } else {
                        getFloor(currentFloor);

                    }

                }

            } else {
                getFloor(currentFloor);
            }

        }

        /**
         * Signed total displacement of the current drag; its sign picks the step direction in
         * dragStop.
         */
        private float offset;
        private float startOffset;
        private float startStageY;
        private float lastStageY;
        private final long deltaTime[] = new long[8];
        private final float deltaY[] = new float[8];
        private int index;
        private float tempY;
        private long lastTime;

        /**
         * Divides the summed step distance by the summed time in seconds. For example, 60 units
         * over 100 ms gives 60 / 0.1 = 600. Slots not yet filled stay zero from dragStart, so
         * short drags average fewer samples. With no elapsed time the result is 0.
         */
        private float speed() {
            float ty = 0;
            long tt = 0;
            try {
                for (int i = 0; i < deltaY.length; i++) {
                    ty += deltaY[i];

                    tt += deltaTime[i];
                }
            } catch (Exception e) {
                if (e.getMessage() != null)
                    Log.e("speep()", "speed(): " + e.getMessage());
                return 100;
            }
            if (tt != 0)
                return ty / (tt / 1000.0f);
            return 0;
        }
    }


    /**
     * Dialog telling the player that a customer left because the ordered dish was not stocked.
     */
    public class NoStockUpFoodDialog extends DialogGroup implements EventListener {
        public static final int BACK = 6823;

        private SimpleImage Mask;

        private Buttons btn_back;

        private RectBG rectBG;

        private Font font_1;

        private Font font_2;

        private Font[] font_FoodName;

        private boolean isRemove;

        private Group foodImage;

        public NoStockUpFoodDialog() {

            setOrigin(400, 240);
            addListener(this);

            btn_back = new Buttons(Assets.constant(), "sx", BACK);
            btn_back.setPosition(630, 346);
            addActor(btn_back);

            font_1 = new Font("You lost a customer !");
            font_1.setScale(1.1f);
            font_1.setColor(201, 27, 2);
            // Centres each line horizontally on x 400 by subtracting half its measured width.
            font_1.setFontPosition(400 - font_1.getFontWidth() / 2, 345 - 5);
            addActor(font_1);

            font_2 = new Font("You didn't stock up this dish.");
            font_2.setScale(0.9f);
            font_2.setColor(127, 76, 47);
            font_2.setFontPosition(400 - font_2.getFontWidth() / 2, 306 - 6);
            addActor(font_2);

            // Two slots because a food name is stored as two lines in Foods.foodsName.
            font_FoodName = new Font[2];

            for (int i = 0; i < 2; i++) {
                font_FoodName[i] = new Font(" ");
                font_FoodName[i].setScale(0.9f);
                font_FoodName[i].setColor(226, 111, 5);
                addActor(font_FoodName[i]);
            }

        }

        /**
         * Mask and background go in at indices 0 and 1 so they are drawn beneath the buttons and
         * text added in the constructor. Clearing isRemove keeps draw from tearing the dialog down
         * while it opens.
         */
        public void open() {

            addActorAt(0, Mask = DiningAreaScreen.this.getMask(0.6f));
            rectBG = DiningAreaScreen.this.getRect(547, 331);
            rectBG.setPosition(126, 55);
            addActorAt(1, rectBG);

            super.open();

            isRemove = false;


            DiningAreaScreen.this.checkIsNeedPause();

        }


        public void getImageAndName(int cookPosition, int nameposition, int qualityNumber)//cookposition食物的种类，nameposition在名字的2d数组中的位置,qualityNumber在品质图片数组中的位置）
        {
            // The previous image is detached and cleared first so repeated calls never stack
            // images in the dialog.
            if (foodImage != null) {
                foodImage.remove();
                foodImage.clear();
                foodImage = null;
            }

            foodImage = Foods.getImage(cookPosition, qualityNumber);
            foodImage.setScale(1.2f);
            // Uses the scaled width so the 1.2x image is centred on x 400.
            foodImage.setPosition(400 - foodImage.getWidth() * foodImage.getScaleX() / 2, 133);
            addActor(foodImage);

            font_FoodName[0].setString(Foods.foodsName[nameposition][0]);
            font_FoodName[1].setString(Foods.foodsName[nameposition][1]);

            // The test compares String references. When it holds, the second line is detached and
            // the single name is centred lower at y 92; otherwise both lines are shown at y 118
            // and 95.
            if (font_FoodName[1].getString() == " ") {
                font_FoodName[1].remove();
                font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 81 + 11);
            } else {
                addActor(font_FoodName[1]);
                font_FoodName[0].setFontPosition(400 - font_FoodName[0].getFontWidth() / 2, 107 + 11);
                font_FoodName[1].setFontPosition(400 - font_FoodName[1].getFontWidth() / 2, 84 + 11);
            }
        }


        /**
         * Only a click whose target carries the back button's id closes the dialog, but every
         * event reaching this handler is stopped.
         */
        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    if (((Buttons) event.getTarget()).id == btn_back.id) {
                        back();
                    }

                }
            }

            event.stop();
            return false;
        }

        /**
         * Only marks the dialog for removal and starts closing; the actual teardown waits in draw
         * until the fade ends.
         */
        public void back() {
            isRemove = true;

            close();
        }

        /**
         * Once alpha reaches zero after back(), the mask, background, food image and the dialog
         * itself are removed. Because foodImage is nulled here, getImageAndName must run before
         * the dialog is closed again.
         */
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (getColor().a == 0 && isRemove == true) {
                Mask.remove();
                rectBG.remove();
                foodImage.remove();
                foodImage = null;
                remove();

                DiningAreaScreen.this.checkIsNeedPause();
            }
        }

    }


    public class BuyWaiterDialog extends DialogGroup implements EventListener {
        private SimpleImage Mask;

        /**
         * Ids handed to Buttons, which dialog handlers match against a clicked button's id, as
         * BACK is in the lost-customer dialog.
         */
        public static final int BUYSNOWWAITER = 6893;
        public static final int BACK = 6894;
        public static final int CHANGECLOTHE = 6895;

        private Buttons btn_back;

        private RectBG rectBG, rectBGs[];

        private SimpleImage waiterMask;

        private SimpleImage increaseXP;

        private SimpleImage[] LevelBG, LevelImage, Light, LevelBG_Gray, LevelImage_Gray;

        private SimpleImage SnowWaiter, Eyes, hasGet, middleline, auto_image;

        private Buttons btn_buySnowWaiter, ChangeClothe;

        private Font waiterFont;

        private Font[] font_LevelTitle, font_Describe;

        private ClickListener listener;

        public int floor_num;

        private Group[] ClickGroup, ClickGroup_Gray;

        private SimpleImage[] ClickBG, ClickBG_Gray, ClickUpgrate, ClickDiamond, ClickHasGet;

        private Font[] Click_Font_Diamond;

        private Group on_offGroup;

        private SimpleImage on_bg, off_bg, on_image, off_image;

        private SimpleImage Title;

        private SimpleImage waiter;

        private SimpleImage people[], coin_gray, diamond_gray, auto_gray_image,

                up_gray[];

        private Font people_font[];

        public BuyWaiterDialog() {
            // Puts the pivot at the centre of an 800 by 480 layout, so any scaling of the dialog
            // happens around the middle.
            setOrigin(800 / 2, 480 / 2);
            addListener(this);

            rectBGs = new RectBG[2];
            rectBGs[0] = new RectBG(Assets.constant().findRegion("d10"), Assets.constant().findRegion("d11"),
                    Assets.constant().findRegion("d9"), 217, 387, 12);
            // The left panel starts at x 71 and the right one at x 302, both at y 28, with the
            // middle line at x 288 between them.
            rectBGs[0].setPosition(80 - 9, 28);
            this.addActor(rectBGs[0]);

            rectBGs[1] = new RectBG(Assets.constant().findRegion("d10"), Assets.constant().findRegion("d11"),
                    Assets.constant().findRegion("d9"), 425, 387, 12);
            rectBGs[1].setPosition(311 - 9, 28);
            this.addActor(rectBGs[1]);

            middleline = new SimpleImage(Assets.shopchoosewaiter(), "l");
            middleline.setPosition(288, 26);
            this.addActor(middleline);

            Title = new SimpleImage(Assets.shopchoosewaiter(), "uw1");
            Title.setPosition(380, 407);
            this.addActor(Title);

            waiterMask = new SimpleImage(Assets.cooking(), "id");
            waiterMask.setPosition(93, 340);
            this.addActor(waiterMask);

            waiterFont = new Font("HAPPY WAITER");
            waiterFont.setScale(0.7f);
            waiterFont.setColor(250, 229, 194);
            this.addActor(waiterFont);

            // waiter, SnowWaiter, btn_buySnowWaiter, hasGet and increaseXP are positioned here but
            // not attached, so they draw only once added to this group.
            waiter = new SimpleImage(Assets.shopchoosewaiter(), "w");
            waiter.setPosition(100, 80);

            SnowWaiter = new SimpleImage(Assets.shopchoosewaiter(), "limit1");
            SnowWaiter.setPosition(99, 86);

            Eyes = new SimpleImage(Assets.shopchoosewaiter(), "limit9");
            // Blink loop: fade out in 0.05 s, hold, fade back in 0.05 s, repeat. The random draw
            // is evaluated once while the action is built, so each dialog keeps one fixed hold
            // between 1.0 and 1.8 s rather than a new one per blink.
            Eyes.addAction(Actions.forever(Actions.sequence(
                    Actions.alpha(0.0f, 0.05f),
                    Actions.delay(1.0f + 0.2f * Foods.random.nextInt(5)),
                    Actions.alpha(1.0f, 0.05f))));
            this.addActor(Eyes);

            btn_buySnowWaiter = new Buttons(Assets.shopchoosewaiter(), "35", 6893);
            btn_buySnowWaiter.setPosition(128, 42);

            hasGet = new SimpleImage(Assets.uncompress(), "d3");
            hasGet.setScale(0.6f);
            hasGet.setPosition(150, 35);

            increaseXP = new SimpleImage(Assets.shopchoosewaiter(), "limit5");
            increaseXP.setPosition(240, 290);

            ChangeClothe = new Buttons(Assets.shopchoosewaiter(), "uw16", 6895);
            ChangeClothe.setPosition(20, 328);
            this.addActor(ChangeClothe);

            auto_image = new SimpleImage(Assets.shopchoosewaiter(), "au");
            auto_image.setPosition(617, 340);

            auto_gray_image = new SimpleImage(Assets.shopchoosewaiter(), "aug");
            auto_gray_image.setPosition(617, 340);

            LevelBG = new SimpleImage[3];
            LevelBG_Gray = new SimpleImage[3];
            LevelImage = new SimpleImage[3];
            font_LevelTitle = new Font[3];
            font_Describe = new Font[3];
            LevelImage_Gray = new SimpleImage[3];
            Light = new SimpleImage[3];

            // Lays out the three tiers 142 units apart; LevelBG x is 308, 450 and 592, and the
            // light, picture and button positions follow that step.
            for (int i = 0; i < 3; i++) {
                LevelBG[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw13");
                LevelBG[i].setPosition(308 + i * 142, 104);
                this.addActor(LevelBG[i]);

                LevelBG_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw14");
                LevelBG_Gray[i].setPosition(308 + i * 142, 104);

                // For i = 0, 1, 2 the formula gives 7, 9 and 11; 11 is replaced by 2i+6 = 10, so
                // the colour pictures are uw7, uw9 and uw10, while the gray ones below are uw8,
                // uw10 and uw12.
                if (2 * i + 7 != 11)
                    LevelImage[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw" + StringUtils.toString(2 * i + 7));
                else
                    LevelImage[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw" + StringUtils.toString(2 * i + 6));
                // Colour tier pictures are not attached here; only the gray ones are, and the
                // upgrade listener fades the colour one in after a purchase.
                LevelImage[i].setPosition(333 + i * 142, 340);

                LevelImage_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(),
                        "uw" + StringUtils.toString(2 * i + 8));
                LevelImage_Gray[i].setPosition(333 + i * 142, 340);
                this.addActor(LevelImage_Gray[i]);

                font_LevelTitle[i] = new Font(" ");
                font_LevelTitle[i].setScale(0.7f);
                this.addActor(font_LevelTitle[i]);

                font_Describe[i] = new Font(" ");
                font_Describe[i].setScale(0.55f);
                font_Describe[i].setFontWidth(125);
                this.addActor(font_Describe[i]);

                Light[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw4");
                Light[i].setPosition(315 + i * 142, 104);
                // Pivot at the top-left corner, so the final scaleTo(1, 0) in the sweep squashes
                // the light up into the top edge instead of its bottom.
                Light[i].setOrigin(0, Light[i].getHeight());
            }

            font_LevelTitle[0].setString("SENIOR");
            font_LevelTitle[0].setFontPosition(337, 286);

            font_LevelTitle[1].setString("SUPERIOR");
            font_LevelTitle[1].setFontPosition(464, 286);

            font_LevelTitle[2].setString("ALMIGHTY");
            font_LevelTitle[2].setFontPosition(608, 286);

            font_Describe[0].setString("Waiter could      order automatically in this floor.");
            font_Describe[0].setFontPosition(320, 244);

            font_Describe[1].setString("    Upgrade to hire one more waiter in this floor.");
            font_Describe[1].setFontPosition(462, 244);

            font_Describe[2].setString("Waiter could manage the restaurant in this floor automatically.");
            font_Describe[2].setFontPosition(604, 244 + 12);

            ClickGroup = new Group[3];
            ClickBG = new SimpleImage[3];
            ClickUpgrate = new SimpleImage[3];
            ClickDiamond = new SimpleImage[3];
            Click_Font_Diamond = new Font[3];
            ClickHasGet = new SimpleImage[3];

            ClickGroup_Gray = new Group[3];
            ClickBG_Gray = new SimpleImage[3];

            people = new SimpleImage[3];
            people_font = new Font[3];

            for (int i = 0; i < 3; i++) {
                ClickGroup[i] = new Group();

                ClickBG[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw2");
                ClickGroup[i].addActor(ClickBG[i]);
                ClickGroup[i].setOrigin(68, 66);

                ClickUpgrate[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw3");
                ClickUpgrate[i].setPosition(2, 50);
                ClickGroup[i].addActor(ClickUpgrate[i]);

                // Index 2 gets a different price icon from the first two, matching the cost table
                // where only the third upgrade is charged in diamonds.
                if (i != 2)
                    ClickDiamond[i] = new SimpleImage(Assets.constant(), "c");
                else
                    ClickDiamond[i] = new SimpleImage(Assets.constant(), "d");
                ClickDiamond[i].setScale(0.8f);
                ClickDiamond[i].setPosition(95, 40);
                ClickGroup[i].addActor(ClickDiamond[i]);

                Click_Font_Diamond[i] = new Font(" ");
                Click_Font_Diamond[i].setScale(0.8f);
                // Right-aligns the price text against the icon at x 95 by subtracting the text
                // width; the font is not attached to the group here.
                Click_Font_Diamond[i].setFontPosition(ClickDiamond[i].getX() - Click_Font_Diamond[i].getFontWidth(), 65);

                ClickHasGet[i] = new SimpleImage(Assets.uncompress(), "d3");
                ClickHasGet[i].setPosition(25, 33);

                // Button x is LevelBG x + 7, so 315, 457 and 599 at y 20, which is also the Light
                // x for each tier.
                ClickGroup[i].setPosition(LevelBG[i].getX() + 7, 20);

                ClickGroup_Gray[i] = new Group();

                ClickBG_Gray[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw15");
                // Each gray button sits exactly over its colour counterpart, so either can be
                // shown in the same slot.
                ClickGroup_Gray[i].setPosition(ClickGroup[i].getX(), ClickGroup[i].getY());
                ClickGroup_Gray[i].addActor(ClickBG_Gray[i]);

                people[i] = new SimpleImage(Assets.shopchoosewaiter(), "pl2");
                people[i].setPosition(LevelBG[i].getX() + 17, 140);
                this.addActor(people[i]);

                people_font[i] = new Font(people[i].getX() + people[i].getWidth() + 3, 140 + 30);
                people_font[i].setScale(0.7f);
                people_font[i].setColor(252, 108, 3);
                this.addActor(people_font[i]);
            }

            people_font[0].setString("+10%");
            people_font[1].setString("+20%");
            people_font[2].setString("+50%");

            coin_gray = new SimpleImage(Assets.shopchoosewaiter(), "uw18");

            diamond_gray = new SimpleImage(Assets.shopchoosewaiter(), "uw17");

            ClickGroup_Gray[1].addActor(coin_gray);
            // Sized to 0.8 of the colour icon, the same scale set on ClickDiamond, so the gray and
            // colour icons match in size.
            coin_gray.setBounds(95, 40, ClickDiamond[1].getWidth() * 0.8f, ClickDiamond[1].getHeight() * 0.8f);

            diamond_gray.setPosition(95, 40);
            ClickGroup_Gray[2].addActor(diamond_gray);
            diamond_gray.setBounds(95, 40, ClickDiamond[2].getWidth() * 0.8f, ClickDiamond[2].getHeight() * 0.8f);

            up_gray = new SimpleImage[2];
            // Only the gray buttons for tiers 2 and 3 get the extra overlay; gray button 0 keeps
            // just its background.
            for (int i = 0; i < 2; i++) {
                up_gray[i] = new SimpleImage(Assets.shopchoosewaiter(), "uw19");
                up_gray[i].setPosition(2, 50);
                ClickGroup_Gray[i + 1].addActor(up_gray[i]);
            }

            // Shared by all three price buttons, so it never checks which button was clicked: the
            // tier it buys always comes from the floor's current level, with level n upgrading
            // tier n-1.
            listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // Each check uses the level before the upgrade, and a shortfall opens the shop
                    // (code 212 for coins, 213 for diamonds) and returns before anything changes.
                    if (user.WaiterLevel[floor_num] == 1 && user.Coins < WaiterLevelUpCost[floor_num][0]) {
                        showShop(212);
                        return;
                    }
                    if (user.WaiterLevel[floor_num] == 2 && user.Coins < WaiterLevelUpCost[floor_num][1]) {
                        showShop(212);
                        return;
                    }
                    if (user.WaiterLevel[floor_num] == 3 && user.Diamonds < WaiterLevelUpCost[floor_num][2]) {
                        showShop(213);
                        return;
                    }

                    getFragment(constantGroup, 40, LevelBG[user.WaiterLevel[floor_num] - 1].getX() + 60, 480 - 130);

                    // Resets the button's scale and drops its running actions, so an animation in
                    // progress cannot leave it mid-scale after the purchase.
                    ClickGroup[user.WaiterLevel[floor_num] - 1].setScale(1.0f);
                    ClickGroup[user.WaiterLevel[floor_num] - 1].clearActions();

                    Doodle.activity.playSound(Audios.getSound(12));
                    addActor(Light[user.WaiterLevel[floor_num] - 1]);
                    Light[user.WaiterLevel[floor_num] - 1].setY(104);
                    Light[user.WaiterLevel[floor_num] - 1].setScaleY(1.0f);
                    // Sweeps the tier's light from y 104 up to 323 in 0.3 s, then collapses it to
                    // zero height in 0.05 s; y and scale are reset first so a repeated purchase
                    // starts from the bottom again.
                    Light[user.WaiterLevel[floor_num] - 1].addAction(Actions.sequence(
                            Actions.moveTo(Light[user.WaiterLevel[floor_num] - 1].getX(), 323,
                                    0.3f, Interpolation.sineOut),
                            Actions.scaleTo(1.0f, 0, 0.05f)
                    ));

                    // Two separate actions run at once: alpha drops to 0 immediately and returns
                    // to 1 after 0.2 s, giving a short blink of the colour picture.
                    LevelImage[user.WaiterLevel[floor_num] - 1].addAction(Actions.alpha(0.0f));
                    LevelImage[user.WaiterLevel[floor_num] - 1].addAction(Actions.delay(0.2f, Actions.alpha(1f)));

                    // Incrementing before the branches means each branch sees the new level but
                    // charges the column for the step just taken. Example: floor 0 at level 1 with
                    // 600 coins passes the 500 check, becomes level 2, turns auto order on and
                    // ends with 100 coins.
                    user.WaiterLevel[floor_num]++;
                    // Passes a one-based floor number to the activity's per-level event method.
                    if(user.WaiterLevel[floor_num]==2)
                        Doodle.activity.flurryEvent_onBuyWaiterLevelUpTo2(floor_num+1);
                    else if(user.WaiterLevel[floor_num]==3)
                        Doodle.activity.flurryEvent_onBuyWaiterLevelUpTo3(floor_num+1);
                    else if(user.WaiterLevel[floor_num]==4)
                        Doodle.activity.flurryEvent_onBuyWaiterLevelUpTo4(floor_num+1);

                    if (user.WaiterLevel[floor_num] == 2) {
                        floors[floor_num].setAutoOrder(true);
                        floors[floor_num].setAutoManage(false);
                        user.Coins -= WaiterLevelUpCost[floor_num][0];
                    } else if (user.WaiterLevel[floor_num] == 3) {
                        // Reaching level 3 also adds one waiter to this floor's count.
                        user.waiter_num[floor_num]++;
                        floors[floor_num].setAutoOrder(true);
                        floors[floor_num].setAutoManage(false);
                        user.Coins -= WaiterLevelUpCost[floor_num][1];
                    } else if (user.WaiterLevel[floor_num] == 4) {
                        floors[floor_num].setAutoOrder(true);
                        floors[floor_num].setAutoManage(true);
                        user.Diamonds -= WaiterLevelUpCost[floor_num][2];
                        // The user flag mirrors the floor's auto-manage state so the choice
                        // survives the save below.
                        user.isAutoManager[floor_num] = true;
                    }
                    // Refresh runs after the level and balance change, so the dialog and the
                    // floor's level label show the new values.
                    update(floor_num);
                    font_WaiterLevel[floor_num].setString("LV." + StringUtils.toString(user.WaiterLevel[floor_num]));

                    checkIsCanLevelUp();
                    // Saving comes last so the stored state includes both the new level and the
                    // deducted cost.
                    RestaurantState.save();
                }
            };

            for (int i = 0; i < 3; i++) {
                ClickGroup[i].addListener(listener);
            }

            on_offGroup = new Group();

            on_bg = new SimpleImage(Assets.shopchoosewaiter(), "uw2");

            off_bg = new SimpleImage(Assets.shopchoosewaiter(), "uw15");

            on_image = new SimpleImage(Assets.cooking(), "on");

            off_image = new SimpleImage(Assets.cooking(), "off");
            on_image.setPosition(38, 53);
            off_image.setPosition(30, 48);

            // The switch takes the third price button's slot; it is not attached here.
            on_offGroup.setPosition(ClickGroup[2].getX(), ClickGroup[2].getY());
            on_offGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Flips auto manage on the floor and on user.isAutoManager together, then
                    // swaps the colour and gray icons and backgrounds so the switch shows the new
                    // state.
                    if (floors[floor_num].isAutoManange) {
                        floors[floor_num].setAutoManage(false);
                        user.isAutoManager[floor_num] = false;
                        auto_image.remove();
                        addActor(auto_gray_image);
                        on_offGroup.addActor(off_bg);
                        on_offGroup.addActor(off_image);
                        on_bg.remove();
                        on_image.remove();
                    } else {
                        floors[floor_num].setAutoManage(true);
                        user.isAutoManager[floor_num] = true;
                        auto_gray_image.remove();
                        addActor(auto_image);
                        on_offGroup.addActor(on_bg);
                        on_offGroup.addActor(on_image);
                        off_bg.remove();
                        off_image.remove();
                    }
                }
            });

            // Close button in the top-right corner of the 800 by 480 layout.
            btn_back = new Buttons(Assets.constant(), "sx", 6894);
            btn_back.setPosition(714, 397);
            this.addActor(btn_back);
        }

        public void open(int tag) {
            // Removing the swappable actors first lets each branch re-add only what it needs,
            // without stacking duplicates when the dialog is reopened.
            waiter.remove();
            SnowWaiter.remove();
            hasGet.remove();
            btn_buySnowWaiter.remove();
            increaseXP.remove();
            on_offGroup.remove();

            // Without the alternate outfit for this floor the regular waiter is shown with the
            // change-clothes button; otherwise the outfit is shown with its XP bonus image.
            if (!user.isGetSnowWaiter[tag]) {
                addActor(waiter);
                Eyes.setPosition(155, 244);
                addActor(hasGet);
                waiterFont.setString("HAPPY WAITER");
                // Centres the name in a band 176 units wide starting at x 93; a text width of 100
                // gives (176 - 100) / 2 + 93 = 131.
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() + 35);
                addActor(ChangeClothe);

            } else {
                addActor(SnowWaiter);
                Eyes.setPosition(155, 236);
                addActor(increaseXP);
                hasGet.remove();
                waiterFont.setString("SNOW  QUEEN");
                waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() + 35);
                ChangeClothe.remove();

            }
            // A new mask and backdrop are made on every open and inserted at child indices 0 and
            // 1, so they draw beneath all other dialog content.
            Mask = DiningAreaScreen.this.getMask(0.6f);
            addActorAt(0, Mask);

            rectBG = DiningAreaScreen.this.getRect(703, 423);
            rectBG.setPosition(47, 10);
            addActorAt(1, rectBG);

            // Each cost label is right-aligned so it ends at its diamond icon's x, at a fixed
            // height of 68.
            for (int i=0;i<3;i++){
                Click_Font_Diamond[i].setString(StringUtils.toString(WaiterLevelUpCost[tag][i]));
                Click_Font_Diamond[i].setFontPosition(ClickDiamond[i].getX()-Click_Font_Diamond[i].getFontWidth(),68);
            }

            open();
            update(tag);
            DiningAreaScreen.this.checkIsNeedPause();
            // Clearing actions and resetting scale stops a pulse left over from an earlier
            // opening, so checkIsCanLevelUp never stacks two loops.
            for(int i=0;i<3;i++){
                ClickGroup[i].clearActions();
                ClickGroup[i].setScale(1.0f);
            }
            checkIsCanLevelUp();
        }

        public void checkIsCanLevelUp(){
            // Level 4 is the cap, so there is no further upgrade to highlight.
            if(user.WaiterLevel[floor_num]==4)
                return;
            // Only the current tier's button pulses, and only if the user can pay: coins for
            // levels 1 and 2, diamonds for level 3. Each pulse scales between 1 and 1.1 over 0.6
            // seconds and repeats forever.
            if(user.WaiterLevel[floor_num]==1&&user.Coins>=WaiterLevelUpCost[floor_num][0]){
                ClickGroup[0].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
            }else if(user.WaiterLevel[floor_num]==2&&user.Coins>=WaiterLevelUpCost[floor_num][1]){
                ClickGroup[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
            }else if(user.WaiterLevel[floor_num]==3&&user.Diamonds>=WaiterLevelUpCost[floor_num][2]){
                ClickGroup[2].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineOut),Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineIn))));
            }
        }

        public void update(int tag) {
            floor_num = tag;

            // Each tier index is compared with WaiterLevel minus 1: lower tiers are shown as
            // owned, higher ones gray and locked, and the equal one gets the clickable upgrade
            // button. At level 2, tier 0 is owned, tier 1 can be bought and tier 2 is locked.
            for (int i=0;i<3;i++){

                if (i<user.WaiterLevel[tag]-1) {
                    ClickGroup_Gray[i].remove();
                    addActor(ClickGroup[i]);
                    LevelBG_Gray[i].remove();
                    addActor(LevelImage[i]);
                    // Clearing listeners keeps an owned tier from firing the upgrade listener
                    // again.
                    ClickGroup[i].clearListeners();
                    ClickUpgrate[i].remove();
                    ClickDiamond[i].remove();
                    Click_Font_Diamond[i].remove();
                    ClickGroup[i].addActor(ClickHasGet[i]);

                    font_LevelTitle[i].setColor(254,255,68);
                    font_Describe[i].setColor(154,74,59);
                } else if(i>user.WaiterLevel[tag]-1){
                    ClickGroup[i].remove();
                    addActor(ClickGroup_Gray[i]);
                    Click_Font_Diamond[i].setColor(89,89,89);
                    ClickGroup_Gray[i].addActor(Click_Font_Diamond[i]);
                    addActorAfter(LevelBG[i],LevelBG_Gray[i]);

                    LevelImage[i].remove();
                    addActor(LevelImage_Gray[i]);

                    font_LevelTitle[i].setColor(253,253,253);
                    font_Describe[i].setColor(89,89,89);
                } else if(i==user.WaiterLevel[tag]-1){
                    ClickGroup_Gray[i].remove();
                    addActor(ClickGroup[i]);
                    ClickGroup[i].addListener(listener);
                    ClickGroup[i].addActor(ClickUpgrate[i]);
                    ClickGroup[i].addActor(ClickDiamond[i]);
                    ClickGroup[i].addActor(Click_Font_Diamond[i]);
                    Click_Font_Diamond[i].setColor(87,14,0);
                    ClickHasGet[i].remove();
                    LevelBG_Gray[i].remove();
                    LevelImage[i].remove();
                    addActor(LevelImage_Gray[i]);

                    font_LevelTitle[i].setColor(253,253,253);
                    font_Describe[i].setColor(89,89,89);
                }
            }

            // At level 4 all three tiers fall in the owned branch. The third slot's groups and
            // images are then replaced by an on/off toggle and an auto image that mirror the
            // floor's isAutoManange flag.
            if (user.WaiterLevel[tag] == 4) {
                ClickGroup_Gray[2].remove();
                ClickGroup[2].remove();
                LevelImage[2].remove();
                LevelImage_Gray[2].remove();
                addActor(on_offGroup);
                if (floors[tag].isAutoManange) {
                    on_offGroup.addActor(on_bg);
                    on_offGroup.addActor(on_image);
                    off_bg.remove();
                    off_image.remove();
                    addActor(auto_image);
                    auto_gray_image.remove();
                } else {
                    on_offGroup.addActor(off_bg);
                    on_offGroup.addActor(off_image);
                    on_bg.remove();
                    on_image.remove();
                    auto_image.remove();
                    addActor(auto_gray_image);
                }
            } else{
                on_offGroup.remove();
                auto_image.remove();
                auto_gray_image.remove();
            }
        }

        @Override
        public boolean handle(Event event) {
            // Only clicks on Buttons are acted on; every event, acted on or not, is stopped and
            // false is returned.
            if (event instanceof ClickEvent
                    && event.getTarget() instanceof Buttons) {
                switch (((Buttons) event.getTarget()).id) {
                    case 6893:
                        // Buying the outfit costs 35 diamonds and marks it owned for this floor
                        // before switching the floor to it. Without enough diamonds the shop opens
                        // instead and nothing is spent.
                        if (user.Diamonds >=35) {
                            user.Diamonds -= 35;
                            user.isGetSnowWaiter[floor_num] = true;
                            floors[floor_num].toSnowWaiter();
                            btn_buySnowWaiter.remove();
                            addActor(hasGet);
                            Doodle.activity.flurryEvent_onBuySnowWaiter(floor_num+1);
                            // Floor 0 alone also triggers getLimited on the main menu screen.
                            if(floor_num==0) {
                                Restaurant.game.getMainMenuScreen().getLimited();
                            }
                            ChangeClothe.remove();
                        } else{
                            DiningAreaScreen.this.showShop(213);
                        }
                        break;
                    case 6894:
                        back();
                        break;
                    case 6895:
                        // Whether the waiter has a parent tells which preview is showing, so this
                        // case toggles between the two outfits. The buy button appears only while
                        // previewing an outfit not yet owned.
                        if(waiter.getParent()!=null){
                            waiter.remove();
                            addActor(SnowWaiter);
                            addActor(Eyes);
                            Eyes.setPosition(155, 236);
                            addActor(increaseXP);
                            if(!user.isGetSnowWaiter[floor_num]){
                                hasGet.remove();
                                addActor(btn_buySnowWaiter);
                            }else{
                                btn_buySnowWaiter.remove();
                                addActor(hasGet);
                            }
                            waiterFont.setString("SNOW  QUEEN");
                            waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() + 35);
                        }else{
                            waiterFont.setString("HAPPY WAITER");
                            waiterFont.setFontPosition((176 - waiterFont.getFontWidth()) / 2 + 93, waiterMask.getY() + 35);
                            SnowWaiter.remove();
                            addActor(waiter);
                            addActor(Eyes);
                            Eyes.setPosition(155, 244);
                            btn_buySnowWaiter.remove();
                            increaseXP.remove();
                            addActor(hasGet);
                        }
                        break;
                    default:
                        break;
                }
            }
            event.stop();
            return false;
        }

        public void back() {
            close();
        }

        @Override
        public void draw(SpriteBatch arg0, float arg1) {
            super.draw(arg0, arg1);
            // once fully faded out, detach the dialog and its backdrop
            if (getColor().a == 0) {
                Mask.remove();
                rectBG.remove();
                remove();
                DiningAreaScreen.this.checkIsNeedPause();
                DiningAreaScreen.this.checkIsCanBuyWaiter();
                DiningAreaScreen.this.checkIsAuto();
            }
        }
    }

	/*
	 * Runs two parts of the dining-area screen: an animated two-frame figure that pays a one-time coin
	 * reward when touched, and a dialog for upgrading a floor's waiter through three tiers and buying
	 * its alternate outfit. Both inner classes read and write the shared static user record for coins,
	 * diamonds, waiter levels and outfit flags. They call back into the enclosing screen for masks,
	 * backdrops, pause checks and the shop. The dialog must be shown through open(tag), which sets the
	 * floor via update(tag) before checkIsCanLevelUp reads it. The dialog's own draw removes it and
	 * refreshes the screen once its alpha reaches zero.
	 */

    public class SuperManGroup extends Group {
        private SimpleImage supermanImage1 = new SimpleImage(Assets.floor(),
                "s1"), supermanImage2;
        /**
         * Seconds summed from frame deltas since the last frame swap.
         */
        private float time;

        public SuperManGroup() {
            this.addActor(supermanImage1);
            supermanImage2 = new SimpleImage(Assets.floor(), "s2");
            this.addActor(supermanImage2);
            // Only one of the two frames is visible at a time; draw flips which one.
            supermanImage2.setVisible(false);
            time = 0;

            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {

                    // The reward is paid only while this flag is set, and the flag is cleared at
                    // once, so every later touch only plays a sound.
                    if (user.day.isFirstTouchSuperMan) {
                        // Sounds go through Doodle.activity, so they are played only when running
                        // on Android; the coin reward itself is paid on every platform.
                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity
                                    .playSound(Audios
                                            .getSound(Foods.random.nextInt(3) + 43));
                        user.day.isFirstTouchSuperMan = false;
                        constantGroup.addActor(coinAnimations[0]);
                        coinAnimations[0].showAnimation(
                                supermanImage2.getStageX(supermanImage2),
                                supermanImage2.getStageY(supermanImage2));
                        // nextInt(5) yields 0 to 4, so the gain is 10, 20, 30, 40 or 50 coins; a
                        // roll of 3 gives 30 plus 10, which is 40.
                        int jian = Foods.random.nextInt(5) * 10;
                        user.Coins += jian + 10;

                    } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios
                                .getSound(46));
                    }
                    // Returning true claims the touch, so this group keeps receiving the rest of
                    // that gesture.
                    return true;
                }
            });
        }

        @Override
        public void draw(SpriteBatch arg0, float arg1) {
            super.draw(arg0, arg1);
            // swap the two frames every 0.1 seconds
            time += Gdx.graphics.getDeltaTime();
            // The timer is reset to zero rather than reduced by 0.1, so any overshoot is dropped;
            // at 60 frames per second a swap happens roughly every six or seven frames.
            if (time > 0.1f) {
                if (supermanImage2.isVisible()) {
                    supermanImage2.setVisible(false);
                    supermanImage1.setVisible(true);
                } else {
                    supermanImage1.setVisible(false);
                    supermanImage2.setVisible(true);
                }
                time = 0;
            }
        }
    }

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

	/*
	 * Holds the dining-area screen's floor data and the dialog for buying a new restaurant floor. The
	 * style names and the coin and diamond price tables are parallel arrays, all read at index
	 * UnlockState - 11 of the shared chooseFloorStyle, so states 11 to 17 map to entries 0 to 6. The
	 * dialog opens over constantGroup and gets its text from setText. A click either returns to
	 * chooseFloorStyle, or charges the static user, records the floor, saves state and shows
	 * buyFloorSuccessDialog. Once its fade leaves alpha at zero, draw removes it and its backdrop.
	 */

	public class UnLockFloorDialog extends DialogGroup implements EventListener {
		private Buttons reSelect;
		private Buttons Buy;
		private Font coinFont[];
		private RectBG rectBG;
		private SimpleImage Mask;
		/**
		 * The Buy button uses the id RESELECT - 1, so handle tells the two buttons apart by this
		 * one constant.
		 */
		public final int RESELECT = 0X11D4;
		private SimpleImage diamond, coin;

		public UnLockFloorDialog() {
			addListener(this);
			// Sets the pivot used when the dialog is scaled or rotated.
			this.setOrigin(400, 480 / 2);
			reSelect = new Buttons(Assets.constant(), "re", RESELECT);
			reSelect.setPosition(216, 140);
			addActor(reSelect);
			Buy = new Buttons(Assets.constant(), "buy", RESELECT - 1);
			Buy.setPosition(428, 140);
			addActor(Buy);
			diamond = new SimpleImage(Assets.uncompress(), "d");
			diamond.setPosition(465, 236);
			addActor(diamond);
			coin = new SimpleImage(Assets.constant(), "c");
			coin.setPosition(355, 240);
			addActor(coin);
			// Slot 0 keeps the fixed sentence start; slots 1 to 4 are blank until setText fills in
			// the style name, the sentence end, the coin price and the diamond price.
			coinFont = new Font[5];
			coinFont[0] = new Font("Are you sure to open a ");
			coinFont[0].setColor(128, 79, 49);
			coinFont[0].setScale(0.8f);
			addActor(coinFont[0]);
			for (int i = 0; i < 4; i++) {
				coinFont[i + 1] = new Font(" ");
				addActor(coinFont[i + 1]);
			}
		}

		public void open() {
			// The mask and the panel go in at child indexes 0 and 1 so they draw beneath the
			// buttons, icons and text. Each open makes new ones, and draw removes them again.
			this.addActorAt(0, Mask = getMask(0.6f));
			rectBG = getRect(630, 247);
			rectBG.setPosition(89, 114);
			this.addActorAt(1, rectBG);
			super.open();
			Buy.init();
			reSelect.init();
			checkIsNeedPause();

		}

		public void setText() {
			// Needs chooseFloorStyle.UnlockState to be set first; a value outside 11 to 17 would
			// index past the arrays.
			coinFont[1].setString(StyleStr[chooseFloorStyle.UnlockState - 11]);
			coinFont[1].setColor(240, 155, 14);
			coinFont[1].setScale(0.8f);
			coinFont[3].setString(StringUtils
					.toString(FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]));
			coinFont[3].setColor(240, 155, 14);
			coinFont[3].setScale(1.0f);
			coinFont[4].setString(StringUtils
					.toString(FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]));
			coinFont[4].setColor(240, 155, 14);
			coinFont[4].setScale(1.0f);
			coinFont[2].setColor(128, 79, 49);
			coinFont[2].setScale(0.8f);
			// States 14 and 15 (DRINK BAR, DESSERT BAR) end with " ?" and start further right at x
			// 178. States 11 and 16 start at 128, and the rest start at 138.
			if (chooseFloorStyle.UnlockState == 15
					|| chooseFloorStyle.UnlockState == 14) {
				coinFont[2].setString(" ?");
				coinFont[0].setFontPosition(178, 316);
			} else {
				if (chooseFloorStyle.UnlockState == 16
						|| chooseFloorStyle.UnlockState == 11)
					coinFont[0].setFontPosition(128, 316);
				else
					coinFont[0].setFontPosition(138, 316);
				coinFont[2].setString(" Restaurant?");
			}

			// Each part starts where the previous one ends, so the three pieces read as one line
			// at y 316.
			coinFont[1].setFontPosition(
					coinFont[0].x + coinFont[0].getFontWidth(), 316);
			coinFont[2].setFontPosition(
					coinFont[1].x + coinFont[1].getFontWidth(), 316);
			// Right-aligns each price 5 px left of its icon, coin at x 355 and diamond at x 465.
			coinFont[3].setFontPosition(
					coin.getX() - 5 - coinFont[3].getFontWidth(), 270);
			coinFont[4].setFontPosition(
					diamond.getX() - 5 - coinFont[4].getFontWidth(), 270);

		}

		@Override
		public void draw(SpriteBatch sb, float dt) {
			super.draw(sb, dt);
			// Alpha zero marks the end of the fade, so the dialog, mask and panel leave the stage
			// together.
			if (getColor().a == 0) {
				Mask.remove();
				rectBG.remove();
				remove();
				checkIsNeedPause();
			}
		}

		@Override
		public boolean handle(Event e) {
			if (e instanceof ClickEvent && e.getTarget() instanceof Buttons) {
				switch (((Buttons) e.getTarget()).id) {
				case RESELECT:
					back();
					break;
				case RESELECT - 1:
					// Both prices must be met. If not, a coin shortfall is checked first, so a
					// user short of both gets the coin shop.
					if (user.Coins >= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]
							&& user.Diamonds >= FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]) {
						// remainFloor is offset by one more than the price tables, so state 12
						// sets remainFloor[0].
						user.remainFloor[chooseFloorStyle.UnlockState - 11 - 1] = true;
						user.Coins -= FloorCostOfCoin[chooseFloorStyle.UnlockState - 11];
						user.Diamonds -=FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11];
						user.AvailableFLoorName[user.AvailableFloor]=chooseFloorStyle.UnlockState;
						constantGroup.addActor(buyFloorSuccessDialog);
						buyFloorSuccessDialog.open();
						checkIsNeedPause();
						buyFloorSuccessDialog
								.setBuyFloorSuccessString(chooseFloorStyle.UnlockState
										- 11);
						close();
						unlockFloor();
						// Saving comes after every change to user, so the saved state holds the
						// deducted coins and diamonds and the new floor.
						RestaurantState.save();
						checkLockMark();
						break;
					} else if(user.Coins<FloorCostOfCoin[chooseFloorStyle.UnlockState - 11]){
						// coin shop
						showShop(212);
					}else if(user.Diamonds<FloorCostOfDiamond[chooseFloorStyle.UnlockState - 11]){
						// diamond shop
						showShop(213);
					}
					break;
				}
				// Any click on a Buttons is consumed here, even one with an unmatched id; other
				// events return false and keep propagating.
				e.stop();
				return true;
			}
			return false;
		}

		public void back() {
			close();
			// Puts chooseFloorStyle back in constantGroup just before coinGroup, so the coin
			// display draws above it.
			constantGroup.addActorBefore(coinGroup, chooseFloorStyle);
			chooseFloorStyle.open();

		}
	}

	/*
	 * A level-up dialog nested in the dining-area screen, which reads and updates the shared static
	 * user. Opening it adds a dim mask and backing panel, fills in the level, rank badge and reward
	 * amounts, and staggers fade-in and scale animations, with a longer sequence when the level
	 * reaches a new rank. Clicking the claim button applies the same rewards the dialog showed, then
	 * closes it. Each draw call then plays the particle effects, and once the dialog has fully faded
	 * out it removes itself and switches screens based on the level.
	 */

	public class LevelUpGroup extends DialogGroup implements EventListener {

		private SimpleImage Title;
		private SimpleImage levelUpImage;

		private Buttons claim;

		/**
		 * Set after the first claim so further clicks return false and cannot grant rewards twice;
		 * draw clears it once the fade-out ends.
		 */
		private boolean isClose;
		/**
		 * Read only in draw: for ticket-granting levels, the fade-out ends on the main menu
		 * turntable only when this is true.
		 */
		private boolean isToTurntable;

		/**
		 * Holds the reward row (background, icons, label and amounts) so the whole row can be
		 * faded with one alpha action.
		 */
		private Group rewardsGroup;

		private Font font_Level;
		private Font font_Rewards;

		private SimpleImage ticket;
		private Font font_Ticket;

		private RectBG rectBG;
		private SimpleImage Mask;
		private SimpleImage[] clouds = new SimpleImage[4];

		private SimpleImage textBG;
		private SimpleImage Light;

		private Font font_Money;
		private SimpleImage coin;

		private Font font_Diamond;
		private SimpleImage diamond;

		/**
		 * Entries 0 to 3 sparkle around the level-up image; entries 4 and 5 burst at the rank
		 * badge when a new rank is reached.
		 */
		private ParticleEffect[] particle = new ParticleEffect[6];

		public LevelUpGroup() {

			this.addListener(this);
			// Pivot at the centre of an 800 by 480 area, so scaling or rotating the group happens
			// about that point.
			this.setOrigin(800 / 2, 480 / 2);

			rewardsGroup = new Group();
			addActor(rewardsGroup);

			textBG = new SimpleImage(Assets.constant(), "d9");
			textBG.setBounds(129, 110, 542, 82);
			textBG.addAction(Actions.alpha(0.5f));
			rewardsGroup.addActor(textBG);

			Light = new SimpleImage(Assets.uncompress(), "dl2");
			Light.setOrigin(Light.getWidth() / 2, Light.getHeight() / 2);
			Light.setScale(1.6f);
			Light.setPosition(400 - Light.getWidth() / 2, 160);
			Light.addAction(Actions.alpha(0.2f));
			// Rotates to -360 over 10 seconds, then snaps back to 0 in 0.01 seconds, giving a
			// continuous spin.
			Light.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360, 10), Actions.rotateTo(0f, 0.01f))));
			addActor(Light);

			for (int i = 0; i < 4; i++) {
				clouds[i] = new SimpleImage(Assets.floorBG2(), "cloud");
				addActor(clouds[i]);
			}
			clouds[0].setScale(0.6f);clouds[0].setRotation(-5);
			clouds[0].setPosition(52, 320);

			clouds[1].setScale(0.6f);clouds[1].setRotation(5);
			clouds[1].setPosition(830 - clouds[1].getWidth(), 300);

			clouds[2].setPosition(93, 243);
			clouds[3].setPosition(545, 243);

			// Even clouds drift 52 pixels left and back, odd clouds 52 pixels right and back, each
			// leg taking 30 seconds; the target positions are fixed when the action is built, so
			// each cloud oscillates around where it was placed.
			for (int i = 0; i < 4; i++) {
				if(i % 2 == 0)
				clouds[i].addAction(Actions.forever(Actions.sequence(Actions.moveTo(clouds[i].getX() - 52 , clouds[i].getY(), 30.0f), Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30.0f))));
				else
				clouds[i].addAction(Actions.forever(Actions.sequence(Actions.moveTo(clouds[i].getX() + 52 , clouds[i].getY(), 30.0f), Actions.moveTo(clouds[i].getX(), clouds[i].getY(), 30.0f))));
			}

			levelUpImage = new SimpleImage(Assets.constant(), "lu");
			levelUpImage.setPosition(400 - levelUpImage.getWidth() / 2, 330);
			levelUpImage.setOrigin(levelUpImage.getWidth() / 2, levelUpImage.getHeight() / 2);
			addActor(levelUpImage);

			coin = new SimpleImage(Assets.constant(), "c");
			coin.setPosition(423, 137);
			rewardsGroup.addActor(coin);

			diamond = new SimpleImage(Assets.constant(), "d");
			diamond.setPosition(coin.getX() + 95, 133);
			rewardsGroup.addActor(diamond);

			ticket = new SimpleImage(Assets.constant(), "t5");
			ticket.setPosition(diamond.getX() + 95, 125);
			rewardsGroup.addActor(ticket);

			claim = new Buttons(Assets.constant(), "cla", 893);
			claim.setScale(0.85f);
			claim.setPosition(400 - claim.getWidth() / 2, 60);
			addActor(claim);

			font_Level = new Font("LEVEL 1");
			font_Level.setScale(1.0f);
			font_Level.setAlpha();
			font_Level.setColor(213, 103, 102);
			font_Level.setFontPosition(344, 215);
			addActor(font_Level);

			font_Rewards = new Font("REWARDS:");
			font_Rewards.setScale(0.8f);
			font_Rewards.setColor(199, 144, 143);
			font_Rewards.setFontPosition(200, 164);
			rewardsGroup.addActor(font_Rewards);

			font_Money = new Font("+500");
			font_Money.setScale(1.0f);
			font_Money.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Money);

			font_Diamond = new Font("+1");
			font_Diamond.setScale(1.0f);
			font_Diamond.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Diamond);

			font_Ticket = new Font("+2");
			font_Ticket.setScale(1.0f);
			font_Ticket.setColor(161, 83, 82);
			rewardsGroup.addActor(font_Ticket);

			Title = new SimpleImage(Assets.floor(), "u1");
			Title.setOrigin(Title.getWidth() / 2, Title.getHeight() / 2);
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			addActor(Title);

			// Each effect is a separate copy of the template, so the six can start, stop and
			// finish independently.
			for (int i = 0; i < 6; i++) {
				particle[i] = new ParticleEffect(Open.particleEffect);
			}
			particle[0].setPosition(levelUpImage.getX() + 30, levelUpImage.getY() + 60);
			particle[3].setPosition(levelUpImage.getX() + 270, levelUpImage.getY() + 60);
			particle[1].setPosition(levelUpImage.getX() + 110, levelUpImage.getY() + 75);
			particle[2].setPosition(levelUpImage.getX() + 190, levelUpImage.getY() + 75);

			particle[4].setPosition(Title.getX() + 30, Title.getY() + 80);
			particle[5].setPosition(Title.getX() + 90, Title.getY() + 80);

			isClose = false;
			isToTurntable = false;
		}

		@Override
		public boolean handle(Event event) {
			// Only clicks whose target is a Buttons instance count; in this group that is only the
			// claim button.
			if (event instanceof ClickEvent) {
				if (event.getTarget() instanceof Buttons) {
					if (isClose == true)
						return false;
					// Levels below 2 grant nothing. Level 2 gives 25 coins; otherwise coins are
					// ((L-1)(L-2)*10+50)*1.5 truncated, then integer-divided by L, e.g. L=3:
					// 70*1.5=105, 105/3=35; L=5: 170*1.5=255, 255/5=51. This must stay identical
					// to the amount updateData shows.
					if (user.Level - 2 >= 0) {
						if (user.Level == 2)
							user.Coins += 25;
						else
							user.Coins += ((int) (((float) ((user.Level - 1) * (user.Level - 2) * 10 + 50) * 1.5f)) / user.Level);
						user.Diamonds += 1;
						// A ticket is granted at levels 5, 8 and 10 or above; open, updateData and
						// draw all test the same condition.
						if (user.Level >= 10) {
							user.TicketCount++;
						} else if (user.Level == 5) {
							user.TicketCount++;
						} else if(user.Level == 8) {
							user.TicketCount++;
						}
					}
					// Clearing the flag stops the dialog from being shown again for this level;
					// close starts the fade-out that draw watches for.
					user.showLevelUp = false;
					close();
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					// Stops the click from reaching other listeners once it has been handled here.
					event.stop();
					isClose = true;
					return true;
				}
			}
			return false;
		}

		@Override
		public void open() {
			// The mask and panel are rebuilt on every open and inserted at indices 0 and 1, so
			// they draw behind all the other children.
			this.addActorAt(0, Mask = getMask(0.6f));
			rectBG = getRect(644, 383);
			rectBG.setPosition(79, 49);
			this.addActorAt(1, rectBG);

			// The ticket icon and amount are re-attached or detached on each open, so the reward
			// row shows a ticket only on ticket-granting levels.
			if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
				rewardsGroup.addActor(ticket);
				rewardsGroup.addActor(font_Ticket);
			} else {
				font_Ticket.remove();
				ticket.remove();
			}
			super.open();

			// Runs after super.open so the animations it queues are not overridden by the base
			// opening setup.
			updateData();
			if(Gdx.app.getType() == Application.ApplicationType.Android)
				Doodle.activity.playSound(Audios.getSound(11));
			if(Restaurant.showAD)
				Doodle.showFeatureView();

			// Four calls to getFragment spaced 200 pixels apart along y=400, added to
			// constantGroup.
			getFragment(constantGroup, 20, 100, 400);
			getFragment(constantGroup, 20, 300, 400);
			getFragment(constantGroup, 20, 500, 400);
			getFragment(constantGroup, 20, 700, 400);
		}

		public void updateData() {
			font_Level.setString("LEVEL " + StringUtils.toString(user.Level));
			if (user.Level == 2)
				font_Money.setString("+" + 25);
			else
				font_Money.setString("+" + StringUtils.toString(((int) (((float) ((user.Level - 1) * (user.Level - 2) * 10 + 50) * 1.5f)) / user.Level)));
			// Each amount is right-aligned 5 pixels left of its icon, and the rewards label sits 5
			// pixels left of the coin amount, so the row stays aligned for any number width.
			font_Money.setFontPosition(coin.getX() - font_Money.getFontWidth() - 5, 166);
			font_Rewards.setFontPosition(font_Money.x - 5 - font_Rewards.getFontWidth(), 164);

			font_Diamond.setString("+1");
			font_Diamond.setFontPosition(diamond.getX() - font_Diamond.getFontWidth(), 166);

			if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
				font_Ticket.setString("+" + 1);
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			} else {
				font_Ticket.setString("+" + 0);
				font_Ticket.setFontPosition(ticket.getX() - font_Ticket.getFontWidth() - 5, 166);
			}

			// Highest rank whose level requirement the user has reached
			int posY = 0;
			// Falls back to posY 0 when no threshold is met; the badge region name is "u" followed
			// by posY+1, so it ranges from u1 to u8.
			for (int i = 7; i >= 0; i--) {
				if (user.Level >= UserInfoScreen.LevelForUpgrade[i]) {
					posY = i;
					break;
				}
			}
			Title.setRegion(Assets.floor().findRegion("u" + StringUtils.toString(posY + 1)));
			Title.setPosition(400 - Title.getWidth() / 2, 225);
			Title.setScale(1);

			// Previous actions are cleared and the image is reset to scale 0, so every open
			// replays the elastic pop, which starts 0.2 seconds later and lasts 0.5 seconds.
			levelUpImage.clearActions();
			levelUpImage.setScale(0.f);
			levelUpImage.addAction(Actions.delay(0.2f, Actions.scaleTo(1f, 1f, 0.5f, Interpolation.elasticOut)));

			boolean isComplete = false;
			// An exact threshold match means a new rank: the badge starts at 1.5x scale,
			// transparent and 40 pixels higher, then after 0.8 seconds fades in, shrinks and drops
			// to rest in 0.2 seconds while particles 4 and 5 start.
			for (int i = 0; i < 8; i++) {
				if (user.Level == UserInfoScreen.LevelForUpgrade[i]) {
					isComplete = true;
					Title.setScale(1.5f);
					Title.addAction(Actions.alpha(0));
					Title.setPosition(400 - Title.getWidth() / 2, Title.getY() + 40);
					Title.addAction(Actions.delay(0.8f, 
							Actions.parallel(Actions.alpha(1f),
							Actions.scaleTo(1f, 1f, 0.2f, Interpolation.sineIn),
							Actions.moveTo(400 - Title.getWidth() / 2, 225, 0.2f, Interpolation.sineIn))));
					particle[4].start();
					particle[5].start();
					if(Gdx.app.getType() == Application.ApplicationType.Android)
						Doodle.activity.playSound(Audios.getSound(12));
					break;
				}
			}
			// On a new rank the light, level text, rewards and button appear at 1.0, 1.0, 1.5 and
			// 1.8 seconds, leaving time for the badge animation; otherwise the badge fades in
			// first and the rest follow at 0.6, 0.9, 1.2 and 1.5 seconds.
			if (isComplete == true) {
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(1.0f, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0f));
				font_Level.addAction(Actions.delay(1.0f, Actions.alpha(1f, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0f));
				rewardsGroup.addAction(Actions.delay(1.5f, Actions.alpha(1f, 0.6f)));
				claim.addAction(Actions.alpha(0f));
				claim.addAction(Actions.delay(1.8f, Actions.alpha(1f, 0.4f)));
			} else {
				Title.addAction(Actions.alpha(0f));
				Title.addAction(Actions.delay(0.6f, Actions.alpha(1f, 0.6f)));
				Light.addAction(Actions.alpha(0));
				Light.addAction(Actions.delay(0.6f, Actions.alpha(0.2f, 0.6f)));
				font_Level.addAction(Actions.alpha(0f));
				font_Level.addAction(Actions.delay(0.9f, Actions.alpha(1f, 0.6f)));
				rewardsGroup.addAction(Actions.alpha(0f));
				rewardsGroup.addAction(Actions.delay(1.2f, Actions.alpha(1f, 0.6f)));
				claim.addAction(Actions.alpha(0f));
				claim.addAction(Actions.delay(1.5f, Actions.alpha(1f, 0.4f)));
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < 4; i++) {
				// The elasticOut scale overshoots past 1, and during that time particles 0 to 3
				// are restarted whenever they finish; after it settles, each particle only plays
				// out its current run.
				if (levelUpImage.getScaleX() > 1.0f || particle[i].isComplete() == false) {
					if (particle[i].isComplete())
						particle[i].start();
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			for (int i = 4; i < 6; i++) {
				// Badge particles are drawn only once the badge has settled at scale 1 and full
				// alpha, and they are never restarted, so they play a single burst.
				if (Title.getScaleX() == 1.0f && particle[i].isComplete() == false && Title.getColor().a == 1.0f)
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
			}
			// While closing, the reward row and level text are set each frame to the dialog's
			// alpha, overriding their own delayed fade-ins so they fade out with everything else.
			if (isClose) {
				rewardsGroup.addAction(Actions.alpha(getColor().a));
				font_Level.addAction(Actions.alpha(getColor().a));
			}
			// Cleanup runs only when the alpha is exactly 0: it detaches the mask, panel and
			// dialog and re-arms claiming. Ticket levels then go to the main menu turntable when
			// isToTurntable is set; other levels go to the loading screen with day.state set to 1.
			if (getColor().a == 0) {
				Mask.remove();
				rectBG.remove();
				remove();
				isClose = false;

				if (user.Level >= 10  || user.Level == 5 || user.Level == 8) {
					if (isToTurntable) {
						Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
						Restaurant.game.getMainMenuScreen().getTurntable(1);
					}
				} else {
					Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
					user.day.state = 1;
				}
			}
		}
	}

	/*
	 * Builds two scene2d actor groups for the dining area screen. The first is a player badge that
	 * shows a stretched background, an XP bar, a gender button and level, name and designation labels.
	 * The second is an end-of-day panel that shows a starry night backdrop, star ratings, order,
	 * income, lost-customer and XP rows, four result effects and two buttons. Experience.updateEXP
	 * reads the static user to refresh the badge. Its handle method turns a click on the gender button
	 * into a switch to the user info screen, unless the shared static ButtonState is holding another
	 * button id. CloseGroup builds its whole layout in the constructor and ends by calling
	 * setAllAlphaToZero.
	 */

    /**
     * Player badge. The owner calls updateEXP whenever user data changes, and clicks on its child
     * buttons reach handle.
     */
    public class Experience extends Group implements com.badlogic.gdx.scenes.scene2d.EventListener
    {
        private Group BG_Group;
        private SimpleImage BG_left,BG_middle,BG_right;
        private Group XP_Group;
        private SimpleImage XP_bg,XP_left,XP_middle;
        private SimpleImage XP;
        public Buttons gender;
        private Font font_level,font_name,font_rate;
        public boolean isLevelUp;

        public Experience()
        {
            // The group registers itself as its own listener, so clicks on the child Buttons
            // bubble up to handle.
            addListener(this);

            BG_Group=new Group();
            BG_left=new SimpleImage(Assets.floorBG2(),"xb1");
            BG_left.setScaleY(1.2f);
            BG_Group.addActor(BG_left);
            BG_middle=new SimpleImage(Assets.floorBG2(),"xb2");
            BG_Group.addActor(BG_middle);
            // The middle piece starts where the left cap ends and is stretched to 85. The right
            // cap is then placed at the middle's x plus width, so changing 85 moves the right cap
            // with it.
            BG_middle.setPosition(BG_left.getWidth(),0);
            BG_middle.setWidth(85);
            BG_middle.setScaleY(1.2f);
            BG_right=new SimpleImage(Assets.floorBG2(),"xb3");
            BG_right.setScaleY(1.2f);
            BG_right.setPosition(BG_middle.getX()+BG_middle.getWidth(),0);
            BG_Group.addActor(BG_right);

            BG_Group.setPosition(40,20);

            addActor(BG_Group);

            XP_Group=new Group();

            XP_bg=new SimpleImage(Assets.constant(),"xb");
            XP_Group.addActor(XP_bg);

            XP_left=new SimpleImage(Assets.constant(),"xbb1");
            XP_left.setPosition(0,6);
            XP_Group.addActor(XP_left);
            XP_middle=new SimpleImage(Assets.constant(),"xbb2");
            XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(),XP_left.getY());
            // The fill starts at zero width. In updateEXP a scaleX of 50 means a full bar, so the
            // bar stays empty until that first call.
            XP_middle.setScaleX(0);
            XP_Group.addActor(XP_middle);

            XP=new SimpleImage(Assets.constant(),"xp");
            XP.setPosition(20,5);
            XP_Group.addActor(XP);

            XP_Group.setPosition(35,35);

            addActor(XP_Group);

            // 28103 is the id that handle compares against the click target and against
            // ButtonState.
            gender=new Buttons(Assets.constant(),"xbo",28103);
            addActor(gender);


            // These strings are placeholders that updateEXP overwrites.
            font_level=new Font("LEVEL 12");
            font_level.setScale(0.5f);
            font_level.setColor(255,248,78);
            font_level.setFontPosition(0,15);
            addActor(font_level);

            font_name=new Font(" ");
            font_name.setColor(255,255,255);
            font_name.setScale(0.55f);
            font_name.setFontPosition(60,72);
            addActor(font_name);

            font_rate=new Font("NEW HAND");
            font_rate.setScale(0.5f);
            font_rate.setColor(255,248,78);
            font_rate.setFontPosition(60,35);
            addActor(font_rate);

            // Stays true after the first level-up animation, so that animation plays at most once
            // per instance.
            isLevelUp=false;
        }

        public void updateEXP()
        {
            // A Gender of exactly 1 picks the xbo region, and every other value picks xg.
            if(user.Gender==1)
            {
                gender.setReigon(Assets.constant().findRegion("xbo"));
            }
            else
            {
                gender.setReigon(Assets.constant().findRegion("xg"));
            }

            // Levels below 2 always show NEW HAND. Otherwise the loop scans indices 7 down to 0
            // and stops at the first threshold the level meets, so both arrays need at least 8
            // entries. A level below every threshold leaves i at -1, which is clamped to 0.
            if(user.Level>=2)
            {
                // pick the highest designation whose level threshold has been reached
                int i=7;
                for(;i>=0;i--)
                {
                    if(user.Level>= UserInfoScreen.LevelForUpgrade[i])
                        break;
                }

                if(i<0)
                    i=0;

                font_rate.setString(UserInfoScreen.levelForDesignation[i]);
            }
            else
                font_rate.setString("NEW HAND");

            // The scale is reset to 0.5 first so a shorter new string regains full size. It then
            // shrinks in 0.05 steps (0.5, 0.45, 0.4 …) until the rendered width is 80 or less.
            font_rate.setScale(0.5f);
            while(font_rate.getFontWidth()>80f)
                font_rate.setScale(font_rate.getScaleX()-0.05f);

            // This fires only when the level is above user.day.Level, the animation has not run
            // yet, and the level is not 1. The bar fills to 50 in 0.3 s, snaps to 0, then grows to
            // the new fraction in 0.2 s.
            if(user.Level> user.day.Level&&!isLevelUp&&user.Level!=1)
            {
                XP_middle.addAction(sequence(scaleTo(50f,1,0.3f),scaleTo(0f,1f),scaleTo(user.Exp*50/ user.expForUpgrade,1f,.2f)));
                isLevelUp=true;
            }
            else
            {
                // Target scale is Exp*50/expForUpgrade. For example, Exp 30 of 60 gives 25, which
                // is a half-filled bar, reached over 0.5 s.
                XP_middle.addAction(scaleTo(user.Exp*50/user.expForUpgrade,1f,0.5f));
            }

            font_name.setString(user.Name);

            font_level.setString("LEVEL "+StringUtils.toString(user.Level));

            gender.init();
        }

        /**
         * Returns true and stops the event only for a gender-button click. Every other event
         * returns false so other listeners can still act on it.
         */
        @Override
        public boolean handle(Event event) {
            if(event instanceof ClickEvent)
            {
                if(event.getTarget() instanceof Buttons)
                {
                    Buttons target=(Buttons)event.getTarget();

                    // If another button currently holds ButtonState, the click is declined here
                    // before the target id is even checked.
                    if(ButtonState!=-1&&ButtonState!= gender.id)
                        return false;

                    if(target.id== gender.id)
                    {
                        // The screen is switched first, then showUserInfo fills it, and then 2 is
                        // stored in UserInfoScreen.preScreen.
                        Restaurant.game.setScreen(Restaurant.game.getUserInfoScreen());
                        Restaurant.game.getUserInfoScreen().showUserInfo();
                        UserInfoScreen.preScreen=2;

                        // If hint 63 is set and hint 64 is not, ChooseFoods.hint is detached. The
                        // removal only happens when the hint currently has a parent.
                        if(user.Hint[63]&&!user.Hint[64])
                            if(ChooseFoods.hint.getParent()!=null)
                                ChooseFoods.hint.remove();

                        // Reports the profile click through Doodle.activity before the event is
                        // consumed.
                        Doodle.activity.flurryEvent_onClickProfile();

                        // Stopping the event keeps it from propagating to further listeners.
                        event.stop();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * End-of-day panel. BGGroup holds the night-sky layer, and notBGGroup holds the summary
     * widgets.
     */
    public class CloseGroup extends Group implements com.badlogic.gdx.scenes.scene2d.EventListener
    {

        /**
         * Button ids given to btn_main and btn_next, used to tell the two buttons apart in click
         * events.
         */
        public static final int MAIN=3949,NEXT=3450;

        private float delayTime;
        private int starCount;
        private Group notBGGroup,BGGroup;
        private SimpleImage skyBG;
        private SimpleImage[] starsBG,houseBG;
        private SimpleImage moonBG;

        private RectBG rectBG1;
        private RectBG rectBG3;

        private SimpleImage DayBG,closeImage;
        private Buttons btn_main,btn_next;

        private SimpleImage[] gray_stars,stars;

        private SimpleImage text_D,text_A,text_Y;
        private SimpleImage[] text_DayCount;

        private SimpleImage order;
        private Font font_orders_constant,font_orders;

        private SimpleImage coin;
        private Font font_income_constant,font_income;

        private SimpleImage customer;
        private Font font_customerlost_constant,font_customerlost;

        private SimpleImage xp;
        private Font font_xp;

        private Group XP_Group;
        private SimpleImage XP_bg,XP_left,XP_middle;

        private ResultEffect[] resultEffects;
        private Group BoyGroup;
        private SimpleImage BoyImage,BoyEyes;

        private Group GirlGroup;
        private SimpleImage GirlImage,GirlEyes;

        private Font[] font_result;
        private RateGroup Rate;


        public CloseGroup()
        {
            // With transform off, the group draws children without pushing its own transform. That
            // is cheaper, but any scale or rotation set on this group is ignored.
            setTransform(false);
            addListener(this);

            notBGGroup=new Group();

            BGGroup=new Group();
            skyBG=new SimpleImage(Assets.uncompress(),"clo5");
            skyBG.setBounds(0,0,800,480);
            BGGroup.addActor(skyBG);

            starsBG=new SimpleImage[50];
            for(int i=0;i< starsBG.length;i++)
            {
                starsBG[i]=new SimpleImage(Assets.constant(),"clo1");
                // x falls in [0, 800) and y in [210, 480), so stars fill only the upper part of
                // the 800×480 sky.
                starsBG[i].setPosition(Foods.random.nextInt(800),Foods.random.nextInt(135+135)+210);
                // Each star gets a random 0–4 s delay, then fades in over 0.3 s with sineIn and
                // out over 0.6 s, looping forever. The delay is picked once, so each star keeps
                // its own fixed rhythm.
                starsBG[i].addAction(forever(sequence(delay(Foods.random.nextInt(5)),sequence(alpha(1f,0.3f, Interpolation.sineIn),alpha(0f,0.6f)))));
                BGGroup.addActor(starsBG[i]);
            }

            houseBG=new SimpleImage[2];
            for(int i=0;i<houseBG.length;i++)
            {
                houseBG[i]=new SimpleImage(Assets.constant(),"clo3");
                // The two house images sit side by side at x 0 and 400.
                houseBG[i].setPosition(i*400,0);
                BGGroup.addActor(houseBG[i]);
            }

            moonBG=new SimpleImage(Assets.constant(),"clo4");
            moonBG.setPosition(699,360);
            BGGroup.addActor(moonBG);

            // alpha(0) with no duration sets the backdrop fully transparent on the next act.
            BGGroup.addAction(alpha(0));
            addActor(BGGroup);

            rectBG1=new RectBG(Assets.constant().findRegion("dc"),Assets.constant().findRegion("de"),Assets.constant().findRegion("dm"),603,370,27);
            rectBG1.setPosition(98,58);
            notBGGroup.addActor(rectBG1);

            rectBG3=new RectBG(Assets.constant().findRegion("d10"),Assets.constant().findRegion("d11"),Assets.constant().findRegion("d9"),461,259,12);
            rectBG3.setPosition(173,123);
            // The inner panel is drawn at 60% opacity over rectBG1.
            rectBG3.addAction(alpha(0.6f));
            notBGGroup.addActor(rectBG3);

            DayBG=new SimpleImage(Assets.constant(),"clo2");
            DayBG.setPosition(39,302);
            notBGGroup.addActor(DayBG);

            closeImage=new SimpleImage(Assets.constant(),"clo");
            // Centered on an 800-wide screen (400 minus half the image width), with its top edge
            // 58+15 below the top.
            closeImage.setPosition(400-closeImage.getWidth()/2,480-(58+15));
            notBGGroup.addActor(closeImage);

            btn_main=new Buttons(Assets.constant(),"me",MAIN);
            btn_main.setPosition(221,80);
            notBGGroup.addActor(btn_main);
            btn_next=new Buttons(Assets.constant(),"ne",NEXT);
            btn_next.setPosition(445,80);
            notBGGroup.addActor(btn_next);

            gray_stars=new SimpleImage[5];
            stars=new SimpleImage[5];

            // Each gold star is added after its gray twin at the same spot, so it draws on top.
            // The x positions are 229, 300, 371, 442 and 513, and y is 327. A center origin lets
            // the gold star scale about its middle.
            for(int i=0;i<5;i++)
            {
                stars[i]=new SimpleImage(Assets.constant(),"gs");
                stars[i].setOrigin(stars[i].getWidth()/2,stars[i].getHeight()/2);
                gray_stars[i]=new SimpleImage(Assets.constant(),"bs");

                stars[i].setPosition(i*71+229,480-153);
                gray_stars[i].setPosition(i*71+229,480-153);

                notBGGroup.addActor(gray_stars[i]);
                notBGGroup.addActor(stars[i]);
            }

            text_D=new SimpleImage(Assets.constant(),"o2");
            text_D.setScale(0.9f);
            text_D.setPosition(60,480-104);
            notBGGroup.addActor(text_D);
            text_A=new SimpleImage(Assets.constant(),"o3");
            text_A.setScale(0.9f);
            // Each letter starts at the previous letter's x plus its width minus 10, so D, A and Y
            // overlap slightly.
            text_A.setPosition(text_D.getX()+text_D.getWidth()-10,text_D.getY());
            notBGGroup.addActor(text_A);
            text_Y=new SimpleImage(Assets.constant(),"o4");
            text_Y.setScale(0.9f);
            text_Y.setPosition(text_A.getX()+text_A.getWidth()-10,text_D.getY());
            notBGGroup.addActor(text_Y);

            // Six digit slots share region o5 and scale 0.9. Their positions are not set in this
            // constructor.
            text_DayCount=new SimpleImage[6];
            for(int i=0;i<text_DayCount.length;i++)
            {
                text_DayCount[i]=new SimpleImage(Assets.constant(),"o5");
                text_DayCount[i].setScale(0.9f);
            }

            order=new SimpleImage(Assets.constant(),"c1");
            order.setPosition(207,480-190);
            order.setScale(0.4f);
            notBGGroup.addActor(order);

            font_orders_constant=new Font("ORDERS:");
            font_orders_constant.setScale(0.9f);
            font_orders_constant.setAlpha();
            font_orders_constant.setColor(128,79,49);
            font_orders_constant.setFontPosition(250,315);
            font_orders=new Font(" ");
            font_orders.setScale(0.9f);
            font_orders.setAlpha();
            font_orders.setColor(171,79,22);
            // Each value label starts 20 px after the measured width of its caption, so it follows
            // the caption's text length.
            font_orders.setFontPosition(font_orders_constant.x+font_orders_constant.getFontWidth()+20,315);

            coin=new SimpleImage(Assets.constant(),"c");
            coin.setPosition(207,480-220);
            coin.setScale(0.7f);
            notBGGroup.addActor(coin);

            font_income_constant=new Font("INCOME:");
            font_income_constant.setScale(0.9f);
            font_income_constant.setAlpha();
            font_income_constant.setColor(128,79,49);
            // The stat rows step down 30 px each: orders 315, income 285, customer lost 255, XP
            // 225.
            font_income_constant.setFontPosition(font_orders_constant.x,font_orders_constant.y-30);
            font_income=new Font(" ");
            font_income.setScale(0.9f);
            font_income.setAlpha();
            font_income.setColor(240,155,14);
            font_income.setFontPosition(font_income_constant.x+font_income_constant.getFontWidth()+20,font_income_constant.y);

            customer=new SimpleImage(Assets.constant(),"pl");
            customer.setPosition(195,480-256);
            notBGGroup.addActor(customer);

            font_customerlost_constant=new Font("CUSTOMER LOST:");
            font_customerlost_constant.setScale(0.9f);
            font_customerlost_constant.setAlpha();
            font_customerlost_constant.setColor(128,79,49);
            font_customerlost_constant.setFontPosition(font_income_constant.x,font_income_constant.y-30);
            font_customerlost=new Font(" ");
            font_customerlost.setScale(0.9f);
            font_customerlost.setAlpha();
            font_customerlost.setColor(145,121,86);
            font_customerlost.setFontPosition(font_customerlost_constant.x+font_customerlost_constant.getFontWidth()+20,font_customerlost_constant.y);

            xp=new SimpleImage(Assets.constant(),"xp");
            xp.setPosition(208,480-275);
            notBGGroup.addActor(xp);

            font_xp=new Font(" ");
            font_xp.setScale(0.9f);
            font_xp.setAlpha();
            font_xp.setColor(240,155,14);
            // The XP value aligns with the income value's x rather than with a caption of its own.
            font_xp.setFontPosition(font_income.x,font_customerlost.y-30);

            XP_Group=new Group();

            XP_bg=new SimpleImage(Assets.constant(),"xb");
            // The bar frame sits 15 px right of the XP icon and 2 px lower. Its fill pieces are
            // inset 3 px right and 6 px up inside it.
            XP_bg.setPosition(xp.getX()+xp.getWidth()+15,xp.getY()-2);
            XP_Group.addActor(XP_bg);

            XP_left=new SimpleImage(Assets.constant(),"xbb1");
            XP_left.setPosition(XP_bg.getX()+3,XP_bg.getY()+6);
            XP_Group.addActor(XP_left);
            XP_middle=new SimpleImage(Assets.constant(),"xbb2");
            XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(),XP_left.getY());
            XP_Group.addActor(XP_middle);
            notBGGroup.addActor(XP_Group);

            resultEffects=new ResultEffect[4];
            BoyGroup=new Group();
            BoyImage=new SimpleImage(Assets.constant(),"bo");
            BoyImage.setTouchable(null);
            BoyGroup.addActor(BoyImage);
            BoyEyes=new SimpleImage(Assets.constant(),"be");
            BoyEyes.setTouchable(null);
            BoyEyes.setPosition(100,480-195);
            // Each cycle, the eye overlay fades out, stays hidden 1.8 s, and briefly returns. The
            // girl uses 1.6 s, so the two loops drift out of step.
            BoyEyes.addAction(forever(sequence(alpha(0f,0.05f),delay(1.8f),alpha(1f,0.05f))));
            BoyGroup.addActor(BoyEyes);

            GirlGroup=new Group();
            GirlImage=new SimpleImage(Assets.constant(),"gi");
            GirlImage.setTouchable(null);
            GirlGroup.addActor(GirlImage);
            GirlEyes=new SimpleImage(Assets.constant(),"ge");
            GirlEyes.setTouchable(null);
            GirlEyes.setPosition(70,480-222);
            GirlEyes.addAction(forever(sequence(alpha(0f,0.05f),delay(1.6f),alpha(1f,0.05f))));
            GirlGroup.addActor(GirlEyes);

            font_result=new Font[4];
            // Effects are numbered 1–4 and placed at x 180, 300, 420 and 540, all at y 160. Each
            // label sits 15 px past its effect's right edge and 33 px above its base.
            for(int i=0;i<resultEffects.length;i++)
            {
                resultEffects[i]=new ResultEffect(i+1);
                resultEffects[i].setPosition(i*120+180,160);
                notBGGroup.addActor(resultEffects[i]);

                font_result[i]=new Font(" ");
                font_result[i].setFontPosition(resultEffects[i].getX()+resultEffects[i].getWidth()+15,resultEffects[i].getY()+33);
                font_result[i].setScale(1);
                font_result[i].setAlpha();
                font_result[i].setColor(240,155,14);
                notBGGroup.addActor(font_result[i]);
            }

            // The text actors are added after the icons and effects, so they draw on top of them.
            notBGGroup.addActor(font_orders_constant);
            notBGGroup.addActor(font_orders);
            notBGGroup.addActor(font_income_constant);
            notBGGroup.addActor(font_income);
            notBGGroup.addActor(font_customerlost_constant);
            notBGGroup.addActor(font_customerlost);
            notBGGroup.addActor(font_xp);

            Rate=new RateGroup();

            // Runs last, after every actor referenced by the fields has been created.
            setAllAlphaToZero();
        }
		public void open()
		{
			Log.e("doodleads","dining area open");
			// The summary can be opened from another screen, so switch only when this screen is
			// not already current.
			if(!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
			if (ChooseFoods.hint.getParent() != null) {
				ChooseFoods.hint.remove();
			}
			// Stops every unlocked floor from taking customers while the summary is shown.
			for(int i=0;i<user.AvailableFloor;i++)
			{
				floors[i].isGetCustomers = false;
			}
			
			
			delayTime = 0;
			// The rate prompt only appears on restaurant days 3, 7 and 11 for a user who has not
			// rated yet. notBGGroup is removed here and comes back through the 467 or 468 buttons
			// or through act.
			if(( user.RestaurantHistory == 3 || user.RestaurantHistory == 7 || user.RestaurantHistory == 11) && !user.isRate)
			{
				this.addActor(Rate);
				Rate.open();
				notBGGroup.remove();
				delayTime = 0.5f;
				
			}
			Log.e("doodleads","dining area user.RestaurantHistory "+user.RestaurantHistory);
			// A small full-screen ad is shown on even-numbered days when ads are enabled.
			if(user.RestaurantHistory%2==0 && Restaurant.showAD)
			{
				Doodle.showFullScreen_Small(false);
				Log.e("doodleads","dining area showFullScreen_Small");
			}
			
			
			// Only the group matching the user's gender is attached. It starts at scale 0.5 and
			// transparent, then after 1 - delayTime seconds fades in while scaling to 0.7 with an
			// elastic bounce over 0.8 s.
			if(user.Gender == 2)
			{
				BoyGroup.remove();
				
				GirlGroup.clearActions();
				GirlGroup.setScale(0.5f);
				GirlGroup.addAction(Actions.parallel(Actions.alpha(0),Actions.delay(1-delayTime,Actions.parallel(Actions.alpha(1),
						Actions.scaleTo(0.7f, 0.7f, 0.8f,Interpolation.elasticOut)))));
				GirlGroup.setPosition(650f, 0);
				notBGGroup.addActor(GirlGroup);
			}
			else
			{
				GirlGroup.remove();
				BoyGroup.clearActions();
				BoyGroup.setScale(0.5f);
				BoyGroup.addAction(Actions.parallel(Actions.alpha(0),Actions.delay(1-delayTime,Actions.parallel(Actions.alpha(1),
						Actions.scaleTo(0.7f, 0.7f, 0.8f,Interpolation.elasticOut)))));
				BoyGroup.setPosition(630f, 0);
				notBGGroup.addActor(BoyGroup);
			}
			
			// Starts the background fully transparent and fades it in over 0.5 s. act waits for
			// alpha 1 before re-attaching notBGGroup.
			BGGroup.setColor(BGGroup.getColor().r, BGGroup.getColor().g, BGGroup.getColor().b, 0);
			BGGroup.addAction(Actions.alpha(1,0.5f,Interpolation.sineOut));
			notBGGroup.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(0.5f-delayTime,
					Actions.alpha(1,0.3f,Interpolation.sineOut))));

			// The buttons are initialised and data is filled before day.state becomes 3 and the
			// cooking-area button is hidden.
			btn_next.init();
			btn_main.init();
			updateData();
			user.day.state = 3;
			toCookingArean.setVisible(false);
			starCount = 0;
			if(Restaurant.showAD)
				Doodle.showFeatureView();
		}
		
		/**
		 * getDay, getStars and getSummary each both set values and queue their own animations, so
		 * calling this again stacks a second set of actions.
		 */
		public void updateData()
		{
			getDay();
			
			getStars();
			getSummary();
		}
		
		/**
		 * Prepares for the next open by making every animated element transparent, so its delayed
		 * alpha actions fade in from zero again. Removing notBGGroup lets act re-attach it later.
		 */
		public void setAllAlphaToZero()
		{
			font_orders.setAlphaToZero();
			font_orders_constant.setAlphaToZero();
			font_income.setAlphaToZero();
			order.setColor(order.getColor().r, order.getColor().g, order.getColor().b, 0f);
			font_income_constant.setAlphaToZero();
			coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 0f);
			font_customerlost.setAlphaToZero();
			font_customerlost_constant.setAlphaToZero();
			
			customer.setColor(customer.getColor().r, customer.getColor().g, customer.getColor().b, 0f);
			font_xp.setAlphaToZero();
			xp.setColor(xp.getColor().r, xp.getColor().g, xp.getColor().b, 0f);
			XP_Group.setColor(XP_Group.getColor().r, XP_Group.getColor().g, XP_Group.getColor().b, 0f);
			btn_main.setColor(btn_main.getColor().r, btn_main.getColor().g, btn_main.getColor().b, 0f);
			btn_next.setColor(btn_next.getColor().r, btn_next.getColor().g, btn_next.getColor().b, 0f);
			for(int i=0;i<5;i++)
			{
				stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 0f);
				if(i<4)
				{
					resultEffects[i].setColor(resultEffects[i].getColor().r, resultEffects[i].getColor().g, 
							resultEffects[i].getColor().b, 0f);
					font_result[i].setAlphaToZero();
				}
			}
			
			
			notBGGroup.remove();
		}
		
		public void getSummary()
		{
			// On every fifth day the orders figure shows the fixed string "3" instead of the day's
			// customer count.
			if( user.RestaurantHistory %5 == 0)
			{
				font_orders.setString("3");
			}
			else
				font_orders.setString(StringUtils.toString( user.day.totalCustomers));
			font_income.setString("+"+StringUtils.toString(user.day.Income));
			font_customerlost.setString(StringUtils.toString( user.day.lostCustomers));
			// A negative Exp already carries its own minus sign, so the "+" prefix is only added
			// for zero or positive values.
			if( user.day.Exp>=0)
				font_xp.setString("+"+StringUtils.toString( user.day.Exp));
			else
				font_xp.setString(StringUtils.toString( user.day.Exp));
			
			
			font_result[0].setString(StringUtils.toString( user.day.PerfectCount));
			font_result[1].setString(StringUtils.toString( user.day.GreatCount));
			font_result[2].setString(StringUtils.toString( user.day.OkCount));
			font_result[3].setString(StringUtils.toString( user.day.PoorCount));
			
			// Rows fade in 0.2 s apart: orders at 1.4 s, income at 1.6 s, lost customers at 1.8 s
			// and XP at 2.0 s, each shortened by delayTime.
			font_orders.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			font_orders_constant.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			order.addAction(Actions.delay(1.4f-delayTime, Actions.alpha(1,0.4f)));
			
			font_income.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			font_income_constant.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			coin.addAction(Actions.delay(1.6f-delayTime,Actions.alpha(1,0.4f)));
			
			font_customerlost.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			font_customerlost_constant.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			customer.addAction(Actions.delay(1.8f-delayTime, Actions.alpha(1,0.4f)));
			
			font_xp.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			xp.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			XP_Group.addAction(Actions.delay(2f-delayTime, Actions.alpha(1,0.4f)));
			// The bar starts from the scale saved for the day, and a scale of 50 is treated as a
			// full bar.
			XP_middle.setScaleX(user.day.MiddleXPScaleX);
			// After a level-up the bar fills to 50, snaps to 0, then grows to the new progress.
			// For example, Exp 30 with expForUpgrade 60 ends at 30*50/60 = 25.
			if(user.Level > user.day.Level){
				XP_middle.addAction(Actions.delay(2.4f-delayTime, Actions.sequence(Actions.scaleTo(50, 1,0.3f),
					Actions.scaleTo(0, 1), Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1,0.2f))));
			
			}
			else{
				XP_middle.addAction(Actions.delay(2.4f-delayTime, Actions.scaleTo(user.Exp*50/user.expForUpgrade, 1,0.5f)));
			
			}
			
			
			for(int i=0;i<4;i++)
			{
				// The result effects get a fixed 2.9 s value that is not shortened by delayTime,
				// unlike the fonts around them.
				resultEffects[i].getAction(2.9f);
				font_result[i].addAction(Actions.delay(3.3f-delayTime, Actions.alpha(1,0.4f)));
			}
			
			
			btn_main.addAction(Actions.delay(3.8f-delayTime,Actions.alpha(1,0.4f)));
			btn_next.addAction(Actions.delay(3.8f-delayTime,Actions.alpha(1,0.4f)));
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// notBGGroup is inserted at index 0, behind the other children, as soon as the
			// background's alpha reaches 1.
			if(notBGGroup.getParent()==null && BGGroup.getColor().a == 1)addActorAt(0,notBGGroup);
			// When the first star is over 0.1 alpha and notBGGroup is still the first child, it is
			// moved up. If the rate prompt is attached it goes just below the prompt, otherwise to
			// the top.
			if(notBGGroup.getParent() != null &&stars[0].getColor().a>0.1f 
					&& getChildren().get(0).equals(notBGGroup))
			{
				DiningAreaScreen.ButtonState = -1;
				if(Rate.getParent() != null)addActorBefore(Rate, notBGGroup);
				else addActor(notBGGroup);
			}
		}
		
		
		
		/**
		 * The rating comes from Exp / Max_XP: exactly 1 gives 5, at least 0.7 gives 4, at least
		 * 0.4 gives 3, at least 0.2 gives 2, and anything else gives 1. For example, 35 / 50 = 0.7
		 * gives 4 stars.
		 */
		public void getStars()
		{
			starCount = 1;
			
			if((float)user.day.Exp /user.day.Max_XP==1)
			{
				starCount=5;
			}
			else if((float)user.day.Exp /user.day.Max_XP>=0.7f && (float)user.day.Exp /user.day.Max_XP<1)
				{
				starCount = 4;
				}
			else if((float)user.day.Exp /user.day.Max_XP>=0.4f && (float)user.day.Exp /user.day.Max_XP<0.7f)
				{
				starCount = 3;
				}
			else if((float)user.day.Exp /user.day.Max_XP>=0.2f && (float)user.day.Exp /user.day.Max_XP<0.4f)
				{
				starCount = 2;
				}
				else{
				starCount = 1;
				}
			
			// Each case falls through to play sounds 33 up to 33 + starCount - 1, one per star.
			switch(starCount)
			{
			case 1:Doodle.activity.playSound(Audios.getSound(33));break;
			case 2:Doodle.activity.playSound(Audios.getSound(33));
				Doodle.activity.playSound(Audios.getSound(34));break;
			case 3:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));break;
			case 4:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));
			Doodle.activity.playSound(Audios.getSound(36));break;
			case 5:Doodle.activity.playSound(Audios.getSound(33));
			Doodle.activity.playSound(Audios.getSound(34));
			Doodle.activity.playSound(Audios.getSound(35));
			Doodle.activity.playSound(Audios.getSound(36));
			Doodle.activity.playSound(Audios.getSound(37));break;
			}
			
			// Each shown star starts at y 347 and scale 1.2. After 0.5 + i * 0.1 s it flickers its
			// X scale three times, then drops to y 327 while settling to scale 1, so the stars
			// land one after another.
			for(int i=0;i<5;i++)
			{
				if(i<starCount){
					stars[i].setVisible(true);
					stars[i].clearActions();
					stars[i].setScale(1.2f);
					stars[i].setPosition(stars[i].getX(), 347);
					

					stars[i].addAction(Actions.delay((0.5f + i * 0.1f), 
							Actions.sequence(Actions.alpha(1), 
							 	Actions.scaleTo(0, 1.2f, 0.02f),Actions.scaleTo(1.2f, 1.2f,0.03f),
								Actions.scaleTo(0, 1.2f, 0.04f),Actions.scaleTo(1.2f, 1.2f,0.05f),
								Actions.scaleTo(0, 1.2f, 0.06f),Actions.scaleTo(1.2f, 1.2f,0.07f),
								Actions.parallel(Actions.moveTo(stars[i].getX(), 327, 0.1f, Interpolation.sineIn),
							   Actions.scaleTo(1, 1, 0.1f, Interpolation.sineIn)))));
				}
				else{
					stars[i].setVisible(false);
				}
			}
		
		}
		
		public void getDay()
		{
			// Digits from a previous open are detached first, because the new day may have fewer
			// digits.
			for(int i=0;i<6;i++)
				text_DayCount[i].remove();
			int temp = user.RestaurantHistory;
			Open.countOfBits = 0;
			// Counts the decimal digits, so 123 gives 3. A value of 0 gives no digits, and nothing
			// is shown.
			while (temp != 0) {
			    temp /= 10;
			    Open.countOfBits++;
			}
			temp = user.RestaurantHistory;
			int j;
			// Digits are taken from the most significant end, with 5 added to each to build the
			// region name. For 123: 123 / 100 = 1 gives "o6", the remainder 23 / 10 = 2 gives
			// "o7", and the last digit 3 % 10 = 3 gives "o8".
			for(int i=0;i<Open.countOfBits;i=j)
			{
				j = i+1;
				if(Open.countOfBits != j)
				{
				    text_DayCount[i].setRegion( Assets.constant().findRegion("o" + StringUtils.toString(temp / (int) Math.pow(10, Open.countOfBits - j) + 5)));
				}
				else
			    text_DayCount[i].setRegion( Assets.constant().findRegion("o" + StringUtils.toString(temp % 10 + 5)));
				notBGGroup.addActor(text_DayCount[i]);
				if(Open.countOfBits != j)
				    temp = temp % (int) Math.pow(10, Open.countOfBits - j);
			}
			
			// The layout depends on the digit count: one digit sits under A, two sit side by side
			// starting halfway across D, three sit under D, A and Y. Longer numbers shrink by 0.2
			// per extra digit.
			if(Open.countOfBits == 1)
				text_DayCount[0].setPosition(text_A.getX(), text_A.getY()-text_DayCount[0].getHeight());
			else if(Open.countOfBits == 2){
				text_DayCount[0].setPosition(text_D.getX()+text_D.getWidth()/2, text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_DayCount[0].getX()+text_DayCount[0].getWidth(), text_DayCount[0].getY());
			}
			else if(Open.countOfBits == 3)
			{
				text_DayCount[0].setPosition(text_D.getX(), text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[1].setPosition(text_A.getX(), text_A.getY()-text_DayCount[0].getHeight());
				text_DayCount[2].setPosition(text_Y.getX(), text_A.getY()-text_DayCount[0].getHeight());
			}
			else
			{
				for(int i=0;i<Open.countOfBits;i++)
				{
					text_DayCount[i].setScale(1-(Open.countOfBits-3)*0.2f);
					text_DayCount[i].setPosition(text_D.getX()+i*text_DayCount[i].getWidth()*text_DayCount[i].getScaleX(), text_A.getY()-text_DayCount[0].getHeight());
				}
			}
			
		}
		
		@Override
		public boolean handle(Event event) {
			// Only clicks whose target is a Buttons are handled. Any such click is stopped and
			// reported as handled, even when its id matches no case.
			if(event instanceof ClickEvent && event.getTarget() instanceof Buttons)
			{
				switch(((Buttons) event.getTarget()).id)
				{
				// Closes the rate prompt for good by setting isRate before the rate call, then
				// puts the summary content back.
				case 468:
					addActor(notBGGroup);
					Rate.remove();
					user.isRate = true;
					if(Restaurant.showAD)
						Doodle.Rate();
					break;
				case 467:
					Rate.remove();
					addActor(notBGGroup);
					break;
				// Both branches start the next day with openDay. After a level-up, the level-up
				// group opens in constantGroup with isToTurntable set; otherwise the loading
				// screen follows, with day.state set to 1.
				case 3450:
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					setAllAlphaToZero(); this.remove();Open.countOfBits = 0;if(user.Level > user.day.Level)
						{
						user.day.openDay();
						constantGroup.addActor(levelUp);levelUp.open();levelUp.isToTurntable = true;}
					else{	
						user.day.openDay();
						Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());user.day.state = 1;
					}
					break;
				// Starts the next day and returns to the main menu.
				case 3949:
					setAllAlphaToZero(); this.remove();Open.countOfBits = 0;
					user.day.openDay();
					Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
					if(Restaurant.showAD)
						Doodle.closeFeatureView();
					break;
				}
				event.stop();
				return true;
			}
		
			return false;
		}

		/**
		 * The back key closes the topmost layer first: the small full-screen ad, then the rate
		 * prompt. Only when neither is showing does it clear the summary and go to the main menu.
		 */
		public void back() {
			if(Restaurant.showAD && Platform.isFullScreenSmallShowing()){
				Doodle.closeFullScreen_Small();
				return;
			}
			if(Rate.getParent() != null)
			{
				Rate.remove();
				addActor(notBGGroup);
				return;
			}
			if(Restaurant.showAD)
				Doodle.closeFeatureView();
			setAllAlphaToZero(); this.remove();Open.countOfBits = 0;
			Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
		
			
		}
    }

	/*
	 * Runs the dining-area screen's start-of-day sequence. OpenGroup raises a background band, slides
	 * in the "DAY" letter images and the day number built from digit images, and bursts a particle
	 * effect as each one pulses. It also picks a food-critic or cleaner special event from the day
	 * count. The static flags, FoodieEventFloor, ButtonState, isDrag and the static user pass that
	 * state to the rest of the screen. Once the animations settle, draw attaches a touch listener; a
	 * touch calls back(), which slides everything away, and when the band is back at its start draw
	 * removes the group and starts the chosen event or hint.
	 */

	/**
	 * 开始今天画面
	 */
	public class OpenGroup extends Group {
		/**
		 * draw attaches this listener once the intro animations reach their end point, so touches
		 * before then do nothing.
		 */
		private InputListener listener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				back();
				return true;
			}
		};

		private SimpleImage Mask = new SimpleImage(Assets.constant(), "m");

		private Group BGGroup;
		private SimpleImage[] BG;
		private Group textGroup_up;
		private Group textGroup_down;
		private SimpleImage text_D;
		private SimpleImage text_A;
		private SimpleImage text_Y;
		private SimpleImage text_TargetImage;
		private SimpleImage text_DayCount[];
		private Font text_TargetServerCount_Font;

		public ParticleEffect particleEffect;
		/**
		 * particle[0~2] = "D","A","Y";<br>
		 * particle[3~7] = DAYCOUNT;
		 */
		private ParticleEffect particle[];
		/**
		 * Set by back(); while true, draw strips listeners each frame and waits for BGGroup to
		 * return to y -134 before removing the group.
		 */
		private boolean isOpen;
		/**
		 * 天数的位数
		 */
		public int countOfBits;

		private SimpleImage Foodie;
		private SimpleImage Cleaner;
		private SimpleImage Mark;
		private Font font_SpecialEvent[];

		public OpenGroup() {
			Mask.setBounds(0, 0, 800, 480);
			Mask.addAction(Actions.alpha(0.1f));
			addActor(Mask);

			BGGroup = new Group();
			BG = new SimpleImage[8];
			// Eight copies of the same image laid edge to edge form the band, parked at y -134,
			// the position back() returns it to and draw waits for.
			for (int i = 0; i < 8; i++) {
				BG[i] = new SimpleImage(Assets.constant(), "o1");
				BG[i].setPosition(i * BG[i].getWidth(), 0);
				BGGroup.addActor(BG[i]);
			}
			addActor(BGGroup);
			BGGroup.setPosition(0, -134);
			textGroup_up = new Group();
			textGroup_down = new Group();
			text_D = new SimpleImage(Assets.constant(), "o2");
			text_D.setPosition(70, 30);
			// Bottom-centre origins make the letter pulses grow upward from the baseline; each
			// letter overlaps the one before by 5 px.
			text_D.setOrigin(text_D.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_D);
			text_A = new SimpleImage(Assets.constant(), "o3");
			text_A.setPosition(text_D.getX() + text_D.getWidth() - 5, text_D.getY());
			text_A.setOrigin(text_A.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_A);
			text_Y = new SimpleImage(Assets.constant(), "o4");
			text_Y.setPosition(text_A.getX() + text_A.getWidth() - 5, text_D.getY());
			text_Y.setOrigin(text_Y.getWidth() / 2.0f, 0);
			textGroup_up.addActor(text_Y);

			text_TargetImage = new SimpleImage(Assets.constant(), "o15");
			textGroup_down.addActor(text_TargetImage);

			// Both text groups wait at x 800 and slide in to x 200 in openDay.
			textGroup_up.setPosition(800.0f, 175.0f);
			addActor(textGroup_up);

			textGroup_down.setPosition(800.0f, 175.0f);
			textGroup_down.setOrigin(200.0f, 0);
			addActor(textGroup_down);

			// Six reusable digit slots; openDay detaches and refills them for each new day number.
			text_DayCount = new SimpleImage[6];
			for (int i = 0; i < 6; i++) {
				text_DayCount[i] = new SimpleImage(Assets.constant(), "o5");
				text_DayCount[i].setOrigin(text_DayCount[i].getWidth() / 2.0f, 0);
			}

			text_TargetServerCount_Font = new Font("1");
			text_TargetServerCount_Font.setColor(231.0f, 219.0f,
					37.0f);
			text_TargetServerCount_Font.setScale(1.2f);
			textGroup_down.addActor(text_TargetServerCount_Font);

			// particle
			particleEffect = new ParticleEffect();
			particleEffect.load(Gdx.files.internal("particle/day.p"),
					Gdx.files.internal("particle/"));
			particle = new ParticleEffect[8];
			for (int i = 0; i < 8; i++) {
				// Each letter and digit gets its own copy of the loaded effect, so their bursts
				// run independently.
				particle[i] = new ParticleEffect(particleEffect);
			}
			// Particles are drawn in batch coordinates, so positions add the rest offset of
			// textGroup_up (x 200, y 175); for text_D at x 70 the burst sits at 270 plus half its
			// width.
			particle[0].setPosition(text_D.getX() + 200.0f + text_D.getWidth()
					/ 2.0f, textGroup_up.getY() + text_D.getY()
					+ text_D.getHeight() / 2.0f);
			particle[1].setPosition(text_A.getX() + 200.0f + text_A.getWidth()
					/ 2.0f, textGroup_up.getY() + text_A.getY()
					+ text_A.getHeight() / 2.0f);
			particle[2].setPosition(text_Y.getX() + 200.0f + text_Y.getWidth()
					/ 2.0f, textGroup_up.getY() + text_Y.getY()
					+ text_Y.getHeight() / 2.0f);

			isOpen = false;
			countOfBits = 0;

			Foodie = new SimpleImage(Assets.constant(), "sf");
			Foodie.setPosition(350.0f, 15.0f);
			Foodie.setOrigin(Foodie.getWidth() / 2.0f, Foodie.getHeight() / 2.0f);
			Cleaner = new SimpleImage(Assets.constant(), "scl");
			Cleaner.setPosition(350.0f, 15.0f);
			Cleaner.setOrigin(Cleaner.getWidth() / 2.0f, Cleaner.getHeight() / 2.0f);
			Mark = new SimpleImage(Assets.floor(), "ex");
			Mark.setPosition(20.0f, 60.0f);
			font_SpecialEvent = new Font[2];
			for (int i = 0; i < 2; i++) {
				font_SpecialEvent[i] = new Font(" ");
				font_SpecialEvent[i].setScale(0.6f);
				font_SpecialEvent[i].setAlpha();
			}
		}

		/**
		 * Only acts while the listener is attached. Both text groups overshoot to x 220, then
		 * leave to the left within 0.4 s; the band waits 0.6 s, then drops back to y -134.
		 */
		public void back() {
			if (getListeners().contains(listener, false)) {
				textGroup_up.addAction(Actions.sequence(Actions.moveTo(220.0f, textGroup_up.getY(),0.2f, Interpolation.sineOut),
						Actions.moveTo(-600.0f, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				textGroup_down.addAction(Actions.sequence(Actions.moveTo(220.0f, textGroup_up.getY(), 0.2f, Interpolation.sineOut),
						Actions.moveTo(-450.0f, textGroup_up.getY(), 0.2f, Interpolation.sineIn)));
				BGGroup.addAction(Actions.delay(0.6f, Actions.moveTo(
						BGGroup.getX(), -134.0f, 0.3f, Interpolation.sineOut)));
				isOpen = true;
			}
		}

		public void openDay() {
			// Sound is played through Doodle.activity only on Android.
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				Doodle.activity.playSound(Audios
						.getSound(13));
			}
			// Timeline: band rises in 0.3 s, upper text enters at 0.3 s and lower at 0.5 s,
			// letters pulse at 1.0/1.1/1.2 s and the lower group at 1.5 s; each pulse drives a
			// particle burst in draw.
			BGGroup.addAction(Actions.moveTo(0.0f, 150.0f, 0.3f,
					Interpolation.sineOut));
			textGroup_up.setPosition(800.0f, 175.0f);
			textGroup_up.addAction(Actions.delay(0.3f, Actions.moveTo(200.0f,
					textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.setPosition(800.0f, 175.0f);
			textGroup_down
					.addAction(Actions.delay(0.5f, Actions.moveTo(200.0f,
							textGroup_up.getY(), 0.5f, Interpolation.elasticOut)));
			textGroup_down.addAction(Actions
					.delay(1.5f, Actions.sequence(Actions.scaleTo(1.2f, 1.2f,
							0.15f, Interpolation.sineIn), Actions.scaleTo(1.0f,
							1.0f, 0.15f, Interpolation.sineOut))));
			text_D.addAction(Actions.delay(1.0f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_A.addAction(Actions.delay(1.1f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			text_Y.addAction(Actions.delay(1.2f, Actions.sequence(Actions
					.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.sineIn), Actions
					.scaleTo(1, 1, 0.1f, Interpolation.sineOut))));
			// Removes the previous digits so a shorter number leaves no stale ones behind.
			for (int i = 0; i < 6; i++) {
				text_DayCount[i].remove();
			}
			countOfBits = 0;
			int count = user.RestaurantHistory;
			// Counts decimal digits, e.g. 123 → 12 → 1 → 0 gives 3; a day count of 0 gives 0
			// digits.
			while (count != 0) {
				count /= 10;
				countOfBits++;
			}
			int daycount = user.RestaurantHistory;
			// Extracts digits most significant first: for 123, 123/100 = 1 leaves 23, 23/10 = 2
			// leaves 3, and the last step takes 3 % 10 = 3; digit d uses region "o" + (d + 5), so
			// 0 → "o5" and 9 → "o14".
			for (int i = 0; i < countOfBits; i++) {
				int temp = 0;
				if (countOfBits != i + 1) {
					temp = daycount / (int) Math.pow(10, countOfBits - i - 1);
				} else {
					temp = daycount % 10;
				}
				text_DayCount[i].setRegion(Assets.constant().findRegion(
						"o" + StringUtils.toString(temp + 5)));
				// Digits are spaced 43 px apart, starting 40 px past "Y" and shifted 10 px left
				// per extra digit; their pulses start at 1.3 s + 0.1 s each, right after "Y".
				text_DayCount[i].setPosition(
						text_Y.getX() + text_Y.getWidth() + 40.0f + i * 43
								- (countOfBits - 1) * 10, text_Y.getY());
				particle[i + 3].setPosition(
						text_DayCount[i].getX() + 200.0f
								+ text_DayCount[i].getWidth() / 2.0f,
						textGroup_up.getY() + text_DayCount[i].getY()
								+ text_DayCount[i].getHeight() / 2.0f);
				textGroup_up.addActor(text_DayCount[i]);
				text_DayCount[i].addAction(Actions.delay(1.1f + i * 0.1f
						+ 0.2f, Actions.sequence(Actions.scaleTo(1.3f, 1.3f,
						0.1f, Interpolation.sineIn), Actions.scaleTo(1, 1,
						0.1f, Interpolation.sineOut))));
				if (countOfBits != i + 1) {
					daycount %= (int) Math.pow(10, countOfBits - i - 1);
				}
			}
			// Every fifth day starts the food-critic event: the Foodie icon pops in at 1.8 s and
			// the two title lines fade in at 1.9 s beside it, with the Mark image added.
			if (user.RestaurantHistory % 5 == 0) {
				isStartGourmetEvent = true;
				text_TargetServerCount_Font.setString("1");
				if (FoodieEventFloor < 0) {
					FoodieEventFloor = Foods.random
							.nextInt(user.AvailableFloor);
				}
				Cleaner.remove();
				textGroup_up.addActor(Foodie);
				Foodie.setScale(0.0f);
				Foodie.clearActions();
				Foodie.addAction(Actions.delay(1.8f,
						Actions.scaleTo(1.0f, 1.0f, 0.3f,
								Interpolation.elasticOut)));
				font_SpecialEvent[0].setString("FOOD");
				font_SpecialEvent[1].setString("CRITIC");
				for (int i = 0; i < 2; i++) {
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction(Actions.sequence(
							Actions.alpha(0.0f), Actions.delay(1.9f,
									Actions.alpha(1.0f, 0.2f,
											Interpolation.sineOut))));
					font_SpecialEvent[i].setColor(255.0f, 249.0f, 58.0f);
					font_SpecialEvent[i].setFontPosition(Foodie.getX()
							+ Foodie.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			} else {
				isStartGourmetEvent = false;
			}
			if (!isStartGourmetEvent) {
				text_TargetServerCount_Font.setString(StringUtils
						.toString(user.day.totalCustomers));
				// Counts below 10 sit at x 215 and wider ones at x 195, so two digits stay roughly
				// centred; during the gourmet event the count always sits at x 215.
				if (user.day.totalCustomers < 10) {
					text_TargetServerCount_Font.setFontPosition(215.0f,
							30.0f);
				} else {
					text_TargetServerCount_Font.setFontPosition(195.0f,
							30.0f);
				}
			} else {
				text_TargetServerCount_Font.setString(StringUtils
						.toString(user.day.totalCustomers));
				text_TargetServerCount_Font.setFontPosition(215.0f,
						30.0f);
			}

			// Resets each open floor's customer timer; floors must hold at least AvailableFloor
			// entries.
			for (int i = 0; i < user.AvailableFloor; i++) {
				floors[i].getCustomersTime = Floor.getCustomersFrequency;
			}
			if (user.RestaurantHistory > 3 && user.Hint[55]) {
				user.Hint[55] = false;
			}
			// A day that is a multiple of both 4 and 5 (e.g. 20) gets only the gourmet event,
			// because that branch runs first and this check excludes it.
			if (user.RestaurantHistory % 4 == 0 && !isStartGourmetEvent) {
				isStartClearEvent = true;
				Foodie.remove();
				textGroup_up.addActor(Cleaner);
				Cleaner.setScale(0.0f);
				Cleaner.clearActions();
				Cleaner.addAction(Actions.delay(1.8f,
						Actions.scaleTo(1.0f, 1.0f, 0.3f,
								Interpolation.elasticOut)));
				// CleanerEvent 3 selects the rat wording; every other value gets the
				// health-examination wording.
				if (user.CleanerEvent == 3) {
					font_SpecialEvent[0].setString("RAT");
					font_SpecialEvent[1].setString("INFESTATION");
				} else {
					font_SpecialEvent[0].setString("HEALTH");
					font_SpecialEvent[1].setString("EXAMINATION");
				}
				for (int i = 0; i < 2; i++) {

					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].clearActions();
					font_SpecialEvent[i].addAction(Actions.sequence(
							Actions.alpha(0.0f), Actions.delay(1.9f,
									Actions.alpha(1.0f, 0.2f,
											Interpolation.sineOut))));
					font_SpecialEvent[i].setColor(31.0f, 80.0f, 240.0f);
					font_SpecialEvent[i].setFontPosition(Cleaner.getX()
							+ Cleaner.getWidth() + 3, 90 - i * 20);
				}
				textGroup_up.addActor(Mark);
			}
			if (!isStartClearEvent && !isStartGourmetEvent) {
				Foodie.remove();
				Cleaner.remove();
				Mark.remove();
				// Adding and then removing each title font leaves it detached whatever its
				// previous parent was.
				for (int i = 0; i < 2; i++) {
					textGroup_up.addActor(font_SpecialEvent[i]);
					font_SpecialEvent[i].remove();
				}
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// A letter's burst runs while the letter is pulsing above scale 1 and keeps going
			// until the burst completes; it restarts only after completion.
			if (text_D.getScaleX() > 1 || !particle[0].isComplete()) {
				if (particle[0].isComplete()) {
					particle[0].start();
				}
				particle[0].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_A.getScaleX() > 1 || !particle[1].isComplete()) {
				if (particle[1].isComplete()) {
					particle[1].start();
				}
				particle[1].draw(batch, Gdx.graphics.getDeltaTime());
			}
			if (text_Y.getScaleX() > 1 || !particle[2].isComplete()) {
				if (particle[2].isComplete()) {
					particle[2].start();
				}
				particle[2].draw(batch, Gdx.graphics.getDeltaTime());
			}
			// The tap listener is attached once the event icon has scaled back to exactly 1 after
			// its pop-in, or, with no event, once the last digit starts its pulse.
			if (isStartGourmetEvent) {
				if (Foodie.getScaleX() == 1.0f) {
					this.addListener(listener);
				}
			} else if (isStartClearEvent) {
				if (Cleaner.getScaleX() == 1.0f) {
					this.addListener(listener);
				}
			} else {
				if (text_DayCount[countOfBits - 1].getScaleX() > 1) {
					this.addListener(listener);
				}
			}
			for (int i = 3; i < countOfBits + 3; i++) {
				if (text_DayCount[i - 3].getScaleX() > 1
						|| !particle[i].isComplete()) {
					if (particle[i].isComplete()) {
						particle[i].start();
					}
					particle[i].draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
			// While closing, listeners are removed every frame so further taps cannot restart
			// back().
			if (isOpen) {
				clearListeners();
			}
			if (isOpen) {
				// The exact comparison works because moveTo ends exactly on its target of -134.
				if (BGGroup.getY() == -134.0f) {
					isOpen = false;
					remove();
					if (isStartClearEvent) {
						startCleanerEvent();
					}
					// After removal, first-run hints are shown in turn: hint 0 on the first
					// opening, hint 20 on day 2 with a highlighted rectangle and floor 0 selected,
					// and hint 58 on day 3 unless AvailableFloor is 7.
					if (!user.Hint[0]) {
						user.CurrentHint = 0;
						ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,
								22);
						user.Hint[0] = true;
						ButtonState = 0;
						isDrag = false;
					}
					if (user.RestaurantHistory == 2 && !user.Hint[20]) {
						getFloor(0);
						user.Hint[20] = true;
						ChooseFoods.hint.getHint(constantGroup,
								105.0f,
								40.0f, 126.0f, 141.0f,
								false, 21);
						ButtonState = 807;
						isDrag = false;
					}
					if (user.RestaurantHistory == 3 && !user.Hint[58]
							&& user.AvailableFloor != 7) {
						getFloor(0);
						user.Hint[58] = true;
						user.CurrentHint = 45;
						ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false,
								21);
						ButtonState = 0;
						isDrag = true;
					}
					// Then customers start arriving for the critic day, or on a day with no event
					// checkBuyFirstFloor runs.
					if (isStartGourmetEvent) {
						StartCommingCustomer();
					}
					if (!isStartGourmetEvent && !isStartClearEvent) {
						checkBuyFirstFloor();
					}
				}
			}
		}
	}
}
