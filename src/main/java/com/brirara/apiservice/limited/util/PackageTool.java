/*
 * Reads the installed version code of the package named by
 * DeviceServiceLimited.USDK_SERVICE_PACKAGE through the Android PackageManager, so callers can
 * check which device service build is present.
 */
package com.brirara.apiservice.limited.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.brirara.apiservice.limited.DeviceServiceLimited;

public class PackageTool {

    private static final String TAG = "PackageTool";

    private PackageTool() {
    }

    /**
     * The version code of the installed device service, or -1 when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public static int getUSDKVersionCode(Context context) {
        // Flags 0 asks for no extra PackageInfo data, because only versionCode is read.
        try {
            return context.getPackageManager()
                    .getPackageInfo(DeviceServiceLimited.USDK_SERVICE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "device service not installed: " + DeviceServiceLimited.USDK_SERVICE_PACKAGE);
            return -1;
        }
    }
}
