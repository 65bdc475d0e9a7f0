/*
 * A Parcelable value holding two byte arrays, R2 and currentCert, and two ints, totalCertLevel and
 * currentCertLevel, with plain getters and setters and no checks on the level values.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthInfo implements Parcelable {
    public static final Parcelable.Creator<AuthInfo> CREATOR = new Parcelable.Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel source) {
            return new AuthInfo(source);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
    private byte[] currentCert;
    private int currentCertLevel;
    private byte[] R2;
    private int totalCertLevel;

    public AuthInfo() {
    }

    /**
     * The read order (R2, totalCertLevel, currentCertLevel, currentCert) must stay identical to
     * writeToParcel, since a Parcel is read by position with no field tags.
     */
    protected AuthInfo(Parcel in) {
        this.R2 = in.createByteArray();
        this.totalCertLevel = in.readInt();
        this.currentCertLevel = in.readInt();
        this.currentCert = in.createByteArray();
    }

    /**
     * Stores the array references as given, so later changes to the caller's arrays show through
     * in this object.
     */
    public AuthInfo(byte[] R2, int totalCertLevel, int currentCertLevel, byte[] currentCert) {
        this.R2 = R2;
        this.totalCertLevel = totalCertLevel;
        this.currentCertLevel = currentCertLevel;
        this.currentCert = currentCert;
    }

    /**
     * A null array is written as a null marker, and createByteArray reads it back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.R2);
        dest.writeInt(this.totalCertLevel);
        dest.writeInt(this.currentCertLevel);
        dest.writeByteArray(this.currentCert);
    }

    public int describeContents() {
        return 0;
    }

    public byte[] getR2() {
        return this.R2;
    }

    public void setR2(byte[] r2) {
        this.R2 = r2;
    }

    public int getTotalCertLevel() {
        return this.totalCertLevel;
    }

    public void setTotalCertLevel(int totalCertLevel) {
        this.totalCertLevel = totalCertLevel;
    }

    public int getCurrentCertLevel() {
        return this.currentCertLevel;
    }

    public void setCurrentCertLevel(int currentCertLevel) {
        this.currentCertLevel = currentCertLevel;
    }

    public byte[] getCurrentCert() {
        return this.currentCert;
    }

    public void setCurrentCert(byte[] currentCert) {
        this.currentCert = currentCert;
    }
}
