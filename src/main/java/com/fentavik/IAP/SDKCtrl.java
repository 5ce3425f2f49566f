/*
 * Four static, unsynchronized payment settings that any class may read and overwrite.
 */
package com.fentavik.IAP;

/**
 * Payment settings pushed by SwitchConfig from the config server; defaults match SwitchConfig's.
 */
public class SDKCtrl {
	public static int paymentPriority = 1;
	public static boolean vaildMobile = true;
	public static boolean vaildUnicom = true;
	public static boolean vaildTelecom = true;
}
