/*
 * Stand-in for the store library's Goods: one item that can be bought, named by its SKU.
 * The store calls onPurchaseSuccess when a purchase completes; this stand-in store never does.
 */
package com.dm.doodlestorelibrary;

import com.android.billingclient.api.Purchase;

public class Goods {
	private final String skuID;

	public Goods(String skuID) {
		this.skuID = skuID;
	}

	public String getSkuID() {
		return skuID;
	}

	public void onPurchaseSuccess(Purchase purchase) {
	}
}
