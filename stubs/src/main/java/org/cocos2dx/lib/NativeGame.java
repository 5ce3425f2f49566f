package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the C++ game's receiving side: it prints each grant and redeem code it gets and
 * keeps them in order.
 */
public class NativeGame {
	public static final List<String> received = new ArrayList<>();

	private static void receive(String what) {
		System.out.println("[game] " + what);
		received.add(what);
	}

	public static void pay(int id, int num) {
		receive("pay(" + id + ", " + num + ")");
	}

	public static void restorecallback(int id, int num) {
		receive("restorecallback(" + id + ", " + num + ")");
	}

	public static void redeem(String code) {
		receive("redeem(" + code + ")");
	}
}
