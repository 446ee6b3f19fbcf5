package com.selrevik.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dm.doodlestorelibrary.Goods;
import com.selrevik.restaurant.device.PhoneHost;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.screens.MainMenuScreen;
import com.selrevik.restaurant.screens.ShopGroup;
import com.selrevik.restaurant.stuffs.User;

/** Buying coins and gems: the shop and its coin tab and the billing store. */
public class StoreTest extends GameTest {

	@Test
	public void coinPackGoesToTheUnpaidStoreAndOnlyACompletedPurchaseCreditsAndSaves() {
		runUntil(MainMenuScreen.class, 10);
		for (int i = 0; i < 20; i++) // the day-1 tutorial is done, so no hint holds the buttons
			DiningAreaScreen.user.Hint[i] = true;
		DiningAreaScreen dining = toDiningArea();
		passBanner(dining); // "DAY 1"

		tap((Buttons) field(dining, "shop_btn")); // the shop (806), on its kitchenware tab
		phone.run(0.5f);
		assertTrue("no shop", dining.Shop.getParent() != null);
		assertEquals(ShopGroup.KITCHENWARE, ShopGroup.shopState);
		tap((Actor) field(dining.Shop, "btn_Coins")); // the coin tab (a LabelButton)
		assertEquals("not on the coin tab", ShopGroup.COINS, ShopGroup.shopState);
		Buttons[] packs = field(dining.Shop, "CoinButtons");
		tap(packs[0]); // 1000 coins (id 3)
		phone.run(0.2f);
		assertTrue("the pack never reached the store", stored("buy sku_199"));
		User user = DiningAreaScreen.user;
		assertEquals("an unpaid purchase credited coins", 200, user.Coins);
		assertTrue(Restaurant.showAD);

		// The store reports a completed purchase, as only a test may here.
		Goods[] goods = field(phone.activity(), "goodsArray");
		goods[0].onPurchaseSuccess(new Purchase()); // 1000 coins, first of its row: ads stay on
		assertEquals(1200, user.Coins);
		assertTrue(Restaurant.showAD);
		assertEquals(1200, saved().user.Coins);
		goods[7].onPurchaseSuccess(new Purchase()); // 26 gems: ad-free
		phone.frame();
		assertEquals(5 + 26, user.Diamonds);
		assertFalse(Restaurant.showAD);
		assertEquals(5 + 26, saved().user.Diamonds);
		assertTrue(phone.activity().getSharedPreferences("store", Context.MODE_PRIVATE).getBoolean("has-purchased", false));

		phone.stop();
		phone = PhoneHost.launch(); // the next start stays ad-free and keeps what was bought
		assertFalse(Restaurant.showAD);
		assertEquals(1200, DiningAreaScreen.user.Coins);
		assertEquals(31, DiningAreaScreen.user.Diamonds);
	}

	private static boolean stored(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DoodleStore"))
			if (item.msg.startsWith(message))
				return true;
		return false;
	}

	private RestaurantState saved() {
		String json = phone.activity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("state", "");
		assertTrue("nothing saved", json.length() > 0);
		return RestaurantState.fromJson(json);
	}


}
