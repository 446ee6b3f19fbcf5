package com.selrevik.restaurant.cook;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.order.Items;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.stuffs.FrenchFry;
import com.selrevik.restaurant.stuffs.FryFocusLight;
import com.selrevik.restaurant.utils.LogUtils;

/**
 * Holds two fry slots, index 0 for LEFT and 1 for RIGHT. FrenchFry.focusLightPosition picks the
 * slot: 0 means no focus, otherwise the position minus one is the array index.
 */
public class Fry implements KitchenWare {
	public FrenchFry[]	frenchFies;						// the french fries, one per side
													
	public static int	temFocusLight;
	private int			fryResult;						// get result after cooking
	private int			tempfryCount;					// get current fry count
	public boolean[]	IsFrenchFryCookDone;			// check fry cooking done or not
	private Group		fryGroup;						// parent group
	private FryFocusLight	fryFocusLight;
	public Fry(Group fryGroup) {
		this.fryGroup = fryGroup;
		fryFocusLight = new FryFocusLight();
		frenchFies = new FrenchFry[2];
		IsFrenchFryCookDone = new boolean[2];
		frenchFies[0] = new FrenchFry(fryGroup, 0);
		frenchFies[1] = new FrenchFry(fryGroup, 1);
	}

	/*
	 * initial cooking method and pass the current fry count to cooking
	 */
	@Override
	public void Cook(int fryCount, int tempfryCount) {
		checkCount(tempfryCount);
		if (fryCount > 0) {
			// fryCount above 2 would index past the two-element arrays. Slots already marked done
			// are skipped.
			for (int i = 0; i < fryCount; i++) {
				if (!IsFrenchFryCookDone[i])
					frenchFies[i].cookFrenchFry(i);
			}
		}
		// Stored after checkCount so the next call compares against this count.
		this.tempfryCount = tempfryCount;
		getFocusLight();
	}

	/* 
	 * choose the focuslight of Group to which position of kitchen ware
	 */
	@Override
	public void getFocusLight() {
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT)
			fryFocusLight.getLeftFoucsLight(fryGroup);
		if (FrenchFry.focusLightPosition == FrenchFry.RIGHT)
			fryFocusLight.getRightFoucsLight(fryGroup);
		if (FrenchFry.focusLightPosition == 0)
			fryFocusLight.removeFoucsLightToGroup(fryGroup);
	}

	/*
	 * check the order count whether changed or not, if true ,then reset the state of kitchen ware
	 */
	@Override
	public void checkCount(int fryCount) {
		// A rise in count reopens only the first finished slot, one per call, even if the count
		// rose by more than one.
		if (fryCount > tempfryCount)
			for (int i = 0; i < 2; i++) {
				if (IsFrenchFryCookDone[i]) {
					IsFrenchFryCookDone[i] = false;
					break;
				}
			}
	}

	/* 
	 * cooking done and get result from each kitchen ware in method getResult()
	 */
	@Override
	public void CookDone() {
		getResult();
		// Zero-based index of the focused slot, or -1 when nothing is focused. It is read before
		// reset() runs.
		temFocusLight = FrenchFry.focusLightPosition - 1;
		reset();
	}

	/*
	 * get result from each cooking done from each kitchen ware
	 */
	@Override
	public void getResult() {
		// Score slot is getIndex(...) % 4, so the index wraps into 0..3.
		if (FrenchFry.focusLightPosition != 0)
			fryResult = frenchFies[FrenchFry.focusLightPosition - 1].progress.getResult();
		if (FrenchFry.focusLightPosition != 0)
			Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexFry[FrenchFry.focusLightPosition - 1]).score.FryScore[Restaurant.game.getCookingAreaScreen().orderList
					.getOrder(CookingAreaScreen.indexFry[FrenchFry.focusLightPosition - 1])
					.getIndex(Items.FryID[FrenchFry.focusLightPosition - 1]) % 4] = fryResult;
	}

	/*
	 * Trash method execute the reset methods
	 */
	@Override
	public void Trash() {
		reset();
	}

	/* ***************************************************
	 * methods only use for Cooking Area in other class 
	 * ************************************************* 
	 */
	// check each kitchen ware use state or unused state, if true then Touch event will effect, otherwise Touch event will not effect
	public boolean isUp() {
		// Returns false when there is no focus or the focused slot's ware is hidden.
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT) {
			if (frenchFies[0].kitchware.isVisible())
				return true;
			else
				LogUtils.log(this, "get up kitchware");
		} else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT) {
			if (frenchFies[1].kitchware.isVisible())
				return true;
			else
				LogUtils.log(this, "get up kitchware");
		}
		return false;
	}

	public boolean isLeftOrRightDown() {
		// True if either slot's ware is hidden.
		if (!frenchFies[0].kitchware.isVisible() || !frenchFies[1].kitchware.isVisible())
			return true;
		return false;
	}

	/**
	 * check whether the focused kitchen ware has started cooking
	 */
	public boolean isStartedCook() {
		if (FrenchFry.focusLightPosition > 0)
			return frenchFies[FrenchFry.focusLightPosition - 1].isStartedCook;
		return false;
	}

	/**
	 * Acts only on the focused slot and does nothing without focus. It finishes cooking through
	 * FrenchFry.CookDone; Clear uses FrenchFry.reset instead.
	 */
	public void reset() {
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT) {
			frenchFies[0].CookDone();
			if (frenchFies[0].getIsCookDone()) {
				IsFrenchFryCookDone[0] = true;
			}
		} else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT) {
			frenchFies[1].CookDone();
			if (frenchFies[1].getIsCookDone()) {
				IsFrenchFryCookDone[1] = true;
			}
		}
	}

	public void Clear() {
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT) {
			frenchFies[0].reset();
			if (frenchFies[0].getIsCookDone()) {
				IsFrenchFryCookDone[0] = true;
			}
		} else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT) {
			frenchFies[1].reset();
			if (frenchFies[1].getIsCookDone()) {
				IsFrenchFryCookDone[1] = true;
			}
		}
	}

	/**
	 * Applies the state to the first slot not flagged in Items.isFryUsed. If both are used,
	 * nothing changes.
	 */
	public void setFryState(int state) {
		for (int i = 0; i < 2; i++) {
			if (!Items.isFryUsed[i]) {
				frenchFies[i].setFryState(state);
				break;
			}
		}
	}
}
