package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' video ad callback: told when the ad opens. */
public class RewardedAdCallback {
	public void onRewardedAdOpened() {
	}
}
