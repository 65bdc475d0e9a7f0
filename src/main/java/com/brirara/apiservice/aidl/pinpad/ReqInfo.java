/*
 * Parcelable holder for three byte arrays, R1, terminalCrt and terminalCrt_E, with plain getters
 * and setters. writeToParcel and readFromParcel must keep the same field order, and the Parcel
 * constructor delegates to readFromParcel.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqInfo implements Parcelable {
    private  byte[] R1;
    private  byte[] terminalCrt;
    private  byte[] terminalCrt_E;

    public ReqInfo() {
    }

    protected ReqInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.R1);
        dest.writeByteArray(this.terminalCrt);
        dest.writeByteArray(this.terminalCrt_E);
    }

    /**
     * Public, so an existing instance can be refilled from a Parcel. Each field is replaced, and a
     * null array written by writeByteArray reads back as null.
     */
    public void readFromParcel(Parcel in){
        R1                  = in.createByteArray();
        terminalCrt         = in.createByteArray();
        terminalCrt_E       = in.createByteArray();
    }


    public static final Parcelable.Creator<ReqInfo> CREATOR = new Parcelable.Creator<ReqInfo>() {
        @Override
        public ReqInfo createFromParcel(Parcel source) {
            return new ReqInfo(source);
        }

        @Override
        public ReqInfo[] newArray(int size) {
            return new ReqInfo[size];
        }
    };

    public byte[] getR1() {
        return R1;
    }

    public void setR1(byte[] r1) {
        R1 = r1;
    }

    public byte[] getTerminalCrt() {
        return terminalCrt;
    }

    public void setTerminalCrt(byte[] terminalCrt) {
        this.terminalCrt = terminalCrt;
    }

    public byte[] getTerminalCrt_E() {
        return terminalCrt_E;
    }

    public void setTerminalCrt_E(byte[] terminalCrt_E) {
        this.terminalCrt_E = terminalCrt_E;
    }
}
