/*
 * Robolectric tests of how the fetched config sets the switches the game reads. switches() takes a
 * snapshot of ten values in a fixed order, so a test can compare them all at once. Each test
 * launches with stubs/config.json or with its own body written to a temporary file.
 */
package com.fentavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchConfigTest {

	private static Object[] switches() {
		return new Object[] { Fentavik.c2d_canShowMoreGame(), Fentavik.c2d_getShowInterstitialAdFrequency(),
				Fentavik.c2d_switch(7), Fentavik.c2d_switch(4), Fentavik.c2d_canGetDailReward(),
				Fentavik.c2d_canShowFriendsSystem(), Fentavik.c2d_iapOtherSwitch(), Fentavik.c2d_iapTimeControl(),
				Fentavik.c2d_canShowDuiHuanMa(), Fentavik.c2d_canshowInterstitialAdEveryTime() };
	}

	private static Path config(String body) throws Exception {
		Path file = Files.createTempFile("config", ".json");
		Files.write(file, body.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void switchesComeFromTheConfigServer() throws Exception {
		Host.launch(Paths.get("stubs/config.json"));
		// Expected snapshot for stubs/config.json, for example an interstitial frequency of 3 and
		// switch 7 on.
		assertArrayEquals(new Object[] { true, 3, true, false, false, true, true, true, false, false }, switches());
	}

	@Test
	public void aBodyThatIsNotJsonChangesNoSwitch() throws Exception {
		// Taken before this test launches anything, so it holds whatever values the switches had;
		// a body that fails to parse must leave them all unchanged.
		Object[] before = switches();
		Host.launch(config("<html>busy</html>"));
		assertArrayEquals(before, switches());
	}

	@Test
	public void missingKeysTakeEachSwitchsOwnFallback() throws Exception {
		// Only two keys are given. The empty frequency falls back to 1, the absent daily-reward
		// key falls back to true, and switch 7 stays off even though the notice switch is 1.
		Host.launch(config("{\"InterstitialAFrequency\": \"\", \"android_notice_switch\": \"1\"}"));
		assertTrue(Fentavik.c2d_canGetDailReward());
		assertTrue(Fentavik.c2d_switch(4));
		assertEquals(1, Fentavik.c2d_getShowInterstitialAdFrequency());
		assertFalse("no AnnounceUrl turns the notice off", Fentavik.c2d_switch(7));
		assertFalse(Fentavik.c2d_canShowDuiHuanMa());
	}
}
