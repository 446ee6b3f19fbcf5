/*
 * Runs a dish-washing mini-game in which the player drags a sponge over a stack of plates, rubbing
 * each stain until it fades, and the elapsed time is graded once every plate is clean. Each
 * plate's background carries one shared drag listener. That listener moves the sponge, feeds the
 * current plate's checkDirty with five sample points, and recycles a pool of bubble images. draw
 * acts as the per-frame loop: it advances to the next plate once the current one reports done,
 * adds up time while the dining screen is not paused, and calls getGameResult after the last
 * plate. doneCount is shared between the listener and draw.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.floor.SpecialEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class WashDishes extends Group {
    private TextureAtlas gameAtlas;
    private SimpleImage BG, Sponge, Frame;
    private Random random;
    private TextureRegion bubbleRegion;
    private Group BubbleGroup;
    private Bubble bubbles[];
    private DragListener listener;
    private Plate plates[];
    /**
     * Index of the plate at the washing spot, which also equals the number of plates already
     * finished; it reaches TotalCount at the end of a round.
     */
    private int doneCount;
    private Font TimeString, CountString;
    private float GameTime;
    /**
     * Set once the result is reported, so draw stops advancing plates, stops the clock and never
     * indexes past the last plate.
     */
    private boolean isGetResult;

    /**
     * Plates per round; the plates array is sized from it in the constructor, so changing it
     * afterwards does not resize anything.
     */
    public static int TotalCount = 10;
    /**
     * Seconds each plate takes to slide and rescale between a pile and the washing spot.
     */
    public static float changePlateTime = 0.2f;
    private static final float washDirtyTime = 0.5f;


    public WashDishes() {
        gameAtlas = Assets.mini();
        BG = new SimpleImage(gameAtlas, "wb");
        BG.setSize(800, 480);
        addActor(BG);


        Frame = new SimpleImage(gameAtlas, "fr2");
        Frame.setPosition(18, 397);
        Frame.setTouchable(null);
        addActor(Frame);


        random = new Random();
        bubbleRegion = gameAtlas.findRegion("wbu");

        BubbleGroup = new Group();
        // Fixed pool of 20 bubbles, reused rather than creating new actors while scrubbing.
        bubbles = new Bubble[20];
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new Bubble(bubbleRegion);
            BubbleGroup.addActor(bubbles[i]);
        }
        addActor(BubbleGroup);


        // Shared by every plate's background image; stains have touch disabled so presses on them
        // reach this listener.
        listener = new DragListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (super.touchDown(event, x, y, pointer, button)) {
                    Sponge.setVisible(true);
                    // Places the sponge's corner 60 left of and 70 below the pointer, so the
                    // pointer sits inside the sponge image.
                    Sponge.setPosition(event.getStageX() - 60.0f, event.getStageY() - 70.0f);
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Sponge.setVisible(false);
                // Removing the group hides all bubbles at once; dragStart adds it back.
                BubbleGroup.remove();
                Audios.stopSound(30);
                Audios.stopSound(31);
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                Doodle.activity.playSound(Audios.getSound(30));
                Audios.loopSound(30);
                Doodle.activity.playSound(Audios.getSound(31));
                Audios.loopSound(31);
                // addActor puts the bubble group last among the children, so bubbles draw over the
                // plates, sponge and text.
                addActor(BubbleGroup);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                Sponge.setPosition(event.getStageX() - 60.0f, event.getStageY() - 70.0f);
                // Only the plate at the washing spot is tested, sampling the pointer and the
                // sponge's four corners, so a stain under several points gets washed more than
                // once per event.
                if (doneCount < 10) {
                    plates[doneCount].checkDirty(event.getStageX(), event.getStageY());
                    plates[doneCount].checkDirty(Sponge.getX(), Sponge.getY());
                    plates[doneCount].checkDirty(Sponge.getX() + Sponge.getWidth(), Sponge.getY());
                    plates[doneCount].checkDirty(Sponge.getX(), Sponge.getY() + Sponge.getHeight());
                    plates[doneCount].checkDirty(Sponge.getX() + Sponge.getWidth(), Sponge.getY() + Sponge.getHeight());
                }

                // Bubbles appear only while the pointer is inside this band over the washing area;
                // the unbraced for loop covers both the restart and the repositioning.
                if (event.getStageX() > 144 && event.getStageY() < 386 && event.getStageX() < 644)
                    for (int i = 0; i < bubbles.length; i++) {
                        // Alpha 0 means a bubble's fade has finished, so it is restarted: shown at
                        // half size, then after 0 to 0.2 seconds it grows elastically to full size
                        // while fading out over 0.3 seconds.
                        if (bubbles[i].getColor().a == 0) {
                            bubbles[i].setColor(bubbles[i].getColor().r, bubbles[i].getColor().g, bubbles[i].getColor().b, 1);
                            bubbles[i].setScale(0.5f);
                            bubbles[i].addAction(delay(random.nextInt(5) * 0.05f
                                    , parallel(
                                            scaleTo(1.0f, 1.0f, 0.5f, Interpolation.elasticOut)
                                            , fadeOut(0.3f)
                                    )
                            ));
                        }
                        // Every bubble, fading or not, jumps to a random spot in a 144 by 168 box
                        // that starts 40 left of and 40 below the sponge's corner, so the bubbles
                        // jitter on each drag event.
                        bubbles[i].setPosition(Sponge.getX() + random.nextInt(144) - 40.0f, Sponge.getY() + random.nextInt(168) - 40.0f);
                    }
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                Audios.stopSound(31);
                Audios.stopSound(30);
            }
        };

        plates = new Plate[TotalCount];
        for (int i = 0; i < TotalCount; i++) {
            plates[i] = new Plate();
            addActor(plates[i]);
        }
        // Plates must exist before initPlates lays them out; the sponge is added after them so it
        // draws above the plates.
        initPlates();

        Sponge = new SimpleImage(gameAtlas, "ws");
        Sponge.setVisible(false);
        addActor(Sponge);

        TimeString = new Font("0");
        TimeString.setScale(1.0f);
        TimeString.setColor(176, 41, 48);
        TimeString.setFontPosition(145, 447);
        addActor(TimeString);

        CountString = new Font("0/10");
        CountString.setScale(1.0f);
        CountString.setColor(106, 20, 7);
        CountString.setFontPosition(653, 452);
        addActor(CountString);
    }

    /**
     * Resets every plate's stains and puts plate 0 at the washing spot at full size. Plates 1
     * onward sit shrunk in a pile on the left, each 5 units higher than the last, so plate 3 lands
     * at y = 20 + 2*5 = 30. Also clears the count, clock and result flag for a new round.
     */
    public void initPlates() {
        for (int i = 0; i < TotalCount; i++) {
            plates[i].init();
            if (i != 0) {
                plates[i].setScale(0.6f);
                plates[i].setPosition(-30, 20 + (i - 1) * 5);
            }
        }
        plates[0].setScale(1.0f);
        plates[0].setPosition(228f, 50.0f);
        doneCount = 0;
        isGetResult = false;
        GameTime = 0;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!isGetResult) {
            // A finished plate shrinks onto the right-hand pile at a height set by its finish
            // order, so the third plate done (doneCount 2) goes to y 30, and the next plate, if
            // any, grows into the washing spot.
            if (plates[doneCount].isDone) {
                plates[doneCount].addAction(parallel(scaleTo(0.6f, 0.6f, changePlateTime)
                        , moveTo(625.0f, 20.0f + doneCount * 5, changePlateTime)));
                if (++doneCount < TotalCount)
                    plates[doneCount].addAction(parallel(scaleTo(1.0f, 1.0f, changePlateTime)
                            , moveTo(228.0f, 50.0f, changePlateTime)));
            }

            // getGameResult sets isGetResult in this same frame, so the next frame never reads
            // plates[TotalCount].
            if (doneCount == TotalCount)
                getGameResult();

            // Frame deltas are summed only while the dining screen is unpaused, and the time is
            // displayed truncated to whole seconds.
            if (!DiningAreaScreen.isPaused) {
                GameTime += Gdx.graphics.getDeltaTime();
                TimeString.setString(StringUtils.toString((int) GameTime));
            }
        }

        CountString.setString(StringUtils.toString(doneCount) + "/" + StringUtils.toString(TotalCount));

        super.draw(batch, parentAlpha);
    }

    /**
     * Grades the run against the user's target time T: 1 for finishing within T, 2 for up to 2
     * seconds over, 3 for up to 4 over, and 4 beyond that. For example, with T = 20 a time of 23.5
     * gives 3.
     */
    public void getGameResult() {
        isGetResult = true;
        if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime + 4)
            SpecialEvent.result = 4;
        else if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime + 2
                && GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime + 4)
            SpecialEvent.result = 3;
        else if (GameTime > DiningAreaScreen.user.WashDishesGetAScoreTime
                && GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime + 2)
            SpecialEvent.result = 2;
        else if (GameTime <= DiningAreaScreen.user.WashDishesGetAScoreTime)
            SpecialEvent.result = 1;

        // After each round the target tightens by one second while it is above 15, so 15.5 becomes
        // 14.5 and then stays there.
        if (DiningAreaScreen.user.WashDishesGetAScoreTime > 15)
            DiningAreaScreen.user.WashDishesGetAScoreTime -= 1.0f;
        Restaurant.game.getDiningAreaScreen().showEventResult();
    }

    /**
     * One plate: a background that takes input plus nine stain images that are removed one by one
     * as they are rubbed off.
     */
    public class Plate extends Group {
        private SimpleImage plateBG;
        private SimpleImage dirtyThings[];
        private float alpha[];
        private float washTime[];
        private int dirtyDoneCount;
        /**
         * Read directly by draw in the outer class to move on to the next plate.
         */
        private boolean isDone;

        public Plate() {
            plateBG = new SimpleImage(gameAtlas, "wp");
            addActor(plateBG);
            plateBG.addListener(listener);

            // The ninth stain reuses the wd8 image, and initPosition rotates it so it differs from
            // the eighth.
            dirtyThings = new SimpleImage[9];
            for (int i = 0; i < 8; i++)
                dirtyThings[i] = new SimpleImage(gameAtlas, "wd" + StringUtils.toString(i + 1));
            dirtyThings[8] = new SimpleImage(gameAtlas, "wd" + StringUtils.toString(8));
            addActor(dirtyThings[8]);


            alpha = new float[9];
            washTime = new float[9];
            init();
            initPosition();
        }

        /**
         * Re-adds every stain, including ones washed off earlier, at full opacity with zero wash
         * time so the plate can be reused. Touch is disabled on the stains so input falls through
         * to the plate background.
         */
        public void init() {
            for (int i = 0; i < 9; i++) {
                dirtyThings[i].setColor(dirtyThings[i].getColor().r, dirtyThings[i].getColor().g, dirtyThings[i].getColor().b, 1);
                addActor(dirtyThings[i]);
                dirtyThings[i].setTouchable(Touchable.disabled);
                alpha[i] = 1.0f;
                washTime[i] = 0;
            }
            isDone = false;
            dirtyDoneCount = 0;
        }

        /**
         * Washes any stain still attached to this plate whose bounds, shifted by the plate's
         * position, contain the point; removed stains have no parent and are skipped. Bounds use
         * unscaled stain sizes, so they line up with the drawn plate when it is at scale 1, as it
         * is at the washing spot.
         */
        public void checkDirty(float absoluteX, float absoluteY) {
            for (int i = 0; i < 9; i++)
                if (dirtyThings[i].getParent() != null)
                    if (i == 8) {
                        // the last stain is rotated by 180 degrees, so its bounds extend left and down
                        if (absoluteX < dirtyThings[i].getX() + this.getX()
                                && absoluteX > dirtyThings[i].getX() + this.getX() - dirtyThings[i].getWidth()
                                && absoluteY < dirtyThings[i].getY() + this.getY()
                                && absoluteY > dirtyThings[i].getY() - dirtyThings[i].getHeight() + this.getY())
                            washDirty(i);
                    } else if (absoluteX > dirtyThings[i].getX() + this.getX()
                            && absoluteX < dirtyThings[i].getX() + dirtyThings[i].getWidth() + this.getX()
                            && absoluteY > dirtyThings[i].getY() + this.getY()
                            && absoluteY < dirtyThings[i].getY() + dirtyThings[i].getHeight() + this.getY())
                        washDirty(i);
        }

        /**
         * Adds the frame time to the stain's total and fades the stain linearly over its own
         * duration: 0.02 s for stains 1 and 5, 0.1 s for stain 6, and 0.5 s for the rest. The
         * stain counts as clean once alpha drops under 0.2, so a 0.5 s stain goes after 0.4 s of
         * rubbing.
         */
        public void washDirty(int index) {
            washTime[index] += Gdx.graphics.getDeltaTime();
            if (index == 1 || index == 5) {
                if (alpha[index] != 0)
                    alpha[index] = (0.02f - washTime[index]) / 0.02f;
            } else if (index == 6) {
                if (alpha[index] != 0)
                    alpha[index] = (0.1f - washTime[index]) / 0.1f;
            } else {
                if (alpha[index] != 0)
                    alpha[index] = (0.5f - washTime[index]) / 0.5f;
            }

            // The stain is removed and its time and alpha are reset, so the setColor below leaves
            // a removed stain opaque and ready for init to re-add.
            if (alpha[index] < 0.2) {
                if (alpha[index] != 0)
                    dirtyDoneCount++;
                alpha[index] = 0;
                // Removing all nine stains marks the plate done.
                if (dirtyDoneCount == 9)
                    isDone = true;
                dirtyThings[index].remove();
                washTime[index] = 0;
                alpha[index] = 1.0f;
            }
            dirtyThings[index].setColor(dirtyThings[index].getColor().r, dirtyThings[index].getColor().g, dirtyThings[index].getColor().b, alpha[index]);

        }

        public boolean getIsDone() {
            return isDone;
        }

        /**
         * Stain positions are in plate-local coordinates. Stain 8 is rotated 180 degrees, so its
         * position is the corner its image extends left and down from, matching the special case
         * in checkDirty.
         */
        public void initPosition() {
            dirtyThings[0].setPosition(18, 236);
            dirtyThings[1].setPosition(207, 190);
            dirtyThings[2].setPosition(270, 80);
            dirtyThings[3].setPosition(187, 60);
            dirtyThings[4].setPosition(76, 0);
            dirtyThings[5].setPosition(18, 56);
            dirtyThings[6].setPosition(29, 145);
            dirtyThings[7].setPosition(0, 119);
            dirtyThings[8].setRotation(180);
            dirtyThings[8].setPosition(323, 208);
        }
    }

    /**
     * A bubble plays its pop once when created and ends at alpha 0, which is the state the drag
     * handler checks for before restarting it.
     */
    public class Bubble extends SimpleImage {

        public Bubble(TextureRegion r) {
            super(r);
            setScale(0.5f);
            addAction(delay(random.nextInt(5) * 0.05f
                    , parallel(
                            scaleTo(1.0f, 1.0f, 0.5f, Interpolation.elasticOut)
                            , fadeOut(0.3f)
                    )
            ));
            setTouchable(null);
        }

    }

}
