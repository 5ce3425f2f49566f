/*
 * Fetches a remote feature-switch configuration and exposes it through static fields and getter
 * methods. Constructing the first instance captures Base.mActivity and posts message 0 to the
 * instance's handler. When Base.is_can_internet reports a connection, the handler starts a worker
 * thread that sends an HTTP GET built from configUrl plus the package, version, code and channel
 * values. The JSON reply is read one key at a time, each in its own try block, so a missing or
 * malformed key only keeps or resets that one setting. Getters return whatever the fields hold
 * when called: the initializer values until the worker finishes, and the server values afterwards,
 * with the payment results also copied into SDKCtrl static fields.
 */
package com.fentavik;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fentavik.IAP.SDKCtrl;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchConfig {
	public static String appid = "APP_ID_PLACEHOLDER";
	/**
	 * The handler appends "?" and the query parameters directly to this address, so it must not
	 * already carry a query string.
	 */
	public static String configUrl = "https://config.example/deploy/aac.php";//配置服务器地址
	public static boolean config_gl;
	/**
	 * Filled from the "Ad" key, and only a non-empty server value replaces it; switch_canBannerAd
	 * treats any non-empty content as enabled.
	 */
	public static String config_ad = "";
	public static List<String> config_walls = new ArrayList<>();
	public static int cans;
	public static String downurl;
	public static int cand;
	public static String sendurl;
	public static boolean config_update = false;
	public static boolean config_alipay = false;
	public static boolean config_weibo = false;
	public static boolean config_dayoff = false;
	public static boolean config_more = false;
	public static boolean config_video = false;
	public static boolean config_daylogin = false;
	public static boolean config_wechat = false;
	/**
	 * Starts true and also falls back to true whenever "InterstitialAdEveryTime" is missing or
	 * unreadable.
	 */
	public static boolean config_EveryTime = true;
	/**
	 * Stays 0 until a response is parsed; after that, an empty or unparsable
	 * "InterstitialAFrequency" gives 1.
	 */
	public static int config_frequency = 0;
	public static boolean config_FriendsSystem = false;
	public static boolean config_notice_switch = false;
	/**
	 * The handler maps "pay1", "pay2" and "pay3" to 1, 2 and 3; any other string leaves the
	 * current value unchanged.
	 */
	public static int config_paymethod = 1;//默认不管走哪个参数都有可能为空，需要做相应变化
	public static boolean config_iap_timeControl = false;
	public static boolean config_otherPaySwitch = false;
	public static boolean config_ShowEggSwitch = true;//默认需要显示
	public static boolean config_FestivalPromotionSwitch = false;
	public static String moreGameurl = ""; 
	public static String noticeUrl = "";
	public static boolean pupdata = false;
	/**
	 * Supplies the package name and the connectivity check for the request, and also serves as the
	 * once-only guard in the constructor.
	 */
	public static Activity switchAc = null;
	public static String config_fullscreen = "";//插屏
	public static boolean config_yidong = true;//默认需要显示
	public static boolean config_wostore = true;//默认需要显示
	public static boolean config_egame = true;//默认需要显示
	/**
	 * Only a construction that finds switchAc null does anything; later instances see it already
	 * set and send nothing, so the request runs once unless switchAc is cleared.
	 */
	public SwitchConfig(){
		if(switchAc==null){
			switchAc=Base.mActivity;
			switch_handler.sendEmptyMessage(0);
		}
		
	}
	/**
	 * A blocking HTTP GET that returns the response body as a string; it is called from the worker
	 * thread because Android rejects network I/O on the main thread.
	 */
	public static String getData(String url) 
	{ 
	 return HttpRequest.get(url).body();
	}
	public static boolean switch_isShowWeiboIntent()
	{
		return config_weibo;
	}

	public static boolean switch_canShowMore()
	{
		
		return config_more;
	}
	public static boolean switch_canShowTV()
	{
		// Logs on every call, so frequent polling fills the log.
		Log.e("switch","config_video->"+config_video);
		
		return config_video;
	}
	public static boolean switch_isShowFaceIntent()
	{
		
		return config_wechat;
	}
	public static  boolean switch_FestivalPromotionSwitch()
	{
		return config_FestivalPromotionSwitch;
	}
	public static  boolean switch_DailReward()
	{
		return config_daylogin;
	}
	public static String URL_showMore()
	{
		
		return moreGameurl;
	}
	public static  boolean switch_InterstitialAdEveryTime()
	{
		
		return config_EveryTime;
	}
	public static  int switch_InterstitialAdFrequency()
	{
		
		return config_frequency;
	}

	public static boolean switch_canShowFriendsSystem()
	{
		return config_FriendsSystem;
	}
	public static boolean switch_canShowEgg()
	{
		return config_ShowEggSwitch;
	}
	public static boolean switch_noticeswitch()
	{
		return config_notice_switch;
	}

	public static boolean switch_timeControl()
	{
		return config_iap_timeControl;
	}
	public static boolean switch_otherPaySwitch()
	{
		return config_otherPaySwitch;
	}
	public static int type_pay()
	{
		return config_paymethod;
	}
	/**
	 * Stays empty until a response carries a non-empty "AnnounceUrl".
	 */
	public static String URL_notice()
	{
		
		return noticeUrl;
	}//获取公告的地址
	public static boolean switch_canPaybyYD()//可支持移动支付
	{
		return config_yidong;
	}
	public static boolean switch_canPaybyDX()//可支持中国电信支付
	{
		return config_egame;
	}
	public static boolean switch_canPaybyLT()//可支持中国联通支付
	{
		return config_wostore;
	}
	/**
	 * Example: config_ad "" gives false, and any server string gives true. Because the handler
	 * only replaces config_ad with non-empty text, the result never goes back from true to false
	 * within the process.
	 */
	public static  boolean switch_canBannerAd()
	{

		boolean re;
		Log.e("switch","config_ad->"+config_ad);
				
		if(config_ad.isEmpty())
		{
			Log.e("switch","config_ad->"+config_ad);
			re = false;
		}
		else
		{
			Log.e("switch","config_ad->"+config_ad);
			re = true;
		}
	
			return re;
		
	}
	/**
	 * Follows the same rule as switch_canBannerAd, applied to config_fullscreen, which is filled
	 * from the "fullscreenAd" key.
	 */
	public static boolean switch_canFullscreenAd() {
		boolean re;
		Log.e("switch","config_fullscreen->"+config_fullscreen);
	
		if (config_fullscreen.isEmpty()) {
			re = false;
		} else {
			re = true;
		}

		return re;

	}
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs SwitchConfig, and that thread must have one. Instance field initializers run
	 * before the constructor body, so this handler already exists when the constructor posts to
	 * it.
	 */
	public Handler switch_handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
				case 0:
				{
					// Without a connection no thread is started and every field keeps its
					// initializer value; this code makes no later retry.
					if(Base.is_can_internet(switchAc)){
						new Thread(new Runnable(){

							@Override
							public void run() {
								try{
									    String packageName = switchAc.getPackageName();
										String version = Base.android_get_game_version();
										String game_code = Base.android_get_game_code();
										String channel_code = Base.android_get_umeng_channel();
									// Values are concatenated without URL encoding, and the string
									// ends with "&". Example:
									// configUrl?package_name=p&version_number=v&code_number=c&channel_code=ch&.
									String request_url = configUrl+"?package_name="+packageName+"&version_number="+version+"&code_number="+game_code+"&channel_code="+channel_code+"&";
									Log.e("config_request_url:","config_request_url："+request_url);
									String result_str = getData(request_url);
									
									System.out.println("服务器返回的数据:" + result_str);
									Log.e("Parser :",""+result_str);
									// A body that is not a JSON object throws here, and the outer
									// catch then logs it while every setting keeps its prior
									// value.
									JSONObject dataObject = new JSONObject(result_str);
									Log.e ("Parser :",""+dataObject.length());

									// getString throws when a key is absent, so giving each key
									// its own try lets the remaining keys still be read.
									try{
										String ad_url = dataObject.getString("Ad");
										if(!ad_url.isEmpty())
											config_ad = ad_url;
									}
									catch(Exception e){
										Log.e("Parser","ad failed");
									}
									try{
										String fullscreen_url = dataObject.getString("fullscreenAd");
										if(!fullscreen_url.isEmpty())
											config_fullscreen = fullscreen_url;
									}
									catch(Exception e){
										Log.e("Parser","fullscreen failed");
									}

									try {
										
										// Only the exact string "1" enables the flag, and "true"
										// or any other text gives false; the flag keys below
										// follow the same rule.
										if(dataObject.getString("isMoregamesEnabled").equals("1"))
											config_more= true;
										else
											config_more= false;
										Log.e ("config_more", "config_more:"+config_more);
									}catch(Exception e){
										Log.e("Parser","downurl failed");
										config_more= false;
									}
									
									try {
										//微博功能开关
										if(dataObject.getString("weiboSwitch").equals("1"))
											config_weibo =true;
										else
											config_weibo =false;
										
										Log.e ("config_weibo", "config_weibo:"+config_weibo);
									}catch(Exception e){
										Log.e("Parser","downurl failed");
										config_weibo =false;
									}
									try {
										if(dataObject.getString("dailyPromotion").equals("1"))
											config_daylogin =true;
										else
											config_daylogin =false;
										Log.e ("config_daylogin", "config_daylogin:"+config_daylogin);
									}catch(Exception e){
										Log.e("Parser","downurl failed");
										// A missing or unreadable "dailyPromotion" turns the daily
										// reward on, unlike most flags here, which fall back to
										// false.
										config_daylogin =true;
									}
									
									 
									try {
										if(dataObject.getString("weixinShare").equals("1"))
											config_wechat =true;
										else
											config_wechat =false;
										Log.e ("config_daylogin", "config_wechat:"+config_wechat);
									}catch(Exception e){
										Log.e("Parser","config_wechat failed");
										// A missing or unreadable "weixinShare" likewise enables
										// config_wechat.
										config_wechat =true;
									}
									
								
									try {
										//插页频次需要默认需要显示
										if(dataObject.getString("InterstitialAdEveryTime").equals("1"))
											config_EveryTime =true;
										else
											config_EveryTime =false;
										Log.e ("config_EveryTime", "config_EveryTime:"+config_EveryTime);
									}catch(Exception e){
										Log.e("Parser","config_EveryTime failed");
										config_EveryTime =true;
									}
									//插页频次
									try {
										// Example: "3" gives 3, "" gives 1 directly, and "x" makes
										// parseInt throw, so the catch also gives 1.
										String frequency_str = dataObject.getString("InterstitialAFrequency");
										if(frequency_str.isEmpty())
											config_frequency =1;
										else
										{
											config_frequency  = Integer.parseInt(frequency_str);
											Log.e ("Parser", "config_frequency ->"+config_frequency);
										}
									}catch(Exception e){
										config_frequency =1;
										Log.e("Parser","config_frequency failed");
									}
									
							
									// 视频
									try {
										String videoStr = dataObject.getString("isVideoEnabled");//为1则开启，否则不显示退出广告
										if(videoStr.equals("1"))
										{
											config_video = true;
										}
										else
										{
											config_video = false;
											Log.e ("Parser", "config_video true");
										}
											
										Log.e ("config_video", "config_video -《》"+videoStr);
									}catch(Exception e){
										config_video =false;//默认是关闭这个功能的
										Log.e("Parser","config_video failed");
									}
									try {
										if(dataObject.getString("freecoin").equals("1"))
										{
										}

									}catch(Exception e){
										Log.e("Parser","config_free failed");
									}
									//分享
									try {
										// A missing or empty "GoWeiboURL" falls back to the fixed
										// address below, so sendurl is never left null once
										// parsing reaches here.
										String	sendurlStr  = dataObject.getString("GoWeiboURL");
										if(sendurlStr.isEmpty())
										{
											sendurl= "http://weibo.com/u/1000000000";
										}
										else
										{
											sendurl= sendurlStr;
										}
										Log.e ("sendurl", "sendurl:"+sendurl);
									}catch(Exception e){
										sendurl= "http://weibo.com/u/1000000000";
										Log.e("Parser","weibo failed");
									}
									//更多游戏
									try {
										// An empty or missing value leaves moreGameurl as it was,
										// which is empty at start.
										String moreGame =dataObject.getString("MoreGameURL");
										if(!moreGame.isEmpty())
										{
											moreGameurl= moreGame;
										}
										Log.e ("moreURL", "moreURL:"+moreGameurl);
									}catch(Exception e){
									
										Log.e("Parser","moreURL failed");
									}

									try {
										if(dataObject.getString("friendshipSwitch").equals("1"))
											config_FriendsSystem =true;
										else
											config_FriendsSystem =false;
									}catch(Exception e){
										Log.e("Parser","config_free failed");
										config_FriendsSystem =false;
									}

									try {
										// The value set here is overwritten further down by the
										// AnnounceUrl block, which decides config_notice_switch by
										// whether a notice URL is present.
										if(dataObject.getString("android_notice_switch").equals("1"))
											config_notice_switch =true;
										else
											config_notice_switch =false;
									}catch(Exception e){
										Log.e("Parser","config_notice_switch failed");
										config_notice_switch =false;
									}
									
									try {
										if(dataObject.getString("iap-timeControl").equals("1"))
											config_iap_timeControl =true;
										else
											config_iap_timeControl =false;
									}catch(Exception e){
										Log.e("Parser","config_iap_timeControl failed");
										config_iap_timeControl = false;
									}
									
									try {
										if(dataObject.getString("otherPaySwitch").equals("1"))
											config_otherPaySwitch =true;
										else
											config_otherPaySwitch =false;
									}catch(Exception e){
										Log.e("Parser","config_iap_timeControl failed");
										config_otherPaySwitch = false;
									}
									try {
										// For this one channel code the redeem switch is forced on
										// and "isRedeemEnabled" is never read. For other channels
										// the key decides, and a missing key gives false even
										// though the field starts true.
										if(channel_code.equals("D030"))//华为
										{
											System.out.println("渠道号是华为::"+channel_code);
											config_ShowEggSwitch =true;//一直开着
										}
										else
										{
											String EgSW= dataObject.getString("isRedeemEnabled");
											if(EgSW.equals("1"))
												config_ShowEggSwitch =true;
											else
												config_ShowEggSwitch =false;
										}
									}catch(Exception e){
										Log.e("Parser","config_ShowEggSwitch failed");
										config_ShowEggSwitch =false;
									}

									try {
										if(dataObject.getString("festivalPromotion").equals("1"))
											config_FestivalPromotionSwitch =true;
										else
											config_FestivalPromotionSwitch =false;
									}catch(Exception e){
										Log.e("Parser","config_FestivalPromotionSwitch failed");
										config_FestivalPromotionSwitch =false;
									}
									//公告接口
									try {
										// Runs after "android_notice_switch", so its result wins:
										// a non-empty URL turns the notice switch on, and an empty
										// or missing one turns it off.
										String noticeUrl_str =dataObject.getString("AnnounceUrl");
										if(!noticeUrl_str.isEmpty())
										{
												noticeUrl = noticeUrl_str;
												config_notice_switch =true;
										}
										else
										{
												noticeUrl = "";
												config_notice_switch =false;
										}
										Log.e ("noticeUrl", "noticeUrl:"+noticeUrl);
									}catch(Exception e){
										noticeUrl = "";
										config_notice_switch =false;
										Log.e("Parser","noticeUrl failed");
										
									}
									//支付调用开关
									try {
										// Example: "pay2" gives 2, while "pay9" matches none and
										// keeps the current value, which is still pushed to
										// SDKCtrl.paymentPriority. A missing key throws before the
										// push, so SDKCtrl is left as it was.
										String payMethod = dataObject.getString("paymethod");
										if(payMethod.equals("pay1"))
											config_paymethod = 1;
										else if(payMethod.equals("pay2"))
											config_paymethod = 2;
										else if(payMethod.equals("pay3"))
											config_paymethod = 3;
										
									SDKCtrl.paymentPriority = config_paymethod;//更新
									Log.e ("config_paymethod", "config_paymethod:"+config_paymethod);
									}catch(Exception e){
										Log.e("Parser","paymethod failed");
										
									}
									//A_yidong
									try{
										// A missing key leaves mobile payment allowed, and only an
										// explicit value other than "1" turns it off; the wostore
										// and egame keys below use the same rule.
										if(dataObject.getString("switch_yidong").equals("1"))
											config_yidong = true;
										else
											config_yidong = false;
									}
									catch(Exception ex)
									{
										config_yidong = true;
										Log.e("Parser","config_yidong failed");
									}
									// Assigned outside the try so that SDKCtrl receives the final
									// value whether or not the key was readable.
									SDKCtrl.vaildMobile = config_yidong;
									//B_wostore
									try{
										if(dataObject.getString("switch_wostore").equals("1"))
											config_wostore = true;
										else
											config_wostore = false;
									}
									catch(Exception ex)
									{
										config_wostore = true;
										Log.e("Parser","config_wostore failed");
									}
									SDKCtrl.vaildUnicom = config_wostore;
									//C_egame
									try{
										if(dataObject.getString("switch_egame").equals("1"))
											config_egame = true;
										else
											config_egame = false;
									}
									catch(Exception ex)
									{
										config_egame = true;
										Log.e("Parser","config_egame failed");
									}
									SDKCtrl.vaildTelecom = config_egame;
								} catch (Exception e) {
										e.printStackTrace();
										Log.e("Parser","parse failed");
								}
							}

						}).start();
					}
				}
				break;
			}
		}
	};
}
