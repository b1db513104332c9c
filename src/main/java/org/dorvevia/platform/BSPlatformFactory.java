/*
 * Lazily creates one BSPlatformAndroid91 and returns that same instance on every call. pPlatform
 * is ignored, so every caller shares one implementation and its toolbar state.
 */
package org.dorvevia.platform;

// =========================================================================
// 返回平台接口的实例
// =========================================================================
public final class BSPlatformFactory {

	// =========================================================================
	// 成员变量定义
	// =========================================================================
	private static BSPlatform platformImpl = null;

	// =========================================================================
	// 返回平台实例的静态方法
	// =========================================================================
	public static BSPlatform getPlatformImpl(String pPlatform) {

		// Only the first call constructs; later calls reuse the stored instance.
		if (platformImpl == null) {
			platformImpl = new BSPlatformAndroid91();
		}

		return platformImpl;
	}
}
