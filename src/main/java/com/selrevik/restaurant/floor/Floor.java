/*
 * Runs one dining floor of the restaurant as a scene2d Group: four inside and four outside tables,
 * eight seats, the props at each seat, and the customer and waiter animations that move through
 * them. Every frame, drawAll interleaves customer drawing with the four furniture layers. The time
 * position of each customer's animation decides what happens next: walking in, waiting to order,
 * ordering through a talk bubble and a waiter, waiting for food, eating, paying and leaving.
 * Customers move from the CustomersOutSide pool into CustomersInSide when getCustomers spawns
 * them, and back to the pool when their animation ends. Orders, coins, experience and daily
 * counters live in shared state on DiningAreaScreen, OrderList and the cooking screen, which this
 * class reads and updates. addFlashes has to run before play, Clear or drawing can use the
 * animation players.
 */
package com.selrevik.restaurant.floor;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floor registers itself as its own listener in the constructor, so ClickEvents from the talk
 * Buttons and money LabelButtons placed inside its layer groups propagate up to handle here.
 */
public class Floor extends Group implements EventListener {
    /**
     * Indexed by column 0 to 3. Each inside item is placed 70 to the right of and 70 above its
     * outside twin.
     */
    private SimpleImage[] insideChair, insideDesk;
    private SimpleImage[] outsideChair, outsideDesk;

    //桌子和椅子位置对应表
    private Vector2[] SeatLocation;
    /**
     * Seat indices 0 to 3 are the outside row and 4 to 7 the inside row. An entry is false while a
     * customer holds the seat, and turns true again in leave, on money collection or in Clear.
     * setRandomPosition also treats a seat with visible money as taken.
     */
    private boolean[] isSeatAvailable;

    /**
     * Seconds between spawn attempts in getCustomers. It is static, so the raise to 4 in
     * setRandomPlay affects every floor at once.
     */
    public static float getCustomersFrequency = 1;
    public static final float WaitTimeToLeave = 3;
    public static final float waitTimeToEat = 24 * 5;

    /**
     * Time position at which a seated customer stops being drawn behind its row's chairs and
     * starts being drawn between those chairs and the desks; see the layer checks in drawAll.
     */
    public static final float TimeToChangeToBeforeChair = 8.5f;

    /**
     * Upper bound on CustomersAtFloor, checked in setRandomPlay before a new customer is taken
     * from the outside pool.
     */
    public int Max_CustomersAtFloor = 1;

    /**
     * One player per role. setRole gives girl 1, boy 2, woman 3, man 4, waiter 5 and foodie 6, and
     * those role numbers select hair variety and talk sounds.
     */
    public FlashPlayer foodieFlash, womanFlash, manFlash, boyFlash, girlFlash;
    /**
     * Always two entries, but every loop over waiters stops at user.waiter_num[floor_num], so only
     * that many serve customers.
     */
    public FlashPlayer[] waiterFlash;
    /**
     * Static, so it switches every floor into the mode where drawAll plays only the first inside
     * customer's pre-talk animation and skips all seating logic.
     */
    public static boolean isPlayCustomerAtFirstFloor;
    /**
     * Stays false until play or playCustomerAtFirstFloor runs. playPreTalkFlash and
     * playPreEatFlash return at once while it is false.
     */
    private boolean isPlayFlash = false;
    private SimpleImage plate;

    /**
     * Scratch reference shared by playEatFlash and getFoodImage. Setting it to null does not
     * remove an image already added to a group.
     */
    private Group FoodImage;
    /**
     * Holds the four layer groups in the order insideChair, insideDesk, outsideChair, outsideDesk.
     * drawAll walks this array, not the Group's own child list, and uses the index 0 to 3 to
     * decide where each customer is drawn.
     */
    private final SnapshotArray<Actor> children = new SnapshotArray(true, 4, Actor.class);
    public Random random = new Random();
    /**
     * When true, new orders go to OrderList.autoOrderList, wait faces are not started, order state
     * images are not advanced, and leave pays out without a money click.
     */
    public boolean isAutoManange;

    //用于检测是否有可坐的位置
    private boolean isAllSeatNotAvailable = false;

    /**
     * Last index drawn from CustomersOutSide; it is only read right after being set.
     */
    private int randomInOutSide;

    /**
     * Index into the per-floor arrays on the user and its day record. Screen y offsets use -410 -
     * floor_num * 387, so floor 1 sits 387 units below floor 0.
     */
    private int floor_num;

    private TextureAtlas DiningAtlas;

    /**
     * Layer groups with transform disabled, so their children are drawn in Floor's coordinate
     * space without an extra matrix push.
     */
    private Group outsideChairGroup, insideChairGroup, outsideDeskGroup,
            insideDeskGroup;

    /**
     * Each per-seat array below has eight entries indexed by seat number. Entries 4 to 7 live in
     * the inside desk group and 0 to 3 in the outside desk group.
     */
    private Group[] FoodAtDesk;
    private LabelButton[] Money;
    private SimpleImage[] Menu;
    private Buttons[] Talk;
    private WaitFace[] waitFaceGroup;
    private Gains[] gainsGroup;
    /**
     * Order preview bubble placed at the Talk position once a customer orders. It is cleared and
     * detached when eating starts or in Clear.
     */
    private Group[] FoodImageGroup;
    private SimpleImage[] FoodImageBG;
    /**
     * When true, waiting customers call getWaiter directly instead of showing a Talk bubble, and
     * leave settles the order instead of leaving money on the desk.
     */
    private boolean isAutoOrder;
    /**
     * A customer player sits in CustomersOutSide while idle and in CustomersInSide while on the
     * floor. setRandomPlay, playFlash and the virtual-customer code move players between the two.
     * The foodie joins only the inside list.
     */
    private List<FlashPlayer> CustomersInSide;
    private List<FlashPlayer> CustomersOutSide;
    /**
     * Spawning switch read by getCustomers; Clear turns it off.
     */
    public boolean isGetCustomers;
    /**
     * Seconds gathered since the last spawn attempt. Setting it to getCustomersFrequency forces an
     * attempt on the next getCustomers call.
     */
    public float getCustomersTime;
    /**
     * Seated customers on this floor. It rises when a customer is seated, drops on that customer's
     * first leaving frame, and is zeroed by Clear.
     */
    public int CustomersAtFloor;

    /**
     * Builds the girl player with role 1, gives it a random look and puts it in the outside pool.
     * TimeToWait 12.6 is the point where playPreTalkFlash loops the animation back to 12.1 while
     * the customer waits to order. The other customer init methods follow the same steps with
     * their own asset and role.
     */
    public void initGirl() {
        girlFlash = new FlashPlayer(Assets.girlXml(),
                Assets.floor(), new Vector2(270, 105), false);
        girlFlash.setRole(1, floor_num);
        girlFlash.setTimeToWait(12.6f);
        setRandomOutside(girlFlash);
        CustomersOutSide.add(girlFlash);
    }

    /**
     * Role 2 draws from three hair variants in setRandomOutside, while roles 1 and 4 draw from
     * two.
     */
    public void initBoy() {
        boyFlash = new FlashPlayer(Assets.boyXml(),
                Assets.floor(), new Vector2(270, 105), false);
        boyFlash.setRole(2, floor_num);
        boyFlash.setTimeToWait(12.6f);
        setRandomOutside(boyFlash);
        CustomersOutSide.add(boyFlash);
    }

    /**
     * Role 3 shares the three-variant hair rule with role 2.
     */
    public void initWoman() {
        womanFlash = new FlashPlayer(Assets.womanXml(),
                Assets.floor(), new Vector2(270, 105), false);
        womanFlash.setRole(3, floor_num);
        womanFlash.setTimeToWait(12.6f);
        setRandomOutside(womanFlash);
        CustomersOutSide.add(womanFlash);
    }

    /**
     * Clear puts the man back into the pool on every device, as it does the woman, while girl and
     * boy depend on the quality test.
     */
    public void initMan() {
        manFlash = new FlashPlayer(Assets.manXml(),
                Assets.floor(), new Vector2(270, 105), false);
        manFlash.setRole(4, floor_num);
        manFlash.setTimeToWait(12.6f);
        setRandomOutside(manFlash);
        CustomersOutSide.add(manFlash);
    }

    /**
     * Always builds two waiters with role 5, and neither goes into a customer pool. The second is
     * flagged through SetSecondWaiter, and both take the snow look at creation if the user already
     * owns it for this floor.
     */
    public void initWaiter(){
        waiterFlash = new FlashPlayer[2];
        for(int i=0; i<2; i++){
            waiterFlash[i] = new FlashPlayer(Assets.waiterXml(),
                    Assets.floor(), new Vector2(270, 105), false);
            waiterFlash[i].setRole(5, floor_num);
            if(i==1) waiterFlash[i].SetSecondWaiter(true);
            if(DiningAreaScreen.user.isGetSnowWaiter[floor_num]) waiterFlash[i].toSnowWaiter();
        }
    }

    /**
     * Makes toSnowWaiter apply its change at most once per Floor instance.
     */
    private boolean isSnowed=false;
    /**
     * Needs initWaiter to have run, since it touches both waiter players directly. It returns
     * early if the change was already applied or the user lacks the snow waiter on this floor.
     */
    public void toSnowWaiter(){
        if(isSnowed) return;
        if(!DiningAreaScreen.user.isGetSnowWaiter[floor_num]) return;
        isSnowed = true;
        waiterFlash[0].toSnowWaiter();
        waiterFlash[1].toSnowWaiter();
    }

    /**
     * The foodie has role 6 and is not put in the outside pool. It reaches the floor only through
     * FoodieEvent, and playFlash does not return it to the pool.
     */
    public void initFoodie() {
        foodieFlash = new FlashPlayer(Assets.foodieXml(),
                Assets.floor(), new Vector2(270, 105), false);
        foodieFlash.setRole(6, floor_num);
        foodieFlash.setTimeToWait(12.6f);
    }

    /**
     * Lays out the furniture and the per-seat props but loads no animation players; addFlashes
     * does that later. deskName and chairName are atlas region names shared by all eight desks and
     * chairs.
     */
    public Floor(String deskName, String chairName, int floor_num) {
        addListener(this);
        this.floor_num = floor_num;
        DiningAtlas = Assets.floor();
        outsideChairGroup = new Group();
        outsideChairGroup.setTransform(false);
        insideChairGroup = new Group();
        insideChairGroup.setTransform(false);
        outsideDeskGroup = new Group();
        outsideDeskGroup.setTransform(false);
        insideDeskGroup = new Group();
        insideDeskGroup.setTransform(false);
        // This add order fixes the layer indices drawAll depends on: 0 inside chairs, 1 inside
        // desks, 2 outside chairs, 3 outside desks. Reordering would draw customers in front of or
        // behind the wrong furniture.
        this.addActor(insideChairGroup);
        this.addActor(insideDeskGroup);
        this.addActor(outsideChairGroup);
        this.addActor(outsideDeskGroup);
        children.add(insideChairGroup);
        children.add(insideDeskGroup);
        children.add(outsideChairGroup);
        children.add(outsideDeskGroup);

        insideChair = new SimpleImage[4];
        insideDesk = new SimpleImage[4];
        outsideChair = new SimpleImage[4];
        outsideDesk = new SimpleImage[4];

        //添加椅子和桌子
        for (int i = 0; i < 4; i++) {
            insideChair[i] = new SimpleImage(DiningAtlas, chairName);
            outsideChair[i] = new SimpleImage(DiningAtlas, chairName);
            insideDesk[i] = new SimpleImage(DiningAtlas, deskName);
            outsideDesk[i] = new SimpleImage(DiningAtlas, deskName);
            insideChairGroup.addActor(insideChair[i]);
            outsideChairGroup.addActor(outsideChair[i]);
            insideDeskGroup.addActor(insideDesk[i]);
            outsideDeskGroup.addActor(outsideDesk[i]);

            // Columns are 120 apart. For column 0 the inside chair is at (170, 90) and its desk at
            // (140, 70), while the outside chair is at (100, 20) and its desk at (70, 0).
            insideChair[i].setPosition(i * 120 + 170, 90);
            insideDesk[i].setPosition(i * 120 + 140, 70);
            outsideChair[i].setPosition(i * 120 + 100, 20);
            outsideDesk[i].setPosition(i * 120 + 70, 0);
        }

        //记录位置
        this.SeatLocation = new Vector2[8];
        this.isSeatAvailable = new boolean[8];
        for (int j = 0; j < 2; j++)
            for (int i = 0; i < 4; i++) {
                // Seat index loc = j * 4 + i. Row j = 0 gives outside seats 0 to 3 at y 35, and
                // row j = 1 gives inside seats 4 to 7 at y 105. Seat 5 works out to (80 + 120 +
                // 70, 105) = (270, 105), the same point the customer players are built at. drawAll
                // identifies a customer's row by these y values.
                int loc = j * 4 + i;
                SeatLocation[loc] = new Vector2(80 + i * 120 + j * 70,
                        j * 70 + 35);// 将桌子的坐标位置记录下来
                isSeatAvailable[loc] = true;
            }

        FoodAtDesk = new Group[8];
        Money = new LabelButton[8];
        Menu = new SimpleImage[8];
        Talk = new Buttons[8];
        waitFaceGroup = new WaitFace[8];
        gainsGroup = new Gains[8];
        FoodImageGroup = new Group[8];
        FoodImageBG = new SimpleImage[8];
        // Builds the props for each seat. Money and Talk keep the seat index as their id, which
        // handleClick uses to find the seat.
        for (int i = 0; i < 8; i++) {
            FoodAtDesk[i] = new Group();
            Money[i] = new LabelButton(DiningAtlas, "mo1", i);
            Money[i].setSize(58, 39);
            Menu[i] = new SimpleImage(DiningAtlas, "menu-01");
            Talk[i] = new Buttons(DiningAtlas, "t", i, 1);
            FoodImageBG[i] = new SimpleImage(DiningAtlas, "w1");
            FoodImageBG[i].setTouchable(null);
            waitFaceGroup[i] = new WaitFace();
            gainsGroup[i] = new Gains();
            FoodImageGroup[i] = new Group();
            // Seats above 3 are inside seats, so their props go into the inside desk group and
            // draw with that row.
            if (i > 3) {
                insideDeskGroup.addActor(FoodAtDesk[i]);
                insideDeskGroup.addActor(Money[i]);
                insideDeskGroup.addActor(Menu[i]);
                insideDeskGroup.addActor(Talk[i]);
                insideDeskGroup.addActor(waitFaceGroup[i]);
            } else {
                outsideDeskGroup.addActor(FoodAtDesk[i]);
                outsideDeskGroup.addActor(Money[i]);
                outsideDeskGroup.addActor(Menu[i]);
                outsideDeskGroup.addActor(Talk[i]);
                outsideDeskGroup.addActor(waitFaceGroup[i]);
            }
            // The props share the seat base point ((i % 4) * 120 + 83 + (i / 4) * 70, (i / 4) * 70
            // + 79) plus fixed offsets. For seat 6 the base is (393, 149), so its money sits at
            // (393, 139) and its menu at (413, 169). Talk uses 153 and 139 as its bases instead,
            // which puts seat 6's bubble at (473, 229).
            FoodAtDesk[i].setPosition((i % 4) * 120 + 83 + (i / 4) * 70,
                    (i / 4) * 70 + 79);
            Money[i].setPosition((i % 4) * 120 + 83 + (i / 4) * 70,
                    (i / 4) * 70 + 79 - 10);
            Menu[i].setPosition((i % 4) * 120 + 83 + (i / 4) * 70 + 20,
                    (i / 4) * 70 + 79 + 20);
            Talk[i].setPosition((i % 4) * 120 + 153 + (i / 4) * 70 + 10,
                    (i / 4) * 70 + 139 + 20);
            waitFaceGroup[i].setPosition((i % 4) * 120 + 83 + (i / 4) * 70 + 20,
                    (i / 4) * 70 + 79 - 30);
            // gainsGroup is positioned here but not added to any group; getGains attaches it when
            // a payment is shown.
            gainsGroup[i].setPosition((i % 4) * 120 + 83 + (i / 4) * 70,
                    (i / 4) * 70 + 79 + 20);

            // Every prop starts hidden. The rest of the class reads visibility as seat state: a
            // visible Talk means the customer wants to order, and visible Money means payment is
            // waiting.
            Talk[i].setVisible(false);
            FoodAtDesk[i].setVisible(false);
            Money[i].setVisible(false);
            Menu[i].setVisible(false);
            waitFaceGroup[i].setVisible(false);
        }

        // Both lists stay empty until addFlashes calls the init methods.
        CustomersInSide = new ArrayList<FlashPlayer>();
        CustomersOutSide = new ArrayList<FlashPlayer>();

        isGetCustomers = false;
        // Starting the timer at the full interval lets the first getCustomers call after
        // isGetCustomers is set spawn on its first frame.
        getCustomersTime = getCustomersFrequency;
        CustomersAtFloor = 0;
        isSnowed = false;
    }

    /**
     * Loads this floor's animation players once; a second call finds foodieFlash set and returns.
     * Girl and boy are created only off Android or with high quality on Android. play and Clear
     * repeat the same test, so they never touch players that were not created.
     */
    public void addFlashes(){
        if(foodieFlash != null) {
            LogUtils.log(this, "has loaded flash, floor: "+floor_num);
            return;
        }
        LogUtils.log(this, "load flash, floor: "+floor_num);
        initWoman();
        initMan();
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                initGirl();
                initBoy();
            }
        } else {
            initGirl();
            initBoy();
        }
        initWaiter();
        initFoodie();
        play();
    }

    /**
     * Sends the group's normal child drawing through drawAll, so customers can be drawn between
     * the furniture layers.
     */
    @Override
    protected void drawChildren(SpriteBatch batch, float parentAlpha) {
        drawAll(batch, parentAlpha, true);
    }

    /**
     * Walks the four layer groups in order and, before drawing each one, handles the customers
     * that belong just behind it, so the layer index at which a customer is drawn decides what
     * covers it. The same pass also advances animations, fires timeouts and spawns customers, so
     * those steps happen once per drawn frame. With isDrawChildren false, as keepPlayFlash uses
     * it, the furniture is skipped but customer logic and drawing still run.
     */
    public void drawAll(SpriteBatch batch, float parentAlpha, boolean isDrawChildren) {

        Actor[] actors = children.begin();

        // render the childs
        for (int i = 0, n = children.size; i < n; i++) {
            Actor child = actors[i];
            // A hidden layer skips the customer work tied to its index too, so those customers are
            // neither updated nor drawn that frame.
            if (!child.isVisible())
                continue;
            // In this mode only the first inside customer is played, before layer 0, and the
            // seating logic for every layer is skipped.
            if(isPlayCustomerAtFirstFloor){
                //第一层处理
                if (CustomersInSide.size() > 0) {
                    if (i == 0) {
                        if(!DiningAreaScreen.isPaused)
                            playPreTalkFlash(CustomersInSide.get(0), batch);
                    }
                }
                if (isDrawChildren) child.draw(batch, parentAlpha);
                continue;
            }
            for (int j = 0; j < CustomersInSide.size(); j++) {

                // Virtual customers walk past without sitting. Once their animation is past
                // FlashPlayer.disappearTime and faded below 25% alpha, they get full alpha, a new
                // look and a restarted animation, and go back to the outside pool.
                if (CustomersInSide.get(j).isVirtual == true) {
                    if (i == 0) {
                        if(!DiningAreaScreen.isPaused) {
                            playFlash(CustomersInSide.get(j), batch);
                            if ((CustomersInSide.get(j).getTimePosition() > FlashPlayer.disappearTime)
                                    && (CustomersInSide.get(j).alphaMultiplier < 0.25f)) {
                                CustomersInSide.get(j).alphaMultiplier = 1;
                                setRandomOutside(CustomersInSide.get(j));
                                CustomersInSide.get(j).reset();
                                CustomersInSide.get(j).rePlay();
                                CustomersOutSide.add(CustomersInSide.get(j));
                                CustomersInSide.remove(j);
                            }
                        }
                    }
                }
                // Pre-chair phase: before TimeToChangeToBeforeChair, a customer is drawn just
                // before its row's chair layer. That is index 0 for inside seats at y 175 - 2 * 35
                // = 105 and index 2 for outside seats at y 175 - 4 * 35 = 35. The bound on j is
                // checked again because the virtual branch above may have just removed an element.
                if (((i == 0) || (i == 2))
                        && (j < CustomersInSide.size())
                        && (CustomersInSide.get(j).position.y == 175 - (i + 2) * 35)) {
                    if(!DiningAreaScreen.isPaused)
                        if (CustomersInSide.get(j).getTimePosition() < TimeToChangeToBeforeChair) playPreTalkFlash(CustomersInSide.get(j), batch);
                }

                // Seated phase: from TimeToChangeToBeforeChair on, the customer is drawn just
                // before its row's desk layer, index 1 for y 105 and index 3 for y 35, so it
                // appears in front of the chair and behind the desk.
                if (((i == 1) || (i == 3))
                        && (CustomersInSide.get(j).getTimePosition() >= TimeToChangeToBeforeChair)) {
                    if (CustomersInSide.get(j).position.y == 175 - (i + 1) * 35) {

                        if(!DiningAreaScreen.isPaused){
                            if(!CustomersInSide.get(j).isStartEating) {
                                if (CustomersInSide.get(j).isOrder
                                        && CustomersInSide.get(j).whichWaiter >= 0) {
                                    // With an order placed and a waiter assigned, TimeToTalk gains
                                    // three frame deltas per frame, about 0.05 s at 60 fps. It is
                                    // compared below with 8 - waiterStartTime. With
                                    // waiterStartTime 3, the switch to the pre-eat loop comes when
                                    // TimeToTalk reaches 5, after roughly 100 frames.
                                    CustomersInSide.get(j).TimeToTalk += Gdx.graphics
                                            .getDeltaTime();
                                    CustomersInSide.get(j).TimeToTalk += Gdx.graphics
                                            .getDeltaTime();
                                    CustomersInSide.get(j).TimeToTalk += Gdx.graphics
                                            .getDeltaTime();
                                }

                                //如果时间到了就去掉waitFace，并生成nohappyTalk
                                //第一次生成nohappyTalk要弹出说明
                                if (CustomersInSide.get(j).SeatPosition >= 0
                                        && waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd
                                        && CustomersInSide.get(j).whichWaiter < 0
                                        && waitFaceGroup[CustomersInSide.get(j).SeatPosition].isVisible()) {
                                    // Timeout while waiting to order: the wait face has run out
                                    // and no waiter was assigned. The face is hidden and the
                                    // customer jumps to 24.4, past the 24.3 point where leave
                                    // takes over, in an angry pose.
                                    waitFaceGroup[CustomersInSide.get(j).SeatPosition].setVisible(false);
                                    CustomersInSide.get(j).setTimePosition(24.4f);
                                    CustomersInSide.get(j).toAngry();
                                    if(Talk[CustomersInSide.get(j).SeatPosition].isVisible()) {
                                        Talk[CustomersInSide.get(j).SeatPosition].setVisible(false);
                                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                                        Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                                    }

                                    // A customer lost this way costs 10 experience and adds to the
                                    // day's lost customers. Clearing isEnd keeps this branch from
                                    // firing again for the same seat.
                                    Restaurant.game.getDiningAreaScreen().reduceExp(10);
                                    DiningAreaScreen.user.day.lostCustomers++;
                                    waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd = false;
                                    // The explanatory hint appears only when Hint[55] is unset and
                                    // closeGroup is not on stage. It pauses the dining screen and
                                    // marks Hint[55] so it is not shown again.
                                    if (DiningAreaScreen.user.Hint[55]
                                            || Restaurant.game.getDiningAreaScreen().closeGroup
                                            .getParent() != null){

                                    } else {
                                        Restaurant.game.getDiningAreaScreen().pause();
                                        DiningAreaScreen.user.Hint[55]=true;
                                        ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,0,0,0,0,false,55);
                                        if( !DiningAreaScreen.user.Hint[4] ) {
                                            DiningAreaScreen.ButtonState=0;
                                            DiningAreaScreen.isDrag=false;
                                        }
                                        Restaurant.game.getDiningAreaScreen().getFloor(floor_num + 1);
                                    }
                                }
                                // Until TimeToTalk reaches the threshold, the customer keeps the
                                // talk loop; after that it switches to the pre-eat loop.
                                // getMenuInCustomerHand runs on every seated frame to handle the
                                // menu and order placement.
                                if(CustomersInSide.get(j).TimeToTalk < 8 - CustomersInSide.get(j).waiterStartTime){
                                    playPreTalkFlash(CustomersInSide.get(j), batch);
                                }else{
                                    playPreEatFlash(CustomersInSide.get(j), batch);
                                }
                                getMenuInCustomerHand(j);
                            }else{
                                playEatFlash(j, batch);
                            }
                        }else{
                            // While paused, seated customers are drawn frozen instead of advanced.
                            stopPlay(CustomersInSide.get(j), batch);
                        }
                    }
                } else if (((i == 2) && (CustomersInSide.get(j).position.y == 105))
                            || ((i == 2) && (CustomersInSide.get(j).position.y == 60))) {
                    // Leaving inside customers are drawn before layer 2, between the inside desks
                    // and the outside chairs. leave moves them from y 105 to 60 on their first
                    // leaving frame, so both values are matched here.
                    leave(CustomersInSide.get(j), batch, 60);
                    playWaiter(j, batch);
                }
            }

            if(isDrawChildren) child.draw(batch, parentAlpha);
        }
        // Leaving outside customers move from y 35 to 0 and are drawn after every layer, so no
        // furniture covers them while they walk away.
        if(!isPlayCustomerAtFirstFloor) {
            for (int i = 0; i < CustomersInSide.size(); i++) {
                if ((CustomersInSide.get(i).position.y == 35)
                        || (CustomersInSide.get(i).position.y == 0)) {
                    leave(CustomersInSide.get(i), batch, 0);
                    playWaiter(i, batch);
                }
            }
        }
        // Spawning, order-state aging and the anger check run once per pass and only while not
        // paused, including passes made from keepPlayFlash.
        if(!DiningAreaScreen.isPaused) {
            getCustomers();
            if(!isAutoManange) changeOrderState();
            checkIsAngry();
        }
    }

    /**
     * Makes a customer angry once it has waited over 110 s for food. isReset is set by
     * WaitFace.reset when the order is placed, and that bar takes 0.5 + 120 s to fill, so the
     * angry pose comes about 10 s before the bar ends. Only the first matching customer below time
     * position 21 is changed.
     */
    public void checkIsAngry(){
        for (int i = 0; i < 8; i++)
            if (waitFaceGroup[i].isVisible() && waitFaceGroup[i].isReset) {
                if (waitFaceGroup[i].waitTime > 110)
                    for (int j = 0; j < CustomersInSide.size(); j++) {
                        if (CustomersInSide.get(j).SeatPosition == i
                                && CustomersInSide.get(j).getTimePosition() < 21) {
                            CustomersInSide.get(j).toAngry();
                            break;
                        }
                    }
            }
    }

    /**
     * Ages this floor's orders. Each order whose temState is below 16 gathers frame time, and
     * every 24 s its state image advances and its timer restarts, so after 48 s an order has
     * stepped twice.
     */
    public void changeOrderState(){
        for(int i=0; i<OrderList.orderList.size(); i++){
            if(OrderList.orderList.get(i).floor_num == floor_num){
                if(OrderList.orderList.get(i).temState<16){
                    OrderList.orderList.get(i).stateTime+=Gdx.graphics.getDeltaTime();
                    if(OrderList.orderList.get(i).stateTime>=24){
                        OrderList.orderList.get(i).stateTime=0f;
                        OrderList.orderList.get(i).changeStateImageRegion();
                    }
                }
            }
        }
    }

    /**
     * Does nothing until isGetCustomers is set. After that, once more than getCustomersFrequency
     * seconds have built up, it tries one spawn through setRandomPlay and restarts the timer at 0
     * whether or not a customer came.
     */
    public void getCustomers(){
        if (!isGetCustomers) return;
        getCustomersTime += Gdx.graphics.getDeltaTime();
        if(getCustomersTime > getCustomersFrequency){
            setRandomPlay();
            getCustomersTime=0;
        }
    }

    /**
     * Advances and draws customers without the furniture, wrapping drawAll in its own begin and
     * end, so the batch must not already be drawing when this is called.
     */
    public void keepPlayFlash(SpriteBatch spriteBatch) {
        spriteBatch.begin();
        drawAll(spriteBatch, 1f, false);
        spriteBatch.end();
    }

    /**
     * 播放服务员点菜的动画。
     */
    public void playWaiter(int j, SpriteBatch batch) {

        // Draws the waiter serving customer j, if there is one. Both guards are needed because
        // callers pass indexes from loops over a list that drawAll can shrink during the same
        // frame.
        if (CustomersInSide.size() == 0)
            return;
        if (j >= CustomersInSide.size())
            return;

        if (CustomersInSide.get(j).isOrder == false){
            return;
        }

        // A waiter is matched by its whichCustomer seat. It keeps being drawn while the seat is
        // taken, and after the seat is freed for as long as isPlayWaiter stays set;
        // checkWaiterIsEnd clears that flag when the waiter's animation ends.
        if(CustomersInSide.get(j).isGetWaiter == true && CustomersInSide.get(j).whichWaiter >= 0){
            for (int i = 0; i < DiningAreaScreen.user.waiter_num[floor_num]; i++) {
                if (CustomersInSide.get(j).SeatPosition == waiterFlash[i].whichCustomer
                        && CustomersInSide.get(j).SeatPosition >= 0) {
                    if (isSeatAvailable[CustomersInSide.get(j).SeatPosition] == false) {
                        playWaiterFlash(batch, i);
                        break;
                    } else if (CustomersInSide.get(j).isPlayWaiter == true) {
                        playWaiterFlash(batch, i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 播放leave动画
     */
    public void leave(FlashPlayer player, SpriteBatch batch, float y) {
        // Acts only once the customer's time position is past 24.3, the leaving part of its
        // animation, and never for virtual customers. The first time it sees food on the
        // customer's desk, it settles the meal. On the first leaving frame it frees the seat, and
        // on every call it advances and draws the player.
        if (player.getTimePosition() > 24.3f) {
            if (!player.isVirtual) {
                // Food on the desk marks a customer who ate, and hiding it here makes the
                // settlement below run once.
                if(FoodAtDesk[player.SeatPosition].isVisible()){
                    FoodAtDesk[player.SeatPosition].setVisible(false);

                    // Without auto ordering, money is left on the desk for the player to click,
                    // and handleClick does the payout. During the gourmet event the result screen
                    // is shown instead.
                    if(isAutoOrder==false) {
                        if(!DiningAreaScreen.isStartGourmetEvent) {
                            Money[player.SeatPosition].setVisible(true);
                            Restaurant.game.getCookingAreaScreen().ExclamationMark_Money.setVisible(true);
                            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedClickMoney();
                            showClickMoneyHint();
                        }else{
                            if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
                                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                            }
                            Restaurant.game.getDiningAreaScreen().showEventResult();
                        }
                    }else{
                        // With auto ordering there is no money to click, so the seat is freed now
                        // and the coins animate straight away.
                        isSeatAvailable[player.SeatPosition] = true;
                        if(!DiningAreaScreen.isStartGourmetEvent) {
                            // Converts the floor's place into the screen group's coordinates. For
                            // floor 1 this is MoveGroupY - (-410 - 387) = MoveGroupY + 797.
                            float position_y = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
                            Restaurant.game.getDiningAreaScreen().constantGroup
                                    .addActor(Restaurant.game.getDiningAreaScreen()
                                            .coinAnimations[player.SeatPosition]);
                            Restaurant.game.getDiningAreaScreen().coinAnimations[player.SeatPosition]
                                    .showCoinAnimation(player.SeatPosition, position_y);
                            // Under auto management, the matching auto order pays full money,
                            // maximum tip and maximum experience, with no wait-face check.
                            if(isAutoManange) {
                                for (int i = 0; i < OrderList.autoOrderList.size(); i++) {
                                    if (OrderList.autoOrderList.get(i).floor_num == floor_num &&
                                            OrderList.autoOrderList.get(i).position ==
                                                    player.SeatPosition) {
                                        gainsGroup[player.SeatPosition]
                                                .getGains(player.SeatPosition,
                                                        OrderList.autoOrderList
                                                                .get(i).getMoney(),
                                                        OrderList.autoOrderList
                                                                .get(i).getMaxExp(),
                                                        OrderList.autoOrderList
                                                                .get(i).getMaxTip());
                                        // Coins and the day's income both rise by the money plus
                                        // the maximum tip.
                                        DiningAreaScreen.user.Coins += OrderList.autoOrderList
                                                .get(i).getMoney()
                                                + OrderList.autoOrderList.get(i).getMaxTip();
                                        DiningAreaScreen.user.day.Income += OrderList.autoOrderList
                                                .get(i).getMoney()
                                                + OrderList.autoOrderList.get(i).getMaxTip();
                                        Restaurant.game.getDiningAreaScreen()
                                                .addExp(OrderList.autoOrderList.get(i)
                                                        .getMaxExp(), true);
                                        DiningAreaScreen.user.day.Max_XP += OrderList.autoOrderList
                                                .get(i).getMaxExp();
                                        // An order that is also in orderList is removed through
                                        // the cooking screen. Otherwise it is recycled here. Either
                                        // way it is dropped from autoOrderList.
                                        if(OrderList.orderList.contains(OrderList.autoOrderList.get(i))){
                                            Restaurant.game.getCookingAreaScreen()
                                                    .orderList.removeOrder(OrderList.orderList
                                                    .indexOf(OrderList.autoOrderList.get(i)));
                                        }else {
                                            OrderList.autoOrderList.get(i).recycle();
                                        }
                                        OrderList.autoOrderList.remove(i);
                                        break;
                                    }
                                }
                            }else {
                                // Otherwise the order comes from orderList. If the wait face never
                                // ran out, the customer pays money plus tip and earns the order's
                                // experience; if it ran out, only the money is paid. Max_XP grows
                                // by the order's maximum experience in both cases, so the day's
                                // possible total does not depend on what the customer paid.
                                for (int i = 0; i < OrderList.orderList.size(); i++) {
                                    if (OrderList.orderList.get(i).floor_num == floor_num
                                            && OrderList.orderList.get(i).position == player.SeatPosition) {
                                        if (!waitFaceGroup[player.SeatPosition].isEnd) {
                                            gainsGroup[player.SeatPosition]
                                                    .getGains(player.SeatPosition,
                                                            OrderList.orderList
                                                                    .get(i).getMoney(),
                                                            OrderList.orderList
                                                                    .get(i).getXp(),
                                                            OrderList.orderList.get(i).getTip());
                                            DiningAreaScreen.user.Coins += OrderList.orderList
                                                    .get(i).getMoney()
                                                    + OrderList.orderList.get(i).getTip();
                                            DiningAreaScreen.user.day.Income += OrderList.orderList
                                                    .get(i).getMoney()
                                                    + OrderList.orderList.get(i).getTip();
                                            Restaurant.game.getDiningAreaScreen()
                                                    .addExp(OrderList.orderList.get(i)
                                                            .getXp(), true);
                                            DiningAreaScreen.user.day.Max_XP += OrderList.orderList
                                                    .get(i).getMaxExp();
                                        } else if (waitFaceGroup[player.SeatPosition].isEnd) {
                                            gainsGroup[player.SeatPosition]
                                                    .getGains(player.SeatPosition, OrderList.orderList
                                                                    .get(i).getMoney() , 0,
                                                            0);
                                            DiningAreaScreen.user.Coins += OrderList.orderList
                                                    .get(i).getMoney();
                                            DiningAreaScreen.user.day.Income += OrderList.orderList
                                                    .get(i).getMoney();
                                            DiningAreaScreen.user.day.Max_XP += OrderList.orderList
                                                    .get(i).getMaxExp();
                                        }
                                        // The matching order is removed through the cooking screen
                                        // and the loop stops, since every index after i shifts.
                                        Restaurant.game.getCookingAreaScreen().orderList.removeOrder(i);
                                        break;
                                    }
                                }
                            }
                            // Only customers who ordered count as done. When the done count across
                            // floors reaches the day's total, the dining screen darkens.
                            if (player.isOrder == true) {
                                DiningAreaScreen.user.day.doneCustomers[floor_num]++;
                                Restaurant.game.getCookingAreaScreen().updateDayFont();
                                Restaurant.game.getDiningAreaScreen().updateDayFont();
                                if(DiningAreaScreen.user.day.getTotalDoneCustomersCount()==
                                        DiningAreaScreen.user.day.totalCustomers){
                                    Restaurant.game.getDiningAreaScreen().getDark();
                                }
                            }
                        } else {
                            if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
                                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                            }
                            Restaurant.game.getDiningAreaScreen().showEventResult();
                        }
                    }
                }

                // While isToDeskForward is false, this block runs on the first leaving frame. It
                // drops the player to the leaving y, lowers CustomersAtFloor, hides any pending
                // talk bubble and frees the seat. A seat freed here can still hold money, and
                // setRandomPosition skips seats with visible money until it is collected.
                if (player.isToDeskForward == false) {
                    player.isToDeskForward = true;
                    player.setPosition(player.getPosition().x, y);
                    CustomersAtFloor--;
                    if(Talk[player.SeatPosition].isVisible()) {
                        Talk[player.SeatPosition].setVisible(false);
                        Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                    }
                    isSeatAvailable[player.SeatPosition] = true;
                }

                // When paused, the leaving player is drawn at its current frame without advancing.
                if (!DiningAreaScreen.isPaused) {
                    if (!player.isPlaying()) {
                        player.play();
                    }
                    playFlash(player, batch);
                } else {
                    player.drawFlash(batch, player.Role, false);
                }
            }
        }
    }

    /**
     * Points at the first visible money button with hint 22, once Hint[16] is set, Hint[17] is
     * not, and the screen allows it. The 64 and 65 offsets match those used for the talk hint. A
     * call that passes the three checks also resets the button state and removes the mask, even
     * when no money is visible.
     */
    public void showClickMoneyHint(){
        if(!(DiningAreaScreen.user.Hint[16])) return;
        if(DiningAreaScreen.user.Hint[17]) return;
        if(!DiningAreaScreen.isShowClickMoneyHint) return;
        for(int i=0; i<8; i++){
            if(Money[i].isVisible()) {
                ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
                        64 + Money[i].getX(), 65 + Money[i].getY(), Money[i].getWidth(),
                        Money[i].getHeight(), false, 22);
                DiningAreaScreen.user.Hint[17] = true;
                break;
            }
        }
        DiningAreaScreen.ButtonState = 0;
        ChooseFoods.hint.removeMask();
    }

    /**
     * Draws the frozen frame only before the leaving part; leaving players are drawn by leave.
     */
    public void stopPlay(FlashPlayer player, SpriteBatch spriteBatch) {
        if (player.getTimePosition() <= 24.3f) {
            player.drawFlash(spriteBatch, player.Role, false);
        }
    }

    /**
     * On the first eating frame for a seat, the meal is put on the table. The order for this floor
     * and seat is looked up in orderList, or failing that in autoOrderList, and its image is
     * scaled and placed on FoodAtDesk. On every call the player is then kept playing and drawn.
     */
    public void playEatFlash(int j, SpriteBatch batch) {
        if (CustomersInSide.get(j).getTimePosition() < 24.3f) {
            if (CustomersInSide.get(j).isPlaying() == true
                    && CustomersInSide.get(j).isStartEating) {
                if (!CustomersInSide.get(j).isVirtual) {
                    if (!FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                            .isVisible()) {

                        // Clearing FoodImage first lets the check after the orderList search tell
                        // whether a match was found.
                        if (FoodImage != null)
                            FoodImage = null;
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].clear();
                        for (int i = 0; i < OrderList.orderList.size(); i++) {
                            if (OrderList.orderList.get(i).floor_num == floor_num
                                    && OrderList.orderList.get(i).position == CustomersInSide
                                    .get(j).SeatPosition) {
                                FoodImage = OrderList.orderList.get(i).getImage(0, 0);
                                // A food[5] value from 22 to 26 inclusive selects the drink-hand
                                // pose, and any other value selects the normal hand.
                                if (OrderList.orderList.get(i).food[5] >= 22
                                        && OrderList.orderList.get(i).food[5] <= 26)
                                    CustomersInSide.get(j).toDrinkHand(true);
                                else
                                    CustomersInSide.get(j).toDrinkHand(false);
                                // Images wider than 135 are squashed to 0.4 by 0.2 and get no
                                // plate; narrower ones are scaled by 0.45 and set on a plate. For
                                // a 100 by 100 image at seat 0, the narrow case places the group
                                // at x = 83 + 32 - 45 / 2 = 92.5 and y = 79 + 20 - 22.5 = 76.5.
                                if (FoodImage.getWidth() > 135) {
                                    FoodImage.setScale(0.4f, 0.2f);
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                            .setPosition(
                                                    CustomersInSide.get(j).SeatPosition
                                                            % 4 * 120
                                                            + 83
                                                            + (CustomersInSide.get(j).SeatPosition / 4)
                                                            * 70 + 32
                                                            - FoodImage.getWidth()
                                                            * FoodImage.getScaleX() / 2,
                                                    (CustomersInSide.get(j).SeatPosition / 4)
                                                            * 70
                                                            + 79
                                                            + 10
                                                            - FoodImage.getHeight()
                                                            * FoodImage.getScaleY() / 2);
                                } else {
                                    if (plate != null)
                                        plate = null;
                                    // A new plate actor is made each time, and FoodAtDesk was
                                    // cleared above, so a seat holds at most one plate.
                                    plate = new SimpleImage(Assets.floor().findRegion("plate"));
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition].addActor(plate);

                                    FoodImage.setScale(0.45000002f, 0.45000002f);
                                    FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                            .setPosition(
                                                    CustomersInSide.get(j).SeatPosition
                                                            % 4 * 120
                                                            + 83
                                                            + (CustomersInSide.get(j).SeatPosition / 4)
                                                            * 70 + 32
                                                            - FoodImage.getWidth()
                                                            * FoodImage.getScaleX() / 2,
                                                    (CustomersInSide.get(j).SeatPosition / 4)
                                                            * 70
                                                            + 79
                                                            + 20
                                                            - FoodImage.getHeight()
                                                            * FoodImage.getScaleY() / 2);
                                    // Centers the plate under the scaled food, 3 pixels below the
                                    // group origin. The food image is added after the plate, so it
                                    // draws on top.
                                    plate.setPosition(FoodImage.getWidth() * FoodImage.getScaleX() / 2
                                            - plate.getWidth() / 2, -3);
                                }
                                break;
                            }
                        }
                        // Fallback for auto-managed orders, which live in autoOrderList. The
                        // placement rules are the same as above.
                        if (FoodImage == null) {
                            for (int i = 0; i < OrderList.autoOrderList.size(); i++) {
                                if (OrderList.autoOrderList.get(i).floor_num == floor_num
                                        && OrderList.autoOrderList.get(i).position
                                        == CustomersInSide.get(j).SeatPosition) {
                                    FoodImage = OrderList.autoOrderList.get(i).getImage(0, 0);
                                    if (OrderList.autoOrderList.get(i).food[5] >= 22
                                            && OrderList.autoOrderList.get(i).food[5] <= 26)
                                        CustomersInSide.get(j).toDrinkHand(true);
                                    else
                                        CustomersInSide.get(j).toDrinkHand(false);
                                    if (FoodImage.getWidth() > 135) {
                                        FoodImage.setScale(0.4f, 0.2f);
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                                .setPosition(
                                                        CustomersInSide.get(j).SeatPosition
                                                                % 4 * 120
                                                                + 83
                                                                + (CustomersInSide.get(j).SeatPosition / 4)
                                                                * 70 + 32
                                                                - FoodImage.getWidth()
                                                                * FoodImage.getScaleX() / 2,
                                                        (CustomersInSide.get(j).SeatPosition / 4)
                                                                * 70
                                                                + 79
                                                                + 10
                                                                - FoodImage.getHeight()
                                                                * FoodImage.getScaleY() / 2);
                                        break;
                                    } else {
                                        if (plate != null)
                                            plate = null;
                                        plate = new SimpleImage(Assets.floor().findRegion("plate"));
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition].addActor(plate);

                                        FoodImage.setScale(0.45000002f, 0.45000002f);
                                        FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                                .setPosition(
                                                        CustomersInSide.get(j).SeatPosition
                                                                % 4 * 120
                                                                + 83
                                                                + (CustomersInSide.get(j).SeatPosition / 4)
                                                                * 70 + 32
                                                                - FoodImage.getWidth()
                                                                * FoodImage.getScaleX() / 2,
                                                        (CustomersInSide.get(j).SeatPosition / 4)
                                                                * 70
                                                                + 79
                                                                + 20
                                                                - FoodImage.getHeight()
                                                                * FoodImage.getScaleY() / 2);
                                        plate.setPosition(FoodImage.getWidth() * FoodImage
                                                .getScaleX() / 2 - plate.getWidth() / 2, -3);
                                        break;
                                    }
                                }
                            }
                        }
                        // Showing FoodAtDesk marks the meal as served. That stops this block from
                        // running again for the seat, and leave tests it to settle payment.
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                .addActor(FoodImage);
                        FoodAtDesk[CustomersInSide.get(j).SeatPosition]
                                .setVisible(true);
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition]
                                .setVisible(false);
                        // Clearing isEnd and isReset keeps the timeout branch in drawAll and
                        // checkIsAngry from acting on this seat while the customer eats. The
                        // preview bubble goes away now that the food is on the table.
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition].isEnd = false;
                        waitFaceGroup[CustomersInSide.get(j).SeatPosition].isReset = false;
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].clear();
                        FoodImageGroup[CustomersInSide.get(j).SeatPosition].remove();
                    }
                }
            }
        }
        if (!CustomersInSide.get(j).isPlaying()) {
            CustomersInSide.get(j).play();
        }
        playFlash(CustomersInSide.get(j), batch);
    }

    /**
     * Uses customer i's time position to run the menu window. The menu shows between 14.1 and 14.5
     * and hides after 14.5. The first frame past 14.1 and below 23 places the order once, guarded
     * by isAddOrder, so at 14.3 the menu appears and the order is placed in the same frame.
     */
    public void getMenuInCustomerHand(int i) {

        if (CustomersInSide.get(i).getTimePosition() > 14.1f
                && CustomersInSide.get(i).getTimePosition() <= 14.5f) {
            if (!Menu[CustomersInSide.get(i).SeatPosition].isVisible()) {
                Menu[CustomersInSide.get(i).SeatPosition].setVisible(true);
            }
        }
        if (CustomersInSide.get(i).getTimePosition() > 14.1f
                && CustomersInSide.get(i).isAddOrder == false
                && CustomersInSide.get(i).getTimePosition() < 23) {
            CustomersInSide.get(i).isAddOrder = true;
            // The wait face restarts as the 120 s food wait, and the customer switches to the
            // happy pose.
            waitFaceGroup[CustomersInSide.get(i).SeatPosition].reset();
            CustomersInSide.get(i).toHappy();

            // On normal days one order is placed; during the gourmet event addFoodieOrder places
            // three and opens the event.
            if(!DiningAreaScreen.isStartGourmetEvent) {
                if (isAutoManange) CustomersInSide.get(i).isCountAutoTime = true;
                addOrder(CustomersInSide.get(i).SeatPosition);
            }else{
                addFoodieOrder(CustomersInSide.get(i).SeatPosition);
            }
        }
        if (CustomersInSide.get(i).getTimePosition() > 14.5f
                && Menu[CustomersInSide.get(i).SeatPosition].isVisible()) {
            Menu[CustomersInSide.get(i).SeatPosition].setVisible(false);
        }
    }

    /**
     * Advances waiter j by up to three frame deltas per frame, checking after each step, so an
     * ended animation is reset and reassigned before it would be stepped again. The last check
     * catches an end reached on the third step. The waiter is drawn in both branches, frozen while
     * paused.
     */
    public void playWaiterFlash(SpriteBatch batch, int j) {

        float rate = Gdx.graphics.getDeltaTime();
        if(!DiningAreaScreen.isPaused) {
            waiterFlash[j].updateRunTime(rate);
            if(!checkWaiterIsEnd(j)){
                waiterFlash[j].updateRunTime(rate);
            }
            if(!checkWaiterIsEnd(j)){
                waiterFlash[j].updateRunTime(rate);
            }

            checkWaiterIsEnd(j);

            waiterFlash[j].drawFlash(batch, waiterFlash[j].Role, false);

        }else{
            // 画静止画面
            waiterFlash[j].drawFlash(batch, waiterFlash[j].Role, false);
        }
    }

    /**
     * Returns true when waiter j's animation has ended. Its customers then lose isPlayWaiter and
     * isGetWaiter, the waiter resets, and it goes to the first inside customer that has ordered,
     * has no waiter, is real and is still before 24.3. Waiters stand 60 to the right of the seat,
     * and 45 below it for inside seats or 35 below for outside seats: seat 2 at (320, 35) puts the
     * waiter at (380, 0).
     */
    public boolean checkWaiterIsEnd(int j){
        if (waiterFlash[j].getIsEnd()
                || (waiterFlash[j].getTimePosition() >= waiterFlash[j].flashElement.endTime)) {
            for(int k=0; k<CustomersInSide.size(); k++){
                if(CustomersInSide.get(k).whichWaiter==j) {
                    CustomersInSide.get(k).isPlayWaiter = false;
                    CustomersInSide.get(k).isGetWaiter = false;
                }
            }

            waiterFlash[j].reset();
            for (int i = 0; i < CustomersInSide.size(); i++) {
                if ((CustomersInSide.get(i).isOrder == true)
                        && (CustomersInSide.get(i).whichWaiter < 0)) {
                    if ((CustomersInSide.get(i).getTimePosition() < 24.3)
                            && (CustomersInSide.get(i).isVirtual == false)) {

                        waiterFlash[j].whichCustomer = CustomersInSide.get(i).SeatPosition;
                        CustomersInSide.get(i).whichWaiter = j;
                        if(CustomersInSide.get(i).SeatPosition>=4){
                            waiterFlash[j].setPosition(
                                    SeatLocation[CustomersInSide.get(i).SeatPosition].x
                                            + 60,
                                    SeatLocation[CustomersInSide.get(i).SeatPosition].y
                                            - 45);
                        }else{
                            waiterFlash[j].setPosition(
                                    SeatLocation[CustomersInSide.get(i).SeatPosition].x
                                            + 60,
                                    SeatLocation[CustomersInSide.get(i).SeatPosition].y
                                            - 35);
                        }
                        waiterFlash[j].rePlay();
                        // The seat column sets where the waiter's animation starts: seats 2 and 6
                        // start it at time 4, seats 0 and 4 at time 2.
                        waiterFlash[j].setWaiterTime(CustomersInSide.get(i).SeatPosition % 4 + 2);
                        waiterFlash[j].setTimePosition(CustomersInSide.get(i).SeatPosition % 4 + 2);
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Starts eating at the seat of the given order. The first customer there not yet eating and
     * below time position 21 jumps to 20, is flagged as eating and loses its order bubble. A
     * customer already past 21 is left alone.
     */
    public void setEating(Order order) {
        for (int i = 0; i < CustomersInSide.size(); i++) {
            if (CustomersInSide.get(i).isStartEating == false
                    && CustomersInSide.get(i).SeatPosition == order.position) {
                if (CustomersInSide.get(i).getTimePosition() < 21) {
                    CustomersInSide.get(i).isStartEating = true;
                    CustomersInSide.get(i).setTimePosition(20);
                    FoodImageGroup[CustomersInSide.get(i).SeatPosition].clear();
                    FoodImageGroup[CustomersInSide.get(i).SeatPosition].remove();
                    break;
                }
            }
        }
    }

    /**
     * Needs addFlashes to have run. It enables the pre-talk and pre-eat logic and starts each
     * customer player that the quality test allowed to be created.
     */
    public void play() {
        isPlayFlash = true;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if(Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                Gdx.app.log("Restaurant", "girl Flash play");
                girlFlash.play();
                boyFlash.play();
            }
        } else {
            girlFlash.play();
            boyFlash.play();
        }
        womanFlash.play();
        manFlash.play();

        foodieFlash.play();
    }

    /**
     * Advances the player by one frame delta, or by two before time position 10, so walking in
     * runs at double speed. When the animation ends, the player gets a new look, is reset and
     * taken off the inside list, and returns to the outside pool unless it is the foodie. It is
     * drawn in both cases.
     */
    public void playFlash(FlashPlayer player, SpriteBatch spriteBatch) {

        float rate = Gdx.graphics.getDeltaTime();
        if(player.getTimePosition()<10){
            player.updateRunTime(rate);
        }
        player.updateRunTime(rate);
        // 已经播放完了
        if (player.getIsEnd()
                || (player.getTimePosition() >= player.flashElement.endTime)) {
            setRandomOutside(player);
            player.reset();
            player.rePlay();
            CustomersInSide.remove(player);
            if(!player.equals(foodieFlash))
                CustomersOutSide.add(player);
        }

        player.drawFlash(spriteBatch, player.Role, false);

    }

    /**
     * Holds a customer in the wait-to-order loop. Once the time position passes TimeToWait, which
     * is 12.6 for each customer built here, and is still below 24.3, it jumps back to 12.1 and
     * pauses. Each frame spent at 12.1 adds to BlinkInterval, and at 80 play resumes, so the
     * stretch from 12.1 to 12.6 replays every 80 frames.
     */
    public void playPreTalkFlash(FlashPlayer player, SpriteBatch spriteBatch) {

        if (!isPlayFlash || player.isVirtual) {
            return;
        }

        if (player.getTimePosition() > player.TimeToWait
                && player.getTimePosition() < 24.3f) {
            player.setTimePosition(12.1f);
            player.pause();
            // 检测一下如果这个user已经没有新的customer了。
            if(DiningAreaScreen.user.day.orderedCustomers[floor_num]==
                    DiningAreaScreen.user.day.totalCustomers_AtEveryFloor[floor_num]
                    && player.whichWaiter < 0 && !player.isVirtual
                    && player.SeatPosition >= 0 && player.SeatPosition < 8){
                // When every customer planned for this floor has already ordered, an unserved
                // waiting customer leaves at once instead of asking. Its wait face and talk bubble
                // are hidden, its time jumps to 24.4, and comeInCustomers is lowered so the
                // arrival is not counted.
                waitFaceGroup[player.SeatPosition].setVisible(false);
                player.setTimePosition(24.4f);
                if (player.isPlaying() == false) {
                    player.play();
                }
                if(Talk[player.SeatPosition].isVisible()){
                    Talk[player.SeatPosition].setVisible(false);
                    Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                    Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                }
                DiningAreaScreen.user.day.comeInCustomers[floor_num]--;
                return;
            }


            //   开始显示talk
            if ((player.isOrder == false) && !player.isVirtual
                    && player.SeatPosition >= 0 && player.SeatPosition < 8) {
                // Without auto ordering, the talk bubble appears once and plays a role sound on
                // Android. With auto ordering, the customer asks for a waiter at once.
                if(isAutoOrder==false) {
                    if (!Talk[player.SeatPosition].isVisible()) {
                        Talk[player.SeatPosition].setVisible(true);
                        // The waiter role 5 has no case and plays no sound. The foodie, role 6,
                        // uses the same sound index as role 4.
                        switch (player.Role) {
                            case 1:
                                if (Gdx.app.getType() == Application.ApplicationType.Android)
                                    Doodle.activity.playSound(Audios.getSound(40));
                                break;
                            case 2:
                                if (Gdx.app.getType() == Application.ApplicationType.Android)
                                    Doodle.activity.playSound(Audios.getSound(41));
                                break;
                            case 3:
                                if (Gdx.app.getType() == Application.ApplicationType.Android)
                                    Doodle.activity.playSound(Audios.getSound(39));
                                break;
                            case 4:
                                if (Gdx.app.getType() == Application.ApplicationType.Android)
                                    Doodle.activity.playSound(Audios.getSound(38));
                                break;
                            case 6:
                                if (Gdx.app.getType() == Application.ApplicationType.Android)
                                    Doodle.activity.playSound(Audios.getSound(38));
                                break;
                        }
                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                        Restaurant.game.getCookingAreaScreen().ExclamationMark_Waiter.setVisible(true);
                        // The first talk bubble after Hint[3] carries hint 24, and Hint[4] marks
                        // it as shown.
                        if( DiningAreaScreen.user.Hint[3] &&
                                !DiningAreaScreen.user.Hint[4] ) {
                            DiningAreaScreen.user.Hint[4]=true;
                            ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
                                    Talk[player.SeatPosition].getX() + 64, Talk[player
                                            .SeatPosition].getY() + 65,
                                    Talk[player.SeatPosition].getWidth(), Talk[player
                                            .SeatPosition].getHeight(), false, 24);
                            ChooseFoods.hint.removeMask();
                        }
                    }
                }else {
                    getWaiter(player);
                }
                //开始显示waitFaceGroup
                if(!isAutoManange) {
                    // The wait face starts its order bar, which fills over 3 s. When the bar is
                    // full, WaitFace.draw sets isEnd, and drawAll then sends the customer away if
                    // no waiter was assigned.
                    if (player.SeatPosition >= 0 && player.SeatPosition < 8)
                        if (!waitFaceGroup[player.SeatPosition].isVisible()) {
                            waitFaceGroup[player.SeatPosition].start();
                            waitFaceGroup[player.SeatPosition].setVisible(true);
                        }
                }
            }
        }
        // 在没有被点击的情况下需要blink

        if (player.getTimePosition() == 12.1f) {
            // This count relies on the paused position reading back as exactly the 12.1f set
            // above.
            player.BlinkInterval++;
        }
        if (player.BlinkInterval == 80) {
            player.play();
            player.BlinkInterval = 0;
        }
        playFlash(player, spriteBatch);

    }

    /**
     * Holds a customer who has ordered in the pre-eat loop: it plays to 15.4, jumps back to 14.9,
     * pauses there, and blinks every 80 frames as in playPreTalkFlash. Before 14.9, while its
     * waiter is playing and below waiter time 11, the customer gets two extra frame deltas, so
     * together with playFlash it runs at triple speed.
     */
    public void playPreEatFlash(FlashPlayer player, SpriteBatch spriteBatch) {

        if (!isPlayFlash || player.isVirtual) {
            return;
        }

        // Restarts the player unless it is parked at 14.9, where the blink counter decides when to
        // resume.
        if (!player.isPlaying() && (player.getTimePosition() != 14.9f))
            player.play();
        for (int i = 0; i < DiningAreaScreen.user.waiter_num[floor_num]; i++) {
            if (waiterFlash[i].whichCustomer == player.SeatPosition) {
                if (waiterFlash[i].isPlaying()
                        && (waiterFlash[i].getTimePosition() < 11)) {
                    if (!(player.getTimePosition() >= 14.9f)) {
                        player.updateRunTime(Gdx.graphics.getDeltaTime());
                        player.updateRunTime(Gdx.graphics.getDeltaTime());
                    }
                }
                // Only the first waiter found for this seat is looked at.
                break;
            }

        }

        if (player.getTimePosition() > 15.4) {
            player.setTimePosition(14.9f);
            player.pause();
        }

        if (player.getTimePosition() == 14.9f) {
            player.BlinkInterval++;
        }
        if (player.BlinkInterval == 80) {
            player.play();
            player.BlinkInterval = 0;
        }
        playFlash(player, spriteBatch);

    }

    /**
     * Picks a random look. Roles 2 and 3 choose from three hair variants and other roles from two;
     * eyes come from three choices and clothes from ten.
     */
    public void setRandomOutside(FlashPlayer flashPlayer) {

        if (flashPlayer.Role == 2 || flashPlayer.Role == 3) {
            flashPlayer.setRandomHair(random.nextInt(3));
        } else {
            flashPlayer.setRandomHair(random.nextInt(2));
        }
        flashPlayer.setRandomEyes(random.nextInt(3));
        flashPlayer.setRandomClothes(random.nextInt(10));
    }

    // 随机设置position
    public void setRandomPosition(FlashPlayer player) {

        // Seats the player at a random seat that is free and holds no money, retrying until one
        // turns up. The loop ends only because setRandomPlay has just confirmed such a seat
        // through isAllSeatNotAvailable. The start time is seat % 4 + 1, so seat 6 starts at 3 and
        // seat 0 at 1, and the seat is then marked taken.
        if (isAllSeatNotAvailable == true){
            return;
        }
        if(player == null)
            return;
        player.reset();

        player.SeatPosition = random.nextInt(8);
        while (isSeatAvailable[player.SeatPosition] == false
                || Money[player.SeatPosition].isVisible() == true) {
            player.SeatPosition = random.nextInt(8);
        }
        player.setPosition(SeatLocation[player.SeatPosition]);
        player.setTimePosition(player.SeatPosition % 4 + 1);
        isSeatAvailable[player.SeatPosition] = false;
    }

    /**
     * Counts seats with uncollected money; those seats stay blocked for new customers.
     */
    public int getMoneyAtDeskCount(){
        int count=0;
        for(int i=0; i<8; i++){
            if(Money[i].isVisible()) count++;
        }
        return count;
    }

    /*
     * 如果CustomerAtFloor已经大于Max_Customer或者CustomerInOutSide大小为0 就接着刷新
     * 如果这个时候没有空桌也不会刷新customer 所以在这里要检查一下座位。
     */
    public void setRandomPlay() {
        // Spawns at most one customer onto this floor. It returns at once while Hint[4] is set and
        // Hint[19] is not, and does nothing once every customer of the day is done.
        if(!DiningAreaScreen.user.Hint[19] && DiningAreaScreen.user.Hint[4]) return;
        // Redistributes the day's customers over the floors whenever the per-floor totals no
        // longer add up to the day's total.
        if(DiningAreaScreen.user.day.getTotalAtFloorCustomersCount()!=DiningAreaScreen.user.day.totalCustomers)
            DiningAreaScreen.user.day.setCustomersAtEveryFloor();
        if(DiningAreaScreen.user.day.totalCustomers!=
                DiningAreaScreen.user.day.getTotalDoneCustomersCount()) {
            // Room check: seated customers plus seats with unpaid money must stay below this
            // floor's remaining share. With a share of 10, 7 done, 1 seated and 1 unpaid, the test
            // is 2 < 3, so one more may come in.
            if (CustomersAtFloor + getMoneyAtDeskCount()
                    < DiningAreaScreen.user.day.totalCustomers_AtEveryFloor[floor_num] -
                    DiningAreaScreen.user.day.doneCustomers[floor_num]) {
                // Assumes no seat is free, then clears the flag at the first seat that is neither
                // taken nor holding money. If none qualifies, the player is asked to collect
                // money.
                isAllSeatNotAvailable = true;
                //判断是否每个位置都有人，或这个位置上有钱
                for (int i = 0; i < 8; i++)
                    if (isSeatAvailable[i] && !Money[i].isVisible()) {
                        isAllSeatNotAvailable = false;
                        break;
                    }
                if (isAllSeatNotAvailable) {
                    Restaurant.game.getDiningAreaScreen().showMessage("Please click the money!");
                    Restaurant.game.getDiningAreaScreen().getFloor(floor_num+1);
                    return;
                }
                //美食家事件
                if(DiningAreaScreen.isStartGourmetEvent){
                    // During the gourmet event only the first floor to get customers takes part.
                    // While no customer has come in yet, the foodie is seated at seat 2 or 6,
                    // chosen by random.nextInt(2) * 4 + 2, starting at time 4. Nothing else spawns
                    // during the event, and the foodie joins the inside list through FoodieEvent.
                    if(floor_num!=DiningAreaScreen.FirstFloorToGetCustomer)
                        return;
                    if(DiningAreaScreen.user.day.comeInCustomers[floor_num]==0){
                        DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
                        CustomersAtFloor++;
                        foodieFlash.SeatPosition = random.nextInt(2) * 4 + 2;
                        foodieFlash.setPosition(SeatLocation[foodieFlash.SeatPosition]);
                        foodieFlash.setTimePosition(4);
                        isSeatAvailable[foodieFlash.SeatPosition] = false;
                    }
                    return;
                }
                //第一个进来并且没有历史纪录
                if (floor_num == DiningAreaScreen.FirstFloorToGetCustomer &&
                        DiningAreaScreen.user.RestaurantHistory != 1 && DiningAreaScreen.user
                        .day.isFirstCustomer == true && CustomersInSide.size() > 0 ){
                    // Runs when the day's isFirstCustomer flag is set on the first floor to get
                    // customers, RestaurantHistory is not 1, and someone is already inside. The
                    // first inside player restarts at 0 and the last inside player is seated; with
                    // one inside player, both refer to the same one.
                    DiningAreaScreen.user.day.isFirstCustomer = false;
                    CustomersInSide.get(0).setTimePosition(0);
                    setRandomPosition(CustomersInSide.get(CustomersInSide.size() - 1));
                    CustomersAtFloor++;
                    DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
                    if (CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier != 1)
                        CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier = 1;
                } else {
                    // 如果当前层的customers小于最大值
                    if (CustomersAtFloor < Max_CustomersAtFloor) {
                        // Normal spawn: if the floor is below its cap and the outside pool is not
                        // empty, a random pool member is moved inside and seated.
                        if (CustomersOutSide.size() > 0) {
                            DiningAreaScreen.user.day.comeInCustomers[floor_num]++;

                            randomInOutSide = random.nextInt(CustomersOutSide.size());

                            if (!CustomersInSide.contains(CustomersOutSide
                                    .get(randomInOutSide))) {

                                CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
                                CustomersOutSide.remove(randomInOutSide);
                                setRandomPosition(CustomersInSide.get(CustomersInSide.size() - 1));
                                CustomersAtFloor++;

                                // Once this floor's arrivals reach the cap, the shared spawn
                                // interval is raised to at least 4 s.
                                if(DiningAreaScreen.user.day.comeInCustomers[floor_num]>=Max_CustomersAtFloor){
                                    if(getCustomersFrequency<4f){
                                        getCustomersFrequency=4f;
                                    }
                                }
                                // Restores full alpha in case a virtual walk left the player
                                // faded.
                                if (CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier != 1)
                                    CustomersInSide.get(CustomersInSide.size() - 1).alphaMultiplier = 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the first customer's walk below the floor at y = -400 - FirstFloorToGetCustomer *
     * 387, for example -787 when that floor is 1. During the gourmet event, the existing first
     * inside player is restarted. Otherwise a random pool member is added, which needs a non-empty
     * pool because Random.nextInt rejects a bound of 0, and the inside list must have been empty
     * for that player to be index 0.
     */
    public void playCustomerAtFirstFloor(){
        if(DiningAreaScreen.isStartGourmetEvent && isPlayCustomerAtFirstFloor){
            CustomersInSide.get(0).play();
            CustomersInSide.get(0).setPosition(120, -400 - DiningAreaScreen.FirstFloorToGetCustomer * 387);
            CustomersInSide.get(0).setTimePosition(0);
            isPlayFlash = true;
            return;
        }else if(isPlayCustomerAtFirstFloor){
            randomInOutSide = random.nextInt(CustomersOutSide.size());
            CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
            CustomersOutSide.remove(randomInOutSide);
            CustomersInSide.get(0).play();
            CustomersInSide.get(0).setPosition(120, - 400
            - DiningAreaScreen.FirstFloorToGetCustomer * 387);
            CustomersInSide.get(0).setTimePosition(0);
            isPlayFlash = true;
        }
    }

    /**
     * Sends a random pool member past the floor as a virtual customer. It is reset, restarted,
     * placed at y = -400 - floor_num * 387 and started at time 0, and drawAll returns it to the
     * pool once it fades out. With an empty pool the method only logs.
     */
    public void getVirtualCustomerAtFirstFloor(){
        if(CustomersOutSide.size()==0) {
            LogUtils.log(this, "CustomersOutSide.size() == 0");
            return;
        }

        randomInOutSide = random.nextInt(CustomersOutSide.size());
        CustomersInSide.add(CustomersOutSide.get(randomInOutSide));
        CustomersOutSide.remove(randomInOutSide);
        CustomersInSide.get(CustomersInSide.size() - 1).reset();
        CustomersInSide.get(CustomersInSide.size() - 1).rePlay();
        CustomersInSide.get(CustomersInSide.size() - 1).isVirtual = true;
        CustomersInSide.get(CustomersInSide.size() - 1).setPosition(120, -400 - floor_num * 387);
        CustomersInSide.get(CustomersInSide.size() - 1).setTimePosition(0);
    }

    /**
     * Puts the foodie on the inside list. If customers have already come in on this floor, it is
     * seated here at seat 2 or 6; otherwise the event branch of setRandomPlay seats it while the
     * count is still 0.
     */
    public void FoodieEvent(){
        CustomersInSide.add(foodieFlash);
        LogUtils.log(this, "add foodieFlash");
        if (DiningAreaScreen.user.day.comeInCustomers[floor_num] != 0) {
            DiningAreaScreen.user.day.comeInCustomers[floor_num]++;
            CustomersAtFloor++;
            foodieFlash.SeatPosition = random.nextInt(2) * 4 + 2;
            foodieFlash.setPosition(SeatLocation[foodieFlash.SeatPosition]);
            foodieFlash.setTimePosition(4);
            isSeatAvailable[foodieFlash.SeatPosition] = false;
        }
    }

    /**
     * Only ClickEvents are handled; any other event is reported as not handled.
     */
    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent)
            return handleClick((ClickEvent) event);

        return false;
    }

    /**
     * A Buttons target is a seat's talk bubble and a LabelButton target is a seat's money, with
     * the seat taken from the id. Every click that reaches this method is stopped and reported as
     * handled, whatever its target.
     */
    public boolean handleClick(ClickEvent event) {
        if (event.getTarget() instanceof Buttons) {
            Buttons button = (Buttons) event.getTarget();
            button.setVisible(false);
            Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();

            // The first customer at that seat still below time position 20 gets a waiter.
            for (int i = 0; i < CustomersInSide.size(); i++) {
                if (CustomersInSide.get(i).SeatPosition == button.id
                        && CustomersInSide.get(i).getTimePosition() < 20) {
                    getWaiter(CustomersInSide.get(i));
                    break;
                }
            }

            // Follow-up hint, shown once Hint[4] is set and Hint[5] is not. It points at the
            // seat's wait face and pauses the screen until touched.
            if(!DiningAreaScreen.user.Hint[5] && DiningAreaScreen.user.Hint[4]) {
                DiningAreaScreen.user.Hint[5] = true;
                ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
                        64 + waitFaceGroup[button.id % 8].getX(), 54 +
                                waitFaceGroup[button.id % 8].getY(), 80, 30, false, 24);
                ChooseFoods.hint.addTouchToContinueListener();
                ChooseFoods.hint.getTouchToContinueFont();
                ChooseFoods.hint.hintLight.setTouchable(Touchable.enabled);
                Restaurant.game.getDiningAreaScreen().pause();
            }
        } else if (event.getTarget() instanceof LabelButton) {
            LabelButton labelButton = (LabelButton) event.getTarget();
            // Collecting money frees the seat, animates the coins, and pays and removes the order
            // by the same rules as leave's orderList path: full money, tip and experience unless
            // the wait face ran out.
            labelButton.setVisible(false);
            Doodle.activity.playSound(Audios.getSound(5));
            if(DiningAreaScreen.user.Hint[17]) {
                if(ChooseFoods.hint.getParent()!=null) ChooseFoods.hint.remove();
            }
            if(DiningAreaScreen.user.Hint[17] && !DiningAreaScreen.user.Hint[18]){
                DiningAreaScreen.user.Hint[18]=true;
                ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,0,0,0,0,false,22);
            }
            isSeatAvailable[labelButton.id % 8] = true;
            float position_y = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
            Restaurant.game.getDiningAreaScreen().constantGroup
                    .addActor(Restaurant.game.getDiningAreaScreen()
                            .coinAnimations[labelButton.id % 8]);
            Restaurant.game.getDiningAreaScreen().coinAnimations[labelButton.id % 8]
                    .showCoinAnimation(labelButton.id % 8, position_y);
            for (int i = 0; i < OrderList.orderList.size(); i++) {
                if (OrderList.orderList.get(i).floor_num == floor_num
                        && OrderList.orderList.get(i).position == labelButton.id % 8) {
                    if (!waitFaceGroup[labelButton.id % 8].isEnd) {
                        gainsGroup[labelButton.id % 8].getGains(labelButton.id % 8,
                                OrderList.orderList.get(i).getMoney(),
                                OrderList.orderList.get(i).getXp(), OrderList.orderList
                                        .get(i).getTip());
                        DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney()
                                + OrderList.orderList.get(i).getTip();
                        DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney()
                                + OrderList.orderList.get(i).getTip();
                        Restaurant.game.getDiningAreaScreen().addExp(OrderList.orderList
                                .get(i).getXp(), true);
                        DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                    } else if (waitFaceGroup[labelButton.id % 8].isEnd) {
                        gainsGroup[labelButton.id % 8].getGains(labelButton.id % 8,
                                OrderList.orderList.get(i).getMoney(),
                                0, 0);
                        DiningAreaScreen.user.Coins += OrderList.orderList.get(i).getMoney();
                        DiningAreaScreen.user.day.Income += OrderList.orderList.get(i).getMoney();
                        DiningAreaScreen.user.day.Max_XP += OrderList.orderList.get(i).getMaxExp();
                    }
                    Restaurant.game.getCookingAreaScreen().orderList.removeOrder(i);
                    break;
                }
            }

            // The indicators are refreshed after the money is hidden, so they reflect only the
            // money still waiting.
            Restaurant.game.getDiningAreaScreen().checkIsShowExclamationMark_Money();
            Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedClickMoney();

            // The customer counts as done only now, on collection. Reaching the day's total
            // darkens the dining screen.
            DiningAreaScreen.user.day.doneCustomers[floor_num]++;
            Restaurant.game.getDiningAreaScreen().updateDayFont();
            if(DiningAreaScreen.user.day.getTotalDoneCustomersCount()==
                    DiningAreaScreen.user.day.totalCustomers){
                Restaurant.game.getDiningAreaScreen().getDark();
            }
        }
        event.stop();
        return true;
    }

    /**
     * Takes an order for a real customer that has not ordered and has no waiter, provided
     * isGetWaiter is already set. It marks the customer as ordered, hides the talk bubble, and
     * gives the job to the first waiter among waiter_num with no customer. If all are busy, the
     * customer stays ordered without a waiter until checkWaiterIsEnd hands it the next waiter that
     * finishes.
     */
    public void getWaiter(FlashPlayer player){
        if (player.isOrder == false && player.whichWaiter < 0
                && !player.isVirtual) {
            if (player.SeatPosition >= 0) {
                if (player.isGetWaiter == true) {
                    player.isOrder = true;
                    //Talk暂时消失
                    if(Talk[player.SeatPosition].isVisible()) {
                        Talk[player.SeatPosition].setVisible(false);
                        Restaurant.game.getDiningAreaScreen().checkIsNeedWaiter();
                        Restaurant.game.getDiningAreaScreen().checkIsCurrentFloorNeedWaiter();
                    }
                    for (int i = 0; i < DiningAreaScreen.user.waiter_num[floor_num]; i++) {
                        if (waiterFlash[i].whichCustomer < 0) {
                            if(player.SeatPosition>=4){
                                waiterFlash[i].setPosition(
                                        SeatLocation[player.SeatPosition].x
                                                + 60,
                                        SeatLocation[player.SeatPosition].y
                                                - 45);
                            }else{
                                waiterFlash[i].setPosition(
                                        SeatLocation[player.SeatPosition].x
                                                + 60,
                                        SeatLocation[player.SeatPosition].y
                                                - 35);
                            }
                            waiterFlash[i].whichCustomer = player.SeatPosition;
                            waiterFlash[i].setWaiterTime(player.SeatPosition
                                    % 4 + 2);
                            player.whichWaiter = i;
                            waiterFlash[i].rePlay();
                            waiterFlash[i].setTimePosition(waiterFlash[i].waiterStartTime);
                            break;
                        }
                    }
                    // The customer's waiter time is set from the seat column whether or not a
                    // waiter was found.
                    player.setWaiterTime(player.SeatPosition % 4 + 2);
                }
            }
        }
    }

    /**
     * Asks the dining screen to create the order for this seat, then reads the newest entry of the
     * matching list as that order. Without auto management, an out-of-stock order is dropped and
     * the customer sent away. Otherwise, and always under auto management, the order bubble is
     * shown and the floor's ordered count rises.
     */
    public void addOrder(int SeatPosition){
        Restaurant.game.getDiningAreaScreen().addOrder(floor_num,SeatPosition,isAutoManange);
        if(!isAutoManange) {
            if(Restaurant.game.currentScreen.equals(Restaurant
                    .game.getCookingAreaScreen()))
                Restaurant.game.getCookingAreaScreen().orderList.initOrderButtons();
            if(!checkIsOrderNoStockUp(SeatPosition)) {
                getFoodImage(OrderList.orderList.get(OrderList.orderList.size()-1), SeatPosition % 8);
                DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
            }else{
                // Setting the timer to the full interval makes the next getCustomers call try a
                // spawn at once.
                getCustomersTime=getCustomersFrequency;
            }
        }else{
            DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
            getFoodImage(OrderList.autoOrderList.get(OrderList.autoOrderList.size()-1), SeatPosition);
            getCustomersTime=getCustomersFrequency;
        }
    }

    /**
     * With RestaurantHistory 1 the check is skipped. Otherwise the newest order counts as out of
     * stock when its food[12] is at most 0 and user.stockedFood at index food[11] is also at most
     * 0.
     */
    public boolean checkIsOrderNoStockUp(int SeatPosition){
        if (DiningAreaScreen.user.RestaurantHistory == 1) {// 教程
            return false;
        } else {//判断是否添加了stockup
            if (OrderList.orderList
                    .get(OrderList.orderList.size() - 1).food[12] <= 0
                    && DiningAreaScreen.user.stockedFood[OrderList.orderList.get(OrderList.orderList.size() - 1).food[11]] <= 0) {
                // For an out-of-stock order, the dialog is filled from the order and shown now if
                // the dining screen is current. The player loses the order's minimum experience,
                // the customer is counted as lost, and the order is removed.
                DiningAreaScreen.isShowNoStockUpDialog = true;
                if(Restaurant.game.currentScreen
                        .equals(Restaurant.game.getDiningAreaScreen()))
                    Restaurant.game.getDiningAreaScreen().showNoStockUpDialog();
                Restaurant.game.getDiningAreaScreen().noStockUpDialog.getImageAndName
                        (OrderList.orderList.get(OrderList.orderList
                                .size() - 1).food[5],
                                OrderList.orderList.get(OrderList.orderList.size() - 1).food[11],
                                OrderList.orderList.get(OrderList.orderList.size() - 1).food[13]);

                Restaurant.game.getDiningAreaScreen().reduceExp(OrderList.orderList
                        .get(OrderList.orderList.size() - 1).getMinExp());
                DiningAreaScreen.user.day.lostCustomers++;
                Restaurant.game.getCookingAreaScreen().orderList.removeOrder(OrderList
                        .orderList.size()-1);

                //禁用手指动画
                if(OrderList.orderList.size()==0
                        && Restaurant.game.currentScreen
                        .equals(Restaurant.game.getCookingAreaScreen())) {
                    // When that removal empties the list while the cooking screen is current, hint
                    // 57 is moved to a fixed spot and its hand, mask and touch prompts are
                    // removed.
                    ChooseFoods.hint.remove();
                    ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
                            714,383,81,90,false,57);
                    ChooseFoods.hint.removeHand();
                    ChooseFoods.hint.removeMask();
                    ChooseFoods.hint.removeTouchToContinueLister();
                    ChooseFoods.hint.removeTouchToContinueFont();
                }
                // The customer at the seat leaves angry at once. isPlayWaiter keeps its waiter
                // drawn after the seat is freed.
                for (int i = 0; i < CustomersInSide.size(); i++) {
                    if (CustomersInSide.get(i).SeatPosition == SeatPosition
                            && CustomersInSide.get(i).getTimePosition()<24.4) {
                        CustomersInSide.get(i).isPlayWaiter = true;
                        CustomersInSide.get(i).toAngry();
                        waitFaceGroup[SeatPosition].setVisible(false);
                        CustomersInSide.get(i).setTimePosition(24.4f);
                        waitFaceGroup[CustomersInSide.get(i).SeatPosition].isEnd = false;
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    //检测当前层是否需要客人点菜
    public boolean isNeedWaiter() {
        // True if any seat on this floor shows a talk bubble.
        for(int i=0; i<8; i++)
            if(Talk[i].isVisible())
                return true;
        return false;
    }

    //检测当前层是否需要玩家收钱
    public boolean isNeedShowMoney(){
        // True if any seat on this floor has money waiting.
        for(int i=0; i<8; i++)
            if(Money[i].isVisible()) return true;
        return false;
    }

    /**
     * Builds the order bubble. The order image is centered in a 53 by 48 area over the bubble
     * background, so a 45 by 45 image lands at (4, 3.5). The group goes into the seat's row group
     * at the Talk position and takes no touches. Without auto management, the order animation also
     * plays.
     */
    public void getFoodImage(Order order, int SeatPosition) {
        if (FoodImage != null)
            FoodImage = null;
        FoodImage = order.getImage(45, 45);
        FoodImage.setPosition(
                (53 - FoodImage.getWidth() * FoodImage.getScaleX()) / 2,
                (48 - FoodImage.getHeight() * FoodImage.getScaleY())
                        / 2 + 2);
        FoodImage.setTouchable(null);

        FoodImageGroup[SeatPosition].addActor(FoodImageBG[SeatPosition]);
        FoodImageGroup[SeatPosition].addActor(FoodImage);
        FoodImageGroup[SeatPosition].setTouchable(null);
        if (SeatPosition > 3)
            insideDeskGroup.addActor(FoodImageGroup[SeatPosition]);
        else
            outsideDeskGroup.addActor(FoodImageGroup[SeatPosition]);
        FoodImageGroup[SeatPosition].setPosition(Talk[SeatPosition].getX(),
                Talk[SeatPosition].getY());
        if (!isAutoManange) {
            float position_y = DiningAreaScreen.MoveGroupY - (-410 - floor_num * 387);
            Restaurant.game.getDiningAreaScreen().orderAnimations[SeatPosition]
                    .showOrderAnimation(SeatPosition, 1, position_y);
        }
    }


    /**
     * The foodie orders three dishes for one seat but counts as one ordered customer. If the event
     * is on, the dining screen is shown, the event starts and the screen pauses.
     */
    public void addFoodieOrder(int SeatPosition){
        for(int i=0; i<3; i++) {
            Restaurant.game.getDiningAreaScreen().addOrder(floor_num, SeatPosition, false);
        }
        DiningAreaScreen.user.day.orderedCustomers[floor_num]++;
        if(Restaurant.game.currentScreen.equals(Restaurant.game.getCookingAreaScreen()))
            Restaurant.game.getCookingAreaScreen().orderList.initOrderButtons();
        if(DiningAreaScreen.isStartGourmetEvent) {
            if (!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen())) {
                Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
            }
            Restaurant.game.getDiningAreaScreen().startGourmetEvent();
            Restaurant.game.getDiningAreaScreen().pause();
        }
    }

    /**
     * Read by playPreTalkFlash and leave to choose between the talk-bubble flow and the direct
     * waiter flow.
     */
    public void setAutoOrder(boolean isAutoOrder){
        this.isAutoOrder=isAutoOrder;
    }

    /**
     * Turning it on copies this floor's existing orders into autoOrderList while leaving them in
     * orderList, which is why leave checks orderList.contains before recycling. Turning it off
     * changes neither list.
     */
    public void setAutoManage(boolean isAutoManange){
        this.isAutoManange=isAutoManange;
        if(isAutoManange){
            for(int i=0; i<OrderList.orderList.size(); i++){
                if(OrderList.orderList.get(i).floor_num==floor_num)
                    OrderList.autoOrderList.add(OrderList.orderList.get(i));
            }
        }
    }

    /**
     * Returns the floor to its starting state: spawning off, pools rebuilt, waiters reset, and
     * every seat free with its props hidden. Any exception is caught, and logged only when it has
     * a message.
     */
    public void Clear(){
        try {
            LogUtils.log(this, "Clear at floor " + StringUtils.toString(floor_num));
            CustomersAtFloor = 0;
            isGetCustomers = false;
            // Player state is rebuilt only once addFlashes has loaded the players.
            if (foodieFlash != null) {
                foodieFlash.setTimePosition(0);
                for (int i = 0; i < 2; i++) {
                    waiterFlash[i].setTimePosition(0);
                    waiterFlash[i].reset();
                }
                CustomersOutSide.clear();
                CustomersInSide.clear();
                //保证CustomersOutSide的顾客乱入的地址是同一个
                CustomersOutSide.add(womanFlash);
                CustomersOutSide.add(manFlash);
                womanFlash.reset();
                womanFlash.rePlay();
                manFlash.reset();
                manFlash.rePlay();
                foodieFlash.reset();
                foodieFlash.rePlay();
                // Girl and boy go back into the pool under the same quality test addFlashes used.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    if (Doodle.activity.getQuality() == RestaurantActivity.Quality.HIGH_QUALITY) {
                        CustomersOutSide.add(girlFlash);
                        CustomersOutSide.add(boyFlash);
                        girlFlash.reset();
                        girlFlash.rePlay();
                        boyFlash.reset();
                        boyFlash.rePlay();
                    }
                } else {
                    CustomersOutSide.add(girlFlash);
                    CustomersOutSide.add(boyFlash);
                    girlFlash.reset();
                    girlFlash.rePlay();
                    boyFlash.reset();
                    boyFlash.rePlay();
                }
            }

            // Clears each seat's props and flags; the order bubbles are emptied and detached.
            for (int i = 0; i < 8; i++) {
                Talk[i].setVisible(false);
                FoodAtDesk[i].setVisible(false);
                FoodAtDesk[i].clear();
                Money[i].setVisible(false);
                Menu[i].setVisible(false);
                waitFaceGroup[i].setVisible(false);
                waitFaceGroup[i].isEnd = false;
                isSeatAvailable[i] = true;
                FoodImageGroup[i].clear();
                FoodImageGroup[i].remove();
            }

            // The next spawn attempt comes on the first getCustomers call after spawning is turned
            // back on.
            getCustomersTime=getCustomersFrequency;
        }catch(Exception e){
            if(e.getMessage()!=null) Log.e("Floor","Clear: "+e.getMessage());
        }
    }

    /**
     * Freezes the visible bars by dropping their actions; the scale reached so far is kept for
     * restartWaitFace.
     */
    public void pauseWaitFace(){
        for(int i=0; i<8; i++){
            if(waitFaceGroup[i].isVisible()) waitFaceGroup[i].pause();
        }
    }

    /**
     * Resumes each visible bar from its current scale.
     */
    public void restartWaitFace(){
        for(int i=0; i<8; i++){
            if(waitFaceGroup[i].isVisible()) waitFaceGroup[i].restart();
        }
    }

    /**
     * A waiting bar: a cover image scales from 0 to 1 over the progress image, between two face
     * images. isEnd reports a full bar, isReset says the bar is timing the food wait rather than
     * the order wait, and waitTime counts the seconds it has been shown.
     */
    public class WaitFace extends Group {
        private SimpleImage BadFace, goodFace, Progress, Progress_Cover;
        public boolean isEnd;
        public boolean isReset;
        public float waitTime;

        public WaitFace() {
            this.setTransform(false);
            BadFace = new SimpleImage(DiningAtlas, "w4");
            BadFace.setTouchable(null);
            this.addActor(BadFace);
            Progress = new SimpleImage(DiningAtlas, "w3");
            Progress.setPosition(BadFace.getWidth() - 15,
                    (BadFace.getHeight() - Progress.getHeight()) / 2);
            Progress.setTouchable(null);
            // Indices 0 and 1 put the progress bar and its cover behind the face images.
            this.addActorAt(0, Progress);
            Progress_Cover = new SimpleImage(DiningAtlas, "w2");
            Progress_Cover.setPosition(Progress.getX(), Progress.getY());
            // With the origin at the right edge, the cover grows leftward from the bar's right end
            // as scaleX rises.
            Progress_Cover.setOrigin(Progress_Cover.getWidth(), 0);
            Progress_Cover.setScaleX(0);
            Progress_Cover.setTouchable(null);
            this.addActorAt(1, Progress_Cover);
            goodFace = new SimpleImage(DiningAtlas, "w5");
            goodFace.setPosition(Progress.getX() + Progress.getWidth() - 13, 0);
            goodFace.setTouchable(null);
            this.addActor(goodFace);
            isEnd = false;
            isReset=false;
            waitTime=0f;
        }

        /**
         * Starts the order wait: the cover fills over 3 s from empty.
         */
        public void start(){
            Progress_Cover.setScaleX(0);
            Progress_Cover.clearActions();
            Progress_Cover.addAction(Actions.scaleTo(1, 1, 3));
            isReset=false;
            isEnd = false;
            waitTime=0f;
        }

        public void pause(){
            Progress_Cover.clearActions();
        }

        /**
         * Continues with a duration in proportion to what is left. A food bar at 0.4 takes (1 -
         * 0.4) * 120 = 72 s more, and an order bar at 0.5 takes 1.5 s more.
         */
        public void restart(){
            if(isReset) Progress_Cover.addAction(Actions.scaleTo(1, 1,
                    (1 - Progress_Cover.getScaleX()) * 120));
            else Progress_Cover.addAction(Actions.scaleTo(1, 1,
                    (1 - Progress_Cover.getScaleX()) * 3));
        }

        //重置waitface，进度条先归零再重新开始
        public void reset(){
            // Starts the food wait: the cover shrinks to 0 over 0.5 s and then fills over 120 s.
            Progress_Cover.clearActions();
            Progress_Cover.addAction(Actions.sequence(Actions.scaleTo(0,1,0.5f),
                    Actions.scaleTo(1,1,120)));
            isEnd=false;
            isReset=true;
            waitTime=0f;
        }

        /**
         * waitTime grows only while the bar is visible and the screen is not paused. A full bar
         * sets isEnd, except during the gourmet event, and while RestaurantHistory is below 4
         * isEnd is put back to false.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if(isVisible() && !DiningAreaScreen.isPaused)
                waitTime+= Gdx.graphics.getDeltaTime();
            if (Progress_Cover.getScaleX() == 1 && isVisible() && isEnd == false) {
                if(DiningAreaScreen.isStartGourmetEvent) return;
                isEnd = true;
                if (DiningAreaScreen.user.RestaurantHistory < 4)
                    isEnd=false;
            }
        }

    }

    /**
     * Payment popup for one seat, with rows for tip, experience and money, each a plus sign, an
     * icon and a number.
     */
    public class Gains extends Group {

        private SimpleImage[] plusImage = new SimpleImage[3];
        private SimpleImage[] stuffImage = new SimpleImage[3];
        private Font[] font_stuff = new Font[3];

        public Gains() {

            stuffImage[0] = new SimpleImage(Assets.floor(), "xp1");
            stuffImage[1] = new SimpleImage(Assets.floor(), "xp");
            stuffImage[2] = new SimpleImage(Assets.floor(), "c");
            // The third icon is drawn at half size, and the number positions below account for
            // each icon's scale.
            stuffImage[2].setScale(0.5f);

            for (int i = 0; i < 3; i++) {
                plusImage[i] = new SimpleImage(Assets.floor(), "xp2");
                plusImage[i].setTouchable(null);
                stuffImage[i].setTouchable(null);
                this.addActor(plusImage[i]);
                this.addActor(stuffImage[i]);
                font_stuff[i] = new Font(" ");
                font_stuff[i].setColor(0, 0, 0);
                font_stuff[i].setScale(0.8f);
            }
            plusImage[0].setPosition(40, 0);// tip
            plusImage[1].setPosition(0, 20);// xp
            plusImage[2].setPosition(50, 40);// money

            // Each row puts its icon just after its plus sign and its number just after the scaled
            // icon, 19 above the row.
            for (int i = 0; i < 3; i++) {
                stuffImage[i].setPosition(plusImage[i].getX()
                        + plusImage[i].getWidth(), plusImage[i].getY());
                font_stuff[i].setFontPosition(stuffImage[i].getX()
                        + stuffImage[i].getWidth() * stuffImage[i].getScaleX(), plusImage[i]
                        .getY() + 19);
                this.addActor(font_stuff[i]);
            }

            // Starts fully transparent, so it stays invisible until getGains fades it in.
            this.setColor(getColor().r, getColor().g, getColor().b, 0);
        }

        /**
         * Callers pass the popup's own seat as loc. The popup is attached to that seat's row
         * group, placed at the seat base point raised by 20, filled with the numbers, and
         * animated. Three actions run in parallel: scale-up and fade-in over 0.4 s with sine
         * easing, a 10 pixel rise over 2 s, and a fade-out over 0.4 s after a 1.2 s delay, so it
         * is transparent at 1.6 s.
         */
        public void getGains(int loc, int money, int xp, int tip) {
            if (loc > 3)
                insideDeskGroup.addActor(gainsGroup[loc]);
            else
                outsideDeskGroup.addActor(gainsGroup[loc]);
            // Repositioning on each call undoes the rise left by an earlier popup.
            this.setPosition((loc % 4) * 120 + 83 + (loc / 4) * 70,
                    (loc / 4) * 70 + 79 + 20);
            font_stuff[0].setString(StringUtils.toString(tip));
            font_stuff[1].setString(StringUtils.toString(xp));
            font_stuff[2].setString(StringUtils.toString(money));
            this.setScale(0);
            this.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(
                    1.0f, 1.0f, 0.4f, Interpolation.sineOut), Actions.sequence(Actions
                            .alpha(1.0f, 0.4f)), Actions.parallel(Actions.moveTo(this.getX(),
                            this.getY() + 10f, 2f), Actions.delay(
                            1.2f,
                            Actions.alpha(0.0f, 0.4f))))));
        }

        /**
         * Detaches itself once fully transparent, so a finished popup stops drawing until getGains
         * attaches it again.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (getColor().a == 0)
                this.remove();

        }

    }

}
