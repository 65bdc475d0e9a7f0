package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key info provided to APP layer to express the specified key in aspect of key handle, key config and key length.
 */
public class KeyInfo implements Parcelable {
    /**
     * Constructor.
     * @param keyHandle  key handle.
     */
    public KeyInfo(KeyHandle keyHandle){
        // With this constructor keyCfg stays null and keyLength stays 0. Both are still written to
        // the parcel.
        this.keyHandle = keyHandle;
    }
    /**
     * Constructor.
     * @param keyHandle  key handle.
     * @param keyCfg    key config.
     * @param keyLength key length.
     */
    public KeyInfo(KeyHandle keyHandle, KeyCfg keyCfg, int keyLength){
        this.keyHandle = keyHandle;
        this.keyCfg = keyCfg;
        this.keyLength = keyLength;
    }

    /**
     * Reads handle, config and length in the same order writeToParcel writes them; changing the
     * order on one side only misreads every later field.
     */
    protected KeyInfo(Parcel in) {
        keyHandle = in.readParcelable(KeyHandle.class.getClassLoader());
        keyCfg = in.readParcelable(KeyCfg.class.getClassLoader());
        keyLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null keyHandle or keyCfg is written as a null marker and reads back as null.
        dest.writeParcelable(keyHandle, flags);
        dest.writeParcelable(keyCfg, flags);
        dest.writeInt(keyLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeyInfo> CREATOR = new Creator<KeyInfo>() {
        @Override
        public KeyInfo createFromParcel(Parcel in) {
            return new KeyInfo(in);
        }

        @Override
        public KeyInfo[] newArray(int size) {
            return new KeyInfo[size];
        }
    };

    public KeyHandle getKeyHandle() {
        return keyHandle;
    }

    public KeyCfg getKeyCfg() {
        return keyCfg;
    }

    public int getKeyLength() {
        return keyLength;
    }

    private KeyHandle keyHandle;
    private KeyCfg keyCfg;
    private int keyLength;
}
