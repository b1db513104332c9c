/*
 * Checks each 91-platform feature end to end through BSGameActivity, using the stub SDK and a
 * shadow of the native side. Each test reads two ordered logs: what the SDK stub did (tag
 * NdCommplatform) and which events reached the game (tag "game"). Stub answers are steered with
 * setNextLoginCode and setNextPayCode, each of which applies to one call only before falling back
 * to success or unpaid.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.nd.commplatform.NdCommplatform;

import nativegame.ShadowBSNativeInterface;

import org.dorvevia.platform.BSPlatform;
import org.dorvevia.platform.BSPlatformFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// =========================================================================
// 91平台的各项功能,经由游戏的Activity
// =========================================================================
@RunWith(RobolectricTestRunner.class)
public class BSPlatformAndroid91Test {

	ActivityController<BSGameActivity> controller;
	BSPlatform platform;

	@Before
	public void setUp() {
		// After setup() the Activity has already created its platform, so the factory call below
		// must return that same instance (asserted below).
		controller = Robolectric.buildActivity(BSGameActivity.class).setup();
		platform = BSPlatformFactory.getPlatformImpl("91");
		platform.setAppIdAndKey("100010", "appkey");
	}

	/**
	 * Collects the messages logged under one tag, in the order they were logged.
	 */
	static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	/**
	 * Each entry is "<name> <param>", so an event with an empty parameter keeps a trailing space,
	 * e.g. "PlatformInited ".
	 */
	static List<String> events() {
		return logs(ShadowBSNativeInterface.TAG);
	}

	static List<String> sdk() {
		return logs(NdCommplatform.TAG);
	}

	@Test
	public void startHandsTheLifecycleToThePlatform() {
		assertSame(controller.get(), BSNativeInterface.activity);
		assertSame(controller.get().platform, platform);
		controller.pause().stop().destroy();
		// The toolbar is only recycled once destroy reaches the platform.
		assertTrue(sdk().contains("toolbar recycle"));
	}

	@Test
	public void initReachesTheGameAndShowsTheToolbar() {
		assertTrue(sdk().contains("init appId=100010 appKey=appkey"));
		assertTrue(events().contains("PlatformInited "));
		assertTrue(sdk().contains("toolbar show"));
	}

	@Test
	public void debugModeMakesTheSdkPrintDebugInformation() {
		platform.setIsDebugMode(true);
		platform.enterForeground();
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(NdCommplatform.TAG);
		// Once debug mode is on, the stub logs at DEBUG instead of INFO, so only the latest entry
		// shows the switch.
		assertEquals(Log.DEBUG, items.get(items.size() - 1).type);
	}

	@Test
	public void loginAnswersSuccessCancelOrFail() {
		platform.login();
		NdCommplatform.getInstance().setNextLoginCode(-12);
		platform.login();
		NdCommplatform.getInstance().setNextLoginCode(-102);
		platform.login();
		// Codes 0 (the default), -12 and -102 map to success, cancel and fail. The list starts
		// with the init event from setup.
		assertEquals(List.of("PlatformInited ", "PlatformLogin success", "PlatformLogin cancel",
				"PlatformLogin fail"), events());
	}

	@Test
	public void loginStateAndUserId() {
		NdCommplatform.getInstance().setNextLoginCode(-12);
		platform.login();
		// A failed login leaves the stub in NotLogin. The next login uses the default code 0 and
		// succeeds.
		assertEquals(BSPlatform.BSPlatformLoginStateNotLogin, platform.getLoginState());
		platform.login();
		assertEquals(BSPlatform.BSPlatformLoginStateNormal, platform.getLoginState());
		assertEquals("AND91_" + NdCommplatform.getInstance().getLoginUin(), platform.getUserID());
		// The stub's uin is 100000 plus a random value below 900000, so it always has six digits.
		assertTrue(platform.getUserID().matches("AND91_\\d+"));
	}

	@Test
	public void accountPageOpensAndLeaves() {
		platform.accountManagement();
		assertTrue(sdk().contains("account page"));
		// The stub closes each page at once through the background listener, which reaches the
		// game as PlatformLeavePlatform.
		assertTrue(events().contains("PlatformLeavePlatform "));
	}

	@Test
	public void feedbackPageOpensAndLeaves() {
		platform.feedback("AND91_1");
		assertTrue(sdk().contains("feedback page"));
		assertTrue(events().contains("PlatformLeavePlatform "));
	}

	@Test
	public void forumPageOpensAndLeaves() {
		platform.enterAppBBS();
		assertTrue(sdk().contains("forum page"));
		assertTrue(events().contains("PlatformLeavePlatform "));
	}

	@Test
	public void purchaseUnpaidFails() {
		platform.buyGood("1", "gem", "order1", 6, 1, null, null, null, null, null);
		// Stub log format is "pay <serial> <product> <price> x<count>: <code>". The code is the
		// stub's default unpaid answer.
		assertTrue(sdk().contains("pay order1 gem 6 x1: -18003"));
		assertTrue(events().contains("PlatformBuyGood fail"));
		// An unpaid answer shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void purchasePaidOrRefused() {
		NdCommplatform.getInstance().setNextPayCode(0);
		platform.buyGood("1", "gem", "order2", 6, 1, null, null, null, null, null);
		assertTrue(events().contains("PlatformBuyGood success"));
		platform.buyGood("1", "gem", "order3", 0, 1, null, null, null, null, null);
		// Only PlatformInited and the success are present: the price-0 order is refused before any
		// answer, and a toast is shown instead.
		assertEquals(2, events().size());
		assertEquals("您输入参数有错,无法提交购买请求", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausePageShows() {
		platform.enterForeground();
		assertTrue(sdk().contains("pause page"));
	}

	@Test
	public void quitShowsTheExitPageThenQuits() {
		platform.quitGame();
		assertTrue(sdk().contains("exit page"));
		// The exit page completes immediately, and only then is QuitGame sent to the game.
		assertTrue(events().contains("QuitGame "));
	}
}
