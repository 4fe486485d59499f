/*
 * Resolves the activity that the manifest marks as the launcher and drives it through create,
 * start and resume under Robolectric. It then checks the setup the activity leaves behind: the
 * keep-screen-on window flag, the engine's GL view as the first content child with its EGL config
 * sizes, and the game name. It also checks the static contexts held by GameUmeng and GameNative,
 * and that the analytics init and resume calls are each logged once.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start: Android launches the manifest's launcher entry, here under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {
	/**
	 * The unchecked cast is needed because Class.forName yields Class<?>, while buildActivity
	 * needs the concrete activity type.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void launcherEntryStartsTheGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the test depends on the manifest
		// naming a launcher activity; a null intent would throw at getComponent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<GameActivity> entry = (Class<GameActivity>) Class.forName(launch.getComponent().getClassName());
		GameActivity activity = Robolectric.buildActivity(entry, launch).create().start().resume().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
		assertSame(view, content.getChildAt(0));
		// The chooser and its size fields are private to the view, so reflection reads them; red
		// 5, green 6, depth 16 and stencil 8 are the sizes the activity must request.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		assertEquals(5, (int) ReflectionHelpers.getField(chooser, "mRedSize"));
		assertEquals(6, (int) ReflectionHelpers.getField(chooser, "mGreenSize"));
		assertEquals(16, (int) ReflectionHelpers.getField(chooser, "mDepthSize"));
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		assertEquals("Game", activity.getGameName());
		assertSame(activity, GameUmeng.context);
		assertSame(activity, GameNative.context);
		List<String> analytics = GameUmengTest.logs("UMGameAgent");
		// Counting occurrences, not just presence, catches an init or resume that the lifecycle
		// repeats.
		assertEquals(1, Collections.frequency(analytics, "init com.lanrodex.comm"));
		assertEquals(1, Collections.frequency(analytics, "onResume GameActivity"));
	}
}
