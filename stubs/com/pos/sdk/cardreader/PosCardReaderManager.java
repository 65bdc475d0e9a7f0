// Stand-in for the terminal's com.pos.sdk.cardreader.PosCardReaderManager (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

import android.content.Context;

/**
 * The terminal's four card readers, one of each for the whole process.
 */
public class PosCardReaderManager {

    private static PosCardReaderManager sDefault;

    private final PosIccCardReader mIccCardReader = new PosIccCardReader();
    private final PosMagCardReader mMagCardReader = new PosMagCardReader();
    private final PosPiccCardReader mPiccCardReader = new PosPiccCardReader();
    private final PosMifareCardReader mMifareCardReader = new PosMifareCardReader();

    public static synchronized PosCardReaderManager getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new PosCardReaderManager();
        }
        return sDefault;
    }

    public PosIccCardReader getIccCardReader() {
        return mIccCardReader;
    }

    public PosMagCardReader getMagCardReader() {
        return mMagCardReader;
    }

    public PosPiccCardReader getPiccCardReader() {
        return mPiccCardReader;
    }

    public PosMifareCardReader getMifareCardReader() {
        return mMifareCardReader;
    }
}
