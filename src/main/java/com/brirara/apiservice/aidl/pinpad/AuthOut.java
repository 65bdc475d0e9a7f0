/*
 * A Parcelable pair of an int state and a byte array R, with helpers that classify the state
 * value.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthOut implements Parcelable {
    public static final Parcelable.Creator<AuthOut> CREATOR = new Parcelable.Creator<AuthOut>() {
        @Override
        public AuthOut createFromParcel(Parcel source) {
            return new AuthOut(source);
        }

        @Override
        public AuthOut[] newArray(int size) {
            return new AuthOut[size];
        }
    };
    private int authState;
    private byte[] R;

    public AuthOut() {
    }

    protected AuthOut(Parcel in) {
        this.readFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.authState);
        dest.writeByteArray(this.R);
    }

    /**
     * Shared by the Parcel constructor; reads authState before R, matching writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.authState = in.readInt();
        this.R = in.createByteArray();
    }

    public int describeContents() {
        return 0;
    }

    public int getAuthState() {
        return this.authState;
    }

    public void setAuthState(int authState) {
        // Keeps only the low 8 bits, so -96 is stored as 160.
        this.authState = authState & 255;
    }

    public byte[] getR() {
        return this.R;
    }

    public void setR(byte[] r) {
        this.R = r;
    }

    /**
     * Only the exact value 160 counts. readFromParcel stores the int unmasked, bypassing
     * setAuthState.
     */
    public boolean isAllAuthSucc() {
        return this.authState == 160;
    }

    /**
     * True for 161, or for 160, the value isAllAuthSucc tests.
     */
    public boolean isAuthSucc() {
        return this.authState == 161 || isAllAuthSucc();
    }
}
