package com.android.billingclient.api;

/** Stand-in for Google Play Billing's purchase parameters: the product to buy. */
public class BillingFlowParams {
	private String sku;

	public static Builder newBuilder() {
		return new Builder();
	}

	String getSku() {
		return sku;
	}

	public static class Builder {
		private final BillingFlowParams params = new BillingFlowParams();

		public Builder setSku(String sku) {
			params.sku = sku;
			return this;
		}

		public Builder setType(String type) {
			// The type is dropped here; the library's builder keeps it.
			return this;
		}

		public BillingFlowParams build() {
			return params;
		}
	}
}
