/*
 * Stand-in for the Cocos2d-x JavaScript engine's bridge (outside code, not served by any registry
 * here): no script engine runs, so each statement handed to it is logged, showing what the game's
 * scripts would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static void evalString(String value) {
		Log.i(TAG, value);
	}
}
