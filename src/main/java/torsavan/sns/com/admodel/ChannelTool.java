package torsavan.sns.com.admodel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The ad settings of every request id, read once from channel_settings.json beside the classes.
 * Each id under "ads" has its switch "open", its form, the banner sizes "bhp", "bsp" and "bwp",
 * and its ordered channels, each a channel code "name" (1 SDK ad, 10 native ad, 30 interstitial
 * video) with its ad id "adid". "rdi" holds the global values. An id that is not configured is
 * switched off and has no channels.
 */
public class ChannelTool {

	private static JSONObject settings;

	private static synchronized JSONObject settings() {
		if (settings == null) {
			try (InputStream in = ChannelTool.class.getClassLoader().getResourceAsStream("channel_settings.json")) {
				settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} catch (Exception e) {
				MLog.e("ChannelTool", "channel_settings.json unreadable: " + e);
				settings = new JSONObject();
			}
		}
		return settings;
	}

	private static JSONObject ad(String id) {
		JSONObject ads = settings().optJSONObject("ads");
		JSONObject ad = ads == null ? null : ads.optJSONObject(id);
		return ad == null ? new JSONObject() : ad;
	}

	private static JSONObject channel(String id, int num) {
		JSONArray channels = ad(id).optJSONArray("channels");
		JSONObject channel = channels == null ? null : channels.optJSONObject(num);
		return channel == null ? new JSONObject() : channel;
	}

	/**
	 * @return "1" when ads for id are switched on
	 */
	public static String hhhAd(String id) {
		return ad(id).optString("open", "0");
	}

	/**
	 * @return the form code, one of AdModel's INT_ADTYPE_*, 0 when not set
	 */
	public static int getADForm(String id) {
		return ad(id).optInt("form");
	}

	public static int getAdsLength(String id) {
		JSONArray channels = ad(id).optJSONArray("channels");
		return channels == null ? 0 : channels.length();
	}

	public static int getChannelName(String id, int num) {
		return channel(id, num).optInt("name");
	}

	public static String getADID(String id, int num) {
		return channel(id, num).optString("adid");
	}

	public static String getRDI(String key) {
		JSONObject rdi = settings().optJSONObject("rdi");
		return rdi == null ? "" : rdi.optString(key);
	}

	/**
	 * Banner height, side margin and width, in percent; "" when not set.
	 */
	public static String getBHP(String id) {
		return ad(id).optString("bhp");
	}

	public static String getBSP(String id) {
		return ad(id).optString("bsp");
	}

	public static String getBWP(String id) {
		return ad(id).optString("bwp");
	}
}
