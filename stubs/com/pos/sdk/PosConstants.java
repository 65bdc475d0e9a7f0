// Stand-in for the terminal's com.pos.sdk.PosConstants (the device SDK is not available), for this build.
package com.pos.sdk;

public class PosConstants {

    /**
     * Whether the SDK classes log their calls.
     */
    public static final boolean DEBUG = false;
}
