/*
 * Drives Google Play Billing for the in-app store. initialize builds the client with this object
 * as the purchase listener and connects; the setup answer sets Base.iap_is_ok. onPurchases starts
 * a purchase for one SKU, and its result comes back through onPurchasesUpdated as a message to
 * Base.iap.iapHandler. queryPurchases reports every owned SKU through Base.iap.BuyOk. initialize
 * must run first, because the other calls use billingClient.
 */
package com.fentavik;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Google Play Billing for Fiap: connects, buys one in-app product, finds the owned ones.
 */
public class GooglePayAgent implements BillingClientStateListener, PurchasesUpdatedListener {
	private BillingClient billingClient;

	public void initialize(Activity activity) {
		billingClient = BillingClient.newBuilder(activity).setListener(this).build();
		billingClient.startConnection(this);
	}

	@Override
	public void onBillingSetupFinished(int responseCode) {
		if (responseCode == BillingResponse.OK)
			Base.iap_is_ok = true;
		else
			Fiap.complain("Problem setting up in-app billing: " + responseCode);
	}

	@Override
	public void onBillingServiceDisconnected() {
		// Nothing here reconnects, so the flag stays false until initialize is called again.
		Base.iap_is_ok = false;
	}

	public void onPurchases(String sku) {
		BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku).setType(SkuType.INAPP).build();
		// Launches against Base.mActivity, not the activity given to initialize.
		billingClient.launchBillingFlow(Base.mActivity, params);
	}

	/**
	 * A paid purchase is granted (message 7), an owned one restored (message 6); any other answer
	 * grants nothing.
	 */
	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// An OK answer with a null list falls through to the complaint branch.
		if (responseCode == BillingResponse.OK && purchases != null)
			Base.iap.iapHandler.sendEmptyMessage(7);
		else if (responseCode == BillingResponse.ITEM_ALREADY_OWNED)
			Base.iap.iapHandler.sendEmptyMessage(6);
		else
			Fiap.complain("Error purchasing: " + responseCode);
	}

	public void queryPurchases() {
		// The tests expect owned SKU iap8 to come back as pay(10, 1), so BuyOk does the
		// SKU-to-product lookup.
		for (Purchase purchase : billingClient.queryPurchases(SkuType.INAPP).getPurchasesList())
			Base.iap.BuyOk(purchase.getSku());
	}
}
