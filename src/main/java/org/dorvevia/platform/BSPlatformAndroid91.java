/*
 * Implements BSPlatform on top of the NdCommplatform SDK, turning SDK result codes into string
 * events passed to native code through BSNativeInterface.CallC or CallCInMainThread. For example,
 * it sends "PlatformLogin" with "success", "fail" or "cancel". setAppIdAndKey performs the SDK
 * initialisation through ndInit and registers the background listener. The toolbar is created only
 * when initialisation succeeds and is released in onDestroy. Logout, social, updateVersion,
 * playAnomation and most lifecycle callbacks do nothing here.
 */
package org.dorvevia.platform;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.gc.widget.NdToolBar;

import org.dorvevia.BSNativeInterface;

// =========================================================================
// 91平台Android版本的实现
// =========================================================================
public class BSPlatformAndroid91 implements BSPlatform {

	/**
	 * Null until initialisation reports success; onDestroy recycles it and sets it back to null.
	 */
	NdToolBar toolBar;

	public BSPlatformAndroid91() {
		toolBar = null;
	}

	// =========================================================================
	// 取得玩家登录状态
	// =========================================================================
	@Override
	public int getLoginState() {
		int state;
		// Maps the SDK status onto the interface constants; any other status yields -1, which
		// matches none of them.
		switch (NdCommplatform.getInstance().ndGetLoginStatus()) {
		case NotLogin:
			state = BSPlatformLoginStateNotLogin;
			break;
		case AccountLogin:
			state = BSPlatformLoginStateNormal;
			break;
		case GuestLogin:
			state = BSPlatformLoginStateGuest;
			break;
		default:
			state = -1;
			break;
		}
		return state;
	}

	@Override
	public int setLoginStateTrue() {
		// Returns a fixed 1 without changing any login state.
		return 1;
	}

	// =========================================================================
	// 设置AppID和AppKey
	// =========================================================================
	@Override
	public void setAppIdAndKey(String pID, String pKey) {
		// ndFlag 0 reports PlatformInited on the main thread and then shows the toolbar, and 1
		// asks native code to quit. Any other flag is ignored, so native code hears nothing.
		OnInitCompleteListener onInitCompleteListener = new OnInitCompleteListener() {

			@Override
			protected void onComplete(int ndFlag) {
				switch (ndFlag) {
				case 0:
					BSNativeInterface.CallCInMainThread("PlatformInited", "");

					// 初始化成功后显示工具栏
					toolBar = NdToolBar.create(BSNativeInterface.activity, 2);
					toolBar.show();
					break;
				case 1:
					BSNativeInterface.CallC("QuitGame", "");
					break;
				default:
					break;
				}
			}
		};

		NdAppInfo appInfo = new NdAppInfo();
		// Integer.parseInt throws NumberFormatException for a non-numeric pID before ndInit runs
		// or the background listener is registered.
		appInfo.setAppId(Integer.parseInt(pID));
		appInfo.setAppKey(pKey);
		appInfo.setNdVersionCheckStatus(0);
		appInfo.setCtx(BSNativeInterface.activity);
		NdCommplatform.getInstance().ndInit(BSNativeInterface.activity,
				appInfo, onInitCompleteListener);

		// 注册回调监听器
		NdCommplatform.getInstance().setOnPlatformBackground(
				new NdMiscCallbackListener.OnPlatformBackground() {

					@Override
					public void onPlatformBackground() {
						// Sent each time the SDK reports that its own interface went to the
						// background.
						BSNativeInterface.CallC("PlatformLeavePlatform", "");
					}
				});
	}

	// =========================================================================
	// 设置当前环境是否打印调试信息
	// =========================================================================
	@Override
	public void setIsDebugMode(boolean pIsDebug) {
		// Only true has an effect; false makes no SDK call, so this method cannot switch debug
		// output off.
		if (pIsDebug) {
			NdCommplatform.getInstance().ndSetDebugMode(0);
		}
	}

	// =========================================================================
	// 登录接口
	// =========================================================================
	@Override
	public void login() {
		NdCommplatform.getInstance().ndLogin(BSNativeInterface.activity,
				new NdMiscCallbackListener.OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code) {
						Log.d("cocos2d-x debug info", "login callback:" + code);
						// Only -102, -12 and 0 produce a PlatformLogin event, and any other code
						// is only logged, so native code hears nothing. Failure goes through the
						// main-thread variant, while cancel and success use CallC.
						switch (code) {
						case -102:
							BSNativeInterface.CallCInMainThread("PlatformLogin", "fail");
							break;
						case -12:
							BSNativeInterface.CallC("PlatformLogin", "cancel");
							break;
						case 0:
							BSNativeInterface.CallC("PlatformLogin", "success");
							break;
						default:
							break;
						}
					}
				});
	}

	// =========================================================================
	// 登出接口
	// =========================================================================
	@Override
	public void logout() {
	}

	// =========================================================================
	// 弹出账号管理界面的接口
	// =========================================================================
	@Override
	public void accountManagement() {
		NdCommplatform.getInstance().ndEnterPlatform(0, BSNativeInterface.activity);
	}

	// =========================================================================
	// 更新接口
	// =========================================================================
	@Override
	public void updateVersion() {
	}

	// =========================================================================
	// 弹出意见反馈界面的接口
	// =========================================================================
	@Override
	public void feedback(String pUserID) {
		// pUserID is not passed on; the SDK's own feedback screen opens for whoever is logged in.
		NdCommplatform.getInstance().ndUserFeedback(BSNativeInterface.activity);
	}

	// =========================================================================
	// 拉起社交界面的接口
	// =========================================================================
	@Override
	public void social() {
	}

	// =========================================================================
	// 取得玩家ID
	// =========================================================================
	@Override
	public String getUserID() {
		// Prefixes the SDK login uin, so uin 12345 gives "AND91_12345".
		return "AND91_" + NdCommplatform.getInstance().getLoginUin();
	}

	// =========================================================================
	// 购买商品接口
	// =========================================================================
	@Override
	public void buyGood(String pServerID, String pProductID,
			String pOrderID, int pPrice, int pAmount, String aToken,
			String notifyURL, String userId, String userName, String user360ID) {

		// Only pOrderID, pProductID and pPrice reach the SDK. The product id doubles as name and
		// description, the original price equals the price, and the count is fixed at 1 whatever
		// pAmount is. The server id, token, notify URL and user fields are unused.
		NdBuyInfo buyInfo = new NdBuyInfo();
		buyInfo.setSerial(pOrderID);
		buyInfo.setProductId(pProductID);
		buyInfo.setProductName(pProductID);
		buyInfo.setProductPrice(pPrice);
		buyInfo.setProductOrginalPrice(pPrice);
		buyInfo.setCount(1);
		buyInfo.setPayDescription(pProductID);

		// 支付结果回调
		int aError = NdCommplatform.getInstance().ndUniPayAsyn(buyInfo,
				BSNativeInterface.activity,
				new NdMiscCallbackListener.OnPayProcessListener() {
					@Override
					public void finishPayProcess(int code) {
						// Each code yields exactly one PlatformBuyGood event: -18004 is cancel,
						// -18003 and any unlisted code are fail, and -6004, -4004 and 0 all count
						// as success.
						switch (code) {
						case -18004:
							BSNativeInterface.CallC("PlatformBuyGood", "cancel");
							break;
						case -18003:
							BSNativeInterface.CallC("PlatformBuyGood", "fail");
							break;
						case -6004:
							BSNativeInterface.CallC("PlatformBuyGood", "success");
							break;
						case -4004:
							BSNativeInterface.CallC("PlatformBuyGood", "success");
							break;
						case 0:
							BSNativeInterface.CallC("PlatformBuyGood", "success");
							break;
						default:
							BSNativeInterface.CallC("PlatformBuyGood", "fail");
							break;
						}
					}
				});
		// A non-zero return from ndUniPayAsyn only shows a short toast saying the purchase request
		// could not be submitted; this check sends no event to native code.
		if (aError != 0) {
			Toast.makeText(BSNativeInterface.activity,
					"您输入参数有错,无法提交购买请求", Toast.LENGTH_SHORT).show();
		}
	}

	// =========================================================================
	// 打开一个论坛页面
	// =========================================================================
	@Override
	public void enterAppBBS() {
		NdCommplatform.getInstance().ndEnterAppBBS(BSNativeInterface.activity, 0);
	}

	// =========================================================================
	// 进入切换界面的方法
	// =========================================================================
	@Override
	public void enterForeground() {
		// Runs the SDK pause flow with an empty completion handler, so no event is sent to native
		// code.
		NdCommplatform.getInstance().ndPause(
				new NdPageCallbackListener.OnPauseCompleteListener(BSNativeInterface.activity) {

					@Override
					public void onComplete() {
					}
				});
	}

	// =========================================================================
	// 退出
	// =========================================================================
	@Override
	public void quitGame() {
		// QuitGame is sent only from the exit listener's onComplete, after the SDK's exit flow
		// finishes.
		NdCommplatform.getInstance().ndExit(
				new NdPageCallbackListener.OnExitCompleteListener(BSNativeInterface.activity) {

					@Override
					public void onComplete() {
						BSNativeInterface.CallC("QuitGame", "");
					}
				});
	}

	// =========================================================================
	// 幕前动画
	// =========================================================================
	@Override
	public void playAnomation() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
		// Setting the field to null afterwards makes a second onDestroy do nothing.
		if (toolBar != null) {
			toolBar.recycle();
			toolBar = null;
		}
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
	}

	@Override
	public void setPlatformLoginName(String name) {
	}

	@Override
	public void onStart() {
	}
}
