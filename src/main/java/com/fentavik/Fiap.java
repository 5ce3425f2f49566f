/*
 * Handles in-app purchases for the game's numbered items. A purchase call with a 1-based item ID
 * copies that item's entries from parallel arrays into shared static fields, then payLogic sends
 * it to Google Play billing or to a no-network dialog. UI work is posted as numbered messages to
 * iapHandler, which shows dialogs, starts or restores purchases through GooglePayAgent, and grants
 * items via Base.pay or Base.restorecallback. Gift packages at indices 9 and 12 to 16 are tracked
 * by the static proNNused flags, so buying one again shows an already-owned message instead.
 * Create must run before any purchase, price lookup or restore, because it builds the lists and
 * the billing agent.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;

public class Fiap implements AppActivity.LifeCycle 
{
	public static String payPath="http://b.paysite.example/ayc2ac.php";
	private static String amount="";//支付的金额，单位:元
	private static String itemID="";//支付的物品名称
	private static String appid="YOUR_APP_ID";//对应网站上面的appid标识。
	private static String orderID;//商家的订单编号
	private static String udid;//用户的唯一标识
	private static String phone;//用户的电话号码，可空
	private static String fentavik_url="http://s.paysite.example/qhtPayments.php";
	private static String get_unpost_data;
	private static double ga_pay;
	public static String charged_ga_type;
	public static String charged_ga_code;
	private static float android_pay;
	private static String charge_code;//当前点击的充值档次的计费代码
	private static String channelID;
	/**
	 * Zero-based array index of the item last passed to android_pay. Handler cases 5, 6, 7 and
	 * 1010 read it later, so android_pay must set it before those messages are handled.
	 */
	private static int INDEX;//储存点击的数组中的角标数（-1）
	private static String payment_method_SendData="";
	public static String GA_ORDER_ID;
	static final int RC_REQUEST = 10001;
	/**
	 * Owned flags for the gift packages. They are static, so they outlive any single Fiap instance
	 * within the process. BuyOk and handler cases 6 and 1010 set them, and android_pay reads them.
	 */
	public static boolean pro10used=false;
	public static boolean pro13used=false;
	public static boolean pro14used=false;
	public static boolean pro15used=false;
	public static boolean pro16used=false;
	public static boolean pro17used=false;
	public static boolean isRestore=false;
	static final String TAG = "Ayyc3-billing";
	ArrayList<String> sku_list;
	ArrayList<String> price_list;
	/**
	 * This array, all_price, pay_code, ga_code and the price arrays below run in parallel:
	 * position N describes the item whose ID is N+1. Positions 7 and 8 hold placeholders ("--" or
	 * 0).
	 */
	private static String[] _products={
		"A bundle of crystals",
		"A pile of crystals",
		"A bag of crystals",
		"A box of crystals",
		"A carton of crystals",
		"Cool gift package of crystals",
		"Perfect gift package of crystals",
		"--",
		"--",
		"Beginner's gift package",
		"Luxurious gift package",
		"Strength gift package",
		"Blocking-ads gift package",
		"Black cloth package",
		"Purple cloth package",
		"Green cloth package",
		"ShadowEvil gift package",
		"ShadowEvil gift package",
	};

	public static String[] all_price={
		"0.99",
		"2.99",
		"4.99",
		"9.99",
		"14.99",
		"29.99",
		"89.99",
		"--",
		"--",
		"0.99",
		"9.99",
		"4.99",
		"0.99",
		"2.99",
		"2.99",
		"2.99",
		"9.99" ,
		"9.99"
	};
	public static String[] pay_code={
		"iap1",
		"iap2",
		"iap3",
		"iap4",
		"iap5",
		"iap6",
		"iap7",
		"--",
		"--",
		"iap8",
		"iap9",
		"iap10",
		"iap11",
		"iap12",
		"iap13",
		"iap14",
		"iap15",
		"iap16",
	};
	public static String[] ga_code={
		"yichuan",
		"yidui",
		"yibao",
		"yihe",
		"yixiang",
		"shunxin",
		"wanquan",
		"--",
		"--",
		"xinshou",
		"haohua",
		"tili",
		"removead",
		"qingyi",
		"ziyan",
		"zhuyun",
		"yingmo",
		"jingyanzhi"
	};
	public static Handler GAHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
					
				
		}
		
					
	};
	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * constructs Fiap. Message codes pick the action: 0 no network, 1 buy, 2 query owned
	 * purchases, 3 exit prompt, 5 already owned, 6 and 1010 set gift flags, 7 grant, 10 billing
	 * init failure, 999 Google path, 1111 network toast.
	 */
	public Handler iapHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 0:
				// The positive button opens the system Wi-Fi settings so the player can connect.
				// The negative button only dismisses the dialog.
				new AlertDialog.Builder(Base.mActivity)
						.setTitle("提示").setMessage("检查不到网络")
						.setPositiveButton("设置", new AlertDialog.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										android.provider.Settings.ACTION_WIFI_SETTINGS);
								Base.mActivity
										.startActivity(intent);
							}
						}).setNegativeButton("取消", null).create().show();
				break;
			case 1:
				Log.e("iab", "iab="+Base.iap_is_ok+";" + INDEX);
				// charge_code was filled by android_pay, so this buys the product chosen last.
				_googlePayAgent.onPurchases(charge_code);
				break;
			case 2:
				_googlePayAgent.queryPurchases(); 
				break;

			case 3:
				new AlertDialog.Builder(Base.mActivity)
						.setTitle("提示").setMessage("您真的要退出游戏了吗？")
						.setPositiveButton("确定", new AlertDialog.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Kills the app's own process at once, without finishing the
								// activity.
								android.os.Process
								.killProcess(android.os.Process
										.myPid());
							}
						}).setNegativeButton("取消", null).create().show();
				break;
				// Posted by android_pay when the chosen gift is already owned. It reports the gift
				// again through restorecallback with the 1-based ID; for example, INDEX 12 calls
				// restorecallback(13, 1).
				case 5:
					showMessage("提示", "您已获得此商品！");
					if (INDEX == 9 && pro10used) {
						Base.restorecallback(10, 1);
					}else if (INDEX == 12 && pro13used) {
						Base.restorecallback(13, 1);
					}else if (INDEX == 13 && pro14used) {
						Base.restorecallback(14, 1);
					}else if (INDEX == 14&& pro15used) {
						Base.restorecallback(15, 1);
					}if (INDEX == 15&& pro16used) {
						Base.restorecallback(16, 1);
					}else if (INDEX == 16&& pro17used) {
						Base.restorecallback(17, 1);
					}
					break;
					// On the first time for a gift, this sets the flag and grants the gift through
					// restorecallback. If the flag is already set, nothing happens for that index.
					case 6:
						if (INDEX == 9 && !pro10used)
						{
							pro10used = true;
							Base.restorecallback(10, 1);
						}else if (INDEX == 12 &&  !pro13used) {
							pro13used = true;
							Base.restorecallback(13, 1);
						}else if (INDEX == 13 &&  !pro14used) {
							pro14used = true;
							Base.restorecallback(14, 1);
						}else if (INDEX == 14&&  !pro15used) {
							pro15used = true;
							Base.restorecallback(15, 1);
						}if (INDEX == 15&&  !pro16used) {
							pro16used = true;
							Base.restorecallback(16, 1);
						}else if (INDEX == 16&&  !pro17used) {
							pro17used = true;
							Base.restorecallback(17, 1);
						}

						break;
				case 7:
					// Grants item INDEX+1 (INDEX 3 grants item 4), then posts 1010. The 1010
					// message sets the owned flag only after the grant has been made.
					Base.mActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Base.pay(INDEX+1, 1);
							iapHandler.sendEmptyMessage(1010);
							sendData();
							showMessage("提示", "您成功获得" + itemID+"!");
						}
					});
					break;
				// Sets the owned flag for the current gift without granting anything.
				case 1010:
					if (INDEX == 9 && pro10used == false)
					{
						pro10used = true;
					}else if (INDEX == 12 && pro13used == false) {
						pro13used = true;
					}else if (INDEX == 13 && pro14used == false) {
						pro14used = true;
					}else if (INDEX == 14&& pro15used == false) {
						pro15used = true;
					}if (INDEX == 15&& pro16used == false) {
						pro16used = true;
					}else if (INDEX == 16&& pro17used == false) {
						pro17used = true;
					}
					break;
				case 1111:
					Toast.makeText(Base.mActivity, "网络连接错误！",Toast.LENGTH_LONG).show();
					break;
				case 10:
					
					new AlertDialog.Builder(Base.mActivity)
					.setTitle("提示")
					.setMessage("Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！")
					.setPositiveButton("确定", null).create().show();
					break;
				case 999:
					// The label set here is overwritten right away, because payInGoogle sets it to
					// "google".
					payment_method_SendData = "payInGoogle";
					payInGoogle();
					break;
			}
		}

	};
	private static GooglePayAgent _googlePayAgent;
	String localPrice;
	
	/**
	 * Dollar prices as floats, returned by float_getPrice. price_ga holds the same values as
	 * doubles, and price_int holds the integer amounts that int_getPrice returns.
	 */
	float[] price = { 
	0.99f, 
	2.99f, 
	4.99f, 
	9.99f, 
	14.99f, 
	29.99f, 
	89.99f, 
	0f, 
	0f, 	
	0.99f, 
	9.99f, 
	4.99f, 
	0.99f, 
	2.99f, 
	2.99f, 
	2.99f, 
	9.99f, 
	9.99f, 
	
	};
	
	double[] price_ga = { 
	0.99, 
	2.99, 
	4.99, 
	9.99, 
	14.99, 
	29.99, 
	89.99, 
	0, 
	0, 	
	0.99, 
	9.99, 
	4.99, 
	0.99, 
	2.99, 
	2.99, 
	2.99, 
	9.99, 
	9.99, 
	
	};
	int[] price_int = {
			6, 
			18, 
			30, 
			68, 
			98, 
			198, 
			588, 
			0, 
			0, 	
			6, 
			68, 
			30, 
			6, 
			18, 
			18, 
			18, 
			68, 
			68, 
			
			};
	/**
	 * iapID is 1-based. Any value outside 1..18 throws ArrayIndexOutOfBoundsException on the first
	 * array read. For example, iapID 10 gives INDEX 9, charge_code "iap8" and type COIN/GIFT; if
	 * pro10used is already set, message 5 is posted and no purchase starts.
	 */
	public void android_pay(int iapID) {
		INDEX = iapID - 1;
		itemID = _products[INDEX];
		amount = all_price[INDEX];
		android_pay=price[INDEX];
		ga_pay = price_ga[INDEX];
		charge_code=pay_code[INDEX];
		charged_ga_code = ga_code[INDEX];
		// Indices 0 to 8 are crystal bundles and the later ones are gift packages, which sets the
		// type label.
		if (INDEX < 9) {
			charged_ga_type = "COIN/Diamond";
		} else {
			charged_ga_type = "COIN/GIFT";
		}
		
		GAHandler.sendEmptyMessage(0);
		if ((INDEX == 9 && pro10used == true)||(INDEX == 12 && pro13used == true)||(INDEX == 13 && pro14used == true)||(INDEX == 14&& pro15used == true)||
				(INDEX == 15&& pro16used == true)||(INDEX == 16&& pro17used == true)) {
			iapHandler.sendEmptyMessage(5);
		} else {
			payLogic();	
		}
		
	}

	
	public void payLogic() {
		Log.e("mobile_language()",
				"Base.get_mobile_language()->" + Base.get_mobile_language()
						+ "--||" + "Base.android_otherPaySwitch()->"
						+ Base.android_otherPaySwitch());
		// The network check comes first. The other-pay branch is taken only when
		// get_mobile_language returns 1 and the switch is on; every other case goes to
		// payInGoogle. The other-pay branch also ends in payInGoogle, by way of message 999.
		if (!Base.is_can_internet(Base.mActivity)) {// 没网络
			iapHandler.sendEmptyMessage(0);
		} else if (Base.get_mobile_language() == 1
				&& Base.android_otherPaySwitch()) {
			payOtherPay();
		} else {
			payInGoogle();
		}

	}

	public void payOtherPay() {
		iapHandler.sendEmptyMessage(999);
	}

	/**
	 * Base.iap_is_ok gates the purchase. When it is false, message 10 shows the billing-failure
	 * dialog instead.
	 */
	public void payInGoogle() {
		payment_method_SendData = "google";
		if (Base.iap_is_ok) {
			iapHandler.sendEmptyMessage(1);
			Log.i("paysite", "android_pay");
		} else {
			iapHandler.sendEmptyMessage(10);
		}

	}
	/**
	 * ID 99 returns a fixed label. For any other ID the list is rebuilt on every call and read at
	 * iapID-1, so an ID below 1 or above the 22 entries throws IndexOutOfBoundsException. For
	 * example, iapID 4 returns "￥68元".
	 */
	public String get_price(int iapID) {

		 String priceIs=null;
		 Log.e("getPrice","gid:"+iapID);
		if (iapID==99) {
			priceIs="￥1元";
		}else{
			price_list.clear();
			price_list.add("￥6元");
			price_list.add("￥18元");
			price_list.add("￥30元");
			price_list.add("￥68元");
			price_list.add("￥98元");
			price_list.add("￥198元");
			price_list.add("￥588元");
			price_list.add("");
			price_list.add("");
			price_list.add("");
			price_list.add("￥6元");
			price_list.add("");
			price_list.add("68");
			price_list.add("￥30元");
			price_list.add("￥6元");
			price_list.add("￥18元");
			price_list.add("￥68元");
			price_list.add("￥68元");
			price_list.add("￥6元");
			price_list.add("￥6元");
			price_list.add("￥98元");
			price_list.add("￥6元");
			priceIs = price_list.get(iapID-1);
		}
		Log.e("priceIs  priceIs", "priceIs:"+priceIs );
		return priceIs;
	}
	/**
	 * Same layout as get_price but without the currency text; for example, iapID 2 returns "18".
	 * price_list must already exist, which Create ensures.
	 */
	public String only_price(int iapID) {

		 String priceIs=null;
		 Log.e("getPrice","gid:"+iapID);
		if (iapID==99) {
			priceIs="1";
		}else{
			price_list.clear();
			price_list.add("6");
			price_list.add("18");
			price_list.add("30");
			price_list.add("68");
			price_list.add("98");
			price_list.add("198");
			price_list.add("588");
			price_list.add("");
			price_list.add("");
			price_list.add("");
			price_list.add("6");
			price_list.add("");
			price_list.add("68");
			price_list.add("30");
			price_list.add("6");
			price_list.add("18");
			price_list.add("68");
			price_list.add("68");
			price_list.add("6");
			price_list.add("6");
			price_list.add("98");
			price_list.add("6");				
			priceIs = price_list.get(iapID-1);
		}
		Log.e("getPrice  getpriceIs", "getpriceIs:"+priceIs );
		return priceIs;
	}
	@Override
	public void Create() {
		Log.e("create", "create");
		sku_list=new ArrayList<String>();
		price_list=new ArrayList<String>();
		_googlePayAgent = new GooglePayAgent();
		_googlePayAgent.initialize(Base.mActivity);

	}
	@Override
	public void Destroy() {
	}
	@Override
	public void Resume() {
	}
	@Override
	public void Pause() {
	}

	@Override
	public void Start() {
	}
	@Override
	public void Stop() {
	}
	@Override
	public void Restart() {
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
	     Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

	}
/**
 * Posts message 3; if the player confirms, the process is killed.
 */
public void exit_game() {
		iapHandler.sendEmptyMessage(3);
	}
	private void initPay() {
	}
	public void BuytimeBox() {

	}
	/**
	 * Returns false and posts the no-network dialog when offline; otherwise returns true with no
	 * side effects.
	 */
	public boolean judje_internet() {
		if (Base.is_can_internet(Base.mActivity) == false) {
			iapHandler.sendEmptyMessage(0);
			return false;
		}

		return true;
	}
	/**
	 * Posts the dialog to the UI thread, so this can be called from any thread.
	 */
	public static void showMessage(final String title,final String message) {
		Base.mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new AlertDialog.Builder(Base.mActivity)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
			}
		});
		
	}
	 // 报错
    static void complain(String message) {
        Log.e(TAG, "vendor Error: " + message);
    }
// 警示
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(Base.mActivity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "alert dialog: " + message);
        bld.create().show();
    }
public static void sendData(){
	Log.v("-----------", "成功");

}
	public int and_sound(){
		return 1;
	}
	/**
	 * Maps a purchased product code back to its 1-based ID and grants it with Base.pay; productid
	 * must not be null. Gift codes also set their owned flag: "iap12" at index 13 grants 14 and
	 * sets pro14used. Codes at indices 7 and 8, or any unknown code, grant nothing, but the
	 * success toast still shows.
	 */
	public void BuyOk(String productid) {
		// 按商品代码发放对应档次

		if (productid.equals(pay_code[0])) {
			Base.pay(1, 1);
		}
		if (productid.equals(pay_code[1])) {
			Base.pay(2, 1);
		}
		if (productid.equals(pay_code[2])) {
			Base.pay(3, 1);
		}
		if (productid.equals(pay_code[3])) {
			Base.pay(4, 1);
		}
		if (productid.equals(pay_code[4])) {
			Base.pay(5, 1);
		}
		if (productid.equals(pay_code[5])) {
			Base.pay(6, 1);

		}
		if (productid.equals(pay_code[6])) {
			Base.pay(7, 1);
		}
		if (productid.equals(pay_code[10])) {
			Base.pay(11, 1);
		}
		if (productid.equals(pay_code[11])) {
			Base.pay(12, 1);
		}
		if (productid.equals(pay_code[17])) {
			Base.pay(18, 1);
		}
		if (productid.equals(pay_code[9])) {
			Base.pay(10, 1);
			pro10used=true;
		}
		if (productid.equals(pay_code[12])) {
			Base.pay(13, 1);
			pro13used=true;
		}
		if (productid.equals(pay_code[13])) {
			Base.pay(14, 1);
			pro14used=true;
		}
		if (productid.equals(pay_code[14])) {
			Base.pay(15, 1);
			pro15used=true;
		}
		if (productid.equals(pay_code[15])) {
			Base.pay(16, 1);
			pro16used=true;
		}
		if (productid.equals(pay_code[16])) {
			Base.pay(17, 1);
			pro17used=true;
		}
		Base.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
					Toast.makeText(Base.mActivity, "Success！",Toast.LENGTH_SHORT).show();
			
			}
		});	
		
	}
	/**
	 * iAPID is 1-based; IDs 8 and 9 return 0.
	 */
	public float float_getPrice(int iAPID) {
		Log.e("float_getPrice", "float_getPrice ->"+price[iAPID-1]);
		return price[iAPID-1];
	}
	/**
	 * For example, iAPID 7 returns 588.
	 */
	public int int_getPrice(int iAPID) {
		return price_int[iAPID-1];
	}

	public static boolean android_whoExit() {
		return true;
	}
	/**
	 * Runs only when billing is ready and isRestore is false. Message 2 makes
	 * GooglePayAgent.queryPurchases run on the handler's thread.
	 */
	public void android_restore(){
		if (Base.iap_is_ok&&isRestore==false) {
			showMessage("提示", "Restore");
			iapHandler.sendEmptyMessage(2);
		}
		
	}
	/**
	 * Only records the payment label and shows a toast when offline; it starts no payment itself.
	 */
	public void payInWechat() {
		payment_method_SendData = "Wechat";
		if (!Base.is_can_internet(Base.mActivity)) {
			Toast.makeText(Base.mActivity, "无网络连接。",
					Toast.LENGTH_LONG).show();
		}

	}
}
