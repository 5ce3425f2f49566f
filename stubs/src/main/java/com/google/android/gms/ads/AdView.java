package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner: a plain view that shows a solid bar once loaded and
 * visible. destroy() ends it for good: it loads nothing afterwards.
 */
public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;
	private AdListener listener = new AdListener();
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads at once and calls onAdLoaded before returning, unlike Google Mobile Ads, which fetches
	 * the ad over the network and reports later.
	 */
	public void loadAd(AdRequest request) {
		if (destroyed) {
			System.out.println("[ads] banner is destroyed: nothing loaded");
			return;
		}
		setBackgroundColor(Color.rgb(40, 90, 200));
		System.out.println("[ads] banner loaded, " + (isShown() ? "visible" : "hidden"));
		listener.onAdLoaded();
	}

	public void destroy() {
		destroyed = true;
		setBackground(null);
		System.out.println("[ads] banner destroyed");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}
}
