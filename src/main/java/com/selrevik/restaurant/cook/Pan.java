/*
 * Runs up to four meat slots on a pan group through the KitchenWare methods, which are called
 * repeatedly. Cook first reopens a finished slot if the buffered meat count has grown since the
 * last call. Once hint 30 has been shown, it then cooks each unfinished slot among the first
 * MeatCount. CookDone takes the slot picked through the static focusMeat (1-based, 0 meaning
 * none), scores it into its order's PanScore and clears the focus; Trash finishes the slot without
 * scoring. Because focusMeat and temFocusMeat are static, every Pan instance shares them.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.stuffs.Meat;
import com.selrevik.restaurant.stuffs.MeatFocusLight;

public class Pan implements KitchenWare {

  private Group panGroup;

  private Meat[] meat;
  /**
   * Per-slot state set through setMeatState; states 31, 32 and 33 count as two-sided, are scored
   * by the better side and show the hint.
   */
  public int[] MeatState;

  public static int focusMeat=0;
  public static int temFocusMeat=0;

  /**
   * 1 marks a slot as finished and 0 as active; getResult sets 1 and checkCount sets it back to 0.
   */
  public int[] Done;

  private int panResult;
  private SimpleImage hintImage;
  private DailyBonus.StartEffect[] stars;
  private float timeToShowHint;

  public MeatFocusLight meatFocusLight;

  public Pan(Group pan) {
    panGroup = pan;
    meat = new Meat[4];
    MeatState=new int[4];

    for (int i = 0; i < 4; i++) {
      meat[i] = new Meat(pan);
    }

    Done = new int[4];
    focusMeat = 0;
    hintImage = new SimpleImage(Assets.cooking(),"hint3");
    hintImage.setPosition(448, 100);
    hintImage.setVisible(false);
    pan.addActor(hintImage);
    meatFocusLight = new MeatFocusLight();
    stars = new DailyBonus.StartEffect[8];
    timeToShowHint = 0;
  }

  /**
   * Buffered meat count from the previous Cook call, compared by checkCount.
   */
  private int tempMeatCount;

  @Override
  public void Cook(int MeatCount, int buffMeatCount) {

    // Uses the count saved on the previous call, so it must run before tempMeatCount is updated at
    // the end of Cook.
    checkCount(buffMeatCount);

    getFocusLight();

    if (MeatCount > 0) {
      if (!DiningAreaScreen.user.Hint[29]) {
        getStars();
      }

      if (DiningAreaScreen.user.Hint[30]) {
        for (int i = 0; i < MeatCount; i++) {
          if (Done[i] == 0) {
            meat[i].Cook(i);

            // Checked for each cooked slot in turn, so the last unfinished slot in range decides
            // whether the hint stays visible.
            if (CookingAreaScreen.currentState == 3) {
              if (MeatState[i] == 31 ||
                  MeatState[i] == 32 ||
                  MeatState[i] == 33) {
                hintImage.setVisible(true);
              } else
                hintImage.setVisible(false);
            } else {
              hintImage.setVisible(false);
            }
          }

        }
      }
    }

    tempMeatCount = buffMeatCount;

  }

  public void getStars() {
    // On the first call of a run, spawns or reuses eight star effects at random points from 0 to
    // 369 on each axis, staggered 0.07 s apart, and locks buttons and dragging.
    if (timeToShowHint == 0) {
      for (int i = 0; i < stars.length; i++) {
        if (stars[i] == null)
          stars[i] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
        panGroup.addActor(stars[i]);
        stars[i].getStarsAnimation(
            Foods.random.nextInt(370),
            Foods.random.nextInt(370), (float) i * 0.07f);
      }
      CookingAreaScreen.ButtonState = 0;
      CookingAreaScreen.isDrag = false;
    }
    timeToShowHint += Gdx.graphics.getDeltaTime();
    // After just over one second, sets the first meat's progress time to 20, shows hint 3 and
    // marks hint 29, so Cook stops calling this.
    if (timeToShowHint > 1) {
      meat[0].progress.setTime(20);
      ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0,
          false, 3);
      DiningAreaScreen.user.Hint[29] = true;
      timeToShowHint = 0;
    }
  }

  @Override
  public void checkCount(int meatCount) {
    // Example: the count goes from 2 to 3 with Done {1,0,1,0}; only slot 0 is reopened.
    if (meatCount > tempMeatCount) {
      boolean flag = true;
      for (int i = 0; i < 4 && flag; i++) {
        if (Done[i] == 1) {
          Done[i] = 0;
          flag = false;
        }
      }
    }
  }

  @Override
  public void getFocusLight() {
    if (focusMeat > 0 && DiningAreaScreen.user.Hint[30]) {
      meatFocusLight.getFocusLight(panGroup, focusMeat - 1);
    }
  }

  @Override
  public void CookDone() {
    // With focusMeat 0 the index -1 lookup throws, and the empty catch skips the whole method, so
    // nothing is scored.
    try {
      Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).isPanFire = false;
      Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexPan[focusMeat - 1]).removeFireMark();
      timeToShowHint = 0;
      this.getResult();
      this.bindingResultToOrder();
      this.setFoucsUnvisible();
      temFocusMeat = focusMeat - 1;
      focusMeat = 0;
      hintImage.setVisible(false);
    } catch (Exception e) {
    }
  }

  @Override
  public void getResult() {
    if (focusMeat != 0) {
      // Example for a two-sided state: down side 3 and up side 2 give 3. Other states use the up
      // side only.
      if (MeatState[focusMeat - 1] == 31 ||
          MeatState[focusMeat - 1] == 32 ||
          MeatState[focusMeat - 1] == 33) {
        panResult =
            meat[focusMeat - 1].progress.getDownSideResult() >
                meat[focusMeat - 1].progress.getUpSideResult() ?
                meat[focusMeat - 1].progress.getDownSideResult() :
                meat[focusMeat - 1].progress.getUpSideResult();
      } else {
        panResult = meat[focusMeat - 1].progress.getUpSideResult();
      }
      // Marks the slot finished and removes its meat from the pan.
      Done[focusMeat - 1] = 1;
      meat[focusMeat - 1].RemoveGroup();
    }
  }


  public void bindingResultToOrder() {
    if (focusMeat != 0) {
      // The score slot is the position of this slot's meat id in the order, modulo 4.
      Restaurant.game.getCookingAreaScreen().orderList
          .getOrder(CookingAreaScreen.indexPan[focusMeat - 1])
          .score.PanScore[
          Restaurant.game.getCookingAreaScreen().orderList
              .getOrder(CookingAreaScreen.indexPan[focusMeat - 1])
              .getIndex(Items.MeatID[focusMeat - 1]) % 4] = panResult;
    }
  }

  public void setFoucsUnvisible() {
    for (int i = 0; i < 4; i++) {
      meatFocusLight.LightImage[i].setVisible(false);
    }
  }

  public void setMeatState(int state) {
    for (int i = 0; i < 4; i++) {
      // Gives the state to the first slot that Items.isPanUsed marks as not in use, and to that
      // slot only.
      if (!Items.isPanUsed[i]) {
        meat[i].setMeatState(state);
        MeatState[i] = state;
        break;
      }
    }
  }

  @Override
  public void Trash() {
    // Finishes the focused slot like CookDone, but writes no score and leaves the order and
    // temFocusMeat unchanged.
    getResult();
    setFoucsUnvisible();
    focusMeat = 0;
  }
}
