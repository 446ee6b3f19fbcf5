/*
 * Runs the kitchen screen of the restaurant game. One scene2d stage holds a wide, horizontally
 * scrolling group of cooking stations and a fixed overlay with buttons, the order list and the
 * carte. Food buttons raise ClickEvents that handleClick sends by id range to the cookAt* methods.
 * Each of those claims a station slot through the static Items flags and records the current order
 * index. Every frame, render passes those state values to each station's Cook method and slides
 * the view whenever currentState changes. The bell button finishes the focused station's dish
 * through RightOk and its per-station helpers, while the trashAt* methods and Clear free slots
 * again.
 */
package com.selrevik.restaurant.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.cook.Chopping;
import com.selrevik.restaurant.cook.Dredge;
import com.selrevik.restaurant.cook.Drinks;
import com.selrevik.restaurant.cook.Fry;
import com.selrevik.restaurant.cook.Juicing;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Ornament;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.cook.Stockpot;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.stuffs.DrinkAnimation;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * The class is both the Screen and the stage-level EventListener, so every ClickEvent and key
 * event that bubbles through the stage arrives at handle.
 */
public class CookingAreaScreen implements Screen, EventListener {

    /**
     * Station origins in moveGroup coordinates. Fry's X is the anchor: changeState scrolls
     * moveGroup to fryGroupX minus a station's X, which puts that station where the fry station
     * sits at rest. Fry and pan are public static so other classes can read them.
     */
    public static float fryGroupX, fryGroupY, panGroupX, panGroupY;
    private float choppingGroupX, choppingGroupY, drinksGroupX, drinksGroupY, ovenGroupX, ovenGroupY, juicingGroupX,
            juicingGroupY, dredgeGroupX, dredgeGroupY, mixerGroupX, mixerGroupY, stockpotGroupX, stockpotGroupY,
            ornamentGroupX, ornamentGroupY;

    /**
     * Per-slot order indexes. Each entry stores OrderList.index at the moment a dish went into
     * that pan, fry or drinks slot, so finishing or trashing the slot later updates the right
     * order. initValue gives pan and drinks four slots and fry two.
     */
    public static int[] indexPan, indexFry, indexDrinks;

    /**
     * The same order-index bookkeeping for the single-slot stations, set by the matching cookAt*
     * method.
     */
    public static int indexChopping, indexOven, indexJuicing, indexDredge, indexStockpot, indexMixer, indexOrnament;

    /**
     * Background tiles. The inside array has room for 40 columns by 4 rows of tiles, and the
     * outside array holds 11 floor strips.
     */
    private SimpleImage[] BackgroundInside, BackgroundOutside;

    /**
     * Id of the station in view: 1 fry, 2 chopping, 3 pan, 4 drinks, 6 mixer, 7 dredge, 8
     * stockpot, 9 oven, 10 ornament, 11 juicing. render compares it with priviousState, so
     * changeState runs only once per change.
     */
    public static int currentState;
    private int priviousState;

    /**
     * meatCount stops at 4 and fryCount at 2, while the click counts grow on every placement. Both
     * pairs are handed to pan.Cook and fry.Cook on every frame.
     */
    private int meatCount, meatClickCount, fryCount, fryClickCount;
    /**
     * currentMeatCount is recounted by setMeatFoucus and stuffAtDrinks by setDrinksFoucs. Clear
     * keeps trashing drinks until stuffAtDrinks falls to zero.
     */
    public static int currentMeatCount, stuffAtDrinks;
    private int backgroundGroupX, backgroundGroupY;
    /**
     * Per-slot ready flags that getBellIsUp reads for the pan and drinks stations. Clear swaps in
     * fresh arrays instead of resetting these ones in place.
     */
    public static boolean[] isAtMeatBellGetUp = new boolean[4], isAtDrinksBellGetUp = new boolean[4];
    /**
     * While false, the swipe listener on moveGroup ignores touches. Tutorial steps switch it off
     * and back on.
     */
    public static boolean isDrag = true;
    /**
     * Recipe state for each single-slot station. It is filled from Items.get*State when a dish is
     * placed, reset to 0 when the dish is finished or trashed, and passed to Cook on every frame.
     */
    public static int choppingState, ovenState, dredgeState, stockpotState, mixerState, ornamentState, juicingState;
    public Stage stage;

    /**
     * moveGroup scrolls with the backgrounds and stations. constantGroup stays fixed; init adds it
     * to the stage after moveGroup, so it draws on top.
     */
    public Group moveGroup, constantGroup;
    private Group choppingGroup, drinksGroup, fryGroup, panGroup, ovenGroup;
    private Group backgroundGroup, dredgeGroup, mixerGroup, stockpotGroup, ornamentGroup;

    private SimpleImage drinksBG, choppingBG, fryBG, panBG, ovenBG, dredgeBG, mixerBG, stockpotBG, ornamentBG;

    private SimpleImage rightBG, ToLeftAndRightHint;
    public Buttons toDining;
    public Pan pan;
    public Chopping chopping;
    private Drinks drinks;
    public Fry fry;
    private Oven oven;
    private Juicing juicingGroup;
    private Dredge dredge;
    private Mixer mixer;
    private Stockpot stockpot;
    private Ornament ornament;

    /**
     * Gates clicks in handleClick. At -1 any button works and render keeps the dining simulation
     * running. At 0 every button is blocked. A positive value accepts only the button with that
     * id.
     */
    public static int ButtonState = -1;
    /**
     * Ids given to the Buttons constructors and compared with the clicked button's id in
     * handleClick.
     */
    public static final int TODINING = 1, CARTE = 2, PAUSE = 3, RIGHTOK = 4;
    private float touchDownX, touchDownY, touchUpX;
    /**
     * NextX is where addKitchenware places the next optional station. temY holds the station
     * height for getFire. temPosition is the index, in the user's AvailableKitchenware, of the
     * station in view.
     */
    float NextX, temX = 0, temY = 0;
    int temPosition = 0;

    /**
     * Ready flags for the single-slot stations and the two fry baskets. getBellIsUp reads the flag
     * for the station in view to decide whether the bell bounces, and Clear resets them all.
     */
    public static boolean isAtLeftFryBellGetUp, isAtRightFryBellGetUp, isAtChoppingBellGetUp, isAtMixerBellGetUp,
            isAtDredgeBellGetUp, isAtStockpotBellGetUp,
            isAtOvenBellGetUp, isAtOrnamentBellGetUp, isAtJuicingBellGetUp;
    /**
     * True while the bell's endless bounce action is running, so getBellIsUp does not restart it
     * and reset the animation.
     */
    public static boolean isBellUping;

    /**
     * isUpdateScore is set by a RightOk* helper once a dish is really completed. RightOk then runs
     * updateScore and checkOrder one time and clears it.
     */
    private boolean isUpdateScore, IsAddMeatCount, IsAddFryCount;

    public SimpleImage OrderPointerHint, ExclamationMark_Money, ExclamationMark_Waiter;

    public OrderList orderList;
    private SimpleImage carte;
    private Font carte_font_day, carte_font_day_num, carte_font_customers;

    private Buttons pause, right_ok;

    /**
     * While true, render also acts on and draws the dining screen's pauseStage over the kitchen,
     * and show hands input back to that stage.
     */
    private boolean isPauseStageShowing = false;
    private TextureAtlas CookingAtlas;

    private FireExtinguish fireGame;

    /**
     * One-shot listener that other code attaches to constantGroup. Its touch handler removes it
     * again after serving one finished order.
     */
    public InputListener constantGroupTouchToContinueListenr;

    /**
     * Builds every actor, station and overlay once. The order matters: init needs the groups and
     * images created above, and rightBG and right_ok are added after init's overlay actors, so the
     * bell draws above them.
     */
    public CookingAreaScreen() {

        CookingAtlas = Assets.cooking();

        // The stage uses an 800x480 virtual size and the game's shared sprite batch. Registering
        // this screen as a listener sends clicks and key events to handle.
        stage = new Stage(800, 480, false, Restaurant.game.spriteBatch);
        stage.addListener(this);

        moveGroup = new Group();

        choppingGroup = new Group();
        drinksGroup = new Group();
        fryGroup = new Group();
        panGroup = new Group();
        ovenGroup = new Group();
        constantGroup = new Group();
        backgroundGroup = new Group();

        dredgeGroup = new Group();
        mixerGroup = new Group();
        stockpotGroup = new Group();
        ornamentGroup = new Group();

        // Room for 40 columns by 4 rows of inside tiles, which initBG fills.
        BackgroundInside = new SimpleImage[40 * 4];
        BackgroundOutside = new SimpleImage[11];

        drinksBG = new SimpleImage(CookingAtlas, "dr");
        choppingBG = new SimpleImage(CookingAtlas, "ch");
        fryBG = new SimpleImage(CookingAtlas, "fr");
        panBG = new SimpleImage(CookingAtlas, "pan");
        // Each station background is enlarged by half. addKitchenware spaces the optional stations
        // by these enlarged widths plus 80, so changing a scale here moves every station placed
        // after it.
        panBG.setSize(panBG.getWidth() * 1.5f, panBG.getHeight() * 1.5f);

        ovenBG = new SimpleImage(CookingAtlas, "ov");
        ovenBG.setSize(ovenBG.getWidth() * 1.5f, ovenBG.getHeight() * 1.5f);

        dredgeBG = new SimpleImage(CookingAtlas, "b");
        dredgeBG.setSize(dredgeBG.getWidth() * 1.5f, dredgeBG.getHeight() * 1.5f);

        mixerBG = new SimpleImage(CookingAtlas, "mbg");
        mixerBG.setSize(mixerBG.getWidth() * 1.5f, mixerBG.getHeight() * 1.5f);

        stockpotBG = new SimpleImage(CookingAtlas, "sbg");
        stockpotBG.setSize(stockpotBG.getWidth() * 1.5f, stockpotBG.getHeight() * 1.5f);

        ornamentBG = new SimpleImage(CookingAtlas, "cbg");
        ornamentBG.setSize(ornamentBG.getWidth() * 1.5f, ornamentBG.getHeight() * 1.5f);

        // The bell's plate behind right_ok, at the bottom-right corner of the fixed overlay.
        rightBG = new SimpleImage(CookingAtlas, "ok1"); // 624,0

        toDining = new Buttons(CookingAtlas, "td", TODINING, 2);

        ToLeftAndRightHint = new SimpleImage(CookingAtlas, "lr"); // 299,0
        ToLeftAndRightHint.setOrigin(ToLeftAndRightHint.getWidth() / 2, ToLeftAndRightHint.getHeight() / 2);
        ToLeftAndRightHint.setTouchable(null);
        // The swipe hint pulses forever: it fades out over one second and back in over one second.
        ToLeftAndRightHint.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f, 1f), Actions.alpha(1f, 1f))));

        carte = new SimpleImage(CookingAtlas, "c1"); // 638,405
        carte_font_day = new Font("DAY");
        carte_font_day.setColor(236, 85, 28);
        carte_font_day.setScale(0.6f);
        carte_font_day_num = new Font("1");
        carte_font_day_num.setColor(236, 85, 28);
        carte_font_day_num.setScale(0.8f);
        // Placeholder texts only. updateDayFont replaces them with the real day number and
        // customer counts.
        carte_font_customers = new Font("0/1");//0/1
        carte_font_customers.setColor(135, 3, 24);
        carte_font_customers.setScale(0.7f);

        pause = new Buttons(Assets.uncompress(), "pa", PAUSE, 2); // 5,10

        right_ok = new Buttons(CookingAtlas, "ok2", RIGHTOK, 1);// 644,0
        // Origin at the bottom centre, so the squash and stretch scales in getUpBell grow from the
        // bell's base instead of its corner.
        right_ok.setOrigin(right_ok.getWidth() / 2, 0);

        // 初始化各个工具
        pan = new Pan(panGroup);
        chopping = new Chopping(choppingGroup, Restaurant.game.spriteBatch);
        drinks = new Drinks(drinksGroup);
        fry = new Fry(fryGroup);
        oven = new Oven(ovenGroup);
        juicingGroup = new Juicing();
        dredge = new Dredge(dredgeGroup);
        mixer = new Mixer(mixerGroup);
        stockpot = new Stockpot(stockpotGroup);
        ornament = new Ornament(ornamentGroup);

        OrderPointerHint = new SimpleImage(Assets.constant(), "oh");

        ExclamationMark_Money = new SimpleImage(Assets.cooking(), "cr11");
        ExclamationMark_Money.setTouchable(null);
        // Subtracting the image width right-aligns the mark at x 714, the same x that initPosition
        // gives the toDining button.
        ExclamationMark_Money.setPosition(714 - ExclamationMark_Money.getWidth(), 383);
        // Blinks forever: it waits 0.3 s, fades out over 0.5 s with sineIn, then fades back in
        // over 0.5 s with sineOut.
        ExclamationMark_Money.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0f, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1f, 0.5f, Interpolation.sineOut))));

        ExclamationMark_Waiter = new SimpleImage(Assets.cooking(), "cr10");
        ExclamationMark_Waiter.setTouchable(null);
        ExclamationMark_Waiter.setPosition(734 - ExclamationMark_Waiter.getWidth(), 343);
        ExclamationMark_Waiter.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.alpha(0f, 0.5f, Interpolation.sineIn)),
                Actions.alpha(1f, 0.5f, Interpolation.sineOut))));

        // Must run before the bell actors and OrderList are added, because it creates the overlay
        // actors and puts moveGroup and constantGroup on the stage.
        init();

        constantGroup.addActor(rightBG);
        constantGroup.addActor(right_ok);
        orderList = new OrderList(constantGroup);

        fireGame = new FireExtinguish();

        // Each touch serves the first order that is done but has not shown its done image yet. In
        // normal play that order's floor starts eating it; during the gourmet event its money and
        // xp are added to the event totals instead. The order then goes to orderUp and is marked
        // as shown.
        constantGroupTouchToContinueListenr = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                for (int i = 0; i < OrderList.orderList.size(); i++) {
                    if (OrderList.orderList.get(i).isOrderDone && !OrderList.orderList.get(i).isShowedDoneImage) {
                        if (!DiningAreaScreen.isStartGourmetEvent) {
                            Restaurant.game.diningAreaScreen.floors[OrderList.orderList.get(i).floor_num]
                                    .setEating(OrderList.orderList.get(i));
                        } else {
                            SpecialEvent.FoodieMoney += OrderList.orderList.get(i).getMoney();
                            SpecialEvent.FoodieXp += OrderList.orderList.get(i).getXp();
                        }
                        orderList.orderUp(OrderList.orderList.get(i));
                        OrderList.orderList.get(i).isShowedDoneImage = true;
                        break;
                    }
                }
                orderList.showDoneImage();
                OrderList.isShowingFoodDoneImage = false;

                // Gourmet grading once every order is done. Each order adds 60 minus ten times its
                // result. Three orders with result 1 give 50+50+50 = 150, which is grade 1.
                // Results of 1, 1 and 2 give 140, which is grade 2. Sums of 71 to 109 are grade 3
                // and 70 or below are grade 4. A sum above 150 matches no branch and leaves
                // SpecialEvent.result as it was.
                if (DiningAreaScreen.isStartGourmetEvent) {
                    boolean isAllOrderDone = true;
                    for (int i = 0; i < OrderList.orderList.size(); i++) {
                        if (!OrderList.orderList.get(i).isOrderDone) {
                            isAllOrderDone = false;
                        }
                    }
                    if (isAllOrderDone) {
                        Restaurant.game.diningAreaScreen.floors[OrderList.orderList.get(0).floor_num]
                                .setEating(OrderList.orderList.get(0));
                        int result = 0;
                        for (int i = 0; i < OrderList.orderList.size(); i++) {
                            result += (60 - OrderList.orderList.get(i).result * 10);
                        }
                        if (result == 150) {
                            SpecialEvent.result = 1;
                        } else if (result < 150 && result >= 110) {
                            SpecialEvent.result = 2;
                        } else if (result < 110 && result > 70) {
                            SpecialEvent.result = 3;
                        } else if (result <= 70) {
                            SpecialEvent.result = 4;
                        }
                    }
                }
                // The listener removes itself, so serving the next finished order needs it to be
                // attached again.
                constantGroup.removeListener(constantGroupTouchToContinueListenr);

                // Hint[15] marks a one-time tutorial step, which is shown the first time a
                // finished order is served.
                if (!DiningAreaScreen.user.Hint[15]) {
                    DiningAreaScreen.user.Hint[15] = true;
                    ChooseFoods.hint.getHint(constantGroup, 0, 0, 0, 0, false, 22);
                }
                // Enlarges the first order that is still unfinished and opens its carte, so the
                // player moves on to the next order.
                for (int i = 0; i < OrderList.orderList.size(); i++) {
                    if (!OrderList.orderList.get(i).isOrderDone) {
                        OrderList.orderList.get(i).toLarge();
                        Restaurant.game.getCookingAreaScreen().orderList
                                .showCarteGroup(OrderList.orderList.get(i).id);
                        break;
                    }
                }
                if (orderList.isAllOrderDone()) {
                    Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(false);
                }
                // Stopping the event keeps the same touch from reaching the overlay's other
                // listeners.
                event.stop();
                return true;
            }
        };

    }

    /**
     * Lays out the four fixed stations from left to right, starting at x 210 with 80-pixel gaps
     * and fixed widths instead of image widths: fry at 210, chopping at 718, pan at 1180 and
     * drinks at 1688. Optional stations then start at NextX, just past the drinks background.
     */
    public void initKitchenware() {
        float chopWidth = 428, bowlWidth = 382, width_1 = 428;
        float width = 80;
        int boder = 210;

        fryGroupX = boder;
        choppingGroupX = fryGroupX + chopWidth + width;
        panGroupX = choppingGroupX + bowlWidth + width;
        drinksGroupX = panGroupX + width_1 + width;

        NextX = drinksGroupX;

        NextX = drinksGroupX + drinksBG.getWidth() + width;

        drinksGroupY = 50;
        choppingGroupY = 80;
        fryGroupY = 80;
        panGroupY = 80;

        ovenGroupY = 50;
        juicingGroupY = 70;
        dredgeGroupY = 70;
        mixerGroupY = 70;
        stockpotGroupY = 80;
        ornamentGroupY = 70;

        fryGroup.addActorAt(0, fryBG);
        choppingGroup.addActorAt(0, choppingBG);
        panGroup.addActor(panBG);
        drinksGroup.addActorAt(0, drinksBG);

        // Inserting at index 1 keeps each station above backgroundGroup, which initBG added at
        // index 0, so no station is drawn under the floor tiles.
        moveGroup.addActorAt(1, fryGroup);
        moveGroup.addActorAt(1, choppingGroup);
        moveGroup.addActorAt(1, panGroup);
        moveGroup.addActorAt(1, drinksGroup);

        fryGroup.setPosition(fryGroupX, fryGroupY);
        panGroup.setPosition(panGroupX, panGroupY);
        choppingGroup.setPosition(choppingGroupX, choppingGroupY);
        drinksGroup.setPosition(drinksGroupX, drinksGroupY);

        // Without a user record only the fixed stations are laid out. The optional ones need the
        // user's AvailableKitchenware list.
        if (DiningAreaScreen.user == null) {
            return;
        }

        // Detaches every optional station first, so a repeated layout only re-adds the stations
        // the user owns and places them from NextX again.
        ovenGroup.remove();
        dredgeGroup.remove();
        mixerGroup.remove();
        stockpotGroup.remove();
        ornamentGroup.remove();
        juicingGroup.remove();

        ovenBG.remove();
        dredgeBG.remove();
        mixerBG.remove();
        stockpotBG.remove();
        ornamentBG.remove();

        addKitchenware(4);
    }

    /**
     * Walks AvailableKitchenware from startIndex and places each optional station (ids 6 to 11) at
     * NextX, then advances NextX by its background width plus 80; juicing uses a fixed 430. For
     * example, with [1,2,3,4,9,6] and startIndex 4, the oven goes at NextX and the mixer after it.
     * The view then switches to the first added station, and changeState later syncs temPosition
     * to it.
     */
    public void addKitchenware(int startIndex) {

        // Defaults for a user with only the four fixed stations: fry in view, at position 0.
        currentState = 1;
        temPosition = 0;
        // initKitchenware passes 4, so the first four entries, which are taken as the fixed
        // stations, are skipped.
        if (DiningAreaScreen.user.AvailableKitchenwareCount > 4) {
            for (int i = startIndex; i < DiningAreaScreen.user.AvailableKitchenwareCount; i++) {
                switch (DiningAreaScreen.user.AvailableKitchenware[i]) {
                    case 6:
                        mixerGroupX = NextX;
                        NextX = mixerGroupX + mixerBG.getWidth() + 80;
                        mixerGroup.addActorAt(0, mixerBG);
                        moveGroup.addActorAt(1, mixerGroup);
                        mixerGroup.setPosition(mixerGroupX, mixerGroupY);
                        break;
                    case 7:
                        dredgeGroupX = NextX;
                        NextX = dredgeGroupX + dredgeBG.getWidth() + 80;
                        dredgeGroup.addActorAt(0, dredgeBG);
                        moveGroup.addActorAt(1, dredgeGroup);
                        dredgeGroup.setPosition(dredgeGroupX, dredgeGroupY);
                        break;
                    case 8:
                        stockpotGroupX = NextX;
                        NextX = stockpotGroupX + stockpotBG.getWidth() + 80;
                        stockpotGroup.addActorAt(0, stockpotBG);
                        moveGroup.addActorAt(1, stockpotGroup);
                        stockpotGroup.setPosition(stockpotGroupX, stockpotGroupY);
                        break;
                    case 9:
                        ovenGroupX = NextX;
                        NextX = ovenGroupX + ovenBG.getWidth() + 80;
                        ovenGroup.addActorAt(0, ovenBG);
                        moveGroup.addActorAt(1, ovenGroup);
                        ovenGroup.setPosition(ovenGroupX, ovenGroupY);
                        break;
                    case 10:
                        ornamentGroupX = NextX;
                        NextX = ornamentGroupX + ornamentBG.getWidth() + 80;
                        ornamentGroup.addActorAt(0, ornamentBG);
                        moveGroup.addActorAt(1, ornamentGroup);
                        ornamentGroup.setPosition(ornamentGroupX, ornamentGroupY);
                        break;
                    case 11:
                        juicingGroupX = NextX;
                        NextX = juicingGroupX + 430 + 80;
                        moveGroup.addActorAt(1, juicingGroup);
                        juicingGroup.setPosition(juicingGroupX, juicingGroupY);
                        break;
                }
            }
            currentState = DiningAreaScreen.user.AvailableKitchenware[startIndex];
            temPosition = DiningAreaScreen.user.AvailableKitchenwareCount - 1;
        }
    }

    /**
     * Starts the fire mini-game on the pan (3), fry (1) or stockpot (8) station, unless a fire is
     * already burning or the game is paused. Setting currentState scrolls that station to fry's
     * screen X, which is why the game is placed at fryGroupX in the fixed overlay with that
     * station's Y. For any other id, temY keeps its previous value. Setting ButtonState to 0
     * blocks every button while the fire burns.
     */
    public void getFire(int kindof) {
        if (FireExtinguish.isOnFire || DiningAreaScreen.isPaused) {
            return;
        }

        currentState = kindof;

        switch (kindof) {
            case 3:
                temY = panGroupY;
                break;
            case 1:
                temY = fryGroupY;
                break;
            case 8:
                temY = stockpotGroupY;
                break;
        }

        constantGroup.addActor(fireGame);
        fireGame.setPosition(fryGroupX, temY);
        // The negated position is passed on, which lets the game relate its own coordinates back
        // to the stage origin.
        fireGame.startGame(-fryGroupX, -temY);
        ButtonState = 0;
    }

    /**
     * Removes the swipe listeners from moveGroup during the fire game and makes the extinguisher
     * follow the finger, offset 300 px down and left of the touch. Touch-up stops the white smoke.
     * Each call adds one more listener to the extinguisher, and setListener later restores the
     * swipe handling.
     */
    public void addMoveGroupListener() {
        moveGroup.clearListeners();
        fireGame.extinguisher.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fireGame.extinguisher.setPosition(event.getStageX() - 300, event.getStageY() - 300);
                FireExtinguish.isTouchDown = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                fireGame.stopWhiteSmoke();
                FireExtinguish.isTouchDown = false;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                fireGame.extinguisher.setPosition(event.getStageX() - 300, event.getStageY() - 300);
            }

        });
    }

    /**
     * The call order matters. initBG puts backgroundGroup into moveGroup first, so it becomes
     * index 0. moveGroup is added to the stage before constantGroup, so the overlay draws over the
     * kitchen and is hit-tested first.
     */
    public void init() {

        initValue();
        initBG();
        initPosition();
        initStage();
        setListener();
        stage.addActor(moveGroup);
        stage.addActor(constantGroup);

    }

    /**
     * Resets the per-session counters and slots. priviousState starts at 0 and currentState at 1,
     * so they differ and the first render calls changeState, which scrolls to the fry station.
     */
    public void initValue() {
        backgroundGroupX = 0;
        backgroundGroupY = 0;

        currentState = 1;
        priviousState = 0;

        meatCount = 0;
        meatClickCount = 0;

        IsAddMeatCount = true;
        drinkState = new int[4];

        fryCount = 0;
        fryClickCount = 0;

        indexPan = new int[4];
        indexFry = new int[2];
        indexDrinks = new int[4];

        indexChopping = 0;
        indexOven = 0;
        indexJuicing = 0;
        indexDredge = 0;
        indexMixer = 0;
        indexStockpot = 0;
        indexOrnament = 0;

        isUpdateScore = false;
        ExclamationMark_Money.setVisible(false);
        ExclamationMark_Waiter.setVisible(false);
        isPauseStageShowing = false;
        isDrag = true;
        ButtonState = -1;
    }

    /**
     * Tiles the inside background in a grid of 150 by 201 px cells, so tile (3,2) lands at
     * (450,402). The outside strips sit every 511 px along the bottom edge. The whole
     * backgroundGroup scrolls with moveGroup.
     */
    public void initBG() {
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 4; j++) {
                BackgroundInside[i + j * 10] = new SimpleImage(CookingAtlas, "bg1");

                BackgroundInside[i + j * 10].setPosition(i * 150, j * 201);

                backgroundGroup.addActor(BackgroundInside[i + j * 10]);
            }
        }

        for (int i = 0; i < 11; i++) {
            BackgroundOutside[i] = new SimpleImage(CookingAtlas, "bg2");

            BackgroundOutside[i].setPosition(i * 511, 0);

            backgroundGroup.addActor(BackgroundOutside[i]);
        }

        moveGroup.addActor(backgroundGroup);
    }

    public void initPosition() {
        toDining.setPosition(714, 383);
        ToLeftAndRightHint.setPosition(299, 0);
        carte.setPosition(638, 405);
        // Centres the text in a 55 px column that starts at x 638. A 35 px wide label gets x = 638
        // + (55 - 35) / 2 = 648.
        carte_font_day.setFontPosition(638 + (55 - carte_font_day.getFontWidth()) / 2, 465);
        pause.setPosition(5, 10);
        rightBG.setPosition(624, 0);
        right_ok.setPosition(624 + 20, 0);

        backgroundGroup.setPosition(backgroundGroupX, backgroundGroupY);
    }

    public void initStage() {
        // Buttons
        constantGroup.addActor(toDining);
        constantGroup.addActor(carte);
        constantGroup.addActor(carte_font_day);
        constantGroup.addActor(carte_font_day_num);
        constantGroup.addActor(carte_font_customers);
        constantGroup.addActor(pause);
        constantGroup.addActor(ExclamationMark_Money);
        constantGroup.addActor(ExclamationMark_Waiter);

    }

    /**
     * Counts the stations that hold a dish. The pan and fry count once however many of their slots
     * are used, and drinks count when a cup is focused. The swipe hint is shown only when more
     * than one station is busy, since the player then has to switch between them.
     */
    public void checkIsNeedToLeftAndRightHint() {
        int count = 0;
        if (Items.isChoppingUsed) {
            count++;
        }

        if (Items.isPanUsed[0] || Items.isPanUsed[1] || Items.isPanUsed[2] || Items.isPanUsed[3]) {
            count++;
        }

        if (Items.isFryUsed[0] || Items.isFryUsed[1]) {
            count++;
        }

        if (Items.isOvenUsed) {
            count++;
        }

        if (Items.isJuicingUsed) {
            count++;
        }

        if (Items.isDredgeUsed) {
            count++;
        }

        if (Items.isMixerUsed) {
            count++;
        }

        if (Items.isStockpotUsed) {
            count++;
        }

        if (Items.isOrnamentUsed) {
            count++;
        }

        if (DrinkAnimation.LightPosition != 0) {
            count++;
        }

        if (count > 1) {
            constantGroup.addActor(ToLeftAndRightHint);
        } else {
            ToLeftAndRightHint.remove();
        }

    }

    /**
     * Clearing first keeps repeated calls, for example after the fire game, from stacking
     * duplicate listeners.
     */
    public void setListener() {
        drinksBG.clearListeners();
        moveGroup.clearListeners();

        drinksBG.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // focus the cup under the touch, if it is shown
                if (y >= 230 && y <= 350) {
                    // Four cup columns, each 79 px wide and 84 px apart: 27-106, 111-190, 195-274
                    // and 279-358. A touch at x 150 focuses cup 2. LightPosition counts from 1,
                    // and 0 means no cup is focused.
                    if (x >= 27 && x <= 106) {
                        if (drinks.drinkAnimation[0].cup.isVisible()) {
                            DrinkAnimation.LightPosition = 1;
                        }
                    }

                    if (x >= 111 && x <= 190) {
                        if (drinks.drinkAnimation[1].cup.isVisible()) {
                            DrinkAnimation.LightPosition = 2;
                        }
                    }

                    if (x >= 195 && x <= 274) {
                        if (drinks.drinkAnimation[2].cup.isVisible()) {
                            DrinkAnimation.LightPosition = 3;
                        }
                    }

                    if (x >= 279 && x <= 358) {
                        if (drinks.drinkAnimation[3].cup.isVisible()) {
                            DrinkAnimation.LightPosition = 4;
                        }
                    }
                }
                // Returns true even outside the cup rows, so the drinks background claims every
                // touch that lands on it.
                return true;
            }
        });
        moveGroup.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false from touchDown means scene2d will not send the matching touchUp
                // to this listener, so no swipe is registered while dragging is locked.
                if (!isDrag) {
                    return false;
                }
                touchDownX = x;
                touchDownY = y;

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (!isDrag) {
                    return;
                }

                touchUpX = x;

                // A swipe needs more than 5 px of horizontal travel, with both the press and the
                // release within the bottom 60 px. Swiping left moves to the next station the user
                // owns and swiping right to the previous one, stopping at either end. render then
                // sees the new currentState and scrolls the view.
                if (touchUpX < touchDownX && touchDownX - touchUpX > 5 && touchDownY < 60
                        && y < 60) { // move bg to left
                    if (temPosition < DiningAreaScreen.user.AvailableKitchenwareCount - 1) {
                        temPosition++;
                        currentState = DiningAreaScreen.user.AvailableKitchenware[temPosition];
                    }
                }

                if (touchUpX > touchDownX && touchUpX - touchDownX > 5 && touchDownY < 60
                        && y < 60) {// move right
                    if (temPosition > 0) {
                        temPosition--;
                        currentState = DiningAreaScreen.user.AvailableKitchenware[temPosition];
                    }
                }

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
            }
        });
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Takes input for this stage. With no orders, it shows hint 57 pointing at the toDining
     * button, stripped of its hand, mask and continue parts so it acts as a plain pointer.
     * Failures in the hint calls are logged and do not stop the screen from showing.
     */
    @Override
    public void show() {

        Gdx.input.setInputProcessor(stage);
        toDining.init();

        try {
            if (OrderList.orderList.size() == 0) {
                ChooseFoods.hint.remove();
                ChooseFoods.hint.getHint(constantGroup, toDining.getX(), toDining.getY(), toDining.getWidth(),
                        toDining.getHeight(), false, 57);
                ChooseFoods.hint.removeHand();
                ChooseFoods.hint.removeMask();
                ChooseFoods.hint.removeTouchToContinueLister();
                ChooseFoods.hint.removeTouchToContinueFont();
            } else {
                if (DiningAreaScreen.user.CurrentHint == 45) {
                    ChooseFoods.hint.remove();
                }
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("CookingArea", "show(): " + e.getMessage());
            }
        }
        orderList.initOrderButtons();

        // Tutorial step 7 follows step 6. It locks swiping and every button until the hint is
        // dealt with.
        if (DiningAreaScreen.user.Hint[6] && !DiningAreaScreen.user.Hint[7]) {
            ChooseFoods.hint.getHint(constantGroup, 240, 407, 64, 70, false, 24);
            DiningAreaScreen.user.Hint[7] = true;
            isDrag = false;
            ButtonState = 0;
        }

        if (OrderList.orderList.size() == 0) {
            vanishCarteGroup();
        }

        updateDayFont();

        Audios.playMusic(3);

        // If the pause overlay was open when the screen was left, input goes back to it instead of
        // the kitchen stage.
        if (isPauseStageShowing) {
            Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
            if (Restaurant.showAD) {
                Doodle.showFeatureView();
            }
        }
    }

    /**
     * Writes the day number and the done/total customer count, then shrinks each text by 0.05
     * scale per step until it fits, re-centring it and dropping it 2 px each time. The day number
     * must fit 53 px and the customer count 50 px. A day number 60 px wide at scale 0.8 shrinks
     * step by step until its width is at most 53.
     */
    public void updateDayFont() {
        // Day Number
        carte_font_day_num.setString(StringUtils.toString(DiningAreaScreen.user.RestaurantHistory));
        carte_font_day_num.setScale(0.8f);
        carte_font_day_num.setFontPosition(638 + (55 - carte_font_day_num.getFontWidth()) / 2, 453);
        // 53x
        while (carte_font_day_num.getFontWidth() > 53) {
            carte_font_day_num.setScale(carte_font_day_num.getScaleX() - 0.05f);
            carte_font_day_num.setFontPosition(638 + (55 - carte_font_day_num.getFontWidth()) / 2,
                    carte_font_day_num.y - 2);
        }

        // Done customers / Total customers
        carte_font_customers.setString(StringUtils.toString(DiningAreaScreen.user.day.getTotalDoneCustomersCount())
                + "/" + StringUtils.toString(DiningAreaScreen.user.day.totalCustomers));
        carte_font_customers.setScale(0.7f);
        carte_font_customers.setFontPosition(638 + (55 - carte_font_customers.getFontWidth()) / 2, 435);
        // 50x
        while (carte_font_customers.getFontWidth() > 50) {
            carte_font_customers.setScale(carte_font_customers.getScaleX() - 0.05f);
            carte_font_customers.setFontPosition(638 + (55 - carte_font_customers.getFontWidth()) / 2,
                    carte_font_customers.y - 2);
        }
    }

    /**
     * Syncs temPosition to the index of currentState in AvailableKitchenware, leaving it unchanged
     * if the id is missing. Then it updates the bell and animates moveGroup over 0.5 s to
     * fryGroupX minus the station's X. The pan at 1180 gives 210 - 1180 = -970, which puts the pan
     * at x 210 on screen. Ids with no case, such as 5, leave the view where it is.
     */
    public void changeState() {

        for (int i = 0; i < DiningAreaScreen.user.AvailableKitchenwareCount; i++) {
            if (DiningAreaScreen.user.AvailableKitchenware[i] == currentState) {
                temPosition = i;
                break;
            }
        }

        getBellIsUp();

        switch (currentState) {
            case 1:
                moveGroup.addAction(Actions.moveTo(fryGroupX - fryGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 2:
                moveGroup.addAction(Actions.moveTo(fryGroupX - choppingGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 3:
                moveGroup.addAction(Actions.moveTo(fryGroupX - panGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 4:
                moveGroup.addAction(Actions.moveTo(fryGroupX - drinksGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 6:
                moveGroup.addAction(Actions.moveTo(fryGroupX - mixerGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 7:
                moveGroup.addAction(Actions.moveTo(fryGroupX - dredgeGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 8:
                moveGroup.addAction(Actions.moveTo(fryGroupX - stockpotGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 9:
                moveGroup.addAction(Actions.moveTo(fryGroupX - ovenGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 10:
                moveGroup.addAction(Actions.moveTo(fryGroupX - ornamentGroupX, 0, .5f, Interpolation.sineOut));
                break;
            case 11:
                moveGroup.addAction(Actions.moveTo(fryGroupX - juicingGroupX, 0, .5f, Interpolation.sineOut));
                break;
        }
    }

    /**
     * Slides the carte group off the left edge to x -201 in 0.2 s. RightOk slides it back to x 0.
     */
    public void vanishCarteGroup() {
        if (OrderList.isCarteGroupShowing) {
            orderList.carteGroup.addAction(Actions.moveTo(-201, 93, .2f, Interpolation.sineOut));
            OrderList.isCarteGroupShowing = false;
        }
    }

    /**
     * When no tutorial lock is active (ButtonState -1), the dining simulation keeps running while
     * the kitchen is shown. The stage is drawn before Cooking acts on it, so each frame shows the
     * state from the previous act. The pause overlay is drawn last so it covers the kitchen.
     */
    @Override
    public void render(float delta) {
        if (ButtonState == -1) {
            Restaurant.game.diningAreaScreen.keepDining();
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (currentState != priviousState) {
            priviousState = currentState;
            changeState();
        }
        stage.draw();

        Cooking();

        if (isPauseStageShowing) {
            Restaurant.game.getDiningAreaScreen().pauseStage.act();
            Restaurant.game.getDiningAreaScreen().pauseStage.draw();
        }
    }

    /**
     * While the game is paused, no station cooks and stage.act is skipped, so every action and
     * animation in the kitchen holds still. Chopping and juicing update after stage.act, while the
     * other stations update before it.
     */
    public void Cooking() {
        if (!DiningAreaScreen.isPaused) {
            pan.Cook(meatCount, meatClickCount);
            drinks.Cook(drinkState);
            fry.Cook(fryCount, fryClickCount);
            oven.Cook(ovenState);
            dredge.Cook(dredgeState);
            mixer.Cook(mixerState);
            stockpot.Cook(stockpotState);
            ornament.Cook(ornamentState);
            stage.act();
            chopping.Cook(choppingState);
            juicingGroup.Cook(juicingState);
        }
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            return handleClick((ClickEvent) event);
        } else if (event instanceof InputEvent) {
            return handleInput((InputEvent) event);
        }
        return false;
    }

    private boolean handleInput(InputEvent event) {
        // back (4) or escape (131) key
        if (event.getType() == InputEvent.Type.keyUp && (event.getKeyCode() == 4 || event.getKeyCode() == 131)) {
            // The pause toggle works only when no tutorial hint sits on the overlay and no button
            // lock is active. Opening the pause overlay swaps the dining screen's listener on
            // pauseStage for this screen, so its continue (902) and quit (903) buttons reach
            // handleClick here.
            if (ChooseFoods.hint.getParent() != constantGroup && ButtonState == -1) {
                if (!isPauseStageShowing) {
                    pause();
                    isPauseStageShowing = true;
                    Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
                    Restaurant.game.getDiningAreaScreen().pauseStage.init();
                    Restaurant.game.getDiningAreaScreen().pauseStage
                            .removeListener(Restaurant.game.getDiningAreaScreen());
                    Restaurant.game.getDiningAreaScreen().pauseStage.addListener(this);
                    if (Restaurant.showAD) {
                        Doodle.showFeatureView();
                    }
                } else {
                    isPauseStageShowing = false;
                    Gdx.input.setInputProcessor(stage);
                    resume();
                    if (Restaurant.showAD) {
                        Doodle.closeFeatureView();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only clicks on Buttons. ButtonState 0 rejects every button, and a positive
     * ButtonState accepts only the matching id. Clicking that id sets ButtonState to 0, so the
     * buttons stay locked until a later step sets it back to -1. Both switches run for every
     * click. The named ids (1 to 4, 902 and 903) divide to 0 or 90 and match nothing in the second
     * switch.
     */
    public boolean handleClick(ClickEvent event) {

        if (event.getTarget() instanceof Buttons) {

            Buttons tempbutton = (Buttons) event.getTarget();

            if (ButtonState == 0) {
                return false;
            }

            if (ButtonState > 0) {
                if (ButtonState != tempbutton.id) {
                    return false;
                }
            }

            if (ButtonState == tempbutton.id) {
                ButtonState = 0;
            }

            switch (tempbutton.id) {
                case TODINING:
                    // When tutorial step 16 is done but step 17 is not, the dining screen is
                    // flagged to show its money-click hint on return.
                    if (DiningAreaScreen.user.Hint[16] && !DiningAreaScreen.user.Hint[17]) {
                        DiningAreaScreen.isShowClickMoneyHint = true;
                    }
                    Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                    break;
                case PAUSE:
                    pause();
                    isPauseStageShowing = true;
                    Gdx.input.setInputProcessor(Restaurant.game.getDiningAreaScreen().pauseStage);
                    Restaurant.game.getDiningAreaScreen().pauseStage.init();
                    Restaurant.game.getDiningAreaScreen().pauseStage
                            .removeListener(Restaurant.game.getDiningAreaScreen());
                    Restaurant.game.getDiningAreaScreen().pauseStage.addListener(this);
                    if (Restaurant.showAD) {
                        Doodle.showFeatureView();
                    }
                    break;
                case RIGHTOK:
                    // Bell press: plays its sound, stops the bounce at the base and finishes the
                    // focused dish if there are orders. It then ends any tutorial hint sitting on
                    // the overlay.
                    Doodle.activity.playSound(Audios.getSound(22));
                    isBellUping = false;
                    right_ok.setY(0);
                    if (OrderList.orderList.size() != 0) {
                        RightOk();
                    }
                    if (ChooseFoods.hint.getParent() != null && ChooseFoods.hint.getParent().equals(constantGroup)) {
                        ChooseFoods.hint.remove();

                        // Tutorial steps 33 and 36 finish on the bell press and unlock the buttons
                        // and swiping again.
                        if (DiningAreaScreen.user.Hint[32] && !DiningAreaScreen.user.Hint[33]) {
                            DiningAreaScreen.user.Hint[33] = true;
                            ButtonState = -1;
                            isDrag = true;
                        }

                        if (!DiningAreaScreen.user.Hint[36]) {
                            if (DiningAreaScreen.user.Hint[35]) {
                                ButtonState = -1;
                                isDrag = true;
                                DiningAreaScreen.user.Hint[36] = true;
                            }
                        }

                    }
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 902:// continue
                    isPauseStageShowing = false;
                    Gdx.input.setInputProcessor(stage);
                    resume();
                    if (Restaurant.showAD) {
                        Doodle.closeFeatureView();
                    }
                    break;
                case 903:// quit
                    isPauseStageShowing = false;
                    Gdx.input.setInputProcessor(stage);

                    // Switches to the main menu, then wipes both the dining and the kitchen
                    // sessions and silences the station sounds.
                    Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());

                    Restaurant.game.getDiningAreaScreen().Clear();
                    Clear();
                    stopSound();
                    if (Restaurant.showAD) {
                        Doodle.closeFeatureView();
                    }
                    break;
            }

            // food button ids are grouped by tens per kitchenware
            switch (tempbutton.id / 10) {
                // Food button ids come in tens per station. Id 35 divides to 3 and goes to the
                // pan. The drinks ids 61 to 64 divide to 6.
                case 3:// meat
                    cookAtPan(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 6:// drinks
                    cookAtDrinks(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 5:// fry
                    cookAtFry(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 7:
                    cookAtOven(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 9:
                    cookAtDredge(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 11:
                    cookAtStockpot(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 10:
                    cookAtMixer(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 12:
                    cookAtOrnament(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 4:
                    // Chopping ids (40s and 130s) first remove a pending tutorial hint and lock
                    // all buttons until a later step unlocks them.
                    if (ChooseFoods.hint.getParent() != null) {
                        ChooseFoods.hint.remove();
                        ButtonState = 0;
                    }
                    cookAtChopping(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 13:
                    if (ChooseFoods.hint.getParent() != null) {
                        ChooseFoods.hint.remove();
                        ButtonState = 0;
                    }
                    cookAtChopping(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
                case 8:
                    // Before tutorial step 46 is done, a juicing button (80s) locks buttons and
                    // swiping for the tutorial.
                    if (!DiningAreaScreen.user.Hint[46]) {
                        ButtonState = 0;
                        isDrag = false;
                    }
                    cookAtJuicing(tempbutton.id);
                    checkIsNeedToLeftAndRightHint();
                    break;
            }

            event.stop();
            return true;
        }
        return false;
    }

    /**
     * Looks at the ready flag or flags of the station in view. If something is ready, the bell
     * starts bouncing unless it already is; otherwise the bell is reset to its resting state.
     */
    public void getBellIsUp() {
        switch (currentState) {
            case 1:
                if (isAtLeftFryBellGetUp || isAtRightFryBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 2:
                if (isAtChoppingBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 3:
                if (isAtMeatBellGetUp[0] || isAtMeatBellGetUp[1] || isAtMeatBellGetUp[2] || isAtMeatBellGetUp[3]) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 4:
                if (isAtDrinksBellGetUp[0] || isAtDrinksBellGetUp[1] || isAtDrinksBellGetUp[2]
                        || isAtDrinksBellGetUp[3]) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 6:
                if (isAtMixerBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 7:
                if (isAtDredgeBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 8:
                if (isAtStockpotBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 9:
                if (isAtOvenBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 10:
                if (isAtOrnamentBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
            case 11:
                if (isAtJuicingBellGetUp) {
                    if (!isBellUping) {
                        getUpBell();
                    }
                } else {
                    getDownBell();
                }
                break;
        }
    }

    /**
     * Plays the bell sound and loops a bounce. The bell squashes to 0.8x1.2 in 0.05 s, rises to y
     * 50 over 0.3 s while returning to scale 1, drops back to 0 over 0.3 s and squashes to
     * 1.05x0.9, so each cycle takes 0.7 s. The starting scale matches the end of a cycle, so the
     * loop repeats without a jump.
     */
    public void getUpBell() {
        Doodle.activity.playSound(Audios.getSound(14));
        right_ok.clearActions();
        right_ok.setScale(1.05f, 0.9f);
        MoveToAction move1 = Actions.moveTo(right_ok.getX(), 50, .3f, Interpolation.sineOut);
        ScaleToAction scale1 = Actions.scaleTo(0.8f, 1.2f, .05f);
        ScaleToAction scale2 = Actions.scaleTo(1, 1, .25f);
        MoveToAction move2 = Actions.moveTo(right_ok.getX(), 0, .3f, Interpolation.sineIn);
        ScaleToAction scale3 = Actions.scaleTo(1.05f, 0.9f, .05f);

        right_ok.addAction(Actions.forever(
                Actions.sequence(scale1, Actions.parallel(move1, scale2), move2, scale3)));
        isBellUping = true;
    }

    /**
     * Puts the bell back at y 0 and clears the bouncing flag, so the next ready dish can start the
     * bounce again.
     */
    public void getDownBell() {
        right_ok.setY(0);
        right_ok.init();
        isBellUping = false;
    }

    /**
     * Does nothing when there are no orders or the carte's first item slot is 0. Otherwise it
     * slides the carte in and calls the finisher of the station in view, but only if that station
     * holds a dish. The pan and fry count as holding one if any slot is used; drinks always call
     * the finisher, which checks for a focused cup itself. A score update and order check follow
     * only when a finisher flagged a completed dish.
     */
    public void RightOk() {
        if (OrderList.orderList.size() == 0 || orderList.carteGroup.items[0] == 0) {
            return;
        }

        orderList.carteGroup.addAction(Actions.moveTo(0, 93, .2f, Interpolation.sineOut));
        OrderList.isCarteGroupShowing = true;

        switch (currentState) {
            case 2:
                if (Items.isChoppingUsed) {
                    RightOkAtChopping();
                }
                break;
            case 3:
                for (int j = 0; j < 4; j++) {
                    if (Items.isPanUsed[j]) {
                        RightOkAtPan();
                        break;
                    }
                }
                break;
            case 4:
                RightOkAtDrinks();
                break;
            case 1:
                for (int j = 0; j < 2; j++) {
                    if (Items.isFryUsed[j]) {
                        RightOkAtFry();
                        break;
                    }
                }
                break;
            case 9:
                if (Items.isOvenUsed) {
                    RightOkAtOven();
                }
                break;
            case 11:
                if (Items.isJuicingUsed) {
                    RightOkAtJuicing();
                }
                break;
            case 7:
                if (Items.isDredgeUsed) {
                    RightOkAtDredge();
                }
                break;
            case 6:
                if (Items.isMixerUsed) {
                    RightOkAtMixer();
                }
                break;
            case 8:
                if (Items.isStockpotUsed) {
                    RightOkAtStockpot();
                }
                break;
            case 10:
                if (Items.isOrnamentUsed) {
                    RightOkAtOrnament();
                }
                break;
        }

        if (isUpdateScore) {
            updateScore();
            orderList.checkOrder();
            isUpdateScore = false;
        }
    }

    /**
     * Resets the kitchen for leaving to the menu: the bell flags and bell, the locks, then every
     * station is emptied. The pan loop trashes the focused meat until pan.focusMeat reads 0. The
     * fry loop frees the focused basket and moves focus to the remaining one. The order lists are
     * cleared only after the trash helpers, because those helpers look up orders. The Items flags
     * are replaced last.
     */
    public void Clear() {
        isPauseStageShowing = false;
        isAtLeftFryBellGetUp = false;
        isAtRightFryBellGetUp = false;
        isAtChoppingBellGetUp = false;

        isAtMeatBellGetUp = new boolean[4];
        isAtDrinksBellGetUp = new boolean[4];

        isAtMixerBellGetUp = false;
        isAtDredgeBellGetUp = false;
        isAtStockpotBellGetUp = false;
        isAtOvenBellGetUp = false;
        isAtOrnamentBellGetUp = false;
        isAtJuicingBellGetUp = false;

        isBellUping = false;
        right_ok.clearActions();
        right_ok.setY(0);

        ExclamationMark_Money.setVisible(false);
        ExclamationMark_Waiter.setVisible(false);
        isDrag = true;
        ButtonState = -1;

        while (pan.focusMeat != 0) {
            for (int j = 0; j < 4; j++) {
                if (Items.isPanUsed[j]) {
                    trashAtPan();
                }
            }
        }
        pan.meatFocusLight.IsHaveAddActor = false;

        while (FrenchFry.focusLightPosition != 0) {
            for (int k = 0; k < 2; k++) {
                if (Items.isFryUsed[k]) {
                    if (FrenchFry.focusLightPosition > 0) {
                        // Frees the focused basket and clears that order's cooking flag for the
                        // fried item, so it can be placed again.
                        Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
                        orderList.getOrder(indexFry[FrenchFry.focusLightPosition - 1]).isCookingAtFry[orderList.getOrder(
                                indexFry[FrenchFry.focusLightPosition - 1]).getIndex(
                                Items.FryID[FrenchFry.focusLightPosition - 1])] = false;
                        fry.Clear();

                        if (Items.isFryUsed[0] && !Items.isFryUsed[1]) {
                            FrenchFry.focusLightPosition = 1;
                        }
                        if (Items.isFryUsed[1] && !Items.isFryUsed[0]) {
                            FrenchFry.focusLightPosition = 2;
                        }
                    } else {
                        LogUtils.log(this, "Pick a snack");
                    }
                }
            }

        }

        while (stuffAtDrinks != 0) {
            trashAtDrinks();
        }

        if (Items.isChoppingUsed) {
            trashAtChopping();
        }
        if (Items.isOvenUsed) {
            trashAtOven();
        }
        if (Items.isJuicingUsed) {
            trashAtJuicing();
        }
        if (Items.isDredgeUsed) {
            trashAtDredge();
        }
        if (Items.isMixerUsed) {
            trashAtMixer();
        }
        if (Items.isStockpotUsed) {
            trashAtStockpot();
        }
        if (Items.isOrnamentUsed) {
            trashAtOrnament();
        }

        OrderList.orderList.clear();
        OrderList.autoOrderList.clear();
        orderList.init();

        Items.isChoppingUsed = false;
        Items.isPanUsed = new boolean[4];
        Items.isFryUsed = new boolean[2];
        Items.MeatID = new int[4];
        Items.FryID = new int[2];
        Items.isOvenUsed = false;
        Items.isJuicingUsed = false;
        Items.isDredgeUsed = false;
        Items.isMixerUsed = false;
        Items.isStockpotUsed = false;
        Items.isOrnamentUsed = false;
    }

    /**
     * Finishes chopping only when the dish is done. The slot is freed after the order's score is
     * updated, and any exception from the order lookup is logged instead of escaping the click.
     */
    public void RightOkAtChopping() {
        try {
            if (chopping.IsCookDone(choppingState)) {
                isUpdateScore = true;
                chopping.CookDone(choppingState);
                orderList.getOrder(indexChopping).updateScore();

                choppingState = 0;
                Items.isChoppingUsed = false;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("CookingArea", "right ok at chopping: " + e.getMessage());
            }
        }

    }

    /**
     * CookDone runs before the score update, and the station is freed after it. When the dish is
     * not ready, the dredge keeps its dish and nothing is scored.
     */
    public void RightOkAtDredge() {
        if (dredge.IsCookDone()) {
            isUpdateScore = true;

            dredge.CookDone();
            orderList.getOrder(indexDredge).updateScore();
            dredgeState = 0;
            Items.isDredgeUsed = false;
        } else {
            LogUtils.log(this, "Dredge is not cook done");
        }

    }

    /**
     * Same sequence as the dredge. The stockpot stays occupied while its dish is unfinished.
     */
    public void RightOkAtStockpot() {
        if (stockpot.IsCookDone()) {
            isUpdateScore = true;

            stockpot.CookDone();
            orderList.getOrder(indexStockpot).updateScore();
            stockpotState = 0;
            Items.isStockpotUsed = false;
        } else {
            LogUtils.log(this, "Stockpot is not cookDone");
        }

    }

    /**
     * Frees the focused pan slot (focusMeat counts from 1) and flags a score update only if a slot
     * was focused. CookDone always runs. The order is looked up through pan.temFocusMeat, which
     * indexes indexPan directly from 0, and focus then moves to the lowest slot still in use.
     */
    public void RightOkAtPan() {

        if (pan.focusMeat > 0) {
            Items.isPanUsed[pan.focusMeat - 1] = false;

            isUpdateScore = true;
        }

        pan.CookDone();

        orderList.getOrder(indexPan[pan.temFocusMeat]).updateScore();
        setMeatFoucus();
    }

    /**
     * LightPosition counts from 1, so slot index = LightPosition - 1. The index is taken before
     * drinks.CookDone runs, so the order scored is the one for the cup focused when the bell was
     * pressed. Any exception is logged.
     */
    public void RightOkAtDrinks() {
        try {
            if (DrinkAnimation.LightPosition != 0) {
                isUpdateScore = true;

                drinkState[DrinkAnimation.LightPosition - 1] = 0;

                int index = DrinkAnimation.LightPosition - 1;

                drinks.CookDone();

                orderList.getOrder(indexDrinks[index]).updateScore();
                setDrinksFoucs();
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("CookingArea", "right ok at drinks: " + e.getMessage());
            }
        }

    }

    /**
     * The fry dish counts only after cooking has started and the basket has been lifted out.
     * Otherwise only a log line is written.
     */
    public void RightOkAtFry() {
        if (fry.isStartedCook()) {
            if (fry.isUp()) {
                if (FrenchFry.focusLightPosition > 0) {
                    isUpdateScore = true;
                    Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
                }

                fry.CookDone();

                orderList.getOrder(indexFry[FrenchFry.temFocus]).updateScore();
            } else {
                LogUtils.log(this, "please stop cook, get up kitchen");
            }
        } else {
            LogUtils.log(this, "please start cook");
        }
    }

    /**
     * CookDone runs first, and the slot is freed only if the oven then reports the dish done.
     * Clearing oven.isCookDone lets the next dish start fresh.
     */
    public void RightOkAtOven() {
        if (oven.isStartedCook()) {
            oven.CookDone();
            if (oven.IsCookDone()) {
                isUpdateScore = true;
                orderList.getOrder(indexOven).updateScore();
                ovenState = 0;
                Items.isOvenUsed = false;
                oven.isCookDone = false;
            } else {
                LogUtils.log(this, "oven is not cook done");
            }
        } else {
            LogUtils.log(this, "please start cook");
        }
    }

    /**
     * Same pattern as the oven: the mixer must have started, and it is freed only once it reports
     * done.
     */
    public void RightOkAtMixer() {
        if (mixer.isStartedCook()) {

            mixer.CookDone();
            if (mixer.isCookDone()) {
                isUpdateScore = true;

                orderList.getOrder(indexMixer).updateScore();
                mixerState = 0;
                Items.isMixerUsed = false;
            } else {
                LogUtils.log(this, "mixer is not cook done");
            }
        } else {
            LogUtils.log(this, "please start cook");
        }
    }

    /**
     * Unlike the oven and mixer, there is no started check here. CookDone always runs, and the
     * ornament is freed only if it then reports done.
     */
    public void RightOkAtOrnament() {

        ornament.CookDone();
        if (ornament.isCookDone()) {
            isUpdateScore = true;
            orderList.getOrder(indexOrnament).updateScore();
            ornamentState = 0;
            Items.isOrnamentUsed = false;
        } else {
            LogUtils.log(this, "ornament is not cook done");
        }
    }

    /**
     * Same pattern as the oven, for the juicer.
     */
    public void RightOkAtJuicing() {
        if (juicingGroup.isStartedCook()) {
            juicingGroup.CookDone();
            if (juicingGroup.IsCookDone()) {
                isUpdateScore = true;
                LogUtils.log(this, "Juicing cook done");

                orderList.getOrder(indexJuicing).updateScore();
                juicingState = 0;
                Items.isJuicingUsed = false;
            } else {
                LogUtils.log(this, "Juicing is not cook done");
            }
        } else {
            LogUtils.log(this, "please start cook");
        }
    }

    /**
     * Finds the order whose carte is open and refreshes its items and score image. A null result
     * is logged but still passed on to the carte calls.
     */
    public void updateScore() {

        Order t = orderList.carteGroup.checkCarteGroupState();
        if (t == null) {
            LogUtils.log(this, "current state: " + currentState);
        }
        orderList.carteGroup.getStuffs(t);
        orderList.carteGroup.showItems(t);
        orderList.carteGroup.showScoreImage(t);
    }

    /**
     * Empties the chopping board without scoring and frees it.
     */
    public void trashAtChopping() {
        chopping.Trash(choppingState);
        Items.isChoppingUsed = false;
        choppingState = 0;
    }

    /**
     * Frees the focused pan slot and clears the order's cooking flag for that meat id. cookAtPan
     * checks that flag, so the same item can go onto the pan again. Focus then moves to the lowest
     * slot still in use.
     */
    public void trashAtPan() {

        if (pan.focusMeat > 0) {
            Items.isPanUsed[pan.focusMeat - 1] = false;
            orderList.getOrder(indexPan[pan.focusMeat - 1]).isCookingAtPan[orderList
                    .getOrder(indexPan[pan.focusMeat - 1]).getIndex(Items.MeatID[pan.focusMeat - 1])] = false;
            pan.Trash();
            setMeatFoucus();
        } else {
            LogUtils.log(this, "Pick a meat");
        }

    }

    /**
     * Empties the focused cup and moves focus to the lowest cup still filled.
     */
    public void trashAtDrinks() {
        if (DrinkAnimation.LightPosition != 0) {
            drinkState[DrinkAnimation.LightPosition - 1] = 0;
            drinks.Trash();

            setDrinksFoucs();
        } else {
            LogUtils.log(this, "Pick a drink");
        }
    }

    /**
     * Frees the focused basket and clears the order's fry flag. Unlike the pan, focus is not moved
     * here.
     */
    public void trashAtFry() {
        if (FrenchFry.focusLightPosition > 0) {
            Items.isFryUsed[FrenchFry.focusLightPosition - 1] = false;
            orderList.getOrder(indexFry[FrenchFry.focusLightPosition - 1]).isCookingAtFry[orderList.getOrder(
                    indexFry[FrenchFry.focusLightPosition - 1]).getIndex(
                    Items.FryID[FrenchFry.focusLightPosition - 1])] = false;
            fry.Trash();
        } else {
            LogUtils.log(this, "Pick a snack");
        }
    }

    /**
     * The oven is freed only if it reports done after Trash. Otherwise it stays occupied and the
     * log asks for it to be switched off.
     */
    public void trashAtOven() {
        oven.Trash();
        if (oven.IsCookDone()) {
            ovenState = 0;
            Items.isOvenUsed = false;
            oven.isCookDone = false;
        } else {
            LogUtils.log(this, "turn off the oven");
        }
    }

    /**
     * Same condition as the oven: the mixer stays occupied until it reports done.
     */
    public void trashAtMixer() {
        mixer.Trash();
        if (mixer.isCookDone()) {
            mixerState = 0;
            Items.isMixerUsed = false;
        } else {
            LogUtils.log(this, "turn off the mixer");
        }
    }

    public void trashAtOrnament() {
        ornament.Trash();
        if (ornament.isCookDone()) {
            ornamentState = 0;
            Items.isOrnamentUsed = false;
        } else {
            LogUtils.log(this, "turn off the ornament");
        }
    }

    public void trashAtJuicing() {
        juicingGroup.Trash();
        if (juicingGroup.IsCookDone()) {
            juicingState = 0;
            Items.isJuicingUsed = false;
        } else {
            LogUtils.log(this, "turn off the Juicing");
        }
    }

    /**
     * The dredge is freed unconditionally, with no done check.
     */
    public void trashAtDredge() {
        dredge.Trash();
        dredgeState = 0;
        Items.isDredgeUsed = false;
    }

    public void trashAtStockpot() {
        stockpot.Trash();
        stockpotState = 0;
        Items.isStockpotUsed = false;
    }

    /**
     * Switches the view to the pan. Nothing happens if this order's item is already on the pan or
     * all four slots are full. meatCount grows only while it is below 4 and no slot has pan.Done
     * equal to 1. The item then takes the lowest free slot, which gets focus; with slots 0 and 1
     * in use, it lands in slot 2 and focusMeat becomes 3. Exceptions are logged.
     */
    public void cookAtPan(int ID) {
        currentState = 3;
        try {
            if (!orderList.getCurrentOrder().isCookingAtPan[orderList.getCurrentOrder().getIndex(ID)]) {
                if (Items.isPanUsed[0] && Items.isPanUsed[1] && Items.isPanUsed[2] && Items.isPanUsed[3]) {
                    return;
                }

                IsAddMeatCount = true;

                for (int i = 0; i < 4; i++) {
                    if (pan.Done[i] == 1) {
                        IsAddMeatCount = false;
                    }
                }

                if (meatCount < 4 && IsAddMeatCount) {
                    meatCount++;
                }

                meatClickCount++;

                orderList.getCurrentOrder().isCookingAtPan[orderList.getCurrentOrder().getIndex(ID)] = true;

                pan.setMeatState(ID);

                for (int i = 0; i < 4; i++) {
                    if (!Items.isPanUsed[i]) {
                        Items.MeatID[i] = ID;
                        Items.isPanUsed[i] = true;
                        pan.focusMeat = i + 1;
                        indexPan[i] = OrderList.index;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("cookingarea", "cookatpan: " + e.getMessage());
            }
        }
    }

    /**
     * The board holds one dish at a time. Pressing another chopping food while it is busy only
     * switches the view.
     */
    public void cookAtChopping(int ID) {

        currentState = 2;

        if (!Items.isChoppingUsed) {
            indexChopping = OrderList.index;
            choppingState = Items.getChoppingState(ID);
            Items.isChoppingUsed = true;
        } else {
            LogUtils.log(this, "Chopping is occupied");
        }

    }

    /**
     * One entry per cup: 0 means empty and 1 means a drink is being made.
     */
    private int[] drinkState;

    /**
     * Drink ids 61 to 64 map to cups 0 to 3, so id 63 uses cup 2. An occupied cup ignores the
     * press, and focus moves to the lowest filled cup.
     */
    public void cookAtDrinks(int ID) {
        currentState = 4;

        if (drinkState[ID - 61] == 0) {
            drinkState[ID - 61] = 1;
            indexDrinks[ID - 61] = OrderList.index;
            setDrinksFoucs();
        }
    }

    /**
     * Two-basket version of cookAtPan. It skips items already frying and full baskets, counts
     * fryCount up to 2 while no basket is done, and takes the lowest free basket. It does not
     * change the basket focus.
     */
    public void cookAtFry(int ID) {

        currentState = 1;

        try {
            if (!orderList.getCurrentOrder().isCookingAtFry[orderList.getCurrentOrder().getIndex(ID)]) {
                if (Items.isFryUsed[0] && Items.isFryUsed[1]) {
                    return;
                }

                IsAddFryCount = true;

                for (int i = 0; i < 2; i++) {
                    if (fry.IsFrenchFryCookDone[i]) {
                        IsAddFryCount = false;
                    }
                }

                if (fryCount < 2 && IsAddFryCount) {
                    fryCount++;
                }

                fryClickCount++;

                orderList.getCurrentOrder().isCookingAtFry[orderList.getCurrentOrder().getIndex(ID)] = true;

                fry.setFryState(ID);

                for (int k = 0; k < 2; k++) {
                    if (!Items.isFryUsed[k]) {
                        Items.FryID[k] = ID;
                        Items.isFryUsed[k] = true;
                        indexFry[k] = OrderList.index;
                        break;
                    }
                }

            }

        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("cookingarea", "cookatfry: " + e.getMessage());
            }
        }

    }

    /**
     * Like every single-slot station, the view switches even when the oven is busy. The dish is
     * placed only into a free oven.
     */
    public void cookAtOven(int ID) {
        currentState = 9;

        if (!Items.isOvenUsed) {
            indexOven = OrderList.index;
            ovenState = Items.getOvenState(ID);
            Items.isOvenUsed = true;
        }

    }

    public void cookAtDredge(int ID) {
        currentState = 7;

        if (!Items.isDredgeUsed) {
            indexDredge = OrderList.index;
            dredgeState = Items.getDredgeState(ID);
            Items.isDredgeUsed = true;
        }
    }

    /**
     * The stockpot sound starts only when a dish is actually placed. It is sound 27, which
     * stopSound silences.
     */
    public void cookAtStockpot(int ID) {
        currentState = 8;
        if (!Items.isStockpotUsed) {
            indexStockpot = OrderList.index;
            stockpotState = Items.getStockpotState(ID);
            Items.isStockpotUsed = true;
            Doodle.activity.playSound(Audios.getSound(27));
        }

    }

    public void cookAtMixer(int ID) {
        currentState = 6;
        if (!Items.isMixerUsed) {
            indexMixer = OrderList.index;
            mixerState = Items.getMixerState(ID);
            Items.isMixerUsed = true;
        }

    }

    public void cookAtOrnament(int ID) {
        currentState = 10;

        if (!Items.isOrnamentUsed) {
            indexOrnament = OrderList.index;
            ornamentState = Items.getOrnamentState(ID);
            Items.isOrnamentUsed = true;
        }
    }

    public void cookAtJuicing(int ID) {
        currentState = 11;

        if (!Items.isJuicingUsed) {
            indexJuicing = OrderList.index;
            juicingState = Items.getJuicingState(ID);
            Items.isJuicingUsed = true;
        }

    }

    /**
     * Counts the cups in state 1 and focuses the lowest non-empty cup. When no cup is filled,
     * LightPosition keeps its old value.
     */
    public void setDrinksFoucs() {
        stuffAtDrinks = 0;

        for (int i = 0; i < 4; i++) {
            if (drinkState[i] == 1) {
                stuffAtDrinks++;
            }
        }

        if (stuffAtDrinks > 0) {
            for (int i = 0; i < 4; i++) {
                if (drinkState[i] != 0) {
                    DrinkAnimation.LightPosition = i + 1;
                    break;
                }
            }
        }
    }

    /**
     * Counts the used pan slots and focuses the lowest one. When the pan is empty, focusMeat keeps
     * its old value.
     */
    public void setMeatFoucus() {
        currentMeatCount = 0;
        for (int i = 0; i < 4; i++) {
            if (Items.isPanUsed[i]) {
                currentMeatCount++;
            }
        }

        if (currentMeatCount >= 1) {
            for (int i = 0; i < 4; i++) {
                if (Items.isPanUsed[i]) {
                    pan.focusMeat = i + 1;
                    break;
                }
            }
        }
    }

    /**
     * Silences the station sound ids. It is called on pause, hide and quit, so no sound keeps
     * playing after the kitchen is left.
     */
    private void stopSound() {
        Audios.stopSound(27);
        Audios.stopSound(24);
        Audios.stopSound(29);
        Audios.stopSound(26);
        Audios.stopSound(25);
        Audios.stopSound(28);
    }

    /**
     * Passes the pause to the dining screen first, then silences the kitchen's sounds.
     */
    @Override
    public void pause() {
        LogUtils.log(this, "pause");
        Restaurant.game.getDiningAreaScreen().pause();
        stopSound();
    }

    @Override
    public void resume() {
        LogUtils.log(this, "resume");
        Restaurant.game.getDiningAreaScreen().resume();
    }

    @Override
    public void hide() {
        stopSound();
    }

    @Override
    public void dispose() {
        if (stage != null) {
            stage.dispose();
        }
    }

    /**
     * Only on day 1 (RestaurantHistory, which updateDayFont shows as the day number) does a
     * blinking pointer appear with its top edge at y 402. On other days it is removed.
     */
    public void getOrderPointerHint() {
        if (DiningAreaScreen.user.RestaurantHistory == 1) {

            constantGroup.addActor(OrderPointerHint);
            OrderPointerHint.clearActions();
            OrderPointerHint.addAction(Actions.forever(Actions.sequence(
                    Actions.delay(0.3f, Actions.alpha(0f, 0.5f, Interpolation.sineIn)),
                    Actions.alpha(1f, 0.5f, Interpolation.sineOut))));
            OrderPointerHint.setPosition(250, 402 - OrderPointerHint.getHeight());
        } else {
            OrderPointerHint.remove();
        }
    }
}
