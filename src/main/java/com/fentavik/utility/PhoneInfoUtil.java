/*
 * Reads device, SIM and display details through Android system services and exposes them as static
 * helpers that share no state, so they can be called in any order. Lookups that can fail mostly
 * fall back to an empty string, an all-empty pair, -1 or 0 instead of throwing, though getSimState
 * and the screen helpers do not catch errors. getMccMnc splits the SIM operator code, and
 * getOperatorByMnc maps a combined five-digit code to one of the three carrier constants. The
 * screen helpers only write window and resource metrics to the log at error level.
 */
package com.fentavik.utility;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * 收集用户的设备信息、SIM卡信息等手机信息。
 */
@SuppressWarnings("unused")
public class PhoneInfoUtil {

    /**
     * Carrier codes returned by getOperatorByMnc, which returns 0 when the code matches none of
     * them.
     */
    public static final int CHINA_MOBILE   = 1;
    public static final int CHINA_UNICOM   = 2;
    public static final int CHINA_TELECOM  = 3;

    /**
     * 获取无线网卡的MAC地址。
     */
    public static String getMAC(Context context) {
        // Stays "" if the service call throws, because the catch only prints the stack trace.
        String mac = "";
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); // android.permission.ACCESS_WIFI_STATE
            WifiInfo info = (wm == null) ? null : wm.getConnectionInfo(); // android.permission.ACCESS_WIFI_STATE
            mac = (info == null) ? "" : info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static String getInstallId(Context context) {
        return "";
    }

    public static String getMobileNum(Context context) {
        return "";
    }

    /**
     * 判断SIM卡状态是否正常，一般没有SIM则异常。
     */
    public static boolean getSimState(Context context) {
        TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); // android.permission.READ_PHONE_STATE
        return (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    /**
     * 返回手机的AndroidId，取不到时返回空字符串。
     */
    public static String getAndroidId(Context context) {
        // The settings lookup can yield null, which is turned into "" so callers never need a null
        // check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ((id == null) ? "" : id);
    }

    /**
     * 通过隐藏的 android.os.FileUtils 获取文件的 inode 编号，失败时返回 -1。
     */
    public static int getiNode(String fileName) {
        // Any failure returns -1: a missing class, method or field, a failed instance creation, or
        // a status call that returns false.
        int res = -1;
        try {
            Class<?> fileUtils = Class.forName("android.os.FileUtils");
            Class<?> fileStatus = Class.forName("android.os.FileUtils$FileStatus");
            Method getFileStatus = fileUtils.getMethod("getFileStatus", String.class, fileStatus);
            Object fileStatusObj = fileStatus.newInstance();
            Object fileUtilsObj = fileUtils.newInstance();
            Object ret = getFileStatus.invoke(fileUtilsObj, fileName, fileStatusObj);
            // The call fills fileStatusObj in place and its Boolean result reports success, so
            // "ino" is read only after a true result.
            if ((Boolean)ret) {
                Field iNode_value = fileStatus.getField("ino");
                res = iNode_value.getInt(fileStatusObj);
            }
        } catch (Exception e) {}
        return res;
    }

    /**
     * 获取SIM卡的运营商代码。
     */
    public static String getOperator(Context context) {
        String res = "";
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); // android.permission.READ_PHONE_STATE
            // The first five characters of the subscriber ID are kept as the operator code, for
            // example "46001" from a longer ID; an ID shorter than five characters throws, and the
            // catch turns that into "".
            res = mgr.getSubscriberId(); // android.permission.READ_PHONE_STATE
            if (TextUtils.isEmpty(res)) {
                // Used when no subscriber ID is available, giving the code the SIM reports for its
                // operator.
                res = mgr.getSimOperator();
            } else {
                res = res.substring(0, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    /**
     * 获取SIM卡的MCC和MNC。
     */
    public static String[] getMccMnc(Context context) {
        String mcc_mnc[] = new String[] { "", "" };
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The result always has two entries, left as "" unless the operator code is five or six
        // characters long.
        String mm = (mgr != null) ? mgr.getSimOperator() : "";
        if (mm != null) {
            int len = mm.length();
            if (len > 4 && len < 7) {
                // The first three characters are taken as MCC and the rest as MNC, so "46001"
                // becomes {"460", "01"} and "310260" becomes {"310", "260"}.
                mcc_mnc[0] = mm.substring(0, 3);
                mcc_mnc[1] = mm.substring(3, len);
            }
        }
        return mcc_mnc;
    }

    /**
     * 根据 MNC 获取运营商类型，未知时返回 0。
     */
    public static int getOperatorByMnc(String mnc) {
        int n = 0;
        try {
            // Null or non-numeric input throws NumberFormatException, leaving n at 0, which
            // matches no case and returns 0.
            n = Integer.parseInt(mnc);
        } catch (NumberFormatException e) {}
        // The cases are full five-digit MCC+MNC values, not a bare MNC; for example "46001" parses
        // to 46001 and returns CHINA_UNICOM, while "01" parses to 1 and returns 0.
        switch (n) {
            case 46000:
            case 46002:
            case 46007:
            case 46008:
            case 46020:
                return CHINA_MOBILE;
            case 46001:
            case 46006:
            case 46009:
                return CHINA_UNICOM;
            case 46003:
            case 46005:
            case 46011:
                return CHINA_TELECOM;
            default:
        }
        return 0;
    }

    public static void getScreenDensity_ByWindowManager(Activity mActivity) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        Log.e("getScreenDensity_ByWindowManager", "Screen Ratio: [" + mDisplayMetrics.widthPixels + "x" + mDisplayMetrics.heightPixels + "]" +
              ",density=" + mDisplayMetrics.density + ",densityDpi=" + mDisplayMetrics.densityDpi);
        Log.e("getScreenDensity_ByWindowManager", "Screen mDisplayMetrics: " + mDisplayMetrics);
    }

    public static void getScreenDensity_ByResources(Activity mActivity) {
        DisplayMetrics mDisplayMetrics = mActivity.getResources().getDisplayMetrics();
        Log.e("getScreenDensity_ByResources", "Screen Ratio: [" + mDisplayMetrics.widthPixels + "x" + mDisplayMetrics.heightPixels + "]" +
              ",density=" + mDisplayMetrics.density + ",densityDpi=" + mDisplayMetrics.densityDpi);
        Log.e("getScreenDensity_ByResources", "Screen mDisplayMetrics: " + mDisplayMetrics);
    }

    public static void getDefaultScreenDensity(Activity mActivity) {
        Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
        // These sizes cover only the area the app may draw in, while getRealMetrics below reports
        // the full display, so logging both shows how much the system bars take.
        int mScreenWidth = mDisplay.getWidth();
        int mScreenHeight = mDisplay.getHeight();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);
        int mPhysicalWidth = 0, mPhysicalHeight = 0;
        // 获得物理屏幕大小，针对Api 17
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        mPhysicalWidth = dm.widthPixels;
        mPhysicalHeight = dm.heightPixels;
        Log.e("getDefaultScreenDensity", "Screen Physical Ratio: [" + mPhysicalWidth + "x" + mPhysicalHeight + "]");
        Log.e("getDefaultScreenDensity", "Screen Default Ratio: [" + mScreenWidth + "x" + mScreenHeight + "]");
        Log.e("getDefaultScreenDensity", "Screen mDisplay: " + mDisplay);
    }

    public static int getStateBarHeight(Activity mActivity) {
        int result = 0;
        // Looks up the framework dimension by name; a result of 0 means it was not found, and the
        // height stays 0.
        int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resId);
        }
        Log.e("Screen Info StateBar", "StateBar Height is: " + result);
        return result;
    }
}
