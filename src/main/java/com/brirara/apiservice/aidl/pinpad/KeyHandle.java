/*
 * A Parcelable identifying a key by a KAPId plus two ints, keySystem and keyId; the constructors
 * that take no KAPId create a fresh one. getBytes turns the handle into bytes: the KAPId's bytes
 * followed by each int narrowed to a short.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class KeyHandle implements Parcelable {
    public static final Parcelable.Creator<KeyHandle> CREATOR = new Parcelable.Creator<KeyHandle>() {
        @Override
        public KeyHandle createFromParcel(Parcel in) {
            return new KeyHandle(in);
        }

        @Override
        public KeyHandle[] newArray(int size) {
            return new KeyHandle[size];
        }
    };
    private KAPId kapId;
    private int keyId;
    private int keySystem;

    /**
     * Defaults to system 0 and key 0 with a new KAPId, so kapId is non-null unless it is later set
     * to null.
     */
    public KeyHandle() {
        this.kapId = new KAPId();
        this.keySystem = 0;
        this.keyId = 0;
    }

    public KeyHandle(int keySystem, int keyId) {
        this.kapId = new KAPId();
        this.keySystem = keySystem;
        this.keyId = keyId;
    }

    public KeyHandle(KAPId kapId, int keySystem, int keyId) {
        this.kapId = kapId;
        this.keySystem = keySystem;
        this.keyId = keyId;
    }

    protected KeyHandle(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Reads the KAPId, then keySystem, then keyId, in the order writeToParcel writes them; the
     * Parcel constructor calls this too.
     */
    public void readFromParcel(Parcel in) {
        this.kapId = (KAPId) in.readParcelable(KAPId.class.getClassLoader());
        this.keySystem = in.readInt();
        this.keyId = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.kapId, flags);
        dest.writeInt(this.keySystem);
        dest.writeInt(this.keyId);
    }

    public KAPId getKapId() {
        return this.kapId;
    }

    public void setKapId(KAPId kapId) {
        this.kapId = kapId;
    }

    public int getKeySystem() {
        return this.keySystem;
    }

    public void setKeySystem(int keySystem) {
        this.keySystem = keySystem;
    }

    public int getKeyId() {
        return this.keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public byte[] getBytes() {
        // The casts keep only the low 16 bits of each int, so 65537 becomes 1; values above 65535,
        // or negative values, lose their high bits.
        return ByteUtil.merage(this.kapId.getBytes(), ByteUtil.getBytes((short) this.keySystem), ByteUtil.getBytes((short) this.keyId));
    }
}
