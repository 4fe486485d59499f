/*
 * Builds a plain GameActivity before each test, then shapes Robolectric's shadow services to check
 * the static facts that GameActivity and GameNative report. These cover the manifest version and
 * channel, the connection type from the active network, memory figures, the wireless settings
 * intent, and log recording on external storage. The static calls take no context argument, so
 * they rely on the activity created in start.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** App and device facts for the scripts, the native helpers and log recording. */
@RunWith(RobolectricTestRunner.class)
public class GameFactsTest {
	private GameActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@Test
	public void appFactsComeFromTheManifest() {
		// These are the values the test manifest declares: version code 1, version name 1.0, and
		// the local channel for both the game and the Umeng channel.
		assertEquals(1, GameActivity.getVersionCode());
		assertEquals("1.0", GameActivity.getVersionName());
		assertEquals(ChannelConfig.CHANNEL_LOCAL, GameActivity.getGameChannel());
		assertEquals(ChannelConfig.CHANNEL_LOCAL, GameActivity.getUmengChannel());
	}

	/**
	 * Sets a connected network of the given type as active; a negative type clears it, so that no
	 * network is active.
	 */
	private void activeNetwork(int type) {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void connectionTypeAndUsefulness() {
		activeNetwork(ConnectivityManager.TYPE_WIFI);
		assertEquals(GameActivity.CONNECT_WIFI, GameActivity.getConnectionType());
		assertTrue(GameNative.getNetWorkIsUsefull());
		activeNetwork(ConnectivityManager.TYPE_MOBILE);
		assertEquals(GameActivity.CONNECT_MOBILE, GameActivity.getConnectionType());
		// Ethernet is neither wifi nor mobile, so it falls into the other bucket.
		activeNetwork(ConnectivityManager.TYPE_ETHERNET);
		assertEquals(GameActivity.CONNECT_OTHER, GameActivity.getConnectionType());
		// With no active network the type is none, and the network is reported as unusable.
		activeNetwork(-1);
		assertEquals(GameActivity.CONNECT_NONE, GameActivity.getConnectionType());
		assertFalse(GameNative.getNetWorkIsUsefull());
	}

	@Test
	public void goSetConnectionOpensWirelessSettings() {
		GameActivity.goSetConnection();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void memoryInMiB() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Memory is reported in whole MiB: 2048 MiB total reads as 2048, and 512 MiB plus 1000
		// bytes available still reads as 512, so the remainder is truncated.
		info.totalMem = 2048L * 1024 * 1024;
		info.availMem = 512L * 1024 * 1024 + 1000;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertEquals(2048, GameNative.getTotalMemory());
		assertEquals(512, GameNative.getAvailMemory());

		// Used memory depends on the test JVM, so only bounds are checked: above zero and no more
		// than the runtime's total heap in MiB.
		int used = GameNative.getUsedMemorySize();
		assertTrue(used > 0 && used <= Runtime.getRuntime().totalMemory() / (1024 * 1024));
	}

	@Test
	public void recordLogRemovesTheOldLogAndLogsTheFailureToStartLogcat() throws Exception {
		File old = new File(Environment.getExternalStorageDirectory(), "Logcat.txt");
		old.getParentFile().mkdirs();
		assertTrue(old.createNewFile());
		// recordLog must delete the old Logcat.txt first; starting logcat then fails here, and
		// that failure is logged once under its own tag.
		activity.recordLog();
		assertFalse(old.exists());
		assertEquals(1, ShadowLog.getLogsForTag("create logfile fail").size());
	}
}
