// Stand-in for the terminal's com.pos.sdk.PosLog (the device SDK is not available), for this build.
package com.pos.sdk;

import android.util.Log;

public class PosLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
