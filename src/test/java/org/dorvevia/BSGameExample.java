/*
 * Plays the native game's part from a Robolectric test. It starts the Activity, drives every
 * platform feature once in a plausible order and prints the log to standard output, then tears the
 * Activity down so the platform's shutdown runs too.
 */
package org.dorvevia;

import android.util.Log;

import org.dorvevia.platform.BSPlatform;
import org.dorvevia.platform.BSPlatformFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// =========================================================================
// 示例:扮演游戏的C++层,依次调用平台的各项功能
// 启动: mvn -B test -Dtest=BSGameExample
// =========================================================================
@RunWith(RobolectricTestRunner.class)
public class BSGameExample {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		// setup() runs create, start and resume, so onCreate has already set up the platform that
		// the factory returns on the next line.
		ActivityController<BSGameActivity> controller = Robolectric.buildActivity(BSGameActivity.class).setup();
		BSPlatform platform = BSPlatformFactory.getPlatformImpl("91");
		platform.setIsDebugMode(true);
		platform.setAppIdAndKey("100010", "appkey");
		platform.login();
		Log.i("example", "login state " + platform.getLoginState() + ", user " + platform.getUserID());
		// With the stub SDK, a valid purchase answers unpaid (-18003), so this reaches the game as
		// "PlatformBuyGood fail".
		platform.buyGood("1", "gem", "order1", 6, 1, null, null, null, null, null);
		// A price of 0 is refused by the stub before any answer, so no buy event follows, only a
		// toast.
		platform.buyGood("1", "gem", "order2", 0, 1, null, null, null, null, null);
		platform.accountManagement();
		platform.feedback(platform.getUserID());
		platform.enterAppBBS();
		platform.enterForeground();
		Log.i("example", "device id " + DeviceIdHelper.GetDeviceId());
		platform.quitGame();
		// Ending the lifecycle lets the platform's onDestroy run, which recycles the toolbar.
		controller.pause().stop().destroy();
	}
}
