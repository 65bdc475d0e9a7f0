// Stand-in for the terminal's com.pos.sdk.cardreader.PosIccCardReader (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;

import java.util.Arrays;

/**
 * The contact slot. The card in it is the personalisation file named by the system property
 * pos.sdk.icc (see SimCard); without it the slot is empty.
 */
public class PosIccCardReader {

    static final String CARD_PROPERTY = "pos.sdk.icc";

    /** detect(): no card in the slot. */
    static final int NO_CARD = 63404;
    /** detect() on a closed reader, and APDUs to an absent or unpowered card. */
    static final int NOT_AVAILABLE = -1;

    private boolean mOpen;
    private boolean mPowered;
    private SimCard mCard;

    public synchronized int open() {
        mOpen = true;
        return 0;
    }

    public synchronized int close() {
        mOpen = false;
        mPowered = false;
        return 0;
    }

    public synchronized int detect() {
        if (!mOpen) {
            return NOT_AVAILABLE;
        }
        mCard = SimCard.inReader(CARD_PROPERTY, mCard);
        if (mCard == null) {
            mPowered = false;
            return NO_CARD;
        }
        return 0;
    }

    /**
     * Powers the card up; its answer to reset is then in getCardReaderInfo().mAttribute.
     */
    public synchronized int reset() {
        if (detect() != 0) {
            return NOT_AVAILABLE;
        }
        mPowered = true;
        return 0;
    }

    public synchronized PosCardReaderInfo getCardReaderInfo() {
        PosCardReaderInfo info = new PosCardReaderInfo();
        info.mCardChannel = 1;
        if (mCard != null) {
            info.mAttribute = mCard.atr();
        }
        return info;
    }

    /**
     * Sends a command APDU; the response data goes to rsp and the status word to sw. Returns the
     * response length, or -1 when no powered card answers.
     */
    public synchronized int transmitApdu(byte[] apdu, PosByteArray rsp, PosByteArray sw) {
        if (!mPowered || detect() != 0) {
            return NOT_AVAILABLE;
        }
        byte[] answer = mCard.exchange(apdu);
        rsp.buffer = Arrays.copyOf(answer, answer.length - 2);
        rsp.len = rsp.buffer.length;
        sw.buffer = Arrays.copyOfRange(answer, answer.length - 2, answer.length);
        sw.len = 2;
        return rsp.len;
    }
}
