/*
 * Holds a CA public key record (RID, key index, expiry date and key bytes) and passes it across
 * Binder as a Parcelable. The wire order differs from the declaration order: writeToParcel sends
 * RID, index, key and then expiry date, and createFromParcel reads in exactly that order through
 * the setters.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支持SM,SP1的公钥类
 */
public class SMCAPublicKey implements Parcelable {
    /**
     * RID
     */
    byte[] auRid;
    /**
     * Key Index
     */
    byte ucIndex;
    /**
     * Expired date
     */
    byte[] auExpDate;
    /**
     * EMV CA PK
     */
    byte[] auPubKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(auRid);
        dest.writeByte(ucIndex);
        // Key bytes go before the expiry date even though the fields are declared the other way
        // round. Changing only one side would hand the expiry bytes to setPubKey and the key to
        // setExpDate.
        dest.writeByteArray(auPubKey);
        dest.writeByteArray(auExpDate);
    }

    public static final Creator<SMCAPublicKey> CREATOR = new Creator<SMCAPublicKey>() {
        @Override
        public SMCAPublicKey createFromParcel(Parcel source) {
            SMCAPublicKey pubKey = new SMCAPublicKey();
            pubKey.setRid(source.createByteArray());
            pubKey.setIndex(source.readByte());
            pubKey.setPubKey(source.createByteArray());
            pubKey.setExpDate(source.createByteArray());
            return pubKey;
        }

        @Override
        public SMCAPublicKey[] newArray(int size) {
            return new SMCAPublicKey[size];
        }
    };

    /**
     * Getters return the stored arrays directly, not copies, and setters keep the caller's
     * reference.
     */
    public byte[] getRid() {
        return auRid;
    }

    public void setRid(byte[] Rid) {
        auRid = Rid;
    }

    public byte getIndex() {
        return ucIndex;
    }

    public void setIndex(byte Index) {
        ucIndex = Index;
    }

    public byte[] getExpDate() {
        return auExpDate;
    }

    public void setExpDate(byte[] expDate) {
        auExpDate = expDate;
    }

    public byte[] getPubKey() {
        return auPubKey;
    }

    public void setPubKey(byte[] pubKey) {
        auPubKey = pubKey;
    }
}
