/*
 * Groups RSA key parameters: modulus size, public exponent, a key configuration, a key handle and
 * a timeout. They are carried across a Parcel or flattened to bytes. Both constructors set every
 * field, and the Parcel constructor reads them in the exact order that writeToParcel writes them.
 * getBytes joins the int fields, encoded by ByteUtil, with the byte forms that KeyCfg and
 * KeyHandle produce themselves.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class RsaMaterial implements Parcelable {
    /**
     * 0x10001 is 65537.
     */
    private int modulusBits = 2048;
    private int exponent = 0x10001;
    private KeyCfg keyCfg;
    private KeyHandle keyHandle;
    private int timeout = 30;

    public RsaMaterial(int modulusBits, int exponent, KeyCfg keyCfg, KeyHandle keyHandle, int timeout) {
        this.modulusBits = modulusBits;
        this.exponent = exponent;
        this.keyCfg = keyCfg;
        this.keyHandle = keyHandle;
        this.timeout = timeout;
    }
    protected RsaMaterial(Parcel in) {
        this.modulusBits = in.readInt();
        this.exponent = in.readInt();
        // The nested objects are loaded with their own class loaders. If writeParcelable wrote a
        // null field, it reads back here as null.
        this.keyCfg = in.readParcelable(KeyCfg.class.getClassLoader());
        this.keyHandle = in.readParcelable(KeyHandle.class.getClassLoader());
        this.timeout = in.readInt();
    }

    public static final Creator<RsaMaterial> CREATOR = new Creator<RsaMaterial>() {
        @Override
        public RsaMaterial createFromParcel(Parcel in) {
            return new RsaMaterial(in);
        }

        @Override
        public RsaMaterial[] newArray(int size) {
            return new RsaMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.modulusBits);
        dest.writeInt(this.exponent);
        dest.writeParcelable(this.keyCfg, flags);
        dest.writeParcelable(this.keyHandle, flags);
        dest.writeInt(this.timeout);
    }

    public int getModulusBits() {
        return modulusBits;
    }

    public void setModulusBits(int modulusBits) {
        this.modulusBits = modulusBits;
    }

    public int getExponent() {
        return exponent;
    }

    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    public KeyCfg getKeyCfg() {
        return keyCfg;
    }

    public void setKeyCfg(KeyCfg keyCfg) {
        this.keyCfg = keyCfg;
    }

    public KeyHandle getKeyHandle() {
        return keyHandle;
    }

    public void setKeyHandle(KeyHandle keyHandle) {
        this.keyHandle = keyHandle;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The parts follow the same order as the Parcel layout. keyCfg and keyHandle must be non-null
     * here, because their getBytes is called directly.
     */
    public byte[] getBytes(){
        return ByteUtil.merage(
                ByteUtil.getBytes(modulusBits),
                ByteUtil.getBytes(exponent),
                keyCfg.getBytes(),
                keyHandle.getBytes(),
                ByteUtil.getBytes(timeout));
    }
}
