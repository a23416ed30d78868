/*
 * Drives the game's ads through the imported mobad SDK. Each request id is looked up through
 * ChannelTool for its ad form and an ordered list of channels, and doAd then dispatches it on a
 * worker thread to the banner, interstitial or reward-video path. The banner and interstitial
 * paths try the channels in order and block on the static string flags badOver and cadOver. The
 * SDK and native-view listeners set those flags to "1" on show or "-1" on failure, and after a
 * failure the loop moves to the next channel. Results go back to the game by reflection, either as
 * SendMessage codes or, when isCocosGame is true, as (id, adType, adState) triples, while upLogAD
 * and UpLogTool record each event. All state is static, so the constructor must run first to set
 * mActivity.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.game.UnityPlayerActivity;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

import org.json.JSONException;
import org.json.JSONObject;

public class AdModel {

	/**
	 * Intent action that doKaipingAD uses to launch the game activity inside this package when the
	 * splash is skipped or falls back.
	 */
	public static String GameActivityName = "com.sns.game.main.UnityPlayerActivity";

	static String TAG = "AdModel.class";

	/**
	 * Ad form codes returned by ChannelTool.getADForm. doAd acts on 1, 3, 4 and 7, treats 2 and 5
	 * as no-ops and fails anything else. doKaipingAD accepts only 2 and 6 as splash forms.
	 */
	final static int INT_ADTYPE_BANNER = 1;
	final static int INT_ADTYPE_KAIPING = 2;
	final static int INT_ADTYPE_CHAPING = 3;
	final static int INT_ADTYPE_VIDEO = 4;
	final static int INT_ADTYPE_INFOSTREAM = 5;
	final static int INT_ADTYPE_RESUMEKAIPING = 6;

	final static int INT_ADTYPE_GAMENATIVEAD = 7;

	/**
	 * LOCATION and ID hold the channel index and request id of the current splash request;
	 * doKaipingAD resets LOCATION to 0 and passes both to the splash activities as intent extras.
	 */
	private static int LOCATION = 0;
	private static String ID;
	/**
	 * Minimum gap in milliseconds between two reward-video requests, enforced by isFastClick.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 3000;
	private int mAdTime;
	/**
	 * Minimum gap in milliseconds between interstitial shows. It is loaded once from
	 * ChannelTool.getRDI("98") as seconds and compared with lastPlayTime, which every interstitial
	 * onAdShow updates.
	 */
	private static int MIN_VIDEO_DELAY_TIME;
	private static long lastPlayTime;
	private static boolean isFristGetTime = true;
	/**
	 * Handshake flags between the blocking channel loops and the ad listeners: "0" means pending,
	 * "1" shown and "-1" failed. doBad and doCAd reset them to "0" after reading them, or after
	 * waiting 60 s for a result.
	 */
	public static volatile String vadOver = "0";
	public static volatile String cadOver = "0";
	public static volatile String badOver = "0";

	/**
	 * isShowingCad marks a doCAd run in progress. isComplete records whether the current video
	 * reached its end, so the close callback can report state "6" instead of "7".
	 */
	public static boolean isShowingCad = false;
	static boolean isComplete = false;
	private static boolean isPlayVivoVideo; // 视频广告播放中，banner不展示
	/**
	 * Time of the previous isFastClick call, updated on every call whether or not it passed.
	 */
	private static long lastClickTime;
	private static boolean isFristPreLoad = true;
	static Activity mActivity;
	private static InterstitialVideoAd mInterstitialVideoAd;
	private static InterstitialAd mInterstitialAd;
	public static BannerAd mOppoBannerAd;

	static RewardVideoAd mRewardVideoAd;

	/**
	 * Shared by startTimer, which schedules only while both are still null, so repeated calls do
	 * not stack timers.
	 */
	public static Timer mTimer;
	public static TimerTask mTimerTask;

	private static Activity mTopActivity;

	private static int ad50Count = 0;
	public static boolean isRecycler = false;

	/**
	 * The decor view of the activity and the top and bottom banner containers that Banner adds to
	 * it. paramsTop and paramsBottom size the ad view placed inside each container.
	 */
	private static FrameLayout bannerViewLayout, bannerViewLayout2;
	private static FrameLayout framelayoutTop, framelayoutBottom;
	private static FrameLayout.LayoutParams paramsBottom, paramsTop;
	private static FrameLayout.LayoutParams interstitialLayoutParams;

	/**
	 * One-shot flags so the decor containers are built only once. doBad sets isNeedDBanner before
	 * Banner runs, so the configured percentage size is applied.
	 */
	private static boolean isFirstCreateBanner = true;
	private static boolean isFirstCreateTop = true;
	private static boolean isFirstCreateBottom = true;
	private static boolean isNeedDBanner = false;

	private static View _adWebView;

	/**
	 * Banner side margin and width percentage that Banner parses from the channel config; both
	 * stay 0 when any of the three config values is empty.
	 */
	private static int intBsp, intBwp;

	/**
	 * Cached by getScreen; both being 0 means the screen has not been measured yet.
	 */
	private static int screenHeight = 0, screenWidth = 0;

	private static NativeOppoBanner nativeOppoBanner; // oppo原生banner
	private static NativeOppoScreen nativein; // oppo原生插屏
	private static NativeOppoScreen2 nativein2; // oppo原生插屏

	private static FrameLayout interstitialLayout, interstitialFrameLayout;

	/**
	 * Ad id and request id of the in-game native ad last handed to the game, for clickNativeAd.
	 */
	private static String gameNativeAdid, gameNativeId;

	/**
	 * ishavebanner is 1 while a banner is shown and 0 otherwise. ishaveCad is true while an
	 * interstitial is up or after a failed interstitial attempt, and it blocks both new
	 * interstitials and banners. bannerNoShowTime counts banner requests skipped because of
	 * ishaveCad.
	 */
	public static int ishavebanner;
	public static boolean ishaveCad = false;
	static int bannerNoShowTime = 0;

	/**
	 * Stores the activity that every static method uses for UI work, as a Context and for the SDK.
	 * It must be constructed before doAd or the timer runs.
	 */
	public AdModel(Activity a) {
		LogUpLoadUtils.i(TAG, "AdModel初始化成功");
		mActivity = a;
	}

	/**
	 * Schedules doAd(id, mActivity) repeatedly on a Timer thread. The period is 30 × 1000 = 30000
	 * ms, so the first run comes after 30 s and then every 30 s. Nothing is
	 * scheduled when a timer or task already exists, and any exception is printed and swallowed.
	 */
	public void startTimer(String id) {
		try {
			if (mTimer == null && mTimerTask == null) {
				mAdTime = 30;
				int timeNum = mAdTime * 1000;
				if (mTimer == null) {
					mTimer = new Timer();
				}
				if (mTimerTask == null) {
					mTimerTask = new TimerTask() {
						@Override
						public void run() {
							doAd(id, mActivity);
						}
					};
				}
				if (mTimer != null && mTimerTask != null) {
					mTimer.schedule(mTimerTask, timeNum, timeNum);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行广告
	 */
	public static void doAd(final String id, final Activity activity) {
		// Entry point for every in-game ad request. The network check runs on the caller's thread;
		// the channel work then runs on a new thread because doBad and doCAd block while polling
		// their flags. The switched-off, no-network, empty-list and unknown-form cases report
		// doAdFail with "200" and "4", the interstitial rate limit uses "203", and a too-fast
		// video request only shows a toast.
		if (mRewardVideoAd == null && isFristPreLoad) {
			LogUpLoadUtils.i(TAG, "videoAdListener VideOPPO开始预缓存第一個视频");
			isFristPreLoad = false;
		}

		// This branch only logs. With a null mActivity, isNetworkConnected returns false, so the
		// request falls into the no-network branch.
		if (mActivity == null) {
			LogUpLoadUtils.i(TAG, "mActivity为空，没有调用AdModel的初始化方法");
		}
		if (isNetworkConnected(mActivity)) {
			LogUpLoadUtils.i(TAG, "当前网络可用，开始执行广告");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// ChannelTool.hhhAd(id) must return "1" for any ad to run; otherwise the
					// request is failed and logged.
					if (ChannelTool.hhhAd(id).equals("1")) {
						UpLogTool.upLog("gameAdLog", "后台广告开关为开启状态,广告点id为:" + id);
						int mGMLX = ChannelTool.getADForm(id);
						int length = ChannelTool.getAdsLength(id);
						MLog.i("ysw AdModel", "ChannelTool.getAdsLength" + length + "      id" + id);
						// An empty channel list fails the request before any form is dispatched.
						if (length == 0) {
							doAdFail(id, "200", "4");
							LogUpLoadUtils.i(TAG, "ChannelTool.getAdsLength的长度为0，return");
							return;
						}
						switch (mGMLX) {
							case INT_ADTYPE_BANNER: {
								LogUpLoadUtils.i(TAG, "广告类型为banner，开始执行doBad，广告位id:" + id);
								// The worker thread has no Looper, so one is prepared here for the
								// Handler. loop() then runs the queue, so doBad executes on this
								// same worker thread after 1000 ms, and quits the looper when it
								// returns, so the break is reached and the thread ends.
								Looper.prepare();
								Handler handler = new Handler();
								// 延迟一秒展示banner
								handler.postDelayed(new Runnable() {
									public void run() {
										doBad(id);
										Looper.myLooper().quit();
									}
								}, 1000);
								Looper.loop();
								break;
							}
							case INT_ADTYPE_KAIPING:
								break;
							case INT_ADTYPE_CHAPING: {
								// The interval is read once per process; for example, a configured
								// "20" gives 20 × 1000 = 20000 ms.
								if (isFristGetTime) {
									MIN_VIDEO_DELAY_TIME = Integer.parseInt(ChannelTool.getRDI("98")) * 1000;
									isFristGetTime = false;
								}

								LogUpLoadUtils.i(TAG, "interstitialAdListener doCAd正在执行,广告位id:" + id + ",时间间隔：" + MIN_VIDEO_DELAY_TIME);
								// lastPlayTime starts at 0, so the first interstitial always
								// passes; later ones need MIN_VIDEO_DELAY_TIME since the last
								// onAdShow.
								if (isCanShowVideo()) {
									LogUpLoadUtils.i(TAG, "广告类型为插屏，开始执行doCAd，广告位id:" + id);
									doCAd(id);
								} else {
									LogUpLoadUtils.i(TAG, "interstitialAdListener 时间限制内,不展示广告");
									getGameProgressUpload("Normal_Video_IsTimeLimit", id, "", "", "");
									doAdFail(id, "203", "4");
									SendCocosMessage(id, "203", "4");
								}
								break;
							}
							case INT_ADTYPE_VIDEO:
								LogUpLoadUtils.i(TAG, "广告类型为视频，开始执行doVAd，广告位id:" + id);
								// isFastClick returns true when the request is far enough from the
								// previous one. In that case the video plays; otherwise a toast is
								// shown on the UI thread.
								if (isFastClick()) {
									doVAd(id);
								} else {
									mActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mActivity,
													"请求过于频繁", Toast.LENGTH_SHORT).show();
										}
									});
								}
								break;
							case INT_ADTYPE_INFOSTREAM:
								break;
							case INT_ADTYPE_GAMENATIVEAD: // 游戏中原生广告
								LogUpLoadUtils.i(TAG, "广告类型为游戏中原生广告，开始执行doGameNativeAd，广告位id:" + id);
								doGameNativeAd(id);
								break;
							default:
								LogUpLoadUtils.i(TAG, "广告类型未知，doAdFail，广告位id:" + id);
								doAdFail(id, "200", "4");
								break;
						}
					} else {
						LogUpLoadUtils.i(TAG, "close，doAdFail，广告位id:" + id);
						doAdFail(id, "200", "4");
						UpLogTool.upLog("gameAdLog", "后台广告开关为关闭状态,广告点id为:" + id);
					}
				}
			}).start();
		} else {
			LogUpLoadUtils.i(TAG, "当前无网络，直接返回");
			doAdFail(id, "200", "4");
		}
	}

	/**
	 * 判断距上次展示是否超过配置的时间间隔
	 *
	 * @return
	 */
	public static boolean isCanShowVideo() {
		// True when at least MIN_VIDEO_DELAY_TIME ms have passed since lastPlayTime. For example,
		// with 20000 ms and a show at t, a request at t + 15000 is refused and one at t + 20000 is
		// allowed.
		long curPlayTime = System.currentTimeMillis();
		long timeInterval = curPlayTime - lastPlayTime;
		if (timeInterval >= MIN_VIDEO_DELAY_TIME) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断两次点击间隔是否大于3 s
	 *
	 * @return
	 */
	public static boolean isFastClick() {
		// Returns true when 3000 ms or more have passed since the previous call, and always stores
		// the current time. The first call in a process passes. Calls at t, t + 2000 and t + 4000
		// give true, false, false: the refused call at t + 2000 restarts the window, so the third
		// is only 2000 ms after it.
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}

	/**
	 * banner
	 *
	 * @param id
	 */
	private static void doBad(final String id) {
		// Shows a banner for id by trying its channels in order on the calling worker thread,
		// blocking on badOver after each attempt until a listener reports show or failure, or for
		// at most 60 s. It returns early for an empty channel list, while isPlayVivoVideo is set,
		// or while an interstitial is up and fewer than four requests have been skipped.
		final int bLength = ChannelTool.getAdsLength(id);
		if (bLength == 0) {
			Log.i("ysw AdModel", "BannerListener length == 0 ,return");
			return;
		}
		LogUpLoadUtils.i(TAG, "BannerListener doBad开始执行，广告位id:" + id);
		if (isPlayVivoVideo) {
			LogUpLoadUtils.i(TAG, "BannerListener 正在播放视频广告,return.广告位id:" + id);
			return;
		}
		// Suppression counter. With ishaveCad true, requests one to four raise bannerNoShowTime to
		// 1..4 and return. The fifth finds 4 > 3, resets the counter, clears ishaveCad and shows
		// the banner anyway. With no interstitial up, the counter simply resets to 0.
		if (bannerNoShowTime <= 3) {
			if (ishaveCad) { // 当前插屏在展示
				bannerNoShowTime++;
				Log.i("ysw AdModel", "BannerListener 正在展示插屏，banner不展示,bannerNoShowTime为："
						+ bannerNoShowTime);
				return;
			} else {
				bannerNoShowTime = 0;
			}
		} else { // 超过3次.直接展示
			bannerNoShowTime = 0;
			ishaveCad = false;
		}

		int num = 0;
		do {
			// isRecycler stays true while channels are being tried, and is cleared on success or
			// once every channel has failed.
			isRecycler = true;
			final int channelName = ChannelTool.getChannelName(id, num);
			MLog.i("ysw AdModel", "BannerListener dowhile执行了" + "  channelName " + channelName);
			// Channel 1 uses the SDK BannerAd and channel 10 the native banner view. Both run on
			// the UI thread, clear the old banners first, and build the containers through Banner
			// only for the first banner ever shown.
			switch (channelName) {
				case 1:
					LogUpLoadUtils.i(TAG, "BannerListener 展示banner普通广告.广告位id:" + id);
					final int finalNum1 = num;
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// runOnUiThread runs doClearBanner's work immediately here because
							// this code is already on the UI thread, so the old views are gone
							// before the new ad is added.
							doClearBanner(); // 先清除所有banner
							isNeedDBanner = true;
							if (isFirstCreateBanner) {
								Banner(mActivity, id);
								isFirstCreateBanner = false;
							}
							openOppoBanner(id, finalNum1);
						}
					});
					break;
				case 10:
					LogUpLoadUtils.i(TAG, "BannerListener 展示banner原生广告.广告位id:" + id);
					final int finalNum = num;
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doClearBanner(); // 先清除所有banner
							isNeedDBanner = true;
							if (isFirstCreateBanner) {
								Banner(mActivity, id);
								isFirstCreateBanner = false;
							}
							openOppoNaBanner(id, finalNum);
						}
					});
					break;
				default:
					MLog.i("ysw AdModel", "xybU3d show null");
					LogUpLoadUtils.i(TAG, "BannerListener 不存在匹配的广告通道.channelName:" + channelName);
			}
			// 等待广告回调结果
			int unit = 0;
			while (badOver.equals("0")) {
				try {
					Thread.sleep(100);
					unit = unit + 100;
				} catch (InterruptedException e) {
					e.printStackTrace();
					unit = 0;
				}
				if (unit > 60000) {
					break;
				}
			}
			MLog.i("ysw AdModel", "BannerListener bad over");
			LogUpLoadUtils.i(TAG, "BannerListener bad over");
			num = num + 1;
			// On success the flag is reset, so the next request waits again, and the method
			// returns without trying further channels. On failure the next index is tried.
			if (badOver.equals("1")) {
				badOver = "0";
				ishavebanner = 1;
				MLog.i("ysw AdModel", "BannerListener bad success");
				LogUpLoadUtils.i(TAG, "BannerListener bad success");
				isRecycler = false;
				return;
			} else {
				MLog.i("ysw AdModel", "BannerListener bad fail");
				LogUpLoadUtils.i(TAG, "BannerListener bad fail");
				badOver = "0";
				ishavebanner = 0;
			}
			// Once the last index has failed, the request is reported with type "202" and state
			// "4".
			if (num >= bLength && !badOver.equals("1")) {
				MLog.i("ysw AdModel", "BannerListener bad fail2所有banner都加载失败");
				LogUpLoadUtils.i(TAG, "BannerListener bad fail所有banner都加载失败");
				ishavebanner = 0;
				isRecycler = false;
				doAdFail(id, "202", "4");
			}
		} while (num < bLength);
	}

	/**
	 * Interstitial counterpart of doBad: it tries the channels in order on the worker thread and
	 * waits on cadOver. Channel 1 is the SDK InterstitialAd and channel 30 an interstitial video.
	 * Channel 10 is a native view inside the container that Interstitial creates: doOppoYsCad2
	 * when the "native_ad" drawable exists, doOppoYsCad otherwise. A request fails at once when
	 * the channel list is empty or ishaveCad is already true.
	 */
	private static void doCAd(final String id) {
		isShowingCad = true;
		final int cLength = ChannelTool.getAdsLength(id);
		if (cLength == 0) {
			doAdFail(id, "200", "4");
			return;
		}
		if (ishaveCad) {
			doAdFail(id, "200", "4");
			LogUpLoadUtils.i(TAG, "interstitialAdListener 当前存在插屏广告,ruturn.广告位id:" + id);
			return;
		}
		int num = 0;
		do {
			LogUpLoadUtils.i(TAG, "interstitialAdListener doCAd开始执行");
			final int channelName = ChannelTool.getChannelName(id, num);
			MLog.i("ysw AdModel", "interstitialAdListener Location" + num);
			final int Location = num;
			final String adid = ChannelTool.getADID(id, num);
			MLog.i("ysw AdModel", "Interstitial参数channelName " + channelName + " num " + num + " adid  " + adid);
			switch (channelName) {
				case 1:
					MLog.i("ysw AdModel", "xybU3d show oppocad");
					LogUpLoadUtils.i(TAG, "interstitialAdListener 当前广告通道为普通插屏");
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doOppoCad(id, adid);
						}
					});
					break;
				case 10:
					MLog.i("ysw AdModel", "xybU3d show oppocad");
					LogUpLoadUtils.i(TAG, "interstitialAdListener 当前广告通道为原生插屏");
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Interstitial must run before either native variant, because both add
							// their view to interstitialFrameLayout, which Interstitial creates.
							Interstitial(mActivity);
							int drawableId = MResource.getIdByName(mActivity, "drawable", "native_ad");
							if (drawableId != 0) {
								doOppoYsCad2(id, adid, Location);
							} else {
								doOppoYsCad(id, adid, Location);
							}
						}
					});
					break;
				case 30: // 视频插屏
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doOppoVideoCad(id, adid);
						}
					});
					break;
				default:
					MLog.i("ysw AdModel", "xybU3d show null");
					LogUpLoadUtils.i(TAG, "interstitialAdListener 不存在匹配的广告通道.channelName:" + channelName);
					doAdFail(id, "200", "4");
			}
			// 等待广告回调结果
			int b = 0;
			while (cadOver.equals("0")) {
				try {
					Thread.sleep(100);
					b = b + 100;
				} catch (InterruptedException e) {
					e.printStackTrace();
					b = 0;
				}
				if (b > 60000) {
					break;
				}
			}
			MLog.i("ysw AdModel", "interstitialAdListener cad over  ");
			LogUpLoadUtils.i(TAG, "interstitialAdListener cad over");
			num = num + 1;
			if (cadOver.equals("1")) {
				cadOver = "0";
				MLog.i("ysw AdModel", "interstitialAdListener cad success");
				LogUpLoadUtils.i(TAG, "interstitialAdListener cad success");
				isShowingCad = false;
				return;
			} else {
				MLog.i("ysw AdModel", "interstitialAdListener cad fail");
				LogUpLoadUtils.i(TAG, "interstitialAdListener cad fail");
				isShowingCad = false;
				cadOver = "0";
			}
			// Failure callbacks set ishaveCad to true, so it is cleared here after every channel
			// has failed; otherwise the guard above would refuse the next doCAd.
			if (num >= cLength && !cadOver.equals("1")) {
				MLog.i("ysw AdModel", "interstitialAdListener cad fail所有广告都失败");
				LogUpLoadUtils.i(TAG, "interstitialAdListener cad fail所有广告都失败");
				isShowingCad = false;
				ishaveCad = false;
				doAdFail(id, "203", "4");
			}
		} while (num < cLength);

	}

	/**
	 * 视频
	 */
	private static void doVAd(final String id) {
		// Starts RewardVideoTask for the first channel's ad id on the UI thread, hands playback to
		// UnityPlayerActivity.showRewardVideo and reports type "205" state "5" straight after that
		// call returns, without waiting for any video callback.
		mActivity.runOnUiThread(new RewardVideoTask(ChannelTool.getADID(id, 0), id));
		UnityPlayerActivity.showRewardVideo();
		doSuccess(id, "205", "5");
	}

	/**
	 * oppo平台插屏广告
	 *
	 * @param id
	 */
	private static void doOppoCad(final String id, final String adid) {
		// Loads an SDK interstitial for adid and shows it from onAdReady. The listener drives
		// cadOver, the shared ishaveCad flag and banner visibility. doCAd calls this on the UI
		// thread.
		LogUpLoadUtils.i(TAG, "interstitialAdListener Cad正在执行");
		mInterstitialAd = new InterstitialAd(mActivity, adid);
		UpLogTool.upLog("gameAdLog", "开始准备展示普通插屏，广告参数为:" + adid);
		mInterstitialAd.setAdListener(new IInterstitialAdListener() {
			@Override
			public void onAdShow() {
				MLog.i("ysw", "interstitialAdListenerOPPO onShow");
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onShow");
				UpLogTool.upLog("gameAdLog", "普通插屏展示成功");
				SendMessage("152");

				// Marks the show for doCAd's loop, hides the banners while the interstitial covers
				// them, and stamps lastPlayTime for the next isCanShowVideo check.
				ishaveCad = true;
				upLogAD(adid, id, "0", "0");
				cadOver = "1";
				SendCocosMessage(id, "203", "1");
				setBannerInVisible(); // 隐藏banner
				lastPlayTime = System.currentTimeMillis();
			}

			@Override
			public void onAdClick() {
				MLog.i("ysw", "interstitialAdListenerOPPO onClick");
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onClick");
				upLogAD(adid, id, "0", "1");
				UpLogTool.upLog("gameAdLog", "点击普通插屏");
				doSuccess(id, "203", "2");
				mInterstitialAd.destroyAd();
				SendMessage("153");
				ishaveCad = false;
				setBannerVisible(); // 显示banner
			}

			@Override
			public void onAdFailed(int code, String message) {
				MLog.i("ysw", "interstitialAdListenerOPPO onFailure" + message);
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onFailure,错误信息为:" + message);
				ishaveCad = true;
				cadOver = "-1";
			}

			@Override
			public void onAdFailed(String msg) {
				MLog.i("ysw", "interstitialAdListenerOPPO onFailure" + getErrCode(msg));
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onFailure1,错误信息为:" + getErrCode(msg));
				UpLogTool.upLog("gameAdLog", "普通插屏展示失败,错误码:" + getErrCode(msg));
				upLogAD(adid, id, "0", "3");
				ishaveCad = true;
				cadOver = "-1";
			}

			@Override
			public void onAdClose() {
				MLog.i("ysw", "interstitialAdListenerOPPO onClose");
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onClose");
				UpLogTool.upLog("gameAdLog", "关闭普通插屏");
				SendMessage("153");
				upLogAD(adid, id, "0", "2");
				ishaveCad = false;
				// A close is reported through doAdFail with type "203" and state "3", after which
				// the banners become visible again.
				doAdFail(id, "203", "3");
				setBannerVisible();
			}

			@Override
			public void onAdReady() {
				MLog.i("ysw", "interstitialAdListenerOPPO onReady" + adid + "   id" + id);
				LogUpLoadUtils.i(TAG, "interstitialAdListener Cad onReady");
				UpLogTool.upLog("gameAdLog", "加载普通插屏");
				mInterstitialAd.showAd();
				upLogAD(adid, id, "0", "4");
			}
		});
		mInterstitialAd.loadAd();
	}

	/**
	 * 从错误信息中截取错误码.
	 *
	 * @param msg
	 * @return
	 */
	static String getErrCode(String msg) {
		// Returns the five characters at indexes 5 to 9 when msg is longer than 11 characters, and
		// msg unchanged otherwise. For example, a 13-character "abcdefghijklm" gives "fghij",
		// while an 11-character message is returned whole. A null msg throws NullPointerException
		// at isEmpty.
		if (msg.isEmpty()) {
			return msg;
		}
		if (msg.length() > 11) {
			return msg.substring(5, 10);
		} else {
			return msg;
		}
	}

	/**
	 * oppo平台原生插屏广告
	 *
	 * @param id
	 */
	private static void doOppoYsCad2(final String id, final String adid, final int num) {
		// Builds a NativeOppoScreen2 view for channel index num and attaches it to
		// interstitialFrameLayout. Its AdListener mirrors doOppoCad, except that onAdReady only
		// records the event, whereas doOppoCad calls showAd there.
		LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad正在执行,adid为" + adid);
		UpLogTool.upLog("gameAdLog", "开始准备展示原生插屏，广告参数为:" + adid);
		nativein2 = new NativeOppoScreen2(mActivity, id, num, new AdListener() {

			@Override
			public void onAdShow() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdShow");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdShow");
				SendMessage("152");

				UpLogTool.upLog("gameAdLog", "原生插屏展示成功");
				SendCocosMessage(id, "203", "1");
				upLogAD(adid, id, "0", "0");
				ishaveCad = true;
				cadOver = "1";
				setBannerInVisible(); // 隐藏banner
				lastPlayTime = System.currentTimeMillis();
			}

			@Override
			public void onAdReady() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdReady");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdReady");
				upLogAD(adid, id, "0", "4");
			}

			@Override
			public void onAdFailed(String msg) {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdFailed");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdFailed" + "" + ".the err code is:" + msg);
				UpLogTool.upLog("gameAdLog", "原生插屏展示失败,错误码:" + msg);
				ishaveCad = true;
				upLogAD(adid, id, "0", "3");
				cadOver = "-1";
			}

			@Override
			public void onAdClosed() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClosed");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdClosed");
				UpLogTool.upLog("gameAdLog", "关闭原生插屏");
				ishaveCad = false;
				upLogAD(adid, id, "0", "2");
				doAdFail(id, "203", "3");
				SendMessage("153");
				setBannerVisible(); // 显示banner
			}

			@Override
			public void onAdClick() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClick");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdClick");
				UpLogTool.upLog("gameAdLog", "点击原生插屏");
				doSuccess(id, "203", "2");
				upLogAD(adid, id, "0", "1");
				nativein2.destory();
				SendMessage("153");
				ishaveCad = false;
				setBannerVisible(); // 显示banner
			}
		});
		// The layout params are set after adding the view, replacing the defaults addView
		// assigned, so the view ends up with interstitialLayoutParams.
		interstitialFrameLayout.addView(nativein2);
		nativein2.setLayoutParams(interstitialLayoutParams);
	}

	/**
	 * oppo平台原生插屏广告
	 *
	 * @param id
	 */
	private static void doOppoYsCad(final String id, final String adid, final int num) {
		// Same flow as doOppoYsCad2 but with a NativeOppoScreen view. It is used when the
		// "native_ad" drawable is missing, in which case Interstitial has sized the container
		// itself.
		LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad正在执行,adid为" + adid);
		UpLogTool.upLog("gameAdLog", "开始准备展示原生插屏，广告参数为:" + adid);
		nativein = new NativeOppoScreen(mActivity, id, num, new AdListener() {

			@Override
			public void onAdShow() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdShow");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdShow");
				SendMessage("152");

				UpLogTool.upLog("gameAdLog", "原生插屏展示成功");
				SendCocosMessage(id, "203", "1");
				upLogAD(adid, id, "0", "0");
				ishaveCad = true;
				cadOver = "1";
				setBannerInVisible(); // 隐藏banner
				lastPlayTime = System.currentTimeMillis();
			}

			@Override
			public void onAdReady() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdReady");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdReady");
				upLogAD(adid, id, "0", "4");
			}

			@Override
			public void onAdFailed(String msg) {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdFailed");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdFailed" + "" + ".the err code is:" + msg);
				UpLogTool.upLog("gameAdLog", "原生插屏展示失败,错误码:" + msg);
				ishaveCad = true;
				upLogAD(adid, id, "0", "3");
				cadOver = "-1";
			}

			@Override
			public void onAdClosed() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClosed");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdClosed");
				UpLogTool.upLog("gameAdLog", "关闭原生插屏");
				ishaveCad = false;
				upLogAD(adid, id, "0", "2");
				doAdFail(id, "203", "3");
				SendMessage("153");
				setBannerVisible(); // 显示banner
			}

			@Override
			public void onAdClick() {
				MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClick");
				LogUpLoadUtils.i(TAG, "interstitialAdListener NativeCad onAdClick");
				UpLogTool.upLog("gameAdLog", "点击原生插屏");
				doSuccess(id, "203", "2");
				upLogAD(adid, id, "0", "1");
				nativein.destory();
				SendMessage("153");
				ishaveCad = false;
				setBannerVisible(); // 显示banner
			}
		});
		interstitialFrameLayout.addView(nativein);
		nativein.setLayoutParams(interstitialLayoutParams);
	}

	/**
	 * Loads an interstitial video and shows it from onAdReady. isComplete is reset first, so
	 * onAdClose reports state "6" for a finished video and "7" for one closed early, both with
	 * type "204".
	 */
	private static void doOppoVideoCad(final String id, final String adid) {
		isComplete = false;
		UpLogTool.upLog("gameAdLog", "开始展示视频广告，广告参数为:" + adid);
		mInterstitialVideoAd = new InterstitialVideoAd(mActivity, adid, new IInterstitialVideoAdListener() {

			@Override
			public void onAdShow() {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdShow");
				SendMessage("152");
				upLogAD(adid, id, "0", "0");
				UpLogTool.upLog("gameAdLog", "视频广告开始播放");

				ishaveCad = true;
				cadOver = "1";
				SendCocosMessage(id, "204", "1");
				lastPlayTime = System.currentTimeMillis();
			}

			@Override
			public void onAdClick() {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdClick");
				UpLogTool.upLog("gameAdLog", "点击了视频广告");
				upLogAD(adid, id, "0", "1");
				SendCocosMessage(id, "204", "2");

			}

			@Override
			public void onVideoPlayComplete() {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onVideoPlayComplete");
				upLogAD(adid, id, "0", "9");
				UpLogTool.upLog("gameAdLog", "视频广告播放完成,可以下发道具");

				// ishaveCad is cleared as soon as playback ends, before the close callback, so
				// doBad stops suppressing banners.
				ishaveCad = false;

				isComplete = true;
				SendMessage("153");
			}

			@Override
			public void onAdReady() {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdReady");
				upLogAD(adid, id, "0", "4");
				UpLogTool.upLog("gameAdLog", "加载视频广告");

				mInterstitialVideoAd.showAd();

			}

			@Override
			public void onAdFailed(int code, String msg) {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdFailed" + code + "     " + msg);
				UpLogTool.upLog("gameAdLog", "视频广告加载失败,错误码:" + getErrCode(msg));

				ishaveCad = true;
				cadOver = "-1";
			}

			@Override
			public void onAdFailed(String msg) {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdFailed" + msg);
				UpLogTool.upLog("gameAdLog", "视频广告加载失败,错误码:" + getErrCode(msg));
				ishaveCad = true;
				upLogAD(adid, id, "0", "3");
				cadOver = "-1";
			}

			@Override
			public void onAdClose() {
				LogUpLoadUtils.i(TAG, "interstitialAdListener Videocad onAdClose");
				UpLogTool.upLog("gameAdLog", "视频广告关闭");
				ishaveCad = false;
				upLogAD(adid, id, "0", "2");

				if (isComplete) {
					doAdFail(id, "204", "6");
				} else {
					doAdFail(id, "204", "7");
				}

				SendMessage("153");
			}
		});
		mInterstitialVideoAd.loadAd();
	}

	/**
	 * Builds the top and bottom banner containers on the activity's decor view, sized from the
	 * channel's percentage config. For example, screenWidth 1080, screenHeight 1920, BWP "80" and
	 * BHP "10" give 1080 × 80 / 100 = 864 by 1920 × 10 / 100 = 192 pixels. If any of the three
	 * strings is empty, every value stays 0 and WRAP_CONTENT is used. A non-numeric value throws
	 * NumberFormatException from parseInt.
	 */
	public static void Banner(Activity a, String id) {

		//获取屏幕的长宽
		if ((screenHeight == 0) && (screenWidth == 0)) {
			Log.e("ysw", "获取屏幕的长宽");
			getScreen();
		}
		// BWP 百分制宽度,BSP 百分制的边距,BHP banner的高度
		String BHP = ChannelTool.getBHP(id);
		String BSP = ChannelTool.getBSP(id);
		String BWP = ChannelTool.getBWP(id);

		intBsp = 0;
		intBwp = 0;
		int IntBhp = 0;

		if (!(TextUtils.isEmpty(BHP) || TextUtils.isEmpty(BWP) || TextUtils.isEmpty(BSP))) {
			IntBhp = Integer.parseInt(BHP);
			intBsp = Integer.parseInt(BSP);
			intBwp = Integer.parseInt(BWP);
		}
		Log.i("yswAdmodel", "Admodel  IntBHP" + IntBhp + ",IntBWP" + intBwp);
		//顶部的banner布局
		if (isFirstCreateTop) {
			LogUpLoadUtils.i(TAG, "BannerListener2 第一次创建顶部布局");
			bannerViewLayout = (FrameLayout) a.getWindow().getDecorView();
			framelayoutTop = new FrameLayout(a);
			isFirstCreateTop = false;
		}
		if (isNeedDBanner) {
			if (IntBhp != 0 && intBwp != 0) {
				paramsTop = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * IntBhp / 100);
			} else {
				paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
			}
		} else {
			paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		FrameLayout.LayoutParams layoutParams;
		if (IntBhp != 0 && intBwp != 0) {
			layoutParams = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * IntBhp / 100);
		} else {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		// BSP is a pixel margin: a negative value becomes a right margin of -BSP, a positive one a
		// left margin, and 0 leaves none. For example, -30 gives a 30-pixel right margin.
		if (intBsp < 0) {
			layoutParams.setMargins(0, 0, -intBsp, 0);
		} else if (intBsp > 0) {
			layoutParams.setMargins(intBsp, 0, 0, 0);
		}
		// paramsTop is also the size given to the ad view that openOppoBanner and openOppoNaBanner
		// add inside this container.
		paramsTop.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		framelayoutTop.setLayoutParams(paramsTop);
		bannerViewLayout.addView(framelayoutTop, layoutParams);
		//底部的banner布局
		if (isFirstCreateBottom) {
			LogUpLoadUtils.i(TAG, "BannerListener2 第一次创建底部布局");
			framelayoutBottom = new FrameLayout(a);
			isFirstCreateBottom = false;
		}

		// The bottom container repeats the same sizing with bottom gravity and is paired with
		// paramsBottom.
		if (isNeedDBanner) {

			if (IntBhp > 0 && intBwp > 0) {
				paramsBottom = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * IntBhp / 100);
			} else {
				paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
			}
		} else {
			paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		FrameLayout.LayoutParams param2;
		if (IntBhp > 0 && intBwp > 0) {
			param2 = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * IntBhp / 100);
		} else {
			param2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		param2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		if (intBsp < 0) {
			param2.setMargins(0, 0, -intBsp, 0);
		} else if (intBsp > 0) {
			param2.setMargins(intBsp, 0, 0, 0);
		}
		paramsBottom.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		framelayoutBottom.setLayoutParams(paramsBottom);
		bannerViewLayout.addView(framelayoutBottom, param2);
	}

	public static void getScreen() {
		// Fills screenWidth and screenHeight from the default display of mActivity; from API 17 it
		// uses getRealMetrics, which includes the system bars. A failure is printed and leaves the
		// cached values unchanged.
		try {
			DisplayMetrics dm = new DisplayMetrics();
			//获取屏幕信息
			Display display = mActivity.getWindowManager().getDefaultDisplay();
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getMetrics(dm);
			} else {
				display.getRealMetrics(dm);
			}
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void openOppoBanner(final String id, final int num) {
		// Loads an SDK BannerAd for the adid at index num into the container chosen by id. Ids
		// "104" and "129" go to the top container, "126" and "128" to the bottom one, and any
		// other id returns before an ad is created. onAdShow sets badOver to "1" and both failure
		// callbacks set "-1", which releases doBad's wait.
		FrameLayout frameLayout = null;
		FrameLayout.LayoutParams params = null;
		if (id.equals("104")) {
			frameLayout = framelayoutTop;
			params = paramsTop;
		}
		if (id.equals("126")) {
			frameLayout = framelayoutBottom;
			params = paramsBottom;
		}
		if (id.equals("128")) {
			frameLayout = framelayoutBottom;
			params = paramsBottom;
		}
		if (id.equals("129")) {
			frameLayout = framelayoutTop;
			params = paramsTop;
		}

		if (frameLayout == null) {
			Log.e("BannerListenerOPPO", "frameLayout为空");
			LogUpLoadUtils.i(TAG, "BannerListener 添加banner的布局为空,return.广告位id:" + id);
			return;
		}
		LogUpLoadUtils.i(TAG, "BannerListener 开始执行openOppoBanner普通banner.广告位id:" + id);
		final String adId = ChannelTool.getADID(id, num);
		mOppoBannerAd = new BannerAd(mActivity, adId);
		UpLogTool.upLog("gameAdLog", "开始准备展示普通banner，广告参数为:" + adId);
		final FrameLayout finalFrameLayout = frameLayout;
		mOppoBannerAd.setAdListener(new IBannerAdListener() {
			@Override
			public void onAdReady() {
				MLog.i("ysw", "BannerListenerOPPO onAdReady" + adId);
				LogUpLoadUtils.i(TAG, "BannerListener BannerAd onAdReady");
				upLogAD(adId, id, "0", "4");
				UpLogTool.upLog("gameAdLog", "加载普通banner");

			}

			@Override
			public void onAdClose() {
				MLog.i("ysw", "BannerListenerOPPO onAdClose");
				LogUpLoadUtils.i(TAG, "BannerListener BannerAd onAdClose");
				upLogAD(adId, id, "0", "2");
				finalFrameLayout.setVisibility(View.GONE);
				mOppoBannerAd.destroyAd();
				ishavebanner = 0;
				SendMessage("150");
				UpLogTool.upLog("gameAdLog", "关闭普通banner");
				SendCocosMessage(id, "202", "3");
			}

			@Override
			public void onAdShow() {
				MLog.i("ysw", "BannerListenerOPPO onAdShow");
				LogUpLoadUtils.i(TAG, "BannerListener BannerAd onAdShow");
				UpLogTool.upLog("gameAdLog", "普通banner展示成功");
				finalFrameLayout.setVisibility(View.VISIBLE);
				ishavebanner = 1;
				upLogAD(adId, id, "0", "0");
				SendCocosMessage(id, "202", "1");
				badOver = "1";
			}

			@Override
			public void onAdFailed(String msg) {
				MLog.i("ysw", "BannerListenerOPPO onAdFailed" + msg);
				LogUpLoadUtils.i(TAG,
						"BannerListener BannerAd onAdFailed,错误信息为:" + msg + ",广告id为:" + adId);
				upLogAD(adId, id, "0", "3");
				ishavebanner = 0;
				if (mOppoBannerAd != null) {
					mOppoBannerAd.destroyAd();
				}
				badOver = "-1";
				UpLogTool.upLog("gameAdLog", "普通banner展示失败,错误码:" + getErrCode(msg));
			}

			@Override
			public void onAdFailed(int code, String msg) {
				MLog.i("ysw", "BannerListenerOPPO onAdFailed" + msg);
				LogUpLoadUtils.i(TAG,
						"BannerListener BannerAd onAdFailed,错误信息为:" + msg + ",广告id为:" + adId);
				UpLogTool.upLog("gameAdLog", "普通banner展示失败,错误码:" + msg);

				ishavebanner = 0;
				if (mOppoBannerAd != null) {
					mOppoBannerAd.destroyAd();
				}
				badOver = "-1";
			}

			@Override
			public void onAdClick() {
				MLog.i("ysw", "BannerListenerOPPO onAdClick");
				LogUpLoadUtils.i(TAG, "BannerListener BannerAd onAdClick");
				upLogAD(adId, id, "0", "1");
				UpLogTool.upLog("gameAdLog", "点击普通banner");
				SendCocosMessage(id, "202", "2");
				if (mOppoBannerAd != null) {
					mOppoBannerAd.destroyAd();
				}
				finalFrameLayout.setVisibility(View.GONE);
				ishavebanner = 0;
				SendMessage("150");
			}
		});

		// The ad view is attached to the container before loadAd; a null view is not added.
		View view = mOppoBannerAd.getAdView();

		if (view != null) {
			frameLayout.addView(view, params);
		}
		mOppoBannerAd.loadAd();
	}

	/**
	 * oppo平台原生banner
	 * openOppoNaBanner
	 *
	 * @param id
	 */
	private static void openOppoNaBanner(final String id, final int num) {
		// Native counterpart of openOppoBanner, with the same mapping from id to container. A
		// NativeOppoBanner view is built for index num and added with paramsTop or paramsBottom,
		// and its listener sets badOver in the same way.
		FrameLayout frameLayout = null;
		FrameLayout.LayoutParams params = null;
		if (id.equals("104")) {
			frameLayout = framelayoutTop;
			params = paramsTop;
		}
		if (id.equals("126")) {
			frameLayout = framelayoutBottom;
			params = paramsBottom;
		}
		if (id.equals("128")) {
			frameLayout = framelayoutBottom;
			params = paramsBottom;
		}
		if (id.equals("129")) {
			frameLayout = framelayoutTop;
			params = paramsTop;
		}

		if (frameLayout == null) {
			Log.e("BannerListenerOPPONA", "frameLayout为空");
			LogUpLoadUtils.i(TAG, "BannerListener 添加NativeBanner的布局为空,return.广告位id:" + id);
			return;
		}
		LogUpLoadUtils.i(TAG, "BannerListener 开始执行NativeBanner原生banner.广告位id:" + id);
		final String adid = ChannelTool.getADID(id, num);
		UpLogTool.upLog("gameAdLog", "开始准备展示原生banner，广告参数为:" + adid);
		final FrameLayout finalFrameLayout = frameLayout;
		nativeOppoBanner = new NativeOppoBanner(mActivity, mActivity, id, num, new AdListener() {

			@Override
			public void onAdShow() {
				MLog.i("ysw", "BannerListenerOPPONA onAdShow");
				LogUpLoadUtils.i(TAG, "BannerListener NativeBanner onAdShow");
				finalFrameLayout.setVisibility(View.VISIBLE);
				ishavebanner = 1;
				upLogAD(adid, id, "0", "0");
				UpLogTool.upLog("gameAdLog", "原生banner展示成功");
				SendCocosMessage(id, "202", "1");
				badOver = "1";

			}

			@Override
			public void onAdReady() {
				MLog.i("ysw", "BannerListenerOPPONA onAdReady" + adid);
				LogUpLoadUtils.i(TAG, "BannerListener NativeBanner onAdReady");
				upLogAD(adid, id, "0", "4");
				finalFrameLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailed(String msg) {
				MLog.i("ysw", "BannerListenerOPPONA onAdFailed");
				LogUpLoadUtils.i(TAG, "BannerListener NativeBanner onAdFailed,错误信息为:" + msg + ",广告为id:" + adid);
				UpLogTool.upLog("gameAdLog", "原生banner展示失败,错误码:" + msg);
				upLogAD(adid, id, "0", "3");
				ishavebanner = 0;
				badOver = "-1";

			}

			@Override
			public void onAdClosed() {
				MLog.i("ysw", "BannerListenerOPPONA onAdClosed");
				LogUpLoadUtils.i(TAG, "BannerListener NativeBanner onAdClosed");
				upLogAD(adid, id, "0", "2");
				UpLogTool.upLog("gameAdLog", "关闭原生banner");
				finalFrameLayout.setVisibility(View.GONE);
				ishavebanner = 0;
				SendMessage("150");
				SendCocosMessage(id, "202", "3");

			}

			@Override
			public void onAdClick() {
				MLog.i("ysw", "BannerListenerOPPONA onAdClick");
				LogUpLoadUtils.i(TAG, "BannerListener NativeBanner onAdClick");
				upLogAD(adid, id, "0", "1");
				UpLogTool.upLog("gameAdLog", "点击原生banner");
				SendCocosMessage(id, "202", "2");
				nativeOppoBanner.destroyAd2();
				ishavebanner = 0;
				finalFrameLayout.setVisibility(View.GONE);
			}
		});
		frameLayout.addView(nativeOppoBanner);

		nativeOppoBanner.setLayoutParams(params);

	}

	static void hideBottomUIMenu() {
		// Hides the system UI. API 12 to 18 get a raw flag value; API 19 and above get
		// immersive-sticky fullscreen with hidden navigation; API 11 and below are left unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			mActivity.getWindow().getDecorView().setSystemUiVisibility(8);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	private static void Interstitial(Activity a) {// 插屏

		// Creates the centred interstitial container on the decor view only once, guarded by
		// interstitialLayout. When the "native_ad" drawable is absent, portrait gets a square as
		// wide as the screen with 20-pixel margins, and landscape keeps WRAP_CONTENT with 100/60
		// margins. Otherwise the container is WRAP_CONTENT with no margins.
		if (interstitialLayout == null) {

			interstitialLayout = (FrameLayout) a.getWindow().getDecorView();
			interstitialFrameLayout = new FrameLayout(a);
			interstitialLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			if (MResource.getIdByName(mActivity, "drawable", "native_ad") == 0) {
				if (a.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					int screenWidth = UIUtil.getScreenWidth(a);
					interstitialLayoutParams.width = screenWidth;
					interstitialLayoutParams.height = screenWidth;
					interstitialLayoutParams.setMargins(
							20, 20, 20, 20);
				} else {
					interstitialLayoutParams.setMargins(
							100, 60, 100, 60);
				}
			}
			interstitialLayoutParams.gravity = Gravity.CENTER;
			interstitialFrameLayout.setLayoutParams(interstitialLayoutParams);
			interstitialLayout.addView(interstitialFrameLayout, interstitialLayoutParams);
		}
	}

	private static void setInterstitialInVisible() {
	}

	private static void setBannerInVisible() { // 隐藏banner
		// INVISIBLE keeps the containers and their ad views in place, so setBannerVisible can
		// bring them back; doClearBanner removes the views instead.
		if (framelayoutTop != null) {
			framelayoutTop.setVisibility(View.INVISIBLE);
		}
		if (framelayoutBottom != null) {
			framelayoutBottom.setVisibility(View.INVISIBLE);
		}
	}

	private static void setBannerVisible() { // 显示banner
		if (framelayoutTop != null) {
			framelayoutTop.setVisibility(View.VISIBLE);
		}
		if (framelayoutBottom != null) {
			framelayoutBottom.setVisibility(View.VISIBLE);
		}
	}

	public static void doClearBanner() {
		// Destroys the current SDK banner and empties both containers. runOnUiThread runs the work
		// at once when already on the UI thread, as in doBad, and posts it otherwise.
		LogUpLoadUtils.i(TAG, "BannerListener 当前存在banner广告，清除所有banner");
		if (mOppoBannerAd != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mOppoBannerAd.destroyAd();
				}
			});
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (framelayoutTop != null) {
					framelayoutTop.removeAllViews();
					ishavebanner = 0;
				}

				if (framelayoutBottom != null) {
					framelayoutBottom.removeAllViews();
					ishavebanner = 0;
				}
			}
		});
	}

	private static boolean isNeedRefreshBanner(String id) { // 间隔超过3秒或首次记录时刷新
		// Stores a timestamp per id in the "idBannertable" preferences. It returns true, and saves
		// the current time, when the gap since the stored time is more than 3 s or under 1 s. On
		// first use the stored value defaults to now, so the gap is 0 and it returns true. For
		// example, 2500 ms later the gap is 2 and it returns false without saving; 5000 ms later
		// it returns true.
		boolean result = false;

		long day = System.currentTimeMillis();
		SharedPreferences sp = mActivity.getSharedPreferences("idBannertable", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =
				mActivity.getSharedPreferences("idBannertable", Context.MODE_PRIVATE).edit();

		long start = sp.getLong(id, day);
		long end = day; //当前时间
		int count = getGapCount(start, end);

		if (count > 3) {
			editor.putLong(id, day);
			editor.commit();
			return true;
		} else if (count == 0) {
			editor.putLong(id, day);
			editor.commit();
			return true;
		}
		return result;
	}

	private static int getGapCount(long startDate, long endDate) {
		// Returns the gap in whole seconds, truncated; for example, 4500 ms gives 4.
		MLog.i("ysw", "ChannelTooldoadstartDate" + startDate + "   endDate" + endDate
				+ "     id");
		int count = (int) (endDate - startDate) / 1000;
		return count;
	}

	static void doAdFail(String id, String adType, String adState) {
		// Routes a failure or close to the game. Cocos games get the (id, adType, adState) triple;
		// otherwise a numeric id of 100 or more is sent as is, and smaller ids send "115". A
		// non-numeric id throws NumberFormatException from Integer.valueOf.
		MLog.e("xybAdFail", " id = " + id
				+ "  ,adType:" + adType + "  ,adState:" + adState);

		if (AdModel.isCocosGame()) {
			SendCocosMessage(id, adType, adState);
		} else if (Integer.valueOf(id) >= 100) {
			SendMessage(id);
			MLog.e("xybAdFail", " msg = " + id);
		} else {
			SendMessage("115");
			MLog.e("xybAdFail", " msg = " + "115");
		}
	}

	private static void doCancel(String id) {
		// Same routing as doAdFail without the Cocos branch, sending "102" for ids below 100.
		if (Integer.valueOf(id) >= 100) {
			SendMessage(id);
		} else {
			SendMessage("102");
		}
	}

	static void doSuccess(String id, String adType, String adState) {

		MLog.e("xybAdSuccess", " id = " + id
				+ "  ,adType:" + adType + "  ,adState:" + adState);

		if (AdModel.isCocosGame()) {
			AdModel.SendCocosMessage(id, adType, adState);
		} else {
			SendMessage(id);
		}
	}

	private static void doGameNativeAd(final String id) {
		// Loads a native ad for the first channel's ad id on the UI thread and hands its image to
		// the game as a Base64 string with type "207"; a failed load goes to doAdFail.
		final String adid = ChannelTool.getADID(id, 0);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new NativeAd(mActivity, adid, new INativeAdListener() {
					@Override
					public void onAdSuccess(String title, byte[] image) {
						UpLogTool.upLog("gameAdLog", "游戏中原生广告展示成功");
						upLogAD(adid, id, "0", "0");
						gameNativeAdid = adid;
						gameNativeId = id;
						SendMessageOfAd(id, Base64.encodeToString(image, Base64.NO_WRAP), "207", "1");
					}

					@Override
					public void onAdFailed(String msg) {
						UpLogTool.upLog("gameAdLog", "游戏中原生广告展示失败,错误码:" + msg);
						upLogAD(adid, id, "0", "3");
						doAdFail(id, "207", "4");
					}
				}).loadAd();
			}
		});
	}

	public static void clickNativeAd() {
		// Reports the click on the in-game native ad that doGameNativeAd handed to the game last.
		UpLogTool.upLog("gameAdLog", "点击游戏中原生广告");
		upLogAD(gameNativeAdid, gameNativeId, "0", "1");
		SendCocosMessage(gameNativeId, "207", "2");
	}

	public static void doKaipingAD(String id, Activity a) {
		// Starts the splash flow for id. With a network and a non-empty channel list of form 2 or
		// 6, channel 1 opens OppoSplashActivity and channel 10 opens OppoNativeAdActivity, both
		// with ID and LOCATION extras. After a splash start, the caller is finished only for id
		// "103" when isInit is false. Every fallback path launches the game activity by
		// GameActivityName and finishes the caller only under that same condition.
		if (isNetworkConnected(a)) {
			UpLogTool.upLog("gameAdLog", "后台广告开关为开启状态,广告点id为:" + id);
			ID = id;
			LOCATION = 0;
			if (ChannelTool.getAdsLength(ID) == 0) {
				if (!isInit() && id.equals("103")) {
					Intent intent = new Intent(GameActivityName);
					intent.setPackage(a.getPackageName());
					a.startActivity(intent);
					if (!isInit()) {
						a.finish();
					}
				}
				return;
			} else {
				int kaiping = ChannelTool.getADForm(ID);
				if (kaiping == INT_ADTYPE_KAIPING || kaiping == INT_ADTYPE_RESUMEKAIPING) {
					int channeName = ChannelTool.getChannelName(ID, LOCATION);
					MLog.e("ysw", "Admodel" + " channelName" + channeName);
					switch (channeName) {
						case 1:        // 开屏
							MLog.e("ysw", "Admodel" + " OppoSplashActivity");
							LogUpLoadUtils.i(TAG, "跳转SplashActivity");
							Intent intent = new Intent(a, OppoSplashActivity.class);
							intent.putExtra("ID", ID);
							intent.putExtra("LOCATION", LOCATION);
							a.startActivity(intent);
							if (!isInit() && id.equals("103")) {
								a.finish();
							}
							break;
						case 10:        // 开屏原生广告
							MLog.e("ysw", "Admodel" + " OppoNativeAdActivity");
							LogUpLoadUtils.i(TAG, "跳转NativeSplashActivity");
							Intent intent2 = new Intent(a, OppoNativeAdActivity.class);
							intent2.putExtra("ID", ID);
							intent2.putExtra("LOCATION", LOCATION);
							a.startActivity(intent2);
							if (!isInit() && id.equals("103")) {
								a.finish();
							}
							break;
						default:
							if (!isInit() && id.equals("103")) {
								Intent intent3 = new Intent(GameActivityName);
								intent3.setPackage(a.getPackageName());
								a.startActivity(intent3);
								if (!isInit()) {
									a.finish();
								}
							}
							break;
					}
				} else {
					MLog.e("ysw", "Admodel" + " no kaiping");
					LogUpLoadUtils.i(TAG, "广告通道错误直接进入游戏");
					if (!isInit() && id.equals("103")) {
						Intent intent3 = new Intent(GameActivityName);
						intent3.setPackage(a.getPackageName());
						a.startActivity(intent3);
						if (!isInit()) {
							a.finish();
						}
					}
					UpLogTool.upLog("gameAdLog", "后台广告开关为关闭状态,广告点id为:" + id);
				}
			}
		} else {
			if (!isInit() && id.equals("103")) {
				Intent intent3 = new Intent(GameActivityName);
				intent3.setPackage(a.getPackageName());
				a.startActivity(intent3);
				if (!isInit()) {
					a.finish();
				}
			}
		}
	}


	public static void SendMessage(String msg) {
		// Calls the plugin class's static one-argument SendMessage, found by name through
		// reflection. On any failure it makes one identical second attempt and then only prints
		// the error.
		Log.i("admodel", "发送了id" + msg);
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Method method = class1.getDeclaredMethod("SendMessage", String.class);
			method.setAccessible(true);
			method.invoke(null, msg);
		} catch (Exception e) {
			e.printStackTrace();
			Class<?> class2;
			try {
				class2 = Class.forName("com.xstargame.sdk.U3dPlugin");
				Method method = class2.getDeclaredMethod("SendMessage", String.class);
				method.setAccessible(true);
				method.invoke(null, msg);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	public static void SendCocosMessage(String id, String adType, String adState) {
		// Does nothing unless isCocosGame is true; then calls the plugin's static three-argument
		// SendMessage and prints any failure.
		if (AdModel.isCocosGame()) {
			Log.i("admodel", "SendCocosMessage:" + id + "  ,adType:" + adType + "  ,adState:" + adState);
			try {
				Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
				Method method = class1.getDeclaredMethod("SendMessage", String.class, String.class, String.class);
				method.setAccessible(true);
				method.invoke(null, id, adType, adState);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//客户端回调广告
	public static void ADSendMessage(String id, String adState) {
		// Packs id and adState into JSON such as {"id":"7","adstate":"116"} and passes it to
		// Unity's UnitySendMessage for object "UnityCallSDK", method "ADState", retrying once on
		// failure.
		Log.i("yswadmodel", "ADSendMessage" + "开始执行，id：" + id + ",adState:" + adState);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("adstate", adState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			Class<?> class2 = Class.forName("com.unity3d.player.UnityPlayer");
			Method method2 = class2.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
			method2.setAccessible(true);
			method2.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
			Log.i("yswadmodel", "ADSendMessage" + "执行完毕,jsonObject:" + jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Class<?> class1;
			try {
				class1 = Class.forName("com.unity3d.player.UnityPlayer");
				Method method = class1.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
				method.setAccessible(true);
				method.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
				Log.i("yswadmodel", "ADSendMessage" + "执行完毕3,jsonObject:" + jsonObject.toString());
			} catch (Exception e3) {
				e3.printStackTrace();
				Log.i("yswadmodel", "ADSendMessage" + "执行失败");
			}
		}
	}

	public static void SendMessageOfAd(String id, String byteImage, String adType, String adState) {
		// Forwards four strings to the plugin's static four-argument SendMessage; failures are
		// only printed.
		Log.i("yswadmodel", "ADSendMessage" + "开始执行，id：" + id + ",byteImage:" + byteImage);
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Method method = class1.getDeclaredMethod("SendMessage", String.class, String.class, String.class, String.class);
			method.setAccessible(true);
			method.invoke(null, id, byteImage, adType, adState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isInit() {
		// Asks the plugin's static getORInit. Any reflection failure counts as false, which in
		// doKaipingAD lets id "103" launch the game activity and finish the caller.
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Method method = class1.getDeclaredMethod("getORInit");
			method.setAccessible(true);
			Boolean isInit = (Boolean) method.invoke(null);
			Log.i("admodel", "是否改了初始化" + isInit);
			LogUpLoadUtils.i(TAG, "游戏是否修改了初始化流程" + isInit);
			return isInit;
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("admodel", "是否改了初始化false");
			return false;
		}
	}

	public static boolean isCocosGame() {
		// Reads the plugin's static getIsCocos on every call. Any failure, including a missing
		// class, gives false, so callers fall back to the plain SendMessage codes.
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Method method = class1.getDeclaredMethod("getIsCocos");
			method.setAccessible(true);
			Boolean isCocos = (Boolean) method.invoke(null);
			Log.i("admodel", "是否为cocos项目" + isCocos);
			LogUpLoadUtils.i(TAG, "游戏是否为cocos项目" + isCocos);
			return isCocos;
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("admodel", "是否为cocos项目false");
			return false;
		}
	}

	public static void upLogAD(String adId, String id, String adType, String adstate) {

		// Forwards (adId, id, adType, adstate) to the plugin's static upLogAd. The states used by
		// the callers are "0" show, "1" click, "2" close, "3" failure, "4" ready, "7" landing page
		// open and "9" video complete.
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Method method = class1.getDeclaredMethod("upLogAd", String.class, String.class, String.class, String.class);
			method.setAccessible(true);
			method.invoke(null, adId, id, adType, adstate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getGameProgressUpload(String useType, String ruleId, String orderNo,
	                                         String roleId, String roleName) {
		// Unlike the other reflective calls, this one creates a plugin instance with its
		// no-argument constructor and calls getGameProgress on that instance; failures are
		// printed.
		try {
			Class<?> class1 = Class.forName("com.xstargame.sdk.U3dPlugin");
			Object objects = class1.newInstance();
			Method method = class1.getDeclaredMethod("getGameProgress",
					String.class, String.class, String.class, String.class, String.class);
			method.setAccessible(true);
			method.invoke(objects, useType, ruleId, orderNo, roleId, roleName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//判断网络可用
	public static boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when there is no active network; otherwise returns
		// the active network's isAvailable result.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				MLog.i("AdMode", "当前网络可用");
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

}
