/*
 * Produces a device identifier that stays the same across calls. It stores the identifier,
 * DES-encrypted and Base64-encoded, in both private shared preferences and a file on the SD card.
 * GetDeviceId first asks GetId for a stored value. Only when none is found does it fall back, in
 * order, to ANDROID_ID, the Wi-Fi MAC address, the telephony device id and finally a random UUID,
 * saving whichever it settles on. Every path reads the activity held in
 * BSNativeInterface.activity.
 */
package org.dorvevia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DeviceIdHelper {
	/**
	 * DESKeySpec uses only the first 8 bytes of KEY.getBytes(), and the same key decrypts what was
	 * saved, so changing it makes ids already stored unreadable.
	 */
	private final static String KEY = "DEVICE_ID_KEY_PLACEHOLDER";
	/**
	 * DES in CBC mode needs an 8-byte IV, and encryption and decryption must use the same bytes.
	 */
	private final static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	/**
	 * Appended directly to the SD card root path returned by GetSDCard, hence the leading slash.
	 */
	private final static String sd_file = "/device.dat";

	/**
	 * Encrypts with the same key, IV and transformation that GetId decrypts with, then stores the
	 * Base64 text in both places. Any failure is printed and swallowed, so GetDeviceId can return
	 * an id that was never stored.
	 */
	private static void SaveDeviceId(String deviceId) {
		try {
			SecretKey _key = SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(KEY.getBytes()));
			IvParameterSpec iv_spec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, _key, iv_spec);
			String s = Base64.encodeToString(
					cipher.doFinal(deviceId.getBytes()), Base64.DEFAULT);

			SaveLocal(s);
			SaveSDCard(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only when no value is stored yet, so the first saved id is kept and later calls never
	 * overwrite it.
	 */
	private static void SaveLocal(String deviceId) {
		// SAVE TO LOCAL
		SharedPreferences sp = BSNativeInterface.activity
				.getSharedPreferences("DeviceId", Activity.MODE_PRIVATE);
		if (sp == null || !sp.contains("STRING_KEY")) {
			Editor editor = sp.edit();
			editor.putString("STRING_KEY", deviceId);
			editor.commit();
		}
	}

	/**
	 * The string "no sd card" from GetSDCard means nothing is written, and an existing file is
	 * left untouched. writeUTF puts a two-byte length before the modified UTF-8 text, the format
	 * readUTF in GetId expects.
	 */
	private static void SaveSDCard(String deviceId) throws Exception {
		// SAVE TO SDCARD
		String path = BSNativeInterface.GetSDCard();
		if (!path.equals("no sd card")) {
			File file = new File(path + sd_file);
			if (!file.exists()) {
				try (DataOutputStream output = new DataOutputStream(
						new FileOutputStream(file))) {
					output.writeUTF(deviceId);
					output.flush();
				}
			}
		}
	}

	/**
	 * Returns the decrypted stored id. Returns null when nothing is stored, when preferences are
	 * empty and there is no SD card, or when reading or decrypting throws.
	 */
	private static String GetId() {
		String device_str = null;
		try {
			// READ FROM LOCAL
			SharedPreferences sp = BSNativeInterface.activity
					.getSharedPreferences("DeviceId", Activity.MODE_PRIVATE);
			if (sp != null && sp.contains("STRING_KEY")) {
				device_str = sp.getString("STRING_KEY", "");
			}

			// READ FROM SDCARD
			if (device_str == null) {
				String path = BSNativeInterface.GetSDCard();
				// Without an SD card the method returns null at once, skipping the copy and decode
				// steps below.
				if (!path.equals("no sd card")) { // CHECK SDCARD
					File file = new File(path + sd_file);
					if (file.exists()) {
						try (DataInputStream input = new DataInputStream(
								new FileInputStream(file))) {
							device_str = input.readUTF();
						}
					}
				} else
					return null;
			}

			// Saving back to both stores restores whichever copy is missing, since each save
			// method writes only where nothing exists yet.
			if (device_str != null) {
				// COPY TO LOCAL & SDCARD
				SaveLocal(device_str);
				SaveSDCard(device_str);

				// DECODE DEVICE_ID
				byte[] data = Base64.decode(device_str, Base64.DEFAULT);
				SecretKey _key = SecretKeyFactory.getInstance("DES")
						.generateSecret(new DESKeySpec(KEY.getBytes()));
				IvParameterSpec iv_spec = new IvParameterSpec(iv);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, _key, iv_spec);
				data = cipher.doFinal(data);
				device_str = new String(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			device_str = null;
		}

		return device_str;
	}
	
	/**
	 * Returns the stored id when GetId finds one; otherwise it obtains a new id and saves it, so
	 * later calls get that value back through GetId if saving succeeded.
	 */
	public static String GetDeviceId() {
			String device_id = GetId();

			if (device_id == null || device_id.isEmpty()) {
				// PHASE TWO GET ANDROID_ID
				device_id = Secure.getString(
						BSNativeInterface.activity.getContentResolver(),
						Secure.ANDROID_ID);
				if (device_id != null && !device_id.isEmpty()) {
					SaveDeviceId(device_id);
				} else {
					// DEVICES WITHOUT TELEPHONY MAY STILL HAVE WIFI
					WifiManager wifi = (WifiManager) BSNativeInterface.activity.getSystemService(Context.WIFI_SERVICE);
					if(wifi != null && wifi.getConnectionInfo() != null) {
					  WifiInfo info = wifi.getConnectionInfo();
					   // A MAC address found here is returned right away, skipping the telephony
					   // and UUID steps.
					   device_id = info.getMacAddress();
					   if(device_id != null && !device_id.isEmpty()){
						   SaveDeviceId(device_id);
						   return device_id;
					   }
					}					
				
					// PHASE THREE GET HARDWARE IMEI
					TelephonyManager tm = (TelephonyManager) BSNativeInterface.activity
							.getSystemService(Context.TELEPHONY_SERVICE);
					// If tm is null, device_id still holds the null or empty value left by the
					// earlier steps, so the UUID branch below runs.
					if (tm != null)
						device_id = tm.getDeviceId();

					if (device_id == null || device_id.isEmpty()
							|| device_id.startsWith("what ")) {
						// PHASE FOUR GENERATE NEW ID
						device_id = UUID.randomUUID().toString();
						if (device_id != null && device_id != "")
							SaveDeviceId(device_id);
						else
							device_id = null;
					} else
						SaveDeviceId(device_id);
				}

			}
			return device_id;
	}
}
