// Stand-in for the device service parcelable com.brirara.apiservice.aidl.emv.CandidateAID, for this
// build: an application of the card that the terminal also accepts.
package com.brirara.apiservice.aidl.emv;

/**
 * Not Parcelable, unlike the library's class, so it cannot be written to a Parcel or sent through
 * a binder.
 */
public class CandidateAID {
    private final byte[] aid;
    private final byte[] appLabel;
    private final byte[] apn;
    private final byte[] langPref;
    private final int apid;
    private final int issCTIndex;

    /**
     * @param apid the application priority (87), 0 when the card gives none
     * @param issCTIndex the issuer code table index (9F11), 0 when the card gives none
     */
    public CandidateAID(byte[] aid, byte[] appLabel, byte[] apn, byte[] langPref, int apid, int issCTIndex) {
        this.aid = aid;
        this.appLabel = appLabel;
        this.apn = apn;
        this.langPref = langPref;
        this.apid = apid;
        this.issCTIndex = issCTIndex;
    }

    public byte[] getAID() {
        return aid;
    }

    public byte[] getAppLabel() {
        return appLabel;
    }

    public byte[] getAPN() {
        return apn;
    }

    public byte[] getLangPref() {
        return langPref;
    }

    public int getAPID() {
        return apid;
    }

    public int getIssCTIndex() {
        return issCTIndex;
    }
}
