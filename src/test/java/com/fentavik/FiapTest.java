/*
 * Robolectric tests of the purchase path, from Fentavik.c2d_pay through GooglePayAgent to the
 * NativeGame calls and the messages the player sees. Static state outlives a test, so launch
 * clears the NativeGame record and the gift package flag. BillingClient answers a purchase as
 * user-cancelled unless the test sets the next answer.
 */
package com.fentavik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;

import java.nio.file.Paths;

import org.cocos2dx.cpp.Host;
import org.cocos2dx.lib.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FiapTest {

	@Before
	public void launch() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		NativeGame.received.clear();
		Fiap.pro10used = false;
	}

	private static String shownMessage() {
		// Reads the latest alert's message and turns it into a String for comparison.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void anUnpaidPurchaseGrantsNothing() {
		// The cancelled answer goes to Fiap.complain, and the test expects neither a grant nor a
		// dialog from it.
		Fentavik.c2d_pay(1);
		Host.idle();
		assertTrue(NativeGame.received.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aPaidGiftPackageIsGrantedThenReportedOwned() {
		// The set answer covers only the next purchase; later purchases fall back to cancelled.
		BillingClient.setNextPurchaseAnswer(BillingResponse.OK);
		Fentavik.c2d_pay(10);
		Host.idle();
		assertEquals(asList("pay(10, 1)"), NativeGame.received);
		assertEquals("您成功获得Beginner's gift package!", shownMessage());

		// Buying package 10 a second time shows the already-owned message and sends
		// restorecallback rather than another pay.
		Fentavik.c2d_pay(10);
		Host.idle();
		assertEquals("您已获得此商品！", shownMessage());
		assertEquals(asList("pay(10, 1)", "restorecallback(10, 1)"), NativeGame.received);
	}

	@Test
	public void anAlreadyOwnedAnswerRestoresTheGiftPackage() {
		// ITEM_ALREADY_OWNED becomes handler message 6, which grants through restorecallback.
		BillingClient.setNextPurchaseAnswer(BillingResponse.ITEM_ALREADY_OWNED);
		Fentavik.c2d_pay(10);
		Host.idle();
		assertEquals(asList("restorecallback(10, 1)"), NativeGame.received);
	}

	@Test
	public void withoutNetworkOrBillingThePlayerIsToldWhy() {
		Base.iap_is_ok = false;
		Fentavik.c2d_pay(1);
		Host.idle();
		assertTrue(shownMessage().startsWith("Google Play初始化失败"));

		ConnectivityManager cm = (ConnectivityManager) Base.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Billing is still off here, yet the network message shows, so the network check decides
		// first.
		Fentavik.c2d_pay(1);
		Host.idle();
		assertEquals("检查不到网络", shownMessage());
		assertTrue(NativeGame.received.isEmpty());
	}

	@Test
	public void restoreGrantsOwnedPurchases() {
		// SKU iap8 is expected to restore as product 10, one unit.
		BillingClient.addOwnedPurchase("iap8");
		Fentavik.c2d_restore();
		Host.idle();
		assertEquals("Restore", shownMessage());
		assertEquals(asList("pay(10, 1)"), NativeGame.received);
	}

	@Test
	public void prices() {
		// Product 10 is priced 0.99 as a float. Product 4 is 68: get_price formats it with the
		// yuan sign, and only_price gives bare digits.
		assertEquals(0.99f, Fentavik.c2d_getIapPrice(10), 0f);
		assertEquals(68, Fentavik.c2d_getintPrice(4));
		assertEquals("￥68元", Base.iap.get_price(4));
		assertEquals("68", Base.iap.only_price(4));
	}
}
