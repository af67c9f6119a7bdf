/*
 * Answers small device questions from a stored context: whether the active connection is Wi-Fi,
 * the mobile network type as a name, the operator name and another package's PackageInfo. It also
 * has a logging helper that puts a line number in front of the message.
 */
package com.obvelia.change.unlock.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneUtils {

	// TelephonyManager's NETWORK_TYPE_* values, in order from 0
	private static final String[] NETWORK_TYPE_NAMES = { "UNKNOWN", "GPRS",
			"EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA",
			"HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM",
			"TD_SCDMA", "IWLAN", "LTE_CA", "NR" };

	private Context context;

	public PhoneUtils(Context context) {
		this.context = context;
	}

	public static void Debug(String tag, int line, String msg) {
		Log.d(tag, "line " + line + ": " + msg);
	}

	/** 当前是否连着WIFI */
	public boolean getPhoneCurrWifiState() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False when no network is active (null), when it is not yet connected, or when it is
		// mobile or any type other than Wi-Fi.
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 手机所用的移动网络类型 */
	public String getPhoneUseNetWorkType() {
		int type = getTelephonyManager().getNetworkType();
		// A value outside 0..20 is reported as "UNKNOWN" rather than indexing past the array.
		if (type < 0 || type >= NETWORK_TYPE_NAMES.length) {
			return NETWORK_TYPE_NAMES[0];
		}
		return NETWORK_TYPE_NAMES[type];
	}

	/** 运营商名称 */
	public String getPhoneUseMobileType() {
		return getTelephonyManager().getNetworkOperatorName();
	}

	/** An empty PackageInfo (versionName null) when the package is not installed. */
	public PackageInfo getAndroidManifestInfo(String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// No exception reaches the caller; a missing package shows only as null fields.
			return new PackageInfo();
		}
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
