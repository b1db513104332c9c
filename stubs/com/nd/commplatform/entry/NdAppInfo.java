// Stand-in for the 91 platform SDK (see NdCommplatform): the app's id and key given to ndInit.
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {

	private int appId;
	private String appKey;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setNdVersionCheckStatus(int status) {
	}

	public void setCtx(Context ctx) {
	}
}
