/*
 * Robolectric tests of the ads. The banner must show, hide and show again. The interstitial and
 * video ads must show a loaded ad, or load the next one when none is loaded. Every test launches
 * the app fresh, and each call is followed by an idle so the ad work posted to the main looper has
 * run.
 */
package com.fentavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.nio.file.Paths;

import org.cocos2dx.cpp.Host;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadTest {

	@Before
	public void launch() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
	}

	/** A banner that loaded and is visible. */
	private static boolean bannerShown() {
		ViewGroup content = Base.mActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// An AdView counts only when it is on screen and has a background, which this helper
			// takes as the sign of a loaded banner.
			if (child instanceof AdView && child.isShown() && child.getBackground() != null)
				return true;
		}
		return false;
	}

	@Test
	public void theBannerShowsAgainAfterItWasHidden() {
		Fentavik.c2d_showBannerAd();
		Host.idle();
		assertTrue(bannerShown());
		Fentavik.c2d_hideBannerAd();
		Host.idle();
		assertFalse(bannerShown());
		Fentavik.c2d_showBannerAd();
		Host.idle();
		assertTrue(bannerShown());
	}

	@Test
	public void interstitialShowsWhenLoadedElseLoadsTheNext() {
		Fentavik.c2d_showInterstitialAd();
		Host.idle();
		// Launch leaves an interstitial loaded, so the first call shows it and uses it up; the
		// second call finds none and loads another.
		assertFalse(Fad.mInterstitialAd.isLoaded());
		Fentavik.c2d_showInterstitialAd();
		Host.idle();
		assertTrue(Fad.mInterstitialAd.isLoaded());
	}

	@Test
	public void videoAdShowsWhenLoadedElseLoadsTheNext() {
		Fentavik.c2d_showTVAd();
		Host.idle();
		// Same pattern for the rewarded ad: after the first call none is loaded, and the second
		// call loads one.
		assertFalse(Fad.rewardedAd.isLoaded());
		Fentavik.c2d_showTVAd();
		Host.idle();
		assertTrue(Fad.rewardedAd.isLoaded());
	}
}
