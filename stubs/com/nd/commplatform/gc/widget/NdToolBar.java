// Stand-in for the 91 platform SDK (see NdCommplatform): its floating toolbar, which only logs.
package com.nd.commplatform.gc.widget;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;

public class NdToolBar {

	public static NdToolBar create(Context context, int place) {
		Log.i(NdCommplatform.TAG, "toolbar create " + place);
		return new NdToolBar();
	}

	public void show() {
		Log.i(NdCommplatform.TAG, "toolbar show");
	}

	public void recycle() {
		Log.i(NdCommplatform.TAG, "toolbar recycle");
	}
}
