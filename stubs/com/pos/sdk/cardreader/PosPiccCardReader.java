// Stand-in for the terminal's com.pos.sdk.cardreader.PosPiccCardReader (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;

import java.util.Arrays;

/**
 * The contactless field. The card held to it is the personalisation file named by the system
 * property pos.sdk.picc (see SimCard); without it the field is empty.
 */
public class PosPiccCardReader {

    static final String CARD_PROPERTY = "pos.sdk.picc";

    /** detect(): no card in the field. */
    static final int NO_CARD = 62333;

    private boolean mOpen;
    private SimCard mCard;

    public synchronized int open() {
        mOpen = true;
        return 0;
    }

    public synchronized int close() {
        mOpen = false;
        return 0;
    }

    /**
     * Polls the field; mode is the card types polled for ("1": ISO 14443 payment cards).
     */
    public synchronized int detect(String mode) {
        if (!mOpen) {
            return PosIccCardReader.NOT_AVAILABLE;
        }
        mCard = SimCard.inReader(CARD_PROPERTY, mCard);
        return mCard == null ? NO_CARD : 0;
    }

    public synchronized int transmitApdu(byte[] apdu, PosByteArray rsp, PosByteArray sw) {
        if (detect("1") != 0) {
            return PosIccCardReader.NOT_AVAILABLE;
        }
        byte[] answer = mCard.exchange(apdu);
        rsp.buffer = Arrays.copyOf(answer, answer.length - 2);
        rsp.len = rsp.buffer.length;
        sw.buffer = Arrays.copyOfRange(answer, answer.length - 2, answer.length);
        sw.len = 2;
        return rsp.len;
    }
}
