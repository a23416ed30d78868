package torsavan.sns.com.admodel;

/**
 * The splash that doKaipingAD starts for channel 10: a NativeOppoScreen for (ID, LOCATION), reported
 * and left like OppoSplashActivity.
 */
public class OppoNativeAdActivity extends OppoSplashActivity {

	@Override
	void showSplash(int location) {
		setContentView(new NativeOppoScreen(this, id, location, this));
	}
}
