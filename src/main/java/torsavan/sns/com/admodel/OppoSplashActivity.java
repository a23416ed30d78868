package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

/**
 * The splash that doKaipingAD starts for channel 1, with the extras ID and LOCATION. It shows the
 * SDK splash for ChannelTool.getADID(ID, LOCATION) and reports it with type "201" the way AdModel
 * reports its other ads. When the splash ends, is closed or fails, it leaves as doKaipingAD's own
 * fallback does: the game activity starts for id "103" while the game has not initialised, and the
 * splash finishes.
 */
public class OppoSplashActivity extends Activity implements ISplashAdListener, AdListener {

	String id;
	String adid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("ID");
		int location = getIntent().getIntExtra("LOCATION", 0);
		adid = ChannelTool.getADID(id, location);
		UpLogTool.upLog("gameAdLog", "开始准备展示开屏，广告参数为:" + adid);
		showSplash(location);
	}

	void showSplash(int location) {
		new SplashAd(this, adid, this);
	}

	@Override
	public void onAdReady() {
		AdModel.upLogAD(adid, id, "0", "4");
	}

	@Override
	public void onAdShow() {
		LogUpLoadUtils.i(AdModel.TAG, "SplashListener onAdShow");
		UpLogTool.upLog("gameAdLog", "开屏展示成功");
		AdModel.upLogAD(adid, id, "0", "0");
		AdModel.SendCocosMessage(id, "201", "1");
	}

	@Override
	public void onAdClick() {
		LogUpLoadUtils.i(AdModel.TAG, "SplashListener onAdClick");
		UpLogTool.upLog("gameAdLog", "点击开屏");
		AdModel.upLogAD(adid, id, "0", "1");
		AdModel.SendCocosMessage(id, "201", "2");
	}

	@Override
	public void onAdDismissed() {
		onAdClosed();
	}

	@Override
	public void onAdClosed() {
		LogUpLoadUtils.i(AdModel.TAG, "SplashListener onAdClosed");
		UpLogTool.upLog("gameAdLog", "关闭开屏");
		AdModel.upLogAD(adid, id, "0", "2");
		AdModel.doAdFail(id, "201", "3");
		goGame();
	}

	@Override
	public void onAdFailed(String msg) {
		LogUpLoadUtils.i(AdModel.TAG, "SplashListener onAdFailed,错误信息为:" + msg);
		UpLogTool.upLog("gameAdLog", "开屏展示失败,错误码:" + msg);
		AdModel.upLogAD(adid, id, "0", "3");
		AdModel.doAdFail(id, "201", "4");
		goGame();
	}

	private void goGame() {
		if (!AdModel.isInit() && id.equals("103")) {
			Intent intent = new Intent(AdModel.GameActivityName);
			intent.setPackage(getPackageName());
			startActivity(intent);
		}
		finish();
	}
}
