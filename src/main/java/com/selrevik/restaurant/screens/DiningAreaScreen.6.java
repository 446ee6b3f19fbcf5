/*
 * Pages a dining area vertically between floors by dragging a group, and declares the dialogs
 * shown over it. The inner Dragger moves moveGroup while a finger is down. On release it steps
 * currentFloor up or down by one, either on a long drag or a short fast fling, and asks getFloor
 * to settle on the result. A fling's speed comes from an eight-slot ring buffer of recent moves.
 * The static user and isDrag are shared with the drag code: isDrag gates every drag, and two
 * user.Hint flags can block positive offsets. The lost-customer dialog shows the unstocked food's
 * image and name, and takes its layers off once its fade-out reaches zero alpha.
 */
package com.selrevik.restaurant.screens;

import android.util.Log;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {
    /**
     * Read on every drag event for its Hint flags, so it must be assigned before the first drag
     * reaches Dragger.drag, or that line throws a NullPointerException.
     */
    public static User user;

    public Group moveGroup;

    /**
     * While false, Dragger.touchDown refuses the touch, so no drag can start and moveGroup stays
     * where it is.
     */
    public static boolean isDrag = true;

    private int totalFloor;

    public int currentFloor;

    private SimpleImage[] Light;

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
    }

}
