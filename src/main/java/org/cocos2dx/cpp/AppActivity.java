/*
 * Launcher activity that wires the Android side together. onCreate publishes itself and the share
 * probes into Base, creates the Fiap and Fad parts, and runs their Create. Only then does it
 * construct SwitchConfig, which starts the config fetch. Every later lifecycle callback runs the
 * superclass method first, then hands the event to both parts, the in-app store before the ads.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fiap;
import com.fentavik.SwitchConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	/**
	 * The parts that follow the activity: each gets Create() once, then every later event.
	 */
	public interface LifeCycle {
		void Create();
		void Start();
		void Restart();
		void Resume();
		void Pause();
		void Stop();
		void Destroy();
		void ActivityResult(int requestCode, int resultCode, Intent data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before the parts are built, so their constructors and Create can already reach
		// Base.mActivity.
		Base.mActivity = this;
		Base.canPresentShareDialog = canShare("text/plain");
		Base.canPresentShareDialogWithPhotos = canShare("image/png");
		Base.iap = new Fiap();
		Base.ad = new Fad();
		for (LifeCycle part : parts())
			part.Create();
		new SwitchConfig();
	}

	private boolean canShare(String type) {
		Intent share = new Intent(Intent.ACTION_SEND).setType(type);
		// Flag 0 asks for every matching activity; an empty list means no app could take the
		// share.
		return !getPackageManager().queryIntentActivities(share, 0).isEmpty();
	}

	private LifeCycle[] parts() {
		// Rebuilt from the current Base fields on each call, so a part replaced in Base receives
		// the events that follow.
		return new LifeCycle[] { Base.iap, Base.ad };
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycle part : parts())
			part.Start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (LifeCycle part : parts())
			part.Restart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LifeCycle part : parts())
			part.Resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifeCycle part : parts())
			part.Pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycle part : parts())
			part.Stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycle part : parts())
			part.Destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both parts see every result, so each has to pass over request codes it did not start.
		for (LifeCycle part : parts())
			part.ActivityResult(requestCode, resultCode, data);
	}
}
