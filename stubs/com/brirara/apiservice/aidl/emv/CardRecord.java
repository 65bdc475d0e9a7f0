// Stand-in for the device service parcelable com.brirara.apiservice.aidl.emv.CardRecord, for this
// build: what the EMV kernel read from the card's records.
package com.brirara.apiservice.aidl.emv;

/**
 * Not Parcelable, unlike the library's class, so it cannot be written to a Parcel or sent through
 * a binder.
 */
public class CardRecord {
    private final int flowType;
    private final byte[] aid;
    private final byte[] pan;
    private final byte panSN;
    private final byte panSNFlag;
    private final byte[] expiry;
    private final byte pubKIndex;

    /**
     * @param flowType 1 for a contact EMV flow
     * @param panSNFlag 0 when the card gave a PAN sequence number, 2 when it did not
     * @param pubKIndex the CA public key index (8F) the card names
     */
    public CardRecord(int flowType, byte[] aid, byte[] pan, byte panSN, byte panSNFlag, byte[] expiry, byte pubKIndex) {
        this.flowType = flowType;
        this.aid = aid;
        this.pan = pan;
        this.panSN = panSN;
        this.panSNFlag = panSNFlag;
        this.expiry = expiry;
        this.pubKIndex = pubKIndex;
    }

    public int getFlowType() {
        return flowType;
    }

    public byte[] getAID() {
        return aid;
    }

    public byte[] getPan() {
        return pan;
    }

    public byte getPanSN() {
        return panSN;
    }

    public byte getPanSNFlag() {
        return panSNFlag;
    }

    public byte[] getExpiry() {
        return expiry;
    }

    public byte getPubKIndex() {
        return pubKIndex;
    }

    /**
     * The kernel does no offline data authentication, so there is no algorithm, electronic cash
     * or SFI 11 data: 0 and null.
     */
    public int getAlgorithmID() {
        return 0;
    }

    public byte[] getECIAC() {
        return null;
    }

    public int getSFI11() {
        return 0;
    }

    public byte[] getRFU() {
        return null;
    }
}
