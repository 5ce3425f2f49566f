/*
 * Robolectric tests of the launched app as a whole: the application class, the parts AppActivity
 * wires up and their lifecycle events, build and device values, the alert and exit dialogs, and
 * MainApplication coping with a missing process list. Every test launches through Host except the
 * last. That test only asks MainApplication for the process name under a shadowed ActivityManager.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fentavik;

import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startJoinsThePartsAndHandsThemLaterEvents() throws Exception {
		ActivityController<?> app = Host.launch(Paths.get("stubs/config.json"));
		// The manifest names MainApplication as the application class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertSame(app.get(), Base.mActivity);
		assertTrue(Base.iap_is_ok);
		// Launch ends with billing set up and an interstitial preloaded.
		assertTrue(Fad.mInterstitialAd.isLoaded());

		Fentavik.c2d_showInterstitialAd();
		Host.idle();
		assertFalse(Fad.mInterstitialAd.isLoaded());
		// Pausing, stopping and restarting reaches onRestart, which hands Restart to Fad.
		app.pause().stop().restart();
		assertTrue("Fad.Restart loads a new interstitial", Fad.mInterstitialAd.isLoaded());
	}

	@Test
	public void deviceAndBuildFacts() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		// These values come from the build, the manifest meta-data and the Robolectric device,
		// which reports operator 0 and an English locale.
		assertEquals("1.1.1", Fentavik.c2d_get_game_version());
		assertEquals("111", Fentavik.c2d_get_game_code());
		assertEquals("google", Fentavik.c2d_get_umeng_channel());
		assertEquals(0, Fentavik.c2d_get_operator());
		assertEquals(0, Fentavik.getLanguage());
		Locale phone = Locale.getDefault();
		try {
			// Locale.CHINA has language zh, so the answer is 1; the finally block restores the
			// locale so later tests are unaffected.
			Locale.setDefault(Locale.CHINA);
			assertEquals(1, Fentavik.getLanguage());
		} finally {
			Locale.setDefault(phone);
		}
	}

	@Test
	public void alertAndExitDialogs() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		Fentavik.c2d_alert("Hello", "World");
		Host.idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(alert).getTitle());
		assertEquals("World", shadowOf(alert).getMessage());

		Fentavik.c2d_exitGame();
		Host.idle();
		assertEquals("您真的要退出游戏了吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** A device whose running-process query answers null. */
	@Implements(ActivityManager.class)
	public static class NoProcessList extends ShadowActivityManager {
		@Implementation
		@Override
		protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
			return null;
		}
	}

	@Test
	@Config(shadows = NoProcessList.class)
	public void startsWhenTheProcessListIsMissing() {
		// A null process list must give a null name, not an exception.
		assertNull(MainApplication.getCurProcessName(RuntimeEnvironment.getApplication()));
	}
}
