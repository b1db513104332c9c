/*
 * Bridges Java and the game's native layer: the game asks it for the external storage path, and
 * Java code sends named events with a string parameter back to the game through CallC.
 * CallCInMainThread relies on the activity field that BSGameActivity.onCreate fills.
 */
package org.dorvevia;

import android.app.Activity;
import android.os.Environment;

// =========================================================================
// 与游戏C++层之间的JNI桥
// =========================================================================
public class BSNativeInterface {

	// 游戏的Activity
	public static Activity activity;

	// =========================================================================
	// 取得SD卡路径
	// =========================================================================
	public static String GetSDCard() {
		// When storage is not mounted, the result is the literal text "no sd card" rather than
		// null, so callers must test for that string.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "no sd card";
	}

	// =========================================================================
	// 通知游戏的事件
	// =========================================================================
	public static native void CallC(String pName, String pParam);

	public static void CallCInMainThread(final String pName, final String pParam) {
		// CallC runs later on the UI thread, not before this returns. While activity is still
		// null, this throws NullPointerException.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CallC(pName, pParam);
			}
		});
	}
}
