package torsavan.sns.com.admodel.upLogUtil;

import android.util.Log;

/**
 * Records an ad event under its type ("gameAdLog") in android.util.Log.
 */
public class UpLogTool {

	public static void upLog(String type, String msg) {
		Log.i(type, msg);
	}
}
