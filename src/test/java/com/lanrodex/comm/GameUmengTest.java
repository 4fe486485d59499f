/*
 * Checks how GameUmeng turns game events into analytics calls, reading them back from what
 * MobclickAgent and UMGameAgent log under their tags. start builds a resumed GameActivity and then
 * clears the log, so each test sees only its own calls. The logs helper is shared with the other
 * test classes for reading any tag.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The analytics calls, as the Umeng stand-in logs them. */
@RunWith(RobolectricTestRunner.class)
public class GameUmengTest {
	private ActivityController<GameActivity> controller;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		ShadowLog.clear();
	}

	/** The messages logged under the tag, in order. */
	static List<String> logs(String tag) {
		// ShadowLog keeps entries in logging order, so the result can be compared with an expected
		// sequence.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void levelEvents() {
		// Only level, stageWin and stageFail also reach UMGameAgent, as start, finish and fail
		// level. stageFail adds a loss_num value event carrying the percentage, and win_num logs a
		// value event with the step count. A name like other records nothing.
		GameUmeng.Level("level", 3, 0);
		GameUmeng.Level("stageWin", 4, 0);
		GameUmeng.Level("stageFail", 5, 40);
		GameUmeng.Level("win_num", 6, 7);
		GameUmeng.Level("other", 7, 0);

		assertEquals(Arrays.asList("onEvent level {\u5173\u5361=3}", "onEvent stageWin {\u5173\u5361=4}",
				"onEvent stageFail {\u5173\u5361=5}", "onEventValue loss_num {\u5269\u4f59\u76ee\u6807=5\u5269\u4f59\uff1a40%} 1",
				"onEventValue win_num {\u5269\u4f59\u6b65\u6570=6\u6b65\u6570\uff1a7} 1"), logs("MobclickAgent"));
		assertEquals(Arrays.asList("startLevel 3", "finishLevel 4", "failLevel 5"), logs("UMGameAgent"));
	}

	@Test
	public void buyAndMessageEvents() {
		// Only firstBuy triggers a UMGameAgent pay: money 6.0, the item, count 1, price 1.0 and
		// source 5. clickBuy logs its event without attributes.
		GameUmeng.BuyMoney("money", 2, "gem", 6);
		GameUmeng.BuyMoney("clickBuy", 2, "gem", 6);
		GameUmeng.BuyMoney("firstBuy", 2, "gem", 6);
		GameUmeng.BuyItem("item", "gem", 3);
		GameUmeng.sendMassageTimes("e1", "t");
		GameUmeng.sendMassageNums("e2", "t", 4);

		assertEquals(Arrays.asList("onEvent money {\u9053\u5177\u4e0e\u4ef7\u683c=gem/6}", "onEvent clickBuy",
				"onEvent firstBuy {\u5173\u5361\u4e0e\u9053\u5177=2/gem}", "onEventValue item {\u9053\u5177=gem} 3",
				"onEvent e1 {type=t}", "onEventValue e2 {type=t} 4"), logs("MobclickAgent"));
		assertEquals(Arrays.asList("pay 6.0 gem 1 1.0 5"), logs("UMGameAgent"));
	}

	@Test
	public void configParamsFromTheOnlineParameters() {
		// Online parameters come from the umeng_online_params preferences file; a missing key
		// yields an empty string, not null.
		controller.get().getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
		assertEquals("v", GameUmeng.getConfigParams("k"));
		assertEquals("", GameUmeng.getConfigParams("missing"));
	}

	@Test
	public void pauseAndResumeReachTheAnalytics() {
		// Pausing and resuming the activity must forward each step to UMGameAgent once, in order.
		controller.pause().resume();
		assertEquals(Arrays.asList("onPause GameActivity", "onResume GameActivity"), logs("UMGameAgent"));
	}
}
