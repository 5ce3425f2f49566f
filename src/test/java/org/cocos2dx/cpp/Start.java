/*
 * Runner for trying the app by hand. start installs a share app, launches as Host does, then
 * splits the calls property on semicolons and plays each piece. play finds the Fentavik method by
 * name, converts the words to its parameters, and invokes it. After idling the main looper it
 * prints the return value, the new dialogs, the latest toast and every activity started. For
 * example, -Dcalls="c2d_alert Hi there; c2d_get_game_code" shows a dialog titled Hi with the
 * message there, then prints returns 111.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fentavik.Fentavik;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as a phone does, then plays the C++ game's part with the Fentavik
 * calls in -Dcalls ("name arg arg; name ..."), printing what each returns and what the player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Host.installShareApp();
		Host.launch(Paths.get("stubs/config.json"));
		// An empty or missing property plays nothing, and blank pieces between semicolons are
		// skipped.
		for (String call : System.getProperty("calls", "").split(";"))
			if (!call.trim().isEmpty())
				play(call.trim());
	}

	private static void play(String call) throws Exception {
		String[] words = call.split("\\s+", 2);
		Method method = null;
		// Matching is by name only; if several methods share a name, the last one found is used.
		for (Method m : Fentavik.class.getMethods())
			if (m.getName().equals(words[0]))
				method = m;
		if (method == null)
			throw new IllegalArgumentException("Fentavik has no method " + words[0]);
		Class<?>[] types = method.getParameterTypes();
		// The split limit is the parameter count, so the last argument keeps its spaces:
		// "c2d_alert Hi big world" gives Hi and big world.
		String[] given = types.length == 0 ? new String[0] : words[1].split("\\s+", types.length);
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = types[i] == int.class ? (Object) Integer.parseInt(given[i]) : given[i];

		System.out.println("> " + call);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Counts taken before the call, so only the dialogs and toasts this call produced are
		// printed.
		int dialogsBefore = dialogs.size();
		int toastsBefore = ShadowToast.shownToastCount();
		// Fentavik's methods are static, hence the null target.
		Object result = method.invoke(null, args);
		Host.idle();
		if (method.getReturnType() != void.class)
			System.out.println("  returns " + result);
		for (Dialog dialog : dialogs.subList(dialogsBefore, dialogs.size())) {
			ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
			System.out.println("  dialog: title=" + shown.getTitle() + ", message=" + shown.getMessage()
					+ (shown.getView() instanceof EditText ? ", with a text field" : ""));
		}
		if (ShadowToast.shownToastCount() > toastsBefore)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		Intent started;
		// Drains every activity the call started, not just the first.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			System.out.println("  activity: " + describe(started));
	}

	private static String describe(Intent intent) {
		// A chooser is described by the share intent it wraps.
		if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
			return "chooser around " + describe((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
		return intent.getAction() + " data=" + intent.getData() + " type=" + intent.getType()
				+ " text=" + intent.getStringExtra(Intent.EXTRA_TEXT)
				+ " stream=" + intent.getParcelableExtra(Intent.EXTRA_STREAM);
	}
}
