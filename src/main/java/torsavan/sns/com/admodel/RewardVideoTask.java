/*
 * Runnable that loads an SDK reward video for adid with a 3000 ms fetch timeout and shows it as
 * soon as it loads, reporting each event for request id back through AdModel. The ad is stored in
 * AdModel.mRewardVideoAd, which the load callback uses to show it. AdModel.isComplete is set when
 * playback finishes, so the close callback can choose state "6" over "7". Rewards, failures and
 * closes reach the game both through doSuccess or doAdFail and through ADSendMessage.
 */
package torsavan.sns.com.admodel;

import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

final class RewardVideoTask implements Runnable {
    final String adid;
    final String id;

    RewardVideoTask(String adid, String id) {
        this.adid = adid;
        this.id = id;
    }

    @Override
    public void run() {
        // Replaces any previous AdModel.mRewardVideoAd; the callbacks below reach the new ad
        // through that static field.
        AdModel.mRewardVideoAd = new RewardVideoAd(AdModel.mActivity, adid, new IRewardVideoAdListener() {

            @Override
            public void onReward(Object... objects) {
                Log.e("ysw", "VideOPPO onReward");
                UpLogTool.upLog("gameAdLog", "下发道具");
                // The reward is reported as type "205" state "5", and ADSendMessage passes id
                // itself as the adstate.
                AdModel.doSuccess(id, "205", "5");
                AdModel.ADSendMessage(id, id);
            }

            @Override
            public void onAdSuccess() {
                MLog.i("ysw", "VideOPPO onReady" + adid);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onReady");
                AdModel.upLogAD(adid, id, "0", "4");
                UpLogTool.upLog("gameAdLog", "加载视频广告");
                AdModel.mRewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e("ysw", "VideOPPO onAdFailed" + msg);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onAdFailed,the err code is:"
                        + msg + ",adid :" + adid);
                AdModel.upLogAD(adid, id, "0", "3");
                UpLogTool.upLog("gameAdLog", "视频广告失败,错误码:" + AdModel.getErrCode(msg));
                // A load failure reports "205"/"4", sends adstate "117" to Unity and message
                // "153", then shows a toast; the int-code variant below only logs.
                AdModel.doAdFail(id, "205", "4");
                AdModel.ADSendMessage(id, "117");
                AdModel.SendMessage("153");
                Toast.makeText(AdModel.mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                UpLogTool.upLog("gameAdLog", "视频广告失败,错误码:" + AdModel.getErrCode(msg));
            }

            @Override
            public void onAdClick(long l) {
                MLog.i("ysw", "VideOPPO onAdClick" + adid);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onAdClick");
                AdModel.upLogAD(adid, id, "0", "1");
                UpLogTool.upLog("gameAdLog", "点击了视频广告");
                AdModel.SendCocosMessage(id, "205", "2");
            }

            @Override
            public void onVideoPlayStart() {
                MLog.i("ysw", "VideOPPO onVideoPlayStart" + adid);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onVideoPlayStart");
                AdModel.upLogAD(adid, id, "0", "0");
                UpLogTool.upLog("gameAdLog", "视频广告开始播放");
                AdModel.SendCocosMessage(id, "205", "1");
                AdModel.SendMessage("152");
            }

            @Override
            public void onVideoPlayComplete() {
                MLog.i("ysw", "VideOPPO onVideoPlayComplete");
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onVideoPlayComplete");
                AdModel.upLogAD(adid, id, "0", "9");
                UpLogTool.upLog("gameAdLog", "视频广告播放完成,可以下发道具");
                AdModel.isComplete = true;
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.e("ysw", "VideOPPO onVideoPlayError" + msg);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onVideoPlayError," + msg);
                AdModel.upLogAD(adid, id, "0", "3");
                UpLogTool.upLog("gameAdLog", "视频广告失败,错误码:" + msg);
                AdModel.doAdFail(id, "205", "4");
                AdModel.ADSendMessage(id, "117");
                AdModel.SendMessage("153");
                Toast.makeText(AdModel.mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onVideoPlayClose(long l) {
                MLog.i("ysw", "VideOPPO onVideoPlayClose" + l);
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onVideoPlayClose");
                AdModel.upLogAD(adid, id, "0", "2");
                UpLogTool.upLog("gameAdLog", "视频广告关闭");
                AdModel.ADSendMessage(id, "116");
                // After adstate "116" goes to Unity, the close is reported with state "6" when
                // onVideoPlayComplete has run and "7" when the video was closed early.
                if (AdModel.isComplete) {
                    AdModel.doAdFail(id, "205", "6");
                } else {
                    AdModel.doAdFail(id, "205", "7");
                }
                AdModel.SendMessage("153");
            }

            /***
             * ------------------------进入了广告的落地页-------------------------
             */

            @Override
            public void onLandingPageOpen() {
                MLog.i("ysw", "VideOPPO onLandingPageOpen");
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onLandingPageOpen");
                AdModel.upLogAD(adid, id, "0", "7");
            }

            /***
             * -------------点击落地页中关闭按钮或者屏幕导航器等时回调----------------
             */

            @Override
            public void onLandingPageClose() {
                MLog.i("ysw", "VideOPPO onLandingPageClose");
                LogUpLoadUtils.i(AdModel.TAG, "videoAdListener VideAd onLandingPageClose");
                AdModel.ADSendMessage(id, "116");
                AdModel.SendMessage("153");
                // Leaving the landing page is treated as a completed close: adstate "116", message
                // "153" and state "6".
                AdModel.doAdFail(id, "205", "6");
            }
        });

        // 初始化RewardVideoAdParams
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).
                build();
        // 加载广告
        AdModel.mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
}
