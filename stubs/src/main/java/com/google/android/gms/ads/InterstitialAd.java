package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' interstitial: a load succeeds; show() opens and uses it up. */
public class InterstitialAd {
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Succeeds at once; Google Mobile Ads fetches asynchronously and may fail.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		System.out.println("[ads] interstitial loaded");
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		System.out.println("[ads] interstitial shown");
		listener.onAdOpened();
	}
}
