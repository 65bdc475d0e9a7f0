/*
 * Holds two ints, mode and ms, and moves them across Binder as a Parcelable; writeToParcel emits
 * mode then ms, and both CREATOR and readFromParcel read them back in that order.
 */
package com.brirara.apiservice.aidl.system.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenDimDurationInfo implements Parcelable {

    private int mode;
    private int ms;

    public ScreenDimDurationInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(ms);
    }

    /**
     * Overwrites both fields of this existing instance rather than creating a new one; the read
     * order must stay mode then ms.
     */
    public void readFromParcel(Parcel parcel) {
        mode = parcel.readInt();
        ms = parcel.readInt();
    }

    public static final Creator<ScreenDimDurationInfo> CREATOR = new Creator<ScreenDimDurationInfo>() {
        @Override
        public ScreenDimDurationInfo createFromParcel(Parcel source) {
            ScreenDimDurationInfo info = new ScreenDimDurationInfo();
            // Goes through the setters, which only assign, so the result matches what
            // readFromParcel would produce.
            info.setMode(source.readInt());
            info.setMs(source.readInt());
            return info;
        }

        @Override
        public ScreenDimDurationInfo[] newArray(int size) {
            return new ScreenDimDurationInfo[size];
        }
    };

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMs() {
        return ms;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }
}
