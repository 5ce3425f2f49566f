/*
 * Robolectric tests that drive Base through the Fentavik entry points after Host.launch with
 * stubs/config.json, then check the intents started and the redeem dialog. started() removes the
 * next started intent, so the assertions consume intents in the order the calls made them. A null
 * means nothing more was started.
 */
package com.fentavik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.nio.file.Paths;

import org.cocos2dx.cpp.Host;
import org.cocos2dx.lib.NativeGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Intent shared() {
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent as EXTRA_INTENT, and every share must carry the
		// config's shared link as its text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://example.com/weibo/game", share.getStringExtra(Intent.EXTRA_TEXT));
		return share;
	}

	@Test
	public void linksOpenTheFetchedAddresses() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		Fentavik.c2d_showMoreGames();
		assertEquals(Uri.parse("https://example.com/moregames"), started().getData());
		Fentavik.c2d_showAnnounceUrl();
		assertEquals(Uri.parse("https://example.com/notice"), started().getData());
		Fentavik.c2d_showWeiBoView();
		assertEquals(Uri.parse("https://example.com/weibo/game"), started().getData());
		Fentavik.c2d_showMailView();
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		// Clearing the link mimics a config without it; openUrl then starts nothing.
		SwitchConfig.sendurl = null;
		Fentavik.c2d_showWeiBoView();
		assertNull("no address, nothing opened", started());
	}

	@Test
	public void sharingOffersTheLinkAndTheIcon() throws Exception {
		// Installed before launch, because AppActivity.onCreate probes for share apps only once.
		Host.installShareApp();
		Host.launch(Paths.get("stubs/config.json"));
		Fentavik.c2d_shareLink();
		assertEquals("text/plain", shared().getType());
		Fentavik.c2d_sharepic(1);
		Intent photo = shared();
		assertEquals("image/png", photo.getType());
		assertEquals(Uri.parse("android.resource://cn.fentavik.nanchao.enforgoogle/"
				+ Base.mActivity.getApplicationInfo().icon), photo.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void withNoShareAppSharingOpensNothing() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		Fentavik.c2d_shareLink();
		Fentavik.c2d_sharepic(1);
		// Without a share app both flags are false, so neither call starts a chooser.
		assertNull(started());
	}

	private static void redeem(String code) {
		Fentavik.c2d_redeem();
		// The dialog is posted to the UI thread, so the looper must idle before the dialog can be
		// found; the second idle runs work that the click posts.
		Host.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	@Test
	public void aTypedRedeemCodeReachesTheGameAndAnEmptyOneDoesNot() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		NativeGame.received.clear();
		redeem("");
		// An empty code is dropped before it reaches NativeGame, so nothing is recorded.
		assertEquals(asList(), NativeGame.received);
		redeem("GIFT2026");
		assertEquals(asList("redeem(GIFT2026)"), NativeGame.received);
	}
}
