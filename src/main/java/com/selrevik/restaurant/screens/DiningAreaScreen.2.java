/*
 * Builds a tall restaurant building view of seven stacked floors, each with a background, a waiter
 * panel, lock and closed overlays and a number tag, plus sky, clouds, doors, roof and a training
 * house with a timer. Background art goes into BGGroup, while floors, tags, roof and the menu
 * button go into FloorGroup. Both end up in moveGroup, which a Dragger listens on; HUD pieces such
 * as the exclamation mark and order animations sit in constantGroup instead. Many positions are
 * derived from actors made earlier, so the order of steps in the constructor matters.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.floor.Floor;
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
import com.selrevik.restaurant.utils.StringUtils;
import com.selrevik.restaurant.utils.WarnMessage;

/**
 * Acts as a drag listener and a screen at once, and the constructor registers this same instance
 * on closeGroup and on both stages, so drags and events from all three reach one handler.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {

    /**
     * Static, so every instance and the anonymous touch listener below read the same User; it must
     * be assigned before the training light is first touched, because that listener dereferences
     * it.
     */
    public static User user;//全局定义
    private Group BGGroup;//背景的组合
    public SimpleImage[] FloorBG;
    private SimpleImage[] middleWood;
    private SimpleImage[] Light;
    private SimpleImage[] bg;
    private SimpleImage[] rightBg;
    private Group[] floorNumImageGroup;
    private SimpleImage[] floorNumImage;
    private Font[] floorNumImage_font;
    private SimpleImage[] Clouds;
    private SimpleImage Sun;
    private SimpleImage topRoof;
    private SimpleImage leftDoor;
    private SimpleImage rightDoor;
    private SimpleImage titleAtTop;
    /**
     * One panel per floor holding the buy-waiter button, the rotating light and the level text,
     * placed at the right end of that floor's middleWood strip.
     */
    private Group[] waiterGroup;//workers + various left + middle
    private SimpleImage[] BG_left;
    private SimpleImage[] BG_middle;
    private SimpleImage[] BG_right;
    private Buttons[] btn_buywaiter;
    private SimpleImage[] AutoImage;
    private SimpleImage[] waiterLight;
    private Font[] font_WaiterLevel;
    private Group titleGroup;//顶部的组合
    public Buttons chooseFoodButton;//选择菜单BUTTON
    private Group FloorGroup;//楼层group
    public Floor[] floors;
    private Group[] LockGroup;
    private Buttons[] Lock;
    private SimpleImage[] LockMark;
    private SimpleImage[] LockBG;
    private SimpleImage[] LevelTitle;//u1-u7
    private Font[] LevelTitleFont;
    private Group[] CloseFloorGroup;
    private SimpleImage[] CloseImage;//close
    private SimpleImage[] CloseBG;//m
    public Group moveGroup;//业务group
    private OpenGroup Open;//打开了group
    public CloseGroup closeGroup;//停业的group
    private Stage stage;//舞舞台
    private Stage MiniGameStage;//小游戏开启的stage
    public PauseStage pauseStage;//暂停的stage
    public Group constantGroup;
    private Buttons pause;//暂停
    private Buttons shop_btn;// 商店
    private Array<Stage> visibleStages;
    private Buttons toCookingArean;//kitchen mark
    private SimpleImage carte;//菜单背景day
    private Font carte_font_day;
    private Font carte_font_day_num;//本上的天数
    private Font carte_font_customers;//本上的客人数
    /**
     * Zero-based index into floors and the other per-floor arrays; starts at 0 in the constructor.
     */
    public int currentFloor;//当前的楼层
    private int totalFloor;//楼层总数
    public CoinGroup coinGroup;
    public DiamondGroup diamondGroup;
    public ChooseFoods chooseFoodsGroup;//选择菜肴的二级group
    /**
     * Eight slots filled after init() returns; only the order animations are attached to
     * constantGroup here.
     */
    public CoinAnimation[] coinAnimations;//整个业务场景金币的数量
    public OrderAnimation[] orderAnimations;//整个业务场景order的数量
    private DailyBonus.StartEffect[] stars_unlockFloor;//买新楼层的动画
    public SimpleImage ExclamationMark;//notification
    public Experience exp;//技能点（顶部）
    public Dragger dragger;//拖动
    private BeatRats beatRatsGame;//打老鼠的小游戏
    private WashDishes washDishes;
    private UnLockFloorDialog unlockFloorDialog;//开启楼层
    private ChooseFloorStyle chooseFloorStyle;//楼层风格
    private ChooseFoods.ShowMaxDialog buyFloorSuccessDialog;//购买楼层
    public TrainingSchoolDialog trainingDialog;
    private SimpleImage OpenNextDayImage;
    private WarnMessage message;
    public ShopGroup Shop;
    private LevelUpGroup levelUp;//升级的二级group
    public BuyWaiterDialog buyWaiterDialog;
    public NoStockUpFoodDialog noStockUpDialog;
    private SimpleImage NeedWaiterDown;
    private SimpleImage NeedWaiterUp;
    private SimpleImage NeedClickMoneyDown;
    private SimpleImage NeedClickMoneyUp;
    public RectBG rect1;
    public RectBG rect2;
    public SimpleImage mask1;
    public SimpleImage mask2;
    private Group TrainGroup;
    private SimpleImage house;
    public Buttons btn_train;
    private SimpleImage LevelTitleLight;
    private SimpleImage colon;//limit时间
    private SimpleImage[] Time;//minuter+second.image
    private Group XP_Group_train;
    private SimpleImage XP_bg_train;
    private SimpleImage XP_left_train;
    private SimpleImage XP_middle_train;
    /**
     * Starts at 0 in the constructor.
     */
    private int PastTrainTime;
    private Array<TextureAtlas.AtlasRegion> regions;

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
}
