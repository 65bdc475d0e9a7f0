// Stand-in for the terminal's com.pos.sdk.cardreader.PosMagCardReader (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

/**
 * The magnetic stripe reader. A swiped card is given by the system properties pos.sdk.mag.track1,
 * pos.sdk.mag.track2 and pos.sdk.mag.track3 (the tracks' text); with none set nothing was swiped.
 */
public class PosMagCardReader {

    private static final String TRACK_PROPERTY = "pos.sdk.mag.track";

    private boolean mOpen;

    public synchronized int open() {
        mOpen = true;
        return 0;
    }

    public synchronized int close() {
        mOpen = false;
        return 0;
    }

    public synchronized int detect() {
        if (!mOpen) {
            return PosIccCardReader.NOT_AVAILABLE;
        }
        for (int track = 1; track <= 3; track++) {
            if (System.getProperty(TRACK_PROPERTY + track) != null) {
                return 0;
            }
        }
        return PosPiccCardReader.NO_CARD;
    }

    /**
     * The data of track 1, 2 or 3 of the swiped card, null when the track is empty.
     */
    public synchronized byte[] getTraceData(int track) {
        String data = System.getProperty(TRACK_PROPERTY + track);
        return data == null ? null : data.getBytes();
    }
}
