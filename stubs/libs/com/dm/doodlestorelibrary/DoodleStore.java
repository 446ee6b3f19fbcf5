/*
 * Stand-in for the in-app billing store library (not served by any registry reached here).
 * It keeps the goods it is given and answers every purchase as unpaid: buy() logs the request
 * and never reports a purchase, so no Goods.onPurchaseSuccess is called.
 */
package com.dm.doodlestorelibrary;

import android.app.Activity;
import android.util.Log;

public class DoodleStore {
	private static final String TAG = "DoodleStore";
	private final Goods[] goods;

	public DoodleStore(String base64Key, Goods[] goods) {
		this.goods = goods;
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "store created with " + goods.length + " goods");
	}

	public void buy(Goods item) {
		Log.i(TAG, "buy " + item.getSkuID() + ": no billing service, not purchased");
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
