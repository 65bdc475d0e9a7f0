// Stand-in for the device service parcelable com.brirara.apiservice.aidl.emv.CVMMethod, for this
// build: the cardholder verification method the EMV kernel asks the application to carry out.
package com.brirara.apiservice.aidl.emv;

/**
 * Not Parcelable, unlike the library's class, so no Parcel can carry it.
 */
public class CVMMethod {
    private final byte cvm;
    private final int pinTimes;

    /**
     * @param cvm 0 no CVM, 1 offline PIN, 2 online PIN, 3 signature
     * @param pinTimes the PIN tries left on the card
     */
    public CVMMethod(byte cvm, int pinTimes) {
        this.cvm = cvm;
        this.pinTimes = pinTimes;
    }

    public byte getCVM() {
        return cvm;
    }

    public int getPINTimes() {
        return pinTimes;
    }

    /**
     * No certificate verification is done here: 0 and null.
     */
    public byte getCertType() {
        return 0;
    }

    public byte[] getCertNo() {
        return null;
    }
}
