/*
 * Builds the food-selection dialog shown before a day of service, with seven floor tabs, a page of
 * six dish tiles for the selected tab, and Enter, Next, Stock Up All and back controls. Tapping a
 * tile toggles its stock state and writes 1 or 0 into slot 12 of that dish's Foods array. A locked
 * tile routes to nested dialogs that spend coins or diamonds or open the shop. A floor is
 * identified by tab position (labelState, 1-based, also the first index of user.isLockFood) and by
 * floor name from user.AvailableFLoorName, where name minus 11 picks its FoodsGroup. When the
 * dialog's alpha reaches 0 it tears itself down and starts customers if any floor is stocked.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

import static com.selrevik.restaurant.order.Foods.indexOfFood;
import static com.selrevik.restaurant.order.Foods.indexOfInclude;
import static com.selrevik.restaurant.order.Foods.needKitchenwareOfFood;
import static com.selrevik.restaurant.order.Foods.unLockCost;
import static com.selrevik.restaurant.screens.DiningAreaScreen.StyleStr;
import static com.selrevik.restaurant.screens.DiningAreaScreen.user;
import static com.selrevik.restaurant.screens.ShopGroup.costOfKitchenware;

/**
 * Holds seven tabs and seven FoodsGroup pages, of which only the page for the current tab is
 * attached at a time; the buy dialogs and the static hint are created once in the constructor and
 * reattached on demand.
 */
public class ChooseFoods extends DialogGroup {

    /**
     * Per tab, entry 0 is the "FLOOR" caption and entry 1 the 1-based floor number;
     * changeLabelState recolors both to show availability and selection.
     */
    public Font[][] labelStrings;
    private Buttons back;
    private FoodsGroup[] floorFoods;
    /**
     * Tab buttons carry consecutive ids from 721, so tab position n has id 720 + n; setLabelState
     * relies on this to turn a clicked id back into labelState.
     */
    public LabelButton[] labelButtons;
    /**
     * Grey overlays over each tab; changeLabelState detaches the ones for available floors, and
     * nothing in this class attaches them again.
     */
    public SimpleImage[] labelButtons_mask;
    private SimpleImage labelMask;
    private SimpleImage mask;
    private RectBG rectBG;
    /**
     * Size of the main background rectangle that open requests from the dining area screen.
     */
    public int dialogWeight = 675;
    public int dialogHeight = 420;
    /**
     * Enter and Next share the same bounds and are swapped so that only one is attached: Enter on
     * the last available tab, Next on earlier ones.
     */
    public Buttons Enter;
    private Buttons Next;

    private SimpleImage ConstantImageAtRight[];
    private TextureAtlas UIAtlas;

    /**
     * Button id given to the OK button of ShowMaxDialog.
     */
    public static final int OkID = 10566;
    /**
     * Static, so it is shared by every ChooseFoods instance and replaced by each constructor; the
     * nested dialogs and tiles use it for tutorial and success hints.
     */
    public static HintDialog hint;
    private Font orderToComeFont;
    private Buttons StockUpAll;

    private BuyFoodDialog buyFoodDilaog;
    private BuyKitchenwareDialog buyKitchenwareDialog;

    /**
     * Button ids for the dialog's own controls, passed to the Buttons constructors below.
     */
    public static final int ENTER = 846;
    public static final int STOCKUPALL = 847;
    public static final int BACK = 849;
    public static final int NEXT = 850;

    public static final int Max_Food_num = 20;
    public static final int Min_Food_num = 0;

    /**
     * Confirmation dialog for unlocking a dish: it shows the dish at 1.5x scale with its name and
     * price, and on OK spends diamonds or coins depending on the price range.
     */
    public class BuyFoodDialog extends DialogGroup implements EventListener {
        private SimpleImage mask;
        private RectBG rectBG;
        private Buttons Ok;
        private Buttons Cancel;
        /**
         * Dish index across all floors (floor * 6 + slot); only index % 6 is used, to pick the
         * slot.
         */
        private int index;
        private Group ImageGroup;
        private SimpleImage light[];
        private Group foodGroup;
        private Font[] nameFont;
        private Font costFont;
        private SimpleImage coin;
        private SimpleImage diamond;

        @Override
        public void open() {
            // A fresh mask and background are inserted at child positions 0 and 1 on every open so
            // they draw beneath the buttons and text; draw removes them again once alpha is 0.
            addActorAt(0, mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f));
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(410, dialogHeight);
            rectBG.setPosition(194, 12);
            addActorAt(1, rectBG);
            super.open();
            // Clears any dish image left from a previous opening; getIsBuyFoodDialog calls open
            // before setFoodGroup so the image added there survives this clear.
            foodGroup.clear();
            Ok.init();
            Cancel.init();
            // Tutorial step: when RestaurantHistory is 3 and the third dish of the first tab is
            // still locked, a hint is placed over the OK button, 30 units wider than it.
            if (user.RestaurantHistory == 3 && user.isLockFood[0][2]) {
                hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 428,
                        30, Ok.getWidth() + 30, Ok.getHeight(), true, 50);
                hint.getMask(428, 30, Ok.getWidth() + 30, Ok.getHeight());
                hint.removeMask();
            }
        }

        /**
         * Rebuilds the dish image from the current tab rather than from the passed group: the
         * floor name of tab labelState minus 11 picks the row of indexOfFood and index % 6 the
         * column. On a tab whose floor name is 12, index 9 uses row 1 and column 3.
         */
        public void setFoodGroup(Group group, Font[] font, int cost, int index) {
            this.index = index;
            int index1[] = indexOfFood[user.AvailableFLoorName[labelState - 1] - 11];
            int index2 = index % 6;
            ImageGroup = Foods.getImage(index1[index2], indexOfInclude[user.AvailableFLoorName[labelState - 1] - 11][index2] - 1);
            ImageGroup.setScale(1.5f);
            // Centers the scaled image on (400, 270): with a width of 80 the scaled width is 120,
            // so x is 400 - 60 = 340.
            ImageGroup.setPosition(400 - ImageGroup.getWidth() * 1.5f / 2, 270 - ImageGroup.getHeight() * 1.5f / 2);
            foodGroup.addActor(ImageGroup);
            // Copies the two name lines from the tile's fonts and centers each on x = 400, the
            // first at y 387 and the second 30 lower at 357.
            for (int i = 0; i < 2; i++) {
                nameFont[i].setString(font[i].getString());
                nameFont[i].setScale(1);
                nameFont[i].setFontPosition(400 - nameFont[i].getFontWidth() / 2f, 387 - i * 30);
                addActor(nameFont[i]);
            }
            costFont.setString(StringUtils.toString(cost));
            // Right-aligns the price so it ends at x = 407, just left of the currency icon placed
            // at x = 416.
            costFont.setFontPosition(407 - costFont.getFontWidth(), 147);
            addActor(costFont);

            // A cost strictly between 0 and 100 shows the diamond icon and any other cost shows the
            // coin icon. Only one of the two icons is ever attached.
            if (cost > 0 && cost < 100) {
                coin.remove();
                addActor(diamond);
            } else {
                diamond.remove();
                addActor(coin);
            }
        }

        /**
         * Builds the fixed parts once; the mask, background and dish image are added on each
         * opening instead.
         */
        public BuyFoodDialog() {

            addListener(this);
            setOrigin(400, 240);

            Ok = new Buttons(Assets.constant(), "ok", 10015);
            Ok.setPosition(428, 30);
            addActor(Ok);

            Cancel = new Buttons(Assets.constant(), "can", 10016);
            Cancel.setPosition(226, 30);
            addActor(Cancel);

            // Three images named "dl3", "dl2" and "dl1" in that order, all centered on (400, 270)
            // like the dish image, which is added after them and so draws on top.
            light = new SimpleImage[3];
            for (int i = 0; i < 3; i++) {
                light[i] = new SimpleImage(Assets.uncompress(), "dl" + StringUtils.toString(3 - i));
                light[i].setPosition(400 - light[i].getWidth() / 2, 270 - light[i].getHeight() / 2);
                addActor(light[i]);
            }

            foodGroup = new Group();
            addActor(foodGroup);

            nameFont = new Font[2];
            nameFont[0] = new Font(" ");
            nameFont[0].setColor(128, 79, 49);
            nameFont[1] = new Font(" ");
            nameFont[1].setColor(128, 79, 49);

            costFont = new Font(" ");
            costFont.setColor(240, 155, 14);
            costFont.setScale(1);

            // Both currency icons are created here but neither is attached; setFoodGroup attaches
            // one of them according to the price.
            coin = new SimpleImage(Assets.constant(), "c");
            coin.setPosition(416, 113);
            diamond = new SimpleImage(Assets.uncompress(), "d");
            diamond.setPosition(416, 109);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Teardown runs here once alpha is 0: the per-opening mask, background and dish image
            // are detached and the image reference is dropped so the next setFoodGroup builds a
            // new one, then the dialog detaches itself.
            super.draw(batch, parentAlpha);
            if (getColor().a == 0) {
                mask.remove();
                rectBG.remove();

                ImageGroup.remove();
                ImageGroup = null;
                remove();
            }
        }

        @Override
        public boolean handle(Event event) {
            // Only clicks whose target is a Buttons are consumed; any other event returns false.
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();

                // The price is read from unLockCost at (floor name - 11) * 6 + slot for the
                // current tab, so a tab whose floor name is 13 with slot 4 reads entry 16. A price
                // above 0 and below 100 is paid in diamonds, matching the icon choice in
                // setFoodGroup.
                if (button.id == Ok.id) {
                    if (unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + (index % 6)] > 0 &&
                            unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + (index % 6)] < 100) {
                        //price is diamond
                        if (user.Diamonds >= unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + (index % 6)]) {
                            // Reached only with enough diamonds, otherwise the shop opens. The
                            // lock flag is indexed by tab position while floorFoods is indexed by
                            // floor name minus 11.
                            close();
                            user.isLockFood[labelState - 1][index % 6] = false;
                            floorFoods[user.AvailableFLoorName[labelState - 1] - 11].FoodsItems[index % 6].addNewLogo();
                            user.Diamonds -= unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + index % 6];
                            Doodle.activity.flurryEvent_onBuyFood((user.AvailableFLoorName[labelState - 1] - 11) * 6 + index % 6 + 1);
                            // setLockGroup runs after the deduction so the lock layout and the
                            // affordability marks are rebuilt from the new balance.
                            setLockGroup();
                            hint.remove();
                            hint.getBuyFoodSuccessHint(Restaurant.game.getDiningAreaScreen().chooseFoodsGroup, user.Gender);
                            Doodle.activity.playSound(Audios.getSound(17));
                            // State is saved only after both the unlock and the deduction have
                            // been applied.
                            RestaurantState.save();
                        } else Restaurant.game.getDiningAreaScreen().showShop(213);
                    } else if (user.firstUnLockFood || (!user.firstUnLockFood && user.Coins >= unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + (index % 6)])) {
                        // Coin path, reached when the user still has the first-unlock flag or has
                        // enough coins. While the flag is set the dish is free: with a price of
                        // 300 and 50 coins the dish unlocks and the balance stays 50. The flag is
                        // cleared below, so later coin unlocks are charged.
                        close();
                        user.isLockFood[labelState - 1][index % 6] = false;
                        floorFoods[user.AvailableFLoorName[labelState - 1] - 11].FoodsItems[index % 6].addNewLogo();
                        if (!user.firstUnLockFood)
                            user.Coins -= unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + index % 6];
                        Doodle.activity.flurryEvent_onBuyFood((user.AvailableFLoorName[labelState - 1] - 11) * 6 + index % 6 + 1);
                        setLockGroup();
                        hint.remove();
                        hint.getBuyFoodSuccessHint(Restaurant.game.getDiningAreaScreen().chooseFoodsGroup, user.Gender);
                        user.firstUnLockFood = false;
                        Doodle.activity.playSound(Audios.getSound(17));
                        RestaurantState.save();
                    } else Restaurant.game.getDiningAreaScreen().showShop(212);
                } else {
                    // Any other button, such as Cancel, only closes the dialog.
                    close();
                }
                // The click is stopped so it does not propagate further up the actor tree.
                event.stop();
                return true;
            }
            return false;
        }
    }

    /**
     * Dialog shown when a locked dish needs an appliance the user lacks; its Buy button opens the
     * shop on the kitchenware page holding that appliance.
     */
    public class BuyKitchenwareDialog extends DialogGroup implements EventListener {
        private Font title;
        private SimpleImage mask;
        private RectBG rectBG;
        private Buttons Buy;
        private Buttons back;
        private SimpleImage kitchenware;
        /**
         * Appliance id passed from lackOfKitchenware; it selects both the picture and the shop
         * page.
         */
        private int index = 0;

        public BuyKitchenwareDialog() {
            addListener(this);
            setOrigin(400, 240);

            Buy = new Buttons(Assets.constant(), "buy", 10056);
            Buy.setPosition(428, 127);
            addActor(Buy);

            back = new Buttons(Assets.constant(), "can", 10059);
            back.setBounds(226, 127, 156, 76);
            addActor(back);

            // UIAtlas must already be assigned here; the ChooseFoods constructor sets it on its
            // first line, before this dialog is built.
            kitchenware = new SimpleImage(UIAtlas, "sk1");
            addActor(kitchenware);

            title = new Font("New appliance required!", 232, 363);
            title.setColor(240, 155, 14);
            title.setScale(1);
            addActor(title);
        }

        @Override
        public void open() {
            addActorAt(0, mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f));
            // Same per-opening mask and background pattern as BuyFoodDialog, with a 450 by 296
            // rectangle.
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(450, 296);
            rectBG.setPosition(175, 104);
            addActorAt(1, rectBG);
            super.open();
            Buy.init();
            back.init();
        }

        /**
         * Appliance ids other than 7 map to atlas region "sk" + (id - 3), so id 5 shows "sk2"; id
         * 7 instead uses region "b" of the cooking atlas at a fixed 137 by 107. The image is then
         * centered on (400, 270).
         */
        public void setRegion(int index) {
            this.index = index;
            if (index != 7) {
                kitchenware.setRegion(UIAtlas.findRegion("sk" + StringUtils.toString(index - 3)));
                kitchenware.setSize(kitchenware.getWidth(), kitchenware.getHeight());
            } else {
                kitchenware.setRegion(Assets.cooking().findRegion("b"));
                kitchenware.setSize(137, 107);
            }
            kitchenware.setPosition(400 - kitchenware.getWidth() / 2, 270 - kitchenware.getHeight() / 2);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Same alpha-0 teardown as BuyFoodDialog, without a dish image to drop.
            if (getColor().a == 0) {
                mask.remove();
                rectBG.remove();
                remove();
            }
        }

        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                // Buy opens the shop and replaces its visible kitchenware page: appliances run
                // three to a page from id 5, so page (id - 5) / 3 is shown and item id - 5 gets
                // focus. For id 9 that is page 1 and item 4.
                if (button.id == Buy.id) {
                    close();
                    Restaurant.game.getDiningAreaScreen().showShop(211);
                    Restaurant.game.getDiningAreaScreen().Shop.KitchenwareGroup[Restaurant.game.getDiningAreaScreen().Shop.KitchenwareState].remove();
                    Restaurant.game.getDiningAreaScreen().Shop.showGroup(Restaurant.game.getDiningAreaScreen().Shop.KitchenwareGroup[(index - 5) / 3]);
                    // The old page is removed through the previous KitchenwareState, so the new
                    // state is stored only afterwards.
                    Restaurant.game.getDiningAreaScreen().Shop.KitchenwareState = (index - 5) / 3;
                    Restaurant.game.getDiningAreaScreen().Shop.setPreAndNext();
                    Restaurant.game.getDiningAreaScreen().Shop.kitchenwareItems[index - 5].addFocus();
                } else {
                    close();
                }
                event.stop();
                return true;
            }
            return false;
        }
    }

    /**
     * Builds every part once; changeLabelState runs last because it uses the tab fonts, the label
     * mask and the Enter and Next buttons, all created before it.
     */
    public ChooseFoods() {
        // Assigned first because the tiles and nested dialogs built below read UIAtlas.
        UIAtlas = Assets.shopchoosewaiter();

        setOrigin(352, 220);

        labelButtons = new LabelButton[7];
        labelButtons_mask = new SimpleImage[7];
        // The first tab gets id 721 and each later tab the previous id plus one, giving 721 to
        // 727.
        labelButtons[0] = new LabelButton(UIAtlas, "cl", 721);
        for (int i = 0; i < 7; i++) {
            if (i != 0)
                labelButtons[i] = new LabelButton(UIAtlas, "cl", labelButtons[i - 1].id + 1);
            // Tabs stack downward 56 units apart from y 362, so the seventh tab sits at y 26.
            labelButtons[i].setBounds(10, 362 - i * 56, labelButtons[i].getWidth(), 56);
            addActor(labelButtons[i]);

            labelButtons_mask[i] = new SimpleImage(Assets.shopchoosewaiter(), "clg");
            labelButtons_mask[i].setPosition(10, 362 - i * 56);
            addActor(labelButtons_mask[i]);
        }
        // labelState is 1-based: tab 1 is entry 0 of the tab arrays.
        labelState = 1;

        labelMask = new SimpleImage(UIAtlas, "ccl");
        // The highlight has a tab's height; changeLabelState moves it onto the selected tab.
        labelMask.setHeight(56);
        addActor(labelMask);

        // Enter and Next are created unattached; changeLabelState decides which one to add.
        Enter = new Buttons(UIAtlas, "ce", ENTER);
        Enter.setPosition(610, 35);

        Next = new Buttons(Assets.constant(), "ne", NEXT);
        Next.setBounds(Enter.getX(), Enter.getY(), Enter.getWidth(), Enter.getHeight());

        floorFoods = new FoodsGroup[7];
        // One page per floor, indexed by floor name minus 11; only the first is attached here, and
        // setLabelState swaps pages when the tab changes.
        for (int i = 0; i < 7; i++) {
            floorFoods[i] = new FoodsGroup(i);
            floorFoods[i].setPosition(130, 34);
            if (i == 0) addActor(floorFoods[i]);
        }

        initRightPart();

        line = new SimpleImage(UIAtlas, "l");
        line.setPosition(586, 25);
        addActor(line);

        //初始化购买界面
        buyFoodDilaog = new BuyFoodDialog();
        buyKitchenwareDialog = new BuyKitchenwareDialog();

        // Replaces the static hint shared by all instances.
        hint = new HintDialog();

        back = new Buttons(Assets.constant(), "sx", BACK);
        back.setPosition(735, 395);
        addActor(back);

        labelStrings = new Font[7][2];
        for (int i = 0; i < 7; i++) {
            // Captions are placed relative to each tab: "FLOOR" at (tab x + 12, tab y + 34) and
            // the number at (tab x + 78, tab y + 37).
            labelStrings[i][0] = new Font("FLOOR", labelButtons[i].getX() + 12, labelButtons[i].getY() + 34);
            labelStrings[i][0].setScale(0.6f);
            addActor(labelStrings[i][0]);
            labelStrings[i][1] = new Font(StringUtils.toString(i + 1), labelButtons[i].getX() + 78, labelButtons[i].getY() + 37);
            labelStrings[i][1].setScale(0.7f);
            addActor(labelStrings[i][1]);
        }

        // Shows the day's customer total; open fills it in.
        orderToComeFont = new Font(" ", 660, 230);
        orderToComeFont.setColor(115, 64, 33);
        orderToComeFont.setScale(0.9f);
        addActor(orderToComeFont);

        changeLabelState();
    }

    /**
     * Builds the fixed right-hand column: the floor picture at the top, whose region setLabelState
     * replaces per floor, two further images and the Stock Up All button.
     */
    public void initRightPart() {
        ConstantImageAtRight = new SimpleImage[5];

        ConstantImageAtRight[0] = new SimpleImage(UIAtlas, "ct3");
        ConstantImageAtRight[0].setPosition(606, 353);
        addActor(ConstantImageAtRight[0]);

        ConstantImageAtRight[1] = new SimpleImage(Assets.cooking(), "c1");
        ConstantImageAtRight[1].setPosition(649, 270);
        addActor(ConstantImageAtRight[1]);

        ConstantImageAtRight[2] = new SimpleImage(UIAtlas, "ct2");
        ConstantImageAtRight[2].setScale(0.8f);
        ConstantImageAtRight[2].setPosition(612, 238);
        addActor(ConstantImageAtRight[2]);

        StockUpAll = new Buttons(UIAtlas, "sua", STOCKUPALL);
        StockUpAll.setPosition(610, 120);
        addActor(StockUpAll);
    }

    /**
     * Stocking everything shows Enter instead of Next, then stocks every tile on every available
     * floor, each page found through floor name minus 11.
     */
    public void stockUpAll() {
        addActor(Enter);
        Enter.init();
        Next.remove();
        for (int i = 0; i < user.AvailableFloor; i++) {
            floorFoods[user.AvailableFLoorName[i] - 11].stockUpAll();
        }
    }

    /**
     * Passes each floor's tab position to its tiles, which need it to look up unlock prices.
     */
    public void checkMark() {
        for (int i = 0; i < user.AvailableFloor; i++) {
            floorFoods[user.AvailableFLoorName[i] - 11].checkMark(i);
        }
    }

    /**
     * Restores the tab-based choice between Next and Enter, the same rule as changeLabelState,
     * then unstocks every tile of every available floor.
     */
    public void cancelStockUpAll() {
        if (labelState != user.AvailableFloor) {
            addActor(Next);
            Next.init();
            Enter.remove();
        } else {
            addActor(Enter);
            Enter.init();
            Next.remove();
        }
        for (int i = 0; i < user.AvailableFloor; i++) {
            floorFoods[user.AvailableFLoorName[i] - 11].cancelStockUpAll();
        }
    }

    /**
     * Closes the innermost open piece first: an attached buy-food dialog, else an attached
     * kitchenware dialog. Only when neither is attached does it restore the dining area's
     * choose-food button, drop all stocking and saved stock, and close itself.
     */
    public void back() {
        if (buyFoodDilaog.getParent() != null) {
            buyFoodDilaog.close();
        } else if (buyKitchenwareDialog.getParent() != null) {
            buyKitchenwareDialog.close();
        } else {
            Restaurant.game.getDiningAreaScreen().chooseFoodButton.setVisible(true);
            cancelStockUpAll();
            cancelSaveStockedFood();
            close();
        }
    }

    /**
     * Copies this dialog's alpha onto all seven pages each frame, since a page's own alpha drives
     * its tiles; the copy follows super.draw, so a page picks the new value up on the next frame.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (int i = 0; i < 7; i++) {
            floorFoods[i].setColor(floorFoods[i].getColor().r, floorFoods[i].getColor().g, floorFoods[i].getColor().b, getColor().a);
        }
        // Teardown once alpha is 0: new-dish badges are cleared while the tiles still show their
        // stock state, then the mask, background and dialog are detached, and customers start only
        // if at least one floor is stocked.
        if (getColor().a == 0) {

            checkIsNeedNewLogo();

            mask.remove();
            rectBG.remove();
            remove();

            if (isStockUp()) {
                Restaurant.game.getDiningAreaScreen().StartCommingCustomer();
            }
        }
    }

    /**
     * 1-based position of the selected tab among the user's available floors, not a floor name;
     * subtract 1 to index labelButtons, labelStrings, isLockFood and AvailableFLoorName.
     */
    public int labelState;

    /**
     * Recolors all seven tabs: available floors get normal colors and lose their grey overlay,
     * unavailable ones turn grey, and the selected tab gets brighter colors and the label mask.
     * Enter then shows on the last available tab and Next elsewhere; with three floors, tab 3
     * shows Enter and tabs 1 and 2 show Next.
     */
    public void changeLabelState() {
        for (int i = 0; i < 7; i++) {
            if (i < user.AvailableFloor) {
                labelStrings[i][0].setColor(229, 197, 135);
                labelStrings[i][1].setColor(240, 155, 14);
                labelButtons_mask[i].remove();
            } else {
                labelStrings[i][0].setColor(175, 175, 175);
                labelStrings[i][1].setColor(175, 175, 175);
            }
        }
        labelMask.setPosition(labelButtons[labelState - 1].getX(), labelButtons[labelState - 1].getY());

        labelStrings[labelState - 1][0].setColor(255, 234, 129);
        labelStrings[labelState - 1][1].setColor(255, 250, 108);
        if (labelState == user.AvailableFloor) {
            addActor(Enter);
            Enter.init();
            Next.remove();
        } else {
            addActor(Next);
            Next.init();
            Enter.remove();
        }
        // While RestaurantHistory is 2, Enter is shown on every tab.
        if (user.RestaurantHistory == 2) {
            addActor(Enter);
            Enter.init();
            Next.remove();
        }
    }

    // floor label button ids start at 721 for the first floor
    public void setLabelState(int i) {
        // Clicking the tab already selected skips the page swap but still reruns changeLabelState.
        // Otherwise the old page is detached and id - 720 becomes the tab, so id 723 selects tab
        // 3.
        if (i != labelState + 720) {
            try {
                floorFoods[user.AvailableFLoorName[labelState - 1] - 11].remove();
                labelState = i - 720;
                addActor(floorFoods[user.AvailableFLoorName[labelState - 1] - 11]);
            } catch (Exception e) {
                LogUtils.log(this, "labelState: " + labelState);
                labelState = 1;
                addActor(floorFoods[user.AvailableFLoorName[labelState - 1] - 11]);
            }

            // The new page starts at alpha 0.4 and fades to 1 over 0.3 seconds; clearActions drops
            // any fade still running from an earlier switch.
            Color color = floorFoods[user.AvailableFLoorName[labelState - 1] - 11].getColor();
            floorFoods[user.AvailableFLoorName[labelState - 1] - 11].setColor(color.r, color.g, color.b, 0.4f);
            floorFoods[user.AvailableFLoorName[labelState - 1] - 11].clearActions();
            floorFoods[user.AvailableFLoorName[labelState - 1] - 11].addAction(Actions.alpha(1f, 0.3f, Interpolation.sineIn));

            // The top-right picture follows the floor: region "ct" + (floor name - 11 + 3), so
            // floor name 11 gives "ct3", the region the constructor starts with; it is then
            // recentered on x = 681.
            ConstantImageAtRight[0].setRegion(UIAtlas.findRegion("ct" + StringUtils.toString(user.AvailableFLoorName[labelState - 1] - 11 + 3)));
            ConstantImageAtRight[0].setPosition(681 - ConstantImageAtRight[0].getWidth() / 2, 353);
        }

        changeLabelState();
    }


    /**
     * Rebuilds the lock overlays for every available floor. On each floor the first locked slot
     * gets the big lock with its Lock button, later locked slots get the "LOCKED" caption instead,
     * and unlocked slots lose the overlay. With a row of false, false, true, true, false, true,
     * slot 2 gets the big lock and slots 3 and 5 the caption. Marks are refreshed last because
     * they depend on these overlays.
     */
    public void setLockGroup() {
        boolean firstFind = true;
        for (int i = 0; i < user.AvailableFloor; i++) {
            // Reset per floor so every floor gets its own big lock.
            firstFind = true;
            for (int j = 0; j < 6; j++) {
                if (user.isLockFood[i][j]) {
                    if (firstFind) {
                        floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].AddLock(true);
                        firstFind = false;
                    } else floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].AddLock(false);
                } else {
                    floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].removeLock();
                }
            }
        }
        checkMark();
    }


    /**
     * One floor's page of six dish tiles; it passes bulk actions and its alpha down to every tile.
     */
    public class FoodsGroup extends Group {
        public ItemGroup[] FoodsItems;

        public FoodsGroup(int floor) {
            setOrigin(226, 190 - 2);
            getFoodImage(floor);
        }

        /**
         * Lays the tiles out in two columns 229 apart and three rows 127 apart from y 254
         * downward, so slot 0 sits at (0, 254) and slot 5 at (229, 0).
         */
        public void getFoodImage(int floor) {
            FoodsItems = new ItemGroup[6];
            for (int i = 0; i < 6; i++) {
                // The image comes from indexOfFood and indexOfInclude at this floor and slot, with
                // the include value lowered by one.
                FoodsItems[i] = new ItemGroup(Foods.getImage(indexOfFood[floor][i], indexOfInclude[floor][i] - 1), floor, i);
                FoodsItems[i].setPosition(i % 2 * 229, 252 + 2 - i / 2 * 127);
                addActor(FoodsItems[i]);
            }
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Tile alpha is set before the children draw so the whole page fades together.
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].setColor(FoodsItems[i].getColor().r, FoodsItems[i].getColor().g, FoodsItems[i].getColor().b, getColor().a);
            }
            super.draw(batch, parentAlpha);
        }

        public void reset() {
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].reset();
            }
        }

        /**
         * Writes 0 into slot 12 of every tile's food array, leaving the tiles' buttons as they
         * are.
         */
        public void resetFood(int count) {
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].resetFoods(0);
            }
        }

        public void stockUpAll() {
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].stockUp();
            }
        }

        public void cancelStockUpAll() {
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].cancelStockUp();
            }
        }

        /**
         * index is the floor's tab position, passed through to each tile's price lookup.
         */
        public void checkMark(int index) {
            for (int i = 0; i < 6; i++) {
                FoodsItems[i].checkMark(index);
            }
        }

    }

    /**
     * One dish tile: background, dish image, name, popularity hearts and a Stock Up or Cancel
     * button, plus an optional lock overlay, new-dish badge and a rocking mark shown when a locked
     * dish can be paid for. Whether the tile is locked is read from whether LockGroup is attached.
     */
    public class ItemGroup extends Group implements EventListener {
        private Buttons StockUp;
        private Buttons CancelStockUp;
        private Buttons Lock;
        private SimpleImage BG;
        public Font[] nameFont;
        private Group foodImage;
        /**
         * Button ids shared by every tile; handle tells the buttons apart by these ids, while the
         * Lock button takes indexInAllFloor as its id.
         */
        public final int STOCKUP = 26596;
        public final int UNSTOCKUP = 26597;
        public boolean isStockUp;
        private SimpleImage hasStockUpImage;
        /**
         * floor * 6 + slot, from 0 to 41; it selects the Foods array, the name, the popularity and
         * the appliance needs.
         */
        public int indexInAllFloor;
        private Group LockGroup;
        private SimpleImage LockBG;
        private Font LockedFont;
        private float popularity;
        private SimpleImage[] heart;
        private SimpleImage NewLogoImage;
        private boolean isNeedNewLogo;
        private SimpleImage Mark;
        /**
         * Id of the first missing appliance found by isHaveKitchenware; it keeps its last value
         * when nothing is missing.
         */
        private int lackOfKitchenware = 0;


        public ItemGroup(Group foodGroup, int floor, int index) {
            addListener(this);
            this.foodImage = foodGroup;

            BG = new SimpleImage(UIAtlas, "cib");
            addActor(BG);

            // Centers the dish image on (60, 62) and scales it about its own center.
            foodGroup.setPosition(60 - foodGroup.getWidth() / 2, 57 - foodGroup.getHeight() / 2 + 5);
            foodGroup.setScale(0.82500005f);
            foodGroup.setOrigin(foodGroup.getWidth() / 2, foodGroup.getHeight() / 2);
            addActor(foodGroup);

            StockUp = new Buttons(Assets.shopchoosewaiter(), "su", STOCKUP);
            StockUp.setPosition(110, 5);
            addActor(StockUp);

            CancelStockUp = new Buttons(Assets.shopchoosewaiter(), "canc", UNSTOCKUP);
            // Created unattached; stockUp swaps it in for StockUp.
            CancelStockUp.setPosition(116, 5);

            isStockUp = false;
            hasStockUpImage = new SimpleImage(Assets.uncompress(), "d3");
            hasStockUpImage.setPosition(25, 25);

            indexInAllFloor = floor * 6 + index;

            // The lock overlay is assembled but not attached; AddLock attaches it and chooses
            // between the Lock button and the caption.
            LockGroup = new Group();
            Lock = new Buttons(UIAtlas, "l1", indexInAllFloor);
            Lock.setPosition(76, 21);
            LockBG = new SimpleImage(UIAtlas, "l2");
            LockedFont = new Font("LOCKED");
            LockedFont.setColor(53, 27, 15);
            LockedFont.setScale(0.8f);
            LockedFont.setFontPosition(getX() + 60, getY() + 80);
            LockGroup.addActor(LockBG);
            LockGroup.addActor(Lock);
            LockGroup.addActor(LockedFont);

            popularity = 6;
            heart = new SimpleImage[5];
            for (int i = 0; i < 5; i++) {
                heart[i] = new SimpleImage(Assets.shopchoosewaiter(), "he1");
                heart[i].setPosition(i * heart[i].getWidth() + 5, 5);
                addActor(heart[i]);
            }
            // Hearts follow popularity times two, truncated: 6 hides the last two, 7 hides the
            // last and gives the fourth the "he2" region, 8 hides the last, 9 gives the last the
            // "he2" region, and any other value keeps five plain hearts. A popularity of 3.5
            // becomes 7.
            popularity = Foods.Popularity[indexInAllFloor];
            switch ((int) (popularity * 2)) {
                default:
                    break;
                case 6:
                    heart[3].setVisible(false);
                    heart[4].setVisible(false);
                    break;
                case 7:
                    heart[3].setRegion(Assets.shopchoosewaiter().findRegion("he2"));
                    heart[4].setVisible(false);
                    break;
                case 8:
                    heart[4].setVisible(false);
                    break;
                case 9:
                    heart[4].setRegion(Assets.shopchoosewaiter().findRegion("he2"));
                    break;
            }

            NewLogoImage = new SimpleImage(UIAtlas, "new");
            NewLogoImage.setPosition(0, 72);
            isNeedNewLogo = false;

            // The mark rocks between 0 and -20 degrees forever, 0.2 seconds each way; checkMark
            // decides whether it is attached.
            Mark = new SimpleImage(Assets.shopchoosewaiter(), "ex");
            Mark.setBounds(177, 76, 40, 40);
            Mark.setOrigin(Mark.getWidth() / 2, Mark.getHeight() / 2);
            Mark.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-20, 0.2f, Interpolation.sineOut),
                    Actions.rotateTo(0, 0.2f, Interpolation.sineOut))));

            getNameFont(floor, index);

            // Tapping anywhere on a tile toggles its stock state; on a locked tile the listener
            // returns false at once, so the tap toggles nothing.
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (LockGroup.getParent() != null) {
                        return false;
                    }
                    if (isStockUp) {
                        cancelStockUp();
                    } else {
                        stockUp();
                        // One-time tutorial steps: while Hint[22] is set the first stock shows a
                        // hint, and while Hint[24] is set another hint points at Enter and the
                        // screen's ButtonState becomes ENTER; each step sets its follow-up flag so
                        // it runs once.
                        if (user.Hint[22] && !user.Hint[23]) {
                            user.Hint[23] = true;
                            hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 401, 0, 0, 0, false, 21);
                        }
                        if (user.Hint[24] && !user.Hint[25]) {
                            user.Hint[25] = true;
                            hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, Enter.getX(), Enter.getY(), Enter.getWidth(), Enter.getHeight(), false, 21);
                            hint.removeMask();
                            DiningAreaScreen.ButtonState = ENTER;
                        }
                    }
                    event.stop();
                    return true;
                }
            });
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The lock overlay follows the whole choose-food dialog's alpha, read through the
            // dining area screen, rather than this tile's alpha.
            LockGroup.setColor(LockGroup.getColor().r, LockGroup.getColor().g, LockGroup.getColor().b, Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.getColor().a);
        }

        /**
         * Returns the tile to unstocked. On a locked tile StockUp is inserted just below the lock
         * overlay, so it stays covered, and any pending new-dish badge is dropped; an unlocked
         * tile gets StockUp on top and keeps its badge.
         */
        public void reset() {
            isStockUp = false;
            if (LockGroup.getParent() != null) {
                addActorBefore(LockGroup, StockUp);
                isNeedNewLogo = false;
            } else addActor(StockUp);
            CancelStockUp.remove();
            StockUp.init();
            hasStockUpImage.remove();
            // Re-adding the badge puts it back above the StockUp button just added.
            if (isNeedNewLogo) addNewLogo();
        }

        /**
         * The mark shows only on a tile with its overlay attached and the big Lock visible, and
         * only when the price is affordable. A missing appliance is priced from costOfKitchenware
         * at appliance id minus 4, so id 6 reads entry 2; otherwise slot 5 is checked against
         * diamonds and other slots against coins, using unLockCost at (floor name - 11) * 6 + slot
         * for the floor at tab position index.
         */
        public void checkMark(int index) {
            if (LockGroup.getParent() != null) {
                if (Lock.isVisible()) {
                    if (!isHaveKitchenware()) {
                        if (user.Coins >= costOfKitchenware[lackOfKitchenware - 4]) addActor(Mark);
                        else Mark.remove();
                    } else {
                        if (indexInAllFloor % 6 == 5) {
                            if (user.Diamonds >= unLockCost[(user.AvailableFLoorName[index] - 11) * 6 + (indexInAllFloor % 6)])
                                addActor(Mark);
                            else Mark.remove();
                        } else if (user.Coins >= unLockCost[(user.AvailableFLoorName[index] - 11) * 6 + (indexInAllFloor % 6)])
                            addActor(Mark);
                        else Mark.remove();
                    }
                } else Mark.remove();
            } else Mark.remove();
        }

        /**
         * bigLock shows the Lock button and hides the caption; otherwise the caption shows and the
         * button is hidden.
         */
        public void AddLock(boolean bigLock) {
            addActor(LockGroup);
            if (bigLock) {
                Lock.setVisible(true);
                LockedFont.setVisible(false);
            } else {
                Lock.setVisible(false);
                LockedFont.setVisible(true);
            }
        }

        public void removeLock() {
            LockGroup.remove();
        }

        /**
         * The flag survives reset so the badge can be re-added; checkIsNeedNewLogo clears it once
         * the dish has been stocked.
         */
        public void addNewLogo() {
            addActor(NewLogoImage);
            isNeedNewLogo = true;
        }

        public void removeNewLogo() {
            NewLogoImage.remove();
            isNeedNewLogo = false;
        }

        /**
         * The two name lines come from Foods.foodsName at floor * 6 + slot and are right-aligned
         * to x = 212, the second 20 below the first.
         */
        public void getNameFont(int floor, int index) {
            //获得名字字体
            nameFont = new Font[2];
            for (int i = 0; i < 2; i++) {
                nameFont[i] = new Font(Foods.foodsName[floor * 6 + index][i]);
                nameFont[i].setScale(0.6f);
                nameFont[i].setColor(128, 79, 49);
                nameFont[i].setFontPosition(212 - nameFont[i].getFontWidth(), 110 - i * 20);
                addActor(nameFont[i]);
            }
        }

        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                if (button.id == Lock.id) unlockFood();
                else if (button.id == StockUp.id) {
                    stockUp();
                    if (user.Hint[22] && !user.Hint[23]) {
                        user.Hint[23] = true;
                        hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 401, 0, 0, 0, false, 21);
                    }
                    if (user.Hint[24] && !user.Hint[25]) {
                        user.Hint[25] = true;
                        hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, Enter.getX(), Enter.getY(), Enter.getWidth(), Enter.getHeight(), false, 21);
                        hint.removeMask();
                        DiningAreaScreen.ButtonState = ENTER;
                    }
                } else if (button.id == CancelStockUp.id) cancelStockUp();
                event.stop();
                return true;
            } else {
                event.stop();
                return false;
            }
        }

        /**
         * Does nothing on a locked tile; otherwise it swaps StockUp for CancelStockUp, adds the
         * stocked badge and writes 1 into the dish's slot 12.
         */
        public void stockUp() {
            if (LockGroup.getParent() != null) return;
            isStockUp = true;
            StockUp.remove();
            addActor(CancelStockUp);
            addActor(hasStockUpImage);
            resetFoods(1);
        }

        /**
         * Mirror of stockUp: on an unlocked tile it restores StockUp, removes the badge and writes
         * 0.
         */
        public void cancelStockUp() {
            if (LockGroup.getParent() != null) return;
            isStockUp = false;
            hasStockUpImage.remove();
            addActor(StockUp);
            CancelStockUp.remove();
            resetFoods(0);
        }

        /**
         * Maps indexInAllFloor to that dish's Foods array and stores is in entry 12; index 0 is
         * ColdSandwich, 6 GreenSalade and 41 DragonTwister. An index outside 0 to 41 changes
         * nothing.
         */
        public void resetFoods(int is) {
            switch (indexInAllFloor) {
                default:
                    break;
                case 0:
                    Foods.ColdSandwich[12] = is;
                    break;
                case 1:
                    Foods.Coke[12] = is;
                    break;
                case 2:
                    Foods.HamburgerFries[12] = is;
                    break;
                case 3:
                    Foods.FriedChicken[12] = is;
                    break;
                case 4:
                    Foods.HamCheeseOmelet[12] = is;
                    break;
                case 5:
                    Foods.BorScht[12] = is;
                    break;
                case 6:
                    Foods.GreenSalade[12] = is;
                    break;
                case 7:
                    Foods.SteakFries[12] = is;
                    break;
                case 8:
                    Foods.Lemon[12] = is;
                    break;
                case 9:
                    Foods.OnionRings[12] = is;
                    break;
                case 10:
                    Foods.SteakEggs[12] = is;
                    break;
                case 11:
                    Foods.FrenchOnionSoup[12] = is;
                    break;
                case 12:
                    Foods.FrenchFry[12] = is;
                    break;
                case 13:
                    Foods.OnionAndCoke[12] = is;
                    break;
                case 14:
                    Foods.Spaghetti[12] = is;
                    break;
                case 15:
                    Foods.OnionAndLemon[12] = is;
                    break;
                case 16:
                    Foods.Pizza[12] = is;
                    break;
                case 17:
                    Foods.FryCheickenAndCoke[12] = is;
                    break;
                case 18:
                    Foods.Grape[12] = is;
                    break;
                case 19:
                    Foods.Orange[12] = is;
                    break;
                case 20:
                    Foods.FryAndCoke[12] = is;
                    break;
                case 21:
                    Foods.BlueberryMilk[12] = is;
                    break;
                case 22:
                    Foods.FryCheickenAndLemon[12] = is;
                    break;
                case 23:
                    Foods.OnionAndGrape[12] = is;
                    break;
                case 24:
                    Foods.Pancake[12] = is;
                    break;
                case 25:
                    Foods.Cake[12] = is;
                    break;
                case 26:
                    Foods.PancakeAndOrange[12] = is;
                    break;
                case 27:
                    Foods.CakeAndBlueberry[12] = is;
                    break;
                case 28:
                    Foods.Ice[12] = is;
                    break;
                case 29:
                    Foods.IceAndCoke[12] = is;
                    break;
                case 30:
                    Foods.FryCheickenAndGrape[12] = is;
                    break;
                case 31:
                    Foods.SaladAndLemon[12] = is;
                    break;
                case 32:
                    Foods.PorkKatsu[12] = is;
                    break;
                case 33:
                    Foods.OnionAndOrange[12] = is;
                    break;
                case 34:
                    Foods.FishStickAndCoke[12] = is;
                    break;
                case 35:
                    Foods.SalmonSteak[12] = is;
                    break;
                case 36:
                    Foods.SaladAndGrape[12] = is;
                    break;
                case 37:
                    Foods.FishSticksFries[12] = is;
                    break;
                case 38:
                    Foods.Dumplings[12] = is;
                    break;
                case 39:
                    Foods.HamAndEggInstantNoodle[12] = is;
                    break;
                case 40:
                    Foods.BekingSoybeanSauceNoodle[12] = is;
                    break;
                case 41:
                    Foods.DragonTwister[12] = is;
                    break;
            }
        }

        /**
         * Walks up to four required appliance ids for this dish, stopping at the first 0. Each id
         * is searched in the user's first AvailableKitchenwareCount appliances, and the first one
         * not found is stored in lackOfKitchenware with a false result. With needs 5, 8, 0 and
         * only appliance 5 owned, 5 is found and 8 is not, so lackOfKitchenware becomes 8.
         */
        public boolean isHaveKitchenware() {
            boolean isHaveKitchenware = false;
            for (int j = 0; j < 4; j++) {
                if (needKitchenwareOfFood[indexInAllFloor][j] != 0) {
                    for (int k = 0; k < user.AvailableKitchenwareCount; k++) {
                        if (needKitchenwareOfFood[indexInAllFloor][j] == user.AvailableKitchenware[k]) {
                            isHaveKitchenware = true;
                            break;
                        } else isHaveKitchenware = false;
                    }
                    if (!isHaveKitchenware) {
                        lackOfKitchenware = needKitchenwareOfFood[indexInAllFloor][j];
                        break;
                    }
                } else break;
            }
            return isHaveKitchenware;
        }

        /**
         * isHaveKitchenware must run first because it sets lackOfKitchenware. The price uses the
         * selected tab's floor name with this tile's slot, which matches the tile because only the
         * selected tab's page is attached.
         */
        public void unlockFood() {
            if (!isHaveKitchenware()) {
                getIsBuyKitchenwareDilaog(lackOfKitchenware);
            } else
                getIsBuyFoodDialog(foodImage, nameFont, unLockCost[(user.AvailableFLoorName[labelState - 1] - 11) * 6 + indexInAllFloor % 6], indexInAllFloor);
        }
    }

    int currentFloor = 11;
    private SimpleImage line;

    /**
     * Message dialog with one OK button whose three texts, title, count and end, are laid out in
     * one row or on three centered rows depending on the setter used. When built with
     * isUnlockFloor, closing it also asks the dining area screen for the floor-unlock stars.
     */
    public class ShowMaxDialog extends DialogGroup implements EventListener {
        private Font title;
        private Font end;
        private Font count;
        private SimpleImage mask;
        private RectBG rectBG;
        private Buttons Ok;
        private boolean isUnlockFloor;

        public ShowMaxDialog(boolean isUnlockFloor) {
            this.isUnlockFloor = isUnlockFloor;
            addListener(this);
            setOrigin(400, 240);

            Ok = new Buttons(Assets.constant(), "ok", OkID);
            Ok.setPosition(335, 147);
            addActor(Ok);

            title = new Font("Today's orders has reached maximum ", 171, 280);
            title.setColor(128, 79, 49);
            title.setScale(0.8f);
            addActor(title);

            count = new Font(" ");
            count.setColor(240, 155, 14);
            count.setScale(1);
            addActor(count);

            end = new Font("!");
            end.setColor(128, 79, 49);
            end.setScale(0.8f);
            addActor(end);
        }

        @Override
        public void open() {
            addActorAt(0, mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f));
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(556, 222);
            rectBG.setPosition(129, 125);
            addActorAt(1, rectBG);
            super.open();
            Ok.init();
        }

        /**
         * Centers three lines on x = 400 at y 315, 285 and 255; floor types 3 and 4 end the style
         * name with a period, other types with " RESTAURANT.".
         */
        public void setBuyFloorSuccessString(int buyFloorType) {
            title.setString("Congratulations! You have open a ");
            title.setFontPosition(400 - title.getFontWidth() / 2, 315);
            if (buyFloorType == 3 || buyFloorType == 4) {
                count.setString(StyleStr[buyFloorType] + ".");
            } else count.setString(StyleStr[buyFloorType] + " RESTAURANT.");
            count.setFontPosition(400 - count.getFontWidth() / 2, 285);
            end.setString("Come to see what's new here!");
            end.setFontPosition(400 - end.getFontWidth() / 2, 255);
        }

        /**
         * Picks the wording and left edge: the maximum text starts at 171 with the count placed
         * from 181, the other text at 206 with the count from 216.
         */
        public void setFont(boolean typeMax) {
            if (typeMax) {
                title.setString("Today's orders has reached maximum ");
                title.setFontPosition(171, 280);
                getCount(181);
            } else {
                title.setString("Today's orders need to reach ");
                title.setFontPosition(206, 280);
                getCount(216);
            }
        }

        /**
         * Lays the row out from the title's width: the count starts at title width + leftPosition
         * - 10 and the end text right after the count. With a title width of 300 and leftPosition
         * 181, the count starts at 471 and the end at 481 plus the count's width.
         */
        public void getCount(int leftPosition) {
            count.setString(StringUtils.toString(user.day.totalCustomers));
            count.setFontPosition(title.getFontWidth() + leftPosition - 10, 280);
            end.setFontPosition(title.getFontWidth() + leftPosition + count.getFontWidth(), 280);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Teardown at alpha 0, then the dining area screen checks whether play should pause.
            if (getColor().a == 0) {
                mask.remove();
                rectBG.remove();
                remove();
                Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
            }
        }

        @Override
        public boolean handle(Event event) {
            if (event instanceof ClickEvent && event.getTarget() instanceof Buttons) {
                Buttons button = (Buttons) event.getTarget();
                if (button.id == Ok.id) {
                    back();
                }
                // Any button click also detaches the shared hint if it is showing.
                if (hint.getParent() != null) hint.remove();
                event.stop();
                return true;
            }
            return false;
        }

        /**
         * Closes first, then requests the floor-unlock stars only for dialogs built with
         * isUnlockFloor.
         */
        public void back() {
            close();
            if (isUnlockFloor) {
                Restaurant.game.getDiningAreaScreen().getUnLockFloorStars();
            }
        }
    }

    /**
     * setLockGroup runs first so each tile knows whether it is locked before its own reset reads
     * the overlay. Selecting id 721 switches back to the first tab's page, and labelState is then
     * set to 1 directly.
     */
    public void reset() {
        setLockGroup();

        for (int i = 0; i < 7; i++) {
            labelStrings[i][0].setVisible(true);
            labelStrings[i][1].setVisible(true);
        }
        setLabelState(721);
        labelState = 1;

        for (int i = 0; i < user.AvailableFloor; i++) {
            floorFoods[user.AvailableFLoorName[i] - 11].reset();
        }
    }

    public int getLabelState() {
        return labelState;
    }

    /**
     * Order matters: the mask and background go in, the dialog opens, the customer total is shown,
     * every floor's stock slots are zeroed, and reset rebuilds locks, tabs and tiles. The tutorial
     * hint over the first floor's third dish is placed last, at (135, 165).
     */
    @Override
    public void open() {
        {
            addActorAt(0, mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f));
            rectBG = Restaurant.game.getDiningAreaScreen().getRect(dialogWeight, dialogHeight);
            rectBG.setPosition(110, 12);
            addActorAt(1, rectBG);
            super.open();
        }
        orderToComeFont.setString(StringUtils.toString(user.day.totalCustomers));
        for (int i = 0; i < user.AvailableFloor; i++) {
            floorFoods[user.AvailableFLoorName[i] - 11].resetFood(0);
        }
        reset();
        if (user.RestaurantHistory == 3 && user.isLockFood[0][2]) {
            hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 135, 165, 174, 112, false, 49);
            hint.getMask(135, 165, 174, 112);
            hint.removeMask();
        }
    }

    /**
     * Sets stockedFood[indexInAllFloor] to 1 for each unlocked dish whose StockUp button is
     * detached, that is, each stocked dish; entries are only set here, and cancelSaveStockedFood
     * clears them.
     */
    public void saveStockedFood() {
        for (int i = 0; i < user.AvailableFloor; i++) {
            for (int j = 0; j < 6; j++) {
                if (!user.isLockFood[i][j] && floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp.getParent() == null) {
                    user.stockedFood[floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].indexInAllFloor] = 1;
                }
            }
        }
    }

    /**
     * Clears the stocking record for all 42 dishes, seven floors of six, and the per-floor stock
     * flags of the available floors.
     */
    public void cancelSaveStockedFood() {
        for (int k = 0; k < 42; k++) {
            user.stockedFood[k] = 0;
        }
        for (int k = 0; k < user.AvailableFloor; k++) {
            user.isFloorStockFood[k] = false;
        }
    }

    /**
     * Drops the new-dish badge from every unlocked dish that is stocked; badges on unstocked
     * dishes stay for the next opening.
     */
    public void checkIsNeedNewLogo() {
        for (int i = 0; i < user.AvailableFloor; i++) {
            for (int j = 0; j < 6; j++) {
                if (!user.isLockFood[i][j] && floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp.getParent() == null && floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].isNeedNewLogo) {
                    floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].removeNewLogo();
                }
            }
        }
    }

    /**
     * Returns 0 or 1 for the floor at tab position i. During a gourmet event only FoodieEventFloor
     * counts; otherwise a floor counts if any of its six tiles has StockUp detached. After reset,
     * locked tiles keep StockUp attached beneath the lock, so they do not count.
     */
    public int getFloorCustomerCount(int i) {
        if (DiningAreaScreen.isStartGourmetEvent)
            if (i == DiningAreaScreen.FoodieEventFloor) {
                return 1;
            } else return 0;
        int count = 0;
        for (int j = 0; j < 6; j++) {
            if (floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp.getParent() == null) {
                count = 1;
                break;
            }
        }
        return count;
    }

    /**
     * True when at least one available floor has a count above 0; with no available floors the
     * loop does not run and the result is false.
     */
    public boolean isStockUp() {
        boolean isStock = false;
        for (int i = 0; i < user.AvailableFloor; i++) {
            if (getFloorCustomerCount(i) > 0) {
                isStock = true;
                break;
            } else {
                isStock = false;
            }
        }
        return isStock;
    }

    /**
     * True when no unlocked dish on an available floor still shows StockUp; locked dishes are
     * skipped.
     */
    public boolean isStockUpAll() {
        for (int i = 0; i < user.AvailableFloor; i++) {
            for (int j = 0; j < 6; j++) {
                if (!user.isLockFood[i][j] && floorFoods[user.AvailableFLoorName[i] - 11].FoodsItems[j].StockUp.getParent() != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Attaches and opens the kitchenware dialog, then sets its picture for the given appliance id.
     */
    public void getIsBuyKitchenwareDilaog(int state) {
        addActor(buyKitchenwareDialog);
        buyKitchenwareDialog.open();
        buyKitchenwareDialog.setRegion(state);
    }

    /**
     * open must come before setFoodGroup because open clears the dialog's food image group.
     */
    public void getIsBuyFoodDialog(Group group, Font[] fonts, int cost, int index) {
        addActor(buyFoodDilaog);
        buyFoodDilaog.open();
        buyFoodDilaog.setFoodGroup(group, fonts, cost, index);
    }

}
