// Stand-in for the 91 platform SDK (see NdCommplatform): its sign-in, payment and background listeners.
package com.nd.commplatform;

public interface NdMiscCallbackListener {

	interface OnPlatformBackground {
		void onPlatformBackground();
	}

	interface OnLoginProcessListener {
		void finishLoginProcess(int code);
	}

	interface OnPayProcessListener {
		void finishPayProcess(int code);
	}
}
