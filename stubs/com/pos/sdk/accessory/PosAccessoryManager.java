// Stand-in for the terminal's com.pos.sdk.accessory.PosAccessoryManager (the device SDK is not available), for this build.
package com.pos.sdk.accessory;

import android.util.Log;

/**
 * The terminal's accessories: the secure processor's version strings, the beeper and the four LEDs
 * (mask 0x10 blue, 0x20 green, 0x40 yellow, 0x80 red). Beeps and LED changes go to the log.
 */
public class PosAccessoryManager {

    private static final String TAG = "PosAccessory";

    private static final int VERSION_FIRMWARE = 1;
    private static final int VERSION_ABECS = 5;

    private static final PosAccessoryManager sDefault = new PosAccessoryManager();

    private int mLeds;

    public static PosAccessoryManager getDefault() {
        return sDefault;
    }

    /**
     * 1: secure processor firmware with its build date and PED state; 5: ABECS application
     * "V.v.RR.b YYMMDD". Any other kind: "".
     */
    public String getVersion(int kind) {
        switch (kind) {
            case VERSION_FIRMWARE:
                return "SP-STANDIN 1.0.0 240101 PEDSTA:OK";
            case VERSION_ABECS:
                return "2.0.12.0 240101";
            default:
                return "";
        }
    }

    public int setBeep(boolean on, int frequency, int duration) {
        if (on) {
            Log.i(TAG, "beep " + frequency + " Hz, " + duration + " ms");
        }
        return 0;
    }

    public synchronized int setLed(int mask, boolean on) {
        mLeds = on ? (mLeds | mask) : (mLeds & ~mask);
        Log.i(TAG, String.format("LEDs 0x%02X", mLeds));
        return 0;
    }

    /**
     * Flashes the LEDs of mask, lit for onTime ms and dark for offTime ms (0: lit once, then off).
     */
    public synchronized int setLedFlash(int mask, int onTime, int offTime) {
        Log.i(TAG, String.format("LEDs 0x%02X flash %d/%d ms", mask, onTime, offTime));
        return 0;
    }
}
