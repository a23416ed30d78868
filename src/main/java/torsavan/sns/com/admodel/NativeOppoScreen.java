package torsavan.sns.com.admodel;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

/**
 * A native ad view: loads one native ad for ChannelTool.getADID(id, num) and shows it plainly, a
 * solid area with the ad's title and a "Close" word. The AdListener hears ready and show once it
 * is shown, a click on a touch, the close on the "Close" word, and onAdFailed when the load fails.
 */
public class NativeOppoScreen extends FrameLayout {

	public NativeOppoScreen(final Activity activity, String id, int num, final AdListener listener) {
		super(activity);
		new NativeAd(activity, ChannelTool.getADID(id, num), new INativeAdListener() {
			@Override
			public void onAdSuccess(String title, byte[] image) {
				setBackgroundColor(0xFF4A148C);
				addView(word(activity, title, Gravity.CENTER), new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				TextView close = word(activity, "Close", Gravity.TOP | Gravity.END);
				addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.END));
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						destory();
						listener.onAdClosed();
					}
				});
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onAdClick();
					}
				});
				listener.onAdReady();
				listener.onAdShow();
			}

			@Override
			public void onAdFailed(String msg) {
				listener.onAdFailed(msg);
			}
		}).loadAd();
	}

	private static TextView word(Activity activity, String text, int gravity) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setGravity(gravity);
		view.setPadding(16, 16, 16, 16);
		return view;
	}

	/**
	 * Removes the ad from the screen and lets it go.
	 */
	public void destory() {
		removeAllViews();
		setOnClickListener(null);
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
