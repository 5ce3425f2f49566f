/*
 * Static entry points that answer queries and trigger actions, either by forwarding to Base,
 * Base.iap, Base.ad and Fiap or by returning fixed values. Ad requests end up in Fad's and_
 * methods, payment and price requests in Base.iap. The time helpers compute second-based
 * timestamps locally from Date.
 */
package com.fentavik;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Fentavik {
	
	public static int c2d_qudao()
	{
		return 4;
	}
	
	/**
	 * Logs the index and passes it unchanged to Base.iap.android_pay.
	 */
	public static void c2d_pay(int index)
	{
		Log.e("go android pay", "pay index is->" + index);
		Base.iap.android_pay(index);
	}

	public static int c2d_get_operator()
	{
		return Base.android_operator();
	}

	public static void c2d_alert(String _title, String _content)
	{
		Base.android_alert(_title, _content);
	}

	public static void c2d_redeem()
	{
		Base.c2d_redeem();
	}

	public static boolean c2d_isGameExitAlert()
	{
		return Fiap.android_whoExit();
	}

	/**
	 * Calls the same Base.c2d_redeem as c2d_redeem.
	 */
	public static void c2d_egg()
	{
		Base.c2d_redeem();
	}

	public static String c2d_get_umeng_channel()
	{
		return Base.android_get_umeng_channel();
	}

	public static String c2d_get_game_version()
	{
		return Base.android_get_game_version();
	}

	public static String c2d_get_game_code()
	{
		return Base.android_get_game_code();
	}

	public static int c2d_isMusicOn()
	{
		return Base.iap.and_sound();
	}

	public static int c2d_getMobileType()
	{
		return 0;
	}
    
	public static void c2d_showWeiBoView()
	{
		Base.android_showWbView();
	}
	    
	 public static void c2d_shareLink()
	    {
	    	Log.e("c2d_goShare", "c2d_goShare");
	    	Base.performPublish(Base.PendingAction.POST_STATUS_UPDATE, Base.canPresentShareDialog);
	    }
	 
	    public static void c2d_sharepic(int index)
	    {
	    	Log.e("c2d_goShare", "c2d_goShare");
	    	Base.performPublish(Base.PendingAction.POST_PHOTO, Base.canPresentShareDialogWithPhotos);
	    }

    public static int getLanguage()
    {
    	return Base.get_mobile_language();
    }

	public static boolean c2d_canComment()
	{
		return false;
	}

	public static void c2d_goContact()
	{

	}

	public static void c2d_showMoreGames()
	{
		Base.android_showMore();
	}

	public static void c2d_showMailView()
	{
		Base.android_ConUs();
	}

	public static void c2d_showTVAd()
	{
		Base.showTV();
	}
	
	public static boolean c2d_canShowTVAd()
	{
		return true;
	}

	public static void c2d_hideBannerAd()
	{
		Base.ad.and_hideAd();
	}

	public static void c2d_showBannerAd()
	{
		Base.ad.and_showAd();
	}

	public static void c2d_showInterstitialAd()
	{
		Base.ad.and_ShowInterstitialAd();
	}
	
	public static boolean c2d_canGetDailReward()
	{
		return Base.android_DailReward();
	}

	public static boolean c2d_canShowNewGiftBag()
	{
		return true;
	}

	public static boolean c2d_canShowMoreGame()
	{
		return Base.android_canShowMore();
	}

	public static boolean c2d_canshowInterstitialAdEveryTime()
	{
		return Base.android_InterstitialAdEveryTime();
	}

	public static void c2d_exitGame()
	{
		Base.iap.exit_game();
	}

	/**
	 * Only indexes 4 and 7 consult Base; every other index returns true, e.g. c2d_switch(2) logs
	 * twice and returns true.
	 */
	public static boolean c2d_switch(int index)
	{
		boolean ret = true;
		Log.e("c2d_switch index", "c2d_switch-c2d_switch-index-is->>" + index);
		if (index == 4)
			ret = Base.android_isShowFaceIntent();
		else if (index == 7)
			ret = Base.android_noticeswitch();
		Log.e("c2d_switch index", "c2d_switch-c2d_switch-index-is->>" + index
				+ ",  switch boolean is ->" + ret);
		return ret;
	}
	
	public static float c2d_getIapPrice(int IAPID)
	{
		return Base.iap.float_getPrice(IAPID);
	}

	public static int c2d_getintPrice(int IAPID)
	{
		return Base.iap.int_getPrice(IAPID);
	}

	public static int c2d_getShowInterstitialAdFrequency()
	{
		return Base.android_c2d_InterstitialAdFrequency();
	}
	
	/**
	 * A restore is requested only when Base.iap_is_ok is set; otherwise the call does nothing.
	 */
	public static void c2d_restore()
	{
		if (Base.iap_is_ok)
			Base.iap.android_restore();
	}
	
	public static String c2d_getPhoneMessage()
	{
		// Base.android_get_userOnlyID is called once for the log and again for the returned value.
		Log.e("PhoneMessage->uid:", "c2d_getPhoneMessage->uid:" + Base.android_get_userOnlyID());
		return Base.android_get_userOnlyID();
	}
	
	public static boolean c2d_canShowFriendsSystem()//是否显示好友系统
	{
		Log.e("FriendsSystem", "FriendsSystem->" + Base.android_canShowFriendsSystem());
		return Base.android_canShowFriendsSystem();//true 显示 false关闭
	}
	
	  public static boolean c2d_canSharePic()
	  {
	    return false;
	  }
	  
	 
	  /**
	   * Returns false for any name, null included, without reading it.
	   */
	  public static boolean c2d_NameShield(String name)
	  {
	    return false;
	  }
	  
	  public static boolean c2d_canEveryDay()
	  {
		  return false;
	  }

	
	  public static void c2d_showAnnounceUrl()
	  {
		  Base.android_notice();
	  }
	  
	  public static long c2d_getTodayTime()
	  {
	    // Converts the millisecond value from getTodayZero to whole seconds.
	    long texttime = getTodayZero() / 1000L;
	    Log.e("getTime", "c2d_getTodayTime()->" + texttime);
	    return texttime;
	  }
	  
	  public static long c2d_getNowTime()
	  {
	    long texttime = getNowTimehm();
	    Log.e("getTime", "c2d_getNowTime->" + texttime);
	    return texttime;
	  }

	  public static long getNowTimehm()
	  {
	    // Whole seconds since the Unix epoch, truncated by integer division.
	    return new Date().getTime() / 1000L;
	  }
	  public static long getTodayZero()
	  {
	    Date date = new Date();
	    // Drops the milliseconds past the last UTC day boundary, then subtracts eight hours.
	    // Example: at 86,400,000 × N + 5,000 ms it returns 86,400,000 × N − 28,800,000, the
	    // instant eight hours before that UTC midnight, whatever the current hour.
	    return date.getTime() - date.getTime() % 86400000L - 28800000L;
	  }
	  public static String getTime(long date)
	  {
	    // Formats in the device's default time zone, unlike the fixed eight-hour offset used in
	    // getTodayZero.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    return dateFormat.format(new Date(date));
	  }
	  
	  public static boolean everyDayPopBoxOnOff()
	  {
	    return true;
	  }
	  
	  //是否开启充值控制
	  public static boolean c2d_iapTimeControl()
	  {
		 return Base.android_timeControl();
	  }
	  
	  //判断是否有其他充值开关
	  public static boolean c2d_iapOtherSwitch()
	  {
		  return Base.android_otherPaySwitch();
	  }
	  
	  public static boolean c2d_canShowDuiHuanMa()
	  {
		  return Base.android_canShowEgg();
	  }
}
