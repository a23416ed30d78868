/*
 * Drives AdModel's entry points (doAd, doKaipingAD, doClearBanner, clickNativeAd, startTimer)
 * against a UnityPlayerActivity under Robolectric, then checks the calls recorded in
 * U3dPlugin.calls or the views found on screen. setUp gives each test a clean start: an empty call
 * list, both plugin flags off, AdModel's private show and click time stamps zeroed, and a new game
 * activity. Between requests, Example.settle runs the main looper so that posted ad callbacks
 * happen before the assertions, while press and follow act as the player and the launcher would.
 * Tests that change shared static state, such as ChannelTool's parsed settings or AdModel.mTimer,
 * undo those changes themselves.
 */
package torsavan.sns.com.admodel;

import static com.game.Example.follow;
import static com.game.Example.press;
import static com.game.Example.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.game.Example;
import com.game.UnityPlayerActivity;
import com.xstargame.sdk.U3dPlugin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the jobs through AdModel's entry points on the shipped settings and the stand-ins, and
 * checks what reaches the game (the plugin and Unity stand-ins' calls) or what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

	/**
	 * The activity every request goes to; setUp builds a new one for each test, so no views are
	 * left over from earlier tests.
	 */
	private Activity game;

	@Before
	public void setUp() throws Exception {
		// The list is static and shared, so it is cleared here; assertCalled and the count checks
		// then see only this test's calls.
		U3dPlugin.calls.clear();
		// With isCocos on, the tests expect three-part messages such as SendMessage[105, 204, 1];
		// with it off, they expect the bare SendMessage[id].
		U3dPlugin.isCocos = false;
		// The splash tests depend on this flag: when it is false, the splash is expected to start
		// the game activity for id "103".
		U3dPlugin.isInit = false;
		// The time stamps of earlier tests' ads would otherwise fall inside the 3 s and 30 s gaps.
		forgetLastShow("lastPlayTime");
		// setLong only works on a static long field; zero puts the last show and click far in the
		// past.
		forgetLastShow("lastClickTime");
		// Its onCreate creates the AdModel, so the model exists before the first doAd.
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// The flag is static, so it is reset here even when a test fails partway.
		U3dPlugin.isCocos = false;
	}

	/**
	 * The fields are private statics of AdModel, so they are reached through reflection.
	 */
	private static void forgetLastShow(String field) throws Exception {
		Field f = AdModel.class.getDeclaredField(field);
		f.setAccessible(true);
		f.setLong(null, 0);
	}

	/**
	 * Returns null when no shown, enabled TextView in the game window has exactly this text; the
	 * tests use null to mean the ad is gone.
	 */
	private View onScreen(String text) {
		return Example.find(game.getWindow().getDecorView(), text);
	}

	private static void assertCalled(String call) {
		// The failure message lists every recorded call, which helps trace what the request did
		// instead.
		assertTrue(call + " not in " + U3dPlugin.calls, U3dPlugin.calls.contains(call));
	}

	@Test
	public void bannerShowsAtConfiguredSizeFallsBackToNativeAndClears() throws Exception {
		AdModel.doAd("104", game);
		settle();
		assertCalled("upLogAd[banner-104, 104, 0, 0]");
		View banner = onScreen("AD");
		assertNotNull(banner);
		// bwp "80": 80 % of the real screen width
		DisplayMetrics dm = new DisplayMetrics();
		game.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		// For example, a screen 480 pixels wide gives an expected width of 480 * 80 / 100 = 384.
		assertEquals(dm.widthPixels * 80 / 100, banner.getLayoutParams().width);

		// "129": the SDK channel has no ad id, so the loop moves on to the native banner
		AdModel.doAd("129", game);
		settle();
		// The failed SDK channel is logged with code 3, then the native channel's show with code
		// 0.
		assertCalled("upLogAd[, 129, 0, 3]");
		assertCalled("upLogAd[native-banner-129, 129, 0, 0]");
		// The earlier SDK banner is expected to be replaced, not stacked.
		assertNull(onScreen("AD"));
		assertNotNull(onScreen("AD native-banner-129"));
		// No failure message reaches the game, because a later channel succeeded.
		assertFalse(U3dPlugin.calls.contains("SendMessage[129]"));
		// each banner request's worker thread ends once doBad is done
		assertFalse(Thread.getAllStackTraces().values().stream()
				.anyMatch(stack -> Arrays.toString(stack).contains("AdModel$")));

		AdModel.doClearBanner();
		assertNull(onScreen("AD native-banner-129"));
	}

	@Test
	public void interstitialOnEachChannelAndRateLimit() throws Exception {
		AdModel.doAd("102", game);
		settle();
		assertCalled("SendMessage[152]");
		assertCalled("upLogAd[cad-102, 102, 0, 0]");
		// press returns true only when a shown "Close" was found and its click ran.
		assertTrue(press(game, "Close"));
		assertCalled("upLogAd[cad-102, 102, 0, 2]");
		assertCalled("SendMessage[102]");

		// within getRDI("98") = 30 s of that show
		U3dPlugin.calls.clear();
		AdModel.doAd("102", game);
		settle();
		// A repeat inside the gap is expected to ask the game about the time limit and report
		// failure, without showing again.
		assertCalled("getGameProgress[Normal_Video_IsTimeLimit, 102, , , ]");
		assertCalled("SendMessage[102]");
		assertFalse(U3dPlugin.calls.contains("SendMessage[152]"));

		forgetLastShow("lastPlayTime");
		AdModel.doAd("108", game);
		settle();
		assertCalled("upLogAd[native-cad-108, 108, 0, 0]");
		// The title's parent is the native ad view, and its click listener reports the click with
		// code 1.
		assertTrue(((View) onScreen("AD native-cad-108").getParent()).performClick());
		assertCalled("upLogAd[native-cad-108, 108, 0, 1]");
		assertNull(onScreen("AD native-cad-108"));

		forgetLastShow("lastPlayTime");
		// The remaining checks use the three-part message form.
		U3dPlugin.isCocos = true;
		AdModel.doAd("105", game);
		settle();
		assertCalled("SendMessage[105, 204, 1]");
		assertCalled("upLogAd[video-cad-105, 105, 0, 9]");
		assertTrue(press(game, "Close"));
		assertCalled("SendMessage[105, 204, 6]");
		assertFalse(AdModel.ishaveCad);
	}

	@Test
	public void aChannelWithoutAnswerIsGivenUpAfterAMinute() throws Exception {
		// The field is only filled after the first lookup, so hhhAd runs first to make f.get
		// return the parsed settings.
		Field f = ChannelTool.class.getDeclaredField("settings");
		f.setAccessible(true);
		ChannelTool.hhhAd("102");
		JSONObject ads = ((JSONObject) f.get(null)).getJSONObject("ads");
		// channel code 99 matches no case, so nothing answers for it
		ads.put("126", new JSONObject("{open:'1',form:1,channels:[{name:99}]}"));
		// For 112, the first channel never answers, so the SDK interstitial that follows is
		// expected only after the wait on the first channel ends.
		ads.put("112", new JSONObject("{open:'1',form:3,channels:[{name:99},{name:1,adid:'cad-112'}]}"));
		U3dPlugin.isCocos = true;
		AdModel.doAd("126", game);
		AdModel.doAd("112", game);
		// An 80-second bound, above the one-minute wait; each settle runs at most 20 seconds.
		long end = System.currentTimeMillis() + 80000;
		while (!(U3dPlugin.calls.contains("SendMessage[126, 202, 4]")
				&& U3dPlugin.calls.contains("upLogAd[cad-112, 112, 0, 0]")) && System.currentTimeMillis() < end) {
			settle();
		}
		// The ids are removed before asserting, so a failing assertion does not leave them in the
		// settings that later tests read.
		ads.remove("126");
		ads.remove("112");
		assertCalled("SendMessage[126, 202, 4]");
		assertCalled("upLogAd[cad-112, 112, 0, 0]");
		assertTrue(press(game, "Close"));
	}

	@Test
	public void rewardVideoRewardsThenClosesAndRefusesAFastRepeat() throws Exception {
		U3dPlugin.isCocos = true;
		AdModel.doAd("106", game);
		AdModel.doAd("106", game);
		settle();
		assertEquals("请求过于频繁", ShadowToast.getTextOfLatestToast());
		assertCalled("upLogAd[reward-106, 106, 0, 0]");
		assertCalled("UnitySendMessage[UnityCallSDK, ADState, {\"id\":\"106\",\"adstate\":\"106\"}]");
		assertEquals(1, U3dPlugin.calls.stream().filter(c -> c.startsWith("upLogAd[reward-106, 106, 0, 0]")).count());
		assertTrue(press(game, "Close"));
		// Some reward message (code 5) must come before the first close message (code 6).
		int reward = U3dPlugin.calls.lastIndexOf("SendMessage[106, 205, 5]");
		int close = U3dPlugin.calls.indexOf("SendMessage[106, 205, 6]");
		assertTrue(U3dPlugin.calls.toString(), reward >= 0 && close > reward);
	}

	@Test
	public void splashOpensThenLeavesToTheGameAndResumeSplashIsNative() throws Exception {
		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		AdModel.doKaipingAD("103", launcher);
		Intent started = shadowOf(launcher).peekNextStartedActivity();
		assertEquals(OppoSplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("103", started.getStringExtra("ID"));
		assertEquals(0, started.getIntExtra("LOCATION", -1));
		assertTrue(launcher.isFinishing());

		Activity splash = follow(launcher);
		settle();
		assertCalled("upLogAd[splash-103, 103, 0, 0]");
		assertTrue(splash.isFinishing());
		// The splash asks for the game by action; follow resolves that action through the
		// manifest.
		assertEquals(AdModel.GameActivityName, shadowOf(splash).peekNextStartedActivity().getAction());
		assertTrue(follow(splash) instanceof UnityPlayerActivity);

		// Called from the game with id "109", doKaipingAD is expected to open the native splash
		// and leave the game running.
		AdModel.doKaipingAD("109", game);
		Intent resume = shadowOf(game).getNextStartedActivity();
		assertEquals(OppoNativeAdActivity.class.getName(), resume.getComponent().getClassName());
		assertFalse(game.isFinishing());
	}

	@Test
	public void splashLeavesNoGameActivityOnceTheGameInitialised() throws Exception {
		U3dPlugin.isInit = true;
		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		AdModel.doKaipingAD("103", launcher);
		assertFalse(launcher.isFinishing());
		Activity splash = follow(launcher);
		settle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void gameNativeAdImageReachesTheGameAndClickIsReported() throws Exception {
		AdModel.doAd("107", game);
		settle();
		String sent = U3dPlugin.calls.stream().filter(c -> c.startsWith("SendMessage[107, ")).findFirst().orElse("");
		assertTrue(sent, sent.endsWith(", 207, 1]"));
		// The Base64 image sits between the prefix and the suffix; bytes 1 to 3 of a PNG file
		// spell "PNG".
		byte[] image = Base64.decode(sent.substring("SendMessage[107, ".length(), sent.length() - ", 207, 1]".length()), 0);
		assertEquals("PNG", new String(image, 1, 3));
		AdModel.clickNativeAd();
		assertCalled("upLogAd[game-native-107, 107, 0, 1]");
	}

	@Test
	public void refusalsEndInDoAdFail() throws Exception {
		AdModel.doAd("110", game); // switched off
		AdModel.doAd("111", game); // unknown form
		AdModel.doAd("5", game); // not configured, and below 100
		settle();
		assertCalled("SendMessage[110]");
		assertCalled("SendMessage[111]");
		assertCalled("SendMessage[115]");

		U3dPlugin.isCocos = true;
		AdModel.doAd("110", game);
		settle();
		assertCalled("SendMessage[110, 200, 4]");

		// With no active network, the failure is expected at once, before any settle.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		U3dPlugin.calls.clear();
		AdModel.doAd("102", game);
		// The exact list shows that nothing else ran for this request.
		assertEquals("[SendMessage[102, 200, 4]]", U3dPlugin.calls.toString());
	}

	@Test
	public void startTimerDoesNotStack() {
		AdModel model = new AdModel(game);
		model.startTimer("104");
		Timer timer = AdModel.mTimer;
		TimerTask task = AdModel.mTimerTask;
		// A second call is expected to keep the first timer and task.
		model.startTimer("104");
		assertSame(timer, AdModel.mTimer);
		assertSame(task, AdModel.mTimerTask);
		// The timer is cancelled and the fields are cleared so that no timer thread outlives the
		// test.
		timer.cancel();
		AdModel.mTimer = null;
		AdModel.mTimerTask = null;
	}
}
