/*
 * Checks both directions of the bridge between the game's scripts and a channel activity, plus
 * back-key handling. Static js* calls must land on the hook methods of the running activity, in
 * call order. jsCallback* results must be posted to the main looper and evaluated as script
 * statements, which the tests read back from the bridge's log tag. Each test gets a fresh
 * ChannelActivity from start, and the tests control timing by idling the shadow main looper.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Script requests reaching a channel's hooks, results reaching the scripts, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
	/** A channel's own activity, as the hooks are meant to be filled: records what reaches them. */
	public static class ChannelActivity extends GameActivity {
		/**
		 * Records hook calls in arrival order: a string for each plain hook, and the GameOrderInfo
		 * object itself for pay, so a test can inspect the parsed order.
		 */
		final List<Object> calls = new ArrayList<>();
		@Override public void gameSdkInit() { calls.add("init"); }
		@Override public void gameSdkLogin() { calls.add("login"); }
		@Override public void gameSdkLogout() { calls.add("logout"); }
		@Override public void gameSdkPay(GameOrderInfo info) { calls.add(info); }
		@Override public void gameSdkSubmitRoleData(String roleData) { calls.add("role " + roleData); }
		@Override public void gameSdkExit() { calls.add("exit"); }
		@Override public void onKeybackClicked() { calls.add("back"); }
		/**
		 * Returning true records the key without further handling, so a test can see whether a
		 * non-back key still reaches onKeyDown.
		 */
		@Override public boolean onKeyDown(int keyCode, KeyEvent event) { calls.add("key " + keyCode); return true; }
	}

	private ChannelActivity activity;
	/**
	 * The main looper's shadow; callbacks queued on it run only when a test idles it.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
	}

	/**
	 * Each statement handed to Cocos2dxJavascriptJavaBridge.evalString, in order, read back from
	 * the log it writes under its TAG.
	 */
	private static List<String> evaluated() {
		return GameUmengTest.logs(Cocos2dxJavascriptJavaBridge.TAG);
	}

	@Test
	public void scriptRequestsReachTheChannelHooks() {
		GameActivity.jsSdkinit();
		GameActivity.jsSdkLogin();
		GameActivity.jsSdkLogout();
		// All thirteen order keys are given so the JSON parses; the test then checks that the
		// parsed productId reached gameSdkPay.
		GameActivity.jsSdkPay("{\"productType\":1,\"productPrice\":6,\"productName\":\"gem\",\"productId\":\"p1\",\"productDesc\":\"d\","
				+ "\"serverId\":\"s1\",\"uid\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"n\",\"guidName\":\"g\",\"roleLevel\":1,\"roleBalance\":0,\"vip\":0}");
		GameActivity.jsSubmitRoleData("r1");
		GameActivity.jsExit();

		assertEquals(Arrays.asList("init", "login", "logout"), activity.calls.subList(0, 3));
		GameOrderInfo order = (GameOrderInfo) activity.calls.get(3);
		assertEquals("p1", order.getProductId());
		assertEquals(Arrays.asList("role r1", "exit"), activity.calls.subList(4, 6));
	}

	@Test
	public void resultsReachTheScriptsInOrderEachOnce() {
		// The quote in u"1 and the backslash in t\k check escaping: each gets a backslash prefix
		// in the emitted array, and a LOCAL entry is placed before the values.
		activity.jsCallbackLogin(0, new String[] {"u\"1", "t\\k"});
		activity.jsCallbackGoLogin(101, new String[] {"x"});
		activity.jsCallbackPay(0);
		// Nothing is evaluated before the looper runs, so results are never delivered inline on
		// the caller's stack.
		assertEquals(Collections.emptyList(), evaluated());
		looper.idle();

		assertEquals(Arrays.asList("GameSdk.callbackLogin(0,[\"LOCAL\", \"u\\\"1\",\"t\\\\k\",]);",
				"GameSdk.goLogin(101,[\"LOCAL\", \"x\",]);", "GameSdk.callbackPay(0)"), evaluated());
	}

	@Test
	public void resultWaitsWhileTheViewRendersOnlyWhenDirty() {
		// While the view renders only when dirty, delivery is held back: two seconds of idling
		// produce nothing, and once rendering is continuous again the held result arrives within
		// 300 ms.
		Cocos2dxGLSurfaceView.getInstance().setRenderMode(Cocos2dxGLSurfaceView.RENDERMODE_WHEN_DIRTY);
		activity.jsCallbackPay(202);
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals(Collections.emptyList(), evaluated());

		Cocos2dxGLSurfaceView.getInstance().setRenderMode(Cocos2dxGLSurfaceView.RENDERMODE_CONTINUOUSLY);
		looper.idleFor(Duration.ofMillis(300));
		assertEquals(Arrays.asList("GameSdk.callbackPay(202)"), evaluated());
	}

	@Test
	public void sogouChannelWaitsHalfASecond() {
		// Editing the installed package's metadata switches the UMENG_CHANNEL read at runtime to
		// Sogou. On that channel results are delayed by exactly 500 ms: at 499 ms nothing has run,
		// and the next millisecond delivers it.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", ChannelConfig.CHANNEL_SOGOU);
		activity.jsCallbackPay(0);
		looper.idleFor(Duration.ofMillis(499));
		assertEquals(Collections.emptyList(), evaluated());
		looper.idleFor(Duration.ofMillis(1));
		assertEquals(Arrays.asList("GameSdk.callbackPay(0)"), evaluated());
	}

	@Test
	public void backPressReachesOnKeybackClickedOnceAndOtherKeysGoOn() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.dispatchKeyEvent(down));
		// A repeated down event and the up event must also be consumed; the calls list then proves
		// that onKeybackClicked ran only once across all three.
		assertTrue(activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 1, 1)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList("back"), activity.calls);

		// A key other than back is passed on to onKeyDown instead of being swallowed by the back
		// handling.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(Arrays.asList("back", "key " + KeyEvent.KEYCODE_A), activity.calls);
	}
}
