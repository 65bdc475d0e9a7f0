/*
 * A Parcelable pair of bytes, an encrypt/decrypt selector and an operation mode, with named
 * constant values for each. The no-argument constructor gives 0 and 0, which equal DM_ENC and
 * DM_OM_TECB.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class DESMode implements Parcelable {
    /**
     * Several constants share values: DM_DEC and DM_DEC_WITH_DUKPT_DATA_BOTH_REQ_KEY are both 1,
     * and DM_ENC and DM_ENC_WITH_DUKPT_DATA_BOTH_REQ_KEY are both 0, so a stored byte cannot tell
     * them apart.
     */
    public static final byte DM_DEC = 1;
    public static final byte DM_DEC_WITH_DUKPT_DATA_BOTH_REQ_KEY = 1;
    /**
     * -127 is 0x81 and Byte.MIN_VALUE is 0x80, so their low bit matches DM_DEC and DM_ENC
     * respectively, with the high bit set.
     */
    public static final byte DM_DEC_WITH_DUKPT_DATA_RSP_KEY = -127;
    public static final byte DM_ENC = 0;
    public static final byte DM_ENC_WITH_DUKPT_DATA_BOTH_REQ_KEY = 0;
    public static final byte DM_ENC_WITH_DUKPT_DATA_RSP_KEY = Byte.MIN_VALUE;
    public static final byte DM_OM_FF1 = 3;
    public static final byte DM_OM_OFB = 2;
    public static final byte DM_OM_TCBC = 1;
    public static final byte DM_OM_TECB = 0;
    public static final Parcelable.Creator<DESMode> CREATOR = new Parcelable.Creator<DESMode>() {
        @Override
        public DESMode createFromParcel(Parcel source) {
            return new DESMode(source);
        }

        @Override
        public DESMode[] newArray(int size) {
            return new DESMode[size];
        }
    };
    private byte mEncOrDec;
    private byte mOperateMode;

    public DESMode() {
        this((byte) 0, (byte) 0);
    }

    public DESMode(byte encOrDec, byte operateMode) {
        mEncOrDec = encOrDec;
        mOperateMode = operateMode;
    }

    protected DESMode(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mEncOrDec = in.readByte();
        mOperateMode = in.readByte();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mEncOrDec);
        dest.writeByte(this.mOperateMode);
    }

    public byte getEncOrDec() {
        return this.mEncOrDec;
    }

    public void setEncOrDec(byte encOrDec) {
        this.mEncOrDec = encOrDec;
    }

    public byte getOperateMode() {
        return this.mOperateMode;
    }

    public void setOperateMode(byte operateMode) {
        this.mOperateMode = operateMode;
    }

    /**
     * Prints both bytes as signed decimals, for example "-128, 1".
     */
    public String toString() {
        return this.mEncOrDec + ", " + this.mOperateMode;
    }
}
