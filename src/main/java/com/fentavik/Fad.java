/*
 * Shows AdMob banner, interstitial and rewarded ads over the activity held in Base, driven by
 * AppActivity's lifecycle callbacks. Create must run first: it builds the hidden banner and the
 * interstitial, then starts loading the interstitial and the first rewarded ad. The and_ methods
 * post their work to the UI thread. There, asking to show an interstitial or rewarded ad that has
 * not finished loading starts a new load instead. The ad objects sit in static fields, so the
 * static helpers and any instance share one banner, one interstitial and one rewarded ad.
 */
package com.fentavik;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;

public class Fad implements AppActivity.LifeCycle {
	/**
	 * Ad unit identifiers for the banner, interstitial and rewarded ad objects; the app identifier
	 * field is not passed to any call here.
	 */
	private String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	private String ADMOB_Banner_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private String ADMOB_Interstitial_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	private String ADMOB_TV_ID  = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";
	/**
	 * Null after and_hideAd until and_showAd rebuilds it; adHandler and showBanner read it without
	 * a null check.
	 */
	private static AdView adView;
	public static InterstitialAd mInterstitialAd;
	public static RewardedAd rewardedAd;
	LinearLayout.LayoutParams params;
	int height;

	@Override
	public void Create() {
		// Order matters: mInterstitialAd must exist before loadInterstitial, which calls loadAd on it
		// without a null check.
		FacebookSdk.sdkInitialize(Base.mActivity.getApplicationContext());

		initAd();

		mInterstitialAd = new InterstitialAd(Base.mActivity);
		mInterstitialAd.setAdUnitId(ADMOB_Interstitial_ID);

		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				Log.d("Google Ad", "load ok.");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {
				Log.d("Google Ad", "errorCode:" + errorCode.getMessage());
			}

			@Override
			public void onAdOpened() {
				
			}

			@Override
			public void onAdLeftApplication() {
			
			}

			@Override
			public void onAdClosed() {
				
			}
		});
		// Starts loading at once so an interstitial may be ready by the first show request; the
		// listener above only logs the outcome.
		loadInterstitial();
		createRewardAd();
	}

	/**
	 * Each call replaces the static rewardedAd with a new object, dropping the earlier one whether
	 * or not it had loaded.
	 */
	private void createRewardAd() {
		// Loaded here at start, and again by and_showTV when nothing is ready.
		rewardedAd = new RewardedAd(Base.mActivity, ADMOB_TV_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback(){
			@Override
			public void onRewardedAdLoaded() {
				Log.d("Google Ad", "load ok.");
			}

			@Override
			public void onRewardedAdFailedToLoad(LoadAdError error) {
				Log.d("Google Ad", "load failed.");
			}
		});
	}

	private void initAd() {
		// 设置banner位置
		height = Base.mActivity.getWindowManager().getDefaultDisplay().getHeight();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		adView = new AdView(Base.mActivity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ADMOB_Banner_ID);
		
		adView.setBottom(80);
		// Puts the banner's top edge at 59/64 of the display height; for example, a 1280 px
		// display gives y = 1180, leaving 100 px below.
		adView.setY(height * 59 / 64.0F);// bottom.
		Base.mActivity.addContentView(adView, params);
		// Starts hidden and unloaded; and_showAd makes it visible and sends the first request.
		adView.setVisibility(View.INVISIBLE);
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				Log.d("Google Ad", "load ok.");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {
				Log.d("Google Ad", "errorCode:" + errorCode.getMessage());
			}

			@Override
			public void onAdOpened() {
				
			}

			@Override
			public void onAdLeftApplication() {
			
			}

			@Override
			public void onAdClosed() {
				
			}
		});
	}

	@Override
	public void Start() {

	}

	@Override
	public void Restart() {
		// Each activity restart requests a fresh interstitial through the same shared object.
		loadInterstitial();
	}

	@Override
	public void Resume() {

	}

	@Override
	public void Pause() {

	}

	@Override
	public void Stop() {

	}

	@Override
	public void Destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void ActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}

	public void and_showAd() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// After and_hideAd the banner no longer exists, so initAd builds it and adds it to
				// the content view again before loading.
				if (adView == null)
					initAd();
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.setVisibility(View.VISIBLE);
				// Every call sends a new request, so calling it repeatedly reloads the banner.
				adView.loadAd(adRequest);
				adView.requestLayout();
			}
		});
	}

	public void and_hideAd() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView != null) {
					// Destroys the banner rather than making it invisible; the field is cleared so
					// and_showAd builds a new one.
					adView.destroy();
					adView = null;
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	public static Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				adView.setVisibility(View.VISIBLE);
				return;
			case 1:
				adView.setVisibility(View.INVISIBLE);
				return;
			}
		}
	};

	private static void showBanner() {
		adHandler.sendEmptyMessage(0);
	}

	public void and_ShowInterstitialAd() {
		showInterstitial();
	}

	public void and_showTV() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// As with the interstitial: when nothing is ready, a load is started instead.
				if (rewardedAd != null && rewardedAd.isLoaded()) {
					// The callback only logs the opening; no reward or close handling is attached
					// here.
					rewardedAd.show(Base.mActivity, new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							Log.d("Google Ad", "video opened.");
						}
					});
				} else {
					createRewardAd();
				}
			}
		});
	}

	private static void showInterstitial() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					loadInterstitial();
				}
			}
		});
	}

	private static void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
