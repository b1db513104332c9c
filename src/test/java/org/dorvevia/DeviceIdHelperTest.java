/*
 * Checks DeviceIdHelper.GetDeviceId: the first value comes from ANDROID_ID and is kept in the
 * "DeviceId" preferences, so later calls return it even after ANDROID_ID changes. With storage
 * mounted, it is expected back after the preferences are cleared. An unreadable stored value is
 * skipped, and without ANDROID_ID the Wi-Fi MAC is used.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

// =========================================================================
// 设备ID:第一次取得后保存,之后每次都相同
// =========================================================================
@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

	BSGameActivity activity;

	@Before
	public void setUp() {
		// Building the Activity also sets BSNativeInterface.activity.
		activity = Robolectric.buildActivity(BSGameActivity.class).setup().get();
	}

	void setAndroidId(String id) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	@Test
	public void androidIdIsKept() {
		setAndroidId("abc123");
		assertEquals("abc123", DeviceIdHelper.GetDeviceId());
		assertEquals("abc123", DeviceIdHelper.GetDeviceId());
	}

	@Test
	public void idComesBackFromTheSdCardAfterTheDataIsWiped() {
		// Storage is mounted before the first call so that a copy can be written outside the
		// preferences. After they are cleared and ANDROID_ID changes, only that copy can yield
		// "abc123".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setAndroidId("abc123");
		DeviceIdHelper.GetDeviceId();
		activity.getSharedPreferences("DeviceId", Activity.MODE_PRIVATE).edit().clear().commit();
		setAndroidId("other");
		assertEquals("abc123", DeviceIdHelper.GetDeviceId());
	}

	@Test
	public void storedIdThatCannotBeDecryptedIsNotReturned() {
		// A stored value that does not decrypt is ignored, and ANDROID_ID is used.
		activity.getSharedPreferences("DeviceId", Activity.MODE_PRIVATE).edit().putString("STRING_KEY", "bm90IGFuIGlk").commit();
		setAndroidId("abc123");
		assertEquals("abc123", DeviceIdHelper.GetDeviceId());
	}

	@Test
	public void wifiMacWithoutAndroidId() {
		// No ANDROID_ID has been set here, so the expected value is the Wi-Fi MAC address.
		assertEquals("02:00:00:00:00:00", DeviceIdHelper.GetDeviceId());
	}
}
