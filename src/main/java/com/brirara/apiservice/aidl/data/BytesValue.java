/*
 * Wraps a byte array for Android Parcel transfer and renders it as uppercase hex. The array is
 * stored and returned without copying.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class BytesValue implements Parcelable {
    private byte[] mData;

    public BytesValue() {

    }

    protected BytesValue(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.mData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.mData);
    }

    public String toHexString() {
        // A null array gives an empty string, and an empty array gives the same through the loop.
        if (mData == null) {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        String num;
        for (byte data : mData) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" and not "ffffffff".
            // Single digits get a leading zero, so 10 gives "0a".
            num = Integer.toHexString(data & 0xFF);
            if (num.length() == 1) {
                buffer.append('0');
            }
            buffer.append(num);
        }

        // Locale.US keeps the uppercase mapping independent of the device locale and gives results
        // such as "0AFF".
        return buffer.toString().toUpperCase(Locale.US);
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BytesValue> CREATOR = new Parcelable.Creator<BytesValue>() {
        @Override
        public BytesValue createFromParcel(Parcel source) {
            return new BytesValue(source);
        }

        @Override
        public BytesValue[] newArray(int size) {
            return new BytesValue[size];
        }
    };
}
