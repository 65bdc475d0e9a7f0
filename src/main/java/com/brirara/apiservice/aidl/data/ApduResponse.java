/*
 * Carries an int code, a byte array and two separate bytes across an Android Parcel. The Parcel
 * constructor reads them in exactly the order writeToParcel writes them.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduResponse implements Parcelable {
    private int mAPDURet;
    private byte[] mData;
    private byte mSW1;
    private byte mSW2;

    /**
     * Fields stay at 0 and null until a setter is called.
     */
    public ApduResponse() {

    }

    protected ApduResponse(Parcel in) {
        mAPDURet = in.readInt();
        // A null array written by writeToParcel comes back as null, so getData callers must allow
        // for it.
        mData = in.createByteArray();
        mSW1 = in.readByte();
        mSW2 = in.readByte();
    }

    public int getAPDURet() {
        return mAPDURet;
    }

    public void setAPDURet(int errCode) {
        mAPDURet = errCode;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte getSW1() {
        return mSW1;
    }

    public void setSW1(byte sw1) {
        mSW1 = sw1;
    }

    public byte getSW2() {
        return mSW2;
    }

    public void setSW2(byte sw2) {
        mSW2 = sw2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field.
        dest.writeInt(this.mAPDURet);
        dest.writeByteArray(this.mData);
        dest.writeByte(this.mSW1);
        dest.writeByte(this.mSW2);
    }

    public static final Creator<ApduResponse> CREATOR = new Creator<ApduResponse>() {
        @Override
        public ApduResponse createFromParcel(Parcel source) {
            return new ApduResponse(source);
        }

        @Override
        public ApduResponse[] newArray(int size) {
            return new ApduResponse[size];
        }
    };
}
