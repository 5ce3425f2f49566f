/*
 * Static bridge the game calls for build values, device facts, remote switches and Android
 * actions. Getters read BuildConfig, the package meta-data, the locale and PhoneInfoUtil; the
 * android_* switch getters pass SwitchConfig's current values through; the action methods start
 * intents, dialogs, ads or NativeGame callbacks. All state is static and shared:
 * AppActivity.onCreate fills mActivity, iap, ad and the two share flags, and GooglePayAgent flips
 * iap_is_ok. Nothing here that touches mActivity, iap or ad may run before that onCreate. Only
 * c2d_redeem defers its work to the UI thread; every other method acts at once.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.fentavik.utility.PhoneInfoUtil;

import java.util.Locale;

import org.cocos2dx.lib.NativeGame;

import cn.fentavik.nanchao.enforgoogle.BuildConfig;

/**
 * The static hub between the C++ game (through Fentavik) and the Android parts.
 */
public class Base {
	/**
	 * Null until AppActivity.onCreate stores the running activity; every method that starts an
	 * intent, reads the package or builds a dialog goes through it.
	 */
	public static Activity mActivity;
	public static Fiap iap;
	public static Fad ad;
	/**
	 * Written by GooglePayAgent: true once billing setup answers OK, and false again after the
	 * service disconnects.
	 */
	public static boolean iap_is_ok = false;
	/**
	 * Set once in AppActivity.onCreate from whether any installed activity accepts an ACTION_SEND
	 * of text/plain; the photo flag probes image/png the same way.
	 */
	public static boolean canPresentShareDialog = false;
	public static boolean canPresentShareDialogWithPhotos = false;
	public static String supportMail = "support@example.com";

	public enum PendingAction {
		POST_STATUS_UPDATE, POST_PHOTO
	}

	public static String android_get_game_version() {
		return BuildConfig.VERSION_NAME;
	}

	public static String android_get_game_code() {
		return String.valueOf(BuildConfig.VERSION_CODE);
	}

	/**
	 * Reads the channel string from the application's meta-data. Bundle.getString gives null when
	 * the key is absent, and the empty string comes back only when the package lookup throws.
	 */
	public static String android_get_umeng_channel() {
		try {
			return mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String android_get_userOnlyID() {
		return PhoneInfoUtil.getAndroidId(mActivity);
	}

	public static int android_operator() {
		return PhoneInfoUtil.getOperatorByMnc(PhoneInfoUtil.getOperator(mActivity));
	}

	/**
	 * The engine's language numbers: 0 English, 1 Chinese.
	 */
	public static int get_mobile_language() {
		// Only the language code counts, so every Chinese locale, Locale.CHINA and Locale.TAIWAN
		// alike, reports "zh" and gives 1; every other language gives 0.
		return Locale.getDefault().getLanguage().equals("zh") ? 1 : 0;
	}

	public static boolean is_can_internet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, and the null check turns that
		// into false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void android_alert(String title, String content) {
		Fiap.showMessage(title, content);
	}

	public static void pay(int id, int num) {
		NativeGame.pay(id, num);
	}

	public static void restorecallback(int id, int num) {
		NativeGame.restorecallback(id, num);
	}

	public static void showTV() {
		ad.and_showTV();
	}

	/**
	 * These getters hold no value of their own: each returns SwitchConfig's current setting, so
	 * answers given before the config fetch is applied can differ from those given after it.
	 */
	public static boolean android_DailReward() {
		return SwitchConfig.switch_DailReward();
	}

	public static boolean android_canShowMore() {
		return SwitchConfig.switch_canShowMore();
	}

	public static boolean android_InterstitialAdEveryTime() {
		return SwitchConfig.switch_InterstitialAdEveryTime();
	}

	public static int android_c2d_InterstitialAdFrequency() {
		return SwitchConfig.switch_InterstitialAdFrequency();
	}

	public static boolean android_canShowFriendsSystem() {
		return SwitchConfig.switch_canShowFriendsSystem();
	}

	public static boolean android_canShowEgg() {
		return SwitchConfig.switch_canShowEgg();
	}

	public static boolean android_noticeswitch() {
		return SwitchConfig.switch_noticeswitch();
	}

	public static boolean android_isShowFaceIntent() {
		return SwitchConfig.switch_isShowFaceIntent();
	}

	public static boolean android_timeControl() {
		return SwitchConfig.switch_timeControl();
	}

	public static boolean android_otherPaySwitch() {
		return SwitchConfig.switch_otherPaySwitch();
	}

	public static void android_showMore() {
		openUrl(SwitchConfig.URL_showMore());
	}

	public static void android_notice() {
		openUrl(SwitchConfig.URL_notice());
	}

	public static void android_showWbView() {
		// sendurl is the same link performPublish shares; when it is cleared, openUrl starts
		// nothing.
		openUrl(SwitchConfig.sendurl);
	}

	/**
	 * Opens nothing while the address is empty or not yet fetched.
	 */
	private static void openUrl(String url) {
		if (!TextUtils.isEmpty(url))
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void android_ConUs() {
		mActivity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportMail)));
	}

	/**
	 * Shares the link SwitchConfig.sendurl; POST_PHOTO adds the game's icon as the picture.
	 */
	public static void performPublish(PendingAction action, boolean canPresent) {
		// Callers pass one of the share flags; false means no installed app takes this share type,
		// so nothing is started.
		if (!canPresent)
			return;
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, SwitchConfig.sendurl);
		if (action == PendingAction.POST_PHOTO) {
			// The type changes but the text extra stays, so a photo share still carries the link.
			// The stream points at the launcher icon by its resource id, through an
			// android.resource URI.
			share.setType("image/png");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"
					+ mActivity.getPackageName() + "/" + mActivity.getApplicationInfo().icon));
		}
		// A chooser with no title makes the system ask which app to use every time, instead of
		// using a remembered default.
		mActivity.startActivity(Intent.createChooser(share, null));
	}

	/**
	 * Asks for a redeem code; the game checks it.
	 */
	public static void c2d_redeem() {
		// The game may call this off the main thread, so the EditText and the dialog are built
		// inside runOnUiThread; the dialog exists only after the UI queue has run.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText input = new EditText(mActivity);
				new AlertDialog.Builder(mActivity)
						.setTitle("兑换码").setView(input)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Trimming makes a code of only spaces count as empty, so it never
								// reaches NativeGame.
								String code = input.getText().toString().trim();
								Log.e("redeem", "code->" + code);
								if (!code.isEmpty())
									NativeGame.redeem(code);
							}
						}).create().show();
			}
		});
	}
}
