/*
 * Runs the chopping station of the cooking area. An ingredient code's tens digit picks one of five
 * helpers (tomato, ham, grate, lettuce, minced), and each Cook call advances that helper, updates
 * the shared progress bar and shows that ingredient's hint image. When the helper reports done,
 * Cook plays the Done animation and the done effect once, may fire tutorial hints from the user's
 * Hint flags, and may raise the bell. CookDone and Trash both end the dish through reset and then
 * init; CookDone first stores the progress pointer in the chopping order's score.
 */
package com.selrevik.restaurant.cook;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.selrevik.restaurant.Restaurant.game;
import static com.selrevik.restaurant.scenes.ChooseFoods.hint;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.DoneEffect;
import com.selrevik.restaurant.scenes.ReProgress;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.Grate;
import com.selrevik.restaurant.stuffs.Ham;
import com.selrevik.restaurant.stuffs.Lettuce;
import com.selrevik.restaurant.stuffs.Minced;
import com.selrevik.restaurant.stuffs.Tomato;

public class Chopping {

    /**
     * The tens digit of each code selects the branch in Cook, IsCookDone and reset: HAM = 21 gives
     * 21 / 10 = 2, the ham branch, and ONION_SLICE_DRINK = 10 and TOMATO_DISH = 17 both give 1,
     * the tomato branch. The full code is passed to the tomato, ham and grate helpers, but not to
     * the lettuce or minced ones.
     */
    public final static int ONION_SLICE_DRINK = 10;
    public final static int TOMATO_SNACK = 11;
    public final static int ONION_SLICE_SNACK = 12;
    public final static int SAUSAGE = 13;
    public final static int SCALLION = 14;
    public final static int BACON = 15;
    public final static int CARROT_SLICE = 16;
    public final static int TOMATO_DISH = 17;
    public final static int TOMATO_DRINK = 18;
    public final static int ONION_SLICE_DISH = 19;
    public final static int HAM = 21;
    public final static int ONION_DICE = 22;
    public final static int CARROT_DICE = 23;
    public static final int CHEESE_DISH = 31;
    public static final int CHEESE_DRINK = 32;
    public static final int CUCUMBER = 33;
    public static final int CARROT_GRATE = 34;
    public static final int LETTUCE_SNACK = 41;
    public static final int LETTUCE_DISH = 42;
    public static final int MINCED = 51;
    /**
     * Parent of every station actor; progress, Done, the done effect and the hint images are added
     * to and removed from it.
     */
    private Group choppingGroup;
    
    private Lettuce lettuce;
    private Tomato tomato;
    private Ham ham;
    private Grate grate;
    private Minced minced;
    private ReProgress progress;

    /**
     * hintImage[0] serves the tomato and ham branches, [1] lettuce, [2] grate and [3] minced.
     */
    private SimpleImage Done, hintImage[];
    private DoneEffect doneEffect;

    /**
     * isCooking copies the active helper's state for progress.addActorsToGroup; isAddDone stops
     * the done sequence in Cook from repeating until initValue clears it.
     */
    private boolean isCooking, isAddDone;

    public Chopping(Group group, SpriteBatch batch) {
        choppingGroup = group;
        lettuce = new Lettuce(group, batch);
        tomato = new Tomato(group);
        ham = new Ham(group);
        grate = new Grate(group);
        minced = new Minced(group);
        progress = new ReProgress();
        // Done begins transparent and at scale zero so it stays hidden until Cook animates it; the
        // origin set below is the point it scales about.
        Done = new SimpleImage(Assets.cooking(), "d");
        Done.setPosition(260f, 220f);
        Done.setOrigin(47f, 36f);
        Done.addAction(alpha(0f));
        Done.setScale(0f);
        doneEffect = new DoneEffect();
        hintImage = new SimpleImage[4];
        hintImage[0] = new SimpleImage(Assets.cooking(), "hint8");
        hintImage[1] = new SimpleImage(Assets.cooking(), "hint6");
        hintImage[2] = new SimpleImage(Assets.cooking(), "hint4");
        hintImage[3] = new SimpleImage(Assets.cooking(), "hint9");
        // The four hint images are added once at the same position and afterwards only shown or
        // hidden, never removed.
        int i = 0;
        while (i < 4) {
            group.addActor(hintImage[i]);
            hintImage[i].setPosition(402f, 100f);
            i++;
        }
        // Leaves a new station in the same state it returns to after CookDone or Trash.
        init();

    }

    /**
     * Stops progress actions and takes its current pointer off the group before resetting the
     * values.
     */
    public void init() {
        progress.clearAllActions();
        progress.removeCurrentPointer(choppingGroup);
        initValue();
    }

    /**
     * Puts the pointer back at 1, clears the progress flags, hides every hint and hides Done
     * again.
     */
    public void initValue() {
        progress.pointerPosition = 1;
        isCooking = false;
        progress.isGroupHaveAddAction = false;
        progress.isGroupHaveAddActors = false;
        for (int i = 0; i < 4; i++) {
            hintImage[i].setVisible(false);
        }
        isAddDone = false;
        Done.addAction(alpha(0f));
        Done.setScale(0f);
    }

	/*
     * ingType:拿到的食材类型
	 */

    public void Cook(int ingType) {
        // Integer division chooses the helper, e.g. CARROT_GRATE 34 / 10 = 3, the grate branch; a
        // code below 10 or from 60 up hits default, IsCookDone then returns false, and only
        // ChangeColor runs.
        switch (ingType / 10) {
            case 1:
                tomato.CookTomato(ingType);
                // Progress actions are cleared once the helper reports done so the bar stops
                // moving, then the progress actors are added with the current cooking state.
                isCooking = tomato.isCooking();
                if (tomato.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);

                // Hints show only while currentState is 2; the visibility check avoids re-toggling
                // on each call, and isAddDone keeps the hint hidden after the dish is done.
                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[0].isVisible() && !isAddDone) {
                        hintImage[0].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[0].setVisible(false);
                }
                break;
            case 2:
                ham.CookHam(ingType);
                isCooking = ham.isCooking();
                if (ham.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);

                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[0].isVisible() && !isAddDone) {
                        hintImage[0].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[0].setVisible(false);
                }
                break;
            case 3:
                // The first time the grate branch is reached, Hint[37] is set, tutorial hint 5 is
                // shown, ButtonState and isDrag are reset, and Cook returns before the done check
                // and ChangeColor. After that, grating proceeds only when Hint[38] is true;
                // otherwise this case does nothing.
                if (!DiningAreaScreen.user.Hint[37]) {
                    DiningAreaScreen.user.Hint[37] = true;
                    hint.getHint(game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 5);
                    CookingAreaScreen.ButtonState = 0;
                    CookingAreaScreen.isDrag = false;
                    return;
                }
                if (DiningAreaScreen.user.Hint[38]) {
                    grate.Cook(ingType);
                    isCooking = grate.isCooking();
                    if (grate.isCookDone()) {
                        progress.clearAllActions();
                    }
                    progress.addActorsToGroup(choppingGroup, isCooking);

                    if (CookingAreaScreen.currentState == 2) {
                        if (!hintImage[2].isVisible() && !isAddDone) {
                            hintImage[2].setVisible(true);
                            hintImage[1].setVisible(false);
                            hintImage[0].setVisible(false);
                            hintImage[3].setVisible(false);
                        }
                    } else {
                        hintImage[2].setVisible(false);
                    }
                }
                break;
            case 4:
                lettuce.CookVegetable();
                isCooking = lettuce.isCooking();
                if (lettuce.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);

                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[1].isVisible() && !isAddDone) {
                        hintImage[1].setVisible(true);
                        hintImage[0].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[3].setVisible(false);
                    }
                } else {
                    hintImage[1].setVisible(false);
                }
                break;
            case 5:
                minced.CookMeat();
                isCooking = minced.isCooking();
                if (minced.isCookDone()) {
                    progress.clearAllActions();
                }
                progress.addActorsToGroup(choppingGroup, isCooking);

                if (CookingAreaScreen.currentState == 2) {
                    if (!hintImage[3].isVisible() && !isAddDone) {
                        hintImage[3].setVisible(true);
                        hintImage[1].setVisible(false);
                        hintImage[2].setVisible(false);
                        hintImage[0].setVisible(false);
                    }
                } else {
                    hintImage[3].setVisible(false);
                }
                break;
            default:
                break;
        }
        // The four Done actions run in parallel: fade and grow over 0.8 s, then after a 0.8 s
        // delay fade and shrink over 1.6 s, so Done is gone 2.4 s after it appears.
        if (IsCookDone(ingType) && !isAddDone) {
            choppingGroup.addActor(Done);
            Done.addAction(alpha(1f, 0.8f, Interpolation.sineOut));
            Done.addAction(Actions.scaleTo(1f, 1f, 0.8f, Interpolation.sineOut));
            Done.addAction(delay(0.8f, Actions.alpha(0f, 1.6f, Interpolation.sineIn)));
            Done.addAction(delay(0.8f, Actions.scaleTo(0f, 0f, 1.6f, Interpolation.sineIn)));
            isAddDone = true;
            // A finished effect is taken out, then the effect is added on top and reset so it
            // plays from the start at 150, 150.
            if (doneEffect.isComplete()) {
                choppingGroup.removeActor(doneEffect);
            }
            choppingGroup.addActor(doneEffect);
            doneEffect.reset();
            doneEffect.setPosition(150f, 150f);
            for (int i = 0; i < 4; i++) {
                hintImage[i].setVisible(false);
            }
            
            // Each of the three flag pairs fires hint 21 over the 176 by 170 region at 644, 0
            // once, when the earlier flag is set and the later one is not, and sets ButtonState to
            // 4; if several pairs qualify, all fire in the same call.
            if (DiningAreaScreen.user.Hint[8] && !DiningAreaScreen.user.Hint[9]) {
                DiningAreaScreen.user.Hint[9] = true;
                hint.getHint(game.getCookingAreaScreen().constantGroup, 644f, 0f, 176f, 170f, true, 21);
                CookingAreaScreen.ButtonState = 4;
            }
            
            if (DiningAreaScreen.user.Hint[11] && !DiningAreaScreen.user.Hint[12]) {
            	DiningAreaScreen.user.Hint[12] = true;
            	hint.getHint(game.getCookingAreaScreen().constantGroup, 644f, 0f, 176f, 170f, true, 21);
            	CookingAreaScreen.ButtonState = 4;
            }
            
            if (DiningAreaScreen.user.Hint[13] && !DiningAreaScreen.user.Hint[14]) {
            	DiningAreaScreen.user.Hint[14] = true;
            	hint.getHint(game.getCookingAreaScreen().constantGroup, 644f, 0f, 176f, 170f, true, 21);
            	CookingAreaScreen.ButtonState = 4;
            }
            
            // The bell is raised only in state 2 and when it is not already rising, but the
            // chopping bell flag is set either way, and reset clears it.
            if (CookingAreaScreen.currentState == 2
                    && !CookingAreaScreen.isBellUping)
                game.getCookingAreaScreen().getUpBell();
            CookingAreaScreen.isAtChoppingBellGetUp = true;
        }
        // Runs on every Cook call except the early return in the grate branch.
        progress.ChangeColor(choppingGroup);
    }

    /**
     * reset runs first, so the score takes whatever pointerPosition holds after progress.reset. If
     * looking up the order throws, the message (when there is one) is logged and the pointer and
     * station are still reset.
     */
    public void CookDone(int ingType) {
        reset(ingType);
        try {
            game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexChopping).score.ChoppingScore = progress.pointerPosition;
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.e("Chopping", "cookdone: " + e.getMessage());
        }
        progress.pointerPosition = 1;
        init();
    }

    /**
     * Uses the same tens-digit dispatch as Cook; an unknown digit counts as not done.
     */
    public boolean IsCookDone(int ingType) {
        switch (ingType / 10) {
            case 1:
                return tomato.isCookDone();
            case 2:
                return ham.isCookDone();
            case 3:
                return grate.isCookDone();
            case 4:
                return lettuce.isCookDone();
            case 5:
                return minced.isCookDone();
            default:
                return false;
        }
    }

    /**
     * Ends the dish the same way as CookDone but stores no score.
     */
    public void Trash(int ingType) {
        reset(ingType);
        progress.pointerPosition = 1;
        init();
    }

    /**
     * With an unknown tens digit, the bell flag, progress and Done are still cleared, but no
     * helper is finished.
     */
    public void reset(int ingType) {
        CookingAreaScreen.isAtChoppingBellGetUp = false;
        progress.reset(choppingGroup);
        choppingGroup.removeActor(Done);
        switch (ingType / 10) {
            case 1:
                tomato.CookDone();
                break;
            case 2:
                ham.CookDone();
                break;
            case 3:
                grate.CookDone();
                break;
            case 4:
                lettuce.CookDone();
                break;
            case 5:
                minced.CookDone();
                break;
        }
    }
}
