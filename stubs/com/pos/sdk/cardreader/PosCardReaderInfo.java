// Stand-in for the terminal's com.pos.sdk.cardreader.PosCardReaderInfo (the device SDK is not available), for this build.
package com.pos.sdk.cardreader;

import java.util.Arrays;

/**
 * What a reader knows of the card in it: category, card type, channel, serial number (UID) and
 * attribute (the ATR of a chip card, the ATQA/SAK of a contactless one).
 */
public class PosCardReaderInfo {

    public int mCategory;
    public int mCardType;
    public int mCardChannel;
    public byte[] mSerialNum;
    public byte[] mAttribute;

    @Override
    public String toString() {
        return "PosCardReaderInfo{category=" + mCategory + ", cardType=" + mCardType + ", channel=" + mCardChannel
                + ", serialNum=" + Arrays.toString(mSerialNum) + ", attribute=" + Arrays.toString(mAttribute) + "}";
    }
}
