package torsavan.sns.com.admodel;

/**
 * Callbacks of the native ad views (NativeOppoBanner, NativeOppoScreen) and the splash activities.
 */
public interface AdListener {

	void onAdReady();

	void onAdShow();

	void onAdFailed(String msg);

	void onAdClick();

	void onAdClosed();
}
