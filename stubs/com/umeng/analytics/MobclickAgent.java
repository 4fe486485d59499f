/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (outside code, not served by any registry
 * here): only the members this project calls. Events are logged instead of sent; online
 * parameters are read from the app's SharedPreferences file ONLINE_PARAMS, which no server fills.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static final String TAG = "MobclickAgent";
	public static final String ONLINE_PARAMS = "umeng_online_params";

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_PARAMS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.i(TAG, "onEvent " + eventId + " " + attributes);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
		Log.i(TAG, "onEventValue " + eventId + " " + attributes + " " + value);
	}
}
