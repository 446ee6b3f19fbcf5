/*
 * Runs two parts of the dining-area screen: an animated two-frame figure that pays a one-time coin
 * reward when touched, and a dialog for upgrading a floor's waiter through three tiers and buying
 * its alternate outfit. Both inner classes read and write the shared static user record for coins,
 * diamonds, waiter levels and outfit flags. They call back into the enclosing screen for masks,
 * backdrops, pause checks and the shop. The dialog must be shown through open(tag), which sets the
 * floor via update(tag) before checkIsCanLevelUp reads it. The dialog's own draw removes it and
 * refreshes the screen once its alpha reaches zero.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.Floor;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.CoinAnimation;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {


    /**
     * Static and shared by the screen and both inner classes; it must be assigned before any touch
     * or dialog code here runs, since all of that code dereferences it.
     */
    public static User user;
    /**
     * One row per floor index, seven rows, so tags 0 to 6. Columns 0 and 1 are coin costs for the
     * first two upgrades and column 2 is a diamond cost for the third, as checkIsCanLevelUp
     * compares them; open prints all three on the upgrade buttons. Row 2, for example, asks 2000
     * coins, then 4000 coins, then 60 diamonds.
     */
    public static int[][] WaiterLevelUpCost = {{500, 1000, 20}, {1000, 2000, 40}, {2000, 4000, 60}, {4000, 8000, 80},
            {8000, 16000, 100}, {16000, 32000, 120}, {32000, 64000, 140}};

    public Floor[] floors;
    /**
     * Receives the coin animation that is added when the figure is first touched.
     */
    public Group constantGroup = new Group();
    public CoinAnimation[] coinAnimations;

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

    public class BuyWaiterDialog extends DialogGroup implements EventListener {
        private SimpleImage Mask, waiterMask, waiter, SnowWaiter, Eyes,
                hasGet, increaseXP,auto_image,auto_gray_image;
        /**
         * Floor index shown by the dialog; set only in update and read by checkIsCanLevelUp and
         * handle.
         */
        public int floor_num;
        private RectBG rectBG;
        private SimpleImage[] LevelBG,LevelBG_Gray, LevelImage,LevelImage_Gray,ClickUpgrate,ClickDiamond,ClickHasGet;
        private Font[] font_Describe;
        private Group[] ClickGroup;
        private Group[] ClickGroup_Gray;
        private Font[] font_LevelTitle,Click_Font_Diamond;
        private Buttons ChangeClothe, btn_buySnowWaiter;
        private ClickListener listener;
        private Group on_offGroup;
        private SimpleImage on_bg, on_image, off_bg, off_image;

        private Font waiterFont;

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
                            Doodle.activity.flurryEvent_onBuySnowWaiter(floor_num);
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

}
