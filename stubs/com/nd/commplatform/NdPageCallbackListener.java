// Stand-in for the 91 platform SDK (see NdCommplatform): the listeners of its pause and exit pages.
package com.nd.commplatform;

import android.content.Context;

public abstract class NdPageCallbackListener {

	public NdPageCallbackListener(Context context) {
	}

	public abstract void onComplete();

	public abstract static class OnPauseCompleteListener extends NdPageCallbackListener {
		public OnPauseCompleteListener(Context context) {
			super(context);
		}
	}

	public abstract static class OnExitCompleteListener extends NdPageCallbackListener {
		public OnExitCompleteListener(Context context) {
			super(context);
		}
	}
}
