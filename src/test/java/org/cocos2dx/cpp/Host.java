/*
 * Shared launcher for every test. launch points SwitchConfig at a config server that serves the
 * given file, and starts the launcher activity named in the manifest as a phone would. It then
 * waits for the config fetch to finish before returning. The wait needs two things: a rise in
 * ConfigServer.answered, and no thread still running code in one of SwitchConfig's nested classes.
 * It gives up after 20 seconds.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.fentavik.SwitchConfig;

import configserver.ConfigServer;

import java.nio.file.Path;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone's part under Robolectric: a share app, the config server stand-in, and the app
 * launched from its manifest as a launcher does.
 */
public class Host {

	/** One app that takes text and image shares, as a phone has. */
	public static void installShareApp() {
		ComponentName share = new ComponentName("com.example.share", "com.example.share.ShareActivity");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("text/plain");
			filter.addDataType("image/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new IllegalStateException(e);
		}
		pm.addIntentFilterForActivity(share, filter);
	}

	/**
	 * Starts the config server for the file, launches the launcher activity, and waits until the
	 * config fetch it starts is applied.
	 */
	public static ActivityController<? extends Activity> launch(Path config) throws Exception {
		// The count taken before the server starts lets the wait tell a new answer from one given
		// to an earlier launch.
		int answered = ConfigServer.answered;
		SwitchConfig.configUrl = ConfigServer.start(config);
		SwitchConfig.switchAc = null; // a fresh process: the fetch has not run yet
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher intent, so the test starts whatever
		// activity the app declares.
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives create, start and resume, so AppActivity.onCreate starts the config fetch
		// here.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, launch).setup();
		long end = System.currentTimeMillis() + 20000;
		// An answer alone is not enough, because the fetching thread may still be applying it. The
		// loop also waits for that thread to leave SwitchConfig's nested classes. Reaching the
		// time limit simply ends the wait.
		while ((ConfigServer.answered == answered || fetching()) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		// Runs anything the fetch posted to the main looper before the test looks at the switches.
		idle();
		return controller;
	}

	private static boolean fetching() {
		// Nested and anonymous classes are named SwitchConfig$..., so a frame of one on any
		// thread's stack means a fetch is still in progress.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(SwitchConfig.class.getName() + "$"))
					return true;
		return false;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
