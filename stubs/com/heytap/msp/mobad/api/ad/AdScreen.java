/*
 * Part of the stand-in for the ad SDK (an ad service, not rebuilt here): the plain full-size view
 * that the stand-in's interstitial, video and splash ads show in the activity, a solid area with
 * the word "AD" and a "Close" button, and the main-looper posts that every stand-in ad answers on.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBaseAdListener;

final class AdScreen extends FrameLayout {

	/** How long a stand-in video plays and a splash stays, in milliseconds. */
	static final long PLAY_MILLIS = 3000;

	final Button close;

	AdScreen(Activity activity, View.OnClickListener onTouch, View.OnClickListener onClose) {
		super(activity);
		setBackgroundColor(0xFF0D47A1);
		setOnClickListener(onTouch);
		addView(word(activity, "AD"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(onClose);
		addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	static TextView word(Activity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/** Takes the view off the screen; false when it was not there any more. */
	static boolean remove(View view) {
		if (view == null || view.getParent() == null) {
			return false;
		}
		((ViewGroup) view.getParent()).removeView(view);
		return true;
	}

	static void post(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	/** An ad id that the service does not know: both failure callbacks, the int-code one first. */
	static boolean failed(String posId, IBaseAdListener listener) {
		if (!posId.isEmpty()) {
			return false;
		}
		listener.onAdFailed(-1, "empty posId");
		listener.onAdFailed("empty posId");
		return true;
	}
}
