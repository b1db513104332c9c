// Stand-in for the 91 platform SDK (sign-in, payment, app store), which no registry serves: it shows no
// pages, logs what it does under the tag "NdCommplatform", signs in at once and answers every payment unpaid.
package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;

import java.util.Random;

public class NdCommplatform {

	public static final String TAG = "NdCommplatform";
	private static final int PAY_UNPAID = -18003;

	public enum NdLoginStatus {
		NotLogin, GuestLogin, AccountLogin
	}

	private static final NdCommplatform instance = new NdCommplatform();

	private boolean debug;
	private NdMiscCallbackListener.OnPlatformBackground onPlatformBackground;
	private NdLoginStatus loginStatus = NdLoginStatus.NotLogin;
	private String uin;
	private int nextLoginCode = 0;
	private int nextPayCode = PAY_UNPAID;

	public static NdCommplatform getInstance() {
		return instance;
	}

	private void log(String msg) {
		Log.println(debug ? Log.DEBUG : Log.INFO, TAG, msg);
	}

	public void ndInit(Activity activity, NdAppInfo appInfo, OnInitCompleteListener listener) {
		log("init appId=" + appInfo.getAppId() + " appKey=" + appInfo.getAppKey());
		listener.onComplete(0);
	}

	public void ndSetDebugMode(int mode) {
		debug = true;
		log("debug mode on");
	}

	public void setOnPlatformBackground(NdMiscCallbackListener.OnPlatformBackground listener) {
		onPlatformBackground = listener;
	}

	// Tests only: the code that the next ndLogin answers
	public void setNextLoginCode(int code) {
		nextLoginCode = code;
	}

	public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
		int code = nextLoginCode;
		nextLoginCode = 0;
		if (code == 0) {
			loginStatus = NdLoginStatus.AccountLogin;
			uin = String.valueOf(100000 + new Random().nextInt(900000));
		} else {
			loginStatus = NdLoginStatus.NotLogin;
		}
		log("login " + code + " uin=" + uin);
		listener.finishLoginProcess(code);
	}

	public NdLoginStatus ndGetLoginStatus() {
		return loginStatus;
	}

	public String getLoginUin() {
		return uin;
	}

	// A page that is opened: nothing to show, so it is closed at once
	private void showPage(String page) {
		log(page + " page");
		if (onPlatformBackground != null) {
			onPlatformBackground.onPlatformBackground();
		}
	}

	public void ndEnterPlatform(int flag, Context context) {
		showPage("account");
	}

	public void ndUserFeedback(Context context) {
		showPage("feedback");
	}

	public void ndEnterAppBBS(Context context, int flag) {
		showPage("forum");
	}

	public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
		log("pause page");
		listener.onComplete();
	}

	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
		log("exit page");
		listener.onComplete();
	}

	// Tests only: the code that the next payment answers
	public void setNextPayCode(int code) {
		nextPayCode = code;
	}

	public int ndUniPayAsyn(NdBuyInfo buyInfo, Context context,
			NdMiscCallbackListener.OnPayProcessListener listener) {
		if (buyInfo.getSerial() == null || buyInfo.getProductId() == null
				|| buyInfo.getProductPrice() < 1 || buyInfo.getCount() < 1) {
			log("pay refused " + buyInfo.getSerial());
			return -1;
		}
		int code = nextPayCode;
		nextPayCode = PAY_UNPAID;
		log("pay " + buyInfo.getSerial() + " " + buyInfo.getProductId() + " "
				+ buyInfo.getProductPrice() + " x" + buyInfo.getCount() + ": " + code);
		listener.finishPayProcess(code);
		return 0;
	}
}
