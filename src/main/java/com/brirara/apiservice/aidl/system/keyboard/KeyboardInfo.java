/*
 * Carries two keyboard-type ints across processes as a Parcelable. Both are public fields, written
 * and read in the order keyboardType then pinKeyboardType.
 */
package com.brirara.apiservice.aidl.system.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyboardInfo implements Parcelable {

    public int keyboardType;
    public int pinKeyboardType;

    @Override
    public int describeContents() {
        // Zero, since only ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keyboardType);
        dest.writeInt(pinKeyboardType);
    }

    /**
     * Refills this instance from a parcel written by writeToParcel. Swapping the two reads would
     * exchange the values.
     */
    public void readFromParcel(Parcel parcel) {
        keyboardType = parcel.readInt();
        pinKeyboardType = parcel.readInt();
    }

    public static final Creator<KeyboardInfo> CREATOR = new Creator<KeyboardInfo>() {
        @Override
        public KeyboardInfo createFromParcel(Parcel source) {
            KeyboardInfo keyboardInfo = new KeyboardInfo();
            keyboardInfo.keyboardType = source.readInt();
            keyboardInfo.pinKeyboardType = source.readInt();
            return keyboardInfo;
        }

        @Override
        public KeyboardInfo[] newArray(int size) {
            return new KeyboardInfo[size];
        }
    };
}
