package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Mobile Ads' video (rewarded) ad: a load succeeds; show() opens and uses it up. */
public class RewardedAd {
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
	}

	/**
	 * Always succeeds before returning; Google Mobile Ads loads asynchronously and may fail.
	 */
	public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
		loaded = true;
		System.out.println("[ads] video ad loaded");
		callback.onRewardedAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		if (!loaded)
			return;
		loaded = false;
		System.out.println("[ads] video ad shown");
		callback.onRewardedAdOpened();
	}
}
