package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client (no store can be reached here). It connects, answers
 * every purchase unpaid (user cancelled) and owns nothing, unless a test's own call sets the next
 * answer or adds an owned purchase.
 */
public class BillingClient {

	public @interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_ALREADY_OWNED = 7;
	}

	public @interface SkuType {
		String INAPP = "inapp";
	}

	private static int nextAnswer = BillingResponse.USER_CANCELED;
	private static final List<Purchase> owned = new ArrayList<>();

	/** For a test only: the answer to the next purchase. */
	public static void setNextPurchaseAnswer(int responseCode) {
		nextAnswer = responseCode;
	}

	/** For a test only: a purchase the store reports as owned. */
	public static void addOwnedPurchase(String sku) {
		owned.add(new Purchase(sku));
	}

	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		System.out.println("[billing] connected");
		// Answers setup OK at once on the calling thread; the Play library connects asynchronously
		// and may report failure.
		stateListener.onBillingSetupFinished(BillingResponse.OK);
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		int answer = nextAnswer;
		nextAnswer = BillingResponse.USER_CANCELED;
		System.out.println("[billing] purchase of " + params.getSku() + " answered "
				+ (answer == BillingResponse.OK ? "paid" : "unpaid (" + answer + ")"));
		// The listener is called before launchBillingFlow returns, with no purchase screen; the
		// library reports the result later.
		listener.onPurchasesUpdated(answer,
				answer == BillingResponse.OK ? Collections.singletonList(new Purchase(params.getSku())) : null);
		return answer;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		System.out.println("[billing] owned purchases: " + owned.size());
		return new Purchase.PurchasesResult(new ArrayList<>(owned));
	}
}
