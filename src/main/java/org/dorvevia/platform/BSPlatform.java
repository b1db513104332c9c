package org.dorvevia.platform;

import android.content.Intent;

/**
 * 包含所有平台接口的接口类
 * 
 * 
 */
public interface BSPlatform {
	/**
	 * 登录状态的枚举,用于标识当前的登录状态
	 */
	public static final int BSPlatformLoginStateNotLogin = 0;
	/**
	 * Values returned by getLoginState. BSPlatformAndroid91 also returns -1 for any SDK status it
	 * does not map.
	 */
	public static final int BSPlatformLoginStateGuest = 1;
	public static final int BSPlatformLoginStateNormal = 2;

	/**
	 * 取得玩家登录状态
	 * 
	 * @return
	 */
	public int getLoginState();

	public int setLoginStateTrue();

	/**
	 * 设置AppID和AppKey
	 */
	public void setAppIdAndKey(String pID, String pKey);

	/**
	 * 设置当前环境是否打印调试信息
	 */
	public void setIsDebugMode(boolean pIsDebug);

	/**
	 * 登录接口
	 */
	public void login();

	/**
	 * 登出接口
	 */
	public void logout();

	/**
	 * 弹出账号管理界面的接口
	 */
	public void accountManagement();

	public void updateVersion();

	/**
	 * 弹出意见反馈界面的接口
	 * 
	 * @param pUserID
	 */
	public void feedback(String pUserID);

	/**
	 * 拉起社交界面的接口
	 */
	public void social();

	/**
	 * 取得玩家ID
	 * 
	 * @return
	 */
	public String getUserID();

	/**
	 * 购买商品接口
	 * 
	 * @param pServerID
	 * @param pProductID
	 * @param pOrderID
	 * @param pPrice
	 * @param userId
	 * @param userName
	 * @param user360ID
	 * @param notifyURL
	 * @param aToken
	 * @param pAmount
	 */
	public void buyGood(final String pServerID, final String pProductID,
			String pOrderID, int pPrice, int pAmount, String aToken, String notifyURL, String userId,
			String userName, String user360ID);

	/**
	 * 打开一个论坛页面
	 */
	public void enterAppBBS();

	/**
	 * 进入切换界面的方法
	 */
	public void enterForeground();

	/**
	 * BSPlatformAndroid91 sends QuitGame to native code only after the SDK exit flow completes.
	 */
	public void quitGame();

	// =========================================================================
	// 幕前动画
	// =========================================================================
	public void playAnomation();

	/**
	 * Passed through from the activity. BSPlatformAndroid91 ignores it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void setPlatformLoginName(String loginName);

	/**
	 * Lifecycle hooks may be empty. BSPlatformAndroid91 acts only in onDestroy.
	 */
	public void onStop();
	public void onStart();
	public void onResume();
	public void onPause();
	public void onCreate();
	public void onDestroy();
}
