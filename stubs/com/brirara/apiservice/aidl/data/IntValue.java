// Stand-in for the device service parcelable com.brirara.apiservice.aidl.data.IntValue, for this
// build: an int the service fills in (an out-parameter).
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IntValue implements Parcelable {
    private int mData;

    public IntValue() {
    }

    public IntValue(int data) {
        mData = data;
    }

    protected IntValue(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mData = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mData);
    }

    public int getData() {
        return mData;
    }

    public void setData(int data) {
        mData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return String.valueOf(mData);
    }

    public static final Parcelable.Creator<IntValue> CREATOR = new Parcelable.Creator<IntValue>() {
        @Override
        public IntValue createFromParcel(Parcel source) {
            return new IntValue(source);
        }

        @Override
        public IntValue[] newArray(int size) {
            return new IntValue[size];
        }
    };
}
