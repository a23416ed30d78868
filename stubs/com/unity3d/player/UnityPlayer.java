/*
 * Stand-in for the Unity engine: UnitySendMessage prints and keeps what it receives, in the plugin
 * stand-in's list of calls, so that the game side reads as one list.
 */
package com.unity3d.player;

import com.xstargame.sdk.U3dPlugin;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String msg) {
		U3dPlugin.receive("UnitySendMessage", object, method, msg);
	}
}
