/*
 * Parcelable result holding a CID state and a signature. readFromParcel, which the Parcel
 * constructor also uses, reads the int and then the array, in the order writeToParcel writes them.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class SignOut implements Parcelable {
    private int mCIDState;
    private byte[] mSignature;

    public SignOut() {
    }

    protected SignOut(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(mCIDState);
        out.writeByteArray(mSignature);
    }

    public void readFromParcel(Parcel in) {
        mCIDState = in.readInt();
        mSignature = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCIDState() {
        return mCIDState;
    }

    /**
     * Keeps only the low byte, so -96 and 0x1A0 both store 0xA0. Values read from a Parcel are not
     * masked.
     */
    public void setCIDState(int cidState) {
        mCIDState = cidState & 0xff;
    }

    public byte[] getSignature() {
        return mSignature;
    }

    public void setSignature(byte[] sign) {
        this.mSignature = sign;
    }

    /**
     * Compares against the masked state, so setCIDState(-96) makes this true.
     */
    public boolean isValidCID()  {
        return (mCIDState == 0xa0);
    }

    public static final Creator<SignOut> CREATOR = new Creator<SignOut>() {

        @Override
        public SignOut createFromParcel(Parcel source) {
            return new SignOut(source);
        }

        public SignOut[] newArray(int size) {
            return new SignOut[size];
        }
    };
}
