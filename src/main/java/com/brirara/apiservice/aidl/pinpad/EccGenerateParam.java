/*
 * A Parcelable bundling a KeyHandle, a KeyCfg and an int group id. getBytes produces a flat byte
 * form of all three, in that order, through ByteUtil.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class EccGenerateParam implements Parcelable {
    public static final Creator<EccGenerateParam> CREATOR = new Creator<EccGenerateParam>() {
        @Override
        public EccGenerateParam createFromParcel(Parcel in) {
            return new EccGenerateParam(in);
        }

        @Override
        public EccGenerateParam[] newArray(int size) {
            return new EccGenerateParam[size];
        }
    };
    private KeyCfg keyCfg;
    private KeyHandle keyHandle;
    private int groupId;

    /**
     * Neither object is checked for null here, and getBytes dereferences both.
     */
    public EccGenerateParam(KeyHandle keyHandle, KeyCfg keyCfg, int groupId) {
        this.keyHandle = keyHandle;
        this.keyCfg = keyCfg;
        this.groupId = groupId;
    }

    /**
     * Nested parcelables are read with their own class loaders, in the order writeToParcel writes
     * them: handle, config, then group id.
     */
    protected EccGenerateParam(Parcel in) {
        this.keyHandle = (KeyHandle) in.readParcelable(KeyHandle.class.getClassLoader());
        this.keyCfg = (KeyCfg) in.readParcelable(KeyCfg.class.getClassLoader());
        this.groupId = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.keyHandle, flags);
        dest.writeParcelable(this.keyCfg, flags);
        dest.writeInt(this.groupId);
    }

    public KeyCfg getKeyCfg() {
        return this.keyCfg;
    }

    public void setKeyCfg(KeyCfg keyCfg) {
        this.keyCfg = keyCfg;
    }

    public KeyHandle getKeyHandle() {
        return this.keyHandle;
    }

    public void setKeyHandle(KeyHandle keyHandle) {
        this.keyHandle = keyHandle;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Concatenates the handle's bytes, the config's bytes and the group id's bytes with
     * ByteUtil.merage. The layout of each piece comes from the getBytes method that produced it.
     */
    public byte[] getBytes() {
        return ByteUtil.merage(this.keyHandle.getBytes(), this.keyCfg.getBytes(), ByteUtil.getBytes(this.groupId));
    }
}
