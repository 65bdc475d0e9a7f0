// Stand-in for the device service parcelable com.brirara.apiservice.aidl.emv.CAPublicKey, for this
// build: a certification authority public key handed to the EMV kernel.
package com.brirara.apiservice.aidl.emv;

/**
 * Not Parcelable here, unlike the library's parcelable, so it cannot be written to a Parcel or
 * passed through a binder.
 */
public class CAPublicKey {
    private byte index;
    private byte[] rid;
    private byte[] mod;
    private byte[] exp;
    private byte[] expDate;
    private byte[] hash;
    private byte hashFlag;

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte[] getMod() {
        return mod;
    }

    public void setMod(byte[] mod) {
        this.mod = mod;
    }

    public byte[] getExp() {
        return exp;
    }

    public void setExp(byte[] exp) {
        this.exp = exp;
    }

    /**
     * Null unless set: the BC key records carry no expiry date.
     */
    public byte[] getExpDate() {
        return expDate;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public byte getHashFlag() {
        return hashFlag;
    }

    public void setHashFlag(byte hashFlag) {
        this.hashFlag = hashFlag;
    }
}
