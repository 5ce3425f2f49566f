package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener: told when an ad loads or opens. */
public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}
}
