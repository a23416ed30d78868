/*
 * Stand-in for the engine's plugin bridge that AdModel reaches by reflection. Each call prints one
 * line with what it received and keeps it in calls; getORInit and getIsCocos answer from isInit and
 * isCocos.
 */
package com.xstargame.sdk;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class U3dPlugin {

	public static final List<String> calls = new CopyOnWriteArrayList<>();
	public static boolean isInit = false;
	public static boolean isCocos = false;

	public static void receive(String name, String... args) {
		String call = name + Arrays.toString(args);
		System.out.println("game <- " + call);
		calls.add(call);
	}

	public static void SendMessage(String msg) {
		receive("SendMessage", msg);
	}

	public static void SendMessage(String id, String adType, String adState) {
		receive("SendMessage", id, adType, adState);
	}

	public static void SendMessage(String id, String byteImage, String adType, String adState) {
		receive("SendMessage", id, byteImage, adType, adState);
	}

	public static boolean getORInit() {
		return isInit;
	}

	public static boolean getIsCocos() {
		return isCocos;
	}

	public static void upLogAd(String adId, String id, String adType, String adState) {
		receive("upLogAd", adId, id, adType, adState);
	}

	public void getGameProgress(String useType, String ruleId, String orderNo, String roleId, String roleName) {
		receive("getGameProgress", useType, ruleId, orderNo, roleId, roleName);
	}
}
