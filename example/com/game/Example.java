/*
 * The start: plays the host game's part under Robolectric. A launcher activity calls
 * AdModel.doKaipingAD("103", it), the splash is followed to the game activity (whose onCreate
 * creates AdModel), then AdModel.doAd(id, game) runs for each id in the system property "ids",
 * as the game does. After each request settles, a "Close" on screen is pressed, as a player would.
 * What reaches the game is printed by the plugin and Unity stand-ins as "game <- ..." lines.
 *
 *   mvn -q test -Dtest=Example -Dids="104 102 106"
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xstargame.sdk.U3dPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import torsavan.sns.com.admodel.AdModel;

@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		System.out.println("host: doKaipingAD(\"103\", launcher)");
		AdModel.doKaipingAD("103", launcher);
		Activity splash = follow(launcher);
		System.out.println("host: " + splash.getClass().getSimpleName() + " opened, launcher finished: " + launcher.isFinishing());
		settle();
		Activity game = follow(splash);
		System.out.println("host: " + game.getClass().getSimpleName() + " opened");
		for (String id : System.getProperty("ids", "104 102 106").trim().split("\\s+")) {
			System.out.println("host: doAd(\"" + id + "\", game)");
			AdModel.doAd(id, game);
			settle();
			if (press(game, "Close")) {
				System.out.println("player: pressed Close");
				settle();
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
		}
	}

	/**
	 * Starts the activity that the given one asked for last, resolved through the manifest.
	 */
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Runs the main looper, and the clock with it, until no new call has reached the game for a
	 * second; at most 20 seconds.
	 */
	public static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		long quiet = System.currentTimeMillis() + 1000;
		int seen = U3dPlugin.calls.size();
		while (System.currentTimeMillis() < Math.min(quiet, end)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			if (U3dPlugin.calls.size() != seen) {
				seen = U3dPlugin.calls.size();
				quiet = System.currentTimeMillis() + 1000;
			}
		}
	}

	/**
	 * Clicks the shown, enabled view with the given text in the activity's window.
	 *
	 * @return false when there is none
	 */
	public static boolean press(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		return view != null && view.performClick();
	}

	public static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
				&& view.isShown() && view.isEnabled()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
