/*
 * Stand-in for the Play billing library's Purchase (not served by any registry reached here).
 * The game only uses it as the parameter type of Goods.onPurchaseSuccess; this store never
 * completes a purchase, so nothing here creates one.
 */
package com.android.billingclient.api;

public class Purchase {
}
