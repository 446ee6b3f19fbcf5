/*
 * Android activity that hosts the game and wires in the ad platform, in-app billing, analytics and
 * a server-time daily-bonus check. onCreate starts Platform and the store, registers listeners and
 * derives Restaurant.showAD from a purchase flag in the "store" preferences. Lifecycle callbacks
 * forward to Platform, the store and a Flurry session. A purchase starts when a message whose what
 * is a goodsArray index reaches billHandler, and HintGoods.onPurchaseSuccess then credits the
 * user, logs the cost and saves state.
 */
package com.selrevik.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;

import java.util.HashMap;
import java.util.Map;

public class DoodleGame extends AndroidApplication {
	private static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	/**
	 * SKU_ID with SKU_NUM and HYPER_ID with HYPER_NUM are parallel arrays, where index i of each
	 * pair describes one product; HintGoods relies on the amounts being distinct to find that
	 * index again.
	 */
	private static final String[] SKU_ID = { "sku_199", "sku_499", "sku_999", "sku_1999", "sku_4999", "sku_9999" };
	private static final int[] SKU_NUM = { 1000, 2600, 6000, 13000, 34000, 70000 };
	private static final String[] HYPER_ID = { "hyper_199", "hyper_499", "hyper_999", "hyper_1999", "hyper_4999",
			"hyper_9999" };
	private static final int[] HYPER_NUM = { 10, 26, 60, 130, 340, 700 };
	SharedPreferences sp;
	boolean adFree = false;

	// ---------------------------Bill------------------------------
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Order matters: indexes 0–5 are the SKU packs and 6–11 the HYPER packs, and billHandler uses
	 * msg.what as this index. The first pack of each group is created with adFree false, so buying
	 * it does not remove ads. Doodle.activity is read when the field is initialised, but the
	 * HintGoods constructor does not keep it.
	 */
	private Goods[] goodsArray = { new HintGoods(Doodle.activity, SKU_ID[0], SKU_NUM[0], false),
			new HintGoods(Doodle.activity, SKU_ID[1], SKU_NUM[1], true),
			new HintGoods(Doodle.activity, SKU_ID[2], SKU_NUM[2], true),
			new HintGoods(Doodle.activity, SKU_ID[3], SKU_NUM[3], true),
			new HintGoods(Doodle.activity, SKU_ID[4], SKU_NUM[4], true),
			new HintGoods(Doodle.activity, SKU_ID[5], SKU_NUM[5], true),
			new HintGoods(Doodle.activity, HYPER_ID[0], HYPER_NUM[0], false),
			new HintGoods(Doodle.activity, HYPER_ID[1], HYPER_NUM[1], true),
			new HintGoods(Doodle.activity, HYPER_ID[2], HYPER_NUM[2], true),
			new HintGoods(Doodle.activity, HYPER_ID[3], HYPER_NUM[3], true),
			new HintGoods(Doodle.activity, HYPER_ID[4], HYPER_NUM[4], true),
			new HintGoods(Doodle.activity, HYPER_ID[5], HYPER_NUM[5], true) };
	private DoodleStore store = new DoodleStore(base64EncodedPublicKey, goodsArray);
	/**
	 * Bound to the looper of the thread that constructs the activity; msg.what must be 0–11, or
	 * the array access throws.
	 */
	public final Handler billHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			int index = msg.what;
			store.buy(goodsArray[index]);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("store", MODE_PRIVATE);
		Platform.setFull_Admob_ID(ADMOB_ID);
		Platform.onCreate(this, true, true);
		store.onCreate(this);			 
		Platform.getServerTime();
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			
			@Override
			public void onServerTimeRecived(long pretime) {
				Log.e("ServerTime", "ServerTime: "+pretime);
				// pretime is treated as seconds and split into day numbers by 86400. Example: a
				// stored day of 19000 and a received day of 19002 differ by 2, so the lost-bonus
				// event is logged and the streak is reset, while a gap of 1 keeps the streak. Any
				// new day enables the bonus and stores the new time. Exceptions, such as state not
				// yet being loaded, are only logged.
				try {
					if (!isSameDay(pretime, Restaurant.state.user.preTime)) {
						long last = pretime / 24 / 60 / 60;
						long pre = Restaurant.state.user.preTime / 24 / 60 / 60;
						if (last - pre >= 2) {
							Doodle.activity.flurryEvent_onDailyBonus_Lost(DiningAreaScreen.user.currentDay);
							MainMenuScreen.resetDialyBouns();
						}
						MainMenuScreen.isGetDailyBonus = true;
						Restaurant.state.user.preTime = pretime;					
					}
				} catch (Exception e) {
					Log.e("DoodleGame", "Restaurant.state.user == null");
				}			
			}
		});
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				Log.e("FullScreenCallBack", "FullScreen Closed!");
			}
		});

		// The flag written by an ad-free purchase survives restarts and decides whether ads are
		// shown.
		if (sp.getBoolean("has-purchased", false)) {
			adFree = true;
		}

		if (!adFree) {
			Restaurant.showAD = true;
		} else {
			Restaurant.showAD = false;
		}
	}
	
	/**
	 * Day numbers are whole 86400-second blocks, so two times match only inside the same block;
	 * for example, 86399 and 86400 count as different days.
	 */
	public boolean isSameDay(long time1,long time2){
		int day1 = (int) (time1/(24*60*60));
		int day2 = (int) (time2/(24*60*60));
		if(day1 == day2){
			return true;
		}else{
			return false;
		}		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		FlurryAgent.onStartSession(this, FLURRY_ID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		store.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.e("DoodleGame", "onDestroy");
		super.onDestroy();
		Platform.onDestroy();
		store.onDestroy();
		// Ends the process after Platform and the store are torn down, so static game state starts
		// fresh on the next launch.
		System.exit(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * One purchasable pack: increment is the amount granted, and adFree says whether buying it
	 * also disables ads.
	 */
	public class HintGoods extends Goods {
		private int increment;
		private boolean adFree;

		public HintGoods(Activity activity, String skuID, int increment, boolean adFree) {
			super(skuID);
			this.increment = increment;
			this.adFree = adFree;
		}

		@Override
		public void onPurchaseSuccess(Purchase purchase) {
			// showAD changes at once, while the preference write is posted to billHandler's
			// thread; a failed write is ignored, leaving the stored flag unchanged.
			if (adFree) {
				Restaurant.showAD = false;
				billHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							sp.edit().putBoolean("has-purchased", true).commit();
						} catch (Exception e) {

						}
					}
				});
			}

			// Amounts up to 700 are the HYPER packs (10–700) and go to Diamonds; the SKU packs
			// (1000–70000) go to Coins.
			if (increment <= 700) {
				DiningAreaScreen.user.Diamonds += increment;
			} else {
				DiningAreaScreen.user.Coins += increment;
			}
			// Maps the amount back to a cost id: SKU index i gives i+1 (1–6), and HYPER index i
			// gives i+7 (7–12). Example: 26 matches HYPER_NUM[1], giving 8.
			for(int i=0;i<6;i++){
				if(increment==SKU_NUM[i]){
					Doodle.activity.flurryEvent_onCost(i+1);
					break;
				}else if(increment == HYPER_NUM[i]){
					Doodle.activity.flurryEvent_onCost(i+7);
					break;
				}
			}
			// Persists the credited balance right away.
			RestaurantState.save();

		}
	}

	// ---------------------------------Flurry----------------------

	public void flurryEvent_onBuyFood(int param) {

		// Each flurryEvent method builds a one-entry map and logs it under the event name "Buy",
		// "DailyBonus" or "Function", with param appended to the value string.
		Map<String, String> param_Map = new HashMap<String, String>();
		param_Map.put("Food", "food" + param);

		FlurryAgent.logEvent("Buy", param_Map);
	}

	public void flurryEvent_onBuyKitchen(int param) {
		Map<String, String> param_Map = new HashMap<String, String>();
		param_Map.put("Kitchenware", "kitchenware" + param);
		FlurryAgent.logEvent("Buy", param_Map);

	}

	public void flurryEvent_onBuyWaiterLevelUpTo2(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		// The level reached is carried in the key, while the value records the floor number.
		param_map.put("WaiterLevelTo_2", "floor" + param);
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuyWaiterLevelUpTo3(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("WaiterLevelTo_3", "floor" + param);
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuyWaiterLevelUpTo4(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("WaiterLevelTo_4", "floor" + param);
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuySnowWaiter(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("SnowWaiter", "floor" + param);
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuyLimitTimeOffer() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("LimitTimeOfferAnTurntable", "BuyLimitTimeOffer");
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onClickLimitTimeOffer() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("LimitTimeOfferAnTurntable", "ClickLimitTimeOffer");
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onClickTurntable() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("LimitTimeOfferAnTurntable", "ClickTurntable");
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuyTurntable() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("LimitTimeOfferAnTurntable", "BuyTurntable");
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onBuyTrainingSchool(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("TrainSchool", "floor" + param);
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onCost(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		// Ids 1–6 are logged as "Coin" and ids 7–12 as "Gem", matching the ids from HintGoods; for
		// example, 8 becomes "Gem8".
		if(param<=6){
			param_map.put("Cost", "Coin"+param);
		}else{
			param_map.put("Cost", "Gem"+param);
		}
		FlurryAgent.logEvent("Buy", param_map);
	}

	public void flurryEvent_onDailyBonus_Continuous(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("Continuous", "Day" + param);
		FlurryAgent.logEvent("DailyBonus", param_map);
	}

	public void flurryEvent_onDailyBonus_Lost(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("Lost", "Day" + param);
		FlurryAgent.logEvent("DailyBonus", param_map);
	}

	public void flurryEvent_onClickProfile() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("ClickEvent", "ClickProfile");
		FlurryAgent.logEvent("Function", param_map);
	}

	public void flurryEvent_onClickCup() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("ClickEvent", "ClickCup");
		FlurryAgent.logEvent("Function", param_map);
	}

	public void flurryEvent_onClickShop() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("ClickEvent", "ClickShop");
		FlurryAgent.logEvent("Function", param_map);
	}

	public void flurryEvent_onClickStockUpAll() {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("ClickEvent", "ClickStockUpAll");
		FlurryAgent.logEvent("Function", param_map);
	}

	public void flurryEvent_onUserLevel(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("UserLevel", "Level" + param);
		FlurryAgent.logEvent("Function", param_map);
	}

	public void flurryEvent_onDayClose(int param) {
		Map<String, String> param_map = new HashMap<String, String>();
		param_map.put("UserDay", "Day" + param);
		FlurryAgent.logEvent("Function", param_map);
	}

}
