/*
 * Stand-in for the Cocos2d-x engine's activity (outside code, not served by any registry here):
 * only the members this project calls. There is no GL thread, so GL work runs on the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/** Queues the runnable on the main looper, never running it inline. */
	public void runOnGLThread(Runnable runnable) {
		glHandler.post(runnable);
	}
}
