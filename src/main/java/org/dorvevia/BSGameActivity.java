/*
 * Hosts the game: it loads the native library, records itself in BSNativeInterface, takes the "91"
 * platform from BSPlatformFactory and forwards each lifecycle callback and activity result to that
 * platform. The platform is only created in onCreate, so every later callback relies on onCreate
 * having run first.
 */
package org.dorvevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.dorvevia.platform.BSPlatform;
import org.dorvevia.platform.BSPlatformFactory;

// =========================================================================
// 游戏的Activity,把生命周期交给平台
// =========================================================================
public class BSGameActivity extends Activity {

	static {
		System.loadLibrary("game");
	}

	BSPlatform platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the platform is made, because CallCInMainThread posts its events to the game
		// through this field.
		BSNativeInterface.activity = this;
		platform = BSPlatformFactory.getPlatformImpl("91");
		platform.onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		// On the way down the platform runs before super, mirroring onStart and onResume, where
		// super runs first, so the platform always sees a started Activity.
		platform.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		platform.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		platform.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}
}
