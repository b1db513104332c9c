// Stand-in for the game's native (C++) side, which is not rebuilt here: a Robolectric shadow
// that receives BSNativeInterface.CallC and logs "<name> <param>" under the tag "game".
package nativegame;

import android.util.Log;

import org.dorvevia.BSNativeInterface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BSNativeInterface.class)
public class ShadowBSNativeInterface {

	public static final String TAG = "game";

	@Implementation
	protected static void CallC(String pName, String pParam) {
		Log.i(TAG, pName + " " + pParam);
	}
}
