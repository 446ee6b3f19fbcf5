/*
 * Builds the waiter upgrade dialog for one dining floor and applies its purchases. The constructor
 * lays out two background panels, three upgrade tiers with colour and gray variants, price buttons
 * and an auto-manage switch; many pieces are created without being attached, so they stay hidden
 * until added to a group. One click listener, shared by the three price buttons, reads the floor's
 * waiter level from the static user and checks coins or diamonds against WaiterLevelUpCost. It
 * then plays the unlock effects, raises the level, switches the floor's automation flags, charges
 * the cost and saves. floor_num must name a valid floor before any click.
 */
package com.selrevik.restaurant.screens;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Screen that also acts as a drag listener; the dialog below reads its user, floors, constantGroup
 * and font_WaiterLevel fields directly.
 */
public class DiningAreaScreen extends DragListener implements Screen, EventListener {
    /**
     * Static and shared, so the dialog and every floor read and change the same coins, diamonds
     * and per-floor waiter data.
     */
    public static User user;
    /**
     * Row is the floor index (seven floors, 0 to 6); column 0 is the coin price for level 1 to 2,
     * column 1 the coin price for 2 to 3, column 2 the diamond price for 3 to 4. Example: floor 2
     * costs 2000 coins, then 4000 coins, then 60 diamonds.
     */
    public static int[][] WaiterLevelUpCost = new int[][]{
            {500, 1000, 20},//1-->2,2-->3,3-->4
            {1000, 2000, 40},
            {2000, 4000, 60},
            {4000, 8000, 80},
            {8000, 16000, 100},
            {16000, 32000, 120},
            {32000, 64000, 140}};
    /**
     * Indexed by the same floor number as WaiterLevelUpCost and the user arrays; the upgrade
     * listener toggles auto order and auto manage on these.
     */
    public Floor[] floors;
    /**
     * Handed to getFragment as the target group for the upgrade burst effect.
     */
    public Group constantGroup = new Group();
    private SimpleImage[] Light;
    /**
     * One level label per floor; the upgrade listener rewrites the entry for floor_num as "LV."
     * plus the new level.
     */
    private Font[] font_WaiterLevel;

    public class BuyWaiterDialog extends DialogGroup implements EventListener {
        /**
         * Floor this dialog currently acts on; every click handler indexes floors,
         * user.WaiterLevel, user.waiter_num, user.isAutoManager and WaiterLevelUpCost with it, so
         * it must be set before the dialog takes input.
         */
        public int floor_num;
        private RectBG[] rectBGs;
        private SimpleImage middleline;
        private SimpleImage Title;
        private SimpleImage waiterMask;
        private Font waiterFont;
        private SimpleImage waiter;
        private SimpleImage SnowWaiter;
        private SimpleImage Eyes;
        private Buttons btn_buySnowWaiter;
        private SimpleImage hasGet;
        private SimpleImage increaseXP;
        private Buttons ChangeClothe;
        private SimpleImage auto_image;
        private SimpleImage auto_gray_image;
        private SimpleImage[] LevelBG;
        private SimpleImage[] LevelBG_Gray;
        private SimpleImage[] LevelImage;
        private Font[] font_LevelTitle;
        private Font[] font_Describe;
        private SimpleImage[] LevelImage_Gray;
        /**
         * This array hides the screen's Light field of the same name, so every Light reference
         * inside the dialog and its listeners uses these three sweep images.
         */
        private SimpleImage[] Light;

        private Group[] ClickGroup;
        private SimpleImage[] ClickBG;
        private SimpleImage[] ClickUpgrate;
        private SimpleImage[] ClickDiamond;
        private Font[] Click_Font_Diamond;
        private SimpleImage[] ClickHasGet;
        private Group[] ClickGroup_Gray;
        private SimpleImage[] ClickBG_Gray;
        private SimpleImage[] people;
        private Font[] people_font;
        private SimpleImage coin_gray;
        private SimpleImage diamond_gray;
        private SimpleImage[] up_gray;
        private ClickListener listener;

        private Group on_offGroup;
        private SimpleImage on_bg;
        private SimpleImage off_bg;
        private SimpleImage on_image;
        private SimpleImage off_image;

        private Buttons btn_back;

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


    }
}
