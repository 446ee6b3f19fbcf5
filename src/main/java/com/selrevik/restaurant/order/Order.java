/*
 * Models one customer order in the cooking area: choosing its food, showing it as a tappable
 * button, collecting per-item grades from the cooking stations and turning the final grade into
 * money, tip and experience. The constructor builds the button, the done overlay, the state icon
 * and a blinking fire mark, then calls setOrderItem to pick the food array and count its items. As
 * stations finish, updateScore fills ItemScore through getScore and getScoreInAllFood, and
 * checkOrder marks the order done and sets result through getResult. getMoney must run before
 * getTip or getMaxTip, which read the money field it stores; recycle detaches the order's actors
 * and nulls their references.
 */
package com.selrevik.restaurant.order;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrevik.restaurant.MiniGame.FireExtinguish;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.cook.Pan;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * One order tied to a floor and a seat position. The food array carries item ids in slots 0 to 3
 * (zero means empty), plus values read at indexes 4, 5, 11 and 13 by the methods below.
 */
public class Order {
    public static final int SNACK = 1;
    public static final int DISH = 2;
    public static final int DRINK = 3;
    public static final int DERREST = 4;
    public int id;
    public int[] food;
    public int position;
    public int floor_num;
    public Score score;
    /**
     * Grade per item slot as returned by the stations; a value of 0 or less means the slot has not
     * been scored yet, and updateScore keeps retrying it.
     */
    public int[] ItemScore;
    public boolean[] isCookingAtPan;
    public boolean[] isCookingAtFry;
    /**
     * Number of non-zero ids in food[0..3], counted once in setOrderItem; all scoring loops run
     * over slots 0 to ItemCount-1.
     */
    private int ItemCount;
    public int Sequence;
    public boolean[] isGetScore;
    public boolean isOrderDone;
    public boolean isShowedDoneImage;
    public Group buttonGroup;
    private SimpleImage buttonGroup_BG;
    public Group doneImageGroup;
    private SimpleImage doneImageGroup_Mask, doneImageGroup_HasGet;
    private Group buttonGroup_FoodImage;
    /**
     * Overall grade from getResult, 1 being best and 4 worst; it stays 0 until checkOrder finds
     * every item scored.
     */
    public int result;
    public SimpleImage stateImage;
    public float stateTime;
    /**
     * Cached by getMoney and read by getTip and getMaxTip, so those two give a base of minus the
     * cost if getMoney has not run.
     */
    public int temState;
    private int money;
    private int tip;
    private int xp;
    /**
     * Per-station fire flags; addFireMark and removeFireMark look at all three together.
     */
    public boolean isPanFire;
    public boolean isFryFire;
    public boolean isStockpotFire;
    public SimpleImage fireMark;
    public boolean isInitButton;

    /**
     * Builds the widgets first and only then calls setOrderItem, because that method adds the food
     * image and stateImage into buttonGroup.
     */
    public Order(int floor_num, int position) {
        this.position = position;
        this.floor_num = floor_num;
        score = new Score();
        ItemScore = new int[4];
        isCookingAtPan = new boolean[4];
        isCookingAtFry = new boolean[4];
        ItemCount = 0;
        Sequence = 0;
        isGetScore = new boolean[4];
        isOrderDone = false;
        isShowedDoneImage = false;
        isInitButton = false;

        {
            buttonGroup = new Group();
            // Scaling pivots on (27, 38); x 27 is also the centre line the food image is placed on
            // in setOrderItem.
            buttonGroup.setOrigin(27, 38);
            buttonGroup_BG = new SimpleImage(Assets.cooking(), "cr6");
            buttonGroup.addActor(buttonGroup_BG);
            // Starts collapsed at scale 0, so the first tap always takes the scaleX < 1 branch of
            // the listener.
            buttonGroup.setScale(0);
            buttonGroup.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false declines the touch while the fire mini-game is running, so
                    // no expand or collapse happens then.
                    if (FireExtinguish.isOnFire) {
                        return false;
                    } else if (buttonGroup.getScaleX() < 1) {
                        toLarge();
                        Restaurant.game.getCookingAreaScreen().orderList.showCarteGroup(id);
                        Restaurant.game.getCookingAreaScreen().orderList.toSmall(id);
                    } else if (buttonGroup.getScaleX() == 1) {
                        // At full size a tap collapses the order only when this hint flag is set;
                        // otherwise the tap is taken but nothing changes.
                        if (DiningAreaScreen.user.Hint[15]) {
                            toSmall();
                            Restaurant.game.getCookingAreaScreen().vanishCarteGroup();
                        }
                    }
                    // In the RestaurantHistory 1 case any accepted tap removes the pointer hint,
                    // whichever scale branch ran.
                    if (DiningAreaScreen.user.RestaurantHistory == 1) {
                        Restaurant.game.getCookingAreaScreen().OrderPointerHint.remove();
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
        }
        {
            doneImageGroup = new Group();
            doneImageGroup_Mask = new SimpleImage(Assets.cooking(), "cr7");
            doneImageGroup.addActor(doneImageGroup_Mask);
            doneImageGroup_HasGet = new SimpleImage(Assets.uncompress(), "d3");
            doneImageGroup_HasGet.setPosition(0, 10);
            doneImageGroup_HasGet.setScale(0.7f);
            doneImageGroup.addActor(doneImageGroup_HasGet);
            // Hidden at first; nothing in this class makes it visible.
            doneImageGroup.setVisible(false);
        }
        result = 0;

        // Origin at the centre so the pop animation in changeStateImageRegion grows around the
        // middle.
        stateImage = new SimpleImage(Assets.cooking(), "cr12");
        stateImage.setOrigin(stateImage.getWidth() / 2, stateImage.getHeight() / 2);
        stateTime = 0;
        // Region suffix counter; changeStateImageRegion pre-increments it, so the first change
        // shows "cr13".
        temState = 12;

        setOrderItem(floor_num);

        isPanFire = false;
        isFryFire = false;
        isStockpotFire = false;
        fireMark = new SimpleImage(Assets.cooking(), "fe");
        fireMark.setTouchable(null);
        // Loops forever: wait 0.3 s, fade to transparent over 0.5 s, fade back over 0.5 s, a 1.3 s
        // cycle. It keeps running while the mark is off screen.
        fireMark.addAction(forever(sequence(delay(0.3f, alpha(0, 0.5f, Interpolation.sineIn)), alpha(1, 0.5f, Interpolation.sineOut))));
    }

    public void toLarge() {
        // Full size; the listener treats exactly 1 as "expanded".
        buttonGroup.setScale(1f);
    }

    public void toSmall() {
        // 0.9 rather than 0, so a shrunk order stays visible and a later tap re-expands it.
        buttonGroup.setScale(0.9f);
    }

    //根据菜品库设置订单
    public void setOrderItem(int floor_num) {
        // Ends as the index of the last unlocked food before the first locked one among six; for
        // example, if 0 to 2 are unlocked and 3 is locked it is 2, and if food 0 is locked it
        // stays 0.
        int temIncrease = 0;
        // index of the last unlocked food before the first locked one
        for (int i = 0; i < 6 && !DiningAreaScreen.user.isLockFood[floor_num][i]; i++) {
            temIncrease = i;
        }
        if (DiningAreaScreen.user.RestaurantHistory != 1) {
            //引导情况下菜品生成算法
            if (DiningAreaScreen.user.RestaurantHistory == 2 && DiningAreaScreen.user.day.getTotalDoneCustomersCount() == 0) {
                food = Foods.Coke;
            } else {
                food = Foods.getFood(floor_num, temIncrease + 1);
                // During the gourmet event with exactly one order already listed, re-rolls until
                // the array differs by reference from that order's food. It is skipped when
                // temIncrease is 0.
                if (DiningAreaScreen.isStartGourmetEvent && OrderList.orderList.size() == 1 && temIncrease != 0) {
                    while (food == OrderList.orderList.get(0).food) {
                        food = Foods.getFood(floor_num, temIncrease + 1);
                    }
                }
            }
        }

        // Each order takes the next value of the shared counter, which the listener and the menu
        // group use to find this order.
        id = OrderList.ID++;

        // RestaurantHistory 1 forces ColdSandwich; this branch is the only place food is set in
        // that case, since the block above is skipped.
        if (DiningAreaScreen.user.RestaurantHistory == 1) {
            food = Foods.ColdSandwich;
        }

        buttonGroup_FoodImage = Foods.getImage(food[5], food[13]);
        // Shrinks uniformly by 0.05 steps until the image fits 54 units wide. For a 70-wide image
        // the scale goes 1, 0.95, 0.9, 0.85, 0.8 (56 wide), then stops at 0.75 (52.5 wide).
        while (buttonGroup_FoodImage.getWidth() * buttonGroup_FoodImage.getScaleX() > 54) {
            buttonGroup_FoodImage.setScale(buttonGroup_FoodImage.getScaleX() - 0.05f);
        }
        // setScale sets both axes, so stepping down from scaleX keeps the shrink uniform while
        // fitting the height.
        while (buttonGroup_FoodImage.getHeight() * buttonGroup_FoodImage.getScaleY() > 54) {
            buttonGroup_FoodImage.setScale(buttonGroup_FoodImage.getScaleX() - 0.05f);
        }

        // Centres the scaled image on x 27, the button's pivot.
        buttonGroup_FoodImage.setPosition(27 - buttonGroup_FoodImage.getWidth() * buttonGroup_FoodImage.getScaleX() / 2, 15);
        buttonGroup.addActor(buttonGroup_FoodImage);
        stateImage.setPosition(-8, 10);
        buttonGroup.addActor(stateImage);
        Sequence = food[4];
        // Counts onward from the current ItemCount, which the constructor zeroes just before this
        // call.
        for (int i = 0; i < 4; i++) {
            if (food[i] != 0) {
                ItemCount++;
            }
        }
    }

    /**
     * Returns a fresh image for this order's food. When both limits are 0 it is left unscaled;
     * otherwise it shrinks in 0.05 steps like the button image.
     */
    public Group getImage(float width, float height) {
        if (width == 0 && height == 0)
            return Foods.getImage(food[5], food[13]);

        Group group = Foods.getImage(food[5], food[13]);
        while (group.getWidth() * group.getScaleX() > width) {
            group.setScale(group.getScaleX() - 0.05f);
        }
        while (group.getHeight() * group.getScaleY() > height) {
            group.setScale(group.getScaleX() - 0.05f);
        }
        return group;
    }

    public void changeStateImageRegion() {
        // Pre-increment moves to the next numbered region ("cr13", "cr14", ...) on each call. The
        // pop widens to 1.2 by 1.4 over 0.2 s, then eases back to 1.
        stateImage.setRegion(Assets.cooking().findRegion("cr" + StringUtils.toString(++temState)));
        stateImage.addAction(sequence(scaleTo(1.2f, 1.4f, 0.2f, Interpolation.sineIn), scaleTo(1, 1, 0.2f, Interpolation.sineOut)));
    }

    /**
     * Slot of an item id within food[0..3]. Returns -1 and logs an error when the id is not found.
     */
    public int getIndex(int id) {
        for (int i = 0; i < 4; i++) {
            if (id == food[i]) {
                return i;
            }
        }
        LogUtils.error(this, "id: " + id);
        return -1;
    }

    public int getItemCount() {
        return ItemCount;
    }

    //订单着火位置
    public void addFireMark() {
        // Adds the mark if any station is burning; adding an actor already in buttonGroup keeps a
        // single instance.
        if (isPanFire || isFryFire || isStockpotFire) {
            buttonGroup.addActor(fireMark);
        }
    }

    public void removeFireMark() {
        // Removes the mark only when all three flags are clear, so putting out one station keeps
        // it while another still burns.
        if (!isPanFire && !isFryFire && !isStockpotFire) {
            fireMark.remove();
        }
    }

    public void updateScore() {
        // Only unscored slots (0 or less) ask getScore, so a grade already earned is kept; slots
        // that the station cannot grade yet stay at -1 and are asked again next time.
        for (int i = 0; i < getItemCount(); i++) {
            if (ItemScore[i] <= 0) {
                ItemScore[i] = getScore(food[i]);
            }
        }
        // checkOrder runs before score.init(), so the grades are read first.
        checkOrder();
        score.init();
    }

    //检查订单状态，是否完成
    public void checkOrder() {
        // The loop assumes the non-zero ids sit in the first ItemCount slots. With ItemCount 0 it
        // never runs and the order stays not done.
        if (!isOrderDone) {
            for (int i = 0; i < getItemCount(); i++) {
                if (ItemScore[i] <= 0) {
                    isOrderDone = false;
                    break;
                } else {
                    isOrderDone = true;
                }
            }
        }
        // Also runs on later calls once done: the menu group slides to (-201, 93) after a 1 s
        // delay over 0.2 s, result is recomputed and the button shrinks to 0.9.
        if (isOrderDone) {
            Restaurant.game.cookingAreaScreen.orderList.carteGroup.clearActions();
            Restaurant.game.cookingAreaScreen.orderList.carteGroup.addAction(delay(1, moveTo(-201, 93, 0.2f, Interpolation.sineOut)));
            OrderList.isCarteGroupShowing = false;
            getResult();
            toSmall();
        }
    }

    //获得订单结算
    public void getResult() {
        // Grades the total from getOrderScore against thresholds scaled to the item count (50
        // points per perfect item). With two items graded 1 and 3, the total is 50 + 30 = 80,
        // which lands in 70 to 99, so result is 2. An item count outside 1 to 4, or a single-item
        // total that is not 20, 30, 40 or 50, leaves result unchanged.
        switch (ItemCount) {
            case 1:
                if (getOrderScore() == 50) {
                    result = 1;
                } else if (getOrderScore() == 40) {
                    result = 2;
                } else if (getOrderScore() == 30) {
                    result = 3;
                } else if (getOrderScore() == 20) {
                    result = 4;
                }
                break;
            case 2:
                if (getOrderScore() == 100) {
                    result = 1;
                } else if (getOrderScore() < 100 && getOrderScore() >= 70) {
                    result = 2;
                } else if (getOrderScore() < 70 && getOrderScore() >= 50) {
                    result = 3;
                } else if (getOrderScore() < 50) {
                    result = 4;
                }
                break;
            // Three items: 150 gives 1, 110 to 149 gives 2, 71 to 109 gives 3, and 70 or below
            // gives 4.
            case 3:
                if (getOrderScore() == 150) {
                    result = 1;
                } else if (getOrderScore() < 150 && getOrderScore() >= 110) {
                    result = 2;
                } else if (getOrderScore() < 110 && getOrderScore() > 70) {
                    result = 3;
                } else if (getOrderScore() <= 70) {
                    result = 4;
                }
                break;
            // Four items: 200 gives 1, 140 to 199 gives 2, 91 to 139 gives 3, and 90 or below
            // gives 4.
            case 4:
                if (getOrderScore() == 200) {
                    result = 1;
                } else if (getOrderScore() < 200 && getOrderScore() >= 140) {
                    result = 2;
                } else if (getOrderScore() < 140 && getOrderScore() > 90) {
                    result = 3;
                } else if (getOrderScore() <= 90) {
                    result = 4;
                }
                break;
        }
    }


    /**
     * Stores the gross amount ceil(cost * 0.6 * popularity) in money and returns it minus the
     * cost. With cost 10 and popularity 3, money is 18 and the return is 8.
     */
    public int getMoney() {
        double temFoodCost = Foods.operationCost[food[11]];
        money = (int) Math.ceil(temFoodCost * 0.6 * (double) Foods.Popularity[food[11]]);
        return money - Foods.operationCost[food[11]];
    }

    /**
     * Tip is a share of the money minus cost: ceil of 80%, 60% or 30% for results 1 to 3, and 0
     * for 4. With money 18 and cost 10 (base 8) that gives 7, 5 or 3. A negative base clamps to 0,
     * and result 0 keeps the last tip value.
     */
    public int getTip() {
        switch (result) {
            case 1:
                double temTipFoodCost_All = money - Foods.operationCost[food[11]];
                tip = (int) Math.ceil(temTipFoodCost_All * 0.8);
                break;
            case 2:
                double temTipFoodCost_Good = money - Foods.operationCost[food[11]];
                tip = (int) Math.ceil(temTipFoodCost_Good * 0.6);
                break;
            case 3:
                double temTipFoodCost_Just = money - Foods.operationCost[food[11]];
                tip = (int) Math.ceil(temTipFoodCost_Just * 0.3);
                break;
            case 4:
                tip = 0;
                break;
        }
        if (tip < 0) {
            tip = 0;
        }
        return tip;
    }

    /**
     * Same formula as result 1 in getTip, without the clamp to 0.
     */
    public int getMaxTip() {
        double temTipFoodCost_All = money - Foods.operationCost[food[11]];
        return (int) Math.ceil(temTipFoodCost_All * 0.8);
    }

    /**
     * Base is ceil(1.2 * (cost + popularity)), doubled. Then 5% is added per full five levels
     * above 1, since (Level - 1) / 5 is integer division, and 30% more with the snow waiter on
     * this floor. With cost 10, popularity 3 and level 12: base 16, doubled 32, plus (int) 3.2 =
     * 35, plus (int) 10.5 = 45. Also overwrites the xp field.
     */
    public int getMaxExp() {
        xp = 2 * ((int) Math.ceil(1.2 * (Foods.operationCost[food[11]] + Foods.Popularity[food[11]])));
        xp = xp + (int) (xp * 0.05f * ((DiningAreaScreen.user.Level - 1) / 5));
        if (DiningAreaScreen.user.isGetSnowWaiter[floor_num]) {
            xp = xp + (int) (xp * 0.3f);
        }
        return xp;
    }

    /**
     * Plain base with no level or floor bonus.
     */
    public int getMinExp() {
        return (int) Math.ceil(1.2 * (Foods.operationCost[food[11]] + Foods.Popularity[food[11]]));
    }

    /**
     * Multiplier by result: 2, 1.6 (rounded up), 1.3 (rounded up) or 1. With base 16 and result 2
     * that is ceil(25.6) = 26, before the same bonuses as getMaxExp. Result 0 reuses the previous
     * xp value.
     */
    public int getXp() {
        int temXpFoodCost = (int) Math.ceil(1.2 * (Foods.operationCost[food[11]] + Foods.Popularity[food[11]]));
        switch (result) {
            case 1:
                xp = 2 * temXpFoodCost;
                break;
            case 2:
                xp = (int) Math.ceil(temXpFoodCost * 1.6);
                break;
            case 3:
                xp = (int) Math.ceil(temXpFoodCost * 1.3);
                break;
            case 4:
                xp = temXpFoodCost;
                break;
        }
        xp = xp + (int) (xp * 0.05f * ((DiningAreaScreen.user.Level - 1) / 5));
        if (DiningAreaScreen.user.isGetSnowWaiter[floor_num]) {
            xp = xp + (int) (xp * 0.3f);
        }
        return xp;
    }

    /**
     * Turns each item grade 1 to 4 into 50, 40, 30 or 20 points and sums them; any other grade
     * adds nothing.
     */
    public int getOrderScore() {
        int temOrderSocore = 0;
        for (int i = 0; i < ItemCount; i++) {
            switch (ItemScore[i]) {
                case 4:
                    temOrderSocore = temOrderSocore + 20;
                    break;
                case 3:
                    temOrderSocore = temOrderSocore + 30;
                    break;
                case 2:
                    temOrderSocore = temOrderSocore + 40;
                    break;
                case 1:
                    temOrderSocore = temOrderSocore + 50;
                    break;
            }
        }
        return temOrderSocore;
    }

    /**
     * Folds a 0 from the lookup into -1, so only positive grades count as scored.
     */
    public int getScore(int id) {
        return getScoreInAllFood(id) > 0 ? getScoreInAllFood(id) : -1;
    }

    //获得订单item分数
    public int getScoreInAllFood(int id) {
        switch (id) {
            case 51:
                // Fry items need a focused basket whose state equals the id; the score is picked
                // by this item's slot in the order.
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 51) {
                    return score.FryScore[getIndex(51) % 4];
                }
                break;
            case 52:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 52) {
                    return score.FryScore[getIndex(52) % 4];
                }
                break;
            case 54:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 54) {
                    return score.FryScore[getIndex(54) % 4];
                }
                break;
            case 55:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 55) {
                    return score.FryScore[getIndex(55) % 4];
                }
                break;
            case 56:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 56) {
                    return score.FryScore[getIndex(56) % 4];
                }
                break;
            case 57:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 57) {
                    return score.FryScore[getIndex(57) % 4];
                }
                break;
            case 58:
                if (FrenchFry.temFocus != -1 && Restaurant.game.getCookingAreaScreen().fry.frenchFies[FrenchFry.temFocus].state == 58) {
                    return score.FryScore[getIndex(58) % 4];
                }
                break;

            // Each chopping id is paired with one fixed choppingState value, and the numbers
            // differ from the id.
            case 40:
                if (CookingAreaScreen.choppingState == 33) {
                    return score.ChoppingScore;
                }
                break;
            case 41:
                if (CookingAreaScreen.choppingState == 41) {
                    return score.ChoppingScore;
                }
                break;
            case 42:
                if (CookingAreaScreen.choppingState == 11) {
                    return score.ChoppingScore;
                }
                break;
            case 43:
                if (CookingAreaScreen.choppingState == 12) {
                    return score.ChoppingScore;
                }
                break;
            case 44:
                if (CookingAreaScreen.choppingState == 21) {
                    return score.ChoppingScore;
                }
                break;
            case 45:
                if (CookingAreaScreen.choppingState == 31) {
                    return score.ChoppingScore;
                }
                break;
            case 46:
                if (CookingAreaScreen.choppingState == 22) {
                    return score.ChoppingScore;
                }
                break;
            case 47:
                if (CookingAreaScreen.choppingState == 13) {
                    return score.ChoppingScore;
                }
                break;
            case 48:
                if (CookingAreaScreen.choppingState == 14) {
                    return score.ChoppingScore;
                }
                break;
            case 49:
                if (CookingAreaScreen.choppingState == 15) {
                    return score.ChoppingScore;
                }
                break;
            case 130:
                if (CookingAreaScreen.choppingState == 34) {
                    return score.ChoppingScore;
                }
                break;
            case 131:
                if (CookingAreaScreen.choppingState == 16) {
                    return score.ChoppingScore;
                }
                break;
            case 132:
                if (CookingAreaScreen.choppingState == 23) {
                    return score.ChoppingScore;
                }
                break;
            case 133:
                if (CookingAreaScreen.choppingState == 42) {
                    return score.ChoppingScore;
                }
                break;
            case 134:
                if (CookingAreaScreen.choppingState == 17) {
                    return score.ChoppingScore;
                }
                break;
            case 135:
                if (CookingAreaScreen.choppingState == 18) {
                    return score.ChoppingScore;
                }
                break;
            case 136:
                if (CookingAreaScreen.choppingState == 19) {
                    return score.ChoppingScore;
                }
                break;
            case 137:
                if (CookingAreaScreen.choppingState == 10) {
                    return score.ChoppingScore;
                }
                break;
            case 138:
                if (CookingAreaScreen.choppingState == 32) {
                    return score.ChoppingScore;
                }
                break;
            case 139:
                if (CookingAreaScreen.choppingState == 51) {
                    return score.ChoppingScore;
                }
                break;

            case 31:
                // Pan items work like fry items: a focused meat whose state equals the id, with
                // the score taken at this item's slot.
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 31) {
                    return score.PanScore[getIndex(31) % 4];
                }
                break;
            case 32:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 32) {
                    return score.PanScore[getIndex(32) % 4];
                }
                break;
            case 33:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 33) {
                    return score.PanScore[getIndex(33) % 4];
                }
                break;
            case 34:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 34) {
                    return score.PanScore[getIndex(34) % 4];
                }
                break;
            case 35:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 35) {
                    return score.PanScore[getIndex(35) % 4];
                }
                break;
            case 36:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 36) {
                    return score.PanScore[getIndex(36) % 4];
                }
                break;
            case 37:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 37) {
                    return score.PanScore[getIndex(37) % 4];
                }
                break;
            case 38:
                if (Pan.temFocusMeat != -1 && Restaurant.game.getCookingAreaScreen().pan.MeatState[Pan.temFocusMeat] == 38) {
                    return score.PanScore[getIndex(38) % 4];
                }
                break;

            case 81:
                if (CookingAreaScreen.juicingState == 2) {
                    return score.JuicingScore;
                }
                break;
            case 82:
                if (CookingAreaScreen.juicingState == 1) {
                    return score.JuicingScore;
                }
                break;
            case 101:
                if (CookingAreaScreen.mixerState == Mixer.MILK) {
                    return score.MixerScore;
                }
                break;
            case 121:
                if (CookingAreaScreen.ornamentState == 1) {
                    return score.OrnamentScore;
                }
                break;
            case 122:
                if (CookingAreaScreen.ornamentState == 2) {
                    return score.OrnamentScore;
                }
                break;
            case 71:
                if (CookingAreaScreen.ovenState == Oven.PIZZA) {
                    return score.OvenScore;
                }
                break;
            case 72:
                if (CookingAreaScreen.ovenState == Oven.CAKE) {
                    return score.OvenScore;
                }
                break;
            // These four drinks return their score with no station-state check.
            case 61:
                return score.GrapeScore;
            case 62:
                return score.LemonScore;
            case 63:
                return score.CokeScore;
            case 64:
                return score.OrangeScore;
            case 91:
                // Dredge and stockpot ids 91–95 and 111–115 match station states 1 to 5 in order.
                if (CookingAreaScreen.dredgeState == 1) {
                    return score.DredgeScore;
                }
                break;
            case 92:
                if (CookingAreaScreen.dredgeState == 2) {
                    return score.DredgeScore;
                }
                break;
            case 93:
                if (CookingAreaScreen.dredgeState == 3) {
                    return score.DredgeScore;
                }
                break;
            case 94:
                if (CookingAreaScreen.dredgeState == 4) {
                    return score.DredgeScore;
                }
                break;
            case 95:
                if (CookingAreaScreen.dredgeState == 5) {
                    return score.DredgeScore;
                }
                break;
            case 111:
                if (CookingAreaScreen.stockpotState == 1) {
                    return score.StockpotScore;
                }
                break;
            case 112:
                if (CookingAreaScreen.stockpotState == 2) {
                    return score.StockpotScore;
                }
                break;
            case 113:
                if (CookingAreaScreen.stockpotState == 3) {
                    return score.StockpotScore;
                }
                break;
            case 114:
                if (CookingAreaScreen.stockpotState == 4) {
                    return score.StockpotScore;
                }
                break;
            case 115:
                if (CookingAreaScreen.stockpotState == 5) {
                    return score.StockpotScore;
                }
                break;
        }
        return -1;
    }

    /**
     * Detaches each actor from its parent, children before their groups, and nulls the field. Any
     * later call that draws or updates this order would then meet null fields, so call it only
     * when the order is finished with.
     */
    public void recycle() {
        if (buttonGroup_FoodImage != null) {
            buttonGroup_FoodImage.remove();
            buttonGroup_FoodImage = null;
        }
        if (buttonGroup_BG != null) {
            buttonGroup_BG.remove();
            buttonGroup_BG = null;
        }
        if (doneImageGroup_Mask != null) {
            doneImageGroup_Mask.remove();
            doneImageGroup_Mask = null;
        }
        if (doneImageGroup_HasGet != null) {
            doneImageGroup_HasGet.remove();
            doneImageGroup_HasGet = null;
        }
        if (stateImage != null) {
            stateImage.remove();
            stateImage = null;
        }
        if (doneImageGroup != null) {
            doneImageGroup.remove();
            doneImageGroup = null;
        }
        if (buttonGroup != null) {
            buttonGroup.remove();
            buttonGroup = null;
        }
        if (fireMark != null) {
            fireMark.remove();
            fireMark = null;
        }
    }

}
