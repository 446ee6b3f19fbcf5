/*
 * Runs the topping step of a dessert, for either a cake or an ice cream, by driving scene2d actors
 * inside the group it is given. A topping machine slides down and follows the pointer of an
 * OrnProgress bar. Each touch on the dessert stores the bar's result and drops the next topping
 * from the machine's current x. Cook has to be called again and again: it moves the machine,
 * notices when a dropped piece reaches its resting y, places it, re-arms the bar, and shows the
 * done badge after the third drop. CookDone writes the best of the three results into the order's
 * score and resets; Trash resets without scoring.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Score;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

/**
 * Class for making the dessert ornament.
 */

public class Ornament {
    private TextureAtlas ornamentAtlas = Assets.cooking();
    //machine
    private Group MachineGroup = new Group();
    /**
     * Number of drops made in this run, from 0 to 3. It indexes Result and blocks any drop after
     * the third.
     */
    private int ClickCount;
    /**
     * One bar result per drop, filled in by getDown and reduced to their maximum in CookDone.
     */
    private int[] Result;
    private int sugarIndex;
    public static final int CAKE_ORN = 1;
    public static final int ICE_ORN = 2;
    /**
     * Holds CAKE_ORN or ICE_ORN, as set by Cook; getDown and reset use it to pick the topping
     * sequence.
     */
    private int ornamentState;
    /**
     * isAddDone lets the done badge appear only once per run. isCookDone becomes true in reset and
     * false again when Cook lowers a parked machine.
     */
    private boolean isAddDone, isCookDone;
    private Group ornamentGroup;
    private SimpleImage BG;

    private Random random;
    //dessert base
    private SimpleImage Plate, Cake, Ice;
    /**
     * IceCream[0] is the falling drop; IceCream[1] is the scoop in the cup that grows after the
     * first drop lands.
     */
    private SimpleImage[] IceCream;
    private SimpleImage[] Mango;
    /**
     * Fragment holds the sprinkles that addFragment scatters. Sugar holds three variants, and one
     * is picked at random for the last ice-cream drop.
     */
    private SimpleImage[] Fragment, Sugar;
    private SimpleImage Bowl;
    //machine
    private SimpleImage MachineBG, addCream, addStrawberry;
    private SimpleImage[] addSugar;
    //Cream
    private SimpleImage[] Cream;
    private SimpleImage Strawberry;
    //progress
    private OrnProgress progress;
    //done label
    private SimpleImage Done;
    //Hint
    private SimpleImage hintImage;
    private InputListener listener;
    //effect
    private DoneEffect doneEffect;

    public Ornament(Group ornamentGroup) {
        this.ornamentGroup = ornamentGroup;
        BG = new SimpleImage(ornamentAtlas, "ibg");
        // The background is enlarged by half in each direction and is shown only in ice-cream
        // mode.
        BG.setSize(BG.getWidth() * 1.5f, BG.getHeight() * 1.5f);
        ornamentGroup.addActor(BG);
        BG.setVisible(false);
        random = new Random();
        //dessert base
        Plate = new SimpleImage(ornamentAtlas, "bowl3");
        ornamentGroup.addActor(Plate);
        Plate.setPosition(52, 0);
        Cake = new SimpleImage(ornamentAtlas, "ca3");
        ornamentGroup.addActor(Cake);
        Cake.setPosition(122, 50);
        Ice = new SimpleImage(ornamentAtlas, "cupi");
        ornamentGroup.addActor(Ice);
        Ice.setPosition(92, 10);
        IceCream = new SimpleImage[2];
        IceCream[0] = new SimpleImage(ornamentAtlas, "i1");
        IceCream[1] = new SimpleImage(ornamentAtlas, "i2");
        ornamentGroup.addActor(IceCream[0]);
        ornamentGroup.addActor(IceCream[1]);
        IceCream[1].setPosition(110, Ice.getY() + 65);
        // The origin sits at the bottom centre, so scaling makes the scoop grow upward from the
        // cup.
        IceCream[1].setOrigin(IceCream[1].getWidth() / 2, IceCream[1].getHeight());
        Mango = new SimpleImage[5];
        for (int i = 0; i < 5; i++) {
            Mango[i] = new SimpleImage(ornamentAtlas, "mm");
            ornamentGroup.addActor(Mango[i]);
            // A touchable value other than enabled makes scene2d hit testing skip these images.
            Mango[i].setTouchable(null);
        }
        Fragment = new SimpleImage[13];
        for (int i = 0; i < 10; ++i) {
            // i / 2 + 1 pairs the sprites; for example, i = 4 and i = 5 both use "ors3". i % 2
            // gives even indexes a rotation of 135 and odd ones 45.
            Fragment[i] = new SimpleImage(ornamentAtlas, "ors" + StringUtils.toString(i / 2 + 1));
            Fragment[i].setOrigin(2.5f, 7);
            Fragment[i].setRotation(135 - i % 2 * 90);
            ornamentGroup.addActor(Fragment[i]);
        }
        // The eleventh fragment reuses the last sprite with no rotation. Every loop over fragments
        // stops at index 10.
        Fragment[10] = new SimpleImage(ornamentAtlas, "ors5");
        ornamentGroup.addActor(Fragment[10]);
        Fragment[10].setOrigin(2.5f, 7);

        Sugar = new SimpleImage[3];
        for (int i = 0; i < 3; ++i) {
            Sugar[i] = new SimpleImage(ornamentAtlas, "bsu" + StringUtils.toString(i + 1));
            ornamentGroup.addActor(Sugar[i]);
        }
        Bowl = new SimpleImage(ornamentAtlas, "bo");
        ornamentGroup.addActor(Bowl);
        Bowl.setPosition(78, Ice.getY() + 36);
        //machine
        MachineBG = new SimpleImage(ornamentAtlas, "m");
        MachineGroup.addActor(MachineBG);
        addCream = new SimpleImage(ornamentAtlas, "bc");
        addStrawberry = new SimpleImage(ornamentAtlas, "bbl");
        addSugar = new SimpleImage[3];
        for (int i = 0; i < 3; ++i) {
            addSugar[i] = new SimpleImage(ornamentAtlas, "bl" + StringUtils.toString(i + 1));
            MachineGroup.addActor(addSugar[i]);
            // All nozzle images share one spot and a centred origin. Cook and getDown switch which
            // one is visible as the toppings advance.
            addSugar[i].setPosition(56, 17);
            addSugar[i].setOrigin(24, 24);
        }
        MachineGroup.addActor(addStrawberry);
        MachineGroup.addActor(addCream);
        addCream.setPosition(56, 17);
        addCream.setOrigin(24, 24);
        addStrawberry.setPosition(56, 17);
        addStrawberry.setOrigin(24, 24);
        //Cream
        Cream = new SimpleImage[3];
        for (int i = 0; i < 3; ++i) {
            Cream[i] = new SimpleImage(ornamentAtlas, "oml" + StringUtils.toString(i + 1));
            ornamentGroup.addActor(Cream[i]);
        }
        Cream[0].setPosition(128, 87);
        Cream[1].setPosition(134, 100);
        Strawberry = new SimpleImage(ornamentAtlas, "bb");
        ornamentGroup.addActor(Strawberry);

        // The machine is added after the toppings, so it is drawn over them.
        ornamentGroup.addActor(MachineGroup);
        //Progress
        progress = new OrnProgress();
        ornamentGroup.addActor(progress);
        progress.setPosition(75, -30);
        //Done
        Done = new SimpleImage(ornamentAtlas, "d");
        Done.setPosition(260, 180);
        Done.setOrigin(47, 36);
        //machine
        MachineGroup.setPosition(-5, 410);

        hintImage = new SimpleImage(Assets.cooking(), "hint9");
        hintImage.setPosition(378, 100);
        ornamentGroup.addActor(hintImage);

        // init hides everything and parks the machine, so a new instance stays idle until Cook
        // runs.
        init();
        /*
         * Click Down
         */
        listener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // State 2 means a drop is in flight or all three are done. Touches are refused
                // until Cook sets the state back to 1 after the piece lands.
                if (progress.state != 2) {
                    // Closes the tutorial hint that Cook opened and reverses the two screen flags
                    // Cook changed for it.
                    if (ChooseFoods.hint != null) {
                        ChooseFoods.hint.remove();
                        CookingAreaScreen.ButtonState = -1;
                        CookingAreaScreen.isDrag = true;
                    }
                    // Machine actions are cleared and the bar is stopped before getDown reads
                    // progress.getResult() and the machine x.
                    stop();
                    progress.stop();
                    getDown();
                    return true;
                }
                return false;
            }
        };
        /*
         * Clicking the cake, the cream, the bowl or the ice cream drops the next topping.
         */
        Cake.addListener(listener);
        Cream[0].addListener(listener);
        Cream[1].addListener(listener);
        Bowl.addListener(listener);
        Ice.addListener(listener);
        IceCream[1].addListener(listener);
        doneEffect = new DoneEffect();
    }

    /**
     * Hides toppings and nozzles, sends the falling pieces back to y 295 above the dessert, clears
     * Result and the counters, and raises the machine.
     */
    public void init() {
        addCream.setVisible(false);
        addStrawberry.setVisible(false);
        for (int i = 0; i < 3; ++i) {
            addSugar[i].setVisible(false);
        }
        Cake.setVisible(false);
        Plate.setVisible(false);
        Ice.setVisible(false);
        Bowl.setVisible(false);
        hintImage.setVisible(false);
        for (int i = 0; i < 2; ++i) {
            Cream[i].setVisible(false);
        }
        initCream();
        //initIce
        initIceCream();
        IceCream[1].clearActions();
        IceCream[1].setVisible(false);
        IceCream[1].setScale(0.6f, 0.3f);
        Strawberry.setPosition(150, 295);
        Strawberry.setVisible(false);
        //mango, sugar and fragments
        for (int i = 0; i < 11; i++) {
            if (i < 5) {
                Mango[i].setVisible(false);
                Mango[i].setPosition(161, 295);
            }
            if (i < 3) {
                Sugar[i].setPosition(161, 295);
                Sugar[i].setVisible(false);
            }
            Fragment[i].setPosition(174, 295);
            Fragment[i].setVisible(false);
        }
        // A parked machine only needs its x reset. Otherwise it rises over 0.2 s and then slides
        // to x -5, ending at exactly the y 410 that Cook tests.
        if (MachineGroup.getY() == 410) MachineGroup.setPosition(-5, 410);
        else
            MachineGroup.addAction(Actions.sequence(Actions.moveTo(MachineGroup.getX(), 410, 0.2f, Interpolation.sineIn), Actions.moveTo(-5, 410, 0.1f)));
        ClickCount = 0;
        Result = new int[3];
        sugarIndex = 0;
        // Actions.alpha with no duration makes the badge transparent on its next act; scale 0
        // keeps it hidden until getDoneImage animates it.
        Done.addAction(Actions.alpha(0));
        Done.setScale(0);
        isAddDone = false;
        isCookDone = false;
    }

    /**
     * Handles one accepted touch: it records the bar result, squashes the machine and starts the
     * fall of the next topping for the current mode.
     */
    public void getDown() {
        if (ClickCount < 3) {
            // Squashes the machine to 70% height and back over 0.2 s, anchored at origin y 154.
            MachineGroup.addAction(Actions.sequence(Actions.scaleTo(1, 0.7f, 0.1f, Interpolation.sineOut), Actions.scaleTo(1, 1, 0.1f, Interpolation.sineIn)));
            MachineGroup.setOriginY(154);
            // Blocks further touches until Cook sees this piece land.
            progress.state = 2;
            Result[ClickCount] = progress.getResult();
            ClickCount++;
            Doodle.activity.playSound(Audios.getSound(7));
            // For the cake, the first two drops are cream, because Cream[1] becomes visible only
            // when the second lands. The third drop is the strawberry, which falls to y 125.
            if (ornamentState == CAKE_ORN) {
                if (Cream[1].isVisible()) {
                    Strawberry.setVisible(true);
                    Strawberry.setPosition(MachineGroup.getX() + 51, 295);
                    Strawberry.addAction(Actions.delay(0.2f, Actions.moveTo(MachineGroup.getX() + 51, 125, 0.3f, Interpolation.sineIn)));
                } else {
                    Cream[2].setVisible(true);
                    Cream[2].setPosition(MachineGroup.getX() + 51, 295);
                    Cream[2].addAction(Actions.delay(0.2f, Actions.moveTo(MachineGroup.getX() + 51, 135, 0.3f, Interpolation.sineIn)));
                }
            } else if (ornamentState == ICE_ORN) {
                // For the ice cream, addSugar[0] stays visible until the first drop lands, so the
                // order is scoop, then mango, then sugar with sprinkles.
                if (addSugar[0].isVisible()) {
                    IceCream[0].setVisible(true);
                    IceCream[0].setPosition(MachineGroup.getX() + 63, 295);
                    IceCream[0].addAction(Actions.delay(0.2f, Actions.moveTo(MachineGroup.getX() + 63, 135, 0.3f, Interpolation.sineIn)));
                    // Tests the drop x just set, which is the machine x plus 63. Machine x 90
                    // gives 153, inside 132 to 182, so the scoop is drawn above the cup and grows
                    // to full size over 3 s. Machine x 130 gives 193, so the scoop goes behind the
                    // cup and only reaches a scale of 0.8 by 0.3.
                    if (IceCream[0].getX() >= 132 && IceCream[0].getX() <= 182) {
                        ornamentGroup.removeActor(IceCream[1]);
                        ornamentGroup.addActorAfter(Ice, IceCream[1]);
                        IceCream[1].addAction(Actions.delay(0.5f, Actions.scaleTo(1, 1, 3, Interpolation.sineOut)));
                    } else {
                        ornamentGroup.removeActor(IceCream[1]);
                        ornamentGroup.addActorBefore(Ice, IceCream[1]);
                        IceCream[1].addAction(Actions.delay(0.5f, Actions.scaleTo(0.8f, 0.3f, 1, Interpolation.sineOut)));
                    }
                } else if (!Mango[0].isVisible()) {
                    for (int i = 0; i < 5; ++i) {
                        Mango[i].setVisible(true);
                        Mango[i].setPosition(MachineGroup.getX() + 61, 295);
                        // The x offset ranges from +50 to -49 and the landing y from 77 to 96, so
                        // Cook's test of y at or below 96 is met once the pieces land.
                        Mango[i].addAction(Actions.moveTo(Mango[i].getX() + 50 - random.nextInt(100), 96 - random.nextInt(20), 0.3f, Interpolation.sineIn));
                        addSugar[1].setVisible(false);
                        addSugar[2].setVisible(true);
                    }
                } else {

                    // Picks one of three sugar sprites at random. addFragment also places the
                    // sprinkles relative to that sprite.
                    sugarIndex = random.nextInt(3);
                    Sugar[sugarIndex].setVisible(true);
                    Sugar[sugarIndex].setPosition(MachineGroup.getX() + 64, 295);
                    Sugar[sugarIndex].addAction(Actions.delay(0.2f, Actions.moveTo(MachineGroup.getX() + 64, 135, 0.3f, Interpolation.sineIn)));
                    addFragment();
                }

            }
        }
    }

    /**
     * Hides the falling cream and parks it at y 255, away from the landing y of 135, so Cook does
     * not count the same landing twice.
     */
    public void initCream() {
        Cream[2].setVisible(false);
        Cream[2].setPosition(MachineGroup.getX() + 51, 255);
    }

    /**
     * Parks the ice-cream drop at y 255, away from its landing y of 135, for the same reason as
     * initCream.
     */
    public void initIceCream() {
        IceCream[0].setVisible(false);
        IceCream[0].setPosition(MachineGroup.getX() + 70, 255);
    }

    /**
     * Must be called again and again during the step. It advances the machine and handles
     * landings, and the argument picks the mode.
     */
    public void Cook(int ornamentImageType) {
        ornamentState = ornamentImageType;
        // The first positive call for a user shows the tutorial hint once, records that in
        // Hint[45], and sets the screen flags that the touch listener later restores.
        if (ornamentImageType > 0 && !DiningAreaScreen.user.Hint[45]) {
            DiningAreaScreen.user.Hint[45] = true;
            ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 320, 110, 120, 114, false, 10);
            CookingAreaScreen.ButtonState = 0;
            CookingAreaScreen.isDrag = false;
        }

        if (ornamentState == CAKE_ORN) {
            if (CookingAreaScreen.currentState == 10) {
                if (!hintImage.isVisible()) hintImage.setVisible(true);
            } else hintImage.setVisible(false);
            // A parked machine means a new run: it is lowered to y 256, and the plate, cake and
            // cream nozzle are shown.
            if (MachineGroup.getY() == 410) {
                MachineGroup.addAction(Actions.moveTo(MachineGroup.getX(), 256, 0.2f, Interpolation.sineOut));
                Plate.setVisible(true);
                Cake.setVisible(true);
                addCream.setVisible(true);
                isCookDone = false;
                BG.setVisible(false);
            }
            // Each call sets the machine x to the bar pointer's x minus 5, and getDown drops the
            // topping from that x.
            MachineGroup.setPosition(progress.Pointer.getX() - 5, MachineGroup.getY());
            // The bar starts only when the machine has reached y 256 and the state is 1.
            if (MachineGroup.getY() == 256) {
                if (progress.state == 1) {
                    progress.start();
                }
            }
            // 135 is the exact end y of the cream's moveTo, so this branch runs once the piece
            // lands. The first landing shows Cream[0], the second shows Cream[1] and switches to
            // the strawberry nozzle, and each layer is placed 22 to the left of the drop x.
            if (Cream[2].getY() == 135) {
                if (!Cream[0].isVisible()) {
                    Cream[0].setVisible(true);
                    Cream[0].setPosition(Cream[2].getX() - 22, Cream[0].getY());
                } else {
                    Cream[1].setPosition(Cream[2].getX() - 22, Cream[1].getY());
                    Cream[1].setVisible(true);
                    addCream.setVisible(false);
                    addStrawberry.setVisible(true);
                }
                initCream();
                // Touches are re-armed only while drops remain; after the third, the state stays
                // 2.
                if (ClickCount < 3) progress.state = 1;
            }
        } else if (ornamentState == ICE_ORN) {
            if (CookingAreaScreen.currentState == 10) {
                if (!hintImage.isVisible()) hintImage.setVisible(true);
            } else hintImage.setVisible(false);
            if (MachineGroup.getY() == 410) {
                MachineGroup.addAction(Actions.moveTo(MachineGroup.getX(), 256, 0.2f, Interpolation.sineOut));
                Bowl.setVisible(true);
                Ice.setVisible(true);
                addSugar[0].setVisible(true);
                addSugar[2].setVisible(false);
                isCookDone = false;
                BG.setVisible(true);
            }
            MachineGroup.setPosition(progress.Pointer.getX() - 5, MachineGroup.getY());
            if (MachineGroup.getY() == 256) {
                if (progress.state == 1) {
                    progress.start();
                }
            }
            // When the first drop lands, the scoop appears 40 to the left of the drop x and the
            // nozzle changes to mango.
            if (IceCream[0].getY() == 135) {
                if (!IceCream[1].isVisible()) {
                    IceCream[1].setVisible(true);
                    IceCream[1].setPosition(IceCream[0].getX() - 40, IceCream[1].getY());
                    addSugar[0].setVisible(false);
                    addSugar[1].setVisible(true);
                }
                initIceCream();
                if (ClickCount < 3) progress.state = 1;
            }
            // Mango has no separate landing step. Once Mango[0] is at or below y 96, the bar is
            // re-armed for the sugar drop.
            if (Mango[0].getY() <= 96) {
                if (progress.state == 2 && ClickCount < 3) {
                    progress.state = 1;
                }
            }
        }
        // Fires as soon as the third drop is made, without waiting for it to land.
        if (!isAddDone && ClickCount == 3) {
            isAddDone = true;
            getDoneImage();
        }
        progress.getDirection();
    }

    /**
     * The badge fades in and grows over 0.8 s; after a 0.8 s delay it fades and shrinks over 1.6
     * s, with the two pairs running side by side. The done effect restarts at (150, 150), and the
     * bell is raised only in screen state 10 when it is not already rising.
     */
    public void getDoneImage() {
        ornamentGroup.addActor(Done);
        Done.addAction(Actions.alpha(1, 0.8f, Interpolation.sineOut));
        Done.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.sineOut));
        Done.addAction(Actions.delay(0.8f, Actions.alpha(0, 1.6f, Interpolation.sineIn)));
        Done.addAction(Actions.delay(0.8f, Actions.scaleTo(0, 0, 1.6f, Interpolation.sineIn)));
        // A finished effect is removed before it is added again.
        if (doneEffect.isComplete()) {
            ornamentGroup.removeActor(doneEffect);
        }
        ornamentGroup.addActor(doneEffect);
        doneEffect.reset();
        doneEffect.setPosition(150, 150);
        hintImage.setVisible(false);
        if (CookingAreaScreen.currentState == 10 && !CookingAreaScreen.isBellUping) {
            Restaurant.game.getCookingAreaScreen().getUpBell();
        }
        CookingAreaScreen.isAtOrnamentBellGetUp = true;
    }

    /**
     * Clears only the machine's actions, which include the slide animations from Cook and init.
     */
    public void stop() {
        MachineGroup.clearActions();
    }

    /**
     * Scores only after all three drops have been made; otherwise the call does nothing.
     */
    public void CookDone() {
        if (ClickCount == 3) {
            Score score = Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexOrnament).score;
            // Takes the largest of the three results; for example, {3, 7, 5}: 3 > 7 is false, then
            // 7 > 5 gives 7.
            score.OrnamentScore = Result[0] > Result[1] ? (Result[0] > Result[2] ? Result[0] : Result[2]) : (Result[1] > Result[2] ? Result[1] : Result[2]);
            reset();
        }
    }

    public boolean isCookDone() {
        return isCookDone;
    }

    /**
     * Discards the dish without touching the score.
     */
    public void Trash() {
        reset();
    }

    /**
     * init hides every nozzle, and then the nozzle of the last topping is shown again for the
     * current mode. isCookDone stays true until Cook lowers the machine again.
     */
    public void reset() {
        CookingAreaScreen.isAtOrnamentBellGetUp = false;
        ornamentGroup.removeActor(Done);
        init();
        progress.reset();
        if (ornamentState == CAKE_ORN) addStrawberry.setVisible(true);
        else if (ornamentState == ICE_ORN) addSugar[2].setVisible(true);
        isCookDone = true;
    }

    /**
     * Moves all 11 fragments to the sugar's x, leaving their y at 295 from init, and sends each to
     * its own offset over 0.3 s without the sugar's 0.2 s delay. For example, with the sugar at x
     * 150, Fragment[1] goes to (124, 97) and Fragment[6] to (199, 97).
     */
    public void addFragment() {
        for (int i = 0; i < 11; i++) {
            Fragment[i].setVisible(true);
            Fragment[i].setPosition(Sugar[sugarIndex].getX(), Fragment[i].getY());
        }
        Fragment[1].addAction(Actions.moveTo(Sugar[sugarIndex].getX() - 26, 97, 0.3f, Interpolation.sineIn));
        Fragment[2].addAction(Actions.moveTo(Sugar[sugarIndex].getX() - 1, 87, 0.3f, Interpolation.sineIn));
        Fragment[5].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 24, 87, 0.3f, Interpolation.sineIn));
        Fragment[6].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 49, 97, 0.3f, Interpolation.sineIn));

        // These seven form an upper cluster between y 105 and 132, above the four outer pieces
        // that land at y 87 and 97.
        Fragment[8].addAction(Actions.moveTo(Sugar[sugarIndex].getX() - 14, 132, 0.3f, Interpolation.sineIn));
        Fragment[4].addAction(Actions.moveTo(Sugar[sugarIndex].getX() - 14, 112, 0.3f, Interpolation.sineIn));
        Fragment[9].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 2, 105, 0.3f, Interpolation.sineIn));
        Fragment[3].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 24, 108, 0.3f, Interpolation.sineIn));
        Fragment[10].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 46, 111, 0.3f, Interpolation.sineIn));
        Fragment[0].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 46, 121, 0.3f, Interpolation.sineIn));
        Fragment[7].addAction(Actions.moveTo(Sugar[sugarIndex].getX() + 39, 131, 0.3f, Interpolation.sineIn));

    }
}
